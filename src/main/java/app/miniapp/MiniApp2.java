/*
 * Holds the full record for one mini-app. It has identity strings (id, name, logo, about, URL, URI
 * slug and deeplink), flags for login, internal use, suspension and pinning, an int priority, and
 * three repeated lists. The getters return fields as parsed, with "", false, 0 or an empty list
 * when a value is absent. FeaturedMiniApp nests this type. The protobuf lite runtime reads and
 * writes the private fields by the names in BUILD_MESSAGE_INFO, so the field names, that array and
 * the field number constants have to stay in step.
 */
package app.miniapp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class MiniApp2 extends GeneratedMessageLite<MiniApp2, MiniApp2.Builder> implements MessageLiteOrBuilder {
    public static final int ABOUT_FIELD_NUMBER = 4;
    public static final int ALLOWED_FIELDS_FIELD_NUMBER = 10;
    public static final int DEEPLINK_FIELD_NUMBER = 12;
    public static final int EVEREST_APP_ID_FIELD_NUMBER = 5;
    private static final MiniApp2 DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IN_COUNTRIES_FIELD_NUMBER = 13;
    public static final int IS_INTERNAL_APP_FIELD_NUMBER = 9;
    public static final int LOGIN_REQUIRED_FIELD_NUMBER = 8;
    public static final int LOGO_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int NOT_IN_COUNTRIES_FIELD_NUMBER = 14;
    /**
     * Built lazily and published through the volatile field; see GET_PARSER.
     */
    private static volatile Parser PARSER = null;
    public static final int PINNED_FIELD_NUMBER = 15;
    public static final int PRIORITY_FIELD_NUMBER = 16;
    public static final int SUSPENDED_FIELD_NUMBER = 11;
    public static final int URI_SLUG_FIELD_NUMBER = 7;
    public static final int URL_FIELD_NUMBER = 6;
    /**
     * All string fields start as "", so their getters never return null.
     */
    private String about_ = "";
    /**
     * The three repeated fields get their initial empty lists in the constructor rather than here.
     */
    private Internal.ProtobufList<String> allowedFields_;
    private String deeplink_ = "";
    private String everestAppId_ = "";
    private String id_ = "";
    private Internal.ProtobufList inCountries_;
    private boolean isInternalApp_;
    private boolean loginRequired_;
    private String logo_ = "";
    private String name_ = "";
    private Internal.ProtobufList notInCountries_;
    private boolean pinned_;
    /**
     * Reads as 0 when the field is absent.
     */
    private int priority_;
    private boolean suspended_;
    private String uriSlug_ = "";
    private String url_ = "";

    static {
        MiniApp2 miniApp2 = new MiniApp2();
        DEFAULT_INSTANCE = miniApp2;
        GeneratedMessageLite.registerDefaultInstance(MiniApp2.class, miniApp2);
    }

    private MiniApp2() {
        // Setting the lists here gives every instance, including DEFAULT_INSTANCE built in the
        // static block, non-null lists, so getAllowedFieldsList never returns null.
        this.allowedFields_ = GeneratedMessageLite.emptyProtobufList();
        this.inCountries_ = GeneratedMessageLite.emptyProtobufList();
        this.notInCountries_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static MiniApp2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getAbout() {
        return this.about_;
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public List<String> getAllowedFieldsList() {
        return this.allowedFields_;
    }

    public String getEverestAppId() {
        return this.everestAppId_;
    }

    public String getId() {
        return this.id_;
    }

    /**
     * False when the field is absent, as with the other boolean getters.
     */
    public boolean isInternalApp() {
        return this.isInternalApp_;
    }

    public boolean isLoginRequired() {
        return this.loginRequired_;
    }

    public String getLogo() {
        return this.logo_;
    }

    public String getName() {
        return this.name_;
    }

    public boolean isPinned() {
        return this.pinned_;
    }

    public int getPriority() {
        return this.priority_;
    }

    public boolean isSuspended() {
        return this.suspended_;
    }

    public String getUriSlug() {
        return this.uriSlug_;
    }

    public String getUrl() {
        return this.url_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new MiniApp2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Sixteen names, one per field number from 1 to 16 in order: id_ is 1 and
                // priority_ is 16, matching the constants above. allowedFields_ at 10,
                // inCountries_ at 13 and notInCountries_ at 14 are the repeated entries. Inserting
                // a name out of position would bind values to the wrong fields.
                Object[] objects = new Object[]{"id_", "name_", "logo_", "about_", "everestAppId_", "url_", "uriSlug_", "loginRequired_", "isInternalApp_", "allowedFields_", "suspended_", "deeplink_", "inCountries_", "notInCountries_", "pinned_", "priority_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\020\000\000\001\020\020\000\003\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208\006\u0208\007\u0208\010\007\011\007\012\u021a\013\007\014\u0208\015\u021a\016\u021a\017\007\020\004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation: the first read skips the lock once the parser
                // exists, and the second read under the lock prevents a duplicate.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MiniApp2.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<MiniApp2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Builders start from the shared empty instance, with its three empty lists.
            super(MiniApp2.DEFAULT_INSTANCE);
        }
    }
}
