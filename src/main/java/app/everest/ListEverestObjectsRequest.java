/*
 * Defines a protobuf-lite request for a page of objects. It holds a parent string, a page size, a
 * page token and a maxUSN value. Callers build it with newBuilder and the Builder setters for
 * parent, page size and maxUSN. The page token has no setter here and keeps its empty default.
 * Each Builder setter copies on write before calling the matching private setter, so messages
 * already built stay unchanged.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class ListEverestObjectsRequest extends GeneratedMessageLite<ListEverestObjectsRequest, ListEverestObjectsRequest.Builder> implements MessageLiteOrBuilder {
   public static final int PARENT_FIELD_NUMBER = 1;
   public static final int PAGE_SIZE_FIELD_NUMBER = 2;
   public static final int PAGE_TOKEN_FIELD_NUMBER = 3;
   public static final int MAXUSN_FIELD_NUMBER = 4;
   private String parent_ = "";
   /**
    * Defaults to 0; any int is stored as given, including negatives, since nothing here checks the
    * range.
    */
   private int pageSize_;
   /**
    * Empty by default; no setter is offered in this class, so built requests always carry the
    * empty token.
    */
   private String pageToken_ = "";
   /**
    * Defaults to 0 and accepts any long value.
    */
   private long maxUSN_;
   private static final ListEverestObjectsRequest DEFAULT_INSTANCE;
   private static volatile Parser<ListEverestObjectsRequest> PARSER;

   private ListEverestObjectsRequest() {
   }

   /**
    * Performs no validation, so negative or zero values pass straight through to the serialized
    * message.
    */
   private void setMaxUsn(long value) {
      this.maxUSN_ = value;
   }

   private void setPageSize(int value) {
      this.pageSize_ = value;
   }

   private void setParent(String value) {
      // Rejects null with NullPointerException before assigning, so parent_ keeps its previous
      // value on failure.
      Objects.requireNonNull(value);
      this.parent_ = value;
   }

   public static ListEverestObjectsRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ListEverestObjectsRequest.Builder newBuilder() {
      // Returns a new builder each time, starting from the default values: empty parent, page size
      // 0 and maxUSN 0.
      return (ListEverestObjectsRequest.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new ListEverestObjectsRequest();
         case NEW_BUILDER:
            return new ListEverestObjectsRequest.Builder();
         case BUILD_MESSAGE_INFO:
            // These names must follow the field order the runtime expects, so adding a field means
            // updating this array in step.
            Object[] objects = new Object[]{"parent_", "pageSize_", "pageToken_", "maxUSN_"};
            String info = "\000\004\000\000\001\004\004\000\000\000\001\u0208\002\004\003\u0208\004\002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Lazily created once, guarded by double-checked locking
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ListEverestObjectsRequest.class) {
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
      ListEverestObjectsRequest defaultInstance = new ListEverestObjectsRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ListEverestObjectsRequest.class, DEFAULT_INSTANCE);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<ListEverestObjectsRequest, ListEverestObjectsRequest.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(ListEverestObjectsRequest.DEFAULT_INSTANCE);
      }

      public ListEverestObjectsRequest.Builder setMaxUsn(long value) {
         // copyOnWrite makes sure this builder owns its instance before changing it, so a message
         // returned from an earlier build() is not changed.
         this.copyOnWrite();
         this.instance.setMaxUsn(value);
         return this;
      }

      /**
       * Setters return this, so newBuilder().setParent("p").setPageSize(50).setMaxUsn(7).build()
       * yields parent p, page size 50, maxUSN 7 and an empty page token.
       */
      public ListEverestObjectsRequest.Builder setPageSize(int value) {
         this.copyOnWrite();
         this.instance.setPageSize(value);
         return this;
      }

      public ListEverestObjectsRequest.Builder setParent(String value) {
         this.copyOnWrite();
         this.instance.setParent(value);
         return this;
      }
   }
}
