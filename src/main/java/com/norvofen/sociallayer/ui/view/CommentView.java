/*
 * Shows one comment as a card and keeps it in step with a CommentRepository. In self-control mode,
 * which is the default, setComment or loadComment looks up the repository through DatabaseManager,
 * starts loadCommentDetail and observes its status LiveData using the SocialCommentManager's
 * lifecycle owner. Each emitted Resource passes through onChanged and bindResource into a loading,
 * error or content state; content copies the Comment into fields with bindComment, and updateView
 * then redraws from those fields. With self control off, setComment draws the given Comment
 * directly. Like and dislike taps change the local counters first, redraw, then call the
 * repository.
 */
package com.norvofen.sociallayer.ui.view;

import listeners.EditorListener;
import listeners.ItemDeleteListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.postdetail.AvatarDrawable;
import app.postdetail.LetterAvatarFactory;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.AnalyticsTracker;
import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.EverestEntity;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.PluralIds;
import com.norvofen.everestdb.Resource;
import com.norvofen.everestdb.Status;
import com.norvofen.everestdb.StringIds;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.sociallayer.SocialCommentManager;

import com.squareup.picasso.Picasso;

import app.social.Strings;
import media.ImageUrlGenerator;
import text.RelativeTimeFormats;
import text.DensityUtils;
import com.norviria.R;

/**
 * Implements the raw Observer type, so onChanged receives Object and casts it to
 * Resource<Comment>.
 */
public class CommentView extends FrameLayout implements View.OnClickListener, Observer {

    /**
     * Saves only the post URI and comment id, so a restored view reloads the comment from its
     * repository instead of keeping the content.
     */
    public static class SavedState extends BaseSavedState {
        public String commentId;
        public String postUri;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public String toString() {
            return commentId;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Fields are written as commentId then postUri, and the Parcel constructor must read
            // them back in that same order.
            super.writeToParcel(out, flags);
            out.writeString(commentId);
            out.writeString(postUri);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            commentId = in.readString();
            postUri = in.readString();
        }
    }

    private CommentRepository dataSource;
    private Comment comment;
    private String commentId;
    private String content;
    private long timestamp;
    private String userId;

    private String userName;
    private String userImageUrl;
    private String businessId;
    private String businessName;
    private String businessImageUrl;
    private String postOwnerId;
    private String postUri;
    private long likes;
    private long dislikes;
    private long replies;
    private boolean liked;
    private boolean disliked;
    private long spams;
    private boolean spammed;
    private boolean isBusinessComment;
    private boolean edited;
    private boolean verified;
    /**
     * Stays true until bindComment copies the flag from a real comment.
     */
    private boolean pending = true;

    /**
     * Set only when bindResource gets an ERROR with no data; a card tap then retries the load
     * instead of opening the comment.
     */
    private boolean hasError;
    private boolean contextEnabled = true;
    /**
     * While true, like, dislike and card taps are ignored; it is cleared when the repository Task
     * completes or edit mode ends.
     */
    private boolean actionInProgress = false;
    /**
     * Read at call time by setComment, setCommentReference, setSocialController and
     * unregisterListener, so it must be set before them.
     */
    private boolean selfControlEnabled = true;

    private SocialCommentManager socialController;
    private int avatarSize;

    private TextView postingText;
    private ImageView avatarView;
    private ImageView badgeView;
    private ProfileNameView nameView;
    private TextView bylineView;
    private TextView contentView;
    private IconTextView repliesView;
    private IconTextView likeView;
    private IconTextView dislikeView;
    private IconTextView replyView;
    private IconTextView shareView;
    private IconTextView spamsView;
    private TextView errorView;
    private ProgressBar progressBar;
    private View menuView;

