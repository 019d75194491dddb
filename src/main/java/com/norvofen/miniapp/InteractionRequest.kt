/*
 * Its single value asks the screen to get a permission grant from the user.
 */
package com.norvofen.miniapp

/**
 * A request from the browser state to its screen to ask the user something.
 */
enum class InteractionRequest {
    REQUEST_PERMISSION_GRANT
}
