/*
 * Keeps one reply of a post comment in step between a SocialDatabaseService store and the
 * DatabaseManager data store, and runs each data-store call on the network executor. loadReply
 * tries the store, then the stored record, then a network fetch that is saved back, and reports
 * progress on the ReplyLiveData. Methods that take a Reply change its counters in memory and roll
 * them back from a copy if the call fails. The no-argument variants load the reply, save the
 * changed copy before the call and save the restored copy after a failure. submitReply stores a
 * pending placeholder, creates the reply remotely, then moves replyId to the new id.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import app.postdetail.ReplyLiveData;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.entities.EverestReply;
import com.norvofen.everestdb.entities.EverestUserReaction;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.sociallayer.exception.AbusiveReplyException;

import io.grpc.Status;

import java.util.concurrent.Callable;

public class ReplyRepository {
    /**
     * Post URI and comment id are taken from the CommentRepository at construction and are final,
     * so every no-argument operation addresses the same post and comment for the life of the
     * repository.
     */
    private final String postUri;
    private final String commentId;
    private final AppExecutors executorProvider;
    /**
     * Not final: after a successful creation, submitReply replaces it with the id the data store
     * returned, so later loadReply, edit and reaction calls target the created reply instead of
     * the placeholder.
     */
    private String replyId;
    /**
     * The comment-level repository this reply belongs to; submitReply calls its addReply,
     * loadCommentDetail and removeReply around the remote creation.
     */
    private final CommentRepository postContext;
    private SocialDatabaseService remoteApi;
    private ReplyDataSource replyStore;
    /**
     * Receives loading, error and success states, and only from loadReply.
     */
    private ReplyLiveData statusReporter;
    /**
     * Id of the pending placeholder, written only after a successful creation in submitReply;
     * loadReplyDetail copies it onto freshly fetched replies, and submitReply deletes the
     * placeholder record under it.
     */
    private String creationId;

    /**
     * Store access bound to one post URI and comment id; the network fetch goes through the
     * DatabaseManager data store, and every other read and write goes through the
     * SocialDatabaseService.
     */
    public class ReplyDataSource {
        private SocialDatabaseService remote;
        private String postUri;
        private final String commentId;

        ReplyDataSource(SocialDatabaseService remote, String postUri, String commentId) {
            this.remote = remote;
            this.postUri = postUri;
            this.commentId = commentId;
        }

        /**
         * Blocking network read; loadReplyDetail runs it on the network executor.
         */
        private Reply fetchReply(String replyId) {
            return DatabaseManager.getInstance().getDataStore().getReplyDetail(postUri, commentId, replyId);
        }

        /**
         * Fetches the reply over the network, then writes the reply and its reaction into the
         * store through saveReply, so the task's result is the record read back from the store,
         * not the fetched object.
         */
        Task loadReplyDetail(String replyId) {
            ReplyDataSource dataSource = this;
            return Tasks.call(getExecutorProvider(ReplyRepository.this).networkIO(), () -> dataSource.fetchReply(replyId))
                    .continueWithTask(new Continuation() {
                        @Override
                        public Task then(Task task) {
                            // If the fetch failed, getResult throws a RuntimeExecutionException
                            // wrapping that failure, and this step fails with it.
                            EverestReply reply = ((Reply) task.getResult()).getReply();
                            EverestUserReaction reaction = ((Reply) task.getResult()).getReaction();

                            // After submitReply, the fetched reply is tagged with the placeholder
                            // id, so the saved record carries it; a null or empty creation id
                            // leaves the reply untouched.
                            if (!TextUtils.isEmpty(readCreationId(ReplyRepository.this))) {
                                reply.setCreationId(readCreationId(ReplyRepository.this));
                            }
                            return ReplyDataSource.this.saveReply(reply, reaction);
                        }
                    });
        }

        Task fetchStoredReply(String replyId) {
            // Plain store read; loadReply tries this source first.
            return remote.fetchStoredReply(postUri, commentId, replyId);
        }

        Task fetchReplyRecord(String replyId) {
            // Reads the reply together with its reaction; loadReply tries this source second, and
            // saveReply uses it to read back what it just wrote.
            return remote.loadReplyWithReaction(postUri, commentId, replyId);
        }

        Task removeReplyRecord(String replyId) {
            // submitReply uses this to delete the placeholder after success, or the record under
            // the current replyId after failure.
            return remote.deleteReply(postUri, commentId, replyId);
        }

        /**
         * Writes the reply and its reaction, then reads the written record back by the id of the
         * returned DocumentSnapshot; a failed write is rethrown, so no read follows it.
         */
        Task saveReply(EverestReply reply, EverestUserReaction reaction) {
            return remote.saveReplyReaction(reply, reaction)
                    .continueWithTask(new Continuation() {
                        @Override
                        public Task then(Task task) throws Exception {
                            if (task.getException() != null) throw task.getException();

                            return fetchReplyRecord(((DocumentSnapshot) task.getResult()).getId());
                        }
                    });
        }

        Task saveReplyObject(Reply reply) {
            // Splits a Reply into its reply and reaction parts for saveReply.
            return saveReply(reply.getReply(), reply.getReaction());
        }
    }

    /**
     * Ids and executors come from the comment repository. replyId may be null or empty, and
     * newPendingReply then sets no id on the placeholder.
     */
    ReplyRepository(CommentRepository context, String replyId, SocialDatabaseService remote) {
        this.commentId = context.getCommentId();
        this.executorProvider = context.getExecutors();
        this.replyId = replyId;
        this.postUri = context.getPostUri();
        this.postContext = context;
        this.remoteApi = remote;
        this.statusReporter = new ReplyLiveData();
        this.replyStore = new ReplyDataSource(remote, postUri, commentId);
    }

    public CommentRepository getPostContext() {
        return postContext;
    }

    /**
     * Builds the local placeholder for a reply being submitted. It belongs to the active user, has
     * a new EverestUserReaction, is marked pending and is stamped with the current time in
     * milliseconds.
     */
    public Reply newPendingReply(String content, String type) {
        Reply pendingReply = new Reply(EverestReply.createForActiveUser(), new EverestUserReaction());
        pendingReply.setPending(true);
        pendingReply.setPostUri(postUri);
        pendingReply.setContent(content);
        pendingReply.setType(type);
        pendingReply.setCommentId(commentId);

        // The repository's reply id is reused only when one exists; otherwise no id is set here.
        if (!TextUtils.isEmpty(replyId))
            pendingReply.setId(replyId);
        pendingReply.setTimestamp(System.currentTimeMillis());
        return pendingReply;
    }

    public Task deleteReply(Reply reply) {
        // Deletes by the ids carried on the given reply, not by this repository's fields; the task
        // result is null.
        return Tasks.call(executorProvider.networkIO(), () -> deleteReplyRemote(reply));
    }

    private static Void deleteReplyRemote(Reply reply) {
        DatabaseManager.getInstance().getDataStore().deleteReply(reply.getPostUri(), reply.getCommentId(), reply.getId());
        return null;
    }

    /**
     * Dislikes this repository's current reply as loaded by loadReply. For example, likes 5, liked
     * and dislikes 2 becomes likes 4, not liked, dislikes 3 and disliked. The changed copy is
     * saved to the store before the remote call.
     */
    public Task dislikeComment() {
        // pending is the working copy; stored receives a backup of its counters, flags and content
        // from saveState.
        Reply pending = new Reply();
        Reply stored = new Reply();

        return loadReply()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        pending.setReply(((Reply) task.getResult()).getReply());
                        pending.setReaction(((Reply) task.getResult()).getReaction());
                        // The backup must be taken before any counter changes, or a failure could
                        // not restore the original values.
                        saveState(pending, stored);

                        if (pending.isLiked()) {
                            pending.setLikes(pending.getLikes() - 1);
                            pending.setLiked(false);
                        }

                        pending.setDisliked(true);
                        pending.setDislikes(pending.getDislikes() + 1);

                        return getReplyStore().saveReplyObject(pending);
                    }
                })
                .continueWithTask(new Continuation() {
                    // Runs the remote dislike whether or not the store save succeeded, and reads
                    // the ids as they stand when it runs.
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(getExecutorProvider(ReplyRepository.this).networkIO(), new Callable() {
                            @Override
                            public Object call() {
                                DatabaseManager.getInstance().getDataStore().dislikeReply(readPostUri(ReplyRepository.this), readCommentId(ReplyRepository.this), readReplyId(ReplyRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        // Success passes through unchanged. On failure the backup is copied into
                        // pending and saved, and the original exception is rethrown whatever the
                        // save's outcome.
                        final Exception exception = task.getException();

                        if (exception == null) return task;
                        restoreState(pending, stored);

                        return getReplyStore().saveReply(pending.getReply(), pending.getReaction())
                                .continueWith(new Continuation() {
                                    @Override
                                    public Void then(Task task) throws Exception {
                                        throw exception;
                                    }
                                });
                    }
                });
    }

    /**
     * Changes the given reply in memory at once; for example, liked with 3 likes and 0 dislikes
     * becomes 2 likes, 1 dislike and disliked. oldReply keeps the prior values for rollback.
     */
    public Task dislikeReply(Reply reply) {
        Reply oldReply = new Reply();

        saveState(reply, oldReply);

        if (reply.isLiked()) {
            reply.setLikes(reply.getLikes() - 1);
            reply.setLiked(false);
        }

        reply.setDisliked(true);
        reply.setDislikes(reply.getDislikes() + 1);

        // The continuation never throws, so the returned task succeeds even when the remote call
        // failed, and the caller gets the reply back with its prior values restored.
        return Tasks.call(executorProvider.networkIO(),
                () -> dislikeReplyRemote(reply)).continueWith(
                task -> ReplyRepository.this.onDislikeResult(reply, oldReply, task));
    }

    private static Reply dislikeReplyRemote(Reply reply) {
        DatabaseManager.getInstance().getDataStore().dislikeReply(reply.getPostUri(), reply.getCommentId(), reply.getId());
        return reply;
    }

    /**
     * backup receives the changed reply and actual the copy saved before the change. On failure,
     * restoreState copies actual into backup and returns that restored reply; on success, the
     * result is the reply dislikeReplyRemote returned.
     */
    private Reply onDislikeResult(Reply backup, Reply actual, Task task) {
        if (!task.isSuccessful()) {
            restoreState(backup, actual);

        } else {
            return (Reply) task.getResult();
        }

        return backup;
    }

    public Task editReply(Reply reply) {
        // Sends the reply's own ids, content and type to the remote edit and yields the Reply the
        // data store returns.
        return Tasks.call(executorProvider.networkIO(), () -> editReplyRemote(reply));
    }

    private static Reply editReplyRemote(Reply reply) {
        return DatabaseManager.getInstance().getDataStore().
                editReply(reply.getPostUri(), reply.getCommentId(), reply.getId(), reply.getContent(), reply.getType());
    }

    /**
     * Edits this repository's reply. The changed copy, with the edited flag, content and type, is
     * saved to the store first; ReplyEditContinuation then runs the remote edit even if that save
     * failed.
     */
    public Task editReplyContent(String content, String type) {
        Reply pending = new Reply();
        Reply stored = new Reply();

        return loadReply()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        pending.setReply(((Reply) task.getResult()).getReply());
                        pending.setReaction(((Reply) task.getResult()).getReaction());

                        saveState(pending, stored);

                        pending.setEdited(true);
                        pending.setContent(content);
                        pending.setType(type);

                        return getReplyStore().saveReplyObject(pending);
                    }
                }).continueWithTask(new ReplyEditContinuation(ReplyRepository.this, content, type))
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        final Exception exception = task.getException();

                        if (exception == null) {
                            // Success yields the locally edited copy, not the Reply returned by
                            // the remote edit; Tasks.call without an executor runs this on the
                            // main thread.
                            return Tasks.call(new Callable() {
                                @Override
                                public Object call() {
                                    return pending;
                                }
                            });
                        }

                        // Roll back, save the rollback, then report. A PERMISSION_DENIED gRPC
                        // status found in the exception's cause chain becomes an
                        // AbusiveReplyException for this post and comment; any other failure is
                        // rethrown as is.
                        restoreState(pending, stored);
                        return getReplyStore().saveReplyObject(pending)
                                .continueWith(new Continuation() {
                                    @Override
                                    public Reply then(Task task) throws Exception {
                                        Status status = Status.fromThrowable(exception);

                                        if (status.getCode() == Status.Code.PERMISSION_DENIED) {
                                            throw new AbusiveReplyException(readPostUri(ReplyRepository.this), readCommentId(ReplyRepository.this));
                                        }

                                        throw exception;
                                    }
                                });
                    }
                });
    }

    /**
     * Resolves the current replyId into a Reply. The status reporter shows Loading only when the
     * network fallback is used, and afterwards shows either Loaded or the error message.
     */
    public Task loadReply() {
        // Each step falls back to the next source only when the previous one failed
        return replyStore.fetchStoredReply(replyId)
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        // A successful store read is passed on unchanged, and the next guard then
                        // also passes it through, so no later source is tried.
                        if (task.getException() == null) return task;
                        return getReplyStore().fetchReplyRecord(readReplyId(ReplyRepository.this));
                    }
                }).continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        if (task.getException() == null) return task;

                        // Both store lookups failed, so the reply is fetched over the network;
                        // loadReplyDetail also saves it back into the store.
                        readStatusReporter(ReplyRepository.this).setLoading("Loading");
                        return getReplyStore().loadReplyDetail(readReplyId(ReplyRepository.this));
                    }
                }).continueWith(new Continuation() {
                    @Override
                    public Reply then(Task task) throws Exception {
                        // Only the last source's failure reaches this point; earlier failures were
                        // replaced by the fallback's outcome.
                        if (task.getException() != null) {
                            readStatusReporter(ReplyRepository.this).setError("Could not load reply detail");
                            throw task.getException();
                        }

                        Reply result = (Reply) task.getResult();
                        readStatusReporter(ReplyRepository.this).setSuccess(result, "Loaded");
                        return result;
                    }
                });
    }

    public String getCommentId() {
        return commentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public ReplyDataSource getReplyStore() {
        return replyStore;
    }

    public String getPostUri() {
        return postUri;
    }

    /**
     * Likes this repository's current reply. For example, dislikes 3, disliked and likes 1 becomes
     * dislikes 2, not disliked, likes 2 and liked. The copy is saved before the remote like, and
     * it is restored and saved again if that call fails.
     */
    public Task likeComment() {
        Reply pending = new Reply();
        Reply stored = new Reply();

        return loadReply()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        pending.setReply(((Reply) task.getResult()).getReply());
                        pending.setReaction(((Reply) task.getResult()).getReaction());

                        saveState(pending, stored);

                        if (pending.isDisliked()) {
                            pending.setDislikes(pending.getDislikes() - 1);
                            pending.setDisliked(false);
                        }

                        pending.setLiked(true);
                        pending.setLikes(pending.getLikes() + 1);

                        return getReplyStore().saveReplyObject(pending);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(getExecutorProvider(ReplyRepository.this).networkIO(), new Callable() {
                            @Override
                            public Object call() {
                                DatabaseManager.getInstance().getDataStore().likeReply(readPostUri(ReplyRepository.this), readCommentId(ReplyRepository.this), readReplyId(ReplyRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        final Exception exception = task.getException();

                        if (exception == null) return task;
                        restoreState(pending, stored);

                        return getReplyStore().saveReply(pending.getReply(), pending.getReaction())
                                .continueWith(new Continuation() {
                                    @Override
                                    public Void then(Task task) throws Exception {
                                        throw exception;
                                    }
                                });
                    }
                });
    }

    /**
     * In-memory variant: a disliked reply loses one dislike before it gains a like, so each
     * counter moves by at most one. The returned task succeeds either way and carries the updated
     * or rolled-back reply.
     */
    public Task likeReply(Reply reply) {
        Reply oldReply = new Reply();

        saveState(reply, oldReply);

        if (reply.isDisliked()) {
            reply.setDislikes(reply.getDislikes() - 1);
            reply.setDisliked(false);
        }

        reply.setLiked(true);
        reply.setLikes(reply.getLikes() + 1);

        return Tasks.call(executorProvider.networkIO(),
                () -> likeReplyRemote(reply)).continueWith(
                task -> ReplyRepository.this.onLikeResult(reply, oldReply, task));
    }

    private static Reply likeReplyRemote(Reply reply) {
        DatabaseManager.getInstance().getDataStore().likeReply(reply.getPostUri(), reply.getCommentId(), reply.getId());
        return reply;
    }

    /**
     * Same rollback as onDislikeResult: on failure, the saved copy's values are copied back into
     * the changed reply, which is returned.
     */
    private Reply onLikeResult(Reply backup, Reply actual, Task task) {
        if (!task.isSuccessful()) {
            restoreState(backup, actual);

        } else {
            return (Reply) task.getResult();
        }

        return backup;
    }


    public ReplyLiveData getStatusReporter() {
        return statusReporter;
    }

    public Task reportReply(Reply reply) {
        // Reports using the ids on the given reply; no local state changes, and the result is
        // null.
        return Tasks.call(executorProvider.networkIO(), () -> reportReplyRemote(reply));
    }

    private static Void reportReplyRemote(Reply reply) {
        DatabaseManager.getInstance().getDataStore().reportReply(reply.getPostUri(), reply.getCommentId(), reply.getId());
        return null;
    }

    /**
     * Clears the dislike on this repository's reply in the store, then calls the remote removal.
     * That call runs even when the reply was not disliked and no count changed.
     */
    public Task removeDislike() {
        Reply pending = new Reply();
        Reply stored = new Reply();

        return loadReply()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        pending.setReply(((Reply) task.getResult()).getReply());
                        pending.setReaction(((Reply) task.getResult()).getReaction());

                        saveState(pending, stored);

                        if (pending.isDisliked()) {
                            pending.setDislikes(pending.getDislikes() - 1);
                            pending.setDisliked(false);
                        }

                        return getReplyStore().saveReplyObject(pending);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(getExecutorProvider(ReplyRepository.this).networkIO(), new Callable() {
                            @Override
                            public Object call() {
                                DatabaseManager.getInstance().getDataStore().removeDislikeReply(readPostUri(ReplyRepository.this), readCommentId(ReplyRepository.this), readReplyId(ReplyRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        final Exception exception = task.getException();

                        if (exception == null) return task;
                        restoreState(pending, stored);

                        return getReplyStore().saveReply(pending.getReply(), pending.getReaction())
                                .continueWith(new Continuation() {
                                    @Override
                                    public Void then(Task task) throws Exception {
                                        throw exception;
                                    }
                                });
                    }
                });
    }

    /**
     * Decrements dislikes only if the reply is disliked, but makes the remote call either way; a
     * failure becomes a successful task holding the restored reply.
     */
    public Task removeDislikeReply(Reply reply) {
        final Reply backup = new Reply();

        saveState(reply, backup);

        if (reply.isDisliked()) {
            reply.setDislikes(reply.getDislikes() - 1);
            reply.setDisliked(false);
        }

        return Tasks.call(executorProvider.networkIO(),
                () -> removeDislikeReplyRemote(reply)).continueWith(
                task -> ReplyRepository.this.onRemoveDislikeResult(reply, backup, task));
    }

    private static Reply removeDislikeReplyRemote(Reply reply) {
        DatabaseManager.getInstance().getDataStore().removeDislikeReply(reply.getPostUri(), reply.getCommentId(), reply.getId());
        return reply;
    }

    /**
     * As in onDislikeResult, backup receives the changed reply and actual the saved copy; on
     * failure the saved values are copied back into the reply and it is returned.
     */
    private Reply onRemoveDislikeResult(Reply backup, Reply actual, Task task) {
        if (!task.isSuccessful()) {
            restoreState(backup, actual);
        } else {
            return (Reply) task.getResult();
        }
        return backup;
    }

    /**
     * Clears the like on this repository's reply; for example, likes 4 and liked becomes likes 3
     * and not liked. The remote unlike runs even if the reply was not liked.
     */
    public Task removeLike() {
        Reply pending = new Reply();
        Reply stored = new Reply();

        return loadReply()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        pending.setReply(((Reply) task.getResult()).getReply());
                        pending.setReaction(((Reply) task.getResult()).getReaction());

                        saveState(pending, stored);

                        if (pending.isLiked()) {
                            pending.setLikes(pending.getLikes() - 1);
                            pending.setLiked(false);
                        }

                        return getReplyStore().saveReplyObject(pending);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(getExecutorProvider(ReplyRepository.this).networkIO(), new Callable() {
                            @Override
                            public Object call() {
                                DatabaseManager.getInstance().getDataStore().unlikeReply(readPostUri(ReplyRepository.this), readCommentId(ReplyRepository.this), readReplyId(ReplyRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        final Exception exception = task.getException();

                        if (exception == null) return task;
                        restoreState(pending, stored);

                        return getReplyStore().saveReply(pending.getReply(), pending.getReaction())
                                .continueWith(new Continuation() {
                                    @Override
                                    public Void then(Task task) throws Exception {
                                        throw exception;
                                    }
                                });
                    }
                });
    }

    /**
     * Decrements likes only if the reply is liked, then calls the remote unlike either way; on
     * failure, onUnlikeResult restores the prior values and still completes successfully.
     */
    public Task unlikeReply(Reply reply) {
        final Reply backup = new Reply();

        saveState(reply, backup);

        if (reply.isLiked()) {
            reply.setLikes(reply.getLikes() - 1);
            reply.setLiked(false);
        }

        return Tasks.call(executorProvider.networkIO(),
                () -> removeLikeReplyRemote(reply)).continueWith(
                task -> ReplyRepository.this.onUnlikeResult(reply, backup, task));
    }

    private static Reply removeLikeReplyRemote(Reply reply) {
        DatabaseManager.getInstance().getDataStore().unlikeReply(reply.getPostUri(), reply.getCommentId(), reply.getId());
        return reply;
    }

    private Reply onUnlikeResult(Reply backup, Reply actual, Task task) {
        if (!task.isSuccessful()) {
            restoreState(backup, actual);
        } else {
            return (Reply) task.getResult();
        }
        return backup;
    }

    public Task createReply(Reply reply) {
        // Creates the reply from its post URI, comment id, content and type only. The reply's own
        // id is not sent, and the result is the Reply the data store returns.
        return Tasks.call(executorProvider.networkIO(), () -> createReplyRemote(reply));
    }

    private static Reply createReplyRemote(Reply reply) {
        return DatabaseManager.getInstance().getDataStore().
                addReply(reply.getPostUri(), reply.getCommentId(), reply.getContent(), reply.getType());
    }

    /**
     * Order matters: the placeholder is saved and the comment repository is updated before the
     * remote creation. Each of these steps runs whatever the previous one's outcome, because none
     * of them inspects its task.
     */
    public Task submitReply(String content, String type) {
        Reply pending = newPendingReply(content, type);

        return replyStore.saveReplyObject(pending)
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return getPostContext().addReply();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return getPostContext().loadCommentDetail();
                    }
                })
                .continueWithTask(new ReplyCreateContinuation(ReplyRepository.this, content, type))
                .continueWithTask(new Continuation() {
                    // Chooses between adopting the created reply and undoing the placeholder,
                    // based only on whether the creation step failed.
                    @Override
                    public Task then(Task task) {
                        final Exception exception = task.getException();
                        final Reply successReply = new Reply();

                        if (exception == null) {
                            // Remember the pending id so its placeholder record can be removed
                            writeCreationId(ReplyRepository.this, readReplyId(ReplyRepository.this));
                            // From here on, loadReply, edits and reactions target the created
                            // reply.
                            writeReplyId(ReplyRepository.this, ((Reply) task.getResult()).getId());

                            return loadReply()
                                    .continueWithTask(new Continuation() {
                                        @Override
                                        public Task then(Task task) {
                                            // If loading the created reply failed, getResult
                                            // throws here and the submission fails, even though
                                            // the creation succeeded.
                                            successReply.setReply(((Reply) task.getResult()).getReply());
                                            successReply.setReaction(((Reply) task.getResult()).getReaction());
                                            // The outcome of removing the placeholder is ignored;
                                            // this step always yields the loaded reply.
                                            return getReplyStore().removeReplyRecord(readCreationId(ReplyRepository.this))
                                                    .continueWith(new Continuation() {
                                                        @Override
                                                        public Reply then(Task task) {
                                                            return successReply;
                                                        }
                                                    });
                                        }
                                    });
                        }

                        // Failure path: undo the comment-level addition, delete the placeholder
                        // under the unchanged replyId, reload the comment detail, then rethrow.
                        // Each cleanup step runs even if the previous one failed.
                        return getPostContext().removeReply()
                                .continueWithTask(new Continuation() {
                                    @Override
                                    public Task then(Task task) {
                                        return getReplyStore().removeReplyRecord(readReplyId(ReplyRepository.this));
                                    }
                                })
                                .continueWithTask(new Continuation() {
                                    @Override
                                    public Task then(Task task) {
                                        return getPostContext().loadCommentDetail();
                                    }
                                })
                                .continueWith(new Continuation() {
                                    @Override
                                    public Reply then(Task task) throws Exception {
                                        // Same error mapping as editReplyContent:
                                        // PERMISSION_DENIED becomes AbusiveReplyException, and
                                        // everything else is rethrown unchanged.
                                        Status status = Status.fromThrowable(exception);

                                        if (status.getCode() == Status.Code.PERMISSION_DENIED) {
                                            throw new AbusiveReplyException(readPostUri(ReplyRepository.this), readCommentId(ReplyRepository.this));
                                        }

                                        throw exception;
                                    }
                                });


                    }
                });
    }

    /**
     * Copies from pending into stored. The argument order is the reverse of copyReplyState, whose
     * first argument is the target.
     */
    private void saveState(Reply pending, Reply stored) {
        copyReplyState(stored, pending);
    }

    /**
     * Copies from actual into backup; callers pass the reply to repair first and the saved copy
     * second.
     */
    private void restoreState(Reply backup, Reply actual) {
        copyReplyState(backup, actual);
    }

    /**
     * Target first, source second. Only the eight values below are transferred: likes, dislikes,
     * both flags, the edited flag, content, type and spam count.
     */
    private void copyReplyState(Reply stored, Reply pending) {
        stored.setDislikes(pending.getDislikes());
        stored.setDisliked(pending.isDisliked());
        stored.setLiked(pending.isLiked());
        stored.setLikes(pending.getLikes());
        stored.setEdited(pending.isEdited());
        stored.setContent(pending.getContent());
        stored.setType(pending.getType());
        stored.setSpams(pending.getSpams());
    }

    /**
     * Deletes the store record for the current replyId, which after a successful submitReply is
     * the created reply's id.
     */
    public Task removeStoredReply() {
        return remoteApi.deleteReply(postUri, commentId, replyId);
    }

    /**
     * These package-level accessors let the continuations, callables and anonymous classes reach
     * private fields. The write methods are how submitReply moves replyId and creationId.
     */
    static AppExecutors getExecutorProvider(ReplyRepository context) {
        return context.executorProvider;
    }

    static String readCommentId(ReplyRepository context) {
        return context.commentId;
    }

    static String readCreationId(ReplyRepository context) {
        return context.creationId;
    }

    static ReplyLiveData readStatusReporter(ReplyRepository context) {
        return context.statusReporter;
    }

    static String readReplyId(ReplyRepository context) {
        return context.replyId;
    }

    static ReplyDataSource readReplyStore(ReplyRepository context) {
        return context.replyStore;
    }

    static String readPostUri(ReplyRepository context) {
        return context.postUri;
    }

    static void writeCreationId(ReplyRepository context, String creationId) {
        context.creationId = creationId;
    }

    static void writeReplyId(ReplyRepository context, String replyId) {
        context.replyId = replyId;
    }

    /**
     * Static wrappers that keep the same argument order as saveState and restoreState.
     */
    static void saveReplyState(ReplyRepository context, Reply pending, Reply stored) {
        context.saveState(pending, stored);
    }

    static void restoreReplyState(ReplyRepository context, Reply pending, Reply stored) {
        context.restoreState(pending, stored);
    }
}
