/*
 * Describes one page of a listing as a protobuf lite message made of a parent string, a page size
 * and a page token. Values go in through Builder, which calls copyOnWrite before each private
 * setter, and come out through plain getters that return empty strings and 0 when unset.
 * dynamicMethod answers the runtime and creates the shared parser only once, under a class lock.
 */
package everestproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EverestObjectsPageRequest extends GeneratedMessageLite<EverestObjectsPageRequest, EverestObjectsPageRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers are parent 1, pageSize 2 and pageToken 3.
     */
    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    public static final int PAGE_TOKEN_FIELD_NUMBER = 3;
    public static final int PARENT_FIELD_NUMBER = 1;
    private static final EverestObjectsPageRequest DEFAULT_INSTANCE;
    /**
     * volatile so that the double-checked lock in dynamicMethod publishes a complete parser.
     */
    private static volatile Parser<EverestObjectsPageRequest> PARSER;
    private String parent_ = "";
    /**
     * 0 when unset; the message puts no bound on it, so 0 and negative sizes pass through
     * unchanged.
     */
    private int pageSize_;
    /**
     * Empty when unset, so getPageToken returns an empty string and never null.
     */
    private String pageToken_ = "";

    static {
        EverestObjectsPageRequest defaultInstance = new EverestObjectsPageRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EverestObjectsPageRequest.class, defaultInstance);
    }

    private EverestObjectsPageRequest() {
    }

    public static EverestObjectsPageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getParent() {
        return parent_;
    }

    public int getPageSize() {
        return pageSize_;
    }

    public String getPageToken() {
        return pageToken_;
    }

    private void setParent(String value) {
        // getClass on null throws NullPointerException, which rejects a null parent before the
        // field changes.
        value.getClass();
        parent_ = value;
    }

    private void setPageSize(int value) {
        // The value is stored with no range check.
        pageSize_ = value;
    }

    private void setPageToken(String value) {
        // The same null rejection as setParent; an empty token is accepted.
        value.getClass();
        pageToken_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EverestObjectsPageRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // These names must match the declared fields, because the runtime looks the fields
                // up by name.
                Object[] objects = {"parent_", "pageSize_", "pageToken_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\u0208\002\004\003\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EverestObjectsPageRequest> parser = PARSER;
                if (parser == null) {
                    // The second read inside the lock stops two threads that both saw null from
                    // each creating a parser.
                    synchronized (EverestObjectsPageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports itself initialized; the SET request stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EverestObjectsPageRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setParent(String value) {
            copyOnWrite();
            instance.setParent(value);
            return this;
        }

        public Builder setPageSize(int value) {
            // copyOnWrite runs first so that a request already returned by build keeps its page
            // size.
            copyOnWrite();
            instance.setPageSize(value);
            return this;
        }

        public Builder setPageToken(String value) {
            copyOnWrite();
            instance.setPageToken(value);
            return this;
        }
    }
}
