package backend;

import app.comment.AccountInfo2;
import app.comment.Comment2;
import app.comment.CommentContext;
import app.comment.CommentDetailResponse;
import app.comment.CommentInfo;
import app.comment.CommentKey;
import app.comment.CommentLocator;
import app.comment.CommentOwnerInfo;
import app.comment.CommentPageRequest;
import app.comment.CommentPageResponse;
import app.comment.CommentReactionRequest;
import app.comment.CommentReactions;
import app.comment.CommentServiceGrpc;
import app.comment.CommentStatus;
import app.comment.CommentStatusRequest;
import app.comment.CommentTarget;
import app.comment.CommentText;
import app.comment.CommentThread;
import app.comment.CommentType;
import app.comment.ContentPageRequest;
import app.comment.ContentReactionResponse;
import app.comment.ContentUserReactionGrpc;
import app.comment.ContentRecord;
import app.comment.CreateCommentRequest;
import app.comment.Empty;
import app.comment.EmptyMessage;
import app.comment.EmptyMessage2;
import app.comment.EmptyRequest;
import app.comment.EmptyResponse;
import app.comment.GetReplyDetailResponse;
import app.comment.ImageInfo;
import app.comment.PostPageRequest;
import app.comment.PostServiceGrpc;
import app.comment.PostStats;
import app.comment.ReactionDetails;
import app.comment.ReactionInfo;
import app.comment.ReactionInfoRequest;
import app.comment.ReactionRequest;
import app.comment.ReactionRequest2;
import app.comment.ReactionServiceGrpc;
import app.comment.ReactionSummary;
import app.comment.ReactionType;
import app.comment.ReplyCommentRequest;
import app.comment.ReplyRequest;
import app.comment.ReplyRequest2;
import app.comment.ReplyServiceGrpc;
import app.comment.ReplyStatusRequest;
import app.comment.ReplyTarget;
import app.comment.SpamCommentResponse;
import app.comment.TextWithMetadata;
import com.google.protobuf.ByteString;
import io.grpc.Status;
import profile.UserProfile;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local stand-in backend (see LocalBackend): posts, comments and replies with their
 * reactions. Counts and the caller's liked/disliked/spammed flags follow the stored reactions.
 */
public final class SocialService {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Words that make a comment or reply abusive: the server refuses such text. */
    private static final Set<String> ABUSIVE_WORDS = Set.of("idiot", "stupid", "moron");
    private static long lastTime;
    private final Accounts accounts;
    final Map<String, Post> posts = new ConcurrentHashMap<>();

    SocialService(Accounts accounts) {
        this.accounts = accounts;
    }

    static final class Post {
        final String uri;
        final Map<String, String> metadata = new ConcurrentHashMap<>();
        final Reactions reactions = new Reactions();
        final Set<String> viewers = ConcurrentHashMap.newKeySet();
        long views;
        final List<Entry> comments = new ArrayList<>();

        Post(String uri) {
            this.uri = uri;
        }
    }

    /** A comment, or a reply when parent is set. */
    static final class Entry {
        final String id = uuidV1();
        final Post post;
        final Entry parent;
        final String userId;
        final ByteString author;
        /** The business account it was sent as, or null. */
        AccountInfo2 business;
        final long timestamp = System.currentTimeMillis();
        final int type;
        String text;
        boolean edited;
        final Reactions reactions = new Reactions();
        final List<Entry> replies = new ArrayList<>();

        Entry(Post post, Entry parent, String userId, ByteString author, String text, int type) {
            this.post = post;
            this.parent = parent;
            this.userId = userId;
            this.author = author;
            this.text = text;
            this.type = type;
        }
    }

    static final class Reactions {
        final Set<String> liked = new LinkedHashSet<>();
        final Set<String> disliked = new LinkedHashSet<>();
        final Set<String> spammed = new LinkedHashSet<>();

        synchronized void apply(String user, long type) {
            ReactionType reaction = ReactionType.forNumber((int) type);
            if (reaction == ReactionType.LIKE) {
                liked.add(user);
                disliked.remove(user);
            } else if (reaction == ReactionType.DISLIKE) {
                disliked.add(user);
                liked.remove(user);
            } else if (reaction == ReactionType.UNLIKE) {
                liked.remove(user);
            } else if (reaction == ReactionType.UNDISLIKE) {
                disliked.remove(user);
            }
        }
    }

