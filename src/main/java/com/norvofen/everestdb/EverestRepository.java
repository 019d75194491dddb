/*
 * Serves Play Services Tasks that read and write users, business entities, activity pages,
 * reactions and feeds for one userId fixed at construction. Each public method passes a call to
 * DatabaseManager's data store to the networkIO executor. The blocking store call therefore runs
 * off the caller's thread, and its result or exception arrives through the task. User and entity
 * lookups choose their store call from EverestBackend's sign-in state and active business account.
 * fetchLatestNotifications instead writes through EverestBackend2.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import app.comment.ReactionType;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.entities.EverestPagedEntities;
import com.norvofen.everestdb.entities.EverestUserActivity;

public class EverestRepository {
    private AppExecutors executorProvider;
    private String userId;

    public EverestRepository(AppExecutors executorProvider, String userId) {
        this.executorProvider = executorProvider;
        this.userId = userId;
    }

    private static EverestPagedEntities fetchEntities(int page, String locationCode, String type) {
        return DatabaseManager.getInstance().getDataStore().getUserActivities(page, locationCode, type);
    }

    /**
     * Writes only when the user's uid equals this repository's userId; otherwise nothing is
     * written and the task still succeeds with null.
     */
    private Void saveUser(EverestUser everestUser) {
        if (TextUtils.equals(everestUser.getUid(),userId)) {
            DatabaseManager.getInstance().getDataStore().updateUser(everestUser);

        }
        return null;
    }


    private Void saveEntity(EverestEntity entity) {
        // getOwnerId returns the account id from fromProfile, so the write happens only when that
        // account id equals userId.
        if (TextUtils.equals(entity.getOwnerId(),userId)) {
            DatabaseManager.getInstance().getDataStore().updateBusinessAccount(entity);

        }
        return null;
    }

    /**
     * Three cases. Signed out, the user is looked up by name. Signed in without an active business
     * account, it is looked up by id. With an active account, it is looked up by that account's id
     * plus userId.
     */
    private EverestUser fetchUser() {
        EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
        if (currentUser == null) {
            return DatabaseManager.getInstance().getDataStore().getUserByName(userId);
        } else {
            BusinessAccountInfo account = EverestBackend.getInstance().getActiveBusinessAccount();
            if (account == null) {
                return DatabaseManager.getInstance().getDataStore().getUserById(userId);
            } else {
                return DatabaseManager.getInstance().getDataStore().getUserByKey(account.getId(), userId);
            }
        }
    }

    /**
     * Same three-way choice as fetchUser: the public view when signed out, the user's view, or the
     * active business account's view.
     */
    private EverestEntity fetchEntity() {
        EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
        if (currentUser == null) {
            return DatabaseManager.getInstance().getDataStore().getBusinessAccountAsPublic(userId);
        } else {
            BusinessAccountInfo account = EverestBackend.getInstance().getActiveBusinessAccount();
            if (account == null) {
                return DatabaseManager.getInstance().getDataStore().getBusinessAccountAsUser(userId);
            } else {
                return DatabaseManager.getInstance().getDataStore().getBusinessAccountAsBusinessAccount(userId, account.getId());
            }
        }
    }

    private static EverestPagedEntities searchEntities(String key, String type) {
        // Always asks for LIKE reactions; type goes in the third argument, the position where the
        // other searchAsync overload passes its page token.
        return DatabaseManager.getInstance().getDataStore().getContentReactions(key, ReactionType.LIKE, type);
    }

    private static EverestPagedEntities fetchEntitiesByParent(String parentId, String type) {
        return DatabaseManager.getInstance().getDataStore().getFeed(parentId, type);
    }

    /**
     * A failed task is rethrown so the task from continueWith fails with the same exception; a
     * successful one gives true.
     */
    private static Boolean checkTaskResult(Task task) throws Exception {
        if (task.isSuccessful()) {
            return true;
        }
        throw task.getException();
    }

    public Task<EverestPagedEntities<EverestUserActivity>> loadEntities(int page, String locationCode, String type) {
        return Tasks.call(executorProvider.networkIO(), () -> {
            return fetchEntities(page, locationCode, type);
        });
    }

    public Task updateEntity(EverestEntity entity) {
        return Tasks.call(executorProvider.networkIO(), () -> {
            return saveEntity(entity);
        });
    }

    public Task updateUser(EverestUser entity) {
        return Tasks.call(executorProvider.networkIO(), () -> {
            return saveUser(entity);
        });
    }


    public Task loadUser() {
        return Tasks.call(executorProvider.networkIO(), () -> {
            return fetchUser();
        });
    }

    public Task loadEntity() {
        return Tasks.call(executorProvider.networkIO(), () -> {
            return fetchEntity();
        });
    }


    public Task<EverestPagedEntities> searchAsync(String key, String type) {
        return Tasks.call(executorProvider.networkIO(), () -> {
            return searchEntities(key, type);
        });
    }

    /** Who gave the content the reaction, a page (from the token) at a time. */
    public Task<EverestPagedEntities> searchAsync(String key, String token, ReactionType reaction) {
        return Tasks.call(executorProvider.networkIO(), () -> DatabaseManager.getInstance().getDataStore().getContentReactions(key, reaction, token));
    }

    public Task<EverestPagedEntities<EverestUserActivity>> fetchByParentAsync(String parentId, String type) {
        return Tasks.call(executorProvider.networkIO(), () -> {
            return fetchEntitiesByParent(parentId, type);
        });
    }

    /**
     * Sets a map of last_fetched to the given timestamp on the last_fetched child of that document
     * path.
     */
    public Task fetchLatestNotifications(long latestFetchedTimestamp) {
        return EverestBackend2.getInstance().document("users/~/latest_notification_feed").child("last_fetched")
                .set(kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("last_fetched", latestFetchedTimestamp))).continueWith(task -> checkTaskResult(task));
    }
}
