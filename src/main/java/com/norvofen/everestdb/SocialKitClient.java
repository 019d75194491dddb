/*
 * Wraps the social gRPC services behind methods that build request protos, optionally attach the
 * acting business account, make one call and map the reply into app entities. All stubs share one
 * interceptor chain built in the constructor, ending with a logging interceptor. The account
 * context is read from the EverestBackend singleton at call time, so switching the active business
 * account affects the next request without rebuilding this client. Permission-denied create and
 * edit calls surface as the abusive-content exceptions; other failures reach the caller unchanged.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import com.norvofen.everestdb.common.Logger;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.ContentMetadata;
import com.norvofen.everestdb.entities.ContentReactionUser;
import com.norvofen.everestdb.entities.EverestComment;
import com.norvofen.everestdb.entities.EverestPagedEntities;
import com.norvofen.everestdb.entities.EverestPostDetail;
import com.norvofen.everestdb.entities.EverestReply;
import com.norvofen.everestdb.entities.EverestUserActivity;
import com.norvofen.everestdb.entities.EverestUserReaction;
import com.norvofen.everestdb.entities.PostDetail;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.sociallayer.exception.AbusiveCommentException;
import com.norvofen.sociallayer.exception.AbusiveReplyException;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import app.business.AccountSelection;
import app.business.AppBusinessAccountId;
import app.business.AppUserId;
import app.business.BusinessAccountIdRequest;
import app.business.BusinessAccountServiceGrpc;
import app.business.BusinessAccountWithMembers;
import app.business.BusinessAccountWithMembersResponse;
import app.business.BusinessAccountWrapper;
import app.business.BusinessProfile;
import app.business.CurrentBusinessAccountUser;
import app.business.UpdateUserProfileRequest;
import app.business.UserIdRequest;
import app.business.UserProfileServiceGrpc;

import app.comment.AccountInfo2;
import app.comment.Comment2;
import app.comment.CommentDetailResponse;
import app.comment.CommentInfo;
import app.comment.CommentLocator;
import app.comment.CommentOwnerInfo;
import app.comment.CommentPageRequest;
import app.comment.CommentPageRequest2;
import app.comment.CommentPageResponse;
import app.comment.CommentReactionRequest;
import app.comment.CommentServiceGrpc;
import app.comment.CommentStatusRequest;
import app.comment.CommentTarget;
import app.comment.CommentText;
import app.comment.CommentThread;
import app.comment.CommentContext;
import app.comment.ContentItem2;
import app.comment.ContentPageRequest;
import app.comment.ContentRecord;
import app.comment.ContentReactionResponse;
import app.comment.ChannelStubs;
import app.comment.ContentUserReactionGrpc;
import app.comment.CreateCommentRequest;
import app.comment.FeedItem;
import app.comment.GetReplyDetailResponse;
import app.comment.ImageInfo;
import app.comment.NotificationFeedResponse;
import app.comment.PageRequest;
import app.comment.PostPageRequest;
import app.comment.PostServiceGrpc;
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
import app.comment.ReplyServiceGrpc;
import app.comment.ReplyServiceGrpc2;
import app.comment.ReplyStatusRequest;
import app.comment.ReplyTarget;
import app.comment.ReplyType;
import app.comment.TextWithMetadata;
import app.comment.UserActivityGrpc;
import app.comment.UserActivityList;

import profile.BusinessInfo;
import profile.Location;
import profile.UserProfile;

/**
 * gRPC client for posts, comments, replies, reactions, user and business profiles, and activity
 * feeds. Most requests carry the active business account's info when one is selected, and go
 * without it otherwise.
 */
class SocialKitClient {
    /**
     * LoggingInterceptor logs only while these flags are true.
     */
    private boolean isLogSent = false;
    private boolean isLogReceived = false;
    /**
     * The service stubs are assigned once in the constructor and never reassigned in this class,
     * so every call made later goes through the same interceptor chain.
     */
    private ReactionServiceGrpc.ReactionServiceStub likeService;
    private CommentServiceGrpc.CommentServiceStub commentService;
    private PostServiceGrpc.PostServiceStub postService;
    private ReplyServiceGrpc.BlockingStub replyService;
    private UserProfileServiceGrpc.Stub userService;
    private BusinessAccountServiceGrpc.Stub entityService;
    private ContentUserReactionGrpc.BlockingStub reactionService;
    private UserActivityGrpc.UserActivityStub activityService;
    private ChannelStubs.ChannelStub pagingService;
    private ReplyServiceGrpc2.ReplyServiceStub feedService;

