/*
 * Immutable protobuf-lite message holding a text string and a string-to-string metadata map.
 * Callers build it with newBuilder().setText(...). The builder copies its working instance on
 * write and then calls the private setter, which rejects null. The metadata map is described to
 * the runtime through a default map entry kept in a nested holder class. dynamicMethod supplies
 * instances, builders, the schema with that entry, and a shared, lazily built parser.
 */
package app.comment;

public final class CommentText extends com.google.protobuf.GeneratedMessageLite<CommentText, CommentText.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final CommentText DEFAULT_INSTANCE;
    public static final int METADATA_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty map field. The runtime swaps in a mutable copy before writing
     * entries.
     */
    private com.google.protobuf.MapFieldLite metadata_;
    private String text_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CommentText, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * copyOnWrite first copies the instance if it was already built, so earlier built messages
         * keep their text.
         */
        public Builder setText(String value) { copyOnWrite(); this.instance.setText(value); return this; }
        private Builder() { super(CommentText.DEFAULT_INSTANCE); }
    }

    /**
     * The holder's static block runs only when defaultEntry is first read, which happens on the
     * first BUILD_MESSAGE_INFO request.
     */
    private static abstract class TextEntryDefaults {
        static final com.google.protobuf.MapEntryLite defaultEntry;
        static {
            com.google.protobuf.WireFormat.FieldType fieldType = com.google.protobuf.WireFormat.FieldType.STRING;
            // Describes the map entry with string key and string value, both defaulting to the
            // empty string.
            defaultEntry = com.google.protobuf.MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    static {
        CommentText commentText = new CommentText();
        DEFAULT_INSTANCE = commentText;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CommentText.class, commentText);
    }

    private CommentText() {
        this.text_ = "";
        // Text is never null on a new instance. The map starts as the shared empty map, so no
        // entry can be written directly to it.
        this.metadata_ = com.google.protobuf.MapFieldLite.emptyMapField();
    }

    public static CommentText getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setText(String value) {
        // A null argument throws NullPointerException here, leaving the old text in place.
        value.getClass();
        this.text_ = value;
    }

    public String getText() {
        return this.text_;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentText();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The default entry follows metadata_ in this array because the runtime needs it
                // to read and write map entries. The names must match the Java fields.
                Object[] objects = new Object[]{"text_", "metadata_", TextEntryDefaults.defaultEntry};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\001\000\000\001\u0208\002\062", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser commentText = PARSER;
                if (commentText == null) {
                    synchronized (CommentText.class) {
                        commentText = PARSER;
                        if (commentText == null) {
                            commentText = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = commentText;
                        }
                    }
                }
                return commentText;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Autoboxes to the same constant 1 as the sibling messages, so the message always
                // counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
