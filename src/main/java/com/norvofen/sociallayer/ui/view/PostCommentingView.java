/*
 * Custom layout that shows a post's reactions and comments and lets the current user like,
 * dislike, write and edit comments. setSocialController supplies the activity-bound manager, view
 * model and lifecycle; setPostUrl then binds a PostDetailRepository for the URL, builds the
 * CommentsAdapter and loads post detail and the first comment page. Post detail arrives through
 * the repository cache, which this view observes and renders in handlePostState. A non-empty
 * pending comment id in the view model marks a comment under edit: send then edits that comment
 * instead of creating one, and the back key clears it. Lifecycle callbacks re-read the view model
 * on start and drop listeners on destroy.
 */
package com.norvofen.sociallayer.ui.view;

import listeners.ActionListener;
import listeners.EditorListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.postdetail.AvatarDrawable;
import app.postdetail.CommentType;
import app.postdetail.LetterAvatarFactory;
import app.postdetail.AccountSwitchSheet;
import app.postdetail.ReactOnCommentReplyResponse;

import text.DensityUtils;
import text.ListUtils;

import app.social.Strings;

import media.AppLog;
import media.ImageUrlGenerator;
import media.ResourceLookup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.AnalyticsTracker;
import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.DrawableRes;
import com.norvofen.everestdb.EventListener;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.IconColorRes;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.CounterAttributes;
import com.norvofen.everestdb.PostDetailRepository;
import com.norvofen.everestdb.Resource;
import com.norvofen.everestdb.ResourceIds;
import com.norvofen.everestdb.Status;
import com.norvofen.everestdb.StringIds;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.PostDetail;
import com.norvofen.sociallayer.SocialCommentManager;
import com.norvofen.sociallayer.adapter.AccountListAdapter;
import com.norvofen.sociallayer.adapter.CommentsAdapter;
import com.norvofen.sociallayer.adapter.SimpleCommentAdapter;
import com.norvofen.sociallayer.exception.AbusiveCommentException;
import com.squareup.picasso.Picasso;

/**
 * The view registers itself with each of these sources, so most public callbacks below are entry
 * points called from outside rather than by this class.
 */
