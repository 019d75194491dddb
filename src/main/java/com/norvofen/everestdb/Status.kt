/*
 * The three values a load can report: finished, failed or still in progress.
 */
package com.norvofen.everestdb

/**
 * Status of a load: shared by [NetworkState] and [Resource].
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
