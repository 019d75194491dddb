/*
 * Models a protobuf-lite response that carries a repeated list of ReactionInfo entries, a
 * next-page token and a content ID. It declares no setters and its builder adds no methods, so
 * these fields get their values through the parser that dynamicMethod provides. The getters return
 * the stored values directly. An absent field reads as "" or as an empty list, never as null.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

public final class ContentReactionResponse extends GeneratedMessageLite<ContentReactionResponse, ContentReactionResponse.ContentReactionResponseBuilder> implements MessageLiteOrBuilder {
   public static final int CONTENTUSERREACTIONINFO_FIELD_NUMBER = 1;
   public static final int CONTENT_ID_FIELD_NUMBER = 3;
   private static final ContentReactionResponse DEFAULT_INSTANCE = new ContentReactionResponse();
   public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
   private static volatile Parser<ContentReactionResponse> PARSER;
   private String contentId_ = "";
   /**
    * Starts as the runtime's shared empty list, so getContentUserReactionInfoList returns an empty
    * list rather than null when no entries were parsed.
    */
   private Internal.ProtobufList<ReactionInfo> contentUserReactionInfo_ = GeneratedMessageLite.emptyProtobufList();
   private String nextPageToken_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(ContentReactionResponse.class, DEFAULT_INSTANCE);
   }

   private ContentReactionResponse() {
   }

   public static ContentReactionResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ContentReactionResponse();
      case NEW_BUILDER:
         return new ContentReactionResponseBuilder();
      case BUILD_MESSAGE_INFO:
         // ReactionInfo.class follows the repeated field's name so the runtime knows which message
         // type to parse for each list element.
         Object[] objects = new Object[]{"contentUserReactionInfo_", ReactionInfo.class, "nextPageToken_", "contentId_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\001\000\001\033\002\u0208\003\u0208", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // The volatile PARSER is read twice, once outside the lock and once inside it, so only
         // one parser is ever published.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(ContentReactionResponse.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Returning 1 reports every instance as initialized without inspecting the list or the
         // strings.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public String getContentId() {
      return this.contentId_;
   }

   public List<ReactionInfo> getContentUserReactionInfoList() {
      // Returns the stored list object itself, not a copy.
      return this.contentUserReactionInfo_;
   }

   public String getNextPageToken() {
      // Returns "" when the token was absent from the parsed bytes.
      return this.nextPageToken_;
   }

   public static final class ContentReactionResponseBuilder extends GeneratedMessageLite.Builder<ContentReactionResponse, ContentReactionResponseBuilder> implements MessageLiteOrBuilder {
      private ContentReactionResponseBuilder() {
         super(ContentReactionResponse.DEFAULT_INSTANCE);
      }
   }
}
