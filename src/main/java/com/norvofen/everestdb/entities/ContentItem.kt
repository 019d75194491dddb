package com.norvofen.everestdb.entities

import app.postdetail.ContentViewModel.ContentType

/**
 * Exactly one of post, comment or reply is initialized, matching type; reading either of the
 * others throws UninitializedPropertyAccessException. The footer row's item has none and no type.
 */
class ContentItem {
    var type: ContentType?
        private set
    lateinit var post: PostDetail
    lateinit var comment: Comment
    lateinit var reply: Reply

    constructor() {
        type = null
    }

    constructor(post: PostDetail) {
        this.post = post
        type = ContentType.POST
    }

    constructor(comment: Comment) {
        this.comment = comment
        type = ContentType.COMMENT
    }

    constructor(reply: Reply) {
        this.reply = reply
        type = ContentType.REPLY
    }
}
