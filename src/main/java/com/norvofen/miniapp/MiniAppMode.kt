/*
 * Has one value, default; name() and valueOf use that lowercase spelling.
 */
package com.norvofen.miniapp

/**
 * How the browser shows a mini app.
 */
enum class MiniAppMode {
    default
}
