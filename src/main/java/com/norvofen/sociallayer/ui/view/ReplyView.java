/*
 * Displays one reply in a comment thread and keeps it in step with a ReplyRepository. With self
 * control on, setReplyReference makes this view observe the repository's status reporter and asks
 * it to load. Each emitted Resource then goes through applyResource to a loading, error, hidden or
 * bound state. Binding copies the Reply into fields (bindReply) and draws them (bindViews),
 * recomputing the permission bit flags that decide ownership and the edit control. Like and
 * dislike taps change local counts first, rebind, then call the repository, with busy blocking
 * taps until the task completes. With self control off, setReply binds a Reply directly. Only
 * three ids survive state saving.
 */
package com.norvofen.sociallayer.ui.view;

import listeners.EditorListener;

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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.AnalyticsTracker;
import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.EverestEntity;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.ReplyRepository;
import com.norvofen.everestdb.Resource;
import com.norvofen.everestdb.Status;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.sociallayer.SocialCommentManager;
import com.squareup.picasso.Picasso;

import com.norviria.R;

import media.ImageUrlGenerator;

import text.DensityUtils;
import text.RelativeTimeFormats;

public class ReplyView extends FrameLayout implements View.OnClickListener, Observer<Resource<Reply>> {
    private boolean editMode;
    private EditorListener editorListener;
    private SocialCommentManager socialController;
    private ReplyRepository replyController;
    private ProgressBar progressBar;
    private View containerView;
    private View placeholderView;
    private View postingContainer;
    private TextView postingText;
    private View editView;
    private Reply reply;
    private ImageView avatarView;
    private ImageView businessAvatarView;
    private ProfileNameView nameView;
    private TextView editedView;
    private TextView contentView;
    private IconTextView spamCountView;
    private IconTextView likeButton;
    private IconTextView dislikeButton;
    private IconTextView replyButton;
    private IconTextView moreButton;
    private int avatarSize;
    /**
     * True only when the last resource was an ERROR with no data; a tap on the row then retries
     * the load.
     */
    private boolean errorState;
    private TextView errorView;
    private String userImage;
    private String userName;
    private String userId;
    private long timestamp;
    private String content;
    private String replyId;
    private String commentId;
    private String businessId;
    private String businessImage;
    private String businessName;
    private String postOwnerId;
    private String postUri;
    private long likes;
    private long dislikes;
    private long spamCount;
    private boolean liked;
    private boolean disliked;
    /**
     * When false, updatePermissions always hides the edit control.
     */
    private boolean contextEnabled = true;
    /**
     * Bit 0x100 marks the viewer as the reply's author; 0x10 and 1 are the other grants. Zero
     * means logged out or suspended.
     */
    private int permissionFlags = 0;
    private boolean pending;
    private boolean spammed;
    private boolean edited;
    private boolean verified;
    private boolean hasBusiness;
    /**
     * Must be set before setReplyReference and setSocialController, because both read it to decide
     * whether to observe and load.
     */
    private boolean selfControlEnabled = true;
    /**
     * Set while a like or dislike task is running or while in edit mode; it blocks further like,
     * dislike and retry taps.
     */
    private boolean busy = false;
    private boolean isOwner;

    public ReplyView(Context context) {
        this(context, null);
    }

    public ReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Static, so the anonymous completion listeners can clear the flag on this view.
     */
    static void setBusy(ReplyView replyView, boolean busy) {
        replyView.busy = busy;
    }

    /**
     * Copies the Reply into fields; bindViews reads only these fields. When the current user wrote
     * the reply, their live photo URL replaces the stored one. Any type other than "TEXT" shows a
     * fixed message instead of the content.
     */
    private void bindReply(Reply reply) {
        userImage = reply.getUserImage();
        userName = reply.getUserName();
        userId = reply.getUserId();
        timestamp = reply.getTimestamp();
        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        if (user != null && TextUtils.equals(userId, user.getUid())) {
            userImage = user.getPhotoUrl();
        }
        if ("TEXT".equals(reply.getType())) {
            content = reply.getContent();
        } else {
            content = "Comment not supported on your device";
        }
        replyId = reply.getId();
        commentId = reply.getCommentId();
        businessId = reply.getBusinessId();
        businessImage = reply.getBusinessImage();
        businessName = reply.getBusinessName();
        postOwnerId = reply.getPostOwnerId();
        postUri = reply.getPostUri();
        hasBusiness = !TextUtils.isEmpty(businessId);
        likes = reply.getLikes();
        dislikes = reply.getDislikes();
        spamCount = reply.getSpams();
        liked = reply.isLiked();
        disliked = reply.isDisliked();
        spammed = reply.isSpammed();
        edited = reply.isEdited();
        verified = reply.isVerified();
        pending = reply.isPending();
    }

