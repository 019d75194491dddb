package com.norvofen.miniapp;

import com.google.gson.reflect.TypeToken;
import com.norvofen.hamroWebServer.model.SubscriptionRequest;

/**
 * Subclass capturing SubscriptionRequest as a generic type for Gson deserialization.
 */
public final class  SubscriptionRequestType extends TypeToken<SubscriptionRequest> {
}
