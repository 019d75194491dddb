package com.norvofen.miniapp;

import com.google.gson.reflect.TypeToken;
import com.norvofen.hamroWebServer.model.AudioRequest;

/**
 * Subclass capturing AudioRequest as a generic type for Gson deserialization.
 */
public final class AudioRequestType extends TypeToken<AudioRequest> {
}
