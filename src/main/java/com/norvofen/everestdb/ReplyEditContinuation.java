/*
 * Chain step that starts a reply edit: then does not look at the preceding task and schedules a
 * ReplyEditCallable on the repository's network executor, so the edit is attempted whatever the
 * preceding step's outcome.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class ReplyEditContinuation implements Continuation {
    final ReplyRepository repository;
    final String content;
    final String type;

    ReplyEditContinuation(ReplyRepository repository, String content, String type) {
        this.repository = repository;
        this.content = content;
        this.type = type;
    }

    @Override
    public Task then(Task task) {

        return Tasks.call(ReplyRepository.getExecutorProvider(repository).networkIO(),
                new ReplyEditCallable(this));
    }
}
