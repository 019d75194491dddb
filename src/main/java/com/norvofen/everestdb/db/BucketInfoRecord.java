package com.norvofen.everestdb.db;

/**
 * Information kept for each bucket managed by EverestDB, mainly the max usn of its objects
 * and whether the initial sync has completed.
 */
public class BucketInfoRecord {
  private String appId;
  private String bucket;
  /**
   * Stored in the NOT NULL INTEGER column max_usn.
   */
  private long maxUsn;
  /**
   * Int flag kept in the initalSyncComplete INTEGER column.
   */
  private int initalSyncComplete;

  public String getAppId() {
    return appId;
  }

  public String getBucket() {
    return bucket;
  }

  public int getInitalSyncComplete() {
    return initalSyncComplete;
  }

  public long getMaxUsn() {
    return maxUsn;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public void setInitalSyncComplete(int initalSyncComplete) {
    this.initalSyncComplete = initalSyncComplete;
  }

  public void setMaxUsn(long maxUsn) {
    this.maxUsn = maxUsn;
  }
}
