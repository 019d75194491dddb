/*
 * Loads, page by page, the accounts that reacted to a target and keeps them in one growing list
 * for the UI. loadNextPage starts an async search from the stored token; onPageLoaded appends to
 * or replaces the list, advances the token and calls the listener, while onPageFailed only reports
 * the error. setTargetId must be called before loading, and setReactionType picks which reaction
 * is listed. The token is empty before the first page and becomes END once the backend returns the
 * token it was sent.
 */
package app.social;

import android.app.Application;
import android.text.TextUtils;

import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.entities.ContentReactionUser;
import com.norvofen.everestdb.entities.EverestPagedEntities;
import com.norvofen.sociallayer.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class PagedUsersViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Empty means the next result is the first page and replaces the list; END marks that the last
     * page has arrived.
     */
    private String nextPageToken = "";
    /**
     * List of AccountInfo objects; getUsers returns this same instance, which later pages keep
     * adding to.
     */
    private List users = new ArrayList();
    private String targetId;
    private boolean endReached;
    private boolean loading;
    private PageListener listener;
    /**
     * Stays LIKE until setReactionType picks otherwise.
     */
    private app.comment.ReactionType reactionType = app.comment.ReactionType.LIKE;

    public PagedUsersViewModel(Application application) {
        super(application);
    }

    private void onPageLoaded(EverestPagedEntities page) {
        if (users == null) {
            users = new ArrayList<>();
        } else if (TextUtils.isEmpty(nextPageToken)) {
            users.clear();
        }
        users.addAll(toAccountInfos(page.getEntities()));
        // The end is detected when the response repeats the token that was sent, e.g. requesting
        // with "p2" and getting "p2" back.
        endReached = TextUtils.equals(nextPageToken, page.getNextPageToken());
        if (endReached) {
            nextPageToken = "END";
        } else {
            nextPageToken = page.getNextPageToken();
        }
        // loading is cleared before notifying, so isLoading reads false inside onResult.
        loading = false;
        notifyListener(null);
    }

    private void onPageFailed(Exception e) {
        loading = false;
        notifyListener(e);
    }

    /**
     * Passes the updated token, END at the last page, with a null exception on success.
     */
    private void notifyListener(Exception e) {
        if (listener != null) {
            listener.onResult(nextPageToken, e);
        }
    }

    private void notifyLoading() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Maps each reaction record to an AccountInfo, wrapping a BusinessAccountInfo when the account
     * type is exactly BUSINESS and an EverestUser otherwise; a null list gives an empty result.
     */
    private List toAccountInfos(List contentReactionUsers) {
        List result = new ArrayList();
        if (contentReactionUsers != null) {
            for (ContentReactionUser user : (List<ContentReactionUser>) contentReactionUsers) {
                // Compared case-sensitively, and getAccountType must not return null here.
                if (user.getAccountType().equals("BUSINESS")) {
                    BusinessAccountInfo businessAccountInfo = new BusinessAccountInfo();
                    businessAccountInfo.setId(user.getAccountId());
                    businessAccountInfo.setName(user.getAccountName());
                    businessAccountInfo.setLogo(user.getAccountImage());
                    businessAccountInfo.setVerified(user.isVerified());
                    result.add(new AccountInfo(businessAccountInfo));
                } else {
                    EverestUser everestUser = new EverestUser();
                    everestUser.setId(user.getAccountId());
                    everestUser.setDisplayName(user.getAccountName());
                    everestUser.setPhotoUrl(user.getAccountImage());
                    everestUser.setVerified(user.isVerified());
                    result.add(new AccountInfo(everestUser));
                }
            }
        }
        return result;
    }

    public List getUsers() {
        return users;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Does nothing once END is reached or while no target id is set; otherwise marks loading and
     * calls onStart before the request, so the listener sees onStart ahead of onResult.
     */
    public void loadNextPage() {
        if (TextUtils.equals(nextPageToken, "END") || TextUtils.isEmpty(targetId)) {
            return;
        }
        loading = true;
        notifyLoading();
        // The reply arrives through the success or failure callback, which updates the shared
        // state in onPageLoaded or onPageFailed.
        DatabaseManager.getInstance().getNode("").searchAsync(targetId, nextPageToken, reactionType)
                .addOnSuccessListener(page -> onPageLoaded(page))
                .addOnFailureListener(e -> onPageFailed(e));
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /** "Dislike" lists who disliked; anything else who liked. */
    public void setReactionType(String title) {
        reactionType = "Dislike".equals(title) ? app.comment.ReactionType.DISLIKE : app.comment.ReactionType.LIKE;
    }

    /**
     * Only one listener is held: setting another replaces it, and null stops notifications.
     */
    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * onStart fires when a request begins; onResult gets the new token with a null exception on
     * success, or the unchanged token and the error on failure.
     */
    public interface PageListener {
        void onStart();

        void onResult(String nextPageToken, Exception exception);
    }
}