    /**
     * The caller's interceptors are copied into a new list, so the passed array is not modified.
     * The logging interceptor is added last, and every stub gets the same list.
     */
    SocialKitClient(ManagedChannel channel, ClientInterceptor... interceptors) {
        // Arrays.asList alone would give a fixed-size list, so it is wrapped in an ArrayList to
        // allow appending the logger.
        List<ClientInterceptor> interceptorList = new ArrayList<>(Arrays.asList(interceptors));
        interceptorList.add(new LoggingInterceptor());
        // The parameter is reassigned to the extended array so that each withInterceptors call
        // below also receives the logger.
        interceptors = interceptorList.toArray(new ClientInterceptor[0]);
        // gRPC calls the last interceptor in the array first, so the logger wraps the caller's
        // interceptors and sees each call before they do.
        likeService = ReactionServiceGrpc.newStub(channel).withInterceptors(interceptors);
        commentService = CommentServiceGrpc.newStub(channel).withInterceptors(interceptors);
        postService = PostServiceGrpc.newStub(channel).withInterceptors(interceptors);
        replyService = ReplyServiceGrpc.newStub(channel).withInterceptors(interceptors);
        userService = UserProfileServiceGrpc.newStub(channel).withInterceptors(interceptors);
        entityService = BusinessAccountServiceGrpc.newStub(channel).withInterceptors(interceptors);
        // reactionService is the only stub built with newBlockingStub; the others use newStub.
        reactionService = ContentUserReactionGrpc.newBlockingStub(channel).withInterceptors(interceptors);
        activityService = UserActivityGrpc.newStub(channel).withInterceptors(interceptors);
        pagingService = ChannelStubs.newStub(channel).withInterceptors(interceptors);
        feedService = ReplyServiceGrpc2.newStub(channel).withInterceptors(interceptors);
    }

    /**
     * Maps a profile proto to EverestUser. Role.valueOf throws IllegalArgumentException when a
     * business role string matches no Role constant, and that fails the whole conversion.
     */
    private EverestUser toEverestUser(UserProfile userProfile) {
        EverestUser user = new EverestUser();
        user.setUserName(userProfile.getUsername());
        user.setDisplayName(userProfile.getDisplayName());
        user.setEmail(userProfile.getEmail());
        user.setMobileNumber(userProfile.getPhoneNumber());
        user.setPhotoUrl(userProfile.getPhotoUrl());
        user.setCoverPhotoUrl(userProfile.getCoverPhotoUrl());
        user.setAbout(userProfile.getAbout());
        user.setId(userProfile.getUserId());
        user.setVerified(userProfile.getVerified());
        user.setSuspended(userProfile.getSuspended());
        List<BusinessAccountInfo> businessAccountInfoList = new ArrayList<>();
        // A fresh list is built on each call, so a profile with no business accounts gives an
        // empty list, not null.
        for (BusinessInfo businessInfo : userProfile.getBusinessInfoListList()) {
            BusinessAccountInfo businessAccountInfo = new BusinessAccountInfo();
            businessAccountInfo.setName(businessInfo.getName());
            businessAccountInfo.setRole(BusinessAccountInfo.Role.valueOf(businessInfo.getRole()));
            businessAccountInfo.setLogo(businessInfo.getLogo());
            businessAccountInfo.setId(businessInfo.getId());
            businessAccountInfo.setVerified(businessInfo.isVerified());
            businessAccountInfoList.add(businessAccountInfo);
        }
        user.setBusinessAccountInfoList(businessAccountInfoList);
        user.setMetadata(userProfile.getMetadataMap());
        return user;
    }

    /**
     * Protobuf string setters throw NullPointerException on null, so optional text such as page
     * tokens is passed through here first.
     */
    private String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Returns null for a null account, and callers that attach the result first check that an
     * account is active. The account type here is always BUSINESS.
     */
    private static AccountInfo2 toAccountProto(BusinessAccountInfo businessAccountInfo) {
        if (businessAccountInfo == null) {
            return null;
        }
        // Protobuf setters reject null, so a business account with a null id, logo or name throws
        // NullPointerException here.
        return AccountInfo2.newBuilder()
                .setAccountId(businessAccountInfo.getId())
                .setAccountImage(ImageInfo.newBuilder().setImageUrl(businessAccountInfo.getLogo()))
                .setAccountType("BUSINESS")
                .setAccountName(businessAccountInfo.getName())
                .setIsVerified(businessAccountInfo.isVerified())
                .build();
    }

