/*
 * Starts an in-process LocalBackend for each test, exchanges a sign-in token for a session, and
 * calls each service through the app's generated stubs over two channels. channel carries no
 * credentials, while signedIn attaches the session token as a bearer header. Each test then checks
 * a rule the backend computes: per-user ids, like and view counts, reply listing, usn conflicts,
 * profile visibility, business members, mini-app sign-in and stored audience data.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.business.AppUserId;
import app.business.BusinessAccountIdRequest;
import app.business.BusinessAccountServiceGrpc;
import app.business.BusinessAccountWithMembersResponse;
import app.business.BusinessAccountWrapper;
import app.business.BusinessProfile;
import app.business.UpdateUserProfileRequest;
import app.business.UserProfileServiceGrpc;
import app.comment.CommentPageRequest;
import app.comment.CommentPageResponse;
import app.comment.CommentReactionRequest;
import app.comment.CommentServiceGrpc;
import app.comment.CommentText;
import app.comment.ContentRecord;
import app.comment.CreateCommentRequest;
import app.comment.PostPageRequest;
import app.comment.PostServiceGrpc;
import app.comment.ReactionDetails;
import app.comment.ReactionInfoRequest;
import app.comment.ReactionRequest2;
import app.comment.ReactionServiceGrpc;
import app.comment.ReactionSummary;
import app.comment.ReactionType;
import app.comment.ReplyCommentRequest;
import app.comment.ReplyServiceGrpc;
import app.comment.ReplyType;
import app.comment.TextWithMetadata;
import app.everest.EverestDbGrpc;
import app.everest.IncrementCounterRequest;
import app.everest.ListEverestObjectsRequest;
import app.everest.ObjectRecord;
import app.everest.PutEverestObjectRequest;
import app.everest.Value;
import app.miniapp.AuthenticateRequest;
import app.miniapp.AuthenticateResponse;
import app.miniapp.MiniAppServiceGrpc;
import app.miniapp.MiniAppSlug;
import app.miniapp.MiniAppUser;
import app.miniapp.UserMiniAppServiceGrpc;
import audience2.AudienceStubs;
import audience2.Platform;
import audience2.UpdateAudienceRequest;
import everestproto.CreateEverestObjectRequest;
import everestproto.SubscriptionEvent;
import everestproto.SubscriptionRequest;
import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import profile.AuthResponse;
import profile.BusinessInfo;
import profile.ProfileRequest;
import profile.ProfileServiceGrpc;
import profile.UserProfile;

/** Calls through the app's own stubs reach the stand-in backend and get answers computed from them. */
public class LocalBackendTest {
    private LocalBackend backend;
    private ManagedChannel channel;
    private AuthResponse auth;
    private Channel signedIn;

