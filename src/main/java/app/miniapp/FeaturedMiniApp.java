/*
 * Describes one featured entry with a title, subtitle, description, image string, an openDetail
 * flag and a nested MiniApp2 record. The class exposes no getters and no public default-instance
 * accessor. Its fields are reached only by the protobuf lite runtime, which fills them through the
 * parser and reads them when serializing, matching them by the names listed in BUILD_MESSAGE_INFO.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class FeaturedMiniApp extends GeneratedMessageLite<FeaturedMiniApp, FeaturedMiniApp.Builder> implements MessageLiteOrBuilder {
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private static final FeaturedMiniApp DEFAULT_INSTANCE;
    public static final int IMAGE_FIELD_NUMBER = 4;
    public static final int MINI_APP_FIELD_NUMBER = 6;
    public static final int OPEN_DETAIL_FIELD_NUMBER = 5;
    private static volatile Parser PARSER = null;
    public static final int SUBTITLE_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;
    /**
     * Null when absent, because nested messages have no empty default the way the string fields
     * do.
     */
    private MiniApp2 miniApp_;
    private boolean openDetail_;
    /**
     * String fields default to "" so an absent value never reads as null.
     */
    private String title_ = "";
    private String subtitle_ = "";
    private String description_ = "";
    private String image_ = "";

    static {
        FeaturedMiniApp featuredMiniApp = new FeaturedMiniApp();
        DEFAULT_INSTANCE = featuredMiniApp;
        GeneratedMessageLite.registerDefaultInstance(FeaturedMiniApp.class, featuredMiniApp);
    }

    private FeaturedMiniApp() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new FeaturedMiniApp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Names follow field numbers 1 to 6 in order, title_ through miniApp_, matching
                // the constants above; each must equal its private field's name.
                Object[] objects = new Object[]{"title_", "subtitle_", "description_", "image_", "openDetail_", "miniApp_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\007\006\011", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked read is the fast path; the recheck under the class lock ensures
                // only one parser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FeaturedMiniApp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FeaturedMiniApp, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Every builder starts from the shared empty instance and copies it before the first
            // change.
            super(FeaturedMiniApp.DEFAULT_INSTANCE);
        }
    }
}
