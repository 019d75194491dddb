/*
 * Keeps the signed-in user's subscription in memory and as JSON in private shared preferences, and
 * derives banner, interstitial and native ad-disable flags from its feature names. ensureLoaded
 * tries the cached banner flag, then the stored JSON, then fetched user preferences. updateFromMap
 * parses a JSON list from a preferences map, then applies and persists its first entry. A non-null
 * banner flag counts as loaded, and reset sets it to false, so after a reset ensureLoaded returns
 * false without reloading.
 */
package app.subscription

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.errors.ErrorCode
import app.errors.ErrorEvent
import app.errors.ErrorReporter
import app.json.JsonHelper
import app.logging.Logger
import app.social.AppContextProvider
import app.userpreference.UserPreferenceRepository
import com.google.gson.reflect.TypeToken
import com.norvofen.everestdb.EverestBackend
import com.norvofen.subscription.SubscriptionDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object SubscriptionHelper {
    private const val SUBSCRIPTION_KEY = "subscription"
    private var subscription: SubscriptionDTO? = null
    private var bannerAdDisabled: Boolean? = null
    private var interstitialAdDisabled: Boolean? = null
    private var nativeAdDisabled: Boolean? = null
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val prefs: SharedPreferences =
        AppContextProvider.get().getSharedPreferences("subscription-preference", Context.MODE_PRIVATE)

    private fun clearStored() {
        prefs.edit { remove(SUBSCRIPTION_KEY) }
    }

    /**
     * Switches all three flags to false; clear also deletes the stored JSON.
     */
    private fun reset(clear: Boolean) {
        interstitialAdDisabled = false
        bannerAdDisabled = false
        nativeAdDisabled = false
        if (clear) clearStored()
    }

    /**
     * Null when nothing is stored or the JSON does not parse; a parse error is logged with the raw
     * string instead of thrown.
     */
    private fun readStored(): SubscriptionDTO? {
        val json = prefs.getString(SUBSCRIPTION_KEY, null)
        val result = runCatching {
            json?.let { JsonHelper.instance.gson().fromJson<SubscriptionDTO>(it, SubscriptionTypeToken().type) }
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Logger.d("Failed to parse subscription from cache:$json\n$exception")
            return null
        }
        return result.getOrNull()
    }

    private fun writeStored(dto: SubscriptionDTO?) {
        prefs.edit {
            putString(SUBSCRIPTION_KEY, dto?.let { JsonHelper.toJson(it) })
        }
    }

    /**
     * Only versions up to 1 pass, e.g. 1 passes and 2 fails.
     */
    private fun isVersionValid(version: Int) = version <= 1

    /**
     * persist is false when the value came from storage. Each flag is null when there is no
     * subscription or no feature list; features [DISABLE_BANNER_AD] give banner true and the other
     * two false.
     */
    private fun applySubscription(newSubscription: SubscriptionDTO?, persist: Boolean) {
        subscription = newSubscription
        if (persist) {
            writeStored(newSubscription)
        }
        bannerAdDisabled = subscription?.features?.contains("DISABLE_BANNER_AD")
        interstitialAdDisabled = subscription?.features?.contains("DISABLE_INTERSTITIAL_AD")
        nativeAdDisabled = subscription?.features?.contains("DISABLE_NATIVE_AD")

        // Known plan types; none of them needs plan-specific handling here.
        when (subscription?.planType?.lowercase()) {
            "basic" -> Unit
            "premium" -> Unit
            "premium_plus" -> Unit
        }
    }

    /**
     * Returns the banner flag, or false when no user is signed in; a stored subscription is used
     * before any fetch.
     */
    suspend fun ensureLoaded(): Boolean {
        bannerAdDisabled?.let { return it }

        if (EverestBackend.getInstance().currentUser == null) return false

        val stored = readStored()
        if (stored != null) {
            applySubscription(stored, persist = false)
            return bannerAdDisabled ?: false
        }

        fetchAndUpdateSubscriptions()
        return bannerAdDisabled ?: false
    }

    /**
     * A fetched preferences object goes through updateFromMap, which persists; a null fetch
     * reapplies stored data without writing.
     */
    private suspend fun fetchAndUpdateSubscriptions() {
        val preferences = UserPreferenceRepository.instance.fetch()
        if (preferences != null) {
            updateFromMap(preferences.attributes)
            return
        }
        val fallback = readStored()
        applySubscription(fallback, persist = false)
    }

    class SubscriptionTypeToken : TypeToken<SubscriptionDTO>()
    class SubscriptionListTypeToken : TypeToken<List<SubscriptionDTO>>()

    /**
     * A signed-out user or a map without the subscription key resets the flags and clears storage.
     * Any exception, such as malformed JSON, resets them but keeps the stored value.
     */
    fun updateFromMap(map: Map<String, String>?) {
        kotlin
            .runCatching {
                if (EverestBackend.getInstance().currentUser != null) {
                    if (map?.containsKey(SUBSCRIPTION_KEY) == true) {
                        val subscriptionString = map[SUBSCRIPTION_KEY]
                        val subscriptions =
                            subscriptionString?.let {
                                JsonHelper.instance
                                    .gson()
                                    .fromJson<List<SubscriptionDTO>>(
                                        it,
                                        SubscriptionListTypeToken().type,
                                    )
                            }
                        // An empty list "[]" gives null, which is still persisted and sets all
                        // three flags to null.
                        val subscription = subscriptions?.firstOrNull()
                        // A version above 1 is only reported; the subscription is still applied.
                        if (subscription != null && !isVersionValid(subscription.version)) {
                            ErrorReporter.report(ErrorEvent(ErrorCode.SUBSCRIPTION_VERSION_INVALID, subscription.version))
                        }
                        applySubscription(subscription, persist = true)
                        Logger.log("SubscriptionHelper", "subscription: $subscription")
                    } else {
                        reset(clear = true)
                    }
                } else {
                    reset(clear = true)
                }
            }.onFailure {
                reset(clear = false)
                Logger.logError("SubscriptionHelper", "Failed to save subscriptions: $it")
            }
    }

}
