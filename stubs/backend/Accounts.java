package backend;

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
import app.business.EmptyMessage;
import app.business.Role;
import app.business.UpdateUserProfileRequest;
import app.business.UpdateUserProfileResponse;
import app.business.UserIdRequest;
import app.business.UserProfileResponse;
import app.business.UserProfileServiceGrpc;
import app.business.UserProfileWrapper;
import app.miniapp.AuthenticateRequest;
import app.miniapp.AuthenticateResponse;
import app.miniapp.MiniApp2;
import app.miniapp.MiniAppId;
import app.miniapp.MiniAppRef;
import app.miniapp.MiniAppServiceGrpc;
import app.miniapp.MiniAppSlug;
import app.miniapp.MiniAppUser;
import app.miniapp.PinnedState;
import app.miniapp.UserMiniAppServiceGrpc;
import audience2.AudienceStubs;
import audience2.UpdateAudienceRequest;
import audience2.UpdateAudienceResponse;
import com.google.protobuf.ByteString;
import io.grpc.Status;
import profile.AuthResponse;
import profile.BusinessInfo;
import profile.ProfileRequest;
import profile.ProfileServiceGrpc;
import profile.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local stand-in backend (see LocalBackend): the profile token exchange, user and
 * business profiles, mini apps with their sign-in and pinned state, and the audience service.
 */
public final class Accounts {
    static final long TOKEN_LIFETIME_MS = 3600_000L;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, UserProfile> profiles = new ConcurrentHashMap<>();
    private final Map<String, BusinessProfile> businesses = new ConcurrentHashMap<>();
    private final Map<String, MiniApp2> miniApps = new ConcurrentHashMap<>();
    private final Set<String> pins = ConcurrentHashMap.newKeySet();
    private final Map<String, UpdateAudienceRequest> audiences = new ConcurrentHashMap<>();

    void register(LocalBackend b) {
        b.unary(ProfileServiceGrpc.getGetProfileMethod(), r -> exchange(r.str(ProfileRequest.TYPE_FIELD_NUMBER)));
        b.unary(UserProfileServiceGrpc.getUserProfileAsUserMethod(), r -> new Wire.Out()
                .msg(UserProfileWrapper.USER_PROFILE_FIELD_NUMBER, profile(r.str(UserIdRequest.USER_ID_FIELD_NUMBER), true)).as(UserProfileWrapper.getDefaultInstance()));
        b.unary(UserProfileServiceGrpc.getUserProfileAsPublicMethod(), r -> new Wire.Out()
                .msg(UserProfileWrapper.USER_PROFILE_FIELD_NUMBER, profile(r.str(AppUserId.USER_ID_FIELD_NUMBER), false)).as(UserProfileWrapper.getDefaultInstance()));
        b.unary(UserProfileServiceGrpc.getUserProfileAsBusinessAccountMethod(), r -> new Wire.Out()
                .msg(UserProfileResponse.USER_PROFILE_FIELD_NUMBER, profile(r.str(CurrentBusinessAccountUser.USER_ID_FIELD_NUMBER), true)).as(UserProfileResponse.getDefaultInstance()));
        b.unary(UserProfileServiceGrpc.getUpdateUserProfileMethod(), r -> updateProfile(r.bytes(UpdateUserProfileRequest.PROFILE_FIELD_NUMBER)));
        b.unary(BusinessAccountServiceGrpc.getBusinessAccountProfileAsPublicMethod(), r ->
                business(r.str(AppBusinessAccountId.BUSINESS_ACCOUNT_ID_FIELD_NUMBER), false).as(BusinessAccountWithMembersResponse.getDefaultInstance()));
        b.unary(BusinessAccountServiceGrpc.getBusinessAccountProfileAsUserMethod(), r ->
                business(r.str(BusinessAccountIdRequest.BUSINESS_ACCOUNT_ID_FIELD_NUMBER), false).as(BusinessAccountWithMembersResponse.getDefaultInstance()));
        b.unary(BusinessAccountServiceGrpc.getBusinessAccountProfileAsBusinessAccountMethod(), r ->
                business(r.str(AccountSelection.BUSINESS_ACCOUNT_ID_FIELD_NUMBER), true).as(BusinessAccountWithMembers.getDefaultInstance()));
        b.unary(BusinessAccountServiceGrpc.getUpdateBusinessAccountMethod(), r -> {
            BusinessProfile business = new Wire.Out().append(r.bytes(BusinessAccountWrapper.BUSINESS_ACCOUNT_FIELD_NUMBER)).as(BusinessProfile.getDefaultInstance());
            businesses.put(business.getAccountId(), business);
            return EmptyMessage.getDefaultInstance();
        });
        b.unary(MiniAppServiceGrpc.getMiniAppByIdMethod(), r -> miniAppRef(miniApps.get(r.str(MiniAppId.MINI_APP_ID_FIELD_NUMBER))));
        b.unary(MiniAppServiceGrpc.getMiniAppBySlugMethod(), r -> miniAppRef(miniApps.values().stream()
                .filter(a -> a.getUriSlug().equals(r.str(MiniAppSlug.MINI_APP_SLUG_FIELD_NUMBER))).findFirst().orElse(null)));
        b.unary(UserMiniAppServiceGrpc.authenticateMethod(), r -> authenticate(r.str(AuthenticateRequest.MINI_APP_ID_FIELD_NUMBER)));
        b.unary(UserMiniAppServiceGrpc.isMiniAppPinnedMethod(), r -> {
            String app = r.str(MiniAppUser.MINI_APP_ID_FIELD_NUMBER);
            if (!miniApps.containsKey(app)) throw LocalBackend.notFound(app);
            String user = r.str(MiniAppUser.MINI_APP_USER_ID_FIELD_NUMBER);
            return new Wire.Out().bool(PinnedState.PINNED_FIELD_NUMBER, pins.contains((user.isEmpty() ? LocalBackend.callerOrGuest() : user) + "/" + app))
                    .as(PinnedState.getDefaultInstance());
        });
        b.unary(AudienceStubs.getUpdateAudienceMethod(), r -> {
            audiences.put(r.str(UpdateAudienceRequest.INSTALLATION_ID_FIELD_NUMBER), r.as(UpdateAudienceRequest.getDefaultInstance()));
            return UpdateAudienceResponse.getDefaultInstance();
        });
    }

