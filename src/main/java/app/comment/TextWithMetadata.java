/*
 * Pairs a text string with a string-to-string metadata map as a protobuf-lite message.
 * dynamicMethod hands the runtime the field names plus the map's default entry, taken from the
 * nested MetadataSchema holder, which fixes both key and value as strings. Only the text has a
 * setter and getter here; the map starts as the library's shared empty map field. Builder.setText
 * copies on write and then stores the value through the null-checking private setter.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public final class TextWithMetadata extends GeneratedMessageLite<TextWithMetadata, TextWithMetadata.Builder> implements MessageLiteOrBuilder {
    public static final int METADATA_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 1;
    private static final TextWithMetadata DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the shared empty map field rather than null, so a message with no entries has an
     * empty map.
     */
    private MapFieldLite metadata_ = MapFieldLite.emptyMapField();
    private String text_ = "";

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TextWithMetadata();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The map field name is followed by its default entry so the parser knows key and
                // value types; this read of defaultEntry is what first initializes MetadataSchema.
                Object[] objects = {"text_", "metadata_", MetadataSchema.defaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\001\000\000\001\u0208\002\062", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TextWithMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /** Default map entry for the string-to-string metadata field. */
    private abstract static class MetadataSchema {

        static final MapEntryLite defaultEntry;

        static {
            // One STRING type serves both key and value, each defaulting to "", the same default
            // text_ uses.
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    private void setText(String value) {
        // getClass() throws NullPointerException on null, so text_ never holds null.
        value.getClass();
        this.text_ = value;
    }

    static {
        // Assigned before registration; every Builder and GET_DEFAULT_INSTANCE use this one
        // object.
        TextWithMetadata textWithMetadata = new TextWithMetadata();
        DEFAULT_INSTANCE = textWithMetadata;
        GeneratedMessageLite.registerDefaultInstance(TextWithMetadata.class, textWithMetadata);
    }

    private TextWithMetadata() {
    }

    public static TextWithMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getText() {
        return this.text_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TextWithMetadata, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(TextWithMetadata.DEFAULT_INSTANCE);
        }

        public Builder setText(String value) {
            // copyOnWrite gives the builder its own copy so messages already built keep their old
            // text.
            copyOnWrite();
            this.instance.setText(value);
            return this;
        }
    }
}
