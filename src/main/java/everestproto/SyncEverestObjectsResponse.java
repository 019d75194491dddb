/*
 * Returns the result of a sync as a protobuf lite message: a ChangeSet sub-message together with a
 * long maxUsn. Both fields are written only through Builder, which calls copyOnWrite before each
 * private setter, and read through getters that hide an unset value behind a default.
 * dynamicMethod answers the runtime's requests and creates the shared parser once, under a class
 * lock.
 */
package everestproto;

import app.everest.ChangeSet;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SyncEverestObjectsResponse extends GeneratedMessageLite<SyncEverestObjectsResponse, SyncEverestObjectsResponse.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers are changeSet 1 and maxUsn 2.
     */
    public static final int CHANGE_SET_FIELD_NUMBER = 1;
    public static final int MAX_USN_FIELD_NUMBER = 2;
    private static final SyncEverestObjectsResponse DEFAULT_INSTANCE;
    private static volatile Parser<SyncEverestObjectsResponse> PARSER;
    /**
     * Null until set; there is no has method, so callers only ever see it through getChangeSet.
     */
    private ChangeSet changeSet_;
    /**
     * 0 when unset, which reads the same as a real maxUsn of 0.
     */
    private long maxUsn_;

    static {
        SyncEverestObjectsResponse defaultInstance = new SyncEverestObjectsResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SyncEverestObjectsResponse.class, defaultInstance);
    }

    private SyncEverestObjectsResponse() {
    }

    public static SyncEverestObjectsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public ChangeSet getChangeSet() {
        // An unset change set reads as ChangeSet's default instance, so callers never get null and
        // cannot tell unset from empty.
        return changeSet_ == null ? ChangeSet.getDefaultInstance() : changeSet_;
    }

    public long getMaxUsn() {
        return maxUsn_;
    }

    private void setChangeSet(ChangeSet value) {
        // getClass on null throws NullPointerException, so the change set can be replaced but not
        // cleared back to unset.
        value.getClass();
        changeSet_ = value;
    }

    private void setMaxUsn(long value) {
        // Any long is stored unchanged, negative values included.
        maxUsn_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SyncEverestObjectsResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds the fields by these names, so they must match the declared
                // fields.
                Object[] objects = {"changeSet_", "maxUsn_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\011\002\002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SyncEverestObjectsResponse> parser = PARSER;
                if (parser == null) {
                    // The unlocked read is the fast path; the second read under the lock makes
                    // sure only one parser is ever stored.
                    synchronized (SyncEverestObjectsResponse.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<SyncEverestObjectsResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setChangeSet(ChangeSet value) {
            // copyOnWrite first, so a response already returned by build keeps its change set.
            copyOnWrite();
            instance.setChangeSet(value);
            return this;
        }

        public Builder setMaxUsn(long value) {
            // The same copy-before-write order keeps a built response's maxUsn unchanged.
            copyOnWrite();
            instance.setMaxUsn(value);
            return this;
        }
    }
}
