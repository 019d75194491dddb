/*
 * Chain step that starts reply creation: then ignores the incoming task's outcome and result, and
 * schedules a ReplyCreateCallable for this content and type on the repository's network executor,
 * returning that task.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class ReplyCreateContinuation implements Continuation {
    final ReplyRepository repository;
    final String content;
    final String type;

    ReplyCreateContinuation(ReplyRepository repository, String content, String type) {
        this.repository = repository;
        this.content = content;
        this.type = type;
    }

    @Override
    public Task then(Task task) {
        return Tasks.call(ReplyRepository.getExecutorProvider(repository).networkIO(),
                new ReplyCreateCallable(this));
    }
}
