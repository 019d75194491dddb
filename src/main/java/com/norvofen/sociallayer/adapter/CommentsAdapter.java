/*
 * Shows a post's comments in a RecyclerView, followed by one fixed last row for a comment that is
 * still being sent. A CommentSyncedList created in the constructor listens to the database and
 * calls back onLoaded, onEmpty or onError. onLoaded drops deleted and spammed comments, copies the
 * rest into the adapter and reports the count to the subclass. The pending row shows text from
 * showPendingText until clearPendingPost hides it, and tapping it asks the ActionListener to
 * retry.
 */
package com.norvofen.sociallayer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ActionListener;
import listeners.EditorListener;

import app.social.ResourceHelper;

import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.PostDetailRepository;
import com.norvofen.everestdb.ResourceIds;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.sociallayer.SocialCommentManager;
import com.norvofen.sociallayer.ui.view.CommentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CommentsAdapter
        extends RecyclerView.Adapter<CommentsAdapter.BaseViewHolder>
        implements SyncedListController.SyncCallback {

    /**
     * Comments currently shown, in display order. The pending row is not stored here; getItemCount
     * adds it.
     */
    private List items;
    /**
     * Every position except the last is a comment; the last position is the pending row.
     */
    private static final int TYPE_COMMENT = 2;
    private static final int TYPE_PENDING = 1;
    private SocialCommentManager socialController;
    private boolean showPendingPost;
    private final EditorListener editorListener;
    private ActionListener actionListener;
    private final PostDetailRepository repository;
    private CommentSyncedList syncList;
    private String currentUserId;
    /**
     * Text shown in the pending row while showPendingPost is true.
     */
    private String pendingText = "";
    private boolean loadingFlag = false;

    public CommentsAdapter(SocialCommentManager socialController, PostDetailRepository postDetailRepository, EditorListener editorListener) {
        this.editorListener = editorListener;
        this.repository = postDetailRepository;
        this.socialController = socialController;
        this.items = new ArrayList<>();
        // The activity is the lifecycle owner, so the sync list also starts and stops with the
        // activity's lifecycle events.
        this.syncList = new CommentSyncedList(socialController.getActivity(), postDetailRepository);
        // Registering the callback makes the controller schedule a dispatch right away, so onEmpty
        // can arrive about 50 ms later, before any data has been received.
        this.syncList.setCallback(this);
    }

    abstract class BaseViewHolder
            extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    class CommentViewHolder
            extends CommentsAdapter.BaseViewHolder {

        CommentView commentView;

        CommentViewHolder(CommentView commentView) {
            super(commentView);
            this.commentView = commentView;
        }

    }

    class PendingViewHolder
            extends CommentsAdapter.BaseViewHolder {

        TextView pendingView;

        PendingViewHolder(View itemView) {
            super(itemView);
            pendingView = itemView.findViewById(ResourceIds.pendingMessage);
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Unregisters the comment view's listener so a reused view drops the listener tied to the
        // comment it showed before.
        releaseHolder(holder);
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void bindItem(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_COMMENT) {
            com.norvofen.sociallayer.adapter.CommentsAdapter.CommentViewHolder commentHolder =
                    (com.norvofen.sociallayer.adapter.CommentsAdapter.CommentViewHolder) holder;
            // Comment rows occupy positions 0 to items.size() - 1, so position indexes items
            // directly.
            Comment comment = (Comment) items.get(position);

            // A new reference is fetched on every bind, so the view is tied to the comment now at
            // this position.
            CommentRepository reference = repository.getCommentRef(comment.getId());
            commentHolder.commentView.setCommentReference(reference);
            commentHolder.commentView.setComment(comment);

            // The comment being edited (the pending comment id) gets a fixed tint and edit mode.
            // All other comments get the theme background and no edit mode.
            if (comment.getId().equals(currentUserId)) {
                commentHolder.itemView.setBackgroundColor(822083328);
                commentHolder.commentView.setEditMode(true);
            } else {
                View v = commentHolder.itemView;
                v.setBackgroundColor(ResourceHelper.getResourceId(v.getContext()));
                commentHolder.commentView.setEditMode(false);
            }
        } else if (holder.getItemViewType() == TYPE_PENDING) {
            com.norvofen.sociallayer.adapter.CommentsAdapter.PendingViewHolder pendingHolder =
                    (com.norvofen.sociallayer.adapter.CommentsAdapter.PendingViewHolder) holder;
            if (showPendingPost) {
                pendingHolder.pendingView.setText(pendingText);
                pendingHolder.itemView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the last row's space while nothing is pending.
                pendingHolder.itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void releaseHolder(
            BaseViewHolder holder) {
        if (holder.getItemViewType() == TYPE_COMMENT) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.commentView.unregisterListener();
        }
    }

    @Override
    public com.norvofen.sociallayer.adapter.CommentsAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMENT) {
            CommentView commentView = new CommentView(parent.getContext());
            commentView.setOnEditorListener(editorListener);
            commentView.setSelfControlEnabled(false);
            commentView.setSocialController(socialController);
            commentView.setIsDetailView(false);
            return new com.norvofen.sociallayer.adapter.CommentsAdapter.CommentViewHolder(commentView);
        } else {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(LayoutIds2.pendingItemLayout, parent, false);

            // Tapping the pending row triggers a retry; nothing happens when no ActionListener is
            // set.
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onRetry();
                    }
                }

            });
            return new com.norvofen.sociallayer.adapter.CommentsAdapter.PendingViewHolder(view);
        }
    }

    public void clearPendingPost() {
        // Notifies only when something changes; the pending row is always at getItemCount() - 1.
        if (showPendingPost) {
            showPendingPost = false;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setCurrentUserId(String userId) {
        // When the id is unchanged nothing is refreshed. Otherwise both the row that loses edit
        // mode and the row that gains it are rebound, so the tint moves from one to the other.
        if (TextUtils.equals(currentUserId, userId)) {
            return;
        }
        String oldUserId = currentUserId;
        currentUserId = userId;
        int oldPosition = indexOfComment(oldUserId);
        int newPosition = indexOfComment(currentUserId);
        // -1 means that comment is not in the list, so there is no row to refresh.
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (newPosition != -1) {
            notifyItemChanged(newPosition);
        }
    }

    public int indexOfComment(String id) {
        return syncList.indexOfId(id);
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void showPendingText(String pendingText) {
        // The text and the flag are set before notifying so that rebinding the last row reads the
        // new values.
        this.pendingText = pendingText;
        showPendingPost = true;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One extra row holds the pending comment: three comments give four rows, and position 3
        // is the pending row.
        return items.size() + 1;
    }

    public void onEmpty() {
        // Rows are cleared before onNoComments, so the subclass sees an empty adapter.
        setItems(Collections.emptyList());
        onNoComments();
    }

    public void startSync() {
        syncList.startListening();
    }

    @Override
    public void onLoaded(List items) {
        // Walks backward so that removing index i does not shift entries still to be checked. The
        // list passed in is the controller's own list, so these comments are removed from it as
        // well.
        for (int i = items.size() - 1; i >= 0; i--) {
            Comment comment = (Comment) items.get(i);
            if (comment.isDeleted() || comment.isSpammed()) {
                items.remove(i);
            }
        }
        setItems(items);
        // The count passed on leaves out the filtered comments.
        onItemsChanged(items.size());
    }

    public void stopSync() {
        // Drops the database listener and marks the controller uninitialized, so after startSync
        // the first batch received rebuilds the list from scratch.
        syncList.clearState();
    }

    @Override
    public void onError(Exception e) {
        // Hands load failures to the subclass unchanged.
        onLoadError(e);
    }

    public abstract void onItemsChanged(int size);

    public abstract void onNoComments();

    public abstract void onLoadError(Exception e);

    @Override
    public int getItemViewType(int position) {
        if (position != getItemCount() - 1) {
            return TYPE_COMMENT;
        }
        return TYPE_PENDING;
    }
}
