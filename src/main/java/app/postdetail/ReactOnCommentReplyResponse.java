/*
 * A ViewModel that keeps two ids across configuration changes: the reply being edited and the
 * comment still waiting on the server. Both start null and change only through the setters, which
 * do no checks.
 */
package app.postdetail;

import androidx.lifecycle.ViewModel;

/**
 * Per-activity editing state of the comment views: the reply being edited and the comment still
 * pending on the server.
 */
public class ReactOnCommentReplyResponse extends ViewModel {
    private String editingReplyId;
    private String pendingCommentId;

    public String getEditingReplyId() {
        return editingReplyId;
    }

    public void setEditingReplyId(String editingReplyId) {
        this.editingReplyId = editingReplyId;
    }

    public String getPendingCommentId() {
        return pendingCommentId;
    }

    public void setPendingCommentId(String pendingCommentId) {
        this.pendingCommentId = pendingCommentId;
    }
}
