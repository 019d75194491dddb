/*
 * Turns a byte array into a protobuf-lite message that holds a repeated list of ContentList
 * entries. parseFrom passes the bytes to the runtime, which uses the prototype and the schema from
 * dynamicMethod to fill featuredList_ and builds each element as a ContentList. No builder setters
 * are declared, so callers get instances by parsing or from the default instance.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class FeaturedLists extends GeneratedMessageLite<FeaturedLists, FeaturedLists.FeaturedListsBuilder> implements MessageLiteOrBuilder {
    public static final int FEATURED_LIST_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final FeaturedLists DEFAULT_INSTANCE = new FeaturedLists();
    /**
     * Begins as the library's empty list, so a message parsed from input without entries still
     * returns a non-null, empty list.
     */
    private Internal.ProtobufList featuredList_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(FeaturedLists.class, DEFAULT_INSTANCE);
    }

    private FeaturedLists() {
    }

    public static FeaturedLists getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FeaturedLists parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed input. An empty array is valid input
        // and yields a message whose list is empty.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FeaturedLists();
            }
            case NEW_BUILDER: {
                return new FeaturedListsBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // ContentList.class names the element type of the repeated field, so the runtime
                // knows which prototype to parse each entry with.
                Object[] objects = new Object[]{"featuredList_", ContentList.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\001\000\001\033", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock keeps concurrent first callers from
                    // creating separate parsers. After that, the volatile read alone returns the
                    // cached one.
                    synchronized (FeaturedLists.class) {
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
                // Always reported as initialized, because the schema has no required fields to
                // check.
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class FeaturedListsBuilder
    extends GeneratedMessageLite.Builder<FeaturedLists, FeaturedListsBuilder>
    implements MessageLiteOrBuilder {
        private FeaturedListsBuilder() {
            // Seeds the builder with the prototype. The constructor is private, so only the
            // NEW_BUILDER case creates builders.
            super(DEFAULT_INSTANCE);
        }
    }
}
