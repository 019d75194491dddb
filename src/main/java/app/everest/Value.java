/*
 * Stores exactly one typed value at a time in two fields: a case number saying which kind is held,
 * and an Object holding it, boxed for primitives. Each private setter overwrites both, so setting
 * a second kind discards the first, and each getter checks the case and returns a default when
 * another kind is held. Builder exposes the setters behind copyOnWrite. dynamicMethod lets the
 * protobuf library create, describe and parse the message, including nested MapValue, ValueList,
 * Location and Timestamp values.
 */
package app.everest;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import everestproto.Timestamp;
import profile.Location;

/**
 * A property value of an everest object: one of null, boolean, integer, double, timestamp, string,
 * bytes, reference, geo point, array or map.
 */
public final class Value extends GeneratedMessageLite<Value, Value.Builder> implements MessageLiteOrBuilder {
    /**
     * Field numbers double as case numbers: each setter stores the matching number in
     * valueTypeCase_, and ValueTypeCase uses the same ones.
     */
    public static final int ARRAY_VALUE_FIELD_NUMBER = 9;
    public static final int BOOLEAN_VALUE_FIELD_NUMBER = 1;
    public static final int BYTES_VALUE_FIELD_NUMBER = 18;
    public static final int DOUBLE_VALUE_FIELD_NUMBER = 3;
    public static final int GEO_POINT_VALUE_FIELD_NUMBER = 8;
    public static final int INTEGER_VALUE_FIELD_NUMBER = 2;
    public static final int MAP_VALUE_FIELD_NUMBER = 6;
    public static final int NULL_VALUE_FIELD_NUMBER = 11;
    public static final int REFERENCE_VALUE_FIELD_NUMBER = 5;
    public static final int STRING_VALUE_FIELD_NUMBER = 17;
    public static final int TIMESTAMP_VALUE_FIELD_NUMBER = 10;
    private static final Value DEFAULT_INSTANCE;
    private static volatile Parser<Value> PARSER;
    /**
     * 0 means nothing is set. Otherwise it equals the field number of the held kind, for example
     * 17 after setStringValue.
     */
    private int valueTypeCase_ = 0;
    /**
     * Holds a Boolean, Long, Double, String, ByteString, an Integer for the null marker, or a
     * message, matching valueTypeCase_. The getters cast based on the case, so the two must always
     * be changed together.
     */
    private Object valueType_;

    public enum ValueTypeCase {
        BOOLEAN_VALUE(1), INTEGER_VALUE(2), DOUBLE_VALUE(3), REFERENCE_VALUE(5), MAP_VALUE(6), GEO_POINT_VALUE(8), ARRAY_VALUE(9), TIMESTAMP_VALUE(10), NULL_VALUE(11), STRING_VALUE(17), BYTES_VALUE(18), VALUETYPE_NOT_SET(0);

        private final int value;

        ValueTypeCase(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in order; a number with no constant, such as 4, returns null, and
         * getValueTypeCase then returns null too.
         */
        public static ValueTypeCase forNumber(int value) {
            for (ValueTypeCase c : values()) {
                if (c.value == value) return c;
            }
            return null;
        }
    }

    static {
        Value defaultInstance = new Value();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Value.class, defaultInstance);
    }

    private Value() {
    }

    public static Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public ValueTypeCase getValueTypeCase() {
        return ValueTypeCase.forNumber(valueTypeCase_);
    }

    public boolean getBooleanValue() {
        // Reading a kind that is not held gives its default rather than failing: after
        // setIntegerValue(5), getBooleanValue returns false and getIntegerValue returns 5.
        return valueTypeCase_ == 1 ? (Boolean) valueType_ : false;
    }

    private void setBooleanValue(boolean value) {
        valueType_ = value;
        valueTypeCase_ = 1;
    }

    public long getIntegerValue() {
        return valueTypeCase_ == 2 ? (Long) valueType_ : 0L;
    }

    private void setIntegerValue(long value) {
        // Overwrites any other kind: after setIntegerValue(5) followed by setDoubleValue(1.5), the
        // case is 3 and getIntegerValue falls back to 0.
        valueType_ = value;
        valueTypeCase_ = 2;
    }

    public double getDoubleValue() {
        return valueTypeCase_ == 3 ? (Double) valueType_ : 0D;
    }

    private void setDoubleValue(double value) {
        valueType_ = value;
        valueTypeCase_ = 3;
    }

    public String getReferenceValue() {
        // Reference and string values are both Strings but have separate cases, so a reference
        // reads as empty through getStringValue.
        return valueTypeCase_ == 5 ? (String) valueType_ : "";
    }

