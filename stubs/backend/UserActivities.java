package backend;

import app.comment.AccountInfo2;
import app.comment.CommentPageRequest2;
import app.comment.ContentItem2;
import app.comment.FeedItem;
import app.comment.ImageInfo;
import app.comment.NotificationFeedResponse;
import app.comment.PageRequest;
import app.comment.UserActivityGrpc;
import app.comment.UserActivityList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the local stand-in backend (see LocalBackend): the user activity service, read from the
 * social data. The acting account is the request's business account, else the caller. Its comment
 * activity is what it wrote, its like activity the comments, replies and posts it liked, its notification feed the replies
 * others wrote to its comments; newest first, in pages.
 */
final class UserActivities {
    private final SocialService social;

    UserActivities(SocialService social) {
        this.social = social;
    }

    void register(LocalBackend b) {
        b.unary(UserActivityGrpc.getUserCommentActivityMethod(), r -> activities(r, false));
        b.unary(UserActivityGrpc.getUserLikeActivityMethod(), r -> activities(r, true));
        b.unary(UserActivityGrpc.getNotificationFeedMethod(), r -> {
            String account = acting(r.msg(CommentPageRequest2.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER));
            List<SocialService.Entry> replies = new ArrayList<>();
            for (SocialService.Entry e : entries()) {
                if (e.parent != null && accountOf(e.parent).equals(account) && !accountOf(e).equals(account)) replies.add(e);
            }
            String token = r.str(CommentPageRequest2.PAGE_TOKEN_FIELD_NUMBER);
            List<SocialService.Entry> page = Wire.page(replies, token, (int) r.num(CommentPageRequest2.PAGE_SIZE_FIELD_NUMBER));
            Wire.Out out = new Wire.Out();
            for (SocialService.Entry e : page) {
                Wire author = Wire.read(e.author);
                String name = author.str(AccountInfo2.ACCOUNT_NAME_FIELD_NUMBER);
                out.msg(NotificationFeedResponse.ITEMS_FIELD_NUMBER, new Wire.Out().str(ContentItem2.ID_FIELD_NUMBER, e.id)
                        .str(ContentItem2.TITLE_FIELD_NUMBER, (name.isEmpty() ? accountOf(e) : name) + " replied to your comment")
                        .str(ContentItem2.DESCRIPTION_FIELD_NUMBER, e.text).num(ContentItem2.TIMESTAMP_FIELD_NUMBER, e.timestamp)
                        .str(ContentItem2.ACTORIMAGEURL_FIELD_NUMBER, author.msg(AccountInfo2.ACCOUNT_IMAGE_FIELD_NUMBER).str(ImageInfo.IMAGE_URL_FIELD_NUMBER))
                        .str(ContentItem2.DEEPLINK_FIELD_NUMBER, e.post.uri));
            }
            return out.str(NotificationFeedResponse.NEXT_PAGE_TOKEN_FIELD_NUMBER, next(token, page, replies)).as(NotificationFeedResponse.getDefaultInstance());
        });
    }

    private UserActivityList activities(Wire r, boolean liked) {
        String account = acting(r.msg(PageRequest.BUSINESS_ACCOUNT_INFO_FIELD_NUMBER));
        List<Wire.Out> mine = new ArrayList<>();
        for (SocialService.Entry e : entries()) {
            boolean match;
            synchronized (e.reactions) {
                match = liked ? e.reactions.liked.contains(account) : accountOf(e).equals(account);
            }
            if (match) mine.add(item(e.id, e.post, e.text, e.timestamp).str(FeedItem.TOPIC_FIELD_NUMBER, e.parent == null ? "comment" : "reply"));
        }
        if (liked) {
            // posts keep no time of a like: they follow the comments, by uri
            List<SocialService.Post> posts = new ArrayList<>(social.posts.values());
            posts.sort(Comparator.comparing((SocialService.Post p) -> p.uri));
            for (SocialService.Post p : posts) {
                synchronized (p.reactions) {
                    if (p.reactions.liked.contains(account)) mine.add(item(p.uri, p, "", 0).str(FeedItem.TOPIC_FIELD_NUMBER, "post"));
                }
            }
        }
        String token = r.str(PageRequest.PAGE_TOKEN_FIELD_NUMBER);
        List<Wire.Out> page = Wire.page(mine, token, (int) r.num(PageRequest.PAGE_SIZE_FIELD_NUMBER));
        Wire.Out out = new Wire.Out().str(UserActivityList.APP_ID_FIELD_NUMBER, LocalBackend.APP_ID).str(UserActivityList.ACCOUNT_ID_FIELD_NUMBER, account);
        for (Wire.Out item : page) out.msg(UserActivityList.USERACTIVITIES_FIELD_NUMBER, item);
        return out.str(UserActivityList.NEXT_PAGE_TOKEN_FIELD_NUMBER, next(token, page, mine)).as(UserActivityList.getDefaultInstance());
    }

    private static Wire.Out item(String id, SocialService.Post post, String text, long timestamp) {
        return new Wire.Out().str(FeedItem.ID_FIELD_NUMBER, id).str(FeedItem.TITLE_FIELD_NUMBER, post.metadata.getOrDefault("title", post.uri))
                .str(FeedItem.DESCRIPTION_FIELD_NUMBER, text).num(FeedItem.TIMESTAMP_FIELD_NUMBER, timestamp).str(FeedItem.DEEPLINK_FIELD_NUMBER, post.uri);
    }

    private static String acting(Wire businessAccount) {
        String id = businessAccount.str(AccountInfo2.ACCOUNT_ID_FIELD_NUMBER);
        return id.isEmpty() ? LocalBackend.callerOrGuest() : id;
    }

    private static String accountOf(SocialService.Entry e) {
        String id = Wire.read(e.author).str(AccountInfo2.ACCOUNT_ID_FIELD_NUMBER);
        return id.isEmpty() ? e.userId : id;
    }

    /** Every comment and reply, newest first. */
    private List<SocialService.Entry> entries() {
        List<SocialService.Entry> all = new ArrayList<>();
        for (SocialService.Post post : social.posts.values()) {
            synchronized (post) {
                for (SocialService.Entry c : post.comments) {
                    all.add(c);
                    all.addAll(c.replies);
                }
            }
        }
        all.sort(Comparator.comparingLong((SocialService.Entry e) -> e.timestamp).reversed());
        return all;
    }

    /** On the last page the request's token comes back. */
    private static String next(String token, List<?> page, List<?> all) {
        int next = (token.isEmpty() ? 0 : Integer.parseInt(token)) + page.size();
        return next < all.size() ? String.valueOf(next) : token;
    }
}
