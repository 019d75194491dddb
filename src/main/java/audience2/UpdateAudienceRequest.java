/*
 * Holds an audience update as a protobuf lite message with eighteen scalar fields and a
 * string-to-string tags map. Callers fill it through UpdateAudienceRequestBuilder, whose setters
 * copy the message on write and then call the private setters, so the shared default instance is
 * never changed. Serialization and parsing are left to the protobuf lite runtime. The runtime asks
 * dynamicMethod for a new instance, a builder, the parser or the field layout; the layout pairs an
 * encoded schema string with the Java field names in field-number order. One default instance,
 * registered at class load, is the prototype for builders, the parser and the gRPC marshaller.
 */
package audience2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Map;

public final class UpdateAudienceRequest extends GeneratedMessageLite<UpdateAudienceRequest, UpdateAudienceRequest.UpdateAudienceRequestBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Holds the enum's number rather than the enum object, as stored by setPlatform; starts at 0.
     */
    private int platform_;
    /**
     * Starts as the library's shared immutable empty map, so every write must go through
     * internalGetMutableTags.
     */
    private MapFieldLite tags_ = MapFieldLite.emptyMapField();
    /**
     * String fields start as empty strings, and the setters reject null.
     */
    private String installationId_ = "";
    private String deviceModel_ = "";
    private String osVersion_ = "";
    private String appVersion_ = "";
    private String timezone_ = "";
    private String country_ = "";
    private String city_ = "";
    private String continent_ = "";
    private String pushToken_ = "";
    private String externalUserId_ = "";
    private String userName_ = "";
    private String userEmail_ = "";
    private String userPhone_ = "";
    private String userProfileImage_ = "";
    private String packageName_ = "";
    /**
     * Field numbers run 1 to 19, and the objects array in dynamicMethod lists the fields in this
     * same order, which differs from the declaration order above.
     */
    public static final int INSTALLATION_ID_FIELD_NUMBER = 1;
    public static final int PLATFORM_FIELD_NUMBER = 2;
    public static final int DEVICE_MODEL_FIELD_NUMBER = 3;
    public static final int OS_VERSION_FIELD_NUMBER = 4;
    public static final int APP_VERSION_FIELD_NUMBER = 5;
    public static final int TIMEZONE_FIELD_NUMBER = 6;
    public static final int COUNTRY_FIELD_NUMBER = 7;
    public static final int CITY_FIELD_NUMBER = 8;
    public static final int CONTINENT_FIELD_NUMBER = 9;
    public static final int PUSH_TOKEN_FIELD_NUMBER = 10;
    public static final int EXTERNAL_USER_ID_FIELD_NUMBER = 11;
    public static final int USER_NAME_FIELD_NUMBER = 12;
    public static final int USER_PROFILE_IMAGE_FIELD_NUMBER = 13;
    public static final int TAGS_FIELD_NUMBER = 14;
    public static final int FIRSTINSTALLTIME_FIELD_NUMBER = 15;
    public static final int ISNEWSESSION_FIELD_NUMBER = 16;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 17;
    public static final int USER_EMAIL_FIELD_NUMBER = 18;
    public static final int USER_PHONE_FIELD_NUMBER = 19;
    private long firstInstallTime_;
    private boolean isNewSession_;
    /**
     * Created before the static block runs, because static initializers execute in textual order;
     * otherwise registration would receive null.
     */
    private static final UpdateAudienceRequest DEFAULT_INSTANCE = new UpdateAudienceRequest();
    private static volatile Parser<UpdateAudienceRequest> PARSER;

    static {
        // Registers the prototype so the protobuf runtime can look up the default instance by
        // class.
        GeneratedMessageLite.registerDefaultInstance(UpdateAudienceRequest.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so code outside the class gets instances only through getDefaultInstance, the
     * builder or the parser.
     */
    private UpdateAudienceRequest() {}

    public static UpdateAudienceRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UpdateAudienceRequest.UpdateAudienceRequestBuilder newBuilder() {
        // createBuilder goes through dynamicMethod's NEW_BUILDER case, so the builder starts from
        // DEFAULT_INSTANCE with every field at its default.
        return (UpdateAudienceRequest.UpdateAudienceRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Called only by putAllTags; it returns the live backing map, so writes land directly in this
     * message.
     */
    private Map getMutableTagsMap() {
        return internalGetMutableTags();
    }

    // Copies the shared empty map before the first write.
    private MapFieldLite internalGetMutableTags() {
        if (!tags_.isMutable()) {
            // After the copy the map is mutable, so later calls return it as is and keep adding to
            // the same map.
            tags_ = tags_.mutableCopy();
        }
        return tags_;
    }

    private void setInstallationId(String value) {
        // getClass() on null throws NullPointerException before the assignment, so a rejected call
        // keeps the previous value; the other string setters do the same.
        value.getClass();
        this.installationId_ = value;
    }

    private void setPlatform(Platform value) {
        // A null value throws NullPointerException from getNumber; only the enum's number is
        // stored.
        platform_ = value.getNumber();
    }

    private void setDeviceModel(String value) {
        value.getClass();
        this.deviceModel_ = value;
    }

    private void setOsVersion(String value) {
        value.getClass();
        this.osVersion_ = value;
    }

    private void setAppVersion(String value) {
        value.getClass();
        this.appVersion_ = value;
    }

    private void setTimezone(String value) {
        value.getClass();
        this.timezone_ = value;
    }

    private void setCountry(String value) {
        value.getClass();
        this.country_ = value;
    }

    private void setCity(String value) {
        value.getClass();
        this.city_ = value;
    }

    private void setContinent(String value) {
        value.getClass();
        this.continent_ = value;
    }

    private void setPushToken(String value) {
        value.getClass();
        this.pushToken_ = value;
    }

    private void setExternalUserId(String value) {
        value.getClass();
        this.externalUserId_ = value;
    }

    private void setUserName(String value) {
        value.getClass();
        this.userName_ = value;
    }

    private void setUserProfileImage(String value) {
        value.getClass();
        this.userProfileImage_ = value;
    }

    private void setFirstInstallTime(long value) {
        // Any long is stored unchanged, including negative values; no range check is applied.
        this.firstInstallTime_ = value;
    }

    private void setIsNewSession(boolean value) {
        this.isNewSession_ = value;
    }

    private void setPackageName(String value) {
        value.getClass();
        this.packageName_ = value;
    }

    private void setUserEmail(String value) {
        value.getClass();
        this.userEmail_ = value;
    }

    private void setUserPhone(String value) {
        value.getClass();
        this.userPhone_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Single entry point the protobuf lite runtime uses for instance creation, field layout,
        // parsing and initialization checks.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UpdateAudienceRequest();
            case NEW_BUILDER:
                return new UpdateAudienceRequestBuilder();
            case BUILD_MESSAGE_INFO:
                {
                    // Names must match the Java fields exactly, because the runtime binds them by
                    // name, and they follow field-number order; the map entry prototype follows
                    // tags_ to give that map's key and value types.
                    Object[] objects = {"installationId_", "platform_", "deviceModel_", "osVersion_", "appVersion_",
                            "timezone_", "country_", "city_", "continent_", "pushToken_", "externalUserId_",
                            "userName_", "userProfileImage_", "tags_", TagsEntryHolder.tagsEntryDescriptor,
                            "firstInstallTime_", "isNewSession_", "packageName_", "userEmail_", "userPhone_"};
                    // The runtime reads the schema string and the objects array together, so
                    // adding, removing or reordering a field means changing both.
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\023\000\000\001\023\023\001\000\000\001\u0208\002\004\003\u0208\004\u0208\005\u0208\006\u0208\007\u0208\010\u0208\011\u0208\012\u0208\013\u0208\014\u0208\015\u0208\016\062\017\002\020\007\021\u0208\022\u0208\023\u0208", objects);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    // Copies the volatile field to a local so the common path reads it once; the
                    // recheck inside the lock keeps two racing threads from installing different
                    // parsers.
                    Parser<UpdateAudienceRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (UpdateAudienceRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // Creates each parsed message by asking the default instance for a
                                // new mutable instance.
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<UpdateAudienceRequest>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized, so build and parse never fail an
                // initialization check; SET_MEMOIZED_IS_INITIALIZED therefore stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Nested holder, so the map entry prototype is created only when BUILD_MESSAGE_INFO first
     * reads it, through Java's lazy class initialization.
     */
    private static abstract class TagsEntryHolder {
        /**
         * Tags entries use string keys and string values, each defaulting to an empty string.
         */
        static final MapEntryLite tagsEntryDescriptor = MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Mutable builder over a private copy of the message; once build freezes that copy, the next
     * setter copies it again, so messages already built stay unchanged.
     */
    public static final class UpdateAudienceRequestBuilder
            extends GeneratedMessageLite.Builder<UpdateAudienceRequest, UpdateAudienceRequest.UpdateAudienceRequestBuilder> implements MessageLiteOrBuilder {
        private UpdateAudienceRequestBuilder() {
            // Starts from the shared default instance; the first copyOnWrite replaces it with a
            // mutable copy before any write.
            super(UpdateAudienceRequest.DEFAULT_INSTANCE);
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setInstallationId(String value) {
            // copyOnWrite must come before the write so the default instance or an already built
            // message is never modified; every setter below repeats this step.
            copyOnWrite();
            instance.setInstallationId(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setPlatform(Platform value) {
            copyOnWrite();
            instance.setPlatform(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setDeviceModel(String value) {
            copyOnWrite();
            instance.setDeviceModel(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setOsVersion(String value) {
            copyOnWrite();
            instance.setOsVersion(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setAppVersion(String value) {
            copyOnWrite();
            instance.setAppVersion(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setTimezone(String value) {
            copyOnWrite();
            instance.setTimezone(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setCountry(String value) {
            copyOnWrite();
            instance.setCountry(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setCity(String value) {
            copyOnWrite();
            instance.setCity(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setContinent(String value) {
            copyOnWrite();
            instance.setContinent(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setPushToken(String value) {
            copyOnWrite();
            instance.setPushToken(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setExternalUserId(String value) {
            copyOnWrite();
            instance.setExternalUserId(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setUserName(String value) {
            copyOnWrite();
            instance.setUserName(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setUserProfileImage(String value) {
            copyOnWrite();
            instance.setUserProfileImage(value);
            return this;
        }

        /**
         * Merges into any tags already set: a key already present takes the new value, and other
         * keys are kept.
         */
        public UpdateAudienceRequest.UpdateAudienceRequestBuilder putAllTags(Map<String, String> value) {
            copyOnWrite();
            instance.getMutableTagsMap().putAll(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setFirstInstallTime(long value) {
            copyOnWrite();
            instance.setFirstInstallTime(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setIsNewSession(boolean value) {
            copyOnWrite();
            instance.setIsNewSession(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setPackageName(String value) {
            copyOnWrite();
            instance.setPackageName(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setUserEmail(String value) {
            copyOnWrite();
            instance.setUserEmail(value);
            return this;
        }

        public UpdateAudienceRequest.UpdateAudienceRequestBuilder setUserPhone(String value) {
            copyOnWrite();
            instance.setUserPhone(value);
            return this;
        }
    }
}
