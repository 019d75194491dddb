/*
 * A horizontal bar for one post, showing the current user's avatar, comment, like and share
 * controls, comment and like counts, and a status message. A post is attached through
 * setPostReference or setPostUri, and a SocialCommentManager through setSocialController. Once
 * both are set, the repository cache is observed, and each Resource update goes through
 * onPostChanged into the loading, error or success state and the counts. The manager's lifecycle
 * owner drives reloads on resume and cleanup on destroy, and its account events refresh the
 * avatar. Every post URL attached is kept in pendingUris, so its references can be cleaned later
 * and carried through saved state.
 */
package com.norvofen.sociallayer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.postdetail.AvatarDrawable;
import app.postdetail.LetterAvatarFactory;
import app.postdetail.AccountSwitchSheet;

import listeners.ContentInteractionListener;
import listeners.InteractionListener;
import listeners.MetadataRequestListener;

import com.norviria.R;

import media.AppLog;
import media.ImageUrlGenerator;

import text.DensityUtils;
import text.RelativeTimeFormats;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.Resource;
import com.norvofen.everestdb.Status;
import com.norvofen.everestdb.DrawableRes;
import com.norvofen.everestdb.EventListener;
import com.norvofen.everestdb.AnalyticsTracker;
import com.norvofen.everestdb.SocialDatabaseService;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.StringIds;
import com.norvofen.everestdb.PostDetailRepository;
import com.norvofen.everestdb.entities.ContentMetadata;
import com.norvofen.everestdb.entities.PostDetail;
import com.norvofen.sociallayer.SocialCommentManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CommentingBottomBar extends LinearLayout implements View.OnClickListener, Observer, EventListener, LifecycleObserver {
    private static final String TAG = "PostSocialOverview";
    // inits
    private boolean selfCleanEnabled = true;
    private long totalComments;
    // Every URL attached through setPostReference, setPostUri or restored state; as a set it keeps
    // repeats once. clearPendingPosts empties it and cleans each entry's references.
    private Set<String> pendingUris;
    private SocialCommentManager socialController;
    private PostDetailRepository postReference;
    private String pageTitle;

    // states
    private boolean loading;
    private boolean loadFailed;
    private boolean liked;
    // Set while a like or unlike task runs; further like taps are ignored until that task
    // completes.
    private boolean likeInProgress = false;

    // messages
    private int errorMessage = StringIds.postLoadError;
    private int loadingMessage = StringIds.postLoading;
    private int successMessage = StringIds.postLoadSuccess;
    // When true, setPostLoading zeroes both counts, and a zero count hides its text, so the
    // counters vanish while loading.
    private boolean resetCountsOnLoad = true;
    // When set, it takes every click in onClick in place of the bar's own handling.
    private InteractionListener interactionListener;

    // view configs
    private Drawable likedIcon, unlikedIcon;
    private Drawable placeholderDrawable;
    private long totalLikes;
    private String postUri;
    // View the account switch sheet is anchored to; it is the avatar itself.
    private View anchorView;

    // views
    private ImageView avatarView;
    private TextView commentCountText;
    private ImageView likeIcon;

    private View shareButton;
    private View commentButton;
    private View likeButton;
    private TextView likeCountText;


    public CommentingBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentingBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    // Views must be looked up before setLiked and the count setters run, since those write to them
    // directly. The bar then starts unliked, with the signed-in user's avatar, and in the loading
    // state with both counts hidden.
    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_commenting_bottom_bar, this);
        pendingUris = new HashSet<>();
        likedIcon = ContextCompat.getDrawable(context, R.drawable.oldscreen_liked);
        unlikedIcon = ContextCompat.getDrawable(context, R.drawable.oldscreen_like);
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_default_avatar);
        avatarView = findViewById(R.id.bar_avatar);
        anchorView = avatarView;
        commentButton = findViewById(R.id.bar_comment);
        commentCountText = findViewById(R.id.bar_comment_count);
        likeButton = findViewById(R.id.bar_like);
        likeIcon = findViewById(R.id.bar_like_icon);
        likeCountText = findViewById(R.id.bar_like_count);
        shareButton = findViewById(R.id.bar_share);
        // All four views share this listener; onClick tells them apart by identity.
        for (View view : new View[]{avatarView, commentButton, likeButton, shareButton}) {
            view.setOnClickListener(this);
        }
        setLiked(false);
        refreshCurrentUser();
        setPostLoading(true);
    }

    // The comment button carries the bar's state message.
    private void showMessage(int message) {
        ((TextView) commentButton).setText(message);
    }

    // Only clears the in-progress flag, whatever the task's outcome, so the next like tap is
    // accepted.
    private void onLikeTaskComplete(final Task<?> task) {
        likeInProgress = false;
    }

    // Passes the post URL to the manager, with the page title when one is set; launchShare is true
    // only for the share button. Does nothing until a manager is attached.
    private void openComments(boolean launchShare) {
        if (socialController == null) return;
        if (!TextUtils.isEmpty(pageTitle)) {
            socialController.openPostWithTitle(postReference.getPostUrl(), false, launchShare, pageTitle);
        } else {
            socialController.openPost(postReference.getPostUrl(), false, launchShare);
        }
    }

    // Maps a repository update to a bar state. With data it is a success that copies counts and
    // like state. Without data, LOADING shows loading unless the last load failed; in that case
    // setPostLoading(false) clears the failure, shows the success message and zeroes counts when
    // resetCountsOnLoad is on. ERROR shows the error message, and any other status shows success
    // and keeps the counts.
    public void onPostChanged(Resource<PostDetail> postDetailResource) {
        if (postDetailResource == null) return;
        if (postDetailResource.data == null) {// error or loading
            if (postDetailResource.status == Status.LOADING) {
                setPostLoading(!loadFailed);
            } else if (postDetailResource.status == Status.ERROR) {
                showPostError();
            } else {
                setPostLoadSuccess(null);
            }
        } else {
            setPostLoadSuccess(postDetailResource.data);
        }
    }

    // The bar only observes the post cache, so values are taken to be Resource<PostDetail>; the
    // cast is unchecked.
    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        onPostChanged((Resource<PostDetail>) value);
    }

    public boolean getSelfCleanEnabled() {
        return selfCleanEnabled;
    }

    public void setSelfCleanEnabled(boolean selfCleanEnabled) {
        this.selfCleanEnabled = selfCleanEnabled;
    }

    // Needs both the repository and the manager, because the manager's lifecycle owner scopes the
    // observation. The setters of either call it, so whichever arrives last starts it.
    private void observePost() {
        if (postReference == null || socialController == null) return;
        postReference.getCache().observe(socialController.getLifecycleOwner(), this);
    }

    // Marking the failure makes the next click reload the post instead of acting on it.
    public void showPostError() {
        loading = false;
        loadFailed = true;
        showMessage(errorMessage);
    }

    // First unregisters from lifecycle and account events. Then, only when self cleaning is on, it
    // drops the cache observer and cleans every pending URL.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        detachFromLifecycle();
        if (selfCleanEnabled) {
            clearPendingPosts();
        }
    }

    // Reloads the post detail each time the owner resumes, once both a post and a manager are
    // attached.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (postReference == null || socialController == null) return;
        postReference.loadPostDetail();
    }

    // On an account change, redraws the avatar for the new user and reloads the post so its detail
    // is fetched again.
    @Override
    public void onEvent(@Nullable String user) {
        refreshCurrentUser();
        if (postReference != null) {
            postReference.loadPostDetail();
        }
    }

    // In the layout editor no backend is queried, and the placeholder avatar is shown.
    public void refreshCurrentUser() {
        setupCurrentUser(this.isInEditMode() ? null : EverestBackend.getInstance().getCurrentUser());
    }

    // Registers for the current manager's lifecycle events and account changes;
    // detachFromLifecycle undoes both.
    private void attachToLifecycle() {
        if (socialController != null) {
            socialController.getLifecycleOwner().getLifecycle().addObserver(this);
            socialController.addAccountListener(this);
        }
    }

    private void detachFromLifecycle() {
        if (socialController != null) {
            socialController.getLifecycleOwner().getLifecycle().removeObserver(this);
            socialController.removeAccountListener(this);
        }
    }

    // Stops the current repository's cache from feeding this bar; called before a new repository
    // replaces it.
    private void removePostObserver() {
        if (postReference != null) {
            postReference.getCache().removeObserver(this);
        }
    }

    // Without a user, shows the placeholder. Otherwise an active business account supplies the
    // photo and name in place of the user's. A 36dp letter avatar built from the name is shown
    // when there is no photo URL; when there is one, that avatar serves as placeholder and error
    // image while Picasso loads the photo sized to 36 by 36 dp.
    private void setupCurrentUser(@Nullable EverestUser user) {
        if (user == null) {
            avatarView.setImageDrawable(placeholderDrawable);
        } else {
            String photoUrl;
            final String name;
            final EverestBackend everestBackend = EverestBackend.getInstance();
            BusinessAccountInfo businessAccountInfo = everestBackend.getActiveBusinessAccount();
            if (businessAccountInfo == null) {
                photoUrl = user.getPhotoUrl();
                name = user.getDisplayName();
            } else {
                photoUrl = businessAccountInfo.getLogo();
                name = businessAccountInfo.getName();
            }
            int dp36 = (int) DensityUtils.dpToPx(this.getContext(), 36);
            AvatarDrawable avatarDrawable = LetterAvatarFactory.create(name, dp36, dp36);
            if (TextUtils.isEmpty(photoUrl)) {
                avatarView.setImageDrawable(avatarDrawable);
            } else {
                AppLog.debug(TAG, "Loading user image");
                Picasso.get()
                        .load(ImageUrlGenerator.getImageUrlInDpDefault(photoUrl, 36, 36))
                        .placeholder(avatarDrawable)
                        .error(avatarDrawable)
                        .into(avatarView);
            }
        }

    }

    public void setInterractionListener(@Nullable ContentInteractionListener interractionListener) {

    }

    // Click order matters. An interaction listener takes every click, and without a post nothing
    // happens. While loading, any button just opens the comments, and after a failed load any
    // button reloads. Only a loaded post reaches the per-button handling below.
    @Override
    public void onClick(View v) {
        if (interactionListener != null) {
            interactionListener.onAction();
            return;
        }
        if (postReference == null || TextUtils.isEmpty(postUri)) return;
        if (loading) {
            openComments(false);
            return;// while loading, just open the comments
        }
        if (loadFailed) {
            postReference.loadPostDetail();
            return; // if loading failed, reload the post
        }
        if (v.equals(commentButton) || v.equals(shareButton)) {
            openComments(v.equals(shareButton));
        } else if (v.equals(likeButton)) {
            if (!socialController.checkAccess("post-overview")) {
                return;
            }
            // The flag is set before the task starts, so repeated taps send one request;
            // onLikeTaskComplete clears it.
            if (likeInProgress) return;
            likeInProgress = true;
            Task<?> task;
            if (liked) {
                task = postReference.unlike();
                AnalyticsTracker.INSTANCE.logPostLikeAlt(postUri);
            } else {
                task = postReference.like();
                AnalyticsTracker.INSTANCE.logPostLike(postUri);
            }
            // Only the local flag flips here, before the task finishes; the icon changes only
            // through setLiked.
            liked = !liked;
            task.addOnCompleteListener(this::onLikeTaskComplete);
        } else if (v.equals(avatarView)) {
            if (socialController.isLoggedIn()) {
                new AccountSwitchSheet(socialController.getActivity(), anchorView).show();
            } else {
                if (socialController != null) {
                    socialController.openLogin("post-overview");
                }
            }
        }

    }

    public void setErrorMessage(int errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        likeIcon.setImageDrawable(liked ? likedIcon : unlikedIcon);
    }

    public void setLoadingMessage(int loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public void setMetadataRequestListener(MetadataRequestListener metadataRequestListener) {
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    // Clears both state flags and shows the success message; with a null detail the counts and
    // like state stay as they were.
    public void setPostLoadSuccess(PostDetail postDetail) {
        loading = false;
        loadFailed = false;
        showMessage(successMessage);
        if (postDetail != null) {
            setTotalComments(postDetail.getTotalComments());
            setTotalLikes(postDetail.getLikes());
            setLiked(postDetail.isLiked());
        }
    }

    // Sets loading as given, and clears the failed flag. Counts are zeroed when resetCountsOnLoad
    // is on.
    public void setPostLoading(boolean loading) {
        this.loading = loading;
        this.loadFailed = false;
        if (resetCountsOnLoad) {
            setTotalComments(0);
            setTotalLikes(0);
        }
        showMessage(loading ? loadingMessage : successMessage);
    }


    // Stores metadata through the current repository, so a post must be attached first.
    public void setPostMetadata(ContentMetadata contentMetadata) {
        postReference.saveMetadata(contentMetadata);
    }

    // Order matters: the old repository's observer is removed before the field is replaced, then
    // the new cache is observed, then a load starts so the observer receives its result. The URL
    // joins pendingUris for later cleanup.
    public void setPostReference(@NonNull PostDetailRepository postReference) {
        postUri = postReference.getPostUrl();
        pendingUris.add(postReference.getPostUrl());
        removePostObserver();
        this.postReference = postReference;
        observePost();
        this.postReference.loadPostDetail();
    }

    // Same steps as setPostReference, but the repository is fetched from DatabaseManager by URL.
    public void setPostUri(@NonNull String postUri) {
        this.postUri = postUri;
        pendingUris.add(postUri);
        removePostObserver();
        postReference = DatabaseManager.getInstance().getSocialNode(postUri);
        observePost();
        postReference.loadPostDetail();
    }

    // Detaches from the previous manager before replacing it, so its lifecycle and account events
    // stop reaching this bar. Then it attaches to the new one and starts observing if a post is
    // set.
    public void setSocialController(@NonNull SocialCommentManager socialController) {
        detachFromLifecycle();
        this.socialController = socialController;
        attachToLifecycle();
        observePost();
    }

    public void setSuccessMessage(int successMessage) {
        this.successMessage = successMessage;
    }

    // A zero count hides the text; any other value is shown through formatCount.
    public void setTotalComments(long totalComments) {
        this.totalComments = totalComments;
        if (totalComments != 0) {
            this.commentCountText.setVisibility(VISIBLE);
            this.commentCountText.setText(RelativeTimeFormats.formatCount(totalComments));
        } else {
            this.commentCountText.setVisibility(GONE);
        }
    }

    // At zero the like button loses its count background and the count is hidden; otherwise both
    // the background and the formatted count are shown.
    public void setTotalLikes(long totalLikes) {
        this.totalLikes = totalLikes;
        if (totalLikes == 0) {
            this.likeButton.setBackgroundColor(Color.TRANSPARENT);
            this.likeCountText.setVisibility(GONE);
        } else {
            this.likeButton.setBackground(ContextCompat.getDrawable(getContext(), DrawableRes.likeCountBackground));
            this.likeCountText.setVisibility(VISIBLE);
            likeCountText.setText(RelativeTimeFormats.formatCount(totalLikes));
        }
    }

    // Entries are removed through the iterator while looping, which avoids a
    // ConcurrentModificationException on the set. Each removed URL has its references cleaned.
    public void clearPendingPosts() {
        removePostObserver();
        Iterator<String> iterator = pendingUris.iterator();
        while (iterator.hasNext()) {
            String pending = iterator.next();
            iterator.remove();
            SocialDatabaseService.getInstance().cleanReferences(pending);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState state = new SavedState(parcelable);
        state.url = postUri;
        state.history = new ArrayList<>(pendingUris);
        return state;
    }

    // States from other sources go straight to the superclass. The restored set replaces
    // pendingUris before setPostUri runs, which adds the URL again and reattaches and reloads the
    // post.
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof CommentingBottomBar.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        CommentingBottomBar.SavedState savedState = (CommentingBottomBar.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        postUri = savedState.url;
        pendingUris = new HashSet<>(savedState.history);
        setPostUri(postUri);
    }

    // writeToParcel writes the URL, then the list, and the parcel constructor reads them in the
    // same order; the two must stay in step.
    public static class SavedState extends BaseSavedState {

        /**
         * Required by Parcelable so the system can rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        String url;
        List<String> history = new ArrayList<>();

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            url = in.readString();
            in.readStringList(history);
        }

        @Override
        public String toString() {
            return "SavedState{" +
                    "url='" + url + '\'' +
                    ", history=" + history +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(url);
            out.writeStringList(history);
        }
    }
}
