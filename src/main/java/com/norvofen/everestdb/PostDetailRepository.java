/*
 * Keeps one post's detail, reactions and comments in step across three stores: a remote
 * SocialDatabaseService reached through the inner RemotePostDataSource, the DataStore singleton
 * from DatabaseManager called on the network executor, and a PostLiveData cache that
 * loadPostDetail feeds with loading, error and loaded states. Each reaction has two forms: a
 * chained one that loads the detail, changes the counts, writes them remotely, then calls the
 * DataStore and, if that call fails, writes the old counts back and fails; and an optimistic one
 * that edits the caller's PostDetail at once and restores it if the DataStore call fails. Comments
 * arrive in pages tracked by pageToken, and each comment is saved through a CommentRepository made
 * by getCommentRef.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import app.postdetail.PostLiveData;
import app.util.IdGenerator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.ContentMetadata;
import com.norvofen.everestdb.entities.EverestPagedEntities;
import com.norvofen.everestdb.entities.EverestPostDetail;
import com.norvofen.everestdb.entities.EverestUserReaction;
import com.norvofen.everestdb.entities.PostDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PostDetailRepository {
    /**
     * Supplies networkIO for every blocking DataStore call and diskIO for turning the comment
     * snapshot into entities.
     */
    private final AppExecutors session;
    private final String postUrl;
    private PostLiveData cache;
    private SocialDatabaseService settings;
    private RemotePostDataSource remote;
    /**
     * Empty means the first page; loadComments sets it to the requested token at once, then to the
     * next token, or to "END" once the service hands back the same token.
     */
    private String pageToken = "";
    /**
     * Set from the fetched post heading in fetchPostDetail and cleared only when saveMetadata
     * reports a successful save.
     */
    private boolean metadataRequested = false;


    /**
     * The same service object is kept in settings for new CommentRepository instances and handed
     * to the inner data source for the post's remote reads and writes.
     */
    PostDetailRepository(AppExecutors session, String postUrl, SocialDatabaseService remote) {
        this.session = session;
        this.postUrl = postUrl;
        this.settings = remote;

        this.cache = new PostLiveData();
        this.remote = new RemotePostDataSource(remote, postUrl);
    }

    public Task refreshFirstPage() {
        return remote.fetchCommentEntities()
                .continueWithTask(this::continueIfNotEmpty);
    }

    /**
     * Loads the first comment page only when the fetch gave a non-null, empty list; any other
     * result completes with this repository. If the fetch failed, getResult throws and the
     * returned task fails.
     */
    private Task continueIfNotEmpty(Task it) {
        if (it.getResult() != null && ((List) it.getResult()).isEmpty()) {
            return loadComments("");
        } else {
            return Tasks.call(this::self);
        }
    }

    private PostDetailRepository self() {
        return this;
    }

    /**
     * The first page (empty token) removes the stored comments before querying; later pages query
     * directly. Each page's comments are saved one by one, and the token advances once all saves
     * finish.
     */
    public Task loadComments(String token) {
        pageToken = token;
        // For the first page, the user's stored comments and their replies are removed before the
        // page query. The page query runs whatever that removal returned.
        return (TextUtils.isEmpty(pageToken) ? remote.removeStoredComments()
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return remote.loadCommentPage(token);
                    }
                }) : remote.loadCommentPage(token))
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        ArrayList list = new ArrayList();
                        // A failed page query makes getResult throw here, so the chain fails and
                        // pageToken keeps the requested token.
                        List<Comment> entities = ((EverestPagedEntities) task.getResult()).getEntities();
                        String nextPageToken = ((EverestPagedEntities) task.getResult()).getNextPageToken();

                        for (Comment comment : entities) {
                            // Each comment gets a fresh CommentRepository keyed by its id, whose
                            // data source does the save.
                            list.add(getCommentRef(comment.getId()).getDataSource().saveComment(comment));
                        }

                        // continueWith runs whatever the saves' outcome and does not read it, so
                        // the token still advances and the chain succeeds even when a save failed.
                        return Tasks.whenAll(list).continueWith(new Continuation() {
                            public PostDetailRepository then(Task task) {
                                // The same token coming back means there are no further pages
                                if (nextPageToken.equals(pageToken)) {
                                    pageToken = "END";
                                } else {
                                    pageToken = nextPageToken;
                                }

                                return PostDetailRepository.this;
                            }
                        });
                    }
                });
    }


    /**
     * Chained dislike: loads the detail, snapshots its reaction fields, applies the dislike,
     * writes it remotely, reloads, then calls the DataStore. The reload and the DataStore call run
     * whatever the previous task's outcome, so only a failed DataStore call leads to the restore
     * at the end.
     */
    public Task dislike() {
        final PostDetail current = new PostDetail();
        final PostDetail backup = new PostDetail();
        return loadPostDetail()
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        // If loadPostDetail failed, getResult throws and this step's task fails,
                        // yet the next step still reloads.
                        current.setPostDetail(((PostDetail) task.getResult()).getPost());
                        current.setReaction(((PostDetail) task.getResult()).getReaction());

                        copyFromDetail(current, backup);
                        // Example: liked with 10 likes and 3 dislikes becomes unliked with 9 likes
                        // and disliked with 4 dislikes.
                        if (current.isLiked()) {
                            current.setLikes(current.getLikes() - 1L);
                            current.setLiked(false);
                        }
                        current.setDisliked(true);
                        current.setDislikes(current.getDislikes() + 1L);

                        // The task's result is the post re-read by fetchCounts after the write,
                        // not the object written.
                        return remote.savePost(current);
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return loadPostDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return Tasks.call(session.networkIO(), new Callable() {
                            public Void call() {
                                DatabaseManager.getInstance().getDataStore().dislikePost(postUrl);
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        // This holds only the DataStore call's exception.
                        Exception exception = task.getException();
                        if (exception == null) {
                            return loadPostDetail();
                        } else {
                            // Puts the snapshot back into current and writes those pre-dislike
                            // counts remotely before reloading.
                            restoreDetail(current, backup);
                            return remote.savePostDetail(current.getPost(), current.getReaction())
                                    .continueWithTask(new Continuation() {
                                        public Task then(Task task) {
                                            return loadPostDetail();
                                        }
                                    })
                                    .continueWith(new Continuation() {
                                        public PostDetail then(Task task) throws Exception {
                                            // The rollback's own outcome is ignored; the returned
                                            // task always fails with the DataStore exception.
                                            throw exception;
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Optimistic dislike: edits the caller's detail before any network work, then calls the
     * DataStore on the network executor. The returned task succeeds either way and yields the same
     * detail object; on failure its snapshot is restored, so callers tell the outcome from its
     * fields.
     */
    public Task dislikeOptimistic(PostDetail detail) {
        final PostDetail backup = new PostDetail();

        this.copyFromDetail(detail, backup);

        if (detail.isLiked()) {
            detail.setLikes(detail.getLikes() - 1L);
            detail.setLiked(false);
        }
        detail.setDisliked(true);
        detail.setDislikes(detail.getDislikes() + 1L);

        return Tasks.call(session.networkIO(), ()->sendDislike(detail))
                .continueWith(task -> rollbackOnDislikeFailure(detail, backup, task));
    }

    /**
     * Uses the detail's own URL rather than postUrl.
     */
    private static PostDetail sendDislike(PostDetail detail) {
        DatabaseManager.getInstance().getDataStore().dislikePost(detail.getUrl());
        return detail;
    }

    /**
     * Runs on the main thread, where continueWith without an executor delivers, so the restore
     * happens there.
     */
    private PostDetail rollbackOnDislikeFailure(PostDetail detail, PostDetail backup, Task task) {
        if (task.isSuccessful()) {
            return (PostDetail) task.getResult();
        } else {
            this.restoreDetail(detail, backup);
            return detail;
        }
    }

    public Task fetchRemoteDetail() {
        return remote.fetchPostDetail();
    }

    /**
     * Tries up to three sources in turn, each only if the previous failed: the remote
     * fetchReactions, then the remote fetchCounts, then the DataStore through fetchRemoteDetail,
     * which also writes what it reads back remotely. A successful task is passed through unchanged
     * so its PostDetail reaches the end. Only the final outcome updates the cache: setError and
     * rethrow on failure, setLoaded on success.
     */
    public Task loadPostDetail() {
        return remote.fetchReactions()
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return task.getException() == null ? task : remote.fetchCounts();
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        if (task.getException() == null) {
                            return task;
                        } else {
                            // Loading is signalled only when falling back to the DataStore.
                            cache.setLoading("Loading");
                            return PostDetailRepository.this.fetchRemoteDetail();
                        }
                    }
                })
                .continueWith(new Continuation() {
                    public PostDetail then(Task task) throws Exception {
                        if (task.getException() != null) {
                            cache.setError("Could not load post detail");
                            throw task.getException();
                        } else {
                            PostDetail detail = (PostDetail) task.getResult();
                            cache.setLoaded(detail, "Loaded");
                            return detail;
                        }
                    }
                });
    }


    public AppExecutors getSession() {
        return session;
    }

    /**
     * Reads a page straight from the DataStore without saving comments or touching pageToken.
     */
    public Task getComments(String token) {
        return Tasks.call(session.networkIO(), () -> queryComments(token));
    }

    private EverestPagedEntities queryComments(String token) {
        return DatabaseManager.getInstance().getDataStore().getComments(postUrl, token);
    }

    /**
     * Reads the detail from the DataStore without updating the cache or the remote copy.
     */
    public Task getPostDetail() {
        return Tasks.call(session.networkIO(), () -> loadPostDetailFromStore());
    }

    private PostDetail loadPostDetailFromStore() {
        return DatabaseManager.getInstance().getDataStore().getPostDetail(postUrl);
    }

    public String getPageToken() {
        return pageToken;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public boolean isMetadataRequested() {
        return metadataRequested;
    }

    /**
     * Mirrors dislike with roles swapped: an existing dislike is removed before the like is added,
     * so 2 dislikes and 5 likes become 1 and 6.
     */
    public Task like() {
        final PostDetail current = new PostDetail();
        final PostDetail backup = new PostDetail();
        return loadPostDetail()
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        current.setPostDetail(((PostDetail) task.getResult()).getPost());
                        current.setReaction(((PostDetail) task.getResult()).getReaction());

                        copyFromDetail(current, backup);
                        if (current.isDisliked()) {
                            current.setDislikes(current.getDislikes() - 1L);
                            current.setDisliked(false);
                        }
                        current.setLiked(true);
                        current.setLikes(current.getLikes() + 1L);

                        return remote.savePost(current);
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return loadPostDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return Tasks.call(session.networkIO(), new Callable() {
                            public Void call() {
                                DatabaseManager.getInstance().getDataStore().likePost(postUrl);
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        Exception exception = task.getException();
                        if (exception == null) {
                            return loadPostDetail();
                        } else {
                            restoreDetail(current, backup);
                            return remote.savePostDetail(current.getPost(), current.getReaction())
                                    .continueWithTask(new Continuation() {
                                        public Task then(Task task) {
                                            return loadPostDetail();
                                        }
                                    })
                                    .continueWith(new Continuation() {
                                        public PostDetail then(Task task) throws Exception {
                                            throw exception;
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Mirrors dislikeOptimistic with likePost as the DataStore call.
     */
    public Task likeOptimistic(PostDetail detail) {
        final PostDetail backup = new PostDetail();

        this.copyFromDetail(detail, backup);

        if (detail.isDisliked()) {
            detail.setDislikes(detail.getDislikes() - 1L);
            detail.setDisliked(false);
        }
        detail.setLiked(true);
        detail.setLikes(detail.getLikes() + 1L);

        return Tasks.call(session.networkIO(), () -> sendLike(detail))
                .continueWith(task -> rollbackOnLikeFailure(detail, backup, task));
    }

    private static PostDetail sendLike(PostDetail detail) {
        DatabaseManager.getInstance().getDataStore().likePost(detail.getUrl());
        return detail;
    }

    private PostDetail rollbackOnLikeFailure(PostDetail detail, PostDetail backup, Task task) {
        if (task.isSuccessful()) {
            return (PostDetail) task.getResult();
        } else {
            this.restoreDetail(detail, backup);

            return detail;
        }
    }

    /**
     * Snapshots detail's four reaction fields into backup.
     */
    private void copyFromDetail(PostDetail detail, PostDetail backup) {
        this.copyReactionFields(backup, detail);
    }

    /**
     * Copies the snapshot in backup back into detail, undoing any reaction change made since
     * copyFromDetail.
     */
    private void restoreDetail(PostDetail detail, PostDetail backup) {
        this.copyReactionFields(detail, backup);
    }

    // Copies the like/dislike state and counts from the second detail into the first
    private void copyReactionFields(PostDetail detail, PostDetail backup) {
        detail.setDislikes(backup.getDislikes());
        detail.setDisliked(backup.isDisliked());
        detail.setLiked(backup.isLiked());
        detail.setLikes(backup.getLikes());
    }

    public PostLiveData getCache() {
        return cache;
    }

    /**
     * Repeats the current token; with an empty token this removes stored comments first, and after
     * the last page it requests "END".
     */
    public Task reloadComments() {
        return this.loadComments(this.pageToken);
    }

    /**
     * Lowers both counts by one with a floor of zero, so 0 stays 0, and writes the post remotely;
     * the DataStore is not called.
     */
    Task removeComment() {
        return this.loadPostDetail().continueWithTask(new Continuation() {
            public Task then(Task task) {
                PostDetail detail = (PostDetail) task.getResult();
                detail.setTotalComments(Math.max(detail.getTotalComments() - 1L, 0L));
                detail.setApprovedComments(Math.max(detail.getApprovedComments() - 1L, 0L));
                return remote.savePost(detail);
            }
        });
    }

    /**
     * Like dislike but only removes an existing dislike; if the post was not disliked, the
     * unchanged counts are still written and removeDislikePost is still called.
     */
    public Task undislike() {
        final PostDetail current = new PostDetail();
        final PostDetail backup = new PostDetail();
        return this.loadPostDetail()
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        current.setPostDetail(((PostDetail) task.getResult()).getPost());
                        current.setReaction(((PostDetail) task.getResult()).getReaction());

                        copyFromDetail(current, backup);
                        if (current.isDisliked()) {
                            current.setDislikes(current.getDislikes() - 1L);
                            current.setDisliked(false);
                        }

                        return remote.savePost(current);
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return loadPostDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return Tasks.call(session.networkIO(), new Callable() {
                            public Void call() {
                                DatabaseManager.getInstance().getDataStore().removeDislikePost(postUrl);
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        Exception exception = task.getException();
                        if (exception == null) {
                            return loadPostDetail();
                        } else {
                            restoreDetail(current, backup);
                            return remote.savePostDetail(current.getPost(), current.getReaction())
                                    .continueWithTask(new Continuation() {
                                        public Task then(Task task) {
                                            return loadPostDetail();
                                        }
                                    })
                                    .continueWith(new Continuation() {
                                        public PostDetail then(Task task) throws Exception {
                                            throw exception;
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Counts change only if the detail is disliked; the DataStore call is made either way.
     */
    public Task undislikeOptimistic(PostDetail detail) {
        final PostDetail backup = new PostDetail();

        this.copyFromDetail(detail, backup);

        if (detail.isDisliked()) {
            detail.setDislikes(detail.getDislikes() - 1L);
            detail.setDisliked(false);
        }

        return Tasks.call(session.networkIO(), ()->sendUndislike(detail))
                .continueWith(task -> rollbackOnUndislikeFailure(detail, backup, task));
    }

    private static PostDetail sendUndislike(PostDetail detail) {
        DatabaseManager.getInstance().getDataStore().removeDislikePost(detail.getUrl());
        return detail;
    }

    private PostDetail rollbackOnUndislikeFailure(PostDetail detail, PostDetail backup, Task task) {
        if (task.isSuccessful()) {
            return (PostDetail) task.getResult();
        } else {
            this.restoreDetail(detail, backup);
            return detail;
        }
    }

    /**
     * Mirrors undislike for likes, calling unlikePost.
     */
    public Task unlike() {
        final PostDetail current = new PostDetail();
        final PostDetail backup = new PostDetail();
        return this.loadPostDetail()
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        current.setPostDetail(((PostDetail) task.getResult()).getPost());
                        current.setReaction(((PostDetail) task.getResult()).getReaction());

                        copyFromDetail(current, backup);
                        if (current.isLiked()) {
                            current.setLikes(current.getLikes() - 1L);
                            current.setLiked(false);
                        }

                        return remote.savePost(current);
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return loadPostDetail();
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        return Tasks.call(session.networkIO(), new Callable() {
                            public Void call() {
                                DatabaseManager.getInstance().getDataStore().unlikePost(postUrl);
                                return null;
                            }
                        });
                    }
                })
                .continueWithTask(new Continuation() {
                    public Task then(Task task) {
                        Exception exception = task.getException();
                        if (exception == null) {
                            return loadPostDetail();
                        } else {
                            restoreDetail(current, backup);
                            return remote.savePostDetail(current.getPost(), current.getReaction())
                                    .continueWithTask(new Continuation() {
                                        public Task then(Task task) {
                                            return loadPostDetail();
                                        }
                                    })
                                    .continueWith(new Continuation() {
                                        public PostDetail then(Task task) throws Exception {
                                            throw exception;
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Mirrors undislikeOptimistic for likes.
     */
    public Task unlikeOptimistic(PostDetail detail) {
        final PostDetail backup = new PostDetail();

        this.copyFromDetail(detail, backup);

        if (detail.isLiked()) {
            detail.setLikes(detail.getLikes() - 1L);
            detail.setLiked(false);
        }

        return Tasks.call(session.networkIO(), ()->sendUnlike(detail))
                .continueWith(task -> rollbackOnUnlikeFailure(detail, backup, task));
    }

    private static PostDetail sendUnlike(PostDetail detail) {
        DatabaseManager.getInstance().getDataStore().unlikePost(detail.getUrl());
        return detail;
    }

    private PostDetail rollbackOnUnlikeFailure(PostDetail detail, PostDetail backup, Task task) {
        if (task.isSuccessful()) {
            return (PostDetail) task.getResult();
        } else {
            this.restoreDetail(detail, backup);
            return detail;
        }
    }

    /**
     * Raises both counts by one with no upper bound and writes the post remotely; removeComment
     * reverses it with a floor at zero.
     */
    Task addComment() {
        return this.loadPostDetail().continueWithTask(new Continuation() {
            public Task then(Task task) {
                PostDetail detail = (PostDetail) task.getResult();
                detail.setTotalComments(detail.getTotalComments() + 1L);
                detail.setApprovedComments(detail.getApprovedComments() + 1L);
                return remote.savePost(detail);
            }
        });
    }

    /**
     * The returned task is the DataStore task itself, so callers receive its Boolean. The listener
     * runs on the main thread only on success and clears metadataRequested only for true, leaving
     * it set after false or a failure.
     */
    public Task saveMetadata(ContentMetadata metadata) {
        return Tasks.call(this.session.networkIO(), new Callable() {
            public Boolean call() {
                return DatabaseManager.getInstance().getDataStore().saveMetadata(postUrl, metadata);
            }
        }).addOnSuccessListener(new OnSuccessListener() {
            public void onSaved(Boolean saved) {
                if (saved) {
                    PostDetailRepository.this.metadataRequested = false;
                }
            }

            @Override
            public void onSuccess(Object result) {
                onSaved((Boolean) result);
            }
        });
    }

    /**
     * Removes the stored comments, then the stored post; the post removal runs whatever the
     * comment removal's outcome.
     */
    public Task cleanReferences() {
        return this.remote.removeStoredComments().continueWithTask(new Continuation() {
            public Task then(Task task) {
                return remote.removeStoredPost();
            }
        });
    }

    /**
     * Each call draws a new random id for the comment repository.
     */
    public CommentRepository createComment() {
        String id = IdGenerator.randomId();
        return new CommentRepository(this, id, settings);
    }

    /**
     * Returns a new CommentRepository on every call without checking that the id exists.
     */
    public CommentRepository getCommentRef(String id) {
        return new CommentRepository(this, id, settings);
    }

    /**
     * Non-static so it can use the outer executors, getCommentRef and metadataRequested; its
     * settings is the same service object as the outer field.
     */
    private class RemotePostDataSource {
        private String url;
        private SocialDatabaseService settings;

        RemotePostDataSource(SocialDatabaseService firestore, String url) {
            this.settings = firestore;
            this.url = url;
        }


        private EverestPagedEntities queryPagedComments(String token) {
            return DatabaseManager.getInstance().getDataStore().getComments(url, token);
        }

        Task loadCommentPage(String token) {
            return Tasks.call(session.networkIO(), () -> queryPagedComments(token));
        }

        /**
         * A failed fetch makes getResult throw inside the diskIO continuation, failing the
         * returned task.
         */
        private static List toComments(Task task) {
            return ((ChangeBatch) task.getResult()).getFieldValues(Comment.class);
        }

        /**
         * Removes every stored comment record with its replies. The task fails if any single
         * removal fails.
         */
        private Task removeEachComment(Task task) {
            // An empty batch gives whenAll an empty list, which succeeds at once.
            List<DocumentSnapshot> documents = ((ChangeBatch) task.getResult()).getRecords();
            List<Task<?>> entries = new ArrayList<>();

            for (DocumentSnapshot document : documents) {
                entries.add(getCommentRef(document.getId()).removeStoredComment());
            }

            return Tasks.whenAll(entries);
        }


        /**
         * Rethrows a failed write; after a successful one the result becomes a fresh fetchCounts
         * read, so every savePost and savePostDetail task yields the re-read post.
         */
        private Task failIfError(Task task) throws Exception {
            if (task.getException() != null) {
                throw task.getException();
            } else {
                return fetchCounts();
            }
        }

        /**
         * Reads the detail from the DataStore on the network executor, records the heading's
         * metadata request flag in the outer repository, then writes heading and reaction
         * remotely; the final result is the fetchCounts read after that write.
         */
        Task fetchPostDetail() {
            return Tasks.call(session.networkIO(), new Callable() {
                public PostDetail call() {
                    return DatabaseManager.getInstance().getDataStore().getPostDetail(url);
                }
            }).continueWithTask(new Continuation() {
                public Task then(Task task) {
                    EverestPostDetail heading = ((PostDetail) task.getResult()).getPost();
                    EverestUserReaction reaction = ((PostDetail) task.getResult()).getReaction();
                    metadataRequested = heading.isRequestMetadata();
                    return savePostDetail(heading, reaction);
                }
            });
        }

        /**
         * Runs the conversion to Comment entities on the disk executor.
         */
        public Task fetchCommentEntities() {
            return settings.getUserCommentsPath(url).get().continueWith(session.diskIO(), task -> toComments(task));
        }

        /**
         * First source tried by loadPostDetail.
         */
        Task fetchReactions() {
            return settings.fetchPostDetail(url);
        }

        /**
         * Second source in loadPostDetail, and the read that follows each remote write in
         * failIfError.
         */
        Task fetchCounts() {
            return settings.loadPostWithReaction(url);
        }

        Task removeStoredComments() {
            return settings
                    .getUserCommentsPath(url)
                    .get()
                    .continueWithTask(task -> removeEachComment(task));
        }

        Task removeStoredPost() {
            return settings.deletePost(url);
        }

        Task savePostDetail(EverestPostDetail detail, EverestUserReaction reaction) {
            return this.settings.savePostReaction(detail, reaction).continueWithTask(task -> failIfError(task));
        }

        Task savePost(PostDetail post) {
            return this.savePostDetail(post.getPost(), post.getReaction());
        }
    }
}
