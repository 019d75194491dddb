/*
 * Models a protobuf-lite paging request that carries a content ID, a ReactionType value, a page
 * size and a cursor string. Callers build it with newBuilder(), and each builder setter copies the
 * working instance before delegating to a private setter on the message. dynamicMethod gives the
 * protobuf runtime the field layout, the default instance and a lazily created parser for encoding
 * and decoding.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ContentPageRequest extends GeneratedMessageLite<ContentPageRequest, ContentPageRequest.ContentPageRequestBuilder> implements MessageLiteOrBuilder {
   public static final int CONTENTID_FIELD_NUMBER = 1;
   private static final ContentPageRequest DEFAULT_INSTANCE = new ContentPageRequest();
   public static final int CURSOR_FIELD_NUMBER = 4;
   private static volatile Parser<ContentPageRequest> PARSER;
   public static final int PAGESIZE_FIELD_NUMBER = 3;
   public static final int TYPE_FIELD_NUMBER = 2;
   private String contentId_ = "";
   private String cursor_ = "";
   /**
    * Any int is stored as given; nothing here checks for zero or negative page sizes. Defaults to
    * 0.
    */
   private int pagesize_;
   /**
    * Stores the ReactionType number taken from getNumber(), not the enum object, so it reads 0
    * until setType is called.
    */
   private int type_;

   static {
      GeneratedMessageLite.registerDefaultInstance(ContentPageRequest.class, DEFAULT_INSTANCE);
   }

   private ContentPageRequest() {
   }

   public static ContentPageRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ContentPageRequestBuilder newBuilder() {
      return (ContentPageRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setContentId(String contentId) {
      // getClass() throws NullPointerException on null, so this line is the null check for the
      // content ID.
      contentId.getClass();
      this.contentId_ = contentId;
   }

   private void setCursor(String cursor) {
      cursor.getClass();
      this.cursor_ = cursor;
   }

   private void setPageSize(int pageSize) {
      // No range check is made, so setPageSize(0) or setPageSize(-5) is stored unchanged.
      this.pagesize_ = pageSize;
   }

   private void setType(ReactionType type) {
      // A null type throws NullPointerException at getNumber().
      this.type_ = type.getNumber();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ContentPageRequest();
      case NEW_BUILDER:
         return new ContentPageRequestBuilder();
      case BUILD_MESSAGE_INFO:
         // Names are listed in wire-number order (contentId 1, type 2, pagesize 3, cursor 4),
         // which differs from the order the fields are declared in. The runtime matches them to
         // the layout string by position and finds them by name.
         Object[] objects = new Object[]{"contentId_", "type_", "pagesize_", "cursor_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\u0208\002\004\003\004\004\u0208", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Double-checked locking on the volatile PARSER, so the parser is created at most once
         // even under concurrent first use.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(ContentPageRequest.class) {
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

   public static final class ContentPageRequestBuilder extends GeneratedMessageLite.Builder<ContentPageRequest, ContentPageRequestBuilder> implements MessageLiteOrBuilder {
      private ContentPageRequestBuilder() {
         super(ContentPageRequest.DEFAULT_INSTANCE);
      }

      public ContentPageRequestBuilder setContentId(String contentId) {
         // Copies the builder's instance before the write, so messages already built keep their
         // old values.
         this.copyOnWrite();
         super.instance.setContentId(contentId);
         return this;
      }

      public ContentPageRequestBuilder setCursor(String cursor) {
         this.copyOnWrite();
         super.instance.setCursor(cursor);
         return this;
      }

      public ContentPageRequestBuilder setPageSize(int pageSize) {
         this.copyOnWrite();
         super.instance.setPageSize(pageSize);
         return this;
      }

      public ContentPageRequestBuilder setType(ReactionType type) {
         this.copyOnWrite();
         super.instance.setType(type);
         return this;
      }
   }
}
