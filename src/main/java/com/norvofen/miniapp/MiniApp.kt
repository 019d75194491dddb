/*
 * Defines the mini app record, a set of shared JSError values with numeric codes, and helpers
 * built on them. Fixed errors are single top-level instances that the plain getter functions
 * return. Errors that need a message or code come from factory functions, which fill in a default
 * message when given null. The AuthenticateResponse extension turns an authentication reply into a
 * MiniAppAuthUser, stamping times from the current clock.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep
import app.miniapp.AuthenticateResponse
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Implements java.io.Serializable, so each field type must be serializable too; the flags default
 * to false, priority to 0 and allowdedFields to an empty list.
 */
@Keep
data class MiniApp(
        var id: String?,
        var name: String?,
        var logo: String?,
        var about: String?,
        var everestAppId: String?,
        var url: String?,
        var uri_slug: String?,
        var loginRequired: Boolean = false,
        var isInternalApp: Boolean = false,
        var isSuspended: Boolean = false,
        var isPinned: Boolean = false,
        var priority: Int = 0,
        var allowdedFields: ArrayList<String> = ArrayList()
) : Serializable

@Keep
val MINI_APP_VERSION = 18

@Keep
val miniAppNotFound = JSError("MiniAppNotFound", "The requested mini app not found.", 1)

@Keep
@JvmField
val serverError = JSError("ServerError", "Internal Server Error.", 2)

@Keep
val unknownError = JSError("UnknownError", "Something went wrong.", 3)

@Keep
@JvmField
val notConsentedError = JSError("NoConsentError", "User denied to share the information.", 4)

@Keep
@JvmField
val userNotLoggedInError = JSError("UserNotLoggedInError", "User has not logged in.", 5)

@Keep
@JvmField
val loginCancelError = JSError("LoginCancelledError", "User cancel the login request.", 6)

@Keep
val accessTokenError = JSError("AccessTokenException", "Unable to fetch access token.", 7)

@Keep
val unauthorizedDomain = JSError("UnauthorizedDomain", "Miniapp not authorized in this url.", 8)

@Keep
@JvmField
val notImplementedError = JSError("NotImplementedError", "Method not implemented error.", 9)

@Keep
val resultNotImplementedError = JSError("ResultNotImplementedError", "Result doesnot match callback method", 10)

/**
 * Shares the name ServerError with serverError but carries code 11, so only the code separates the
 * two.
 */
@Keep
val serviceUnavialble = JSError("ServerError", "Service is currently unavailable.", 11)

@Keep
val miniappNotInit = JSError("MiniAppNotInitialized", "Miniapp is not initialized", 12)

@Keep
val suspendedError = JSError("SuspendedMiniApp", "Miniapp is suspended", 13)

@Keep
val paymentFailed = JSError("PaymentFailed", "Could not process your payment", 14)

@Keep
val paymentCancelError = JSError("PaymentCancel", "Payment is cancelled", 15)

@Keep
val permissionDenied = JSError("PermissionDenied", "Permission denied.", 16)

@Keep
val hostVersionError = JSError("NoVersionError", "Host version not found", 18)

/**
 * Uses code 12, the same as miniappNotInit, so only the name field tells them apart.
 */
@Keep
val appBundleNotInit = JSError("AppBundleNotInitialized", "App Bundle is not initialized", 12)

@Keep
val preloadWebError = JSError("PreloadWebError", "url is not provided.", 24)

/**
 * This getter and those below return the same shared instance on every call rather than building a
 * new JSError.
 */
fun getMiniAppVersion(): Int {
    return MINI_APP_VERSION
}

fun getMiniAppNotFoundError(): JSError {
    return miniAppNotFound
}

fun getServerError(): JSError {
    return serverError
}

fun getNotConsentedError(): JSError {
    return notConsentedError
}

fun getUserNotLoggedInError(): JSError {
    return userNotLoggedInError
}

fun getLoginCancelError(): JSError {
    return loginCancelError
}

