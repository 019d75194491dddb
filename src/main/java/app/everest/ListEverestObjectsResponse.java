/*
 * Carries one page of PutEverestObjectRequest entries, plus a next-page token and a maxUSN value,
 * in a protobuf-lite message. Its data is read through getters only. The constructor sets the list
 * to an empty protobuf list and the token to an empty string, so neither getter returns null. The
 * runtime fills the fields when parsing through the parser that dynamicMethod creates, starting
 * from the default instance built in the static block.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ListEverestObjectsResponse extends GeneratedMessageLite<ListEverestObjectsResponse, ListEverestObjectsResponse.Builder> implements MessageLiteOrBuilder {
   public static final int EVERESTOBJECTS_FIELD_NUMBER = 1;
   public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
   public static final int MAXUSN_FIELD_NUMBER = 3;
   /**
    * Filled by the runtime while parsing; the class entry after this name in BUILD_MESSAGE_INFO
    * tells it which type each element is.
    */
   private Internal.ProtobufList<PutEverestObjectRequest> everestObjects_;
   private String nextPageToken_;
   private long maxUSN_;
   private static final ListEverestObjectsResponse DEFAULT_INSTANCE;
   private static volatile Parser<ListEverestObjectsResponse> PARSER;

   private ListEverestObjectsResponse() {
      // Without these two assignments, a fresh or default instance would return null from the list
      // and token getters.
      this.everestObjects_ = emptyProtobufList();
      this.nextPageToken_ = "";
   }

   public List<PutEverestObjectRequest> getEverestObjectsList() {
      // Returns the backing list itself rather than a copy; an unparsed or empty message returns
      // the empty list set in the constructor.
      return this.everestObjects_;
   }

   public String getNextPageToken() {
      // Returns the empty string, not null, when no token was set.
      return this.nextPageToken_;
   }

   public long getMaxUsn() {
      // Returns 0 when the value is unset, the same as an explicit zero.
      return this.maxUSN_;
   }

   public static ListEverestObjectsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new ListEverestObjectsResponse();
         case NEW_BUILDER:
            return new ListEverestObjectsResponse.Builder();
         case BUILD_MESSAGE_INFO:
            // PutEverestObjectRequest.class sits right after the list's name because a repeated
            // message field needs its element type; removing or moving it shifts every later name
            // out of line.
            Object[] objects = new Object[]{"everestObjects_", PutEverestObjectRequest.class, "nextPageToken_", "maxUSN_"};
            String info = "\000\003\000\000\001\003\003\000\001\000\001\033\002\u0208\003\002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Lazily created once, guarded by double-checked locking
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ListEverestObjectsResponse.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      ListEverestObjectsResponse defaultInstance = new ListEverestObjectsResponse();
      DEFAULT_INSTANCE = defaultInstance;
      // Must follow the DEFAULT_INSTANCE assignment, since the registered object seeds every
      // builder and parser for this message.
      GeneratedMessageLite.registerDefaultInstance(ListEverestObjectsResponse.class, DEFAULT_INSTANCE);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<ListEverestObjectsResponse, ListEverestObjectsResponse.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(ListEverestObjectsResponse.DEFAULT_INSTANCE);
      }
   }
}