    /** The user a backend token was issued to, or null. */
    String userForToken(String token) {
        return tokens.get(token);
    }

    /** Exchanges a sign-in token for a backend token, creating the user's profile on first sign-in. */
    private AuthResponse exchange(String signInToken) {
        if (signInToken.isEmpty()) throw Status.UNAUTHENTICATED.withDescription("no sign-in token").asRuntimeException();
        String uid = UUID.nameUUIDFromBytes(signInToken.getBytes()).toString();
        UserProfile user = profiles.computeIfAbsent(uid, id -> new Wire.Out().str(UserProfile.USER_ID_FIELD_NUMBER, id)
                .str(UserProfile.USERNAME_FIELD_NUMBER, "user" + id.substring(0, 8)).as(UserProfile.getDefaultInstance()));
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        return new Wire.Out().msg(AuthResponse.USER_FIELD_NUMBER, user).str(AuthResponse.TOKEN_FIELD_NUMBER, token)
                .num(AuthResponse.EXPIRES_IN_FIELD_NUMBER, TOKEN_LIFETIME_MS).as(AuthResponse.getDefaultInstance());
    }

    UserProfile profileOf(String userId) {
        return profiles.get(userId);
    }

    /** A user's profile; the public view leaves out the email and phone number. */
    private UserProfile profile(String userId, boolean full) {
        UserProfile p = profiles.get(userId.isEmpty() && LocalBackend.caller() != null ? LocalBackend.caller() : userId);
        if (p == null) throw LocalBackend.notFound("user " + userId);
        return full ? p : p.toBuilder().setEmail("").setPhoneNumber("").build();
    }

    private UpdateUserProfileResponse updateProfile(ByteString bytes) {
        UserProfile p = new Wire.Out().append(bytes).as(UserProfile.getDefaultInstance());
        if (!p.getUserId().equals(LocalBackend.caller())) throw Status.PERMISSION_DENIED.withDescription("not your profile").asRuntimeException();
        profiles.put(p.getUserId(), p);
        return UpdateUserProfileResponse.getDefaultInstance();
    }