fun getNotImplementedError(): JSError {
    return notImplementedError
}

fun getMiniappNotInitError(): JSError {
    return miniappNotInit
}

fun getServiceUnavailableError(): JSError {
    return serviceUnavialble
}

/**
 * Converts an authentication reply into a MiniAppAuthUser; a null userProfile leaves every user
 * field null through the safe calls.
 */
fun AuthenticateResponse.toMiniAppAuthUser(): MiniAppAuthUser {
    val authResp = this
    val userProfile = authResp.userProfile
    // The clock is read once, so createdAt and the base of expiresAt are the same instant; for
    // expiresIn 3600 and nowAt 1000000 ms, expiresAt is 1000000 + 3600000 = 4600000 ms, and
    // setExpireIn stores the text "3600".
    val nowAt = System.currentTimeMillis()
    val expiresAt = nowAt + TimeUnit.SECONDS.toMillis(authResp.expiresIn)
    val createdAt = nowAt

    val builder = MinAppUser.Builder().withId(userProfile?.id)
        .withDisplayName(userProfile?.displayName)
        .withEmail(
            userProfile?.email
        ).withPhotoUrl(userProfile?.photoUrl)

    // The internal profile is built only when a profile exists and hasInternalProfile() reports
    // one, so its fields are not read from an absent profile.
    if (userProfile != null && userProfile.hasInternalProfile()) {
        val internalProfile = InternalProfile.Builder()
            .admin(userProfile.internalProfile.isAdmin)
            .suspended(userProfile.internalProfile.isSuspended)
            .verified(userProfile.internalProfile.isVerified)
            .businesses(userProfile.internalProfile.businessesList)
            .build()
        builder.withInternalProfile(internalProfile)
    }

    return MiniAppAuthUser.Builder()
        .setAccessToken(authResp.accessToken)
        .setCreateAt(createdAt)
        .setExpiresAt(expiresAt)
        .setExpireIn(authResp.expiresIn.toString())
        .setMiniAppId(authResp.miniAppId)
        .setUserProfile(builder.build())
        .build()
}

/**
 * Unlike the factories below, the message is non-null and used as given, and the caller picks the
 * code.
 */
@Keep
fun calendarServerAuthCodeError(message: String, code: Int) =
    JSError(
        "CalendarServerAuthCodeError",
        message,
        code
    )

/**
 * A null message falls back to a fixed text, and the code is always 22, the same number
 * mobileUiError uses.
 */
@Keep
fun subscriptionError(message: String?) =
    JSError(
        "SubscriptionError",
        message ?: "Something went wrong in Subscription",
        22
    )

/**
 * This factory and makePaymentError take the code from the caller and only default the message.
 */
@Keep
fun biometricsError(message: String?, code: Int) =
    JSError(
        "BiometricsError",
        message ?: "Something went wrong in Biometrics",
        code
    )

@Keep
fun makePaymentError(message: String?, code: Int) =
    JSError(
        "MakePaymentError",
        message ?: "Something went wrong in make payment",
        code
    )

/**
 * Fixed code 20; a null message gets the default text.
 */
@Keep
fun prefError(message: String?) =
    JSError(
        "PrefError",
        message ?: "Something went wrong when getting value",
        20
    )

@Keep
fun audioError(message: String?) =
    JSError(
        "AudioMetadataError",
        message ?: "Something went wrong in AudioMedata",
        21
    )

@Keep
fun mobileUiError(message: String?) =
    JSError(
        "MobileUiError",
        message ?: "Something went wrong in Mobile Ui Action",
        22
    )

@Keep
fun downloadHWSError(message: String?) =
    JSError(
        "DownloadHWS",
        message ?: "Something went wrong when downloading",
        19
    )

/**
 * Fixed code 17; a null message gets the default text.
 */
@Keep
fun cacheError(message: String?) =
    JSError(
        "CacheError",
        message ?: "Something went wrong when accessing cache",
        17
    )
