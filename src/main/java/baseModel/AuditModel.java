/*
 * A serializable base model holding a document key and the accounts that created it and last
 * updated it. Its abstract builder keeps the same fields for subclasses, which fill them in and
 * build a concrete model.
 */
package baseModel;

import java.io.Serializable;

/**
 * Base of the backend models: the document key and the accounts that created and last updated it.
 */
public class AuditModel implements Serializable {
    private String key;
    private Account createdBy;
    private Account lastUpdatedBy;

    /**
     * The no-argument constructor leaves the key and both accounts null.
     */
    public AuditModel() {
    }

    public AuditModel(String key, Account createdBy, Account lastUpdatedBy) {
        this.key = key;
        this.createdBy = createdBy;
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getKey() {
        return key;
    }

    /**
     * Builder base; T is the concrete builder, returned by the fluent setters.
     */
    public abstract static class Builder<T> {
        /**
         * The concrete builder's class, given by the subclass when it constructs the builder.
         */
        protected final Class<T> builderClass;
        protected String key;
        protected Account createdBy;
        protected Account lastUpdatedBy;

        public Builder(Class<T> builderClass) {
            this.builderClass = builderClass;
        }

        public abstract AuditModel build();
    }
}
