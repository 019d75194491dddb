/*
 * Three-way merge of document fields. Each side is diffed against the common original, and the two
 * change sets are combined. A field changed on only one side takes that side's value. A field
 * changed on both sides is settled per key through getMergeMode. The result is the original with
 * the merged changes laid over it, carrying the remote document id.
 */
package com.norvofen.everestdb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DocumentMerger implements ConflictResolver {
    /**
     * Returns only fields that differ; a field removed on the second side maps to DocumentData.NULL_MARKER,
     * so no value in the result is ever null.
     */
    private Map diffChanges(DocumentData originalUpdated, DocumentData updatedReference) {
        Set<String> references = originalUpdated.getFieldNames();
        Set<String> updated = updatedReference.getFieldNames();
        Set<String> keys = new HashSet<>(references);
        keys.addAll(updated);

        Map changes = new HashMap();
        // Walks the union of field names, so fields that exist on only one side are still
        // compared.
        for (String key : keys) {
            Object ref = originalUpdated.getField(key);
            Object newValue = updatedReference.getField(key);
            // A field absent or null in the original counts as a change only when the second side
            // now has a value; null on both sides adds nothing.
            if (ref == null) {
                if (newValue != null) {
                    changes.put(key, newValue);
                }
            } else if (!ref.equals(newValue)) {
                if (newValue == null) {
                    changes.put(key, DocumentData.NULL_MARKER);
                } else {
                    changes.put(key, newValue);
                }
            }
        }
        return changes;
    }

    public ConflictResolver.MergeStrategy getMergeMode(String key) {
        return MergeStrategy.REMOTE;
    }

    private Object mergeValues(Object local, Object remote) {
        return remote;
    }

    @Override
    public DocumentData resolve(DocumentData original, DocumentData local, DocumentData remote) {
        // Example: original {a:1,b:2}, local {a:5,b:2} and remote {a:1,b:3,c:4} give localDiff
        // {a:5} and remoteDiff {b:3,c:4}, so the merge yields {a:5,b:3,c:4}.
        Map localDiff = diffChanges(original, local);
        Map remoteDiff = diffChanges(original, remote);

        Map finalValue = new HashMap();
        Set<String> keys = new HashSet<>(localDiff.keySet());
        keys.addAll(remoteDiff.keySet());

        for (String key : keys) {
            Object localValue = localDiff.get(key);
            Object remoteValue = remoteDiff.get(key);

            // Diff maps never hold null values, so a null from get means that side left the key
            // unchanged and the other side's value wins.
            if (localValue == null) {
                finalValue.put(key, remoteValue);
            } else if (remoteValue == null) {
                finalValue.put(key, localValue);
            } else {
                // Reached only when both sides changed the same key. For example, local a:5
                // against remote a:7 asks getMergeMode, which returns REMOTE here, so the result
                // is 7.
                MergeStrategy strategy = getMergeMode(key);
                switch (strategy) {
                    case MERGE:
                        localValue = mergeValues(localValue, remoteValue);
                        break;
                    case LOCAL:
                        break;
                    // REMOTE has no case of its own and lands here, taking the remote value.
                    default:
                        localValue = remoteValue;
                        break;
                }

                finalValue.put(key, localValue);
            }
        }

        // Starting from a copy of the original keeps every field that neither side touched.
        // Removed fields arrive as NULL_MARKER through setField.
        DocumentData change = new DocumentData();
        change.copyFrom(original);
        for (String key : (Set<String>) finalValue.keySet()) {
            change.setField(key, finalValue.get(key));
        }
        // The merged document always takes the remote id, even when the local id differs.
        change.setDocumentId(remote.getDocumentId());
        return change;
    }
}