    /**
     * Keeps the avatar visible and uses INVISIBLE rather than GONE, so the row keeps its size
     * while loading or in error.
     */
    private void hideAllViews() {
        avatarView.setVisibility(VISIBLE);
        if (businessAvatarView != null) {
            businessAvatarView.setVisibility(INVISIBLE);
        }
        nameView.setVisibility(INVISIBLE);
        editedView.setVisibility(INVISIBLE);
        contentView.setVisibility(INVISIBLE);
        likeButton.setVisibility(INVISIBLE);
        dislikeButton.setVisibility(INVISIBLE);
        spamCountView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.view_reply, this);
        // Avatars are loaded at 32dp; this pixel size is also used for the letter placeholder.
        avatarSize = (int) DensityUtils.dpToPx(context, 32);
        containerView = findViewById(R.id.reply_container);
        placeholderView = findViewById(R.id.reply_placeholder);
        postingContainer = findViewById(R.id.reply_posting);
        postingText = findViewById(R.id.reply_posting_text);
        editView = findViewById(R.id.reply_edit);
        avatarView = findViewById(R.id.reply_avatar);
        businessAvatarView = findViewById(R.id.reply_business_avatar);
        nameView = findViewById(R.id.reply_name);
        editedView = findViewById(R.id.reply_edited);
        contentView = findViewById(R.id.reply_content);
        spamCountView = findViewById(R.id.reply_spams);
        likeButton = findViewById(R.id.reply_like);
        dislikeButton = findViewById(R.id.reply_dislike);
        replyButton = findViewById(R.id.reply_reactions);
        moreButton = findViewById(R.id.reply_more);
        errorView = findViewById(R.id.reply_error);
        progressBar = findViewById(R.id.reply_progress);
        // The row itself takes the tap that retries a failed load.
        for (View view : new View[]{this, likeButton, dislikeButton, replyButton, moreButton, avatarView, businessAvatarView, editView}) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Needs both the repository and the social controller, and both setters call this, so it takes
     * effect on whichever is set second. Updates are tied to the controller's lifecycle owner.
     */
    private void registerListener() {
        if (socialController != null && replyController != null) {
            replyController.getStatusReporter().observe(socialController.getLifecycleOwner(), (Observer) this);
        }
    }

