package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' SmsRetrieverClient: starting user consent always succeeds (the
 * listening itself is Play services' part, which this machine has not got).
 */
public class SmsRetrieverClient {
    SmsRetrieverClient() {}

    /** Listens for one SMS from this sender (any sender when null); completes at once. */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        // The sender number is ignored here, unlike Play services, which listens only for that
        // sender.
        return Tasks.forResult(null);
    }
}
