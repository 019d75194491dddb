/*
 * Models a protobuf-lite request that carries a post URI, a comment ID, an account ID, a reaction
 * type and nested account info under wire field numbers 1 to 5. Callers get a builder from
 * newBuilder(), chain its setters and build the message. Each builder setter copies the builder's
 * working instance, then writes through to the matching private setter on the message. The
 * protobuf runtime handles encoding and decoding through dynamicMethod, which supplies the field
 * layout, a lazily created parser and the shared default instance.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CommentReactionRequest extends GeneratedMessageLite<CommentReactionRequest, CommentReactionRequest.CommentReactionRequestBuilder> implements MessageLiteOrBuilder {
   public static final int ACCOUNT_ID_FIELD_NUMBER = 3;
   public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 5;
   public static final int COMMENT_ID_FIELD_NUMBER = 2;
   /**
    * Shared empty instance, registered with the runtime in the static block below. It is returned
    * by getDefaultInstance and is the starting point for every builder and parser, so it must not
    * be mutated.
    */
   private static final CommentReactionRequest DEFAULT_INSTANCE = new CommentReactionRequest();
   /**
    * Volatile so that a parser published by the double-checked locking in dynamicMethod is fully
    * visible to other threads.
    */
   private static volatile Parser<CommentReactionRequest> PARSER;
   public static final int POST_URI_FIELD_NUMBER = 1;
   public static final int REACTION_TYPE_FIELD_NUMBER = 4;
   /**
    * String fields start as "" rather than null, so an unset field reads back empty.
    */
   private String postUri_ = "";
   private String commentId_ = "";
   private String accountId_ = "";
   /**
    * Holds the value of ReactionType.getNumber() rather than the enum itself, so it is 0 until a
    * reaction type is set.
    */
   private int reactionType_;
   /**
    * Null until setBusinessAccountInfo is called.
    */
   private AccountInfo2 businessAccountInfo_;

   static {
      GeneratedMessageLite.registerDefaultInstance(CommentReactionRequest.class, DEFAULT_INSTANCE);
   }

   private CommentReactionRequest() {
   }

   public static CommentReactionRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static CommentReactionRequestBuilder newBuilder() {
      return (CommentReactionRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setBusinessAccountInfo(AccountInfo2 businessAccountInfo) {
      // Calling getClass() on null throws NullPointerException, so this line rejects a null
      // argument before the field is overwritten.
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

   private void setReactionType(ReactionType reactionType) {
      // A null reactionType throws NullPointerException at getNumber(), and the field is left
      // unchanged.
      this.reactionType_ = reactionType.getNumber();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new CommentReactionRequest();
      case NEW_BUILDER:
         return new CommentReactionRequestBuilder();
      case BUILD_MESSAGE_INFO:
         // The protobuf runtime pairs these names, in this order, with the encoded layout string
         // and finds the fields by name. Renaming a field or reordering this array breaks
         // encoding.
         Object[] objects = new Object[]{"postUri_", "commentId_", "accountId_", "reactionType_", "businessAccountInfo_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\u0208\002\u0208\003\u0208\004\004\005\011", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Double-checked locking: the unsynchronized read is the fast path, and the second read
         // inside the lock stops two threads from each creating a parser.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(CommentReactionRequest.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Returning 1 makes isInitialized() true for every instance without checking any field.
         // The SET case below therefore has nothing to store.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static final class CommentReactionRequestBuilder extends GeneratedMessageLite.Builder<CommentReactionRequest, CommentReactionRequestBuilder> implements MessageLiteOrBuilder {
      private CommentReactionRequestBuilder() {
         super(CommentReactionRequest.DEFAULT_INSTANCE);
      }

      public CommentReactionRequestBuilder setBusinessAccountInfo(AccountInfo2 businessAccountInfo) {
         // copyOnWrite gives the builder its own copy before the write, so a message already
         // returned by build() is not changed by later setter calls.
         this.copyOnWrite();
         super.instance.setBusinessAccountInfo(businessAccountInfo);
         return this;
      }

      public CommentReactionRequestBuilder setCommentId(String commentId) {
         this.copyOnWrite();
         super.instance.setCommentId(commentId);
         return this;
      }

      public CommentReactionRequestBuilder setPostUri(String postUri) {
         this.copyOnWrite();
         super.instance.setPostUri(postUri);
         return this;
      }

      public CommentReactionRequestBuilder setReactionType(ReactionType reactionType) {
         this.copyOnWrite();
         super.instance.setReactionType(reactionType);
         return this;
      }
   }
}
