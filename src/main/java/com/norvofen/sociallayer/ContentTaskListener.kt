/*
 * Reacts to a content task finishing by re-enabling the activity's submit button and input, then
 * refreshing the content store when finishOnSuccess is set, or publishing content otherwise. It
 * never checks whether the task succeeded.
 */
package com.norvofen.sociallayer

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Listener for handling task completion
 */
internal class ContentTaskListener(
    private val activity: ContentActivity,
    private val finishOnSuccess: Boolean
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        // Re-enable submit button and input
        activity.submitButton?.isEnabled = true
        activity.input?.isEnabled = true

        if (finishOnSuccess) {
            activity.contentStore.refresh()
        } else {
            activity.contentStore.publishContent()
        }
    }
}
