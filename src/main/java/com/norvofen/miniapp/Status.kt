/*
 * OK, or the kind of problem that stopped a mini app from loading.
 */
package com.norvofen.miniapp

/**
 * Outcome of loading a mini app, shown by the detail screen.
 */
enum class Status {
    OK,
    MiniAppNotFound,
    MethodNotImplemented,
    Unavailable,
    ServerError,
    NoData,
    MissingParameter
}
