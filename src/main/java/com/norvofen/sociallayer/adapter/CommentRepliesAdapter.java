/*
 * Shows one comment as the header row at position 0, with its replies below it, each at its list
 * index plus one. A ReplyPagedListAdapter built in the constructor loads the replies and reports
 * back through the SyncCallback methods. onLoaded drops deleted and spammed replies, replaces the
 * list and passes the count to the subclass, while onEmpty and onError forward to onEmptyState and
 * showError. No rows appear until setComment supplies the comment. editingId marks the one row in
 * edit mode, either the comment or a reply, and repliesExpanded decides how the header shows its
 * replies count.
 */
package com.norvofen.sociallayer.adapter;

import listeners.CommentActionListener;
import listeners.EditorListener;
import listeners.ItemDeleteListener;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.social.ResourceHelper;

import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ReplyRepository;
import com.norvofen.everestdb.ResourceIds;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.sociallayer.SocialCommentManager;
import com.norvofen.sociallayer.ui.view.CommentView;
import com.norvofen.sociallayer.ui.view.ReplyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CommentRepliesAdapter extends RecyclerView.Adapter<CommentRepliesAdapter.BaseViewHolder> implements SyncedListController.SyncCallback {
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class CommentViewHolder extends BaseViewHolder {
        TextView repliesCount;
        CommentView commentView;
        View repliesDivider;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            repliesCount = (TextView) itemView.findViewById(ResourceIds.repliesCount);
            commentView = (CommentView) itemView.findViewById(ResourceIds.commentView);
            repliesDivider = itemView.findViewById(ResourceIds.repliesDivider);
        }

        void hideReplies() {
            repliesCount.setVisibility(View.GONE);
            repliesDivider.setVisibility(View.GONE);
        }

        void showReplies() {
            repliesCount.setVisibility(View.VISIBLE);
            repliesDivider.setVisibility(View.VISIBLE);
        }
    }

    class ReplyViewHolder extends BaseViewHolder {
        ReplyView replyView;

        ReplyViewHolder(@NonNull ReplyView itemView) {
            super(itemView);
            replyView = itemView;
        }
    }

    /**
     * Three states. null keeps the replies count and divider invisible but still taking space,
     * false hides them with GONE, and true shows them with label as the text; none of this applies
     * when the comment has no replies.
     */
    private Boolean repliesExpanded = null;
    private String label = "";
    private final ItemDeleteListener deleteListener;
    private CommentActionListener callback;
    private final EditorListener editorListener;
    /**
     * Id of the row in edit mode; the header compares it with the comment id, and each reply row
     * compares it with that reply's id.
     */
    private String editingId;
    private final List<Reply> replies;
    private final ReplyPagedListAdapter replyAdapter;
    private Comment comment = null;
    private SocialCommentManager socialController;
    private final CommentRepository commentReference;

    public CommentRepliesAdapter(SocialCommentManager socialController, CommentRepository commentRepository, EditorListener editorListener, ItemDeleteListener deleteListener) {
        this.editorListener = editorListener;
        this.deleteListener = deleteListener;
        this.commentReference = commentRepository;
        this.socialController = socialController;
        this.replies = new ArrayList<>();
        // The loader is tied to the activity as lifecycle owner and to this comment's replies, and
        // it reports its results to this adapter.
        this.replyAdapter = new ReplyPagedListAdapter(socialController.getActivity(), commentRepository);
        this.replyAdapter.setCallback(this);
    }

    /**
     * Moves edit mode onto the comment header. The old reply's index is found before editingId
     * changes, and its row is that index plus one, so a reply at index 2 refreshes row 3 and then
     * row 0 is refreshed.
     */
    private void updateEditingAtTop(String replyIdToEdit) {
        int previous = indexOfReply(editingId);
        editingId = replyIdToEdit;
        if (previous != -1) {
            notifyItemChanged(previous + 1);
        }
        notifyItemChanged(0);
    }

    /**
     * Moves edit mode onto a reply. If the comment was the previous target, previousIndex stays 0
     * and row 0 is refreshed; otherwise the old reply's row is its index plus one. For example,
     * moving from the reply at index 2 to the reply at index 0 refreshes rows 3 and 1, and an id
     * that is not found gives -1, so its refresh is skipped.
     */
    private void updateEditingInList(String replyIdToEdit) {
        int previousIndex = 0;
        boolean isAtTopPrevious = TextUtils.equals(editingId, commentReference.getCommentId());
        if (!isAtTopPrevious) {
            previousIndex = indexOfReply(editingId);
        }

        editingId = replyIdToEdit;
        int currentIndex = indexOfReply(replyIdToEdit);

        if (previousIndex != -1) {
            if (isAtTopPrevious) {
                notifyItemChanged(previousIndex);
            } else {
                notifyItemChanged(previousIndex + 1);
            }
        }
        if (currentIndex != -1) {
            notifyItemChanged(currentIndex + 1);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        recycleItem(holder);
    }

    public void replaceReplies(List<Reply> items) {
        this.replies.clear();
        this.replies.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Without a comment there is no header, and loaded replies stay hidden too.
        if (comment == null) {
            return 0;
        }
        return replies.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    public abstract void onRepliesCounted(int count);

    /**
     * Returns the list index, not the adapter position, which is one higher; a null replyId
     * matches nothing and gives -1.
     */
    public int indexOfReply(String replyId) {
        for (int i = 0; i < replies.size(); i++) {
            Reply r = replies.get(i);
            if (r.getId().equals(replyId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns to the undecided state, so the next bind makes the header's replies count invisible
     * again.
     */
    public void resetRepliesState() {
        repliesExpanded = null;
        notifyItemChanged(0);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == 2) {
            ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
            // Reply rows are offset by the header, so position 1 reads the reply at index 0.
            ReplyRepository replyReference = commentReference.replyHandle(replies.get(position - 1).getId());
            replyViewHolder.replyView.setReplyReference(replyReference);
            replyViewHolder.replyView.setReply(replies.get(position - 1));

            // The row in edit mode gets a fixed background color and every other row takes the
            // color from ResourceHelper, so a recycled view never keeps the edit styling.
            if (replyReference.getReplyId().equals(editingId)) {
                replyViewHolder.itemView.setBackgroundColor(822083328);
                replyViewHolder.replyView.setEditMode(true);
            } else {
                replyViewHolder.itemView.setBackgroundColor(ResourceHelper.getResourceId(replyViewHolder.itemView.getContext()));
                replyViewHolder.replyView.setEditMode(false);
            }

        } else if (holder.getItemViewType() == 1) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            if (comment.getReplies() <= 0) {
                commentViewHolder.repliesCount.setVisibility(View.GONE);
                commentViewHolder.repliesDivider.setVisibility(View.GONE);
            } else {
                if (repliesExpanded == null) {
                    // Only views that are VISIBLE become INVISIBLE, so a view that is already GONE
                    // stays GONE.
                    if (commentViewHolder.repliesCount.getVisibility() == View.VISIBLE) {
                        commentViewHolder.repliesCount.setVisibility(View.INVISIBLE);
                    }

                    if (commentViewHolder.repliesDivider.getVisibility() == View.VISIBLE) {
                        commentViewHolder.repliesDivider.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (repliesExpanded) {
                        commentViewHolder.repliesCount.setText(label);
                        commentViewHolder.showReplies();
                    } else {
                        commentViewHolder.hideReplies();
                    }
                }
            }

            commentViewHolder.commentView.setComment(comment);

            if (commentReference.getCommentId().equals(editingId)) {
                commentViewHolder.itemView.setBackgroundColor(822083328);
                commentViewHolder.commentView.setEditMode(true);
            } else {
                commentViewHolder.itemView.setBackgroundColor(ResourceHelper.getResourceId(commentViewHolder.itemView.getContext()));
                commentViewHolder.commentView.setEditMode(false);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 2 builds the comment header.
        if (viewType == 2) {
            ReplyView view = new ReplyView(parent.getContext());
            view.setOnEditorListener(editorListener);
            view.setSelfControlEnabled(false);
            view.setSocialController(socialController);
            return new ReplyViewHolder(view);
        } else { // comment mode
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.commentHeaderItem, parent, false);
            CommentViewHolder vh = new CommentViewHolder(view);
            vh.commentView.setOnEditorListener(editorListener);
            vh.commentView.setSelfControlEnabled(false);
            vh.commentView.setCommentReference(commentReference);
            vh.commentView.setSocialController(socialController);
            vh.commentView.setOnItemDeleteListener(deleteListener);
            // Tapping the replies count calls loadMore on the callback set through setCallback;
            // with no callback the tap does nothing.
            vh.repliesCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.loadMore();
                    }
                }
            });

            // The returned holder looks up the same views again, so the listeners set through vh
            // stay attached.
            return new CommentViewHolder(view);
        }
    }

    /**
     * Called from onViewRecycled when a holder is recycled, so its view stops listening.
     */
    public void recycleItem(BaseViewHolder holder) {
        if (holder.getItemViewType() == 2) {
            ((ReplyViewHolder) holder).replyView.unregisterListener();
        } else if (holder.getItemViewType() == 1) {
            ((CommentViewHolder) holder).commentView.unregisterListener();
        }

    }

    public void collapseReplies() {
        // Acts only from the undecided or expanded state, so repeated calls do not refresh the
        // header again.
        if (repliesExpanded == null || repliesExpanded) {
            repliesExpanded = false;
            notifyItemChanged(0);
        }
    }

    public abstract void onEmptyState();

    public abstract void showError(Exception error);

    public void setComment(Comment comment) {
        // The first comment takes the row count from 0 to the number of replies plus one, so the
        // whole list is redrawn; later comments only refresh the header.
        boolean wasEmpty = this.comment == null;
        this.comment = comment;
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(0);
        }
    }

    @Override
    public void onEmpty() {
        replaceReplies(Collections.<Reply>emptyList());
        onEmptyState();

    }

    public void setEditingReply(String replyId) {
        // Returns at once when the target does not change, including null to null.
        if (TextUtils.equals(editingId, replyId)) return;

        boolean isTopNew = commentReference.getCommentId().equals(replyId);
        if (isTopNew) {
            updateEditingAtTop(replyId);
        } else {
            updateEditingInList(replyId);
        }
    }

    @Override
    public void onLoaded(List items) {
        // Walks backwards so that removing an item does not shift the items still to be checked.
        // The caller's list is changed in place, and the reported count leaves out deleted and
        // spammed replies: 5 loaded with 1 deleted reports 4.
        for (int i = items.size() - 1; i >= 0; i--) {
            Reply reply = (Reply) items.get(i);
            if (reply.isDeleted() || reply.isSpammed()) {
                items.remove(i);
            }
        }
        replaceReplies(items);
        onRepliesCounted(items.size());
    }

    public void setCallback(CommentActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
        showError(e);
    }

    public void expandReplies(String message) {
        this.label = message;
        repliesExpanded = true;
        notifyItemChanged(0);
    }

    /**
     * Starts the reply loader; stopListening2 calls clearState on the same loader.
     */
    public void startListening2() {
        replyAdapter.startListening();
    }

    public void stopListening2() {
        replyAdapter.clearState();
    }
}