    @Before
    public void start() throws Exception {
        // A random name gives each test its own in-process server.
        String name = UUID.randomUUID().toString();
        backend = LocalBackend.startInProcess(name);
        // directExecutor runs the channel's callbacks on the thread that triggers them, with no
        // extra thread pool.
        channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        // Every test starts from this exchange, and its token and user are used throughout.
        auth = ProfileServiceGrpc.newStub(channel).getProfile(ProfileRequest.newBuilder().setId("firebase-token").setType("id-token-1").build());
        Metadata headers = new Metadata();
        // Attaching the header through an interceptor makes every call on signedIn carry the
        // bearer token.
        headers.put(LocalBackend.AUTHORIZATION, "Bearer " + auth.getToken());
        signedIn = ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    @After
    public void stop() {
        // The client side is shut down before the server it talks to.
        channel.shutdownNow();
        backend.stop();
    }

    @Test
    public void tokenExchangeGivesOneUserPerSignInToken() {
        // Same type string and no id: the same user comes back with a new token, and expiresIn is
        // 3,600,000.
        AuthResponse again = ProfileServiceGrpc.newStub(channel).getProfile(ProfileRequest.newBuilder().setType("id-token-1").build());
        assertEquals(auth.getUser().getUserId(), again.getUser().getUserId());
        assertFalse(auth.getToken().equals(again.getToken()));
        assertEquals(3600_000L, auth.getExpiresIn());
    }

    @Test
    public void commentsCarryTimeIdsAndCountLikes() {
        CommentServiceGrpc.CommentServiceStub comments = CommentServiceGrpc.newStub(signedIn);
        String id = comments.comment(CreateCommentRequest.newBuilder().setPostUri("post/1")
                .setComment(CommentText.newBuilder().setText("hello").build()).setCommentType(ReplyType.TEXT).build()).getCommentId();
        // Version 1 is the time-based UUID layout.
        assertEquals(1, UUID.fromString(id).version());
        // A like from the signed-in user counts once and marks the comment as liked for that same
        // user.
        comments.reactOnComment(CommentReactionRequest.newBuilder().setPostUri("post/1").setCommentId(id).setReactionType(ReactionType.LIKE).build());
        CommentPageResponse page = comments.listComments(PostPageRequest.newBuilder().setPostUri("post/1").setPageSize(40).build());
        assertEquals("hello", page.getCommentsList().get(0).getContent().getValue());
        assertEquals(1, page.getCommentsList().get(0).getLikes());
        assertTrue(page.getCommentsList().get(0).isLiked());
    }

    @Test
    public void repliesListUnderTheirComment() {
        // No comment type is set here, unlike the test above.
        String id = CommentServiceGrpc.newStub(signedIn).comment(CreateCommentRequest.newBuilder().setPostUri("post/2")
                .setComment(CommentText.newBuilder().setText("q").build()).build()).getCommentId();
        ReplyServiceGrpc.BlockingStub replies = ReplyServiceGrpc.newStub(signedIn);
        replies.replyOnComment(ReplyCommentRequest.newBuilder().setPostUri("post/2").setCommentId(id)
                .setReply(TextWithMetadata.newBuilder().setText("answer").build()).build());
        // Replies are found by post URI and comment id together.
        assertEquals("answer", replies.listCommentReplies(CommentPageRequest.newBuilder().setPostUri("post/2").setCommentId(id).setPageSize(40).build())
                .getRepliesList().get(0).getReply().getText());
    }

    @Test
    public void postSummaryCountsViewsAndKeepsMetadata() {
        PostServiceGrpc.PostServiceStub posts = PostServiceGrpc.newStub(signedIn);
        posts.insertContentMetaData(ContentRecord.newBuilder().setId("post/3").putAllMetaData(Collections.singletonMap("title", "T")).build());
        ReactionSummary view = ReactionSummary.newBuilder().setReaction(ReactionRequest2.newBuilder().setPostUri("post/3").setReactionType(ReactionType.VIEW).build()).build();
        // The summary request itself carries a VIEW, so two calls by one user give 2 views but
        // only 1 unique view.
        posts.getPostSummary(view);
        ReactionDetails details = posts.getPostSummary(view);
        assertEquals(2, details.getReactionDetail().getViews());
        assertEquals(1, details.getReactionDetail().getUniqueViews());
        assertEquals("T", details.getMetadataMap().get("title"));
    }

    @Test
    public void postReactionsMoveTheCounts() {
        ReactionServiceGrpc.ReactionServiceStub reactions = ReactionServiceGrpc.newStub(signedIn);
        reactions.reactOnContent(ReactionInfoRequest.newBuilder().setReaction(ReactionRequest2.newBuilder().setPostUri("post/4").setReactionType(ReactionType.LIKE).build()).build());
        // A dislike after a like by the same user replaces it: likes go back to 0 and dislikes go
        // to 1.
        reactions.reactOnContent(ReactionInfoRequest.newBuilder().setReaction(ReactionRequest2.newBuilder().setPostUri("post/4").setReactionType(ReactionType.DISLIKE).build()).build());
        ReactionDetails details = PostServiceGrpc.newStub(signedIn).getPostSummary(ReactionSummary.newBuilder()
                .setReaction(ReactionRequest2.newBuilder().setPostUri("post/4").setReactionType(ReactionType.VIEW).build()).build());
        assertEquals(0, details.getReactionDetail().getLikes());
        assertEquals(1, details.getReactionDetail().getDislikes());
        assertTrue(details.isDisliked());
    }

    @Test
    public void everestObjectsSyncAndConflictOnStaleUsn() {
        EverestDbGrpc.EverestDbBlockingStub db = EverestDbGrpc.newBlockingStub(signedIn);
        List<SubscriptionEvent> events = new ArrayList<>();
        StreamObserver<SubscriptionRequest> stream = EverestDbGrpc.newFutureStub(signedIn).subscribe(observer(events));
        // The subscription is opened before the first write, so the writes that follow are the
        // ones it can report.
        stream.onNext(SubscriptionRequest.newBuilder().setName("buckets/notes").setAction(SubscriptionRequest.Action.SUBSCRIBE).build());
        Value text = Value.newBuilder().setStringValue("v1").build();
        long usn = db.createEverestObject(CreateEverestObjectRequest.newBuilder().setParent("buckets/notes").setKey("a")
                .setObject(PutEverestObjectRequest.newBuilder().putAllProperties(Collections.singletonMap("text", text)).build()).build()).getUsn();
        ObjectRecord.ObjectRecordBuilder update = ObjectRecord.newBuilder().setParent("buckets/notes").setKey("a")
                .putAllModifiedProperties(Collections.singletonMap("text", Value.newBuilder().setStringValue("v2").build()));
        // An update carrying the current usn is accepted and moves the usn on by one: usn 5 would
        // become 6.
        assertEquals(usn + 1, db.updateEverestObject(update.setUsn(usn).build()).getUpdated().getUsn());
        // The same update sent again still carries the old usn, so it is refused as a conflict,
        // which returns the stored record that already reads v2.
        assertEquals("v2", ((Value) db.updateEverestObject(update.setUsn(usn).build()).getConflict().getRecord().getProperties().get("text")).getStringValue());
        // Syncing with maxUsn set to the creation usn returns one update.
        assertEquals(1, db.syncEverestObjects(ListEverestObjectsRequest.newBuilder().setParent("buckets/notes").setMaxUsn(usn).build()).getChangeSet().getUpdatesList().size());
        assertEquals(2, events.size());
        IncrementCounterRequest like = IncrementCounterRequest.newBuilder().setGroup("counters/likes").setKey("a").build();
        db.incrementCounter(like);
        // Two increments of a new counter give 2.
        assertEquals(2, db.incrementCounter(like).getNewValue());
    }

    @Test
    public void publicProfileHidesContacts() {
        UserProfileServiceGrpc.Stub users = UserProfileServiceGrpc.newStub(signedIn);
        // The profile is saved with an email, which the public view below leaves empty while
        // keeping the name.
        users.updateUserProfile(UpdateUserProfileRequest.newBuilder().setProfile(auth.getUser().toBuilder().setEmail("me@example.org").setDisplayName("Me").build()).build());
        UserProfile seen = users.getUserProfileAsPublic(AppUserId.newBuilder().setUserId(auth.getUser().getUserId()).build()).getUserProfile();
        assertEquals("Me", seen.getDisplayName());
        assertEquals("", seen.getEmail());
    }

    @Test
    public void businessAccountListsItsMembers() {
        // Membership comes from the user's profile: a BusinessInfo naming shop with role OWNER,
        // set before the account is saved.
        UserProfileServiceGrpc.newStub(signedIn).updateUserProfile(UpdateUserProfileRequest.newBuilder().setProfile(auth.getUser().toBuilder()
                .addAllBusinessInfoList(Collections.singletonList(BusinessInfo.newBuilder().setId("shop").setRole("OWNER").build())).build()).build());
        BusinessAccountServiceGrpc.Stub businesses = BusinessAccountServiceGrpc.newStub(signedIn);
        businesses.updateBusinessAccount(BusinessAccountWrapper.newBuilder().setBusinessAccount(BusinessProfile.newBuilder().setAccountId("shop").setName("Shop").build()).build());
        BusinessAccountWithMembersResponse shop = businesses.getBusinessAccountProfileAsUser(BusinessAccountIdRequest.newBuilder().setBusinessAccountId("shop").build());
        assertEquals("Shop", shop.getBusinessAccount().getName());
        // The cast names app.business.UserProfile, which clashes with the imported
        // profile.UserProfile.
        assertEquals(auth.getUser().getUserId(), ((app.business.UserProfile) shop.getMembersList().get(0)).getUserId());
    }

    @Test
    public void miniAppFoundBySlug() {
        // Mini-apps are seeded straight into the backend's accounts store rather than through a
        // call.
        backend.accounts.putMiniApp("app-1", "weather", "Weather", "https://weather.example");
        assertEquals("app-1", MiniAppServiceGrpc.newBlockingStub(signedIn).getMiniAppBySlug(MiniAppSlug.newBuilder().setMiniAppSlug("weather").build()).getMiniApp().getId());
    }

    @Test
    public void miniAppSignInNeedsTheUserAndKnowsPins() {
        backend.accounts.putMiniApp("app-2", "news", "News", "https://news.example");
        AuthenticateRequest request = AuthenticateRequest.newBuilder().setMiniAppId("app-2").build();
        AuthenticateResponse response = UserMiniAppServiceGrpc.newBlockingStub(signedIn).authenticate(request);
        assertEquals(auth.getUser().getUserId(), response.getUserProfile().getId());
        // expiresIn is 3600 here, against 3,600,000 for the token exchange.
        assertEquals(3600, response.getExpiresIn());
        try {
            // The plain channel has no bearer header, so the call must fail; an AssertionError is
            // not a StatusRuntimeException and escapes the catch.
            UserMiniAppServiceGrpc.newBlockingStub(channel).authenticate(request);
            throw new AssertionError("signed out");
        } catch (StatusRuntimeException expected) {
            assertEquals(io.grpc.Status.Code.UNAUTHENTICATED, expected.getStatus().getCode());
        }
        // Pinning is also seeded directly, and the pinned query then finds it for this user and
        // app.
        backend.accounts.pin(auth.getUser().getUserId(), "app-2");
        assertTrue(UserMiniAppServiceGrpc.newBlockingStub(signedIn).isMiniAppPinned(MiniAppUser.newBuilder().setMiniAppId("app-2")
                .setMiniAppUserId(auth.getUser().getUserId()).build()).getPinned());
    }

    @Test
    public void audienceUpdateIsStoredPerInstallation() {
        AudienceStubs.newStub(signedIn).updateAudience(UpdateAudienceRequest.newBuilder().setInstallationId("i-1").setPlatform(Platform.ANDROID).setDeviceModel("Pixel").build());
        // The stored request bytes are read back through Wire by field number, as a string.
        assertEquals("Pixel", Wire.read(backend.accounts.audience("i-1")).str(UpdateAudienceRequest.DEVICE_MODEL_FIELD_NUMBER));
    }

    /**
     * Collects subscription events in order of arrival, and ignores errors and completion.
     */
    private static StreamObserver<SubscriptionEvent> observer(List<SubscriptionEvent> events) {
        return new StreamObserver<SubscriptionEvent>() {
            @Override
            public void onNext(SubscriptionEvent event) {
                events.add(event);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
            }
        };
    }
}
