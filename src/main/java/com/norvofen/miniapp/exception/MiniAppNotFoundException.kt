package com.norvofen.miniapp.exception

/**
 * No mini app has the requested id or slug.
 */
class MiniAppNotFoundException(message: String? = null) : Exception(message)