    /**
     * Copies the entity into the update proto, the inverse of EverestEntity.fromProfile; latitude
     * and longitude go into a nested Location.
     */
    private BusinessProfile toProto(EverestEntity entity) {
        // As with every builder in this class, a null string from the entity throws
        // NullPointerException, and addAllDomains likewise rejects a null list or null elements.
        return BusinessProfile.newBuilder()
                .setAppId(entity.getId())
                .setAccountId(entity.getOwnerId())
                .setName(entity.getTitle())
                .setCountry(entity.getParentId())
                .setAddress(entity.getSlug())
                .setCoverImage(entity.getSubtitle())
                .setAbout(entity.getDescription())
                .setLogo(entity.getImageUrl())
                .setUrl(entity.getUrl())
                .setSubcategory(entity.getStatus())
                .setCategory(entity.getType())
                .setLocation(Location.newBuilder()
                        .setLatitude(entity.getLatitude())
                        .setLongitude(entity.getLongitude()).build())
                .setVerified(entity.isPublished())
                .addAllDomains(entity.getPages())
                .build();
    }

    /**
     * Builds the profile first, then appends the business accounts through toBuilder. Role is
     * written with name(), the form toEverestUser reads back with valueOf. Metadata is not copied,
     * so updateUser never sends it.
     */
    private UserProfile toUserProto(EverestUser user) {
        // The profile is built and then reopened with toBuilder instead of adding the business
        // list in the same chain; the resulting message is the same.
        UserProfile profile = UserProfile.newBuilder()
                .setAbout(user.getAbout())
                .setCoverPhotoUrl(user.getCoverPhotoUrl())
                .setPhotoUrl(user.getPhotoUrl())
                .setDisplayName(user.getDisplayName())
                .setEmail(user.getEmail())
                .setPhoneNumber(user.getMobileNumber())
                .setUserId(user.getUid())
                .setUsername(user.getUserName())
                .setVerified(user.isVerified())
                .setSuspended(user.isSuspended())
                .build();
        List<BusinessInfo> businessInfoList = new ArrayList<>();
        // The user's business list must not be null and each account must have a role, or the loop
        // throws; unlike toEverestUser, the verified flag of each account is not written.
        for (BusinessAccountInfo existingInfo : user.getBusinessAccountInfoList()) {
            BusinessInfo businessInfo = BusinessInfo.newBuilder()
                    .setId(existingInfo.getId())
                    .setLogo(existingInfo.getLogo())
                    .setName(existingInfo.getName())
                    .setRole(existingInfo.getRole().name())
                    .build();
            businessInfoList.add(businessInfo);
        }
        return profile.toBuilder().addAllBusinessInfoList(businessInfoList).build();
    }

    /**
     * Returns an empty string, never null, when no business account is active; callers test the
     * result with TextUtils.isEmpty.
     */
    private String getBusinessId() {
        // An active account whose id is empty is treated by every caller the same as having no
        // account.
        BusinessAccountInfo account = EverestBackend.getInstance().getActiveBusinessAccount();
        return account != null ? account.getId() : "";
    }

    /**
     * Returns null when no business account is active.
     */
    private AccountInfo2 getBusinessAccountProto() {
        return toAccountProto(EverestBackend.getInstance().getActiveBusinessAccount());
    }

    /**
     * Looks the id up among the signed-in user's own business accounts. Returns null for an empty
     * id, when no user is signed in, or when nothing matches. If ids repeat, the last match wins
     * because the loop does not stop early.
     */
    private AccountInfo2 findBusinessAccount(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
        BusinessAccountInfo account = null;
        if (currentUser != null) {
            // Matching is by exact, case-sensitive id comparison.
            for (BusinessAccountInfo info : currentUser.getBusinessAccountInfoList()) {
                if (accountId.equals(info.getId())) {
                    account = info;
                }
            }
        }
        return toAccountProto(account);
    }

    /**
     * This and the other like, unlike, dislike and remove-dislike helpers only fix the
     * ReactionType and delegate to reactPost, reactComment or reactReply.
     */
    public void likePost(String postUri) {
        reactPost(postUri, ReactionType.LIKE);
    }

    public void likeComment(String postUri, String commentId) {
        reactComment(postUri, commentId, ReactionType.LIKE);
    }

    public void likeReply(String postUri, String commentId, String replyId) {
        reactReply(postUri, commentId, replyId, ReactionType.LIKE);
    }

    /**
     * Null metadata is sent as an empty map. Returns true whenever the call does not throw; the
     * service result is not inspected.
     */
    public boolean saveMetadata(String id, ContentMetadata contentMetadata) {
        if (contentMetadata == null) {
            contentMetadata = new ContentMetadata();
        }
        // putAllMetaData rejects null keys or values, so the metadata map must contain neither.
        final ContentRecord record = ContentRecord.newBuilder()
                .setId(id).putAllMetaData(contentMetadata.getMap()).build();
        postService.insertContentMetaData(record);
        return true;
    }

