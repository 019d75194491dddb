/*
 * Merges two document versions, given the original, into one result.
 */
package com.norvofen.everestdb;

public interface ConflictResolver {

    public enum MergeStrategy {
        REMOTE,
        LOCAL,
        MERGE,
    }

    public DocumentData resolve(DocumentData mine, DocumentData theirs, DocumentData original);
}
