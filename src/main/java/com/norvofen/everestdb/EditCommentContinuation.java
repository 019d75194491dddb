/*
 * Stage in editComment that ignores the incoming task, including a failed local save, and starts
 * EditCommentCallable on the repository's network executor; the next stage sees only that edit's
 * outcome.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class EditCommentContinuation implements Continuation {
    final String content;
    final String type;
    final CommentRepository repository;

    EditCommentContinuation(CommentRepository commentRepository, String content, String type) {
        repository = commentRepository;
        this.content = content;
        this.type = type;
    }

    @Override
    public Task then(Task task) {
        return Tasks.call(CommentRepository.executorsOf(repository).networkIO(), new EditCommentCallable(this));
    }
}