public class PostCommentingView extends LinearLayoutCompat implements View.OnClickListener, EditorListener, Observer, EventListener,
        ActionListener, SwipeRefreshLayout.OnRefreshListener,
        LifecycleObserver, AccountListAdapter.OnAccountSelectedListener {
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Empty-state bar, shown when the post has no comments and hidden as soon as items exist or an
     * error is shown; tapping it focuses the input.
     */
    private View commentBar;

    private TextView titleView;

    private ReactionCounterView commentCounter;

    private ReactionCounterView likeCounter;

    private ReactionCounterView dislikeCounter;

    private StackRecyclerView likedUsersView;

    private IconTextView likeButton;

    private IconTextView dislikeButton;

    private ImageButton sendButton;

    private View menuAnchor;

    /**
     * Tappable retry prompt; visible after showError and hidden by showLoading and
     * onCommentsLoaded.
     */
    private TextView commentPrompt;

    private EditText commentInput;

    private ImageView userAvatar;

    private LinearLayoutManager layoutManager;

    private RecyclerView commentList;

    /**
     * Tinted fallback avatar shown when no user is signed in.
     */
    private Drawable defaultAvatar;

    private CommentsAdapter commentAdapter;

    /**
     * Activity-scoped view model obtained in setupSocialController; its pending comment id names
     * the comment being edited and is empty while composing a new one. It must be set through
     * setSocialController before the methods that read it run.
     */
    private ReactOnCommentReplyResponse viewModel;
    /**
     * Repository for the post at postUrl, replaced on every setPostUrl call; its cache is the data
     * this view observes.
     */
    private PostDetailRepository postController;

    /**
     * Set while a like or dislike task runs; further taps on either button are ignored until that
     * task completes.
     */
    private boolean actionInProgress = false;
    /**
     * Local mirror of the user's reaction, reset from post detail in setPostLoadSuccess and
     * toggled on click before the server answers.
     */
    private boolean disliked;
    private boolean liked;

    private String postUrl;
    /**
     * Read once in initView; while it is true, focusCommentInput never gives the input focus.
     */
    private boolean userSuspended;
    private SocialCommentManager socialController;
    private SimpleCommentAdapter likedUsersAdapter;

    public PostCommentingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCommentingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    // Accessors for the comment listeners in this package
    static ReactOnCommentReplyResponse getViewModel(PostCommentingView view) {
        return view.viewModel;
    }

    static SocialCommentManager getSocialController(PostCommentingView view) {
        return view.socialController;
    }

    static EditText getCommentInput(PostCommentingView view) {
        return view.commentInput;
    }

    /**
     * Scrolls synchronously, because CommentScrollRunnable already runs from the view's message
     * queue.
     */
    static void scrollToComment(PostCommentingView view, String commentId) {
        view.scrollToCommentNow(commentId);
    }

    private void showCommentBar() {
        commentBar.setVisibility(VISIBLE);
    }

    private void unobserveComments() {
        if (postController != null) {
            postController.getCache().removeObserver(this);
        }
    }

    /**
     * Collapses each run of newlines into one and each run of spaces into one, then trims. For
     * example "a", three newlines, "b", three spaces, "c" and a trailing space become "a", one
     * newline, "b c". Null or empty input gives an empty string, which the send path treats as
     * nothing to post.
     */
    private String normalizeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replaceAll("(\\n)+", "\n")
                .replaceAll(" +", " ")
                .trim();
    }

    private void hideCommentBar() {
        commentBar.setVisibility(INVISIBLE);
    }

    /**
     * Reads the layout id from the styled attributes, falling back to the default commenting
     * layout, and recycles the TypedArray before inflating into this view. Every findViewById
     * below depends on the inflated layout containing those ids.
     */
    private void initView(Context context, AttributeSet attributeSet, int defStyle) {
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, CounterAttributes.STYLEABLE, defStyle, 0);
        int layoutId = attrs.getResourceId(CounterAttributes.LAYOUT, LayoutIds2.postCommentingView);
        attrs.recycle();
        inflate(context, layoutId, this);
        commentList = findViewById(ResourceIds.commentList);
        titleView = findViewById(ResourceIds.title);
        commentCounter = findViewById(ResourceIds.commentCount);
        likeCounter = findViewById(ResourceIds.likeCount);
        dislikeCounter = findViewById(ResourceIds.dislikeCount);
        likedUsersView = findViewById(ResourceIds.likedUsers);
        likeButton = findViewById(ResourceIds.likeButton);
        dislikeButton = findViewById(ResourceIds.dislikeButton);
        commentInput = findViewById(ResourceIds.commentInput);
        sendButton = findViewById(ResourceIds.sendButton);
        userAvatar = findViewById(ResourceIds.userAvatar);
        menuAnchor = findViewById(ResourceIds.menuAnchor);
        commentBar = findViewById(ResourceIds.commentBar);
        swipeRefresh = findViewById(ResourceIds.swipeRefresh);
        commentPrompt = findViewById(ResourceIds.commentPrompt);
        commentPrompt.setText(Strings.getResourceString(getContext(), StringIds.commentPrompt));
        commentPrompt.setOnClickListener(this::onCommentPromptClick);

        TextView likesLabel = findViewById(ResourceIds.likesLabel);
        TextView dislikesLabel = findViewById(ResourceIds.dislikesLabel);
        likesLabel.setText(Strings.getResourceString(getContext(), StringIds.likes));
        dislikesLabel.setText(Strings.getResourceString(getContext(), StringIds.dislikes));

        commentInput.setHint(Strings.getResourceString(getContext(), StringIds.commentHint));
        likeButton.setNormalText(Strings.passThrough(getContext().getString(StringIds.likeNormal)));
        likeButton.setHighlightText(Strings.passThrough(getContext().getString(StringIds.likeHighlighted)));
        dislikeButton.setNormalText(Strings.passThrough(getContext().getString(StringIds.dislikeNormal)));
        dislikeButton.setHighlightText(Strings.passThrough(getContext().getString(StringIds.dislikeHighlighted)));

        commentInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));

        swipeRefresh.setOnRefreshListener(this);
        // mutate gives this view its own drawable state, so tinting does not change other users of
        // the same avatar resource.
        defaultAvatar = DrawableCompat.wrap(ContextCompat.getDrawable(context, DrawableRes.DEFAULT_AVATAR).mutate());
        DrawableCompat.setTint(defaultAvatar, -11178375);

        // Layout manager whose smooth scroll uses a faster custom scroller, with predictive item
        // animations turned off.
        layoutManager = new LinearLayoutManager(getContext()) {

            // smooth scroll with a custom scroll speed
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

                //We return a new instance of LinearSmoothScroller.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return scrollVectorFor(targetPosition);
                    }

                    // 10 milliseconds to scroll one inch
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel. At 160 dpi this is 0.0625 ms, so 160 pixels (one
                        // inch) take 10 ms, and the per-inch time is the same on every density.
                        return 10f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

            // Inside the anonymous scroller, a direct call to computeScrollVectorForPosition would
            // resolve to the scroller's own override and recurse; this helper reaches the layout
            // manager's implementation instead.
            PointF scrollVectorFor(int position) {
                return computeScrollVectorForPosition(position);
            }

            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }

        };
        // Must run after layoutManager is assigned, because initRecyclerView installs it on the
        // list.
        initRecyclerView();

        // Suspension is captured once at construction; later calls do not re-read it.
        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        userSuspended = user != null && user.isSuspended();

        likedUsersAdapter = new SimpleCommentAdapter();
        likedUsersAdapter.setListener(this);

        likedUsersView.setAdapter(likedUsersAdapter);
        commentInput.setOnClickListener(this);
        commentBar.setOnClickListener(this);
        userAvatar.setOnClickListener(this);
        dislikeCounter.setOnClickListener(this);
        likeCounter.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        dislikeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Shows the current user's avatar, or the active business account's, in the input row.
        updateUserAccount();
    }

    private void enableCommentPrompt() {
        commentPrompt.setEnabled(true);
        onRefresh();
    }

    /**
     * Debounces the retry prompt: it is disabled at once, and 500 ms later enableCommentPrompt
     * re-enables it and runs onRefresh. Taps within that window hit a disabled view and are
     * ignored.
     */
    private void onCommentPromptClick(View v) {
        commentPrompt.setEnabled(false);
        postDelayed(this::enableCommentPrompt, 500);

    }

    /**
     * Only the Done action is handled, by hiding the soft keyboard and consuming the event; any
     * other action returns false so default handling proceeds.
     */
    private static boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    /**
     * Needs both collaborators, because the cache is observed with the controller's lifecycle
     * owner; it is called from both setPostUrl and setSocialController.
     */
    private void observeSocialUpdates() {
        if (postController != null && socialController != null) {
            postController.getCache().observe(socialController.getLifecycleOwner(), this);
        }
    }

    /**
     * A null user shows the tinted default avatar. Otherwise an active business account overrides
     * the user's photo and name. A 32 dp letter avatar built from the name is shown directly when
     * there is no photo URL, or serves as placeholder and error image while Picasso loads the
     * photo at 36 by 36 dp.
     */
    private void setCurrentUserAccount(EverestUser user) {
        if (user == null) {
            userAvatar.setImageDrawable(defaultAvatar);
        } else {
            String photoUrl;
            String displayName;
            BusinessAccountInfo activeBusinessAccount = EverestBackend.getInstance().getActiveBusinessAccount();
            if (activeBusinessAccount == null) {
                photoUrl = user.getPhotoUrl();
                displayName = user.getDisplayName();
            } else {
                photoUrl = activeBusinessAccount.getLogo();
                displayName = activeBusinessAccount.getName();
            }
            int avatarSize = (int) DensityUtils.dpToPx(getContext(), 32);
            AvatarDrawable letterAvatar = LetterAvatarFactory.create(displayName, avatarSize, avatarSize);

            if (TextUtils.isEmpty(photoUrl)) {
                userAvatar.setImageDrawable(letterAvatar);
            } else {
                AppLog.debug("PostCommentingView", "Loading user image");
                Picasso.get()
                        .load(ImageUrlGenerator.getImageUrlInDpDefault(photoUrl, 36, 36))
                        .placeholder(letterAvatar)
                        .error(letterAvatar)
                        .into(userAvatar);
            }

        }
    }

    /**
     * Renders post detail and treats null as a fresh PostDetail. The liked and disliked flags are
     * recomputed here, and liked takes priority when both are set.
     */
    private void setPostLoadSuccess(PostDetail postDetail) {
        if (postDetail == null) {
            postDetail = new PostDetail();
        }
        long selfLike = 0;
        long selfDislike = 0;
        liked = false;
        disliked = false;
        if (postDetail.isLiked()) {
            selfLike = 1;
            liked = true;
            likeButton.showHighlighted();
            dislikeButton.showNormal();
        } else if (postDetail.isDisliked()) {
            selfDislike = 1;
            disliked = true;
            likeButton.showNormal();
            dislikeButton.showHighlighted();
        } else {
            likeButton.showNormal();
            dislikeButton.showNormal();
        }
        // A count is at least 1 when the user's own reaction is set, so a server like count of 0
        // still shows 1 after the user liked. The comment count is clamped at 0.
        long like = Math.max(selfLike, postDetail.getLikes());
        long dislike = Math.max(selfDislike, postDetail.getDislikes());
        long totalComments = Math.max(0, postDetail.getTotalComments());

        likeCounter.setCount(like);
        dislikeCounter.setCount(dislike);
        commentCounter.setCount(totalComments);

        // Liked-user avatars show only for a non-empty list; otherwise the row is removed from the
        // layout.
        if (!ListUtils.isEmpty(postDetail.getLikedUsers())) {
            likedUsersView.setVisibility(VISIBLE);
            likedUsersAdapter.setAccounts(postDetail.getLikedUsers());
        } else {
            likedUsersView.setVisibility(GONE);
        }
        // An empty title leaves the previously shown title unchanged.
        String title = postDetail.getMetadata().getTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Derives the pagination footer from a page token. END and HIDE remove the footer, an empty
     * token offers to load comments, and any other token offers to load more. HIDE is passed by
     * this view itself whenever the footer must disappear during loading or on error.
     */
    private void setupPaginationView(String pageToken) {
        if ("END".equals(pageToken) || "HIDE".equals(pageToken)) {
            commentAdapter.clearPendingPost();
        } else if (pageToken.equals("")) {
            commentAdapter.showPendingText(Strings.getResourceString(getContext(), StringIds.loadComments));
        } else {
            commentAdapter.showPendingText(Strings.getResourceString(getContext(), StringIds.loadMoreComments));
        }
    }

    /**
     * Deferred to the list's message queue so the adapter can bind the new comment before its
     * position is looked up. A position of -1 means the comment is not listed and nothing scrolls;
     * offset 0 puts the comment at the top.
     */
    private void scrollToCommentPosted(String commentId) {
        commentList.post(new Runnable() {
            @Override
            public void run() {
                int commentPosition = commentAdapter.indexOfComment(commentId);
                if (commentPosition != -1) {
                    layoutManager.scrollToPositionWithOffset(commentPosition, 0);
                }
            }
        });

    }

    private void scrollToCommentNow(String commentId) {
        int commentPosition = commentAdapter.indexOfComment(commentId);
        if (commentPosition != -1) {
            layoutManager.scrollToPositionWithOffset(commentPosition, 0);
        }
    }

    /**
     * Loading state: the spinner shows and the retry prompt hides until onCommentsLoaded or
     * showError ends it.
     */
    private void showLoading() {
        swipeRefresh.setRefreshing(true);
        commentPrompt.setVisibility(GONE);
    }

    /**
     * Built only when both the repository and the social controller are set. swapAdapter with true
     * discards the old adapter's view holders. The new adapter is seeded with the pending comment
     * id so a comment under edit can be marked.
     */
    private void initCommentAdapter() {
        if (postController != null && socialController != null) {
            commentAdapter = new CommentsAdapter(socialController, postController, this) {
                @Override
                public void onItemsChanged(int itemCount) {
                    setupPaginationView(postController.getPageToken());
                    if (itemCount > 0) {
                        hideCommentBar();
                    }
                }

                @Override
                public void onNoComments() {
                    // The empty-state bar appears only while the retry prompt is hidden, so it
                    // never covers the error state.
                    if (commentPrompt.getVisibility() == GONE) {
                        setupPaginationView("HIDE");
                        showCommentBar();
                    }
                }

                @Override
                public void onLoadError(Exception e) {
                    showError();
                    setupPaginationView("HIDE");
                }
            };
            commentAdapter.setCurrentUserId(viewModel.getPendingCommentId());
            commentAdapter.setActionListener(this);
            commentList.swapAdapter(commentAdapter, true);
        }
    }

    private void initRecyclerView() {
        commentList.setLayoutManager(layoutManager);
        CommentType divider = new CommentType(getContext(), LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableRes.DIVIDER);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, ResourceLookup.resolveColor(getContext(), IconColorRes.TINT));
            divider.setDrawable(drawable);
            commentList.addItemDecoration(divider);
        }
        // With no item animator, list updates apply without animation.
        commentList.setItemAnimator(null);
    }

    /**
     * Opens reaction detail for the bound post's URL; both controllers must already be set.
     */
    public void showReactionDetail() {
        String userId;
        BusinessAccountInfo activeBusinessAccount = EverestBackend.getInstance().getActiveBusinessAccount();
        if (activeBusinessAccount == null) {
            EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
            userId = currentUser != null ? currentUser.getUid() : null;
        } else {
            userId = activeBusinessAccount.getId();
        }
        socialController.openReactionDetail(postController.getPostUrl());
    }

    /**
     * On the owner's destroy, removes this view's account listener and its observer on the owner's
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroySocialController() {
        detachController();
        if (socialController != null) {
            socialController.getLifecycleOwner().getLifecycle().removeObserver(this);
        }
    }

    // back key clears the pending reply before the IME consumes it
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A back press with a pending comment id starts tracking and is consumed. The matching
            // release, if not cancelled, clears the pending comment and is consumed too. Repeats,
            // untracked releases and presses with no pending id fall through to the default.
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getRepeatCount() == 0) {
                    if (!TextUtils.isEmpty(viewModel.getPendingCommentId())) {
                        state.startTracking(event, this);
                        return true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()
                        && state.isTracking(event)
                        && clearPendingComment()) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void onRefresh() {
        // An empty page token means no comment page has loaded yet, so a pull to refresh runs the
        // full retry chain instead of reloading comments.
        if (TextUtils.isEmpty(postController.getPageToken())) {
            onRetry();
            return;
        }
        showLoading();
        // The footer stays hidden during the reload; the task result then selects onCommentsLoaded
        // or showError to end the spinner.
        setupPaginationView("HIDE");
        postController.reloadComments()
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            showError();
                        } else {
                            onCommentsLoaded();
                        }
                        return null;
                    }
                });
    }

    public void detachController() {
        if (socialController == null) return;
        socialController.removeAccountListener(this);
    }

    @Override
    public void onRetry() {
        // Full reload: scrolls to the top, pauses adapter sync, then chains remote fetch, post
        // detail load and the first comment page.
        commentList.scrollToPosition(0);
        showLoading();
        commentAdapter.stopSync();
        setupPaginationView("HIDE");
        postController.fetchRemoteDetail()
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(@NonNull Task<Void> task) {
                        return postController.loadPostDetail();
                    }
                })
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(@NonNull Task<Void> task) {
                        return postController.loadComments("");
                    }
                })
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(@NonNull Task<Void> task) {
                        // Sync resumes on every outcome, matching the stopSync above.
                        commentAdapter.startSync();
                        if (task.isSuccessful()) {
                            onCommentsLoaded();
                        } else {
                            showError();
                        }
                        return null;
                    }
                });
    }

    /**
     * The request is forced to false for a suspended user, so that path only clears focus and
     * hides the keyboard.
     */
    public void focusCommentInput(boolean focus) {
        focus = !userSuspended && focus;
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus) {
            commentInput.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } else {
            commentInput.clearFocus();
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onAccountSelected(String userId) {
        showReactionDetail();
    }

    /**
     * Returns true only if a pending comment existed, and dispatchKeyEventPreIme uses this to
     * decide whether to consume the back key. The adapter marker, keyboard, input text and focus
     * are all reset.
     */
    public boolean clearPendingComment() {
        if (!TextUtils.isEmpty(viewModel.getPendingCommentId())) {
            viewModel.setPendingCommentId("");
            commentAdapter.setCurrentUserId("");
            socialController.hideKeyboard();
            commentInput.setText("");
            commentInput.clearFocus();
            return true;
        }
        return false;
    }

    public void onCommentsLoaded() {
        swipeRefresh.setRefreshing(false);
        commentPrompt.setVisibility(GONE);
    }

    @Override
    public void onEvent(String eventName) {
        updateUserAccount();
        if (!TextUtils.isEmpty(viewModel.getPendingCommentId())) {
            commentInput.setText("");
            viewModel.setPendingCommentId("");
        }
        commentAdapter.setCurrentUserId("");
        commentAdapter.stopSync();
        setPostUrl(postUrl);
    }

    @Override
    public void onChanged(Object t) {
        handlePostState((Resource<PostDetail>) t);

    }

    @Override
    public void onClick(View view) {
        if (view.equals(likeButton)) {
            // The access check comes first, so a denied user never sets the in-progress flag.
            if (!socialController.checkAccess("post-detail")) {
                return;
            }
            if (actionInProgress) {
                return;
            }
            actionInProgress = true;
            Task likeTask;
            // When liked, this unlikes. Otherwise a like also clears a local dislike: liked false
            // and disliked true becomes liked true and disliked false once like() is requested.
            // The flag flips before the task finishes.
            if (liked) {
                likeTask = postController.unlike();
                AnalyticsTracker.INSTANCE.logPostLikeAlt(postUrl);
            } else {
                if (disliked) {
                    disliked = false;
                }
                likeTask = postController.like();
                AnalyticsTracker.INSTANCE.logPostLike(postUrl);
            }
            liked = !liked;
            // The in-progress flag clears on completion whatever the result; the local flags
            // change again only when setPostLoadSuccess next renders post detail.
            likeTask.addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> task) {
                    actionInProgress = false;
                }
            });
        } else if (view.equals(dislikeButton)) {
            if (!socialController.checkAccess("post-detail")) {
                return;
            }
            if (actionInProgress) {
                return;
            }
            actionInProgress = true;
            Task<Void> dislikeTask;
            // Mirrors the like branch: undislike when disliked, otherwise dislike and clear a
            // local like.
            if (disliked) {
                dislikeTask = postController.undislike();
                AnalyticsTracker.INSTANCE.logPostDislikeAlt(postUrl);
            } else {
                if (liked) {
                    liked = false;
                }
                dislikeTask = postController.dislike();
                AnalyticsTracker.INSTANCE.logPostDislike(postUrl);
            }
            disliked = !disliked;
            dislikeTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    actionInProgress = false;
                }
            });
        } else if (view.equals(likeCounter)) {
            showReactionDetail();

        } else if (view.equals(dislikeCounter)) {

        } else if (view.equals(sendButton)) {
            if (!socialController.checkAccess("post-detail")) {
                return;
            }
            // Text is normalized first. Whitespace-only input becomes empty and nothing is sent,
            // though the keyboard is still hidden.
            String text = normalizeText(commentInput.getText().toString());
            socialController.hideKeyboard();
            if (TextUtils.isEmpty(text)) {
                return;
            }

            // Pull-to-refresh stays disabled until the submit task completes;
            // setupSocialController also re-enables it on start.
            swipeRefresh.setEnabled(false);
            String currentCommentId = viewModel.getPendingCommentId();
            Task submitTask;
            // A non-empty pending id means the user is editing that comment, so the text replaces
            // it instead of creating a new comment.
            if (!TextUtils.isEmpty(currentCommentId)) {
                submitTask = postController.getCommentRef(currentCommentId).editComment(text, "TEXT").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        commentAdapter.setCurrentUserId("");
                    }
                }).addOnFailureListener(socialController.getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On an abusive-comment rejection, shows the dialog, puts the text back,
                        // and reopens the edited comment.
                        if (e instanceof AbusiveCommentException) {
                            socialController.showConfirmDialog(false);
                            commentInput.setText(text);
                            loadCommentAfterPost(currentCommentId);
                        }
                    }
                });
                AnalyticsTracker.INSTANCE.logCommentEdit(currentCommentId);
                // The pending id is cleared right away; after an abusive rejection,
                // loadCommentAfterPost re-fetches the comment and CommentAddedListener sets the id
                // again.
                viewModel.setPendingCommentId("");
            } else {
                submitTask = postController.createComment().createNewComment(text, "TEXT")
                        .addOnSuccessListener(socialController.getActivity(), new OnSuccessListener<Comment>() {
                            public void handleComment(Comment comment) {
                                // After a successful post, scrolls so the new comment sits at the
                                // top of the list once it is bound.
                                scrollToCommentPosted(comment.getId());
                            }

                            @Override
                            public void onSuccess(Comment comment) {
                                handleComment(comment);
                            }
                        }
                ).addOnFailureListener(socialController.getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // An abusive-comment rejection shows the dialog and restores the submitted
                        // text; other failures leave the input empty.
                        if (e instanceof AbusiveCommentException) {
                            socialController.showConfirmDialog(false);
                            commentInput.setText(text);
                        }
                    }
                });
                AnalyticsTracker.INSTANCE.logPostComment(postUrl);
            }
            submitTask.addOnCompleteListener(socialController.getActivity(), new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    swipeRefresh.setEnabled(true);
                }
            });
            socialController.hideKeyboard();
            // The input is cleared immediately, before the task resolves; the failure listeners
            // above put the text back when needed.
            commentInput.setText("");
        } else if (view.equals(commentBar)) {
            if (!socialController.checkAccess("post-detail")) {
                return;
            }
            focusCommentInput(true);
        } else if (view.equals(userAvatar)) {
            // Signed-in users get the account switch sheet anchored on menuAnchor; others are sent
            // to login.
            if (socialController.isLoggedIn()) {
                new AccountSwitchSheet(socialController.getActivity(), menuAnchor).show();
            } else {
                if (socialController != null) socialController.openLogin("post-detail");
            }
        }
    }

    /**
     * A null resource, or a LOADING one without data, shows the spinner. ERROR without data shows
     * the retry prompt, and any other status without data renders an empty PostDetail. When data
     * is present it is rendered whatever the status.
     */
    public void handlePostState(Resource<PostDetail> state) {
        if (state == null) {
            showLoading();
        } else if (state.data == null) {
            if (state.status == Status.LOADING) {
                showLoading();
            } else if (state.status == Status.ERROR) {
                showError();
            } else {
                setPostLoadSuccess(null);
            }
        } else {
            setPostLoadSuccess(state.data);
        }
    }

    /**
     * Marks the comment in the adapter first, then fetches its server copy; CommentAddedListener
     * turns it back into the pending edit with its text in the input.
     */
    public void loadCommentAfterPost(String commentId) {
        commentAdapter.setCurrentUserId(commentId);
        postController.getCommentRef(commentId).getServerComment()
                .addOnSuccessListener(socialController.getActivity(), new CommentAddedListener(this, commentId));
    }

    /**
     * With no cached value the status defaults to ERROR, so detail is loaded; a cached LOADING
     * state skips the call so loads do not overlap.
     */
    public void refreshIfNotLoading() {
        Status status = Status.ERROR;
        if (postController != null && postController.getCache().getValue() != null) {
            status = (postController.getCache().getValue()).status;
        }
        if (postController != null && status != Status.LOADING) {
            postController.loadPostDetail();
        }
    }

    /**
     * Stops observing the previous repository's cache before switching, so updates for the old
     * post no longer reach this view.
     */
    public void setPostUrl(String url) {
        postUrl = url;
        if (postController != null) {
            unobserveComments();
        }
        postController = DatabaseManager.getInstance().getSocialNode(url);
        observeSocialUpdates();

        showLoading();
        postController.loadPostDetail();

        // This is where the adapter is first built when setSocialController ran earlier;
        // setupPaginationView below uses it immediately.
        initCommentAdapter();
        // The footer hides while the first page refreshes; the adapter's onItemsChanged later
        // restores it from the page token.
        setupPaginationView("HIDE");

        postController.refreshFirstPage().continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                    showError();
                } else {
                    onCommentsLoaded();
                }
                return null;
            }
        });
    }

    /**
     * Unhooks the previous controller's account listener, cache observation and lifecycle
     * observer, then wires the new one. setupSocialController runs before initCommentAdapter
     * because the adapter is seeded with the view model's pending comment id.
     */
    public void setSocialController(SocialCommentManager newSocialController) {
        if (socialController != null) {
            detachController();
            unobserveComments();
            socialController.getLifecycleOwner().getLifecycle().removeObserver(this);
        }
        socialController = newSocialController;
        setupSocialController();
        // Adding an observer to an already started lifecycle also delivers ON_START, so
        // setupSocialController can run a second time here.
        socialController.getLifecycleOwner().getLifecycle().addObserver(this);
        socialController.addAccountListener(this);
        observeSocialUpdates();
        initCommentAdapter();
    }

    /**
     * Null or empty hides the title row entirely.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Runs on each ON_START and from setSocialController. It re-reads the activity's view model,
     * scrolls to the pending comment if it is listed, and re-enables the pull-to-refresh that a
     * send may have disabled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void setupSocialController() {
        if (socialController == null) return;
        viewModel = ViewModelProviders.of(socialController.getActivity()).get(ReactOnCommentReplyResponse.class);
        scrollToCommentPosted(viewModel.getPendingCommentId());
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }
    }

    public void updateUserAccount() {
        EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
        setCurrentUserAccount(currentUser);
    }

    /**
     * Error state: hides the empty-state bar, stops the spinner and shows the retry prompt, whose
     * tap triggers a refresh.
     */
    public void showError() {
        hideCommentBar();
        swipeRefresh.setRefreshing(false);
        commentPrompt.setVisibility(VISIBLE);
    }
}
