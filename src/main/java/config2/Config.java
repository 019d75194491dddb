/*
 * Abstract configuration value with a label, name, region, version and tag, built through an
 * abstract Builder whose setters return the builder for chaining. newBuilder always returns a
 * ConfigImpl.Builder, and DEFAULT is a ConfigSpec built once at class load from
 * ConfigEncoder.CONFIG.
 */
package config2;

import spec.ConfigSpec;
import specbuilder.ConfigSpecBuilder;

public abstract class Config {
    public static final ConfigSpec DEFAULT = new ConfigSpecBuilder().configure(ConfigEncoder.CONFIG).build();

    public Config() {
        super();
    }

    public abstract String getLabel();

    public abstract String getName();

    public abstract String getRegion();

    public abstract long getVersion();

    public abstract String getTag();

    public static Builder newBuilder() {
        return new ConfigImpl.Builder();
    }

    public abstract static class Builder {
        public Builder() {
            super();
        }

        public abstract Config build();

        public abstract Builder setLabel(String label);

        public abstract Builder setName(String name);

        public abstract Builder setRegion(String region);

        public abstract Builder setVersion(long version);

        public abstract Builder setTag(String tag);
    }

}
