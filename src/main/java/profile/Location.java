/*
 * Protobuf lite message holding a latitude and a longitude as doubles. It stores whatever value it
 * is given, with no range check, and an unset coordinate reads as 0.0. Values are set only through
 * newBuilder(), whose setters copy the held message and then call the private setters. The
 * protobuf runtime reaches the class through dynamicMethod for the default instance, new
 * instances, the parser and the schema.
 */
package profile;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Location extends GeneratedMessageLite<Location, Location.Builder> implements MessageLiteOrBuilder {
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static final Location DEFAULT_INSTANCE;
    private static volatile Parser<Location> PARSER;
    private double latitude_;
    private double longitude_;

    static {
        Location defaultInstance = new Location();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime find this default by class without calling
        // getDefaultInstance.
        GeneratedMessageLite.registerDefaultInstance(Location.class, defaultInstance);
    }

    private Location() {
    }

    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public double getLatitude() {
        return latitude_;
    }

    public double getLongitude() {
        return longitude_;
    }

    private void setLatitude(double value) {
        latitude_ = value;
    }

    private void setLongitude(double value) {
        longitude_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Location();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Latitude first, then longitude, matching the order of the entries in the schema
                // string.
                Object[] objects = {"latitude_", "longitude_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\000\002\000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Location> parser = PARSER;
                if (parser == null) {
                    synchronized (Location.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Built from the default instance. The second null check under the
                            // lock stops two threads from each making one.
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Two plain doubles and no required fields, so initialization is always reported
                // as done.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Location, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLatitude(double value) {
            // The copy before the change keeps an already built Location unchanged. For example,
            // build, then setLatitude(1.5), then build again gives two different messages.
            copyOnWrite();
            instance.setLatitude(value);
            return this;
        }

        public Builder setLongitude(double value) {
            copyOnWrite();
            instance.setLongitude(value);
            return this;
        }
    }
}
