/*
 * A pull-to-refresh view that shows one comment with its replies and an input bar that posts a new
 * reply or edits the comment or one of its replies. setSocialController binds the controller,
 * fetches the activity-scoped view model and registers for account events. setCommentReference
 * then loads the comment, observes its status and builds the adapter, so the controller must be
 * set first because setCommentReference reads its lifecycle owner. The editing id held in the view
 * model is shared state: it decides whether send edits or creates, which row the adapter marks,
 * where to scroll, and whether back leaves edit mode.
 */
package com.norvofen.sociallayer.ui.view;

import listeners.CommentActionListener;
import listeners.EditorListener;
import listeners.ItemDeleteListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.postdetail.AccountSwitchSheet;
import app.postdetail.AvatarDrawable;
import app.postdetail.LetterAvatarFactory;
import app.postdetail.ReactOnCommentReplyResponse;

import text.DensityUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.AnalyticsTracker;
import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EventListener;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.Resource;
import com.norvofen.everestdb.StringIds;
import com.norvofen.everestdb.Status;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.libraries.socialfeeds.R;
import com.norvofen.sociallayer.SocialCommentManager;
import com.norvofen.sociallayer.adapter.CommentRepliesAdapter;
import com.norvofen.sociallayer.exception.AbusiveCommentException;
import com.norvofen.sociallayer.exception.AbusiveReplyException;
import com.squareup.picasso.Picasso;

import media.AppLog;
import media.ImageUrlGenerator;

import app.social.Strings;

/**
 * The same instance serves as click handler, adapter listener and callback, account event
 * listener, refresh listener, lifecycle observer and status observer, so most of its behaviour
 * arrives through these interface methods.
 */
