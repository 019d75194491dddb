package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class ShareComponent (
    /**
     * Contains details about the content to be shared.
     */
    var content: String,
    var image: String,
)
