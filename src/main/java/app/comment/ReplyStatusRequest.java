/*
 * Models a protobuf-lite request that carries post URI, comment ID, reply ID, an int status, an
 * account ID and nested account info on wire fields 1 to 6. Callers use newBuilder() and can set
 * the post URI, comment ID, reply ID and account info. Each builder setter copies the working
 * instance, then calls a private setter that rejects null. Status and account ID have no setter
 * here, so they keep their defaults unless parsed bytes supply them. dynamicMethod gives the
 * runtime the field layout, the default instance and a lazily created parser.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReplyStatusRequest extends GeneratedMessageLite<ReplyStatusRequest, ReplyStatusRequest.ReplyStatusRequestBuilder> implements MessageLiteOrBuilder {
   public static final int ACCOUNT_ID_FIELD_NUMBER = 5;
   public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 6;
   public static final int COMMENT_ID_FIELD_NUMBER = 2;
   private static final ReplyStatusRequest DEFAULT_INSTANCE = new ReplyStatusRequest();
   private static volatile Parser<ReplyStatusRequest> PARSER;
   public static final int POST_URI_FIELD_NUMBER = 1;
   public static final int REPLY_ID_FIELD_NUMBER = 3;
   public static final int STATUS_FIELD_NUMBER = 4;
   private String postUri_ = "";
   private String commentId_ = "";
   private String replyId_ = "";
   /**
    * Plain int with no setter in this class, so it is 0 on built messages.
    */
   private int status_;
   /**
    * Has no setter either, so a built message carries "" here.
    */
   private String accountId_ = "";
   /**
    * Null until setBusinessAccountInfo runs. It is the only non-string, non-int field.
    */
   private AccountInfo2 businessAccountInfo_;

   static {
      GeneratedMessageLite.registerDefaultInstance(ReplyStatusRequest.class, DEFAULT_INSTANCE);
   }

   private ReplyStatusRequest() {
   }

   public static ReplyStatusRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ReplyStatusRequestBuilder newBuilder() {
      return (ReplyStatusRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setBusinessAccountInfo(AccountInfo2 businessAccountInfo) {
      // getClass() on null throws NullPointerException, so null account info is refused before
      // assignment.
      businessAccountInfo.getClass();
      this.businessAccountInfo_ = businessAccountInfo;
   }

   private void setCommentId(String commentId) {
      commentId.getClass();
      this.commentId_ = commentId;
   }

   private void setPostUri(String postUri) {
      postUri.getClass();
      this.postUri_ = postUri;
   }

   private void setReplyId(String replyId) {
      // The same null check for the reply ID.
      replyId.getClass();
      this.replyId_ = replyId;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ReplyStatusRequest();
      case NEW_BUILDER:
         return new ReplyStatusRequestBuilder();
      case BUILD_MESSAGE_INFO:
         // The order follows wire numbers 1 to 6, matching the field declarations. The runtime
         // matches these names to the layout string by position and looks each one up by name.
         Object[] objects = new Object[]{"postUri_", "commentId_", "replyId_", "status_", "accountId_", "businessAccountInfo_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\000\000\001\u0208\002\u0208\003\u0208\004\004\005\u0208\006\011", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Double-checked locking on the volatile PARSER, so concurrent first requests share one
         // parser instance.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(ReplyStatusRequest.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Returning 1 marks every instance initialized without checking status, the IDs or the
         // nested account info.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static final class ReplyStatusRequestBuilder extends GeneratedMessageLite.Builder<ReplyStatusRequest, ReplyStatusRequestBuilder> implements MessageLiteOrBuilder {
      private ReplyStatusRequestBuilder() {
         super(ReplyStatusRequest.DEFAULT_INSTANCE);
      }

      public ReplyStatusRequestBuilder setBusinessAccountInfo(AccountInfo2 businessAccountInfo) {
         // copyOnWrite gives the builder a private copy before mutation, so messages already built
         // stay as they were.
         this.copyOnWrite();
         super.instance.setBusinessAccountInfo(businessAccountInfo);
         return this;
      }

      public ReplyStatusRequestBuilder setCommentId(String commentId) {
         this.copyOnWrite();
         super.instance.setCommentId(commentId);
         return this;
      }

      public ReplyStatusRequestBuilder setPostUri(String postUri) {
         this.copyOnWrite();
         super.instance.setPostUri(postUri);
         return this;
      }

      /**
       * Like the other builder setters, it returns this so calls can be chained before build().
       */
      public ReplyStatusRequestBuilder setReplyId(String replyId) {
         this.copyOnWrite();
         super.instance.setReplyId(replyId);
         return this;
      }
   }
}