public class CommentDetailView extends LinearLayout implements View.OnClickListener,
        EditorListener, LifecycleObserver, EventListener, ItemDeleteListener,
        CommentActionListener, SwipeRefreshLayout.OnRefreshListener, Observer {
    private RecyclerView recyclerView;
    private EditText commentInput;
    /**
     * The repository of the comment on screen; when a different instance replaces it, the status
     * observer on the old one is removed first.
     */
    private CommentRepository commentReference;
    private ImageView userImage;
    /**
     * Used only as the anchor for the account switch sheet opened from the avatar.
     */
    private View anchorView;
    private ImageButton sendButton;
    private SocialCommentManager socialController;
    /**
     * Hidden by showError and by onRepliesCounted when replies exist, and shown by showContent; a
     * click on it opens the keyboard to write a reply.
     */
    private View paginationView;
    private ItemDeleteListener deleteListener;
    private SwipeRefreshLayout refreshLayout;
    private TextView errorView;
    private LinearLayoutManager layoutManager;
    private CommentRepliesAdapter adapter;
    /**
     * Activity-scoped, so the editing id survives recreation of this view; an empty or null id
     * means nothing is being edited.
     */
    private ReactOnCommentReplyResponse viewModel;

    private Drawable placeholderDrawable;

    /**
     * Delegates with a default style attribute of 0, so initView runs for either constructor.
     */
    public CommentDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void hidePaginationView() {
        paginationView.setVisibility(View.GONE);
    }

    /**
     * Inflates the layout into this view and wires the listeners; it runs before any controller or
     * repository exists, so nothing here touches the adapter or view model.
     */
    private void initView(Context context) {
        View rootView = inflate(context, R.layout.cl_comments_detail_view, this);
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_default_avatar);

        errorView = rootView.findViewById(R.id.error_view);

        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.comment_items);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        paginationView = rootView.findViewById(R.id.replies_linear_layout);
        refreshLayout.setOnRefreshListener(this);
        // Must come after errorView and refreshLayout are assigned, because hideLoading touches
        // both; it starts the view with no spinner and no error.
        hideLoading();

        paginationView.setOnClickListener(this);
        commentInput = rootView.findViewById(R.id.overlay_edit_text);

        userImage = rootView.findViewById(R.id.user_image);
        userImage.setOnClickListener(this);

        sendButton = rootView.findViewById(R.id.edit_text_send_button);
        sendButton.setOnClickListener(this);
        anchorView = rootView.findViewById(R.id.date_time);
    }

    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * A null id or the comment's own id scrolls to the top; any other id is treated as a reply id.
     * With no repository yet there is nothing to scroll to.
     */
    private void scrollToCommentOrReset(String commentId) {
        if (commentReference == null) {
            return;
        }
        if (commentReference.getCommentId().equals(commentId) || commentId == null) {
            scrollToTop();
        } else {
            scrollToCommentId(commentId);
        }
    }

    /**
     * Posted so the lookup runs after pending layout, reading the adapter current at that time. A
     * reply index of 2 scrolls to position 3, one past the index, since the top position holds the
     * comment itself; -1 means the id is not in the adapter and nothing scrolls.
     */
    private void scrollToCommentId(String commentId) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int itemIndex = adapter.indexOfReply(commentId);
                if (itemIndex != -1) {
                    layoutManager.scrollToPositionWithOffset(itemIndex + 1, 0);
                }
            }
        });

    }

    private void showLoading() {
        errorView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
    }

    /**
     * Needs both the repository and the controller, so whichever of setSocialController or
     * setCommentReference runs it first returns early and the later call builds the adapter.
     */
    private void setupAdapter() {
        if (commentReference == null || socialController == null) return;
        // Create the adapter to convert the array to views
        adapter = new CommentRepliesAdapter(socialController, commentReference, this, this) {
            @Override
            public void onRepliesCounted(int repliesCount) {
                // Refreshes the reply footer from the current page token first; when at least one
                // reply was counted the pagination view is then hidden.
                setupPaginationView(commentReference.getPageToken());
                if (repliesCount > 0) {
                    hidePaginationView();
                }
            }

            @Override
            public void onEmptyState() {
                // Only acts while no error is shown, so an empty result never hides an error the
                // user can see.
                if (errorView.getVisibility() == GONE) {
                    setupPaginationView("HIDE");
                    showContent();
                }
            }

            @Override
            public void showError(Exception e) {
                CommentDetailView.this.showError();
                setupPaginationView("HIDE");
            }
        };
        adapter.setCallback(this);
        // Restores the marked row from the view model so an edit in progress survives rebuilding
        // the adapter.
        adapter.setEditingReply(viewModel.getEditingReplyId());
        // Attach the adapter to the RecyclerView
        recyclerView.swapAdapter(adapter, true);
        // Returns to the item being edited, or to the top when nothing is being edited.
        scrollToCommentOrReset(viewModel.getEditingReplyId());
    }

    private void showContent() {
        refreshLayout.setRefreshing(false);
        paginationView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        errorView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Enters edit mode for the comment or one reply: the adapter marks the row at once, then the
     * stored content is loaded and, on success, the id is saved, the input is focused, the
     * keyboard toggled and the text filled in. Needs the adapter and repository to be set. Success
     * listeners bound to the activity are dropped when it stops.
     */
    public void loadCommentById(String commentId) {
        adapter.setEditingReply(commentId);
        // TextUtils.equals accepts null on either side; a match with the comment's own id selects
        // the comment branch, any other id is taken as a reply.
        if (TextUtils.equals(commentId, commentReference.getCommentId())) { // comment
            commentReference.loadCommentDetail()
                    .addOnSuccessListener(socialController.getActivity(), new OnSuccessListener<Comment>() {
                        @Override
                        public void onSuccess(Comment values) {
                            viewModel.setEditingReplyId(commentId);
                            commentInput.requestFocus();
                            socialController.toggleKeyboard();
                            commentInput.setText(values.getContent());
                            // The scroll is posted so it runs after the current work on the main
                            // thread, including the text change and keyboard toggle.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToCommentOrReset(commentId);
                                }
                            });
                        }
                    });
        } else { // reply
            commentReference.replyHandle(commentId).loadReply().addOnSuccessListener(socialController.getActivity(), new OnSuccessListener<Reply>() {
                @Override
                public void onSuccess(Reply value) {
                    viewModel.setEditingReplyId(commentId);
                    commentInput.requestFocus();
                    socialController.toggleKeyboard();
                    commentInput.setText(value.getContent());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToCommentOrReset(commentId);
                        }
                    });
                }
            });
        }
    }

    /**
     * Resolves the repository through the DatabaseManager singleton and hands it to
     * setCommentReference, so the same preconditions hold.
     */
    public void setCommentReferenceByIds(String nodeId, String commentId) {
        setCommentReference(DatabaseManager.getInstance()
                .getSocialNode(nodeId)
                .getCommentRef(commentId));
    }

    public void refreshCurrentUserAccount() {
        EverestUser user = EverestBackend.getInstance().getCurrentUser();
        setupCurrentUserAccount(user);
    }

    /**
     * With no user the plain placeholder is shown. Otherwise an active business account's logo and
     * name replace the user's photo and display name, and a 36 dp letter avatar built from that
     * name is used directly when there is no image URL, and as placeholder and error image while
     * Picasso loads one.
     */
    private void setupCurrentUserAccount(EverestUser userAccountInfo) {
        String imageUrl;
        String name;
        if (userAccountInfo == null) {
            userImage.setImageDrawable(placeholderDrawable);
        } else {
            BusinessAccountInfo businessAccountInfo = EverestBackend.getInstance().getActiveBusinessAccount();
            if (businessAccountInfo == null) {
                imageUrl = userAccountInfo.getPhotoUrl();
                name = userAccountInfo.getDisplayName();
            } else {
                imageUrl = businessAccountInfo.getLogo();
                name = businessAccountInfo.getName();
            }
            int avatarSize = (int) DensityUtils.dpToPx(getContext(), 36.0F);
            AvatarDrawable letterAvatar = LetterAvatarFactory.create(name, avatarSize, avatarSize);
            if (TextUtils.isEmpty(imageUrl)) {
                userImage.setImageDrawable(letterAvatar);
            } else {
                AppLog.debug("CommentDetailView", "Loading user image");
                Picasso.get()
                        .load(ImageUrlGenerator.getImageUrlInDpDefault(imageUrl, 36, 36))
                        .placeholder(letterAvatar)
                        .error(letterAvatar)
                        .into(userImage);
            }
        }
    }

    /**
     * Hides pagination and stops the spinner before showing the error; onEmptyState checks this
     * error view's visibility, so the error stays until hideLoading or showLoading clears it.
     */
    public void showError() {
        hidePaginationView();
        refreshLayout.setRefreshing(false);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs before the input method sees the key, so back can leave edit mode without first only
     * closing the keyboard. On the first down press, tracking starts only while editing; on the
     * matching up that was not canceled, handleBackPress decides. Any other back event falls
     * through to super.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    if (!TextUtils.isEmpty(viewModel.getEditingReplyId())) {
                        state.startTracking(event, this);
                        return true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()
                        && state.isTracking(event)) {
                    if (handleBackPress()) {
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * An empty page token means no next page is known, so it falls back to a full refresh.
     * Otherwise the footer is reset to loading, the next page is fetched, and the outcome switches
     * between error and content.
     */
    @Override
    public void loadMore() {
        if (TextUtils.isEmpty(commentReference.getPageToken())) { //empty page token
            onRefresh();
            return;
        }

        showLoading();
        setupPaginationView("LOADING");
        commentReference.loadNextPage()
                .continueWith(new Continuation() {
                    @Override
                    public Object then(@NonNull Task task) {
                        if (!task.isSuccessful()) {
                            showError();
                        } else {
                            hideLoading();
                        }
                        return null;
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Scrolls to the top and pauses adapter listening so the reload is not applied row by row
        // while it runs.
        recyclerView.scrollToPosition(0);
        adapter.stopListening2();
        showLoading();
        setupPaginationView("LOADING");
        // The chain fetches and saves the comment, then detail, then the first page (empty token).
        // continueWithTask runs its step whether or not the previous step failed, so only the
        // first-page load decides error or content.
        commentReference.fetchAndSaveComment()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return commentReference.loadCommentDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return commentReference.loadPage("");
                    }
                })
                .continueWith(new Continuation() {
                    @Override
                    public Object then(@NonNull Task task) {
                        // Listening resumes before the success check, so the adapter listens again
                        // even when the reload failed.
                        adapter.startListening2();
                        if (!task.isSuccessful()) {
                            showError();
                        } else {
                            hideLoading();
                        }
                        return null;
                    }
                });
    }

    /**
     * Called when the account changes: the avatar is refreshed, edit mode is left, and the
     * repository is set again to rebuild the adapter for the new account. The input is cleared
     * only when editing, so a new reply being typed is kept. Passing the same instance skips
     * removeCommentObserver, and LiveData ignores a second observe with the same observer and
     * owner.
     */
    @Override
    public void onEvent(String s) {
        refreshCurrentUserAccount();
        if (!TextUtils.isEmpty(viewModel.getEditingReplyId())) {
            commentInput.setText("");
            viewModel.setEditingReplyId("");
        }
        adapter.setEditingReply("");
        adapter.stopListening2();
        setCommentReference(commentReference);

    }

    /**
     * The raw Observer only receives the status LiveData registered in setCommentReference, which
     * is what makes the cast to a comment resource hold.
     */
    @Override
    public void onChanged(Object o) {
        onCommentChanged((Resource<Comment>) o);
    }

    /**
     * The send branch checks access, normalises the text and ignores an empty result. A non-empty
     * editing id edits the comment when it matches the comment id, else that reply; an empty id
     * posts a new reply. Refresh is disabled while a request runs and re-enabled when it
     * completes. Analytics is logged when the request starts, whatever its outcome.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(sendButton)) {
            if (!socialController.checkAccess("comment-detail")) return;
            final String comment = normalizeText(commentInput.getText().toString());
            if (!TextUtils.isEmpty(comment)) {
                final String parentId = viewModel.getEditingReplyId();
                refreshLayout.setEnabled(false);
                if (!TextUtils.isEmpty(parentId)) {
                    Task task;
                    if (parentId.equals(commentReference.getCommentId())) { // updating comment
                        task = commentReference
                                .editComment(comment, "TEXT")
                                .addOnFailureListener(socialController.getActivity(), new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        // A comment rejected as abusive shows the dialog and
                                        // re-enters edit mode by reloading the stored comment, so
                                        // the input again holds the saved text.
                                        if (e instanceof AbusiveCommentException) {
                                            socialController.showConfirmDialog(false);
                                            loadCommentById(parentId);
                                        }
                                    }
                                });
                        AnalyticsTracker.INSTANCE.logCommentEdit(parentId);
                    } else { // reply
                        task = commentReference.replyHandle(parentId).editReplyContent(comment, "TEXT")
                                .addOnSuccessListener(socialController.getActivity(), new OnSuccessListener<Reply>() {
                                    @Override
                                    public void onSuccess(Reply value) {
                                        scrollToCommentId(parentId);
                                    }
                                })
                                .addOnFailureListener(socialController.getActivity(), new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        if (e instanceof AbusiveReplyException) {
                                            socialController.showConfirmDialog(false);
                                            loadCommentById(parentId);
                                        }
                                    }
                                });
                        AnalyticsTracker.INSTANCE.logReplyEdit(parentId);
                    }
                    // reset the adapter and the editing view
                    task.addOnCompleteListener(socialController.getActivity(), new OnCompleteListener() {
                        @Override
                        public void onComplete(@NonNull Task task) {
                            adapter.setEditingReply("");
                            refreshLayout.setEnabled(true);
                        }
                    });

                    // The view model id is cleared at once, not on completion, so a back press
                    // during the request does not try to leave edit mode again.
                    viewModel.setEditingReplyId("");
                } else { // new reply
                    commentReference.createReplyHandle()
                            .submitReply(comment, "TEXT")
                            .addOnSuccessListener(socialController.getActivity(), new OnSuccessListener<Reply>() {
                                @Override
                                public void onSuccess(Reply reply) {
                                    // Scrolls to the reply just created, using the id returned by
                                    // the server.
                                    scrollToCommentId(reply.getId());
                                }
                            })
                            .addOnFailureListener(socialController.getActivity(), new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    if (e instanceof AbusiveReplyException) {
                                        socialController.showConfirmDialog(false);
                                        // Input is cleared synchronously below, so a rejected
                                        // reply puts the normalised text back for the user to
                                        // change.
                                        commentInput.setText(comment);
                                    }
                                }
                            })
                            .addOnCompleteListener(socialController.getActivity(), new OnCompleteListener<Reply>() {
                                @Override
                                public void onComplete(@NonNull Task<Reply> task) {
                                    refreshLayout.setEnabled(true);
                                }
                            });
                    AnalyticsTracker.INSTANCE.logCommentReply(commentReference.getCommentId());
                }
                socialController.hideKeyboard();
                commentInput.setText("");

            }
        } else if (v.equals(paginationView)) {
            if (!socialController.checkAccess("comment-detail")) return;
            // Clicking the pagination view opens the keyboard for a new reply after the same
            // access check as sending.
            setKeyboardVisible(true);
        } else if (v.equals(userImage)) {
            if (socialController.isLoggedIn()) {
                // A logged-in user gets the account switch sheet anchored under anchorView;
                // otherwise the login flow opens with the same source tag as the access checks.
                new AccountSwitchSheet(socialController.getActivity(), anchorView).show();
            } else {
                if (socialController != null)
                    socialController.openLogin("comment-detail");
            }
        }
    }

    /**
     * On destroy, drops the account listener and this lifecycle observer; the status observer is
     * tied to the same lifecycle owner, so LiveData removes it on destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void removeSocialController() {
        unbindSocialController();
        if (socialController != null) {
            socialController.getLifecycleOwner().getLifecycle().removeObserver(this);
        }
    }

    /**
     * Shows the spinner, detaches from a different previous repository, then loads the detail and
     * ensures the rest is loaded. continueWithTask runs ensureLoaded even if the detail load
     * failed, so only its result picks error or content. Requires the controller, whose lifecycle
     * owner scopes the status observer, then rebuilds the adapter.
     */
    public void setCommentReference(CommentRepository comment) {
        refreshLayout.setRefreshing(true);
        if (commentReference != null && commentReference != comment) {
            removeCommentObserver();
        }
        commentReference = comment;
        commentReference.loadCommentDetail()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return commentReference.ensureLoaded();
                    }
                })
                .continueWith(new Continuation() {
                    @Override
                    public Object then(@NonNull Task task) {
                        if (!task.isSuccessful()) {
                            showError();
                        } else {
                            hideLoading();
                        }
                        return null;
                    }
                });
        commentReference.getStatus().observe(socialController.getLifecycleOwner(), CommentDetailView.this);
        setupAdapter();
    }

    private void removeCommentObserver() {
        if (commentReference != null) {
            commentReference.getStatus()
                    .removeObserver(this);
        }
    }

    /**
     * Maps a token to footer state: "LOADING" resets the replies state, "END" and "HIDE" collapse,
     * an empty token expands with the empty label and any other token expands with the load-more
     * label. Expects a non-null token.
     */
    private void setupPaginationView(String pageToken) {
        if ("LOADING".equals(pageToken)) {
            adapter.resetRepliesState();
        } else if ("END".equals(pageToken) || "HIDE".equals(pageToken)) {
            adapter.collapseReplies();
        } else {
            if (pageToken.equals("")) {
                adapter.expandReplies(Strings.getResourceString(getContext(), StringIds.REPLIES_EMPTY));
            } else {
                adapter.expandReplies(Strings.getResourceString(getContext(), StringIds.REPLIES_LOAD_MORE));
            }
        }
    }

    /**
     * A null resource counts as loading. Without data, LOADING shows the spinner, ERROR the error
     * view, and any other status clears the comment. Present data is applied whatever the status,
     * so cached data shows while a load is still running.
     */
    public void onCommentChanged(Resource<Comment> resource) {
        if (resource == null) {
            showLoading();
            return;
        }
        if (resource.data == null) {
            if (resource.status == Status.LOADING) {
                showLoading();
            } else if (resource.status == Status.ERROR) {
                showError();
            } else {
                setComment(null);
            }
            return;
        }
        setComment(resource.data);
    }

    /**
     * A missing comment becomes an empty Comment, so the adapter never receives null.
     */
    private void setComment(Comment comment) {
        if (comment == null) {
            comment = new Comment();
        }
        adapter.setComment(comment);
    }

    public void setOnItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.deleteListener = itemDeleteListener;
    }

    /**
     * Unbinds the previous controller before switching. setupSocialController is called directly
     * so the view model exists before setupAdapter runs; adding the lifecycle observer replays
     * events up to the owner's state, so it may run again at once, which only re-reads the view
     * model and scrolls. A null controller leaves the view unbound.
     */
    public void setSocialController(SocialCommentManager commentFragment) {
        if (socialController != null) {
            unbindSocialController();
            socialController.getLifecycleOwner().getLifecycle().removeObserver(this);
        }
        socialController = commentFragment;
        if (socialController == null) return;
        setupSocialController();
        socialController.getLifecycleOwner().getLifecycle().addObserver(this);
        socialController.addAccountListener(this);
        setupAdapter();
    }

    /**
     * On each start the activity-scoped view model is fetched again, the list returns to the item
     * being edited, and refresh is re-enabled, since a send disables it until its request
     * completes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void setupSocialController() {
        viewModel = ViewModelProviders.of(socialController.getActivity()).get(ReactOnCommentReplyResponse.class);
        scrollToCommentOrReset(viewModel.getEditingReplyId());
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
    }

    public void unbindSocialController() {
        if (socialController == null) return;
        socialController.removeAccountListener(this);
    }

    /**
     * Showing forces the soft input after focusing the field; hiding clears focus and uses this
     * view's window token. A missing input manager skips the keyboard call but still changes
     * focus.
     */
    public void setKeyboardVisible(boolean visible) {
        // show or hide the soft keyboard
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            commentInput.requestFocus();
            if (im != null)
                im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            commentInput.clearFocus();
            if (im != null)
                im.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Collapses each run of newlines into one and each run of spaces into one, then trims. For
     * example "Hi\n\n\nthere   you " becomes "Hi\nthere you". Tabs and mixed whitespace runs such
     * as a newline, space, newline are left as they are.
     */
    private String normalizeText(String comment) {
        if (TextUtils.isEmpty(comment)) {
            return "";
        }
        return comment.replaceAll("(\\n)+", "\n")
                .replaceAll(" +", " ")
                .trim();
    }

    /**
     * Returns true after leaving edit mode, which clears the view model and adapter marks, hides
     * the keyboard and empties the input; returns false when nothing is being edited so the caller
     * can handle back itself.
     */
    public boolean handleBackPress() {
        if (!TextUtils.isEmpty(viewModel.getEditingReplyId())) {
            viewModel.setEditingReplyId("");
            adapter.setEditingReply("");
            socialController.hideKeyboard();
            commentInput.setText("");
            commentInput.clearFocus();
            return true;
        }
        return false;
    }
}
