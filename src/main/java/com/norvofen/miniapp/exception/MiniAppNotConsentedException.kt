package com.norvofen.miniapp.exception

/**
 * The user has not consented to share their profile with the mini app.
 */
class MiniAppNotConsentedException(message: String? = null) : Exception(message)
