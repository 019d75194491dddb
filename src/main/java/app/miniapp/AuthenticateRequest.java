/*
 * Holds one string mini-app id as an immutable protobuf lite message that callers fill through
 * Builder.setMiniAppId. The builder copies the shared empty DEFAULT_INSTANCE on its first write
 * and then sets the private field on that copy. dynamicMethod is the hook the protobuf lite
 * runtime calls to get new instances, builders, field metadata, the default instance and the
 * parser, all anchored on the one instance created in the static block.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AuthenticateRequest extends GeneratedMessageLite<AuthenticateRequest, AuthenticateRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message that serves as the template for builders, the parser and the runtime's
     * registry; it is never mutated.
     */
    private static final AuthenticateRequest DEFAULT_INSTANCE;
    public static final int MINI_APP_ID_FIELD_NUMBER = 1;
    /**
     * Built lazily in GET_PARSER; volatile so the double-checked lock publishes a fully
     * constructed parser to other threads.
     */
    private static volatile Parser PARSER = null;
    /**
     * Starts as the empty string rather than null, so an unset id reads back as "" and not as
     * null.
     */
    private String miniAppId_ = "";

    static {
        AuthenticateRequest authenticateRequest = new AuthenticateRequest();
        DEFAULT_INSTANCE = authenticateRequest;
        // Registration lets the runtime find the default instance by class, for example when it
        // parses a message of this type.
        GeneratedMessageLite.registerDefaultInstance(AuthenticateRequest.class, authenticateRequest);
    }

    private AuthenticateRequest() {
    }

    public static AuthenticateRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Each call returns a fresh builder over the default instance, so every builder starts
        // with an empty id.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setMiniAppId(String miniAppId) {
        // getClass() throws NullPointerException on a null argument, so a null id is rejected
        // before the field changes and miniAppId_ stays non-null.
        miniAppId.getClass();
        this.miniAppId_ = miniAppId;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Constant 1 tells the runtime the message always counts as initialized, so the
                // SET case below has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new AuthenticateRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"miniAppId_"};
                // The runtime binds these names to the private fields, so renaming miniAppId_
                // without updating this array breaks serialization.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Unlocked fast path; the recheck under the class lock keeps two racing threads
                // from each creating a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AuthenticateRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other runtime request is rejected with an exception.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AuthenticateRequest, Builder> implements MessageLiteOrBuilder {
        public Builder setMiniAppId(String miniAppId) {
            // copyOnWrite gives the builder a private copy before the first change, so neither the
            // default instance nor messages built earlier are altered.
            copyOnWrite();
            this.instance.setMiniAppId(miniAppId);
            return this;
        }

        private Builder() {
            super(AuthenticateRequest.DEFAULT_INSTANCE);
        }
    }
}
