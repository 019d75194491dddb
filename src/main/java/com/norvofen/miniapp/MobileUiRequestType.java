package com.norvofen.miniapp;

import com.google.gson.reflect.TypeToken;
import com.norvofen.hamroWebServer.model.MobileUiRequest;

/**
 * Subclass capturing MobileUiRequest as a generic type for Gson deserialization.
 */
public final class MobileUiRequestType extends TypeToken<MobileUiRequest> {
}
