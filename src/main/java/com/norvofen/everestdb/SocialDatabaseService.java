/*
 * Keeps a per-account view of social posts, comments and replies in a key/document store reached
 * through EverestBackend2, next to a shared tree of the same items. Post URIs become keys by
 * hashing, and every path is built from that key: shared items sit under "local/post/…",
 * per-account copies under "local/<id>/post/…" and reactions under "local/<id>/reactions/<key>",
 * with <id> filled in by resolveUserPath. The load…WithReaction methods chain Play Services Tasks:
 * read the reaction, fetch the shared item, then write a merged object to the per-account tree.
 * Delete methods remove the per-account copy, then the shared one, then the reaction, in that
 * order.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.norvofen.everestdb.common.Logger;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.EverestComment;
import com.norvofen.everestdb.entities.EverestPostDetail;
import com.norvofen.everestdb.entities.EverestReply;
import com.norvofen.everestdb.entities.EverestUserReaction;
import com.norvofen.everestdb.entities.PostDetail;
import com.norvofen.everestdb.entities.Reply;

public class SocialDatabaseService {
    /**
     * Created lazily on the first getInstance call; the public constructor can still build
     * separate instances.
     */
    private static SocialDatabaseService instance;
    private EverestBackend2 database;

    public SocialDatabaseService() {
        // Captured once at construction; every path method below resolves its keys against this
        // backend.
        database = EverestBackend2.getInstance();
    }

    public static SocialDatabaseService getInstance() {
        if (instance == null) {
            instance = new SocialDatabaseService();
        }
        return instance;
    }

    // Posts are keyed by the hash of their URI; an empty URI maps to a shared key.
    public static String toPostKey(String postUri) {
        // TextUtils.isEmpty is true for both null and "", so either one gives the same key.
        if (TextUtils.isEmpty(postUri)) {
            return "non-post";
        }
        // Example: "a".hashCode() is 97, so the key is "97"; a negative hash code keeps its minus
        // sign in the key.
        return "" + postUri.hashCode();
    }

    public String getCommentsKey(String postUri) {
        // Example: post URI "a" gives "97/comments".
        return new StringBuilder(toPostKey(postUri))
                .append("/")
                .append("comments").toString();
    }

    public String getRepliesKey(String postUri, String commentId) {
        // Example: post "a" and comment "c1" give "97/comments/c1/replies".
        return new StringBuilder(getCommentsKey(postUri))
                .append("/")
                .append(commentId)
                .append("/")
                .append("replies").toString();
    }

    private String getUserDataRoot() {
        // Root of the shared tree; unlike the per-account templates it has no '~' and is not
        // passed through resolveUserPath.
        String dataRoot = "local/post";
        return dataRoot;
    }

    private String getReactionsRoot() {
        // Example: with uid "u1" and no business account this gives "local/u1/reactions".
        return resolveUserPath("local/~/reactions");
    }

    // Replaces '~' with the active business account id, else with the signed-in user's uid.
    private String resolveUserPath(String dataRoot) {
        BusinessAccountInfo businessAccountInfo = EverestBackend.getInstance().getActiveBusinessAccount();
        // The business account takes precedence even when a user is also signed in.
        if (businessAccountInfo != null) {
            // String.replace swaps every '~', and each template here holds exactly one.
            dataRoot = dataRoot.replace("~", businessAccountInfo.getId());
        } else {
            EverestUser user = EverestBackend.getInstance().getCurrentUser();
            if (user != null) {
                dataRoot = dataRoot.replace("~", user.getUid());
            } else {
                // With no business account and no signed-in user, every path gets the same fixed
                // literal, so all such calls share one set of keys.
                dataRoot = dataRoot.replace("~", "XXXX-XXXX-XXXX");
            }
        }
        return dataRoot;
    }

    private String getUserPostsKey() {
        String dataRoot = "local/~/post";
        dataRoot = resolveUserPath(dataRoot);
        return dataRoot;
    }

    private String getUserCommentsKey(String postUri) {
        // The trailing slash joins the parts: "local/u1/post/" plus "97/comments" gives
        // "local/u1/post/97/comments".
        String userPostsPath = resolveUserPath("local/~/post/");
        String commentsKey = getCommentsKey(postUri);
        return userPostsPath + commentsKey;
    }

    private String getUserRepliesKey(String postUri, String commentId) {
        // Example: "local/u1/post/97/comments/c1/replies", the per-account mirror of
        // getRepliesKey.
        return new StringBuilder(getUserCommentsKey(postUri))
                .append("/")
                .append(commentId)
                .append("/")
                .append("replies").toString();
    }


    /**
     * Only the first argument is hashed and the parts are appended raw, so buildKey("a", "c1",
     * "r1") is "97/c1/r1" and buildKey("a") is "97"; these strings serve as reaction keys for
     * getReactionRef.
     */
    public String buildKey(String requestedResource, String... parts) {
        StringBuilder requestedKeyBuilder = new StringBuilder(toPostKey(requestedResource));
        for (String part : parts) {
            requestedKeyBuilder.append("/");
            requestedKeyBuilder.append(part);
        }
        return requestedKeyBuilder.toString();
    }

    // Post methods

    public DocumentReference getPostRef(String postUri) {
        // Shared post: getPostsPath() is "local/post", so URI "a" resolves to document "97"
        // beneath it.
        return getPostsPath().document(toPostKey(postUri));
    }

    public Task savePost(PostDetail postDetail) {
        String postUri = postDetail.getUrl();
        String postKey = toPostKey(postUri);
        // Writes under the per-account posts path. The continuation ignores the write's outcome
        // and always returns postDetail, so the task completes with it even if the set failed.
        return getUserPostsPath().document(postKey).set(postDetail)
                .continueWith(new Continuation() {
                    @Override
                    public PostDetail then(@NonNull Task task) {
                        return postDetail;
                    }
                });
    }

    private Task fetchPost(String postUri) {
        return getPostRef(postUri).get()
                .continueWith(new Continuation<DocumentSnapshot, EverestPostDetail>() {
                    @Override
                    public EverestPostDetail then(@NonNull Task<DocumentSnapshot> task) throws Exception {
                        // A failed read rethrows its exception and a missing document becomes an
                        // Exception, so the task succeeds only with a mapped EverestPostDetail.
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        if (!task.getResult().exists()) {
                            throw new Exception("Post does not exist");
                        }
                        return task.getResult().toObject(EverestPostDetail.class);
                    }
                });
    }

    // Comment methods

    public Task loadPostWithReaction(final String postUri) {
        // Shared by all three stages: each one fills part of this object before savePost writes it
        // whole.
        PostDetail postDetail = new PostDetail();
        // The reaction key is the bare post key, e.g. "97". If the reaction read fails, including
        // when no reaction document exists, getResult throws, this stage fails, and each later
        // stage rethrows, so neither the post fetch nor the save runs.
        Task loadPostTask = getReaction(buildKey(postUri))
                .continueWith(new Continuation<EverestUserReaction, PostDetail>() {
                    @Override
                    public PostDetail then(@NonNull Task<EverestUserReaction> task) {
                        postDetail.setReaction(task.getResult());
                        return postDetail;
                    }
                })
                .continueWithTask(new Continuation<PostDetail, Task<PostDetail>>() {
                    @Override
                    public Task<PostDetail> then(@NonNull Task<PostDetail> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        // Fetches the shared post through fetchPostFor, which forwards to
                        // fetchPost.
                        return fetchPostFor(SocialDatabaseService.this, postUri);
                    }
                }).continueWithTask(new Continuation<EverestPostDetail, Task>() {
                    @Override
                    public Task then(@NonNull Task<EverestPostDetail> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        postDetail.setPostDetail(task.getResult());
                        // The whole chain's result is savePost's task, which completes with the
                        // merged PostDetail.
                        return savePost(postDetail);
                    }
                });
        return loadPostTask;
    }

    public Task loadCommentWithReaction(String postUri, String commentId) {
        Comment comment = new Comment();
        String commentKey = commentId;
        // The reaction key is post key plus comment id, e.g. "97/c1"; as with posts, a failed
        // reaction read stops the chain before the fetch.
        Task loadCommentTask = getReaction(buildKey(postUri, commentKey))
                .continueWith(new Continuation<EverestUserReaction, Comment>() {
                    @Override
                    public Comment then(@NonNull Task<EverestUserReaction> task) {
                        comment.setReaction(task.getResult());
                        return comment;
                    }
                })
                .continueWithTask(new Continuation<Comment, Task<EverestComment>>() {
                    @Override
                    public Task<EverestComment> then(@NonNull Task<Comment> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        // Reads the shared comment, e.g. "local/post/97/comments/c1".
                        return fetchComment(postUri, commentId);
                    }
                }).continueWithTask(new Continuation<EverestComment, Task>() {
                    @Override
                    public Task then(@NonNull Task<EverestComment> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        comment.setComment(task.getResult());
                        // saveComment addresses the write by the Comment's own getPostUri and
                        // getId, not by this method's arguments.
                        return saveCommentFor(SocialDatabaseService.this, comment);
                    }
                });
        return loadCommentTask;
    }

    public Task loadReplyWithReaction(String postUri, String commentId, String replyId) {
        Reply reply = new Reply();
        String replyKey = replyId;
        // The reaction key covers all three ids, e.g. "97/c1/r1".
        Task loadReplyTask = getReaction(buildKey(postUri, commentId, replyKey))
                .continueWith(new Continuation<EverestUserReaction, Reply>() {
                    @Override
                    public Reply then(@NonNull Task<EverestUserReaction> task) {
                        reply.setReaction(task.getResult());
                        return reply;
                    }

                })
                .continueWithTask(new Continuation<Reply, Task<EverestReply>>() {
                    @Override
                    public Task<EverestReply> then(@NonNull Task<Reply> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        // Reads the shared reply, e.g. "local/post/97/comments/c1/replies/r1".
                        return fetchReply(postUri, commentId, replyId);
                    }
                }).continueWithTask(new Continuation<EverestReply, Task>() {
                    @Override
                    public Task then(@NonNull Task<EverestReply> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        reply.setReply(task.getResult());
                        // saveReply addresses the write by the Reply's own getPostUri,
                        // getCommentId and getId.
                        return saveReplyFor(SocialDatabaseService.this, reply);
                    }
                });
        return loadReplyTask;
    }

    public Task deleteComment(String postUri, String commentId) {
        return removeComment(postUri, commentId);
    }

    private Task removeComment(final String postUri, final String commentId) {
        // Order: per-account copy, then shared comment, then reaction "97/c1". continueWithTask
        // does not inspect the earlier task, so each delete runs even if the previous one failed,
        // and the returned task reflects only the reaction delete.
        return getUserCommentRef(postUri, commentId)
                .delete()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return getCommentRef(postUri, commentId).delete();
                    }
                })
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return removeReaction(postUri, commentId);
                    }
                });

    }

    public Task removeReaction(String postUri, String... keyPart) {
        // With no parts the key is the post key alone, which is how removePost clears a post's
        // reaction.
        String reactionKey = buildKey(postUri, keyPart);
        return getReactionRef(reactionKey).delete();
    }

    public DocumentReference getCommentRef(String postUri, String commentId) {
        return getCommentsPath(postUri).document(commentId);
    }

    public BucketKey getCommentsPath(String postUri) {
        // Example: "local/post" + "/" + "97/comments" gives "local/post/97/comments".
        String commentsKey = getUserDataRoot() + "/" + getCommentsKey(postUri);
        return database.document(commentsKey);
    }

    private DocumentReference getUserCommentRef(String postUri, String commentId) {
        return getUserCommentsPath(postUri)
                .document(commentId);
    }

    public BucketKey getUserCommentsPath(String postUri) {
        // Per-account counterpart of getCommentsPath, e.g. "local/u1/post/97/comments".
        String commentsKey = getUserCommentsKey(postUri);
        return database.document(commentsKey);
    }

    public Task updateComment(EverestComment everestComment) {
        String postUri = everestComment.getPostUri();
        String commentId = everestComment.getId();
        DocumentReference commentRef = getCommentRef(postUri, commentId);
        // Overwrites the shared comment, not the per-account copy.
        return commentRef.set(everestComment);
    }

    public Task saveCommentReaction(EverestComment comment, EverestUserReaction reaction) {
        String postUri = comment.getPostUri();
        String commentId = comment.getId();
        String reactionKey = buildKey(postUri, commentId);

        // setReaction's task completes with the reaction whatever the write outcome, so
        // updateComment always runs, and the returned task carries updateComment's result.
        return setReaction(reactionKey, reaction).continueWithTask(new Continuation<EverestUserReaction, Task<EverestUserReaction>>() {
            @Override
            public Task<EverestUserReaction> then(@NonNull Task<EverestUserReaction> task) {
                return updateComment(comment);
            }
        });
    }

    private Task saveComment(Comment comment) {
        // Like savePost, the continuation returns the comment whether or not the set succeeded.
        return getUserCommentsPath(comment.getPostUri()).document(comment.getId())
                .set(comment)
                .continueWith(new Continuation() {
                    @Override
                    public Comment then(@NonNull Task task) {
                        return comment;
                    }
                });
    }

    // Reply methods

    public Task deleteReply(String postUri, String commentId, String replyId) {
        return removeReply(postUri, commentId, replyId);
    }

    private Task removeReply(final String postUri, final String commentId, final String replyId) {
        // Same order as removeComment: per-account reply, shared reply, then reaction; each step
        // runs regardless of the one before.
        return getUserReplyRef(postUri, commentId, replyId).delete()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return getReplyRef(postUri, commentId, replyId).delete();
                    }
                }).continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        // Here task is the shared-reply delete, so the log reports only that step;
                        // the reaction delete follows either way.
                        if (task.isSuccessful()) {
                            Logger.logVerbose("SocialDatabaseService", "Removed reply " + replyId);
                        } else {
                            Logger.logVerbose("SocialDatabaseService", "Could not remove reply " + replyId);
                        }
                        // Reaction key is "97/c1/r1" for post "a", comment "c1", reply "r1".
                        return removeReaction(postUri, commentId, replyId);
                    }
                });
    }

    @NonNull
    public DocumentReference getReplyRef(String postUri, String commentId, String replyId) {
        return getRepliesPath(postUri, commentId)
                .document(replyId);
    }

    @NonNull
    public BucketKey getRepliesPath(String postUri, String commentId) {
        // Example: "local/post/97/comments/c1/replies".
        String replies = getUserDataRoot() + "/" + getRepliesKey(postUri, commentId);
        return database.document(replies);
    }

    private DocumentReference getUserReplyRef(String postUri, String commentId, String replyId) {
        return getUserRepliesPath(postUri, commentId)
                .document(replyId);
    }

    @NonNull
    public BucketKey getUserRepliesPath(String postUri, String commentId) {
        // Per-account counterpart, e.g. "local/u1/post/97/comments/c1/replies".
        String replies = getUserRepliesKey(postUri, commentId);
        return database.document(replies);
    }

    public Task updateReply(EverestReply everestReply) {
        String postUri = everestReply.getPostUri();
        String commentId = everestReply.getCommentId();
        String replyId = everestReply.getId();
        DocumentReference replyRef = getReplyRef(postUri, commentId, replyId);
        // Overwrites the shared reply, located by the reply's post URI, comment id and own id.
        return replyRef.set(everestReply);
    }

    public Task saveReplyReaction(EverestReply everestReply, EverestUserReaction reaction) {
        String postUri = everestReply.getPostUri();
        String commentId = everestReply.getCommentId();
        String replyId = everestReply.getId();
        String reactionKey = buildKey(postUri, commentId, replyId);

        // As with comments, updateReply always runs because setReaction's task does not fail, and
        // its result is what callers receive.
        return setReaction(reactionKey, reaction).continueWithTask(new Continuation<EverestUserReaction, Task<EverestUserReaction>>() {
            @Override
            public Task<EverestUserReaction> then(@NonNull Task<EverestUserReaction> task) {
                return updateReply(everestReply);
            }
        });
    }

    private Task saveReply(Reply reply) {
        // Like saveComment, the continuation returns the reply whether or not the set succeeded.
        return getUserRepliesPath(reply.getPostUri(), reply.getCommentId())
                .document(reply.getId())
                .set(reply)
                .continueWith(new Continuation() {
                    @Override
                    public Reply then(@NonNull Task task) {
                        return reply;
                    }
                });
    }

    // Reactions

    public Task savePostReaction(EverestPostDetail postDetail, EverestUserReaction reaction) {
        String postUri = postDetail.getUrl();
        String reactionKey = buildKey(postUri);
        // Writes the reaction at the bare post key, then overwrites the shared post via
        // updatePost.
        return setReaction(reactionKey, reaction).continueWithTask(new Continuation<EverestUserReaction, Task<EverestUserReaction>>() {
            @Override
            public Task<EverestUserReaction> then(@NonNull Task<EverestUserReaction> task) {
                return updatePost(postDetail);
            }
        });
    }

    public Task deletePost(String postUri) {
        return removePost(postUri);
    }

    private Task removePost(final String postUri) {
        // Order: per-account post, shared post, then the reaction at the bare post key; each step
        // runs regardless of the previous outcome.
        return getUserPostRef(postUri).delete()
                .continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return getPostRef(postUri).delete();
                    }
                }).continueWithTask(new Continuation() {
                    @Override
                    public Task then(@NonNull Task task) {
                        return removeReaction(postUri);
                    }
                });
    }

    public Task updatePost(EverestPostDetail everestPostDetail) {
        DocumentReference ref = getPostRef(everestPostDetail.getUrl());
        // The shared document is keyed by toPostKey of getUrl, the same key getPostRef uses for
        // reads.
        return ref.set(everestPostDetail);
    }

    static Task saveReplyFor(SocialDatabaseService socialDatabaseService, Reply reply) {
        // The three static helpers forward to private instance methods and are called from the
        // load…WithReaction chains.
        return socialDatabaseService.saveReply(reply);
    }

    static Task fetchPostFor(SocialDatabaseService socialDatabaseService, String postUri) {
        return socialDatabaseService.fetchPost(postUri);
    }

    static Task saveCommentFor(SocialDatabaseService socialDatabaseService, Comment comment) {
        return socialDatabaseService.saveComment(comment);
    }

    private DocumentReference getUserPostRef(String postUri) {
        BucketKey bucketKey = getUserPostsPath();
        // Per-account post, e.g. "local/u1/post" then document "97".
        return bucketKey.document(toPostKey(postUri));
    }

    public BucketKey getUserPostsPath() {
        String postsKey = getUserPostsKey();
        // Resolved on each call, so a change of business account or user moves later reads and
        // writes to another tree.
        return database.document(postsKey);
    }

    public BucketKey getPostsPath() {
        String key = getUserDataRoot();
        return database.document(key);
    }

    private DocumentReference getReactionRef(String actionKey) {
        // Example: root "local/u1/reactions" and key "97/c1" address the reaction for comment "c1"
        // on post "a".
        return database.document(getReactionsRoot())
                .document(actionKey);
    }

    public Task setReaction(String propId, EverestUserReaction reaction) {
        // The returned task always completes with the passed reaction, even if the write failed.
        return getReactionRef(propId).set(reaction)
                .continueWith(new Continuation() {
                    @Override
                    public EverestUserReaction then(@NonNull Task task) {
                        return reaction;
                    }
                });
    }

    /**
     * The task always completes with null. The cleanup outcome is only logged, so callers cannot
     * observe a failure through it.
     */
    public Task cleanReferences(final String postUri) {
        // DatabaseManager.getInstance throws a RuntimeException until DatabaseManager.init has
        // run, and a new PostDetailRepository is built on every call.
        PostDetailRepository socialDataStore = DatabaseManager.getInstance().getSocialNode(postUri);
        return socialDataStore.cleanReferences().continueWith(new Continuation() {
            @Override
            public Void then(@NonNull Task task) {
                if (task.isSuccessful()) {
                    Logger.logInfo("SocialDatabaseService", "Cleaned all references for " + postUri);
                } else {
                    Logger.logInfo("SocialDatabaseService", "Could not clean references for " + postUri);
                }
                return null;
            }
        });
    }

    public Task getComment(String postUri, String commentId) {
        // Reads the per-account merged copy as a Comment; fetchComment reads the shared
        // EverestComment instead.
        return getUserCommentRef(postUri, commentId).get()
                .continueWith(new Continuation<DocumentSnapshot, Comment>() {
                    @Override
                    public Comment then(@NonNull Task<DocumentSnapshot> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        if (!task.getResult().exists()) {
                            throw new Exception("Comment does not exist");
                        }
                        return task.getResult().toObject(Comment.class);
                    }
                });
    }

    public Task fetchStoredReply(String postUri, String commentId, String replyId) {
        // Reads the per-account merged copy as a Reply; a failed read or missing document fails
        // the task.
        return getUserReplyRef(postUri, commentId, replyId).get()
                .continueWith(new Continuation<DocumentSnapshot, Reply>() {
                    @Override
                    public Reply then(@NonNull Task<DocumentSnapshot> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        if (!task.getResult().exists()) {
                            throw new Exception("Comment does not exist");
                        }
                        return task.getResult().toObject(Reply.class);
                    }
                });
    }

    public Task getReaction(String postUri) {
        // The argument is used as the reaction key as given, not hashed; callers pass buildKey
        // output such as "97/c1". The source is completed inside the continuation, so the returned
        // task fails on a read error or a missing document and otherwise yields the mapped
        // reaction.
        TaskCompletionSource<EverestUserReaction> taskCompletionSource = new TaskCompletionSource<>();
        return getReactionRef(postUri).get()
                .continueWithTask(new Continuation<DocumentSnapshot, Task<EverestUserReaction>>() {
                    @Override
                    public Task<EverestUserReaction> then(@NonNull Task<DocumentSnapshot> task) {
                        if (task.getException() != null) {
                            taskCompletionSource.setException(task.getException());
                        } else {
                            if (task.getResult().exists()) {
                                EverestUserReaction everestUserReaction = task.getResult().toObject(EverestUserReaction.class);
                                taskCompletionSource.setResult(everestUserReaction);
                            } else {
                                taskCompletionSource.setException(new RuntimeException("Reaction does not exists"));
                            }
                        }
                        return taskCompletionSource.getTask();
                    }
                });
    }

    public Task fetchPostDetail(String postUri) {
        // Reads the per-account merged PostDetail written by savePost, not the shared post that
        // fetchPost reads.
        return getUserPostRef(postUri).get()
                .continueWith(new Continuation<DocumentSnapshot, PostDetail>() {
                    @Override
                    public PostDetail then(@NonNull Task<DocumentSnapshot> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        if (!task.getResult().exists()) {
                            throw new Exception("Post does not exist");
                        }
                        return task.getResult().toObject(PostDetail.class);
                    }
                });
    }

    public Task fetchComment(String postUri, String commentId) {
        // Reads the shared comment tree; a failed read or missing document fails the task.
        return getCommentRef(postUri, commentId).get()
                .continueWith(new Continuation<DocumentSnapshot, EverestComment>() {
                    @Override
                    public EverestComment then(@NonNull Task<DocumentSnapshot> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        if (!task.getResult().exists()) {
                            throw new Exception("Comment does not exist");
                        }
                        return task.getResult().toObject(EverestComment.class);
                    }
                });

    }

    public Task fetchReply(String postUri, String commentId, String replyId) {
        // Reads the shared reply tree; a failed read or missing document fails the task.
        return getReplyRef(postUri, commentId, replyId).get()
                .continueWith(new Continuation<DocumentSnapshot, EverestReply>() {
                    @Override
                    public EverestReply then(@NonNull Task<DocumentSnapshot> task) throws Exception {
                        if (task.getException() != null) {
                            throw task.getException();
                        }
                        if (!task.getResult().exists()) {
                            throw new Exception("Reply does not exist");
                        }
                        return task.getResult().toObject(EverestReply.class);
                    }
                });
    }
}
