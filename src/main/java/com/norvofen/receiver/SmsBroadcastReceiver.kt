/*
 * Receives SMS Retriever broadcasts and passes them to one optional listener: a success status
 * hands over the consent intent, and a timeout status signals the timeout. Other actions and other
 * statuses are dropped, and nothing reaches anyone until setListener supplies a listener.
 */
package com.norvofen.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {
    private var listener: SmsConsentListener? = null

    fun setListener(listener: SmsConsentListener?) {
        this.listener = listener
    }

    interface SmsConsentListener {
        fun onConsentIntent(consentIntent: Intent)
        fun onTimeout()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras!!
        // A missing extra or one that is not a Status gives null, which matches neither branch.
        when ((extras[SmsRetriever.EXTRA_STATUS] as? Status)?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                listener?.onConsentIntent(consentIntent!!)
            }

            CommonStatusCodes.TIMEOUT -> {
                listener?.onTimeout()
            }
        }
    }
}
