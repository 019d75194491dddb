/*
 * Holds one image reference as a protobuf-lite message: a URL string plus integer width and
 * height. Callers get a Builder from newBuilder, set the URL and call the inherited build. The
 * builder copies the shared default instance before its first change. GeneratedMessageLite parses
 * and encodes the message through dynamicMethod, which gives the runtime instances, builders, the
 * default, a parser created on first use and the field schema.
 */
package app.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImageInfo extends
        GeneratedMessageLite<ImageInfo, ImageInfo.Builder> implements
        MessageLiteOrBuilder {
    private ImageInfo() {
        // The URL starts empty, not null, so getImageUrl never returns null.
        imageUrl_ = "";
    }

    /**
     * Wire tag numbers 1 to 3, shared with any peer that encodes this message.
     */
    public static final int IMAGE_URL_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 2;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    private static final ImageInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new ImageInfo();
        GeneratedMessageLite.registerDefaultInstance(ImageInfo.class, DEFAULT_INSTANCE);
    }

    private String imageUrl_;
    private int width_;
    private int height_;

    private void setImageUrl(
            String value) {
        // Calling getClass throws NullPointerException when value is null, so a null URL is
        // rejected before the field changes.
        value.getClass();

        imageUrl_ = value;
    }

    static public ImageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static public Builder newBuilder() {
        // createBuilder goes through the NEW_BUILDER case below; each call returns a separate
        // builder over the default instance.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * @return The imageUrl.
     */
    public String getImageUrl() {
        return imageUrl_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
                             Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names must match the private fields in the order the schema string lists them,
                // because the runtime finds the fields by name.
                Object[] objects = new Object[]{
                        "imageUrl_",
                        "width_",
                        "height_",
                };
                // Encoded schema read together with the objects array; change both together when
                // fields change.
                String info =
                        "\000\003\000\000\001\003\003\000\000\000\001\u0208\002\004\003\004";
                return newMessageInfo(DEFAULT_INSTANCE,
                        info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking so that at most one parser is created, even when several
                // threads ask at once.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ImageInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Public builder, reached through newBuilder because the constructor is private.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ImageInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * @param value The imageUrl to set.
         * @return This builder for chaining.
         */
        public Builder setImageUrl(
                String value) {
            // Gives the builder its own instance before the change, so neither the default
            // instance nor a message returned by an earlier build is changed.
            copyOnWrite();
            // A null value throws from the instance setter after the copy, so the builder keeps
            // its previous URL.
            instance.setImageUrl(value);
            return this;
        }
    }
}
