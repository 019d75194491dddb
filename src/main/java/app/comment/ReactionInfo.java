/*
 * Holds one user reaction as a protobuf-lite message: app and account ids, a reaction type, a time
 * value, the reacting user's account record and a summary string. The runtime fills it while
 * parsing, using the schema and callbacks that dynamicMethod supplies. Callers read it through
 * getters that never return null, because strings start empty, the record falls back to its
 * default and the type falls back to UNRECOGNIZED.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReactionInfo extends
        GeneratedMessageLite<ReactionInfo, ReactionInfo.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Strings start empty, not null, so the string getters never return null.
     */
    private ReactionInfo() {
        appId_ = "";
        accountId_ = "";
        summary_ = "";
    }

    /**
     * Wire tag numbers 1 and 3 to 7; no field here uses tag 2.
     */
    public static final int APPID_FIELD_NUMBER = 1;
    public static final int ACCOUNTID_FIELD_NUMBER = 3;
    public static final int REACTIONTYPE_FIELD_NUMBER = 4;
    public static final int TIME_FIELD_NUMBER = 5;
    public static final int REACTIONUSERINFO_FIELD_NUMBER = 6;
    public static final int SUMMARY_FIELD_NUMBER = 7;
    private static final ReactionInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new ReactionInfo();
        GeneratedMessageLite.registerDefaultInstance(
                ReactionInfo.class, DEFAULT_INSTANCE);
    }

    private String appId_;
    private String accountId_;
    /**
     * Raw enum number, kept unchanged even when no ReactionType constant matches it.
     */
    private int reactionType_;
    private long time_;
    private AccountInfo reactionUserInfo_;
    private String summary_;

    /**
     * @return The accountId.
     */
    public String getAccountId() {
        return this.accountId_;
    }

    /**
     * @return The appId.
     */
    public String getAppId() {
        return this.appId_;
    }

    /**
     * @return The reactionType.
     */
    public ReactionType getReactionType() {
        // When forNumber finds no matching constant it yields null, and the getter returns
        // UNRECOGNIZED instead.
        ReactionType result = ReactionType.forNumber(this.reactionType_);
        return (result == null) ? ReactionType.UNRECOGNIZED : result;
    }

    /**
     * @return The reactionUserInfo.
     */
    public AccountInfo getReactionUserInfo() {
        // An unset record is null and comes back as the default instance, so here an absent user
        // record looks the same as an empty one.
        return (this.reactionUserInfo_ == null) ? AccountInfo.getDefaultInstance() : this.reactionUserInfo_;
    }

    /**
     * @return The summary.
     */
    public String getSummary() {
        return this.summary_;
    }

    /**
     * @return The time.
     */
    public long getTime() {
        return this.time_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
                              Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReactionInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names must match the private fields in the order the schema string lists them,
                // since the runtime finds fields by name.
                Object[] objects = new Object[]{
                        "appId_",
                        "accountId_",
                        "reactionType_",
                        "time_",
                        "reactionUserInfo_",
                        "summary_",
                };
                // Encoded schema read together with the objects array; the two must be changed
                // together when fields are added, removed or reordered.
                String info =
                        "\000\006\000\000\001\007\006\000\000\000\001\u0208\003\u0208\004\014\005\002\006\011\007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE,
                        info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Unlocked read first, then a second read under the class lock so that two threads
                // never each create a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ReactionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports initialized, so build and parse never fail an initialization
                // check.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * No setters of its own; the runtime reaches it through NEW_BUILDER, since the constructor is
     * private.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<ReactionInfo, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(
                    DEFAULT_INSTANCE);
        }

    }
}
