/*
 * Stage in createNewComment that ignores the incoming task and starts CreateCommentCallable on the
 * repository's network executor, so its result or failure replaces whatever came before.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class CreateCommentContinuation implements Continuation {
    final String content;
    final String type;
    final CommentRepository repository;

    CreateCommentContinuation(CommentRepository commentRepository, String content, String type) {
        repository = commentRepository;
        this.content = content;
        this.type = type;
    }

    @Override
    public Task then(Task task) {
        return Tasks.call(CommentRepository.executorsOf(repository).networkIO(), new CreateCommentCallable(this));
    }
}
