package com.norvofen.miniapp;

import com.google.gson.reflect.TypeToken;
import com.norvofen.hamroWebServer.model.BiometricsRequest;

/**
 * Subclass capturing BiometricsRequest as a generic type for Gson deserialization.
 */
public final class BiometricsRequestType extends TypeToken<BiometricsRequest> {
}