    private void bindViews() {
        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        // Permissions are computed first, because the spam check below reads isOwner.
        updatePermissions();
        boolean moderator = canModerate(user);
        // A reply marked as spam is hidden from everyone except its author and moderators.
        if (spammed && !isOwner && !moderator) {
            containerView.setVisibility(GONE);
        } else {
            containerView.setVisibility(VISIBLE);
            // Ids with this prefix hide the normal content; those that also contain "adding" show
            // the posting notice instead.
            if (replyId.startsWith("placeholder_reply_id")) {
                containerView.setVisibility(GONE);
                if (replyId.contains("adding")) {
                    placeholderView.setVisibility(VISIBLE);
                    postingText.setText("Posting comment...\nPlease wait");
                    postingContainer.setVisibility(VISIBLE);
                }
            } else {
                containerView.setVisibility(VISIBLE);
                placeholderView.setVisibility(GONE);
                String date = RelativeTimeFormats.formatTimeAgo(timestamp);
                String name;
                String avatarUrl;
                String userAvatar = "";
                String userName = "";
                contentView.setText(content);
                StringBuilder spannableString = new StringBuilder();
                if (TextUtils.isEmpty(businessId)) {
                    name = this.userName;
                    avatarUrl = this.userImage;
                    EverestUser displayUser = new EverestUser();
                    displayUser.setDisplayName(name);
                    displayUser.setVerified(verified);
                    // The relative time becomes the caption, so the name line reads: name,
                    // optional verified badge, dot, time.
                    nameView.setUser(displayUser, date);
                } else {
                    name = businessName;
                    avatarUrl = businessImage;
                    EverestEntity entity = new EverestEntity();
                    entity.setOwnerId(name);
                    nameView.setBusinessProfileVerified(entity, verified, date);
                    // The "By" line and small author avatar appear only to members of the business
                    // that posted the reply.
                    if (user != null && user.isBusinessMember(businessId)) {
                        userAvatar = this.userImage;
                        userName = this.userName;
                        spannableString.append("By ").append(userName);
                    }
                }

                final Drawable placeHolder;
                if (!TextUtils.isEmpty(name)) {
                    placeHolder = LetterAvatarFactory.create(name, avatarSize, avatarSize);
                } else {
                    placeHolder = new ColorDrawable(Color.GRAY);
                }
                // Example: a business member viewing an edited business reply sees "By <author
                // name> - Edited". With neither part, the line is removed with GONE.
                if (edited) {
                    if (!TextUtils.isEmpty(spannableString)) {
                        spannableString.append(" - ");
                    }
                    spannableString.append("Edited");
                }
                if (!TextUtils.isEmpty(spannableString)) {
                    editedView.setVisibility(VISIBLE);
                    editedView.setText(spannableString);
                } else {
                    editedView.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Picasso.get()
                            .load(ImageUrlGenerator.getImageUrlInDpDefault(avatarUrl, 32, 32))
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .into(avatarView);
                } else {
                    avatarView.setImageDrawable(placeHolder);
                }
                if (businessAvatarView != null) {
                    if (!TextUtils.isEmpty(userAvatar)) {
                        AvatarDrawable drawable = LetterAvatarFactory.create(userName, 10, 10);
                        Picasso.get()
                                .load(ImageUrlGenerator.getImageUrlInDpDefault(userAvatar, 10, 10))
                                .placeholder(drawable)
                                .error(drawable)
                                .into(businessAvatarView);
                        businessAvatarView.setVisibility(VISIBLE);
                    } else {
                        businessAvatarView.setVisibility(INVISIBLE);
                    }
                }
                likeButton.setText(RelativeTimeFormats.formatCount(likes));
                dislikeButton.setText(RelativeTimeFormats.formatCount(dislikes));
                // The spam count is shown only to moderators, and only when it is above zero.
                if (user == null || !moderator || spamCount <= 0) {
                    spamCountView.setVisibility(GONE);
                } else {
                    spamCountView.setVisibility(VISIBLE);
                    spamCountView.setText(RelativeTimeFormats.formatCount(spamCount));
                }

                long likeCount = 0;
                long dislikeCount = 0;
                // Only one of liked or disliked is used; liked wins if both are set.
                if (liked) {
                    likeButton.showHighlighted();
                    dislikeButton.showNormal();
                    replyButton.showHighlighted();
                    moreButton.showNormal();
                    likeCount = 1;
                } else if (disliked) {
                    likeButton.showNormal();
                    dislikeButton.showHighlighted();
                    replyButton.showNormal();
                    moreButton.showHighlighted();
                    dislikeCount = 1;
                } else {
                    likeButton.showNormal();
                    dislikeButton.showNormal();
                    replyButton.showNormal();
                    moreButton.showNormal();
                }
                // A reaction by the viewer shows at least 1 even if the stored count has not
                // caught up. Example: liked with likes 0 shows 1.
                likeCount = Math.max(likeCount, likes);
                dislikeCount = Math.max(dislikeCount, dislikes);
                likeButton.setText(RelativeTimeFormats.formatCount(likeCount));
                dislikeButton.setText(RelativeTimeFormats.formatCount(dislikeCount));
                clearBackground();
                // Run again after binding, so the edit control is hidden whenever the flags are
                // zero or the context is disabled.
                updatePermissions();
            }
        }

    }

    private void showError() {
        hideAllViews();
        errorView.setVisibility(VISIBLE);
    }

