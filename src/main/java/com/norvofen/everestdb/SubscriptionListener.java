/*
 * Callback that EverestDbServiceImpl calls with the bucket name on each subscription event.
 */
package com.norvofen.everestdb;

interface SubscriptionListener {
    void onChanged(String bucket);
}
