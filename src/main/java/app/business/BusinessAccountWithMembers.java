/*
 * Protobuf-lite message that combines one business profile with a repeated list of user profiles.
 * Two getters read it: the profile getter substitutes the default profile when none is set, and
 * the list getter hands back the backing list. The class declares no setters and no newBuilder.
 * Its fields get values through the parser that dynamicMethod creates lazily and shares across
 * threads.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class BusinessAccountWithMembers extends GeneratedMessageLite<BusinessAccountWithMembers, BusinessAccountWithMembers.BusinessAccountWithMembersBuilder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_FIELD_NUMBER = 1;
    private static final BusinessAccountWithMembers DEFAULT_INSTANCE = new BusinessAccountWithMembers();
    private static volatile Parser<BusinessAccountWithMembers> PARSER;
    public static final int MEMBERS_FIELD_NUMBER = 2;
    /**
     * Null until a value is present; read it through getBusinessAccount, which hides the null.
     */
    private BusinessProfile businessAccount_;
    /**
     * Starts as the shared empty protobuf list, so an absent members field reads as empty rather
     * than null.
     */
    private Internal.ProtobufList members_ = emptyProtobufList();

    static {
        registerDefaultInstance(BusinessAccountWithMembers.class, DEFAULT_INSTANCE);
    }

    private BusinessAccountWithMembers() {
    }

    public static BusinessAccountWithMembers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public BusinessProfile getBusinessAccount() {
        BusinessProfile businessProfile = this.businessAccount_;
        // Falls back to the default BusinessProfile so callers never get null; a message parsed
        // without field 1 therefore returns the default profile instead of throwing.
        return businessProfile == null ? BusinessProfile.getDefaultInstance() : businessProfile;
    }

    public List getMembersList() {
        // Returns the backing list itself rather than a copy, so callers see exactly what the
        // message holds.
        return this.members_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BusinessAccountWithMembers();
            case NEW_BUILDER:
                return new BusinessAccountWithMembersBuilder();
            case BUILD_MESSAGE_INFO:
                // Besides the two field names, the element class of the repeated field is passed
                // so the runtime knows which message type to create for each member.
                Object[] objects = {"businessAccount_", "members_", UserProfile.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\001\000\001\011\002\033", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BusinessAccountWithMembers> defaultInstanceBasedParser = PARSER;
                if (defaultInstanceBasedParser == null) {
                    synchronized (BusinessAccountWithMembers.class) {
                        defaultInstanceBasedParser = PARSER;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new DefaultInstanceBasedParser<BusinessAccountWithMembers>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return defaultInstanceBasedParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class BusinessAccountWithMembersBuilder extends GeneratedMessageLite.Builder<BusinessAccountWithMembers, BusinessAccountWithMembersBuilder> implements MessageLiteOrBuilder {
        private BusinessAccountWithMembersBuilder() {
            super(BusinessAccountWithMembers.DEFAULT_INSTANCE);
        }

    }
}