    /** A business account with the users whose profiles list it as one of their businesses. */
    private Wire.Out business(String accountId, boolean withContacts) {
        BusinessProfile business = businesses.get(accountId);
        if (business == null) throw LocalBackend.notFound("business " + accountId);
        Wire.Out out = new Wire.Out().msg(BusinessAccountWithMembers.BUSINESS_ACCOUNT_FIELD_NUMBER, business);
        for (UserProfile p : profiles.values()) {
            for (BusinessInfo info : p.getBusinessInfoListList()) {
                if (!info.getId().equals(accountId)) continue;
                Role role = Role.valueOf(info.getRole().isEmpty() ? "MEMBER" : info.getRole());
                out.msg(BusinessAccountWithMembers.MEMBERS_FIELD_NUMBER, new Wire.Out()
                        .str(app.business.UserProfile.APPID_FIELD_NUMBER, LocalBackend.APP_ID)
                        .str(app.business.UserProfile.ACCOUNTID_FIELD_NUMBER, accountId)
                        .str(app.business.UserProfile.USERID_FIELD_NUMBER, p.getUserId())
                        .str(app.business.UserProfile.USERNAME_FIELD_NUMBER, p.getUsername())
                        .str(app.business.UserProfile.PROFILE_IMAGE_FIELD_NUMBER, p.getPhotoUrl())
                        .str(app.business.UserProfile.EMAIL_FIELD_NUMBER, withContacts ? p.getEmail() : "")
                        .num(app.business.UserProfile.ROLE_FIELD_NUMBER, role.getNumber()));
            }
        }
        return out;
    }

    private MiniAppRef miniAppRef(MiniApp2 app) {
        if (app == null) throw LocalBackend.notFound("mini app");
        boolean pinned = pins.contains(LocalBackend.callerOrGuest() + "/" + app.getId());
        return new Wire.Out().msg(MiniAppRef.MINI_APP_FIELD_NUMBER, new Wire.Out().append(app.toByteString()).bool(MiniApp2.PINNED_FIELD_NUMBER, pinned))
                .as(MiniAppRef.getDefaultInstance());
    }

    /** Signs the caller in to a mini app: a token for the app and the profile it may see. */
    private AuthenticateResponse authenticate(String miniAppId) {
        String user = LocalBackend.caller();
        if (user == null) throw Status.UNAUTHENTICATED.withDescription("sign in first").asRuntimeException();
        if (!miniApps.containsKey(miniAppId)) throw LocalBackend.notFound(miniAppId);
        UserProfile p = profiles.get(user);
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        List<String> businessIds = new ArrayList<>();
        for (BusinessInfo info : p.getBusinessInfoListList()) businessIds.add(info.getId());
        Wire.Out internal = new Wire.Out().bool(app.miniapp.UserProfile.UserInternalProfile.VERIFIED_FIELD_NUMBER, p.getVerified())
                .bool(app.miniapp.UserProfile.UserInternalProfile.ADMIN_FIELD_NUMBER, p.getAdmin())
                .bool(app.miniapp.UserProfile.UserInternalProfile.SUSPENDED_FIELD_NUMBER, p.getSuspended());
        for (String id : businessIds) internal.str(app.miniapp.UserProfile.UserInternalProfile.BUSINESSES_FIELD_NUMBER, id);
        return new Wire.Out().str(AuthenticateResponse.MINI_APP_ID_FIELD_NUMBER, miniAppId).str(AuthenticateResponse.ACCESS_TOKEN_FIELD_NUMBER, token)
                .num(AuthenticateResponse.EXPIRES_IN_FIELD_NUMBER, TOKEN_LIFETIME_MS / 1000)
                .msg(AuthenticateResponse.USER_PROFILE_FIELD_NUMBER, new Wire.Out()
                        .str(app.miniapp.UserProfile.ID_FIELD_NUMBER, user).str(app.miniapp.UserProfile.DISPLAY_NAME_FIELD_NUMBER, p.getDisplayName())
                        .str(app.miniapp.UserProfile.PHOTO_URL_FIELD_NUMBER, p.getPhotoUrl()).str(app.miniapp.UserProfile.EMAIL_FIELD_NUMBER, p.getEmail())
                        .str(app.miniapp.UserProfile.PHONE_NUMBER_FIELD_NUMBER, p.getPhoneNumber()).msg(app.miniapp.UserProfile.INTERNAL_PROFILE_FIELD_NUMBER, internal))
                .as(AuthenticateResponse.getDefaultInstance());
    }

    /** Adds a mini app to the catalogue (data a run or test sets up). */
    public void putMiniApp(String id, String slug, String name, String url) {
        miniApps.put(id, new Wire.Out().str(MiniApp2.ID_FIELD_NUMBER, id).str(MiniApp2.URI_SLUG_FIELD_NUMBER, slug)
                .str(MiniApp2.NAME_FIELD_NUMBER, name).str(MiniApp2.URL_FIELD_NUMBER, url).as(MiniApp2.getDefaultInstance()));
    }

    public void pin(String userId, String miniAppId) {
        pins.add(userId + "/" + miniAppId);
    }

    /** What the device with this installation id last reported, or null. */
    public UpdateAudienceRequest audience(String installationId) {
        return audiences.get(installationId);
    }
}