    private View contentContainer;
    private View placeholderView;
    private View postingView;
    /**
     * False puts the view in list mode: content is capped at 4 lines, spammed comments are hidden
     * from non-moderators, and a card tap opens the comment.
     */
    private boolean detailView = true;
    /**
     * Bit flags rebuilt from zero by computePermissions each time updatePermissionState runs.
     */
    private int permissions = 0;
    private EditorListener editorListener;
    private boolean editMode = false;
    private ItemDeleteListener itemDeleteListener;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.view_comment, this);
        // 32dp converted to pixels gives the letter-avatar fallback size, matching the 32dp image
        // requested in updateView.
        avatarSize = (int) DensityUtils.dpToPx(context, 32);
        contentContainer = findViewById(R.id.comment_container);
        placeholderView = findViewById(R.id.comment_placeholder);
        postingView = findViewById(R.id.comment_posting);
        postingText = findViewById(R.id.comment_posting_text);
        avatarView = findViewById(R.id.comment_avatar);
        badgeView = findViewById(R.id.comment_badge);
        nameView = findViewById(R.id.comment_name);
        bylineView = findViewById(R.id.comment_byline);
        contentView = findViewById(R.id.comment_content);
        repliesView = findViewById(R.id.comment_replies);
        likeView = findViewById(R.id.comment_like);
        dislikeView = findViewById(R.id.comment_dislike);
        replyView = findViewById(R.id.comment_reactions);
        shareView = findViewById(R.id.comment_share);
        spamsView = findViewById(R.id.comment_spams);
        errorView = findViewById(R.id.comment_error);
        progressBar = findViewById(R.id.comment_progress);
        menuView = findViewById(R.id.comment_menu);
        // The card itself takes the taps that open the comment or retry a failed load.
        for (View view : new View[]{this, likeView, dislikeView, replyView, shareView, avatarView, badgeView, menuView}) {
            view.setOnClickListener(this);
        }
    }

    private void hideContentViews() {
        avatarView.setVisibility(INVISIBLE);
        badgeView.setVisibility(INVISIBLE);
        nameView.setVisibility(INVISIBLE);

        bylineView.setVisibility(INVISIBLE);
        contentView.setVisibility(INVISIBLE);
        repliesView.setVisibility(INVISIBLE);

        likeView.setVisibility(INVISIBLE);
        dislikeView.setVisibility(INVISIBLE);
        spamsView.setVisibility(INVISIBLE);

        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Does nothing until a controller has been supplied.
     */
    private void openComment() {
        if (socialController == null) {
            return;
        }
        socialController.openContent(postUri, commentId);
    }

    /**
     * Needs both the controller and the repository, so it is called from both setters and takes
     * effect in whichever one runs last. Observing with the controller's lifecycle owner stops
     * updates once that owner is destroyed.
     */
    private void registerListener() {
        if (socialController != null && dataSource != null) {
            dataSource.getStatus().observe(socialController.getLifecycleOwner(), this);
        }
    }

    /**
     * Copies every field that updateView reads, so it must run before each redraw of a new
     * comment.
     */
    private void bindComment(Comment comment) {
        this.userImageUrl = comment.getUserImage();
        this.userName = comment.getUserName();
        this.userId = comment.getUserId();
        this.timestamp = comment.getTimestamp();
        EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
        // When the signed-in user wrote the comment, their current photo URL replaces the one
        // stored with it.
        if (currentUser != null && TextUtils.equals(userId, currentUser.getUid())) {
            userImageUrl = currentUser.getPhotoUrl();
        }

        String type = comment.getType();
        // Only TEXT comments show their content; any other type, including null, shows a fixed
        // notice.
        if ("TEXT".equals(type)) {
            this.content = comment.getContent();
        } else {
            this.content = "Comment not supported on your device";
        }
        this.commentId = comment.getId();
        this.businessId = comment.getBusinessId();
        this.businessName = comment.getBusinessName();
        this.businessImageUrl = comment.getBusinessImage();
        this.postOwnerId = comment.getPostOwnerId();
        this.postUri = comment.getPostUri();
        this.isBusinessComment = !TextUtils.isEmpty(businessId);
        this.likes = comment.getLikes();
        this.dislikes = comment.getDislikes();
        this.replies = comment.getReplies();
        this.spams = comment.getSpams();
        this.liked = comment.isLiked();
        this.disliked = comment.isDisliked();
        this.spammed = comment.isSpammed();
        this.edited = comment.isEdited();
        this.verified = comment.isVerified();
        this.pending = comment.isPending();
    }

    /**
     * True for members of the business that owns the post, or for app admins; a null user is never
     * a moderator.
     */
    private boolean canModerate(EverestUser user) {
        return user != null && (user.isBusinessMember(postOwnerId) || user.isAppAdmin());
    }

    private void updateView() {
        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        boolean moderator = canModerate(user);
        // In list mode a spammed comment collapses for non-moderators, and nothing else is drawn.
        if (spammed && !detailView && !moderator) {
            contentContainer.setVisibility(GONE);
            return;
        }
        contentContainer.setVisibility(VISIBLE);
        // Ids with the placeholder prefix hide the card; ids that also contain "adding" show the
        // posting notice in its place.
        if (commentId.startsWith("placeholder_comment_id")) {
            contentContainer.setVisibility(GONE);
            if (commentId.contains("adding")) {
                placeholderView.setVisibility(VISIBLE);
                postingText.setText("Posting comment...\nPlease wait");
                postingView.setVisibility(VISIBLE);
            }
            return;
        }
        contentContainer.setVisibility(VISIBLE);
        placeholderView.setVisibility(GONE);

        String time = RelativeTimeFormats.formatTimeAgo(timestamp);

        contentView.setText(content);
        StringBuilder byline = new StringBuilder();
        String imageUrl = "";
        Drawable backupAvatarDrawable;
        String profileId;
        String actorImageUrl = "";
        // A business comment shows the business name and verified flag. Only a viewer who is a
        // member of that business also gets the "By" byline and the writer's avatar in the badge.
        if (!TextUtils.isEmpty(businessId)) {
            profileId = businessName;
            imageUrl = businessImageUrl;
            EverestEntity entity = new EverestEntity();
            entity.setOwnerId(profileId);
            entity.setPublished(verified);
            nameView.setBusinessProfile(entity, time);
            if (user != null && user.isBusinessMember(businessId)) {
                actorImageUrl = userImageUrl; // comment from business
                byline.append("By ").append(userName);
            }
        } else {
            profileId = userName;
            imageUrl = userImageUrl;
            EverestUser verUser = new EverestUser();
            verUser.setDisplayName(profileId);
            verUser.setVerified(verified);
            nameView.setUser(verUser, time);
        }
        // The fallback is a letter avatar from the profile name, or plain gray when there is no
        // name. Picasso uses it as both placeholder and error image, so the avatar slot is never
        // blank.
        if (!TextUtils.isEmpty(profileId)) {
            backupAvatarDrawable = LetterAvatarFactory.create(profileId, avatarSize, avatarSize);
        } else {
            backupAvatarDrawable = new ColorDrawable(Color.GRAY);
        }
        // Joins to any existing byline: a business member sees "By <writer> - Edited", and anyone
        // else sees just "Edited".
        if (edited) {
            if (!TextUtils.isEmpty(byline)) {
                byline.append(" - ");
            }
            byline.append("Edited");
        }

        if (!TextUtils.isEmpty(byline)) {
            bylineView.setVisibility(VISIBLE);
            bylineView.setText(byline);
        } else {
            bylineView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            String url = ImageUrlGenerator.getImageUrlInDpDefault(imageUrl, 32, 32);
            Picasso.get().load(url).placeholder(backupAvatarDrawable).error(backupAvatarDrawable).into(avatarView);
        } else {
            avatarView.setImageDrawable(backupAvatarDrawable);
        }

        if (!TextUtils.isEmpty(actorImageUrl)) {
            badgeView.setVisibility(VISIBLE);
            AvatarDrawable avatarDrawable = LetterAvatarFactory.create(userName, 10, 10);
            String url = ImageUrlGenerator.getImageUrlInDpDefault(actorImageUrl, 10, 10);
            Picasso.get().load(url).placeholder(avatarDrawable).error(avatarDrawable).into(badgeView);
        } else {
            badgeView.setVisibility(INVISIBLE);
        }

        // The spam count is shown only to moderators, and only when it is above zero.
        if (user != null && moderator) {
            if (spams > 0) {
                spamsView.setVisibility(VISIBLE);
                spamsView.setText(RelativeTimeFormats.formatCount(spams));
            } else {
                spamsView.setVisibility(GONE);
            }
        } else {
            // user cannot moderate
            spamsView.setVisibility(GONE);
        }

        long likeCount = 0;
        long dislikeCount = 0;

        // The user's own reaction sets a floor of 1 on its counter. For example, liked with
        // likes=0 from a stale count still shows 1.
        if (liked) {
            likeView.showHighlighted();
            dislikeView.showNormal();
            replyView.showHighlighted();
            shareView.showNormal();
            likeCount = 1;
        } else if (disliked) {
            likeView.showNormal();
            dislikeView.showHighlighted();
            replyView.showNormal();
            shareView.showHighlighted();
            dislikeCount = 1;
        } else {
            likeView.showNormal();
            dislikeView.showNormal();
            replyView.showNormal();
            shareView.showNormal();
        }
        likeCount = Math.max(likeCount, likes);
        dislikeCount = Math.max(dislikeCount, dislikes);
        // A negative reply count is clamped to 0, which then shows the plain reply label.
        long repliesCount = Math.max(replies, 0);

        likeView.setText(RelativeTimeFormats.formatCount(likeCount));
        dislikeView.setText(RelativeTimeFormats.formatCount(dislikeCount));
        if (repliesCount == 0) {
            repliesView.setText(Strings.getResourceString(getContext(), StringIds.reply));
        } else {
            String text = RelativeTimeFormats.formatCount(repliesCount);
            // The int cast picks the plural form. The result is the formatted count, a space, and
            // the lowercased plural word.
            String units = Strings.passThrough(getContext().getResources().getQuantityString(PluralIds.replies, (int) repliesCount)).toLowerCase();
            repliesView.setText(text + " " + units);
        }

        // Removes any background color set on the content text, and then the menu state is
        // recomputed for the new fields.
        clearTextBackground();

        updatePermissionState();
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until both the repository and the controller are set. Taps on the bare
        // placeholder id are ignored too.
        if (dataSource == null || socialController == null) {
            return;
        }
        if ("placeholder_comment_id".equals(commentId)) {
            return;
        }
        if (view.equals(likeView)) {
            // A failed access check ends the tap before any counter changes.
            if (!socialController.checkAccess("comment-view")) {
                return;
            }
            if (actionInProgress) {
                return;
            }
            // Counters change before the repository call so the card responds at once. For
            // example, liked=false, disliked=true, likes=4, dislikes=2 becomes liked=true,
            // likes=5, dislikes=1.
            actionInProgress = true;
            final Task<Void> task;
            if (liked) {
                liked = false;
                likes -= 1;
                task = dataSource.undoLike();
                AnalyticsTracker.INSTANCE.logCommentUnlike(commentId);
            } else {
                if (disliked) {
                    dislikes -= 1;
                    disliked = false;
                }
                task = dataSource.like();
                AnalyticsTracker.INSTANCE.logCommentLike(commentId);
                liked = true;
                likes += 1;
            }
            // addOnCompleteListener runs on success and on failure alike, so the guard always
            // clears. The local counts stay as set until the repository emits again and
            // bindComment overwrites them.
            updateView();
            task.addOnCompleteListener((task1) -> actionInProgress = false);
        } else if (view.equals(replyView)) {
            BusinessAccountInfo accountInfo = EverestBackend.getInstance().getActiveBusinessAccount();
            String profileId;
            if (accountInfo == null) {
                EverestUser user = EverestBackend.getInstance().getCurrentUser();
                profileId = user == null ? null : user.getUid();
            } else {
                profileId = accountInfo.getId();
            }
            // Opens the reaction detail for the repository's comment id rather than the bound
            // field.
            socialController.openReactionDetail(dataSource.getCommentId());
        } else if (view.equals(dislikeView)) {
            if (!socialController.checkAccess("comment-view")) {
                return;
            }
            if (actionInProgress) {
                return;
            }
            // Mirrors the like branch: a dislike cancels an existing like and takes one off likes.
            actionInProgress = true;
            final Task<Void> task;
            if (disliked) {
                disliked = false;
                dislikes -= 1;
                task = dataSource.undoDislike();
                AnalyticsTracker.INSTANCE.logCommentUndislike(commentId);
            } else {
                if (liked) {
                    likes -= 1;
                    liked = false;
                }
                task = dataSource.dislike();
                AnalyticsTracker.INSTANCE.logCommentDislike(commentId);
                disliked = true;
                dislikes += 1;
            }
            updateView();
            task.addOnCompleteListener((task1) -> actionInProgress = false);
        } else if (view.equals(shareView)) {
            // Share clicks are not handled here
        } else if (view.equals(avatarView) || view.equals(badgeView)) {
            // Opens the business profile for a business comment, otherwise the writer's profile.
            String profileId = TextUtils.isEmpty(businessId) ? userId : businessId;
            boolean isBusinessProfile = !TextUtils.isEmpty(businessId);
            socialController.openUserProfile(profileId, isBusinessProfile);
        } else if (view.equals(menuView)) {
            return;
        } else {
            // A tap on the card itself retries a failed load; without an error it opens the
            // comment only in list mode.
            if (actionInProgress) {
                return;
            }
            if (hasError) {
                dataSource.loadCommentDetail();
            } else {
                if (!detailView) {
                    openComment();
                }
            }
        }

    }

    /**
     * This step can only hide the menu. Showing it is left to updateMenuVisibility, which calls
     * this step afterwards.
     */
    private void updatePermissionState() {
        if (socialController == null) {
            return;
        }
        computePermissions();
        // The menu is offered only when the user may do something with this comment here.
        if (permissions == 0 || !contextEnabled) {
            menuView.setVisibility(INVISIBLE);
        }
    }

    // Builds the permission bit flags of the current user for this comment
    private void computePermissions() {
        // Starts from zero, so logged-out or suspended users keep no flags and the menu hides.
        permissions = 0;
        if (socialController.isLoggedIn() && !socialController.isSuspended()) {
            BusinessAccountInfo accountInfo = EverestBackend.getInstance().getActiveBusinessAccount();
            EverestUser user = EverestBackend.getInstance().getCurrentUser();
            // When logged in, a current user is assumed to exist.
            String uid = user.getUid();
            String activeBusinessId;
            if (accountInfo == null) {
                activeBusinessId = "";
            } else {
                activeBusinessId = accountInfo.getId();
            }
            // A personal comment, viewed by its writer while acting personally, gets 0x110.
            if (TextUtils.isEmpty(businessId) && TextUtils.isEmpty(activeBusinessId) && TextUtils.equals(uid, userId)) {
                permissions |= 0x110;
                return;
            }
            // When acting as the comment's business, the writer gets 0x110 and any other member
            // gets 0x10.
            if (!TextUtils.isEmpty(businessId) && TextUtils.equals(businessId, activeBusinessId)) {
                if (TextUtils.equals(uid, userId)) {
                    permissions |= 0x110;
                    return;
                }
                if (user.isBusinessMember(businessId)) {
                    permissions |= 0x10;
                    return;
                }
            }
            // Any other case gets 1, except for admins or users acting as the business that owns
            // the post, who get 0x10. For example, an admin viewing a stranger's personal comment
            // ends with 0x10.
            if (!user.isAppAdmin() && (TextUtils.isEmpty(activeBusinessId) || !TextUtils.equals(activeBusinessId, postOwnerId))) {
                permissions |= 1;
            } else {
                permissions |= 0x10;
            }
        }
    }

    private void updateMenuVisibility() {
        if (dataSource == null || socialController == null) {
            return;
        }
        // Shows the menu for active sessions first, and then the permission check may hide it
        // again.
        if (socialController.isLoggedIn() && !socialController.isSuspended()) {
            menuView.setVisibility(VISIBLE);
        } else {
            menuView.setVisibility(INVISIBLE);
        }
        updatePermissionState();
    }

    public void setComment(Comment comment) {
        if (selfControlEnabled) {
            // In self-control mode the given Comment only supplies the lookup keys; the drawn data
            // comes from the repository's emission.
            loadComment(comment.getPostUri(), comment.getId());
        } else {
            setPostLoadSuccess(comment);
        }
    }

    public void setCommentReference(CommentRepository repository) {
        // Replacing the repository removes this observer from the old one, so updates from the old
        // comment stop.
        if (dataSource != null && dataSource != repository) {
            unregisterListener();
        }
        dataSource = repository;
        if (selfControlEnabled) {
            // Starts the load before observing, and the LiveData delivers its current value to the
            // new observer.
            dataSource.loadCommentDetail();
            registerListener();
        }
        updateMenuVisibility();
    }


    public void loadComment(String postUri, String commentId) {
        // Goes from the post URI to its social node, then to that node's reference for the comment
        // id.
        setCommentReference(DatabaseManager.getInstance().getSocialNode(postUri).getCommentRef(commentId));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Reloads through the repository, so the restored card shows current data rather than
        // saved text.
        loadComment(savedState.postUri, savedState.commentId);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        // Requires a repository to have been set before the view saves its state.
        savedState.postUri = dataSource.getPostUri();
        savedState.commentId = dataSource.getCommentId();
        return savedState;
    }

    /**
     * Makes every part visible; updateView then hides the byline, badge and spam count as needed,
     * so it must run afterwards.
     */
    private void showContent() {
        avatarView.setVisibility(VISIBLE);
        if (badgeView != null) {
            badgeView.setVisibility(VISIBLE);
        }
        nameView.setVisibility(VISIBLE);

        bylineView.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        repliesView.setVisibility(VISIBLE);

        likeView.setVisibility(VISIBLE);
        dislikeView.setVisibility(VISIBLE);
        spamsView.setVisibility(VISIBLE);

        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Keeps the avatar slot visible beside the progress bar while everything else is hidden.
     */
    private void showLoading() {
        hideContentViews();
        errorView.setVisibility(INVISIBLE);

        avatarView.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    private void showError() {
        hideContentViews();
        errorView.setVisibility(VISIBLE);
    }

    /**
     * A null comment hides the whole view. Otherwise the view is shown, the comment's fields are
     * copied, and then it is redrawn, in that order, because updateView reads those fields.
     */
    private void setPostLoadSuccess(Comment comment) {
        errorView.setVisibility(INVISIBLE);
        this.comment = comment;
        clearTextBackground();
        if (comment != null) {
            setVisibility(VISIBLE);
            showContent();
            bindComment(comment);
            updateView();
        } else {
            hide();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Removes the observer only in self-control mode, because only that mode registers it.
     */
    public void unregisterListener() {
        // self control enabled
        if (dataSource != null && selfControlEnabled) {
            dataSource.getStatus().removeObserver(this);
        }
    }

    public void clearTextBackground() {
        contentView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onChanged(Object o) {
        bindResource((Resource<Comment>) o);
    }

    /**
     * Data wins over status, so a LOADING resource that carries cached data is drawn as content.
     * hasError is reset on every non-null emission.
     */
    public void bindResource(Resource<Comment> resource) {
        if (resource == null) {
            showLoading();
        } else {
            hasError = false;
            if (resource.data == null) {
                if (resource.status == Status.LOADING) {
                    showLoading();
                } else if (resource.status == Status.ERROR) {
                    hasError = true;
                    showError();
                } else {
                    // A finished, non-error load with no data hides the view.
                    setPostLoadSuccess(null);
                }
            } else {
                setPostLoadSuccess(resource.data);
            }
        }
    }

    public void setSelfControlEnabled(boolean selfControlEnabled) {
        this.selfControlEnabled = selfControlEnabled;
    }

    public void setSocialController(SocialCommentManager socialController) {
        this.socialController = socialController;
        if (selfControlEnabled) {
            registerListener();
        }
        updateMenuVisibility();
    }

    public void setContextEnabled(boolean contextEnabled) {
        this.contextEnabled = contextEnabled;
    }


    /**
     * Entering edit mode sets actionInProgress, which blocks like, dislike and card taps until
     * edit mode is left.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!actionInProgress) {
            actionInProgress = editMode;
        }
        if (!editMode) {
            // Leaving edit mode lets the taps through again.
            actionInProgress = false;
            return;
        }
        menuView.setOnDragListener(null);
    }

    public void setIsDetailView(boolean detailView) {
        this.detailView = detailView;
        if (!this.detailView) {
            // List mode caps the comment text at four lines.
            contentView.setMaxLines(4);
        }
    }

    public void setOnEditorListener(EditorListener editorListener) {
        this.editorListener = editorListener;
    }

    public void setOnItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

}
