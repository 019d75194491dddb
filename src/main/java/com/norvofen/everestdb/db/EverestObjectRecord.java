/*
 * Mutable holder whose fields correspond one-to-one with the EverestObjectRecord table's columns.
 * It has no logic beyond getters and setters.
 */
package com.norvofen.everestdb.db;

import java.util.Map;

/**
 * A data object stored within Everest, kept in the EverestObjectRecord table. Each record is
 * identified by its app id, bucket and object key.
 */
public class EverestObjectRecord {
  /**
   * appId, bucket and objectKey fill the three NOT NULL primary-key columns, so all three must be
   * set before the record is stored.
   */
  private String appId;
  private String bucket;
  private String objectKey;
  /**
   * Stored as an INTEGER NOT NULL column.
   */
  private long usn;
  /**
   * Kept in a nullable BLOB column, so null is allowed.
   */
  private byte[] everstObjectInfo;
  /**
   * modified and deleted are ints rather than booleans, stored as INTEGER NOT NULL, and each
   * column has its own index.
   */
  private int modified;
  private int deleted;
  /**
   * Maps to a nullable TEXT column.
   */
  private String nextPageToken;
  /**
   * Raw Map held in a nullable TEXT column, so it must be turned into a string and back when
   * stored and loaded.
   */
  private Map modifiedProperties;

  public String getAppId() {
    return appId;
  }

  public String getBucket() {
    return bucket;
  }

  public int getDeleted() {
    return deleted;
  }

  public byte[] getEverstObjectInfo() {
    return everstObjectInfo;
  }

  public int getModified() {
    return modified;
  }

  public Map getModifiedProperties() {
    return modifiedProperties;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public String getObjectKey() {
    return objectKey;
  }

  public long getUsn() {
    return usn;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public void setDeleted(int deleted) {
    this.deleted = deleted;
  }

  public void setEverstObjectInfo(byte[] everstObjectInfo) {
    this.everstObjectInfo = everstObjectInfo;
  }

  public void setModified(int modified) {
    this.modified = modified;
  }

  public void setModifiedProperties(Map modifiedProperties) {
    this.modifiedProperties = modifiedProperties;
  }

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }

  public void setObjectKey(String objectKey) {
    this.objectKey = objectKey;
  }

  public void setUsn(long usn) {
    this.usn = usn;
  }
}
