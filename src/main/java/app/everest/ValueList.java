/*
 * Holds an ordered list of Value messages as repeated field 1 of a protobuf-lite message. Callers
 * start from newBuilder and call addValues. The builder secures its own instance first, then
 * appends through the private addValues, which makes the list modifiable before adding.
 * getValuesList exposes the list itself, and the protobuf-lite runtime handles instances, the
 * parser and the layout through dynamicMethod.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ValueList extends GeneratedMessageLite<ValueList, ValueList.ValueListBuilder> implements MessageLiteOrBuilder {

    private static final ValueList DEFAULT_INSTANCE = new ValueList();
    private static volatile Parser PARSER;
    public static final int VALUES_FIELD_NUMBER = 1;
    /**
     * Starts as the runtime's shared empty list, which cannot be modified, so
     * ensureValuesIsMutable must run before any add.
     */
    private Internal.ProtobufList<Value> values_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ValueList.class, DEFAULT_INSTANCE);
    }

    private ValueList() {
    }

    private void addValues(Value value) {
        // Calling getClass() on null throws NullPointerException before the list is touched, so a
        // null element is never stored. Duplicates are allowed, and each call appends exactly one
        // element at the end.
        value.getClass();
        ensureValuesIsMutable();
        values_.add(value);
    }

    private void ensureValuesIsMutable() {
        final Internal.ProtobufList values = values_;
        // Copies only when the current list cannot be modified, such as the shared empty list.
        // Once the list is copied, later adds reuse it without copying again.
        if (!values.isModifiable()) {
            values_ = GeneratedMessageLite.mutableCopy(values);
        }
    }

    public static ValueList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueList.ValueListBuilder newBuilder() {
        return (ValueList.ValueListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<Value> getValuesList() {
        return values_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ValueList();
            case NEW_BUILDER:
                return new ValueList.ValueListBuilder();
            case BUILD_MESSAGE_INFO:
                // The name values_ and the element class Value must match this field and its type,
                // because the runtime resolves the field by that name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\001\000\001\033", new Object[]{"values_", Value.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ValueList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class ValueListBuilder extends GeneratedMessageLite.Builder<ValueList, ValueListBuilder>
            implements MessageLiteOrBuilder {

        private ValueListBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ValueList.ValueListBuilder addValues(Value value) {
            // Makes sure the builder's instance is not one already handed out by build before
            // anything is appended.
            copyOnWrite();
            instance.addValues(value);
            return this;
        }
    }
}