    private void showLoading() {
        hideAllViews();
        errorView.setVisibility(INVISIBLE);
        avatarView.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Only acts once both the repository and the social controller are set. It offers the edit
     * control to logged-in, unsuspended users, and updatePermissions may then hide it again.
     */
    private void updateVisibility() {
        if (replyController != null && socialController != null) {
            if (socialController.isLoggedIn() && !socialController.isSuspended()) {
                editView.setVisibility(VISIBLE);
            } else {
                editView.setVisibility(INVISIBLE);
            }
            updatePermissions();
        }
    }

    private void updatePermissions() {
        if (socialController == null) {
            return;
        }
        computePermissions();
        // Only the author grants (0x110) set the 0x100 bit.
        isOwner = (permissionFlags & 0x100) != 0;
        // The edit control is offered only when the user may do something with this reply here.
        if (permissionFlags == 0 || !contextEnabled) {
            editView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Resets the flags and grants the first matching case. A personal reply viewed by its author
     * with no active business gets 0x110. Inside the active business that posted the reply, the
     * author gets 0x110 and other members get 0x10. App admins, or an active business that owns
     * the post, get 0x10. Every other logged-in, unsuspended viewer gets 1.
     */
    private void computePermissions() {
        permissionFlags = 0;
        if (!socialController.isLoggedIn() || socialController.isSuspended()) {
            return;
        }
        BusinessAccountInfo activeBusinessAccount = EverestBackend.getInstance().getActiveBusinessAccount();
        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        String uid = user.getUid();

        // No active business counts as an empty id, which the checks below treat as "acting as a
        // person".
        String businessId = activeBusinessAccount == null ? "" : activeBusinessAccount.getId();

        if (TextUtils.isEmpty(businessId) && TextUtils.isEmpty(this.businessId)) {
            if (TextUtils.equals(uid, userId)) {
                permissionFlags |= 0x110;
                return;
            }
        }
        if (!TextUtils.isEmpty(businessId) && TextUtils.equals(businessId, this.businessId)) {
            if (TextUtils.equals(uid, userId)) {
                permissionFlags |= 0x110;
                return;
            } else if (user.isBusinessMember(businessId)) {
                permissionFlags |= 0x10;
                return;
            }
        }

        if (user.isAppAdmin() ||
                (!TextUtils.isEmpty(businessId) && TextUtils.equals(businessId, postOwnerId))) {
            permissionFlags |= 0x10;
            return;
        }
        permissionFlags |= 1;
    }

    private void showContent() {
        avatarView.setVisibility(VISIBLE);
        if (businessAvatarView != null) {
            businessAvatarView.setVisibility(VISIBLE);
        }
        nameView.setVisibility(VISIBLE);
        editedView.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        likeButton.setVisibility(VISIBLE);
        dislikeButton.setVisibility(VISIBLE);
        spamCountView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * False for a null user; otherwise true for app admins and for members of the business whose
     * id equals the post owner id.
     */
    private boolean canModerate(EverestUser user) {
        return user != null && (user.isBusinessMember(postOwnerId) || user.isAppAdmin());
    }

    /**
     * A null reply means the load finished with nothing to show, and the whole view is hidden.
     */
    private void setPostLoadSuccess(Reply reply) {
        errorView.setVisibility(INVISIBLE);
        this.reply = reply;
        clearBackground();
        if (reply == null) {
            hide();
        } else {
            setVisibility(VISIBLE);
            showContent();
            bindReply(reply);
            bindViews();
        }
    }

    public void hide() {
        clearBackground();
        setVisibility(GONE);
    }

    public void unregisterListener() {
        // With self control off, the view never registered, so there is nothing to remove.
        if (replyController != null && selfControlEnabled) {
            replyController.getStatusReporter().removeObserver((Observer) this);
        }
    }

    public void clearBackground() {
        contentView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Data always wins: a resource carrying a reply is bound whatever its status. Without data,
     * LOADING shows the spinner, ERROR shows the error and arms the tap-to-retry, and any other
     * status hides the view. A null resource is treated as loading.
     */
    public void applyResource(Resource<Reply> resource) {
        if (resource == null) {
            showLoading();
            return;
        }
        errorState = false;
        if (resource.data == null) {
            if (resource.status == Status.LOADING) {
                showLoading();
            } else if (resource.status == Status.ERROR) {
                errorState = true;
                showError();
            } else {
                setPostLoadSuccess(null);
            }
        } else {
            setPostLoadSuccess(resource.data);
        }
    }

    public void setReplyIds(String postUri, String commentId, String replyId) {
        // Resolves post, then comment, then reply into a repository and hands it to
        // setReplyReference, which loads it when self control is on.
        setReplyReference(DatabaseManager.getInstance().getSocialNode(postUri).getCommentRef(commentId).replyHandle(replyId));
    }

    @Override
    public void onChanged(Resource<Reply> replyResource) {
        applyResource(replyResource);
    }

    @Override
    public void onClick(final View v) {
        // Taps are ignored until both collaborators are set, and also on the reply still being
        // posted.
        if (replyController == null || socialController == null) {
            return;
        }
        if ("placeholder_reply_id".equals(replyId)) {
            return;
        }
        if (v.equals(likeButton)) {
            if (!socialController.checkAccess("reply-view")) {
                return;
            }
            if (busy) {
                return;
            }
            // The flag is set before the request, and only the task's completion listener clears
            // it.
            busy = true;
            Task t;
            // The counts change before the server answers. Example: disliked with likes 3 and
            // dislikes 1; tapping like gives dislikes 0, likes 4 and liked true.
            if (liked) {
                liked = false;
                likes--;
                t = replyController.removeLike();
                AnalyticsTracker.INSTANCE.logReplyUnlike(replyId);
            } else {
                if (disliked) {
                    dislikes--;
                    disliked = false;
                }
                t = replyController.likeComment();
                AnalyticsTracker.INSTANCE.logReplyLike(replyId);
                liked = true;
                likes++;
            }
            bindViews();
            // This listener is activity-scoped, so Play services removes it when that activity
            // stops.
            t.addOnCompleteListener(socialController.getActivity(), new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    setBusy(ReplyView.this, false);
                }
            });
        } else if (v.equals(dislikeButton)) {
            if (!socialController.checkAccess("reply-view")) {
                return;
            }
            if (busy) {
                return;
            }
            busy = true;
            Task t;
            // Mirrors the like branch: undoing a dislike, or switching from liked to disliked,
            // adjusts both counts locally before the request.
            if (disliked) {
                disliked = false;
                dislikes--;
                t = replyController.removeDislike();
                AnalyticsTracker.INSTANCE.logReplyUndislike(replyId);
            } else {
                if (liked) {
                    likes--;
                    liked = false;
                }
                t = replyController.dislikeComment();
                AnalyticsTracker.INSTANCE.logReplyDislike(replyId);
                disliked = true;
                dislikes++;
            }
            bindViews();
            t.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    setBusy(ReplyView.this, false);
                }
            });
        } else if (v.equals(replyButton)) {
            BusinessAccountInfo activeBusinessAccount = EverestBackend.getInstance().getActiveBusinessAccount();
            String businessId;
            if (activeBusinessAccount == null) {
                EverestUser user = EverestBackend.getInstance().getCurrentUser();
                if (user != null) {
                    businessId = user.getUid();
                } else {
                    businessId = null;
                }
            } else {
                businessId = activeBusinessAccount.getId();
            }
            socialController.openReactionDetail(replyController.getReplyId());
        } else if (v.equals(moreButton)) {
        } else if (v.equals(avatarView) || v.equals(businessAvatarView)) {
            // An avatar tap opens the business profile when the reply belongs to a business, and
            // otherwise the author's profile.
            boolean business = !TextUtils.isEmpty(businessId);
            String userId = business ? businessId : this.userId;
            socialController.openUserProfile(userId, business);
        } else if (!v.equals(editView)) {
            if (busy) {
                return;
            }
            if (errorState) {
                replyController.loadReply();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Rebuilds the repository from the saved ids; with self control on, this starts a fresh
        // load instead of restoring the drawn content.
        setReplyIds(savedState.postUri, savedState.commentId, savedState.replyId);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only the ids are saved, and only when a repository is set.
        if (replyController == null) {
            // Without a repository, there are no ids to save, and the plain superclass state is
            // returned.
            return superState;
        }
        savedState.replyId = replyController.getReplyId();
        savedState.commentId = replyController.getCommentId();
        savedState.postUri = replyController.getPostUri();
        return savedState;
    }

    public void setContextEnabled(boolean contextEnabled) {
        this.contextEnabled = contextEnabled;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering edit mode sets busy, which blocks like, dislike and retry taps until edit mode
        // ends.
        if (!busy) busy = editMode;
        if (!editMode) {
            // Leaving edit mode lets the taps through again.
            busy = false;
            return;
        }
        editView.setOnDragListener(null);
    }

    public void setOnEditorListener(EditorListener editorListener) {
        this.editorListener = editorListener;
    }

    /**
     * With self control on, only the ids are taken, and the content comes from the repository
     * load; otherwise the given Reply is bound at once.
     */
    public void setReply(Reply reply) {
        if (selfControlEnabled) {
            setReplyIds(reply.getPostUri(), reply.getCommentId(), reply.getId());
        } else {
            setPostLoadSuccess(reply);
        }
    }

    public void setReplyReference(ReplyRepository controller) {
        // The old repository's observer is removed only when a different repository replaces it.
        if (replyController != null && replyController != controller) {
            unregisterListener();
        }
        replyController = controller;
        if (selfControlEnabled) {
            registerListener();
            replyController.loadReply();
        }
        updateVisibility();
    }

    public void setSelfControlEnabled(boolean selfControl) {
        this.selfControlEnabled = selfControl;
    }

    public void setSocialController(SocialCommentManager socialController) {
        this.socialController = socialController;
        if (selfControlEnabled) {
            registerListener();
        }
        updateVisibility();
    }

    /**
     * Holds the post URI, comment id and reply id across state saving; the read order in the
     * Parcel constructor must match the write order in writeToParcel.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public String replyId;
        public String commentId;
        public String postUri;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            replyId = in.readString();
            commentId = in.readString();
            postUri = in.readString();
        }

        @Override
        public String toString() {
            return replyId;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(replyId);
            out.writeString(commentId);
            out.writeString(postUri);
        }
    }
}
