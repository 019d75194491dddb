/*
 * Holds a user profile as a protobuf lite message that is read-only from outside, with fifteen
 * fields: strings, flags, two long dates, a string map and a list of BusinessInfo messages.
 * Outside code reads through the public getters and changes values only through Builder, whose
 * setters call copyOnWrite and then the message's private setters on the builder's own copy.
 * dynamicMethod answers the protobuf runtime's requests for new instances, builders, the field
 * layout, the default instance and a lazily made parser. The shared default instance is created
 * and registered in the static initializer, and newBuilder and every Builder start from it.
 */
package profile;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public  final class UserProfile extends
        GeneratedMessageLite<UserProfile,
                UserProfile.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Strings start empty and both collections start as shared empty containers, so getters on an
     * unset message return empty values rather than null.
     */
    private UserProfile() {
        metadata_ = MapFieldLite.emptyMapField();
        userId_ = "";
        username_ = "";
        displayName_ = "";
        about_ = "";
        email_ = "";
        coverPhotoUrl_ = "";
        photoUrl_ = "";
        businessInfoList_ = emptyProtobufList();
        phoneNumber_ = "";
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private String userId_;

    public java.lang.String getUserId() {
        return userId_;
    }

    private void setUserId(
            java.lang.String value) {
        // getClass throws NullPointerException on a null value before the field is assigned, so
        // null never replaces a string field; every string setter below follows the same pattern.
        Class<?> valueClass = value.getClass();
        userId_ = value;
    }

    public static final int USERNAME_FIELD_NUMBER = 2;
    private String username_;

    public java.lang.String getUsername() {
        return username_;
    }

    private void setUsername(
            java.lang.String value) {
        Class<?> valueClass = value.getClass();
        username_ = value;
    }

    public static final int DISPLAYNAME_FIELD_NUMBER = 3;
    private String displayName_;

    public java.lang.String getDisplayName() {
        return displayName_;
    }

    private void setDisplayName(
            java.lang.String value) {
        Class<?> valueClass = value.getClass();
        displayName_ = value;
    }

    public static final int VERIFIED_FIELD_NUMBER = 4;
    private boolean verified_;

    public boolean getVerified() {
        return verified_;
    }

    private void setVerified(boolean value) {
        verified_ = value;
    }

    public static final int ABOUT_FIELD_NUMBER = 5;
    private String about_;

    public java.lang.String getAbout() {
        return about_;
    }

    private void setAbout(
            java.lang.String value) {
        Class<?> valueClass = value.getClass();
        about_ = value;
    }

    public static final int EMAIL_FIELD_NUMBER = 6;
    private String email_;

    public java.lang.String getEmail() {
        return email_;
    }

    private void setEmail(
            java.lang.String value) {
        Class<?> valueClass = value.getClass();
        email_ = value;
    }

    public static final int COVER_PHOTO_URL_FIELD_NUMBER = 7;
    private String coverPhotoUrl_;

    public java.lang.String getCoverPhotoUrl() {
        return coverPhotoUrl_;
    }

    private void setCoverPhotoUrl(
            java.lang.String value) {
        Class<?> valueClass = value.getClass();
        coverPhotoUrl_ = value;
    }

    public static final int PHOTO_URL_FIELD_NUMBER = 8;
    private String photoUrl_;

    public java.lang.String getPhotoUrl() {
        return photoUrl_;
    }

    private void setPhotoUrl(
            java.lang.String value) {
        Class<?> valueClass = value.getClass();
        photoUrl_ = value;
    }

    public static final int METADATA_FIELD_NUMBER = 9;
    /**
     * Kept in a nested class so that the default map entry, with an empty string key and value, is
     * created only when the class is first used, which happens when dynamicMethod builds the
     * message info.
     */
    private static final class MetadataDefaults {
        static final MapEntryLite<
                String, String> metadataDefaultEntry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }
    private MapFieldLite<
            String, String> metadata_;
    private MapFieldLite<
            String, String> internalGetMetadata() {
        return metadata_;
    }

    /**
     * Returns a read-only view, so callers cannot change the map behind the builder's
     * copy-on-write.
     */
    public java.util.Map<java.lang.String, java.lang.String> getMetadataMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetMetadata());
    }

    public static final int BUSINESSINFOLIST_FIELD_NUMBER = 10;
    private Internal.ProtobufList<
            BusinessInfo
            > businessInfoList_;

    /**
     * The list starts as the unmodifiable shared empty list, so the first add replaces it with a
     * mutable copy; later adds find it modifiable and reuse it.
     */
    private void ensureBusinessInfoListIsMutable() {
        Internal.ProtobufList<BusinessInfo> tmp = this.businessInfoList_;
        if (!tmp.isModifiable()) {
            this.businessInfoList_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void addAllBusinessInfoList(
            java.lang.Iterable<? extends BusinessInfo> values) {
        ensureBusinessInfoListIsMutable();
        AbstractMessageLite.addAll(values, businessInfoList_);
    }

    /**
     * Returns the stored list itself, not a copy; on the default instance it is the unmodifiable
     * empty list.
     */
    public java.util.List<BusinessInfo> getBusinessInfoListList() {
        return businessInfoList_;
    }

    public static final int SUSPENDED_FIELD_NUMBER = 11;
    private boolean suspended_;

    public boolean getSuspended() {
        return suspended_;
    }

    private void setSuspended(boolean value) {

        suspended_ = value;
    }

    public static final int VERIFIEDDATE_FIELD_NUMBER = 12;
    /**
     * Has no accessor here and is reached only through the field name list that dynamicMethod
     * gives the runtime; suspendedDate_ is the same.
     */
    private long verifiedDate_;

    public static final int SUSPENDEDDATE_FIELD_NUMBER = 13;
    private long suspendedDate_;

    public static final int ADMIN_FIELD_NUMBER = 14;
    /**
     * Builder offers no setter for this flag, so it gets a value only through the runtime, for
     * instance when parsing.
     */
    private boolean admin_;

    public boolean getAdmin() {
        return admin_;
    }

    public static final int PHONENUMBER_FIELD_NUMBER = 15;
    private String phoneNumber_;

    public java.lang.String getPhoneNumber() {
        return phoneNumber_;
    }

    private void setPhoneNumber(
            java.lang.String value) {
        Class<?> valueClass = value.getClass();
        phoneNumber_ = value;
    }

    public static UserProfile.Builder newBuilder() {
        // createBuilder goes through dynamicMethod's NEW_BUILDER case, so the builder wraps the
        // default instance until its first change.
        return (UserProfile.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserProfile, UserProfile.Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public UserProfile.Builder setUserId(
                java.lang.String value) {
            // copyOnWrite gives the builder its own mutable copy before the change, so messages
            // already built from it, and the default instance, stay unchanged.
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        public UserProfile.Builder setUsername(
                java.lang.String value) {
            copyOnWrite();
            instance.setUsername(value);
            return this;
        }

        public UserProfile.Builder setDisplayName(
                java.lang.String value) {
            copyOnWrite();
            instance.setDisplayName(value);
            return this;
        }

        public UserProfile.Builder setVerified(boolean value) {
            copyOnWrite();
            instance.setVerified(value);
            return this;
        }

        public UserProfile.Builder setAbout(
                java.lang.String value) {
            copyOnWrite();
            instance.setAbout(value);
            return this;
        }

        public UserProfile.Builder setEmail(
                java.lang.String value) {
            copyOnWrite();
            instance.setEmail(value);
            return this;
        }

        public UserProfile.Builder setCoverPhotoUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setCoverPhotoUrl(value);
            return this;
        }

        public UserProfile.Builder setPhotoUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setPhotoUrl(value);
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls add up their entries.
         */
        public UserProfile.Builder addAllBusinessInfoList(
                java.lang.Iterable<? extends BusinessInfo> values) {
            copyOnWrite();
            instance.addAllBusinessInfoList(values);
            return this;
        }

        public UserProfile.Builder setSuspended(boolean value) {
            copyOnWrite();
            instance.setSuspended(value);
            return this;
        }

        public UserProfile.Builder setPhoneNumber(
                java.lang.String value) {
            copyOnWrite();
            instance.setPhoneNumber(value);
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserProfile();
            }
            case NEW_BUILDER: {
                return new UserProfile.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                    // Names the backing fields in field-number order, with the map followed by its
                    // default entry and the message list followed by its element class; the info
                    // string beside it is read together with this array, so the two must change
                    // together.
                    java.lang.Object[] objects = new java.lang.Object[] {
                        "userId_",
                        "username_",
                        "displayName_",
                        "verified_",
                        "about_",
                        "email_",
                        "coverPhotoUrl_",
                        "photoUrl_",
                        "metadata_",
                        MetadataDefaults.metadataDefaultEntry,
                        "businessInfoList_",
                        BusinessInfo.class,
                        "suspended_",
                        "verifiedDate_",
                        "suspendedDate_",
                        "admin_",
                        "phoneNumber_",
                    };
                    java.lang.String info =
                        "\000\017\000\000\001\017\017\001\001\000\001\u0208\002\u0208\003\u0208\004\007\005\u0208\006\u0208\007\u0208\010\u0208\011\062\012\033\013\007\014\002\015\002\016\007\017\u0208";
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE,
                            info,
                        objects);
                }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (UserProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Double-checked locking on the volatile PARSER makes one parser from
                            // the default instance, which all later calls share.
                            PARSER =
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports the message as initialized, and the SET case stores nothing, so
                // no required-field check ever fails.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // The runtime's other requests are unsupported.
        throw new UnsupportedOperationException();
    }

    private static final UserProfile DEFAULT_INSTANCE;
    static {
        // Registering the default instance lets the runtime find it by class, and the static
        // initializer runs before newBuilder or the Builder constructor can read DEFAULT_INSTANCE.
        UserProfile defaultInstance = new UserProfile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserProfile.class, defaultInstance);
    }

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserProfile> PARSER;

}
