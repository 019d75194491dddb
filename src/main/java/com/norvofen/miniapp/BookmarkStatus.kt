/*
 * The third value keeps a not-yet-known status apart from NOT_BOOKED.
 */
package com.norvofen.miniapp

/**
 * Whether the open mini app is pinned by the user; UNKNOWN until the backend answers.
 */
enum class BookmarkStatus {
    UNKNOWN,
    BOOKED,
    NOT_BOOKED
}
