/*
 * Holds two long settings, minimumFetchInterval and fetchTimeout, which are read through getters
 * and set only by copying from a Builder in the private constructor.
 */
package config;

public class ConfigSettings {
  private final long minimumFetchInterval;
  private final long fetchTimeout;

  public long getMinimumFetchInterval() {
    return minimumFetchInterval;
  }

  public long getFetchTimeout() {
    return fetchTimeout;
  }

  private ConfigSettings(Builder builder) {
    this.minimumFetchInterval = builder.minimumFetchInterval;
    this.fetchTimeout = builder.fetchTimeout;
  }

  /** Builder for {@link ConfigSettings}. */
  public static class Builder {
    /**
     * Both values start at 60, and build() passes them through the private constructor unchanged;
     * the code does not state a unit.
     */
    private long minimumFetchInterval = 60L;
    private long fetchTimeout = 60L;

    /* Creates a {@link ConfigSettings} based on the builder parameters. */
    public ConfigSettings build() {
      return new ConfigSettings(this);
    }
  }
}
