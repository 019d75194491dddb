/*
 * Defines a protobuf-lite message with three repeated fields: insertions of EverestObjectResponse
 * (field 1), deletions of ObjectKey (field 2) and updates of EverestResponse (field 3). The
 * protobuf-lite runtime drives the class through dynamicMethod, asking it for new instances,
 * builders, the field layout, the shared default instance and a parser that is built once. Each
 * getter returns its list field, and every list starts out empty.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ChangeSet extends GeneratedMessageLite<ChangeSet, ChangeSet.ChangeSetBuilder>
        implements MessageLiteOrBuilder {

    /**
     * Created before the static block below registers it, so the runtime can look up the default
     * instance by class.
     */
    private static final ChangeSet DEFAULT_INSTANCE = new ChangeSet();
    public static final int DELETIONS_FIELD_NUMBER = 2;
    public static final int INSERTIONS_FIELD_NUMBER = 1;
    /**
     * Volatile, so the double-checked locking in GET_PARSER hands other threads a fully built
     * parser.
     */
    private static volatile Parser PARSER;
    public static final int UPDATES_FIELD_NUMBER = 3;
    private Internal.ProtobufList deletions_;
    private Internal.ProtobufList insertions_;
    private Internal.ProtobufList updates_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ChangeSet.class, DEFAULT_INSTANCE);
    }

    private ChangeSet() {
        // A fresh message reports zero entries in each list rather than null.
        insertions_ = GeneratedMessageLite.emptyProtobufList();
        deletions_ = GeneratedMessageLite.emptyProtobufList();
        updates_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static ChangeSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the internal list itself, not a copy. The list is raw, so callers must cast its
     * elements to ObjectKey.
     */
    public List getDeletionsList() {
        return deletions_;
    }

    public List getInsertionsList() {
        return insertions_;
    }

    public List getUpdatesList() {
        return updates_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChangeSet();
            case NEW_BUILDER:
                return new ChangeSet.ChangeSetBuilder();
            case BUILD_MESSAGE_INFO:
                // The Object array pairs each list field name with its element class. The runtime
                // finds the fields by these names, so renaming a Java field without updating this
                // array breaks parsing.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\000\003\000\000\001\003\003\000\003\000\001\033\002\033\003\033",
                        new Object[]{
                                "insertions_",
                                EverestObjectResponse.class,
                                "deletions_",
                                ObjectKey.class,
                                "updates_",
                                EverestResponse.class,
                        });
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // The unsynchronized read covers the common case. The re-read inside the lock
                // stops two threads from each building a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ChangeSet.class) {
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
                // The message has no required fields, so it always reports itself as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class ChangeSetBuilder
            extends GeneratedMessageLite.Builder<ChangeSet, ChangeSetBuilder> implements MessageLiteOrBuilder {

        private ChangeSetBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
