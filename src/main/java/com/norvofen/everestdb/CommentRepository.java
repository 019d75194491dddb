/*
 * Keeps one comment of one post in step between a stored copy and the data store: reactions,
 * content, reply count, reply pages and creation. The no-argument reaction methods and editComment
 * load the comment through loadCommentDetail, snapshot it, change and save it locally, call the
 * data store on the network executor, and on failure save the snapshot back and rethrow. Methods
 * that take a Comment change the caller's object in place and restore it on failure without
 * failing their task. The inner CommentDataSource does the stored reads and writes, and the
 * mutable commentId, creationId and pageToken fields are shared by all paths.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import app.postdetail.CommentLiveData;
import app.util.IdGenerator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.EverestComment;
import com.norvofen.everestdb.entities.EverestPagedEntities;
import com.norvofen.everestdb.entities.EverestUserReaction;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.sociallayer.exception.AbusiveCommentException;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CommentRepository {
    private final AppExecutors executors;
    private final CommentDataSource dataSource;
    private final PostDetailRepository client;
    /**
     * Id of the comment handled here; createNewComment replaces it with the server-assigned id
     * after a successful add, and every later load, reaction and reply call uses the new value.
     */
    private String commentId;
    private final String postUri;
    /**
     * Reports loadCommentDetail progress: loading just before its last fallback, then success with
     * the comment or an error message.
     */
    private CommentLiveData status;

    /**
     * Token of the last requested reply page; empty means the first page, and loadPage sets it to
     * "END" when the server hands back the same token again.
     */
    private String pageToken = "";
    /**
     * Null until createNewComment succeeds; it then holds the id the pending local comment was
     * stored under, and saveWithCreationId stamps it on fetched comments.
     */
    private String creationId;
    private final SocialDatabaseService remote;

    /**
     * Takes the executors and post URL from the post repository, so every call here works on that
     * post; the data source gets the same remote and URL.
     */
    CommentRepository(PostDetailRepository postClient, String commentId, SocialDatabaseService remote) {


        this.executors = postClient.getSession();
        this.postUri = postClient.getPostUrl();
        this.commentId = commentId;
        this.client = postClient;
        this.remote = remote;
        status = new CommentLiveData();
        dataSource = new CommentDataSource(remote, postUri);
    }

    /**
     * Copies eight fields from source to target: like and dislike counts and flags, edited flag,
     * content, type and spam count. Id, reply count and timestamp are not copied, so a restore
     * cannot undo changes to them.
     */
    private void copyCommentState(Comment target, Comment source) {
        target.setDislikes(source.getDislikes());
        target.setDisliked(source.isDisliked());
        target.setLiked(source.isLiked());
        target.setLikes(source.getLikes());
        target.setEdited(source.isEdited());
        target.setContent(source.getContent());
        target.setType(source.getType());
        target.setSpams(source.getSpams());
    }


    /**
     * Writes current into backup; the argument order is the reverse of copyCommentState's.
     */
    private void backupCommentState(Comment current, Comment backup) {
        copyCommentState(backup, current);
    }

    /**
     * Writes backup back into current, undoing any optimistic change made since the backup was
     * taken.
     */
    private void restoreCommentState(Comment current, Comment backup) {
        copyCommentState(current, backup);
    }

    /**
     * Reads the comment for the current commentId from the data store on the network executor;
     * unlike fetchAndSaveComment, nothing is saved locally and status is not touched.
     */
    public Task getServerComment() {
        Callable<Comment> operation = () -> CommentRepository.this.fetchComment();
        return Tasks.call(executors.networkIO(), operation);
    }

    /**
     * Changes the caller's comment before the network call, so it can be shown at once. Example:
     * liked, 4 likes, 1 dislike becomes unliked, 3 likes, 2 dislikes. The returned task succeeds
     * even when the server call fails; it then holds the same comment restored to its snapshot.
     */
    public Task dislikeComment(Comment comment) {
        // Snapshot taken before any change, for revertDislikeOnFailure to restore from.
        final Comment oldComment = new Comment();
        backupCommentState(comment, oldComment);
        if (comment.isLiked()) {
            comment.setLikes(comment.getLikes() - 1);
            comment.setLiked(false);
        }
        comment.setDisliked(true);
        comment.setDislikes(comment.getDislikes() + 1);

        // Uses the comment's own post URI and id, not this repository's fields.
        Callable c = () -> dislikeRemote(comment);

        return Tasks.call(executors.networkIO(), c)
                .continueWith(task -> revertDislikeOnFailure(comment, oldComment, task));
    }

    private static Comment dislikeRemote(Comment comment) {
        DatabaseManager.getInstance().getDataStore().dislikeComment(comment.getPostUri(), comment.getId());
        return comment;
    }

    /**
     * On success the result is the comment passed in, as dislikeRemote returns it; on failure the
     * exception is dropped and the restored comment is returned.
     */
    private Comment revertDislikeOnFailure(Comment comment, Comment oldComment, Task task) {
        if (task.isSuccessful()) {
            return (Comment) task.getResult();
        }
        restoreCommentState(comment, oldComment);
        return comment;
    }

    /**
     * Decrements only when the comment is disliked, e.g. 3 dislikes become 2; the remote removal
     * is sent either way, and a failure restores the snapshot without failing the task.
     */
    public Task undislikeComment(Comment comment) {
        final Comment oldComment = new Comment();
        backupCommentState(comment, oldComment);
        if (comment.isDisliked()) {
            comment.setDislikes(comment.getDislikes() - 1);
            comment.setDisliked(false);
        }
        Callable c = () -> undislikeRemote(comment);
        return Tasks.call(executors.networkIO(), c)
                .continueWith(task -> revertUndislikeOnFailure(comment, oldComment, task));
    }

    private static Comment undislikeRemote(Comment comment) {
        DatabaseManager.getInstance().getDataStore().removeDislikeComment(comment.getPostUri(), comment.getId());
        return comment;
    }

    private Comment revertUndislikeOnFailure(Comment comment, Comment oldComment, Task task) {
        if (task.isSuccessful()) {
            return (Comment) task.getResult();
        }
        restoreCommentState(comment, oldComment);
        return comment;
    }

    /**
     * Sends the comment's post URI, content and type to the data store; the task holds the Comment
     * the data store returns, and nothing is stored locally.
     */
    public Task createCommentRemote(Comment comment) {
        Callable c = () -> createRemote(comment);
        return Tasks.call(executors.networkIO(), c);
    }

    /**
     * Deletes only through the data store, by the comment's own post URI and id; the stored record
     * is left to removeStoredComment.
     */
    public Task deleteComment(Comment comment) {
        Callable c = () -> deleteCommentRemote(comment);
        return Tasks.call(executors.networkIO(), c);
    }

    private static Void deleteCommentRemote(Comment comment) {
        DatabaseManager.getInstance().getDataStore().deleteComment(comment.getPostUri(), comment.getId());
        return null;
    }

    /**
     * Reports the comment through the data store by its own post URI and id; the task result is
     * null.
     */
    public Task reportComment(Comment comment) {
        Callable c = () -> reportCommentRemote(comment);
        return Tasks.call(executors.networkIO(), c);
    }

    private static Void reportCommentRemote(Comment comment) {
        DatabaseManager.getInstance().getDataStore().reportComment(comment.getPostUri(), comment.getId());
        return null;
    }

    /**
     * Sends the comment's current content and type as an edit and yields the data store's edited
     * Comment; the caller's object is not changed.
     */
    public Task updateCommentRemote(Comment comment) {
        final Comment finalComment = comment;
        Callable c = () -> updateComment(finalComment);
        return Tasks.call(executors.networkIO(), c);
    }

    /**
     * Likes the comment for this repository's id in four chained stages. continueWithTask runs
     * each stage even if the one before failed, and the reload and remote stages ignore the
     * incoming task, so the last stage sees only the remote call's outcome. Example: disliked, 2
     * dislikes, 5 likes becomes 1 dislike, 6 likes, liked; on failure the 2/5 state is saved back
     * and the original exception rethrown.
     */
    public Task like() {
        final Comment comment = new Comment();
        final Comment oldComment = new Comment();
        return loadCommentDetail()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        // getResult throws if the load failed, which fails this stage; the backup
                        // must come after these two setters, or it would snapshot an empty
                        // Comment.
                        comment.setComment(((Comment) task.getResult()).getComment());
                        comment.setReaction(((Comment) task.getResult()).getReaction());
                        backupCommentState(comment, oldComment);
                        if (comment.isDisliked()) {
                            comment.setDislikes(comment.getDislikes() - 1);
                            comment.setDisliked(false);
                        }
                        comment.setLiked(true);
                        comment.setLikes(comment.getLikes() + 1);
                        // Saved before the server call, so the stored copy shows the like straight
                        // away.
                        return dataSourceOf(CommentRepository.this).saveComment(comment);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        // Reloads so status receives the saved state through setSuccess.
                        return loadCommentDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(executorsOf(CommentRepository.this).networkIO(), new Callable<Void>() {
                            @Override
                            public Void call() {
                                // Targets the repository's post URI and commentId rather than
                                // anything read from the loaded comment.
                                DatabaseManager.getInstance().getDataStore().likeComment(postUriOf(CommentRepository.this), commentIdOf(CommentRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        // On success the remote task passes through, with a null result.
                        Exception ex = task.getException();
                        if (ex == null) {
                            return task;
                        }
                        // Puts the snapshot back and saves it; the continueWith then rethrows ex
                        // whether or not that save worked, so callers see the remote failure.
                        restoreCommentState(comment, oldComment);
                        return dataSourceOf(CommentRepository.this).saveComment(comment).continueWith(new Continuation() {
                            @Override
                            public Void then(Task task) throws Exception {
                                throw ex;
                            }
                        });
                    }
                });
    }

    /**
     * In-place counterpart of like for a Comment the caller holds, with no local save. Example:
     * disliked, 1 dislike, 0 likes becomes 0 dislikes, 1 like, liked. A failure restores the
     * snapshot and the task still succeeds with the comment.
     */
    public Task likeComment(Comment comment) {
        final Comment oldComment = new Comment();
        backupCommentState(comment, oldComment);
        if (comment.isDisliked()) {
            comment.setDislikes(comment.getDislikes() - 1);
            comment.setDisliked(false);
        }
        comment.setLiked(true);
        comment.setLikes(comment.getLikes() + 1);

        Callable c = () -> likeRemote(comment);
        return Tasks.call(executors.networkIO(), c)
                .continueWith(task -> revertLikeOnFailure(comment, oldComment, task));
    }

    private static Comment likeRemote(Comment comment) {
        DatabaseManager.getInstance().getDataStore().likeComment(comment.getPostUri(), comment.getId());
        return comment;
    }

    private Comment revertLikeOnFailure(Comment comment, Comment oldComment, Task task) {
        if (task.isSuccessful()) {
            return (Comment) task.getResult();
        }
        restoreCommentState(comment, oldComment);
        return comment;
    }

    /**
     * Same four stages as like, but it decrements only when liked (6 likes become 5) and sends
     * unlikeComment; on failure the restored state is saved through saveReaction, which is also
     * what saveComment calls.
     */
    public Task undoLike() {
        final Comment comment = new Comment();
        final Comment oldComment = new Comment();
        return loadCommentDetail()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        comment.setComment(((Comment) task.getResult()).getComment());
                        comment.setReaction(((Comment) task.getResult()).getReaction());
                        backupCommentState(comment, oldComment);
                        if (comment.isLiked()) {
                            comment.setLikes(comment.getLikes() - 1);
                            comment.setLiked(false);
                        }
                        return dataSourceOf(CommentRepository.this).saveComment(comment);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return loadCommentDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(executorsOf(CommentRepository.this).networkIO(), new Callable<Void>() {
                            @Override
                            public Void call() {
                                DatabaseManager.getInstance().getDataStore().unlikeComment(postUriOf(CommentRepository.this), commentIdOf(CommentRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        Exception ex = task.getException();
                        if (ex == null) {
                            return task;
                        }
                        restoreCommentState(comment, oldComment);
                        return dataSourceOf(CommentRepository.this).saveReaction(comment.getComment(), comment.getReaction()).continueWith(new Continuation() {
                            @Override
                            public Void then(Task task) throws Exception {
                                throw ex;
                            }
                        });
                    }
                });
    }

    /**
     * Decrements only when liked; the remote unlike is sent either way, and the task succeeds with
     * the comment even if that call fails, after the snapshot is restored.
     */
    public Task unlikeComment(Comment comment) {
        final Comment oldComment = new Comment();
        backupCommentState(comment, oldComment);
        if (comment.isLiked()) {
            comment.setLikes(comment.getLikes() - 1);
            comment.setLiked(false);
        }
        Callable c = () -> unlikeRemote(comment);
        return Tasks.call(executors.networkIO(), c)
                .continueWith(task -> revertUnlikeOnFailure(comment, oldComment, task));
    }

    private static Comment unlikeRemote(Comment comment) {
        DatabaseManager.getInstance().getDataStore().unlikeComment(comment.getPostUri(), comment.getId());
        return comment;
    }

    private Comment revertUnlikeOnFailure(Comment comment, Comment oldComment, Task task) {
        if (task.isSuccessful()) {
            return (Comment) task.getResult();
        }
        restoreCommentState(comment, oldComment);
        return comment;
    }

    /**
     * Returns the Comment the data store creates rather than the argument; the argument is only
     * read.
     */
    private static Comment createRemote(Comment comment) {
        final Comment newComment = DatabaseManager.getInstance().getDataStore().addComment(comment.getPostUri(), comment.getContent(), comment.getType());
        return newComment;
    }

    private static Comment updateComment(Comment comment) {
        final Comment newComment = DatabaseManager.getInstance().getDataStore().editComment(comment.getPostUri(), comment.getId(), comment.getContent(), comment.getType());
        return newComment;
    }

    private Comment fetchComment() {
        return DatabaseManager.getInstance().getDataStore().getCommentDetail(postUri, commentId);
    }

    /**
     * Fetches from the data store, saves the result (stamped with creationId when set) and yields
     * the stored copy read back by its document id.
     */
    public Task fetchAndSaveComment() {
        return dataSource.fetchComment(commentId);
    }


    /**
     * Removes every stored reply, then runs removeCommentRecord for this comment; the reply
     * results are not returned.
     */
    public Task removeStoredComment() {
        // removeCommentById ignores the reply-removal task, so the comment record is deleted even
        // when a reply removal fails.
        return dataSource.removeStoredReplies(commentId)
                .continueWithTask(task -> removeCommentById(task));
    }

    private Task removeCommentById(Task task) {
        return dataSource.removeCommentRecord(this.commentId);
    }

    /**
     * Loads the comment, lowers its reply count by one and saves it through saveComment; there is
     * no DatabaseManager call.
     */
    Task removeReply() {
        return loadCommentDetail().continueWithTask(task -> decrementReplyCount(task));
    }

    private Task decrementReplyCount(Task task) {
        Comment comment = (Comment) task.getResult();
        // Example: 0 replies gives -1 here, and Math.max stores 0.
        long replies = comment.getReplies() - 1;
        comment.setReplies(Math.max(replies, 0));
        return dataSource.saveComment(comment);
    }

    /**
     * Loads, adds one to the reply count and saves through saveComment only, with no
     * DatabaseManager call.
     */
    Task addReply() {
        return loadCommentDetail().continueWithTask(task -> incrementReplyCount(task));
    }

    private Task incrementReplyCount(Task task) {
        Comment comment = (Comment) task.getResult();
        comment.setReplies(comment.getReplies() + 1);
        return dataSource.saveComment(comment);
    }

    /**
     * Fetches one page of replies for the current comment on the network executor, without storing
     * them or changing pageToken; loadPage is the storing variant.
     */
    public Task getPagedReplies(String pageToken) {
        Callable<EverestPagedEntities> operation = () -> this.loadPagedReplies(pageToken);
        return Tasks.call(executors.networkIO(), operation);
    }

    private EverestPagedEntities loadPagedReplies(String pageToken) {
        return DatabaseManager.getInstance().getDataStore().getReplies(postUri, commentId, pageToken);
    }

    /**
     * Each call makes a new ReplyRepository bound to this comment; nothing is cached.
     */
    public ReplyRepository replyHandle(String replyId) {
        return new ReplyRepository(this, replyId, remote);
    }

    /**
     * Like replyHandle, but with a fresh random id from IdGenerator.
     */
    public ReplyRepository createReplyHandle() {
        String replyId = IdGenerator.randomId();
        return new ReplyRepository(this, replyId, remote);
    }

    /**
     * Stores a pending comment, calls the post repository, sends the add through
     * CreateCommentContinuation, then swaps ids. On success creationId takes the old id, commentId
     * the server's, the comment is loaded under the new id, the old record deleted, and the task
     * yields the loaded comment. On failure the post repository's removeComment runs, the pending
     * record is deleted, post detail reloads, and the error is rethrown, PERMISSION_DENIED
     * becoming AbusiveCommentException.
     */
    public Task createNewComment(String content, String type) {
        Comment pendingComment = buildPendingComment(content, type);
        return dataSource.saveComment(pendingComment)
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return getClient().addComment();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return getClient().loadPostDetail();
                    }
                })
                .continueWithTask(new CreateCommentContinuation(this, content, type))
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        Exception ex = task.getException();
                        final Comment finalComment = new Comment();
                        if (ex == null) {
                            // Order matters: creationId must capture the old id before commentId
                            // is overwritten.
                            setCreationId(CommentRepository.this, commentIdOf(CommentRepository.this));
                            setCommentId(CommentRepository.this, ((Comment) task.getResult()).getId());
                            return loadCommentDetail().continueWithTask(new Continuation() {
                                @Override
                                public Task then(Task task) {
                                    finalComment.setComment(((Comment) task.getResult()).getComment());
                                    finalComment.setReaction(((Comment) task.getResult()).getReaction());
                                    // Deletes the pending record by its old id; this continueWith
                                    // yields finalComment even if that delete fails.
                                    return dataSourceOf(CommentRepository.this).removeCommentRecord(creationIdOf(CommentRepository.this))
                                            .continueWith(new Continuation<Comment, Comment>() {
                                                @Override
                                                public Comment then(Task<Comment> task) {
                                                    return finalComment;
                                                }
                                            });
                                }
                            });
                        }
                        // commentId is still the pending local id here, so the record removed is
                        // the pending one.
                        return getClient().removeComment()
                                .continueWithTask(new Continuation() {
                                    @Override
                                    public Task then(Task task) {
                                        return dataSourceOf(CommentRepository.this).removeCommentRecord(commentIdOf(CommentRepository.this));
                                    }
                                })
                                .continueWithTask(new Continuation() {
                                    @Override
                                    public Task then(Task task) {
                                        return getClient().loadPostDetail();
                                    }
                                })
                                .continueWith(new Continuation() {
                                    @Override
                                    public Comment then(Task task) throws Exception {
                                        // Status.fromThrowable looks for a gRPC status in the
                                        // exception and its causes and gives UNKNOWN when none is
                                        // found.
                                        Status.Code exceptionCode = Status.fromThrowable(ex).getCode();
                                        if (exceptionCode == Status.Code.PERMISSION_DENIED) {
                                            throw new AbusiveCommentException(postUri);
                                        } else {
                                            throw ex;
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Builds the unsent comment that createNewComment stores, from
     * EverestComment.createForActiveUser() and a new EverestUserReaction. The id is set only when
     * commentId is non-empty, otherwise it keeps the Comment default; the timestamp is local clock
     * time in milliseconds.
     */
    public Comment buildPendingComment(String content, String type) {
        Comment comment = new Comment(EverestComment.createForActiveUser(), new EverestUserReaction());
        comment.setPending(true);
        comment.setPostUri(postUri);
        comment.setContent(content);
        comment.setType(type);
        if (!TextUtils.isEmpty(commentId)) {
            comment.setId(commentId);
        }
        comment.setTimestamp(System.currentTimeMillis());
        return comment;
    }

    /**
     * Same stages as dislike, reversed: it decrements only when disliked (2 dislikes become 1) and
     * sends removeDislikeComment; a failure saves the snapshot back and rethrows.
     */
    public Task undoDislike() {
        final Comment comment = new Comment();
        final Comment oldComment = new Comment();
        return loadCommentDetail()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        comment.setComment(((Comment) task.getResult()).getComment());
                        comment.setReaction(((Comment) task.getResult()).getReaction());
                        backupCommentState(comment, oldComment);
                        if (comment.isDisliked()) {
                            comment.setDislikes(comment.getDislikes() - 1);
                            comment.setDisliked(false);
                        }
                        return dataSourceOf(CommentRepository.this).saveComment(comment);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return loadCommentDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(executorsOf(CommentRepository.this).networkIO(), new Callable<Void>() {
                            @Override
                            public Void call() {
                                DatabaseManager.getInstance().getDataStore().removeDislikeComment(postUriOf(CommentRepository.this), commentIdOf(CommentRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        Exception ex = task.getException();
                        if (ex == null) {
                            return task;
                        }
                        restoreCommentState(comment, oldComment);
                        return dataSourceOf(CommentRepository.this).saveReaction(comment.getComment(), comment.getReaction()).continueWith(new Continuation() {
                            @Override
                            public Void then(Task task) throws Exception {
                                throw ex;
                            }
                        });
                    }
                });
    }

    /**
     * Mirror of like: it clears a like first, then dislikes. Example: liked, 3 likes, 0 dislikes
     * becomes 2 likes, 1 dislike, disliked. As in like, the last stage sees only the server call's
     * outcome, and a failure saves the snapshot before rethrowing.
     */
    public Task dislike() {
        final Comment comment = new Comment();
        final Comment oldComment = new Comment();
        return loadCommentDetail()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        comment.setComment(((Comment) task.getResult()).getComment());
                        comment.setReaction(((Comment) task.getResult()).getReaction());
                        backupCommentState(comment, oldComment);
                        if (comment.isLiked()) {
                            comment.setLikes(comment.getLikes() - 1);
                            comment.setLiked(false);
                        }
                        comment.setDisliked(true);
                        comment.setDislikes(comment.getDislikes() + 1);
                        return dataSourceOf(CommentRepository.this).saveComment(comment);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return loadCommentDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        return Tasks.call(executorsOf(CommentRepository.this).networkIO(), new Callable<Void>() {
                            @Override
                            public Void call() {
                                DatabaseManager.getInstance().getDataStore().dislikeComment(postUriOf(CommentRepository.this), commentIdOf(CommentRepository.this));
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        Exception ex = task.getException();
                        if (ex == null) {
                            return task;
                        }
                        restoreCommentState(comment, oldComment);
                        return dataSourceOf(CommentRepository.this).saveReaction(comment.getComment(), comment.getReaction()).continueWith(new Continuation() {
                            @Override
                            public Void then(Task task) throws Exception {
                                throw ex;
                            }
                        });
                    }
                });
    }


    /**
     * Saves the edit locally with edited set, sends it with the repository's commentId, and saves
     * again at the end. That last save stores the edited comment on success or the restored one on
     * failure; on success the task yields the stored copy read back after saving, not the server's
     * returned comment.
     */
    public Task editComment(String content, String type) {
        final Comment comment = new Comment();
        final Comment oldComment = new Comment();
        return loadCommentDetail()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        comment.setComment(((Comment) task.getResult()).getComment());
                        comment.setReaction(((Comment) task.getResult()).getReaction());
                        backupCommentState(comment, oldComment);
                        comment.setEdited(true);
                        comment.setContent(content);
                        comment.setType(type);
                        return dataSourceOf(CommentRepository.this).saveComment(comment);
                    }
                })
                .continueWithTask(new EditCommentContinuation(this, content, type))
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        Exception ex = task.getException();
                        if (ex == null) {
                            return Tasks.forResult((Comment) task.getResult());
                        }
                        // Restores only the in-memory comment; the next stage saves it.
                        restoreCommentState(comment, oldComment);
                        return Tasks.forException(ex);
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        Exception ex = task.getException();
                        // ex is the edit failure from the stage before, captured before this save
                        // runs.
                        return dataSourceOf(CommentRepository.this).saveComment(comment).continueWith(new Continuation<Comment, Comment>() {
                            @Override
                            public Comment then(Task<Comment> task) throws Exception {
                                if (ex == null) {
                                    return task.getResult();
                                }
                                Status.Code exceptionCode = Status.fromThrowable(ex).getCode();
                                if (exceptionCode == Status.Code.PERMISSION_DENIED) {
                                    throw new AbusiveCommentException(postUri);
                                } else {
                                    throw ex;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Tries three sources in turn, each only when the one before failed: getComment, then
     * loadCommentWithReaction, then a data store fetch that also saves. Status shows loading only
     * before that last attempt; the final stage sets success with the comment, or sets an error
     * and rethrows.
     */
    public Task loadCommentDetail() {
        return dataSource.fetchLocalComments(commentId)
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        if (task.getException() != null)
                            return dataSourceOf(CommentRepository.this).queryRemote(commentIdOf(CommentRepository.this));
                        return task;
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        if (task.getException() != null) {
                            statusOf(CommentRepository.this).setLoading("Loading");
                            return dataSourceOf(CommentRepository.this).fetchComment(commentIdOf(CommentRepository.this));
                        }
                        return task;
                    }
                })
                .continueWith(new Continuation<Comment, Comment>() {
                    @Override
                    public Comment then(Task<Comment> task) throws Exception {
                        if (task.getException() != null) {
                            statusOf(CommentRepository.this).setError("Could not load comment detail");
                            throw task.getException();
                        } else {
                            Comment comment = task.getResult();
                            statusOf(CommentRepository.this).setSuccess(comment, "Loaded");
                            return comment;
                        }
                    }
                });
    }

    protected AppExecutors getExecutors() {
        return executors;
    }

    public PostDetailRepository getClient() {
        return client;
    }

    public CommentLiveData getStatus() {
        return status;
    }

    public CommentDataSource getDataSource() {
        return dataSource;
    }

    public String getPostUri() {
        return postUri;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Reads the replies stored at the user replies path; if there are none it loads the first
     * page, otherwise it completes with this repository. A failed read fails the task, since
     * getResult throws.
     */
    public Task ensureLoaded() {
        return dataSource.listReplies(commentId)
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(Task task) {
                        List replies = (List) task.getResult();
                        if (replies.isEmpty()) {
                            return loadPage("");
                        }
                        // Tasks.call without an executor runs the callable on the main thread; it
                        // only hands back this repository.
                        return Tasks.call(new Callable<CommentRepository>() {
                            @Override
                            public CommentRepository call() {
                                return CommentRepository.this;
                            }
                        });
                    }
                });
    }

    /**
     * Saves each reply of the fetched page through a new ReplyRepository, then advances pageToken.
     * Example: requesting "abc" and getting next token "def" leaves "def" for loadNextPage;
     * getting "abc" back sets "END". The final continueWith does not check the whenAll task, so
     * the token moves on even if a save failed.
     */
    public Task loadPage(String pageToken) {
        // Set before fetching because the final comparison reads this field, not the parameter.
        this.pageToken = pageToken;
        Task firstStageTask;
        // An empty token means the first page. Stored replies are removed first, and the page
        // fetch runs whatever that removal returns.
        if (TextUtils.isEmpty(pageToken)) {
            firstStageTask = dataSource.removeStoredReplies(commentId)
                    .continueWithTask(new Continuation() {
                        @Override
                        public Task then(Task task) {
                            return dataSourceOf(CommentRepository.this).fetchPage(commentIdOf(CommentRepository.this), pageToken);
                        }
                    });
        } else {
            firstStageTask = dataSource.fetchPage(commentId, pageToken);
        }
        return firstStageTask.continueWithTask(new Continuation() {
            @Override
            public Task then(Task task) {
                List<Task<?>> subTasks = new ArrayList<>();
                List<Reply> fetchedReplies = ((EverestPagedEntities) task.getResult()).getEntities();
                String responseNextPageToken = ((EverestPagedEntities) task.getResult()).getNextPageToken();
                for (Reply r : fetchedReplies) {
                    String replyId = r.getId();
                    ReplyRepository replyHandler = replyHandle(replyId);
                    Task t = replyHandler.getReplyStore().saveReplyObject(r);
                    subTasks.add(t);
                }
                return Tasks.whenAll(subTasks).continueWith(new Continuation<Void, CommentRepository>() {
                    @Override
                    public CommentRepository then(Task<Void> task) {
                        // a repeated token means there are no further pages
                        if (responseNextPageToken.equals(pageTokenOf(CommentRepository.this))) {
                            setPageToken(CommentRepository.this, "END");
                        } else {
                            setPageToken(CommentRepository.this, responseNextPageToken);
                        }
                        return CommentRepository.this;
                    }
                });
            }
        });
    }

    public String getPageToken() {
        return pageToken;
    }

    /**
     * With the initial empty token this does the same as loading the first page, including
     * clearing stored replies.
     */
    public Task loadNextPage() {
        return loadPage(pageToken);
    }

    /**
     * Inner, non-static class: it reads the outer repository's executors and creationId and builds
     * reply repositories through replyHandle. Its remote and postUri are the values the
     * constructor passed, the same as the outer fields.
     */
    public class CommentDataSource {
        private SocialDatabaseService remote;
        private String postUri;


        CommentDataSource(SocialDatabaseService remote, String postUri) {
            this.remote = remote;
            this.postUri = postUri;
        }


        /**
         * Runs queryPage on the network executor; nothing is saved here.
         */
        Task fetchPage(String commentId, String pageToken) {
            Callable<EverestPagedEntities> operation = () -> queryPage(commentId, pageToken);
            return Tasks.call(executorsOf(CommentRepository.this).networkIO(), operation);
        }


        /**
         * The fetched comment is saved and read back, so the result is the stored copy.
         */
        Task fetchComment(String commentId) {
            Callable<Comment> operation = () -> queryComment(commentId);
            return Tasks.call(executorsOf(CommentRepository.this).networkIO(), operation).continueWithTask(task -> saveWithCreationId(task));
        }

        /**
         * getFieldValues runs on the disk executor and yields the Reply values at that path.
         */
        Task listReplies(String commentId) {
            return remote.getUserRepliesPath(postUri, commentId).get()
                    .continueWith(executorsOf(CommentRepository.this).diskIO(), task -> extractReplies(task));
        }

        Task fetchLocalComments(String commentId) {
            return remote.getComment(postUri, commentId);
        }

        Task queryRemote(String commentId) {
            return remote.loadCommentWithReaction(postUri, commentId);
        }

        Task removeCommentRecord(String commentId) {
            return remote.deleteComment(postUri, commentId);
        }

        Task removeStoredReplies(String commentId) {
            return remote.getUserRepliesPath(postUri, commentId).get().continueWithTask(task -> removeEachReply(task));
        }

        /**
         * The result is the comment read back after saving, not the argument.
         */
        Task saveComment(Comment comment) {
            return saveReaction(comment.getComment(), comment.getReaction());
        }

        Task saveReaction(EverestComment everestComment, EverestUserReaction reaction) {
            return remote.saveCommentReaction(everestComment, reaction).continueWithTask(task -> unwrapAndQuery(task));
        }

        /**
         * Rethrows a failed save; otherwise reads the comment back, with its reaction, by the
         * saved document's id.
         */
        private Task unwrapAndQuery(Task task) throws Exception {
            if (task.getException() != null) {
                throw task.getException();
            }
            return queryRemote(((DocumentSnapshot) task.getResult()).getId());
        }

        private EverestPagedEntities queryPage(String commentId, String pageToken) {
            return DatabaseManager.getInstance().getDataStore().getReplies(postUri, commentId, pageToken);
        }

        private Comment queryComment(String commentId) {
            return DatabaseManager.getInstance().getDataStore().getCommentDetail(postUri, commentId);
        }

        /**
         * Starts one removal per stored reply id and waits for all of them; whenAll fails if any
         * removal fails.
         */
        private Task removeEachReply(Task task) {
            // Each record's id is used as a reply id, and a new ReplyRepository removes that
            // reply.
            List<DocumentSnapshot> replies = ((ChangeBatch) task.getResult()).getRecords();
            List<Task<?>> fetchCommentTaskList = new ArrayList<>();
            for (DocumentSnapshot record : replies) {
                Task replyTask = replyHandle(record.getId())
                        .removeStoredReply();
                fetchCommentTaskList.add(replyTask);
            }
            return Tasks.whenAll(fetchCommentTaskList);
        }

        private static List extractReplies(Task task) {

            return ((ChangeBatch) task.getResult()).getFieldValues(Reply.class);
        }

        /**
         * After a creation, stamps creationId on the fetched comment so the saved copy records the
         * pending id it replaced.
         */
        private Task saveWithCreationId(Task task) {
            EverestComment everestComment = ((Comment) task.getResult()).getComment();
            EverestUserReaction everestUserReaction = ((Comment) task.getResult()).getReaction();
            if (!TextUtils.isEmpty(creationIdOf(CommentRepository.this))) {
                everestComment.setCreationId(creationIdOf(CommentRepository.this));
            }
            return saveReaction(everestComment, everestUserReaction);
        }
    }


    /**
     * These static accessors read and write the private fields; the anonymous stages here and the
     * create and edit comment classes in this package call them.
     */
    static void setPageToken(CommentRepository commentRepository, String pageToken) {
        commentRepository.pageToken = pageToken;
    }

    static void backupComment(CommentRepository commentRepository, Comment from, Comment to) {
        commentRepository.backupCommentState(from, to);
    }

    static void restoreComment(CommentRepository commentRepository, Comment from, Comment to) {
        commentRepository.restoreCommentState(from, to);
    }

    static AppExecutors executorsOf(CommentRepository commentRepository) {
        return commentRepository.executors;
    }

    static CommentDataSource dataSourceOf(CommentRepository commentRepository) {
        return commentRepository.dataSource;
    }

    static CommentLiveData statusOf(CommentRepository commentRepository) {
        return commentRepository.status;
    }

    static String commentIdOf(CommentRepository commentRepository) {
        return commentRepository.commentId;
    }

    static String creationIdOf(CommentRepository commentRepository) {
        return commentRepository.creationId;
    }

    static String pageTokenOf(CommentRepository commentRepository) {
        return commentRepository.pageToken;
    }

    static String postUriOf(CommentRepository commentRepository) {
        return commentRepository.postUri;
    }

    static void setCommentId(CommentRepository commentRepository, String commentId) {
        commentRepository.commentId = commentId;
    }

    static void setCreationId(CommentRepository commentRepository, String creationId) {
        commentRepository.creationId = creationId;
    }
}
