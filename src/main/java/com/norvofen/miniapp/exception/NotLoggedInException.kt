package com.norvofen.miniapp.exception

/**
 * A mini-app call needs a signed-in user and there is none.
 */
class NotLoggedInException(message: String? = null) : Exception(message)
