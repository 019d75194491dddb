/*
 * Holds a protobuf-lite message made of a list name, an integer list type and a repeated list of
 * FeaturedMiniApp messages. The protobuf runtime creates, parses and describes the message only
 * through dynamicMethod. The constructor is private, so instances come from the runtime or the
 * builder. Both start from the shared DEFAULT_INSTANCE prototype.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ContentList extends GeneratedMessageLite<ContentList, ContentList.ContentListBuilder> implements MessageLiteOrBuilder {
    public static final int FEATURED_CONTENTS_FIELD_NUMBER = 3;
    public static final int LIST_NAME_FIELD_NUMBER = 1;
    public static final int LIST_TYPE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final ContentList DEFAULT_INSTANCE = new ContentList();
    private int listType_;
    private String listName_ = "";
    /**
     * Starts as the library's shared empty list, so a new message holds no entries until the
     * runtime fills it, for example while parsing.
     */
    private Internal.ProtobufList featuredContents_ = GeneratedMessageLite.emptyProtobufList();

    static {
        // Registers the prototype by class so the runtime can find it, for example when
        // FeaturedLists parses its nested ContentList entries.
        GeneratedMessageLite.registerDefaultInstance(ContentList.class, DEFAULT_INSTANCE);
    }

    private ContentList() {
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContentList();
            }
            case NEW_BUILDER: {
                return new ContentListBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names must follow the order the descriptor string expects. The trailing
                // FeaturedMiniApp class tells the runtime which message type to build for each
                // featuredContents_ element.
                Object[] objects = new Object[]{"listName_", "listType_", "featuredContents_", FeaturedMiniApp.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\001\000\001\u0208\002\004\003\033", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the volatile read above skips the lock once a parser
                    // exists, and the second read inside the lock stops two first callers from
                    // each installing a parser.
                    synchronized (ContentList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // No field is required, so the message always reports itself as initialized and
                // there is nothing to cache.
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached for any runtime operation the switch does not handle.
        throw new UnsupportedOperationException();
    }

    public static final class ContentListBuilder
    extends GeneratedMessageLite.Builder<ContentList, ContentListBuilder>
    implements MessageLiteOrBuilder {
        private ContentListBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