    /**
     * Requests the post summary with a VIEW reaction attached, acting as the active business
     * account when there is one.
     */
    public PostDetail getPostDetail(String postUri) {
        ReactionRequest2 reactionRequest =
                ReactionRequest2.newBuilder().setPostUri(postUri).setReactionType(ReactionType.VIEW).build();
        ReactionSummary summary =
                ReactionSummary.newBuilder().setReaction(reactionRequest).setUserReactionCount(5).build();

        // The business id is tested first because getBusinessAccountProto returns null when no
        // account is active, and setting a null message on the builder would throw; every
        // account-aware request below follows the same guard.
        if (!TextUtils.isEmpty(getBusinessId())) {
            summary = summary.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        ReactionDetails details = postService.getPostSummary(summary);
        Logger.logInfo("SocialKitClient", "Loaded post detail");
        // The same response is read twice, once for the post's own fields and once for the
        // viewer's reaction state, and the two results are merged.
        return PostDetail.merge(EverestPostDetail.create(details), EverestUserReaction.create(details));
    }

    /**
     * React to a comment posted to the given post.
     * @param postUri The content uri.
     * @param commentId The comment id.
     * @param reaction The reaction type (like, dislike).
     */
    public void reactComment(String postUri, String commentId, ReactionType reaction) {
        CommentReactionRequest request = CommentReactionRequest.newBuilder().setPostUri(postUri).setCommentId(commentId)
                .setReactionType(reaction).build();
        // Same guard as in getPostDetail: the account is attached only when one is active.
        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        commentService.reactOnComment(request);
    }

    //React On Content API
    /**
     * React on any post associated with the given postUri.
     * @param postUri The content uri.
     * @param reaction The reaction to the post.
     */
    public void reactPost(String postUri, ReactionType reaction){
        // Here the reaction is nested in a ReactionRequest2 wrapped by ReactionInfoRequest,
        // whereas reactComment and reactReply set it on a single flat request.
        ReactionRequest2 host = ReactionRequest2.newBuilder()
                .setPostUri(postUri)
                .setReactionType(reaction)
                .build();

        ReactionInfoRequest request = ReactionInfoRequest.newBuilder()
                .setReaction(host)
                .build();

            if (!TextUtils.isEmpty(getBusinessId())) {
                request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
            }
            likeService.reactOnContent(request);
    }

    /**
     * React to a reply posted to the given post.
     * @param postUri The content uri.
     * @param commentId The comment id.
     * @param replyId The reply id.
     * @param reaction The reaction type (like, dislike) to the reply post.
     */
    public void reactReply(String postUri, String commentId, String replyId, ReactionType reaction) {
        ReactionRequest request = ReactionRequest
                .newBuilder()
                .setPostUri(postUri).setCommentId(commentId)
                .setReplyId(replyId)
                .setReactionType(reaction)
                .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        // The reply reaction goes through replyService rather than likeService or commentService.
        replyService.reactOnCommentReply(request);
    }

    /**
     * Fetches up to 40 replies per page; pass the returned next-page token back in to get the
     * following page. Each reply is given the response's post-owner business id.
     */
    public EverestPagedEntities getReplies(String postUri, String commentId, String pageToken) {
        CommentPageRequest request = CommentPageRequest.newBuilder()
                .setPostUri(postUri)
                .setCommentId(commentId)
                .setPageToken(nullToEmpty(pageToken))
                .setPageSize(40)
                .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        CommentThread response = replyService.listCommentReplies(request);
        List<Reply> replies = new ArrayList<>();
        for (CommentInfo reply : response.getRepliesList()) {
            // Replies keep the server's order, and every reply in the page gets the same
            // post-owner business id.
            replies.add(Reply.create(reply, response.getPostOwnerBusinessId()));
        }
        return new EverestPagedEntities(replies, response.getNextPageToken());
    }

    /**
     * ReplyType.valueOf throws IllegalArgumentException for an unknown type before any request is
     * sent.
     */
    public Reply addReply(String postUri, String commentId, String payload, String type) {
        final ReplyType sentType = ReplyType.valueOf(type);
        // The payload is sent as text inside a TextWithMetadata message, and no metadata is set on
        // it.
        ReplyCommentRequest request = ReplyCommentRequest.newBuilder()
                .setCommentId(commentId)
                .setPostUri(postUri)
                .setReply(TextWithMetadata.newBuilder().setText(payload).build())
                .setReplyType(sentType)
                .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        CommentContext rawReply;
        try {
            rawReply = replyService.replyOnComment(request);
        } catch (Exception e) {
            // A PERMISSION_DENIED status becomes AbusiveReplyException, and every other failure
            // is rethrown unchanged. Status.fromThrowable reports UNKNOWN for exceptions that
            // carry no gRPC status.
            if (Status.fromThrowable(e).getCode() == Status.Code.PERMISSION_DENIED) {
                throw new AbusiveReplyException(postUri, commentId);
            } else {
                throw e;
            }
        }
        // The local reply is built from the response plus the payload and type string that were
        // sent, so its text is the caller's payload.
        Reply reply = Reply.create(rawReply, payload, type);
        // The id must be a UUID string, or fromString throws IllegalArgumentException. timestamp()
        // throws UnsupportedOperationException unless it is a time-based (version 1) UUID. Its
        // value counts 100-nanosecond intervals from the UUID epoch, not Unix milliseconds.
        final UUID uuid = UUID.fromString(reply.getId());
        reply.setTimestamp(uuid.timestamp());
        return reply;
    }

    /**
     * Uses the same call as addReply; the only difference in the request is the reply id set here.
     * The result is marked as edited locally. The type and UUID rules are the same as in addReply.
     */
    public Reply editReply(String postUri, String commentId, String replyId, String payload, String type) {
        final ReplyType sentType = ReplyType.valueOf(type);
        ReplyCommentRequest request = ReplyCommentRequest.newBuilder()
                .setReplyId(replyId)
                .setCommentId(commentId)
                .setPostUri(postUri)
                .setReplyBuilder(TextWithMetadata.newBuilder().setText(payload))
                .setReplyType(sentType)
                .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        CommentContext rawReply;
        try {
            rawReply = replyService.replyOnComment(request);
        } catch (Exception e) {
            if (Status.fromThrowable(e).getCode() == Status.Code.PERMISSION_DENIED) {
                throw new AbusiveReplyException(postUri, commentId);
            } else {
                throw e;
            }
        }
        Reply reply = Reply.create(rawReply, payload, type);
        final UUID uuid = UUID.fromString(reply.getId());
        reply.setTimestamp(uuid.timestamp());
        reply.setEdited(true);
        return reply;
    }

    /**
     * Sends a spamComment request for the comment. With a signed-in user,
     * the request carries the active business id as BUSINESS, or else the user's uid as PERSONAL.
     * With no signed-in user, no account fields are set.
     */
    public void reportComment(String postUri, String commentId) {
        // Unlike most requests here, this one sends the account as plain id and type strings
        // rather than as an AccountInfo2 message.
        CommentOwnerInfo request = CommentOwnerInfo.newBuilder().setPostUri(postUri).setCommentId(commentId).build();

        EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
        if (currentUser != null) {
            if (!TextUtils.isEmpty(getBusinessId())) {
                request = request.toBuilder().setAccountId(getBusinessId()).setAccountType("BUSINESS").build();
            } else {
                request = request.toBuilder().setAccountId(currentUser.getUid()).setAccountType("PERSONAL").build();
            }
        }
        commentService.spamComment(request);
    }

    /**
     * Follows the same account rules as reportComment, but sends a spamReply request for the reply.
     */
    public void reportReply(String postUri, String commentId, String replyId) {
        ReplyRequest request =
                ReplyRequest.newBuilder().setPostUri(postUri).setCommentId(commentId).setReplyId(replyId)
                        .build();
        EverestUser currentUser = EverestBackend.getInstance().getCurrentUser();
        if (currentUser != null) {
            if (!TextUtils.isEmpty(getBusinessId())) {
                request = request.toBuilder().setAccountId(getBusinessId()).setAccountType("BUSINESS").build();
            } else {
                request = request.toBuilder().setAccountId(currentUser.getUid()).setAccountType("PERSONAL").build();
            }
        }
        replyService.spamReply(request);
    }

    /**
     * The remove and unlike helpers send explicit UNDISLIKE or UNLIKE reactions through the same
     * calls as the positive ones.
     */
    public void removeDislikeComment(String postUri, String commentId) {
        reactComment(postUri, commentId, ReactionType.UNDISLIKE);
    }

    public void removeDislikePost(String postUri) {
        reactPost(postUri, ReactionType.UNDISLIKE);
    }

    public void removeDislikeReply(String postUri, String commentId, String replyId) {
        reactReply(postUri, commentId, replyId, ReactionType.UNDISLIKE);
    }

    public void unlikeComment(String postUri, String commentId) {
        reactComment(postUri, commentId, ReactionType.UNLIKE);
    }

    public void unlikePost(String postUri) {
        reactPost(postUri, ReactionType.UNLIKE);
    }

    public void unlikeReply(String postUri, String commentId, String replyId) {
        reactReply(postUri, commentId, replyId, ReactionType.UNLIKE);
    }

    /**
     * The three user lookups differ only in request type and requested view: as a user, as a
     * business account, or public.
     */
    public EverestUser getUserById(String userId) {
        UserIdRequest request = UserIdRequest.newBuilder().setUserId(userId).build();
        // If the response has no profile set, the protobuf getter returns the default instance,
        // which maps to a user with empty strings and no business accounts.
        return toEverestUser(userService.getUserProfileAsUser(request).getUserProfile());
    }

    /**
     * entityId goes into the current-business-account field and currentUserId into the user id
     * field of the request.
     */
    public EverestUser getUserByKey(String entityId, String currentUserId) {
        CurrentBusinessAccountUser request = CurrentBusinessAccountUser.newBuilder()
                .setCurrentBusinessAccountId(entityId)
                .setUserId(currentUserId)
                .build();
        return toEverestUser(userService.getUserProfileAsBusinessAccount(request).getUserProfile());
    }

    /**
     * The name is sent in the request's user id field.
     */
    public EverestUser getUserByName(String userName) {
        AppUserId request = AppUserId.newBuilder().setUserId(userName).build();
        return toEverestUser(userService.getUserProfileAsPublic(request).getUserProfile());
    }

    /**
     * Fetches a business account profile with its members, viewed as a user.
     * getBusinessAccountAsBusinessAccount views it as the given business account, and
     * getBusinessAccountAsPublic views it publicly.
     */
    public EverestEntity getBusinessAccountAsUser(String iconKey) {
        // iconKey is sent as the business account id to fetch.
        BusinessAccountIdRequest request = BusinessAccountIdRequest.newBuilder().setBusinessAccountId(iconKey).build();
        BusinessAccountWithMembersResponse account = entityService.getBusinessAccountProfileAsUser(request);
        // fromProfile receives both the profile and the member list, so the returned entity
        // includes the account's members.
        return EverestEntity.fromProfile(account.getBusinessAccount(), account.getMembersList());
    }

    public EverestEntity getBusinessAccountAsBusinessAccount(String iconId, String businessAccountId) {
        // iconId is the account to fetch and businessAccountId the account the profile is viewed
        // as.
        AccountSelection request = AccountSelection.newBuilder().setBusinessAccountId(iconId).setCurrentBusinessAccountId(
                businessAccountId).build();
        // This lookup's response type is BusinessAccountWithMembers rather than the response type
        // of the other two, but it is read through the same two getters.
        BusinessAccountWithMembers account = entityService.getBusinessAccountProfileAsBusinessAccount(request);
        return EverestEntity.fromProfile(account.getBusinessAccount(), account.getMembersList());
    }

    public EverestEntity getBusinessAccountAsPublic(String iconKey) {
        AppBusinessAccountId request = AppBusinessAccountId.newBuilder().setBusinessAccountId(iconKey).build();
        BusinessAccountWithMembersResponse account = entityService.getBusinessAccountProfileAsPublic(request);
        return EverestEntity.fromProfile(account.getBusinessAccount(), account.getMembersList());
    }

    /**
     * ReplyType.valueOf throws for an unknown type before sending.
     */
    public Comment addComment(String postUri, String payload, String type) {
        // Comments use the ReplyType enum too, so comment and reply types share the same names.
        ReplyType commentType = ReplyType.valueOf(type);
        CreateCommentRequest request = CreateCommentRequest.newBuilder()
                .setPostUri(postUri)
                .setComment(CommentText.newBuilder().setText(payload).build())
                .setCommentType(commentType)
                .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        ReplyTarget rawComment;
        try {
            // Here PERMISSION_DENIED becomes AbusiveCommentException, which carries only the post
            // uri.
            rawComment = commentService.comment(request);
        } catch (Exception e) {
            if (Status.fromThrowable(e).getCode() == Status.Code.PERMISSION_DENIED) {
                throw new AbusiveCommentException(postUri);
            } else {
                throw e;
            }
        }
        // The UUID rules are the same as in addReply. A fresh EverestUserReaction is merged in,
        // since the create response is not read for reactions.
        EverestComment comment = EverestComment.create(rawComment, payload, type);
        final UUID uuid = UUID.fromString(comment.getId());
        comment.setTimestamp(uuid.timestamp());
        return Comment.merge(comment, new EverestUserReaction());
    }

    /**
     * Uses the same call as addComment, with the comment id added to the request; the result is
     * marked as edited locally.
     */
    public Comment editComment(String postUri, String id, String payload, String type) {
        final ReplyType commentType = ReplyType.valueOf(type);
        CreateCommentRequest request = CreateCommentRequest.newBuilder()
                .setPostUri(postUri)
                .setCommentId(id)
                .setComment(CommentText.newBuilder().setText(payload).build())
                .setCommentType(commentType)
                .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        ReplyTarget rawComment;
        try {
            rawComment = commentService.comment(request);
        } catch (Exception e) {
            if (Status.fromThrowable(e).getCode() == Status.Code.PERMISSION_DENIED) {
                // As in addComment, the exception carries only the post uri, not the comment id
                // being edited.
                throw new AbusiveCommentException(postUri);
            } else {
                throw e;
            }
        }
        EverestComment comment = EverestComment.create(rawComment, payload, type);
        final UUID uuid = UUID.fromString(comment.getId());
        comment.setTimestamp(uuid.timestamp());
        comment.setEdited(true);
        return Comment.merge(comment, new EverestUserReaction());
    }

    /**
     * Fetches up to 40 comments per page, and each comment is given the response's post-owner
     * business id.
     */
    public EverestPagedEntities getComments(String postUri, String pageToken) {
        PostPageRequest request = PostPageRequest.newBuilder()
                .setPostUri(postUri)
                .setPageToken(nullToEmpty(pageToken))
                .setPageSize(40)
                .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        CommentPageResponse response = commentService.listComments(request);
        List<Comment> comments = new ArrayList<>();
        for (Comment2 rawComment : response.getCommentsList()) {
            // Listed comments are built with Comment.create from each entry and the post-owner id,
            // whereas addComment builds an EverestComment and merges an empty reaction.
            comments.add(Comment.create(rawComment, response.getPostOwnerBusinessId()));
        }
        return new EverestPagedEntities(comments, response.getNextPageToken());
    }

    /**
     * A delete made while a business account is active is sent with that account's info, like the
     * reactions.
     */
    public void deleteComment(String postUri, String commentId) {
        CommentStatusRequest request = CommentStatusRequest.newBuilder().setPostUri(postUri).setCommentId(commentId).build();
        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        commentService.deleteComment(request);
    }

    public void deleteReply(String postUri, String commentId, String replyId) {
        ReplyStatusRequest request =
                ReplyStatusRequest.newBuilder().setCommentId(commentId)
                        .setPostUri(postUri)
                        .setReplyId(replyId)
                        .build();

        if (!TextUtils.isEmpty(getBusinessId())) {
            request = request.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        replyService.deleteCommentReply(request);
    }

    public void dislikeComment(String postUri, String commentId) {
        reactComment(postUri, commentId, ReactionType.DISLIKE);
    }

    public void dislikePost(String postUri) {
        reactPost(postUri, ReactionType.DISLIKE);
    }

    public void dislikeReply(String postUri, String commentId, String replyId) {
        reactReply(postUri, commentId, replyId, ReactionType.DISLIKE);
    }

    public void updateBusinessAccount(EverestEntity entity) {
        // toProto needs every entity field it maps to be non-null.
        BusinessAccountWrapper request =
                BusinessAccountWrapper.newBuilder().setBusinessAccount(toProto(entity)).build();
        entityService.updateBusinessAccount(request);
    }

    public void updateUser(EverestUser user) {
        // No business account info is attached to this request; the profile itself carries the
        // business list built by toUserProto.
        UpdateUserProfileRequest request = UpdateUserProfileRequest.newBuilder().setProfile(toUserProto(user)).build();
        userService.updateUserProfile(request);
    }

    /**
     * Fetches pages of 50. The business account is attached only if it is one of the signed-in
     * user's own accounts; otherwise no account info is sent.
     */
    public EverestPagedEntities getUserActivities(int type, String businessAccountId, String pageToken) {
        UserActivityList response;
        // Example: type 2 with an account id the signed-in user does not own still fetches like
        // activity, only without account info.
        PageRequest request = PageRequest.newBuilder().setPageSize(50).setPageToken(nullToEmpty(pageToken)).build();
        // The account id comes from the caller rather than from the active account, and
        // findBusinessAccount checks it against the signed-in user's own accounts.
        AccountInfo2 activeAccount = findBusinessAccount(businessAccountId);
        if (activeAccount != null) {
            request = request.toBuilder().setBusinessAccountInfo(activeAccount).build();
        }
        // type 2 lists liked content, anything else lists commented content
        if (type == 2) {
            response = activityService.getUserLikeActivity(request);
        } else {
            response = activityService.getUserCommentActivity(request);
        }
        List activities = new ArrayList<>();
        // Each feed item becomes an EverestUserActivity, collected in a raw List.
        for (FeedItem feedItem : response.getUserActivitiesList()) {
            activities.add(EverestUserActivity.create(feedItem));
        }
        return new EverestPagedEntities(activities, response.getNextPageToken());
    }

    /**
     * Builds the comment and the viewer's reaction state from the same response.
     */
    public Comment getCommentDetail(String postUri, String commentId) {
        CommentTarget target = CommentTarget.newBuilder().setPostUri(postUri).setCommentId(commentId).build();
        if (!TextUtils.isEmpty(getBusinessId())) {
            target = target.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }
        CommentDetailResponse response = commentService.getComment(target);
        return Comment.merge(EverestComment.create(response, response.getPostOwnerBusinessId()),
                EverestUserReaction.create(response));
    }

    /**
     * Returns  a Paged List of Reaction for any content associated with the given postUri.
     * @param postUri The content uri.
     * @param reaction The reaction to the post.
     */
    public EverestPagedEntities getContentReactions(String postUri, ReactionType reaction, String nextPageToken){
        List<ContentReactionUser> contentReactionUserList = new ArrayList<>();
        // Fetches pages of 100 users. Unlike the other calls, no business account info is
        // attached. Each entry is given the content id echoed in the response.
        ContentPageRequest request = ContentPageRequest.newBuilder()
                .setContentId(postUri)
                .setCursor(nullToEmpty(nextPageToken))
                .setPageSize(100)
                .setType(reaction)
                .build();

        ContentReactionResponse response = reactionService.getContentUserReactionInfo(request);
        for(ReactionInfo user : response.getContentUserReactionInfoList()){
            // Every user in the page is paired with the content id the response echoes back.
            contentReactionUserList.add(ContentReactionUser.create(user, response.getContentId()));
        }
        return new EverestPagedEntities(contentReactionUserList, response.getNextPageToken());
    }

    /**
     * Fetches the notification feed in pages of 50, using the same account rules as
     * getUserActivities.
     */
    public EverestPagedEntities getFeed(String businessAccountId, String pageToken) {
        CommentPageRequest2 request = CommentPageRequest2.newBuilder()
                .setPageSize(50)
                .setPageToken(nullToEmpty(pageToken))
                .build();
        AccountInfo2 activeAccount = findBusinessAccount(businessAccountId);
        if (activeAccount != null) {
            request = request.toBuilder().setBusinessAccountInfo(activeAccount).build();
        }
        // The notification feed goes through activityService like the activity lists, but its
        // response is read through getItemsList.
        NotificationFeedResponse response = activityService.getNotificationFeed(request);
        List activities = new ArrayList<>();
        for (ContentItem2 feedItem : response.getItemsList()) {
            activities.add(EverestUserActivity.create(feedItem));
        }
        return new EverestPagedEntities(activities, response.getNextPageToken());
    }

    public Reply getReplyDetail(String postUri, String commentId, String replyId) {
        CommentLocator target = CommentLocator.newBuilder()
                .setPostUri(postUri)
                .setCommentId(commentId)
                .setReplyId(replyId).build();
        if (!TextUtils.isEmpty(getBusinessId())) {
            target = target.toBuilder().setBusinessAccountInfo(getBusinessAccountProto()).build();
        }

        // Both the reply entity and the viewer's reaction state are built from
        // response.getUserReply.
        GetReplyDetailResponse response = replyService.getReplyDetail(target);
        // This reads getPostOwnerId, whereas the list calls read getPostOwnerBusinessId.
        return Reply.merge(EverestReply.create(response.getUserReply(), response.getPostOwnerId()),
                EverestUserReaction.create(response.getUserReply()));
    }

    /**
     * Logs outgoing and incoming messages. One instance serves every stub, so lastMessageHash
     * holds the most recent message sent on any call. A received message is logged with that hash,
     * which may belong to another call when calls overlap.
     */
    private class LoggingInterceptor implements ClientInterceptor {
        private int lastMessageHash;

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
            return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
                @Override
                public void sendMessage(ReqT message) {
                    // The hash is recorded even with logging off, so it stays current when only
                    // isLogReceived is on.
                    lastMessageHash = message.hashCode();
                    if (isLogSent) {
                        // String concatenation calls the message's toString, so the whole request
                        // text appears in the log when this flag is on.
                        Logger.logVerbose("SocialKitClient", "Sent " + lastMessageHash + " " + message);
                    }
                    // The message is forwarded after the optional log line, whether or not logging
                    // is on.
                    super.sendMessage(message);
                }

                @Override
                public void start(Listener<RespT> responseListener, Metadata headers) {
                    // The response listener is wrapped at start so each incoming message passes
                    // through onMessage before reaching the stub's own listener.
                    super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                        @Override
                        public void onMessage(RespT message) {
                            if (isLogReceived) {
                                Logger.logVerbose("SocialKitClient", "Received " + lastMessageHash + " " + message);
                            }
                            // The message is always passed on, so logging never holds back or
                            // drops a response.
                            super.onMessage(message);
                        }
                    }, headers);
                }
            };
        }
    }
}
