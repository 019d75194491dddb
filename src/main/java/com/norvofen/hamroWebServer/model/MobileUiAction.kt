/*
 * Lists the UI actions a request can name, and Gson uses the nested deserializer to turn incoming
 * JSON strings into these values.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter

import java.lang.reflect.Type

/**
 *
 * Each ID represents different UI action eg: fullscreen, showhide btn
 *
*/
@Keep
@JsonAdapter(MobileUiAction.Deserializer::class)
enum class MobileUiAction {
    SHOW_OR_HIDE,
    FULLSCREEN,
    PUBSUB,
    NONE;

    @Keep
    object Deserializer : JsonDeserializer<MobileUiAction> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): MobileUiAction {
            // Matching ignores case, so "fullscreen" gives FULLSCREEN, and any string that matches
            // no name falls back to NONE.
            val actionString = json.asString
            var action = MobileUiAction.NONE
            values().forEach { enumVal ->
                if (enumVal.name.equals(actionString, ignoreCase = true)) {
                    action = enumVal
                    // return@forEach only ends this lambda call, so the loop keeps going, but enum
                    // names are unique and no later value matches.
                    return@forEach
                }
            }
            return action
        }
    }
}