    private void setReferenceValue(String value) {
        // Null throws NullPointerException before either field changes, so the previous kind stays
        // intact.
        value.getClass();
        valueType_ = value;
        valueTypeCase_ = 5;
    }

    public MapValue getMapValue() {
        // Message kinds fall back to the type's default instance, never null.
        return valueTypeCase_ == 6 ? (MapValue) valueType_ : MapValue.getDefaultInstance();
    }

    private void setMapValue(MapValue value) {
        value.getClass();
        valueType_ = value;
        valueTypeCase_ = 6;
    }

    public Location getGeoPointValue() {
        return valueTypeCase_ == 8 ? (Location) valueType_ : Location.getDefaultInstance();
    }

    private void setGeoPointValue(Location value) {
        value.getClass();
        valueType_ = value;
        valueTypeCase_ = 8;
    }

    public ValueList getArrayValue() {
        return valueTypeCase_ == 9 ? (ValueList) valueType_ : ValueList.getDefaultInstance();
    }

    private void setArrayValue(ValueList value) {
        value.getClass();
        valueType_ = value;
        valueTypeCase_ = 9;
    }

    public Timestamp getTimestampValue() {
        return valueTypeCase_ == 10 ? (Timestamp) valueType_ : Timestamp.getDefaultInstance();
    }

    private void setTimestampValue(Timestamp value) {
        value.getClass();
        valueType_ = value;
        valueTypeCase_ = 10;
    }

    public NullValue getNullValue() {
        // The null marker is stored as a number, so the held Integer is turned back into a
        // constant through forNumber. When another kind is held, the getter reports NULL_VALUE,
        // the same constant a stored 0 gives.
        return valueTypeCase_ == 11 ? NullValue.forNumber((Integer) valueType_) : NullValue.NULL_VALUE;
    }

    private void setNullValue(NullValue value) {
        valueType_ = value.getNumber();
        valueTypeCase_ = 11;
    }

    public String getStringValue() {
        return valueTypeCase_ == 17 ? (String) valueType_ : "";
    }

    private void setStringValue(String value) {
        value.getClass();
        valueType_ = value;
        valueTypeCase_ = 17;
    }

    public ByteString getBytesValue() {
        return valueTypeCase_ == 18 ? (ByteString) valueType_ : ByteString.EMPTY;
    }

    private void setBytesValue(ByteString value) {
        value.getClass();
        valueType_ = value;
        valueTypeCase_ = 18;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Value();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Lists the shared value and case fields, then the message classes the value may
                // hold, so the library can parse nested MapValue, Location, ValueList and
                // Timestamp values. The encoded string refers to these entries and must change
                // with them.
                Object[] objects = {"valueType_", "valueTypeCase_", MapValue.class, Location.class, ValueList.class, Timestamp.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\000\013\001\000\001\022\013\000\000\000\001\072\000\002\065\000\003\063\000\005\u023b\000\006\074\000\010\074\000\011\074\000\012\074\000\013\077\000\021\u023b\000\022\075\000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Creates one shared parser lazily. The volatile read avoids locking once it
                // exists, and the second check under the class lock prevents a second instance.
                Parser<Value> parser = PARSER;
                if (parser == null) {
                    synchronized (Value.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports always initialized, so there is nothing to memoize.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Each setter calls copyOnWrite before writing, so built messages stay unchanged; like the
     * private setters, it replaces whichever kind was held before.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Value, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setBooleanValue(boolean value) {
            copyOnWrite();
            instance.setBooleanValue(value);
            return this;
        }

        public Builder setIntegerValue(long value) {
            copyOnWrite();
            instance.setIntegerValue(value);
            return this;
        }

        public Builder setDoubleValue(double value) {
            copyOnWrite();
            instance.setDoubleValue(value);
            return this;
        }

        public Builder setReferenceValue(String value) {
            copyOnWrite();
            instance.setReferenceValue(value);
            return this;
        }

        public Builder setMapValue(MapValue value) {
            copyOnWrite();
            instance.setMapValue(value);
            return this;
        }

        public Builder setGeoPointValue(Location value) {
            copyOnWrite();
            instance.setGeoPointValue(value);
            return this;
        }

        public Builder setArrayValue(ValueList value) {
            copyOnWrite();
            instance.setArrayValue(value);
            return this;
        }

        public Builder setTimestampValue(Timestamp value) {
            copyOnWrite();
            instance.setTimestampValue(value);
            return this;
        }

        public Builder setNullValue(NullValue value) {
            copyOnWrite();
            instance.setNullValue(value);
            return this;
        }

        public Builder setStringValue(String value) {
            copyOnWrite();
            instance.setStringValue(value);
            return this;
        }

        public Builder setBytesValue(ByteString value) {
            copyOnWrite();
            instance.setBytesValue(value);
            return this;
        }
    }
}