    void register(LocalBackend b) {
        b.unary(CommentServiceGrpc.getCommentMethod(), r -> {
            Entry c = write(post(r.str(CreateCommentRequest.POST_URI_FIELD_NUMBER)), null, r.str(CreateCommentRequest.COMMENT_ID_FIELD_NUMBER),
                    r.bytes(CreateCommentRequest.ACCOUNT_INFO_FIELD_NUMBER), r.bytes(CreateCommentRequest.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER), r.msg(CreateCommentRequest.COMMENT_FIELD_NUMBER).str(CommentText.TEXT_FIELD_NUMBER),
                    (int) r.num(CreateCommentRequest.COMMENT_TYPE_FIELD_NUMBER));
            return new Wire.Out().str(ReplyTarget.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(ReplyTarget.POST_URI_FIELD_NUMBER, c.post.uri)
                    .str(ReplyTarget.COMMENT_ID_FIELD_NUMBER, c.id).raw(ReplyTarget.ACCOUNT_INFO_FIELD_NUMBER, c.author).msg(ReplyTarget.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER, c.business).as(ReplyTarget.getDefaultInstance());
        });
        b.unary(CommentServiceGrpc.getListCommentsMethod(), r -> {
            Post post = post(r.str(PostPageRequest.POST_URI_FIELD_NUMBER));
            String token = r.str(PostPageRequest.PAGE_TOKEN_FIELD_NUMBER);
            List<Entry> all;
            synchronized (post) {
                all = new ArrayList<>(post.comments);
            }
            java.util.Collections.reverse(all);
            List<Entry> page = Wire.page(all, token, (int) r.num(PostPageRequest.PAGE_SIZE_FIELD_NUMBER));
            Wire.Out out = new Wire.Out().str(CommentPageResponse.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(CommentPageResponse.POST_URI_FIELD_NUMBER, post.uri);
            for (Entry c : page) out.msg(CommentPageResponse.COMMENTS_FIELD_NUMBER, comment(c));
            int next = (token.isEmpty() ? 0 : Integer.parseInt(token)) + page.size();
            // on the last page the request's token comes back
            return out.str(CommentPageResponse.NEXT_PAGE_TOKEN_FIELD_NUMBER, next < all.size() ? String.valueOf(next) : token).as(CommentPageResponse.getDefaultInstance());
        });
        b.unary(CommentServiceGrpc.getGetCommentMethod(), r -> {
            Entry c = find(r.str(CommentTarget.POST_URI_FIELD_NUMBER), r.str(CommentTarget.COMMENT_ID_FIELD_NUMBER), "");
            String user = LocalBackend.callerOrGuest();
            Comment2 comment = comment(c);
            return new Wire.Out().msg(CommentDetailResponse.COMMENTDETAIL_FIELD_NUMBER, new Wire.Out().msg(CommentReactions.COMMENT_FIELD_NUMBER, comment)
                    .num(CommentReactions.LIKES_FIELD_NUMBER, comment.getLikes()).num(CommentReactions.DISLIKES_FIELD_NUMBER, comment.getDislikes())
                    .bool(CommentReactions.LIKED_FIELD_NUMBER, c.reactions.liked.contains(user)).bool(CommentReactions.DISLIKED_FIELD_NUMBER, c.reactions.disliked.contains(user))
                    .bool(CommentReactions.SPAMMED_FIELD_NUMBER, c.reactions.spammed.contains(user)).num(CommentReactions.SPAMS_FIELD_NUMBER, comment.getSpams()))
                    .as(CommentDetailResponse.getDefaultInstance());
        });
        b.unary(CommentServiceGrpc.getReactOnCommentMethod(), r -> {
            find(r.str(CommentReactionRequest.POST_URI_FIELD_NUMBER), r.str(CommentReactionRequest.COMMENT_ID_FIELD_NUMBER), "")
                    .reactions.apply(LocalBackend.callerOrGuest(), r.num(CommentReactionRequest.REACTION_TYPE_FIELD_NUMBER));
            return EmptyRequest.getDefaultInstance();
        });
        b.unary(CommentServiceGrpc.getDeleteCommentMethod(), r -> {
            Entry c = delete(find(r.str(CommentStatusRequest.POST_URI_FIELD_NUMBER), r.str(CommentStatusRequest.COMMENT_ID_FIELD_NUMBER), ""));
            return new Wire.Out().str(CommentKey.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(CommentKey.POST_URI_FIELD_NUMBER, c.post.uri)
                    .str(CommentKey.COMMENT_ID_FIELD_NUMBER, c.id).as(CommentKey.getDefaultInstance());
        });
        b.unary(CommentServiceGrpc.getSpamCommentMethod(), r -> {
            spam(find(r.str(CommentOwnerInfo.POST_URI_FIELD_NUMBER), r.str(CommentOwnerInfo.COMMENT_ID_FIELD_NUMBER), ""));
            return SpamCommentResponse.getDefaultInstance();
        });

        b.unary(ReplyServiceGrpc.replyOnCommentMethod(), r -> {
            Entry c = find(r.str(ReplyCommentRequest.POST_URI_FIELD_NUMBER), r.str(ReplyCommentRequest.COMMENT_ID_FIELD_NUMBER), "");
            Entry reply = write(c.post, c, r.str(ReplyCommentRequest.REPLY_ID_FIELD_NUMBER), r.bytes(ReplyCommentRequest.ACCOUNT_INFO_FIELD_NUMBER), r.bytes(ReplyCommentRequest.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER),
                    r.msg(ReplyCommentRequest.REPLY_FIELD_NUMBER).str(TextWithMetadata.TEXT_FIELD_NUMBER), (int) r.num(ReplyCommentRequest.REPLY_TYPE_FIELD_NUMBER));
            return new Wire.Out().str(CommentContext.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(CommentContext.POST_URI_FIELD_NUMBER, c.post.uri)
                    .str(CommentContext.COMMENT_ID_FIELD_NUMBER, c.id).str(CommentContext.REPLY_ID_FIELD_NUMBER, reply.id)
                    .raw(CommentContext.ACCOUNT_INFO_FIELD_NUMBER, reply.author).msg(CommentContext.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER, reply.business).as(CommentContext.getDefaultInstance());
        });
        b.unary(ReplyServiceGrpc.getReplyDetailMethod(), r -> new Wire.Out()
                .msg(GetReplyDetailResponse.USERREPLY_FIELD_NUMBER, reply(find(r.str(CommentLocator.POST_URI_FIELD_NUMBER), r.str(CommentLocator.COMMENT_ID_FIELD_NUMBER), r.str(CommentLocator.REPLY_ID_FIELD_NUMBER))))
                .as(GetReplyDetailResponse.getDefaultInstance()));
        b.unary(ReplyServiceGrpc.listCommentRepliesMethod(), r -> {
            Entry c = find(r.str(CommentPageRequest.POST_URI_FIELD_NUMBER), r.str(CommentPageRequest.COMMENT_ID_FIELD_NUMBER), "");
            String token = r.str(CommentPageRequest.PAGE_TOKEN_FIELD_NUMBER);
            List<Entry> all;
            synchronized (c.post) {
                all = new ArrayList<>(c.replies);
            }
            List<Entry> page = Wire.page(all, token, (int) r.num(CommentPageRequest.PAGE_SIZE_FIELD_NUMBER));
            Wire.Out out = new Wire.Out().str(CommentThread.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(CommentThread.POST_URI_FIELD_NUMBER, c.post.uri)
                    .str(CommentThread.COMMENT_ID_FIELD_NUMBER, c.id);
            for (Entry reply : page) out.msg(CommentThread.REPLIES_FIELD_NUMBER, reply(reply));
            int next = (token.isEmpty() ? 0 : Integer.parseInt(token)) + page.size();
            return out.str(CommentThread.NEXT_PAGE_TOKEN_FIELD_NUMBER, next < all.size() ? String.valueOf(next) : token).as(CommentThread.getDefaultInstance());
        });
        b.unary(ReplyServiceGrpc.reactOnCommentReplyMethod(), r -> {
            find(r.str(ReactionRequest.POST_URI_FIELD_NUMBER), r.str(ReactionRequest.COMMENT_ID_FIELD_NUMBER), r.str(ReactionRequest.REPLY_ID_FIELD_NUMBER))
                    .reactions.apply(LocalBackend.callerOrGuest(), r.num(ReactionRequest.REACTION_TYPE_FIELD_NUMBER));
            return Empty.getDefaultInstance();
        });
        b.unary(ReplyServiceGrpc.deleteCommentReplyMethod(), r -> {
            Entry reply = delete(find(r.str(ReplyStatusRequest.POST_URI_FIELD_NUMBER), r.str(ReplyStatusRequest.COMMENT_ID_FIELD_NUMBER), r.str(ReplyStatusRequest.REPLY_ID_FIELD_NUMBER)));
            return new Wire.Out().str(ReplyRequest2.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(ReplyRequest2.POST_URI_FIELD_NUMBER, reply.post.uri)
                    .str(ReplyRequest2.COMMENT_ID_FIELD_NUMBER, reply.parent.id).str(ReplyRequest2.REPLY_ID_FIELD_NUMBER, reply.id).as(ReplyRequest2.getDefaultInstance());
        });
        b.unary(ReplyServiceGrpc.spamReplyMethod(), r -> {
            spam(find(r.str(ReplyRequest.POST_URI_FIELD_NUMBER), r.str(ReplyRequest.COMMENT_ID_FIELD_NUMBER), r.str(ReplyRequest.REPLY_ID_FIELD_NUMBER)));
            return EmptyMessage.getDefaultInstance();
        });

        b.unary(PostServiceGrpc.getPostSummaryMethod(), r -> summary(r));
        b.unary(PostServiceGrpc.getInsertContentMetaDataMethod(), r -> {
            post(r.str(ContentRecord.ID_FIELD_NUMBER)).metadata.putAll(Wire.strings(r.map(ContentRecord.META_DATA_FIELD_NUMBER)));
            return EmptyMessage2.getDefaultInstance();
        });
        b.unary(ReactionServiceGrpc.getReactOnContentMethod(), r -> {
            Wire reaction = r.msg(ReactionInfoRequest.REACTION_FIELD_NUMBER);
            post(reaction.str(ReactionRequest2.POST_URI_FIELD_NUMBER)).reactions.apply(LocalBackend.callerOrGuest(), reaction.num(ReactionRequest2.REACTION_TYPE_FIELD_NUMBER));
            return EmptyResponse.getDefaultInstance();
        });
        b.unary(ContentUserReactionGrpc.getContentUserReactionInfoMethod(), this::reactedUsers);
        new UserActivities(this).register(b);
    }

    /** Who gave a post, comment or reply the requested reaction (LIKE or DISLIKE), a page at a time. */
    private ContentReactionResponse reactedUsers(Wire r) {
        String id = r.str(ContentPageRequest.CONTENTID_FIELD_NUMBER);
        Reactions reactions = reactionsOf(id);
        long type = r.num(ContentPageRequest.TYPE_FIELD_NUMBER);
        List<String> users;
        synchronized (reactions) {
            users = new ArrayList<>(type == ReactionType.DISLIKE.getNumber() ? reactions.disliked : reactions.liked);
        }
        String token = r.str(ContentPageRequest.CURSOR_FIELD_NUMBER);
        List<String> page = Wire.page(users, token, (int) r.num(ContentPageRequest.PAGESIZE_FIELD_NUMBER));
        Wire.Out out = new Wire.Out().str(ContentReactionResponse.CONTENT_ID_FIELD_NUMBER, id);
        for (String user : page) {
            out.msg(ContentReactionResponse.CONTENTUSERREACTIONINFO_FIELD_NUMBER, new Wire.Out().str(ReactionInfo.APPID_FIELD_NUMBER, LocalBackend.APP_ID)
                    .str(ReactionInfo.ACCOUNTID_FIELD_NUMBER, user).num(ReactionInfo.REACTIONTYPE_FIELD_NUMBER, type).raw(ReactionInfo.REACTIONUSERINFO_FIELD_NUMBER, author(user)));
        }
        int next = (token.isEmpty() ? 0 : Integer.parseInt(token)) + page.size();
        return out.str(ContentReactionResponse.NEXT_PAGE_TOKEN_FIELD_NUMBER, next < users.size() ? String.valueOf(next) : token).as(ContentReactionResponse.getDefaultInstance());
    }

    /** The reactions of the comment or reply with this id, else of the post with this uri. */
    private Reactions reactionsOf(String id) {
        for (Post post : posts.values()) {
            synchronized (post) {
                for (Entry c : post.comments) {
                    if (c.id.equals(id)) return c.reactions;
                    for (Entry reply : c.replies) if (reply.id.equals(id)) return reply.reactions;
                }
            }
        }
        return post(id).reactions;
    }

    private Post post(String uri) {
        if (uri.isEmpty()) throw Status.INVALID_ARGUMENT.withDescription("no post uri").asRuntimeException();
        return posts.computeIfAbsent(uri, Post::new);
    }

    private Entry find(String postUri, String commentId, String replyId) {
        Post post = post(postUri);
        synchronized (post) {
            for (Entry c : post.comments) {
                if (!c.id.equals(commentId)) continue;
                if (replyId.isEmpty()) return c;
                for (Entry reply : c.replies) if (reply.id.equals(replyId)) return reply;
            }
        }
        throw LocalBackend.notFound(postUri + "/" + commentId + "/" + replyId);
    }

    /** Creates a comment or reply, or edits the caller's own one when an id is given. */
    private Entry write(Post post, Entry parent, String editId, ByteString author, ByteString business, String text, int type) {
        for (String word : text.toLowerCase(java.util.Locale.ROOT).split("\\W+")) {
            if (ABUSIVE_WORDS.contains(word)) throw Status.PERMISSION_DENIED.withDescription("abusive text").asRuntimeException();
        }
        String user = LocalBackend.callerOrGuest();
        if (!editId.isEmpty()) {
            Entry e = parent == null ? find(post.uri, editId, "") : find(post.uri, parent.id, editId);
            if (!e.userId.equals(user)) throw Status.PERMISSION_DENIED.withDescription("not your comment").asRuntimeException();
            e.text = text;
            e.edited = true;
            return e;
        }
        Entry e = new Entry(post, parent, user, author.isEmpty() ? author(user) : author, text, type);
        e.business = business.isEmpty() ? null : Wire.read(business).as(AccountInfo2.getDefaultInstance());
        synchronized (post) {
            (parent == null ? post.comments : parent.replies).add(e);
        }
        return e;
    }

    private Entry delete(Entry e) {
        if (!e.userId.equals(LocalBackend.callerOrGuest())) throw Status.PERMISSION_DENIED.withDescription("not your comment").asRuntimeException();
        synchronized (e.post) {
            (e.parent == null ? e.post.comments : e.parent.replies).remove(e);
        }
        return e;
    }

    private static void spam(Entry e) {
        synchronized (e.reactions) {
            e.reactions.spammed.add(LocalBackend.callerOrGuest());
        }
    }

    /** The account shown on a comment of a user who sent none: from the user's profile. */
    private ByteString author(String user) {
        UserProfile p = accounts.profileOf(user);
        AccountInfo2.Builder info = AccountInfo2.newBuilder().setAccountId(user).setAccountType("PERSONAL");
        if (p != null) {
            info.setAccountName(p.getDisplayName()).setIsVerified(p.getVerified()).setAccountImage(ImageInfo.newBuilder().setImageUrl(p.getPhotoUrl()));
        }
        return info.build().toByteString();
    }

    private static Comment2 comment(Entry c) {
        String user = LocalBackend.callerOrGuest();
        synchronized (c.reactions) {
            return Comment2.newBuilder().setAppId(LocalBackend.APP_ID).setId(c.id).setPostUri(c.post.uri)
                    .setContent(com.google.protobuf.StringValue.of(c.text)).setCommentType(CommentType.forNumber(c.type) == null ? CommentType.TEXT : CommentType.forNumber(c.type))
                    .setAccountInfo(new Wire.Out().append(c.author).as(app.comment.AccountInfo.getDefaultInstance()))
                    .mergeFrom(new Wire.Out().msg(Comment2.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER, c.business).bool(Comment2.BUSINESS_COMMENT_FIELD_NUMBER, c.business != null).as(Comment2.getDefaultInstance()))
                    .setLikes(c.reactions.liked.size()).setDislikes(c.reactions.disliked.size()).setSpams(c.reactions.spammed.size())
                    .setReplies(c.replies.size()).setStatus(c.reactions.spammed.isEmpty() ? CommentStatus.APPROVED : CommentStatus.SPAM)
                    .setTimestamp(c.timestamp).setEdited(c.edited).setLiked(c.reactions.liked.contains(user))
                    .setDisliked(c.reactions.disliked.contains(user)).setSpammed(c.reactions.spammed.contains(user)).build();
        }
    }

    private static CommentInfo reply(Entry r) {
        String user = LocalBackend.callerOrGuest();
        synchronized (r.reactions) {
            return new Wire.Out().str(CommentInfo.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(CommentInfo.POST_URI_FIELD_NUMBER, r.post.uri)
                    .str(CommentInfo.COMMENT_ID_FIELD_NUMBER, r.parent.id).str(CommentInfo.REPLY_ID_FIELD_NUMBER, r.id)
                    .num(CommentInfo.STATUS_FIELD_NUMBER, r.reactions.spammed.isEmpty() ? CommentStatus.APPROVED.getNumber() : CommentStatus.SPAM.getNumber())
                    .msg(CommentInfo.REPLY_FIELD_NUMBER, new Wire.Out().str(TextWithMetadata.TEXT_FIELD_NUMBER, r.text))
                    .num(CommentInfo.COMMENT_TYPE_FIELD_NUMBER, r.type).raw(CommentInfo.ACCOUNT_INFO_FIELD_NUMBER, r.author).msg(CommentInfo.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER, r.business)
                    .num(CommentInfo.REPLY_TIMESTAMP_FIELD_NUMBER, r.timestamp).num(CommentInfo.LIKES_FIELD_NUMBER, r.reactions.liked.size())
                    .num(CommentInfo.DISLIKES_FIELD_NUMBER, r.reactions.disliked.size()).bool(CommentInfo.LIKED_FIELD_NUMBER, r.reactions.liked.contains(user))
                    .bool(CommentInfo.DISLIKED_FIELD_NUMBER, r.reactions.disliked.contains(user)).bool(CommentInfo.SPAMMED_FIELD_NUMBER, r.reactions.spammed.contains(user))
                    .num(CommentInfo.SPAMS_FIELD_NUMBER, r.reactions.spammed.size()).bool(CommentInfo.EDITED_FIELD_NUMBER, r.edited).as(CommentInfo.getDefaultInstance());
        }
    }

    /** A post's counts and the caller's reaction; a VIEW request counts a view. */
    private ReactionDetails summary(Wire r) {
        Wire reaction = r.msg(ReactionSummary.REACTION_FIELD_NUMBER);
        Post post = post(reaction.str(ReactionRequest2.POST_URI_FIELD_NUMBER));
        String user = LocalBackend.callerOrGuest();
        if (reaction.num(ReactionRequest2.REACTION_TYPE_FIELD_NUMBER) == ReactionType.VIEW.getNumber()) {
            synchronized (post) {
                post.views++;
                post.viewers.add(user);
            }
        }
        long total, spam = 0;
        synchronized (post) {
            total = post.comments.size();
            for (Entry c : post.comments) if (!c.reactions.spammed.isEmpty()) spam++;
        }
        Wire.Out out = new Wire.Out();
        synchronized (post.reactions) {
            out.msg(ReactionDetails.REACTION_DETAIL_FIELD_NUMBER, new Wire.Out().str(PostStats.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID)
                    .str(PostStats.POST_URI_FIELD_NUMBER, post.uri).num(PostStats.LIKES_FIELD_NUMBER, post.reactions.liked.size())
                    .num(PostStats.DISLIKES_FIELD_NUMBER, post.reactions.disliked.size()).num(PostStats.VIEWS_FIELD_NUMBER, post.views)
                    .num(PostStats.UNIQUE_VIEWS_FIELD_NUMBER, post.viewers.size()).num(PostStats.TOTAL_COMMENTS_FIELD_NUMBER, total)
                    .num(PostStats.APPROVED_COMMENTS_FIELD_NUMBER, total - spam).num(PostStats.SPAM_COMMENTS_FIELD_NUMBER, spam))
                    .bool(ReactionDetails.LIKED_FIELD_NUMBER, post.reactions.liked.contains(user))
                    .bool(ReactionDetails.DISLIKED_FIELD_NUMBER, post.reactions.disliked.contains(user));
            long shown = r.num(ReactionSummary.USER_REACTION_COUNT_FIELD_NUMBER);
            for (String liker : post.reactions.liked) {
                if (shown-- <= 0) break;
                out.raw(ReactionDetails.LISTOFREACTEDUSERS_FIELD_NUMBER, author(liker));
            }
        }
        return out.bool(ReactionDetails.CONTENTMETADATALOGGED_FIELD_NUMBER, !post.metadata.isEmpty())
                .strings(ReactionDetails.METADATA_FIELD_NUMBER, post.metadata).as(ReactionDetails.getDefaultInstance());
    }

    /** A version-1 (time-based) UUID: the app reads the comment's time from its id. */
    static synchronized String uuidV1() {
        long t = System.currentTimeMillis() * 10000 + 0x01B21DD213814000L;
        lastTime = t = Math.max(t, lastTime + 1);
        long msb = ((t & 0xFFFFFFFFL) << 32) | (((t >>> 32) & 0xFFFF) << 16) | 0x1000 | ((t >>> 48) & 0x0FFF);
        return new UUID(msb, (RANDOM.nextLong() & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L).toString();
    }
}
