/*
 * Models a protobuf-lite request that carries five string fields: app ID, post URI, comment ID,
 * reply ID and post owner business ID, on wire fields 1 to 5. It declares no setters and no
 * newBuilder(), and its builder adds no methods. Non-empty values therefore reach these fields
 * through the parser that dynamicMethod supplies. dynamicMethod also supplies the field layout and
 * the shared default instance.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReplyRequest2 extends GeneratedMessageLite<ReplyRequest2, ReplyRequest2.ReplyRequestBuilder> implements MessageLiteOrBuilder {
   public static final int APP_ID_FIELD_NUMBER = 1;
   public static final int COMMENT_ID_FIELD_NUMBER = 3;
   private static final ReplyRequest2 DEFAULT_INSTANCE = new ReplyRequest2();
   private static volatile Parser<ReplyRequest2> PARSER;
   public static final int POST_OWNER_BUSINESS_ID_FIELD_NUMBER = 5;
   public static final int POST_URI_FIELD_NUMBER = 2;
   public static final int REPLY_ID_FIELD_NUMBER = 4;
   /**
    * Each of the five strings defaults to "", so any field missing from the parsed input reads as
    * empty rather than null.
    */
   private String appId_ = "";
   private String postUri_ = "";
   private String commentId_ = "";
   private String replyId_ = "";
   private String postOwnerBusinessId_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(ReplyRequest2.class, DEFAULT_INSTANCE);
   }

   private ReplyRequest2() {
   }

   public static ReplyRequest2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ReplyRequest2();
      case NEW_BUILDER:
         return new ReplyRequestBuilder();
      case BUILD_MESSAGE_INFO:
         // Declaration order and wire-number order are the same here, and the runtime pairs each
         // name with the layout string by position.
         Object[] objects = new Object[]{"appId_", "postUri_", "commentId_", "replyId_", "postOwnerBusinessId_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Lazily creates the shared parser. The volatile field and the re-check inside the lock
         // make sure it is built at most once.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(ReplyRequest2.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Reports every instance as initialized with no field checks, because none of the five
         // strings is validated.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   /**
    * The builder adds no setters, so build() on a fresh builder yields a message with all five
    * fields empty.
    */
   public static final class ReplyRequestBuilder extends GeneratedMessageLite.Builder<ReplyRequest2, ReplyRequestBuilder> implements MessageLiteOrBuilder {
      private ReplyRequestBuilder() {
         super(ReplyRequest2.DEFAULT_INSTANCE);
      }
   }
}
