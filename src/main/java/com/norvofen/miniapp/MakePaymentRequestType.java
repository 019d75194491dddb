package com.norvofen.miniapp;

import com.google.gson.reflect.TypeToken;
import com.norvofen.hamroWebServer.model.MakePaymentRequest;

/**
 * Subclass capturing MakePaymentRequest as a generic type for Gson deserialization.
 */
public final class MakePaymentRequestType extends TypeToken<MakePaymentRequest> {
}
