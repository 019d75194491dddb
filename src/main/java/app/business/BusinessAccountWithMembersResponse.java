/*
 * Protobuf-lite response message with the same two fields as BusinessAccountWithMembers: a single
 * business profile and a repeated list of user profiles. Reads go through the two getters. The
 * profile getter returns the default profile when the field is unset, and the list getter exposes
 * the backing list directly. No setters or newBuilder are declared, so values arrive through the
 * runtime paths in dynamicMethod, such as the lazily created shared parser.
 */
package app.business;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class BusinessAccountWithMembersResponse extends GeneratedMessageLite<BusinessAccountWithMembersResponse, BusinessAccountWithMembersResponse.BusinessAccountWithMembersResponseBuilder> implements MessageLiteOrBuilder {
    public static final int BUSINESS_ACCOUNT_FIELD_NUMBER = 1;
    private static final BusinessAccountWithMembersResponse DEFAULT_INSTANCE = new BusinessAccountWithMembersResponse();
    private static volatile Parser<BusinessAccountWithMembersResponse> PARSER;
    public static final int MEMBERS_FIELD_NUMBER = 2;
    /**
     * May be null; getBusinessAccount turns that null into the default profile.
     */
    private BusinessProfile businessAccount_;
    /**
     * Initialized to the empty protobuf list, so getMembersList never returns null.
     */
    private Internal.ProtobufList members_ = emptyProtobufList();

    static {
        registerDefaultInstance(BusinessAccountWithMembersResponse.class, DEFAULT_INSTANCE);
    }

    private BusinessAccountWithMembersResponse() {
    }

    public static BusinessAccountWithMembersResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public BusinessProfile getBusinessAccount() {
        BusinessProfile businessProfile = this.businessAccount_;
        // A null field yields BusinessProfile.getDefaultInstance(), so callers can chain reads
        // without null checks.
        return businessProfile == null ? BusinessProfile.getDefaultInstance() : businessProfile;
    }

    public List getMembersList() {
        // No copy is made; the caller receives the same list object the message stores.
        return this.members_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BusinessAccountWithMembersResponse();
            case NEW_BUILDER:
                return new BusinessAccountWithMembersResponseBuilder();
            case BUILD_MESSAGE_INFO:
                // UserProfile.class follows the field names so the runtime can create the element
                // type of the repeated members field.
                Object[] objects = {"businessAccount_", "members_", UserProfile.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\001\000\001\011\002\033", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Fast path without locking; only when this read sees null does a thread enter the
                // synchronized block and check again.
                Parser<BusinessAccountWithMembersResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (BusinessAccountWithMembersResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<BusinessAccountWithMembersResponse>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class BusinessAccountWithMembersResponseBuilder extends GeneratedMessageLite.Builder<BusinessAccountWithMembersResponse, BusinessAccountWithMembersResponseBuilder> implements MessageLiteOrBuilder {
        private BusinessAccountWithMembersResponseBuilder() {
            // Private, so within this class only the NEW_BUILDER case creates builders, each
            // starting from the default instance.
            super(BusinessAccountWithMembersResponse.DEFAULT_INSTANCE);
        }

    }
}
