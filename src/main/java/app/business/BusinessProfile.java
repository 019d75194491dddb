package app.business;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

import profile.Location;

/**
 * <pre>
 * profile information of the business
 * </pre>
 */
public final class BusinessProfile extends
        GeneratedMessageLite<BusinessProfile, BusinessProfile.Builder> implements
        MessageLiteOrBuilder {
    private BusinessProfile() {
        appId_ = "";
        accountId_ = "";
        name_ = "";
        about_ = "";
        url_ = "";
        coverImage_ = "";
        logo_ = "";
        country_ = "";
        category_ = "";
        subcategory_ = "";
        address_ = "";
        domains_ = emptyProtobufList();
    }

    public static final int APP_ID_FIELD_NUMBER = 1;
    private String appId_;

    /**
     * <code>string app_id = 1;</code>
     *
     * @return The appId.
     */
    public String getAppId() {
        return appId_;
    }

    public static final int ACCOUNT_ID_FIELD_NUMBER = 2;
    private String accountId_;

    /**
     * <code>string account_id = 2;</code>
     *
     * @return The accountId.
     */
    public String getAccountId() {
        return accountId_;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;

    /**
     * <code>string name = 3;</code>
     *
     * @return The name.
     */
    public String getName() {
        return name_;
    }

    public static final int ABOUT_FIELD_NUMBER = 4;
    private String about_;

    /**
     * <code>string about = 4;</code>
     *
     * @return The about.
     */
    public String getAbout() {
        return about_;
    }

    public static final int URL_FIELD_NUMBER = 5;
    private String url_;

    /**
     * <code>string url = 5;</code>
     *
     * @return The url.
     */
    public String getUrl() {
        return url_;
    }

    public static final int COVER_IMAGE_FIELD_NUMBER = 6;
    private String coverImage_;

    /**
     * <code>string cover_image = 6;</code>
     *
     * @return The coverImage.
     */
    public String getCoverImage() {
        return coverImage_;
    }

    public static final int LOGO_FIELD_NUMBER = 7;
    private String logo_;

    /**
     * <code>string logo = 7;</code>
     *
     * @return The logo.
     */
    public String getLogo() {
        return logo_;
    }

    public static final int COUNTRY_FIELD_NUMBER = 8;
    private String country_;

    /**
     * <code>string country = 8;</code>
     *
     * @return The country.
     */
    public String getCountry() {
        return country_;
    }

    public static final int LOCATION_FIELD_NUMBER = 9;
    private Location location_;

    /**
     * @return The location, or the default instance when unset.
     */
    public Location getLocation() {
        return location_ == null ? Location.getDefaultInstance() : location_;
    }

    public static final int CATEGORY_FIELD_NUMBER = 10;
    private String category_;

    /**
     * <code>string category = 10;</code>
     *
     * @return The category.
     */
    public String getCategory() {
        return category_;
    }

    public static final int SUBCATEGORY_FIELD_NUMBER = 11;
    private String subcategory_;

    /**
     * <code>string subcategory = 11;</code>
     *
     * @return The subcategory.
     */
    public String getSubcategory() {
        return subcategory_;
    }

    public static final int ADDRESS_FIELD_NUMBER = 12;
    private String address_;

    /**
     * <code>string address = 12;</code>
     *
     * @return The address.
     */
    public String getAddress() {
        return address_;
    }

    public static final int DOMAINS_FIELD_NUMBER = 13;
    private Internal.ProtobufList<String> domains_;

    /**
     * <code>repeated string domains = 13;</code>
     *
     * @return A list containing the domains.
     */
    public List<String>
    getDomainsList() {
        return domains_;
    }

    public static final int VERIFIED_FIELD_NUMBER = 14;
    private boolean verified_;

    /**
     * <code>bool verified = 14;</code>
     *
     * @return The verified.
     */
    public boolean isVerified() {
        return verified_;
    }

    public static final int SUSPENDED_FIELD_NUMBER = 15;
    private boolean suspended_;

    private void setAbout(String value) {
        value.getClass();
        about_ = value;
    }

    private void setAccountId(String value) {
        value.getClass();
        accountId_ = value;
    }

    private void setAddress(String value) {
        value.getClass();
        address_ = value;
    }

    private void setAppId(String value) {
        value.getClass();
        appId_ = value;
    }

    private void setCategory(String value) {
        value.getClass();
        category_ = value;
    }

    private void setCountry(String value) {
        value.getClass();
        country_ = value;
    }

    private void setCoverImage(String value) {
        value.getClass();
        coverImage_ = value;
    }

    private void setLocation(Location value) {
        value.getClass();
        location_ = value;
    }

    private void setLogo(String value) {
        value.getClass();
        logo_ = value;
    }

    private void setName(String value) {
        value.getClass();
        name_ = value;
    }

    private void setSubcategory(String value) {
        value.getClass();
        subcategory_ = value;
    }

    private void setUrl(String value) {
        value.getClass();
        url_ = value;
    }

    private void setVerified(boolean value) {
        verified_ = value;
    }

    private void addAllDomains(Iterable<String> values) {
        ensureDomainsIsMutable();
        AbstractMessageLite.addAll(values, domains_);
    }

    // Replaces an immutable domains list with a mutable copy before changes.
    private void ensureDomainsIsMutable() {
        Internal.ProtobufList<String> tmp = domains_;
        if (!tmp.isModifiable()) {
            domains_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static Builder newBuilder() {
        return (Builder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder());
    }

    /**
     * <pre>
     * profile information of the business
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    BusinessProfile, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string app_id = 1;</code>
         *
         * @param value The appId to set.
         * @return This builder for chaining.
         */
        public Builder setAppId(
                String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }
        /**
         * <code>string account_id = 2;</code>
         * @param value The accountId to set.
         * @return This builder for chaining.
         */
        public Builder setAccountId(
                String value) {
            copyOnWrite();
            instance.setAccountId(value);
            return this;
        }
        /**
         * <code>string name = 3;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
        /**
         * <code>string about = 4;</code>
         * @param value The about to set.
         * @return This builder for chaining.
         */
        public Builder setAbout(
                String value) {
            copyOnWrite();
            instance.setAbout(value);
            return this;
        }
        /**
         * <code>string url = 5;</code>
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }
        /**
         * <code>string cover_image = 6;</code>
         * @param value The coverImage to set.
         * @return This builder for chaining.
         */
        public Builder setCoverImage(
                String value) {
            copyOnWrite();
            instance.setCoverImage(value);
            return this;
        }
        /**
         * <code>string logo = 7;</code>
         * @param value The logo to set.
         * @return This builder for chaining.
         */
        public Builder setLogo(
                String value) {
            copyOnWrite();
            instance.setLogo(value);
            return this;
        }
        /**
         * <code>string country = 8;</code>
         * @param value The country to set.
         * @return This builder for chaining.
         */
        public Builder setCountry(
                String value) {
            copyOnWrite();
            instance.setCountry(value);
            return this;
        }
        /**
         * @param value The location to set.
         * @return This builder for chaining.
         */
        public Builder setLocation(Location value) {
            copyOnWrite();
            instance.setLocation(value);
            return this;
        }
        /**
         * <code>string category = 10;</code>
         * @param value The category to set.
         * @return This builder for chaining.
         */
        public Builder setCategory(
                String value) {
            copyOnWrite();
            instance.setCategory(value);
            return this;
        }
        /**
         * <code>string subcategory = 11;</code>
         * @param value The subcategory to set.
         * @return This builder for chaining.
         */
        public Builder setSubcategory(
                String value) {
            copyOnWrite();
            instance.setSubcategory(value);
            return this;
        }
        /**
         * <code>string address = 12;</code>
         * @param value The address to set.
         * @return This builder for chaining.
         */
        public Builder setAddress(
                String value) {
            copyOnWrite();
            instance.setAddress(value);
            return this;
        }
        /**
         * <code>repeated string domains = 13;</code>
         * @param values The domains to add.
         * @return This builder for chaining.
         */
        public Builder addAllDomains(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllDomains(
                    values);
            return this;
        }
        /**
         * <code>bool verified = 14;</code>
         * @param value The verified to set.
         * @return This builder for chaining.
         */
        public Builder setVerified(boolean value) {
            copyOnWrite();
            instance.setVerified(value);
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BusinessProfile();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "appId_",
                        "accountId_",
                        "name_",
                        "about_",
                        "url_",
                        "coverImage_",
                        "logo_",
                        "country_",
                        "location_",
                        "category_",
                        "subcategory_",
                        "address_",
                        "domains_",
                        "verified_",
                        "suspended_",
                };
                String info =
                        "\000\017\000\000\001\017\017\000\001\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208\006\u0208\007\u0208\010\u0208\011\011\012\u0208\013\u0208\014\u0208\015\u021a\016\007\017\007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<BusinessProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (BusinessProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<BusinessProfile>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final BusinessProfile DEFAULT_INSTANCE;

    static {
        BusinessProfile defaultInstance = new BusinessProfile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                BusinessProfile.class, defaultInstance);
    }

    public static BusinessProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BusinessProfile> PARSER;

}
