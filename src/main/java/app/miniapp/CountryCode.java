/*
 * Wraps a single country code string in a protobuf-lite message. Callers get a builder from
 * newBuilder and set the code through it, and the builder writes through to the private setter on
 * its own copy of the message. The runtime handles instance creation, schema lookup and parsing
 * through dynamicMethod.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CountryCode extends GeneratedMessageLite<CountryCode, CountryCode.CountryCodeBuilder> implements MessageLiteOrBuilder {
    public static final int COUNTRY_CODE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final CountryCode DEFAULT_INSTANCE = new CountryCode();
    /**
     * Defaults to the empty string rather than null, so a message whose code was never set still
     * reads as a non-null string.
     */
    private String countryCode_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(CountryCode.class, DEFAULT_INSTANCE);
    }

    private CountryCode() {
    }

    public static CountryCode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CountryCodeBuilder newBuilder() {
        // createBuilder reaches dynamicMethod's NEW_BUILDER case. The cast is needed because the
        // runtime returns the generic builder type.
        return (CountryCodeBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    private void setCountryCode(String countryCode) {
        // Dereferencing the argument throws NullPointerException for null before the field is
        // touched, so countryCode_ can never become null.
        countryCode.getClass();
        this.countryCode_ = countryCode;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CountryCode();
            }
            case NEW_BUILDER: {
                return new CountryCodeBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"countryCode_"};
                // The descriptor string and the objects array describe the single field together.
                // Renaming countryCode_ without updating the name here breaks the runtime's lookup
                // of the field by name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The lock and the second read make sure only one parser is published, even
                    // when several threads ask for it at the same time on first use.
                    synchronized (CountryCode.class) {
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

    public static final class CountryCodeBuilder
    extends GeneratedMessageLite.Builder<CountryCode, CountryCodeBuilder>
    implements MessageLiteOrBuilder {
        public CountryCodeBuilder setCountryCode(String countryCode) {
            // Copies the message first if it is still shared with a result already built, so
            // setting a value never changes a message that was already handed out.
            this.copyOnWrite();
            this.instance.setCountryCode(countryCode);
            return this;
        }

        private CountryCodeBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
