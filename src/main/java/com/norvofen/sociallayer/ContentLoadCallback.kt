package com.norvofen.sociallayer

import com.norvofen.everestdb.entities.Comment

/**
 * Clears the comment input and, if requested, passes the stored comment back to the activity.
 */
internal class ContentLoadCallback(
    private val activity: ContentActivity,
    private val finishOnSuccess: Boolean
) : (Any?) -> Unit {

    /**
     * The input and the selected content are cleared whatever the result is. The activity finishes
     * only when finishOnSuccess is set and a comment is stored.
     */
    override fun invoke(result: Any?) {
        activity.input?.setText("")

        // Clear selected content ID
        activity.contentStore.setSelectedContentId(null)

        if (finishOnSuccess) {
            // The data must be a Comment or null. Any other type throws here.
            val comments = activity.contentStore.commentResult.data as Comment?
            if (comments != null) {
                val contentWrapper = ContentWrapper(comments)
                activity.finishWithResult(contentWrapper)
            }
        }
    }
}
