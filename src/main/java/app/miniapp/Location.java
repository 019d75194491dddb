/*
 * Carries a location as three strings, country code, city and continent, in a protobuf-lite
 * message. Callers build one with newBuilder and the builder's setters, each of which copies the
 * message on write and then calls the matching private setter. Every private setter rejects null,
 * so all three fields stay non-null strings that start empty. The runtime uses dynamicMethod for
 * instance creation, the schema and the parser.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Location extends GeneratedMessageLite<Location, Location.LocationBuilder> implements MessageLiteOrBuilder {
    public static final int CITY_FIELD_NUMBER = 2;
    public static final int CONTINENT_FIELD_NUMBER = 3;
    public static final int COUNTRY_CODE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final Location DEFAULT_INSTANCE = new Location();
    /**
     * All three start empty, so a field left unset reads as an empty string and never as null.
     */
    private String countryCode_ = "";
    private String city_ = "";
    private String continent_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Location.class, DEFAULT_INSTANCE);
    }

    private Location() {
    }

    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationBuilder newBuilder() {
        return (LocationBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    private void setCity(String city) {
        // A null city throws NullPointerException here, before the field is changed.
        city.getClass();
        this.city_ = city;
    }

    private void setContinent(String continent) {
        continent.getClass();
        this.continent_ = continent;
    }

    private void setCountryCode(String countryCode) {
        countryCode.getClass();
        this.countryCode_ = countryCode;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Location();
            }
            case NEW_BUILDER: {
                return new LocationBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"countryCode_", "city_", "continent_"};
                // Names follow field-number order: countryCode_ as 1, city_ as 2 and continent_ as
                // 3, matching the constants above. Keep this array in step with the descriptor
                // string when fields are added or reordered.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\u0208\002\u0208\003\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // Locking happens only while PARSER is still null. The recheck inside the lock
                    // means a second thread reuses the parser the first one stored.
                    synchronized (Location.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class LocationBuilder
    extends GeneratedMessageLite.Builder<Location, LocationBuilder>
    implements MessageLiteOrBuilder {
        public LocationBuilder setCity(String city) {
            // Detaches the builder's instance from any message already built before changing it,
            // so earlier results keep their values.
            this.copyOnWrite();
            this.instance.setCity(city);
            return this;
        }

        /**
         * Follows the same copy-then-delegate steps as setCity. Because each field is independent,
         * the setters can be chained in any order.
         */
        public LocationBuilder setContinent(String continent) {
            this.copyOnWrite();
            this.instance.setContinent(continent);
            return this;
        }

        /**
         * A null code fails in the private setter with NullPointerException, after the copy but
         * before any field changes.
         */
        public LocationBuilder setCountryCode(String countryCode) {
            this.copyOnWrite();
            this.instance.setCountryCode(countryCode);
            return this;
        }

        private LocationBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
