/*
 * Models a protobuf-lite request that wraps two nested messages: a ReactionRequest2 under field 1
 * and an AccountInfo2 under field 2. Callers create it with newBuilder() and set either part
 * through the builder. Each builder setter copies the working instance, then calls the private
 * setter on the message, which rejects null. dynamicMethod gives the protobuf runtime the field
 * layout, the default instance and a lazily created parser.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReactionInfoRequest extends GeneratedMessageLite<ReactionInfoRequest, ReactionInfoRequest.ReactionInfoRequestBuilder> implements MessageLiteOrBuilder {
   public static final int BUSINESS_ACCOUNT_INFO_FIELD_NUMBER = 2;
   private static final ReactionInfoRequest DEFAULT_INSTANCE = new ReactionInfoRequest();
   private static volatile Parser<ReactionInfoRequest> PARSER;
   public static final int REACTION_FIELD_NUMBER = 1;
   /**
    * Both nested message fields stay null until their setters run, unlike string fields, which
    * default to "".
    */
   private AccountInfo2 businessAccountInfo_;
   private ReactionRequest2 reaction_;

   static {
      GeneratedMessageLite.registerDefaultInstance(ReactionInfoRequest.class, DEFAULT_INSTANCE);
   }

   /**
    * Private constructor, so instances come only from the default instance, builders or the
    * parser.
    */
   private ReactionInfoRequest() {
   }

   public static ReactionInfoRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ReactionInfoRequestBuilder newBuilder() {
      return (ReactionInfoRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setBusinessAccountInfo(AccountInfo2 businessAccountInfo) {
      // Calling getClass() on null throws NullPointerException, so a null account info is refused
      // here.
      businessAccountInfo.getClass();
      this.businessAccountInfo_ = businessAccountInfo;
   }

   private void setReaction(ReactionRequest2 reaction) {
      // The same null check for the nested reaction message.
      reaction.getClass();
      this.reaction_ = reaction;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ReactionInfoRequest();
      case NEW_BUILDER:
         return new ReactionInfoRequestBuilder();
      case BUILD_MESSAGE_INFO:
         // Lists the two nested message fields in wire-number order (reaction 1,
         // businessAccountInfo 2). The runtime pairs them with the layout string by position.
         Object[] objects = new Object[]{"reaction_", "businessAccountInfo_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\011\002\011", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Double-checked locking: the second read under the class lock stops concurrent first
         // calls from each building a parser.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(ReactionInfoRequest.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Every instance counts as initialized, even when both nested messages are still null.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static final class ReactionInfoRequestBuilder extends GeneratedMessageLite.Builder<ReactionInfoRequest, ReactionInfoRequestBuilder> implements MessageLiteOrBuilder {
      private ReactionInfoRequestBuilder() {
         super(ReactionInfoRequest.DEFAULT_INSTANCE);
      }

      public ReactionInfoRequestBuilder setBusinessAccountInfo(AccountInfo2 businessAccountInfo) {
         // copyOnWrite keeps instances that have already been built unchanged when the builder is
         // reused.
         this.copyOnWrite();
         super.instance.setBusinessAccountInfo(businessAccountInfo);
         return this;
      }

      public ReactionInfoRequestBuilder setReaction(ReactionRequest2 reaction) {
         this.copyOnWrite();
         super.instance.setReaction(reaction);
         return this;
      }
   }
}
