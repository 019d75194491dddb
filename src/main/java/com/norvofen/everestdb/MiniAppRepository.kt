/*
 * Fetches mini-app records and discovery lists over gRPC and keeps them in a local cache for 48
 * hours. Public lookups read MiniAppCache or DiscoveryPageCache first. On a miss they call the
 * private fetchers and store the result. A cache hit with less than 46 hours left launches a
 * background refresh through the fetch function given to that cache at construction. All calls
 * share one channel: anonymous calls use a stub carrying the app id and API key, and user-scoped
 * calls build a stub that also carries a fresh ID token from EverestBackend. Every remote call
 * retries only on UNAVAILABLE, for at most five attempts with exponential backoff.
 */
package com.norvofen.everestdb

import app.miniapp.AuthenticateRequest
import app.miniapp.AuthenticateResponse
import app.miniapp.CountryCode
import app.miniapp.FeaturedLists
import app.miniapp.Location
import app.miniapp.MiniAppId
import app.miniapp.MiniAppRef
import app.miniapp.MiniAppServiceGrpc
import app.miniapp.MiniAppSlug
import app.miniapp.MiniAppUser
import app.miniapp.PinnedState
import app.miniapp.UserMiniAppServiceGrpc
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norvofen.miniapp.exception.NotLoggedInException
import io.grpc.StatusRuntimeException
import io.grpc.Status
import java.util.concurrent.TimeUnit
import com.github.michaelbull.retry.instruction.ContinueRetrying
import com.github.michaelbull.retry.instruction.StopRetrying
import com.github.michaelbull.retry.policy.RetryPolicy
import com.github.michaelbull.retry.policy.binaryExponentialBackoff
import com.github.michaelbull.retry.policy.plus
import com.github.michaelbull.retry.policy.stopAtAttempts
import com.github.michaelbull.retry.retry
import kotlin.reflect.KSuspendFunction1
import kotlin.reflect.KSuspendFunction3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.AppLog

class MiniAppRepository(private val config: ServerConfig) {

    /**
     * Single channel built once in init. The anonymous stub and every per-token stub from
     * buildAuthStub share it.
     */
    private val client: io.grpc.Channel
    /**
     * Holds one MiniAppCache, whose background refresh calls fetchMiniApp and so goes straight to
     * the network, not back through the cache.
     */
    var miniAppCache: MiniAppCache
        private set
    /**
     * Holds one DiscoveryPageCache, whose background refresh calls loadMiniAppsCached, which also
     * writes the new page back into this cache.
     */
    var discoveryCache: DiscoveryPageCache
        private set
    /**
     * Only a StatusRuntimeException whose status code is UNAVAILABLE switches the decision to
     * ContinueRetrying. It compares code values, not Status instances. Any other exception keeps the
     * StopRetrying default.
     */
    private val retryPolicy = RetryPolicy<Throwable> { ex ->
        var p = StopRetrying
        // Logs every failure the policy sees, including the ones it decides not to retry.
        AppLog.debug("MiniAppService", " Checking Retry : Exception ${ex.failure.message}")
        when (ex.failure) {
            is StatusRuntimeException -> {
                // Retry while the server is unavailable
                if ((ex.failure as StatusRuntimeException).status.code.value() == Status.UNAVAILABLE.code.value()) {
                    p = ContinueRetrying
                }
            }
        }
        p
    }
    /**
     * Anonymous stub with only the app id and API key headers, used for lookups that need no
     * signed-in user.
     */
    private var blockingStub: MiniAppServiceGrpc.MiniAppServiceBlockingStub


    init {
        // The channel is built with default builder settings and only the configured target.
        client = io.grpc.ManagedChannelBuilder.forTarget(config.target).build()
        // The caches are created after the channel because their refreshers call methods that use
        // the channel and stubs.
        miniAppCache = MiniAppCache(::fetchMiniApp)
        discoveryCache = DiscoveryPageCache(::loadMiniAppsCached)
        val headers = HeaderInterceptor()
        headers.put(HeaderKeys.APP_ID, config.appId)
        headers.put(HeaderKeys.API_KEY, config.apiKey)
        blockingStub = MiniAppServiceGrpc.newBlockingStub(client)
            .withInterceptors(headers) as MiniAppServiceGrpc.MiniAppServiceBlockingStub
    }

    /**
     * Cache-first lookup by id. On a miss it fetches with retries and stores the record under both
     * its id and slug keys, so a later getMiniAppByCacheSlug also hits. A fetch error is rethrown
     * after the retries are used up.
     */
    suspend fun getMiniAppById(id: String): MiniAppRef {
        return withContext(Dispatchers.IO) {
            miniAppCache.getById(id) ?: fetchMiniApp(id).also {
                miniAppCache.storeMiniApp(it)
            }
        }
    }

    /**
     * Same cache-first flow keyed by slug. Background refreshes triggered from here still refetch
     * by the record's id.
     */
    suspend fun getMiniAppByCacheSlug(slug: String): MiniAppRef {
        return withContext(Dispatchers.IO) {
            miniAppCache.getBySlug(slug) ?: queryMiniAppBySlug(slug).also {
                miniAppCache.storeMiniApp(it)
            }
        }
    }

    /**
     * Authenticates the given token for one mini app. No dispatcher switch is made here, so the
     * blocking call runs in whatever context the caller uses.
     */
    suspend fun fetchWithRetry(miniAppId: String, token: String): AuthenticateResponse {
        val stub = buildAuthStub(token)
        val request = AuthenticateRequest.newBuilder()
            .setMiniAppId(miniAppId)
            .build()

        // Five attempts at most, with the backoff bounded by 10 and 5000 milliseconds. The shared
        // retryPolicy stops at once on any status other than UNAVAILABLE.
        val rf = retryPolicy + stopAtAttempts(5) + binaryExponentialBackoff(10, 5000)

        return retry(rf) {
            stub.authenticate(request)
        }
    }

    /**
     * Asks the pin service about the current user. It returns null only when the token task
     * succeeds with a null token.
     */
    suspend fun fetchUserDiscoveries(countryCode: String): PinnedState? {
        return withContext(Dispatchers.IO) {

            // A missing user is thrown as a Throwable wrapping NotLoggedInException, before any
            // token is requested.
            val currentUser = EverestBackend.getInstance().currentUser
                ?: throw Throwable(NotLoggedInException())
            val task = EverestBackend.getInstance().getFreshAuthToken()
            // Tasks.await throws if the token task has not finished within 10 seconds, so the
            // isSuccessful check below only sees completed tasks.
            Tasks.await(task, 10, TimeUnit.SECONDS)

            if (task.isSuccessful) {
                val firebaseIdToken = task.result

                if (firebaseIdToken != null) {
                    val stub = buildAuthStub(firebaseIdToken)

                    val rf = retryPolicy + stopAtAttempts(5) + binaryExponentialBackoff(10, 5000)

                    retry(rf) {
                        MiniAppUser.newBuilder().setMiniAppId(countryCode)
                            .setMiniAppUserId(currentUser.uid)
                            .build().let {
                                stub.isMiniAppPinned(it)
                            }
                    }

                } else {
                    null
                }

            } else {
                // A failed token task surfaces as a Throwable wrapping the task's own exception.
                throw Throwable(task.exception)
            }

        }
    }

    /**
     * Builds a new stub on every call, so each request carries the token it was given. Stubs are
     * not reused across tokens.
     */
    private fun buildAuthStub(token: String): UserMiniAppServiceGrpc.UserMiniAppServiceBlockingStub {
        val headers = HeaderInterceptor()
        headers.put(HeaderKeys.APP_ID, config.appId)
        headers.put(HeaderKeys.API_KEY, config.apiKey)
        headers.put(
            HeaderKeys.AUTHORIZATION,
            "Bearer $token"
        )
        return UserMiniAppServiceGrpc.newBlockingStub(client)
            .withInterceptors(headers) as UserMiniAppServiceGrpc.UserMiniAppServiceBlockingStub
    }


    /**
     * Remote fetch by id. It is also the MiniAppCache refresher, so it must not read the cache
     * itself, or a refresh would return the stale entry.
     */
    private suspend fun fetchMiniApp(id: String): MiniAppRef {
        return withContext(Dispatchers.IO) {
            val miniAppId: MiniAppId = MiniAppId.newBuilder().setMiniAppId(id).build()
            val rf =
                retryPolicy + stopAtAttempts(5) + binaryExponentialBackoff(10, 5000)
            retry(rf) {
                // The deadline is set inside the retry block, so each attempt gets its own 10
                // seconds. DEADLINE_EXCEEDED is not UNAVAILABLE, so a timed-out attempt is not
                // retried.
                blockingStub.withDeadlineAfter(
                    10,
                    TimeUnit.SECONDS
                ).getMiniAppById(miniAppId)
            }
        }
    }

    private suspend fun queryMiniAppBySlug(slug: String): MiniAppRef {
        return withContext(Dispatchers.IO) {
            val miniAppSlug: MiniAppSlug = MiniAppSlug.newBuilder().setMiniAppSlug(slug).build()
            val rf =
                retryPolicy + stopAtAttempts(5) + binaryExponentialBackoff(10, 5000)
            retry(rf) {
                // This call has no deadline, unlike the id lookup.
                blockingStub.getMiniAppBySlug(miniAppSlug)
            }
        }
    }

    /**
     * Cache-first discovery lookup. The cache key ignores location, so a stored page is returned
     * whatever country, city or region is passed.
     */
    private suspend fun fetchMiniApps(
        country: String?,
        city: String?,
        region: String?
    ): FeaturedLists {
        return withContext(Dispatchers.IO) {
            discoveryCache.getDiscoveryPage(country, region, city) ?: loadMiniAppsCached(
                country,
                city,
                region
            )
        }
    }

    private suspend fun loadMiniAppsCached(
        country: String?,
        city: String?,
        region: String?
    ): FeaturedLists {
        return withContext(Dispatchers.IO) {
            // Signed-out users get the location-based featured list. Signed-in users get the
            // per-user list, which is requested by country only.
            val res = if (EverestBackend.getInstance().currentUser == null) {
                queryDiscoveryRemote(country, region, city)
            } else {
                queryAppWithAuth(
                    country = country,
                    region = region
                )
            }
            // The stored page goes under the current user's key, or the shared key when signed
            // out.
            discoveryCache.storeDiscoveryPage(res)
            res
        }
    }

    class MiniAppCache(private val refresher: KSuspendFunction1<String, MiniAppRef>) {

        /**
         * Name of the cache area. Entries inside it are keyed "id:<id>" and "slug:<slug>".
         */
        var cacheName = "mini-app-cache"
            private set

        private fun refreshIfExpiring(id: String, expiryTimestamp: Long) {
            val currentTime = System.currentTimeMillis()
            val timeLeft = expiryTimestamp - currentTime
            // Entries are stored for 48 hours, so a refresh starts once an entry is about two
            // hours old. For example, an entry stored 3 hours ago has 45 hours left, which is
            // under 46, so it refreshes. One stored 1 hour ago has 47 hours left and does not.
            if (timeLeft < TimeUnit.HOURS.toMillis(46)) {
                // The refresh is fire-and-forget, and any error is only printed. The caller
                // already has the cached value.
                GlobalScope.launch {
                    try {
                        AppLog.debug(cacheName, "Background mini app refresh - :) ")
                        val newItem: MiniAppRef = refresher.invoke(id)
                        storeMiniApp(newItem)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Writes the same bytes under two keys so that both the id and slug lookups can hit. A
         * storage failure is swallowed, so callers still get their fetched value.
         */
        suspend fun storeMiniApp(app: MiniAppRef) {
            try {
                val expiryDuration: Long = 48
                CacheRepository.instance.storeItem(
                    cacheName,
                    "id:${app.miniApp.id}",
                    app.toByteArray(),
                    expiryDuration,
                    TimeUnit.HOURS
                )
                CacheRepository.instance.storeItem(
                    cacheName,
                    "slug:${app.miniApp.uriSlug}",
                    app.toByteArray(),
                    expiryDuration,
                    TimeUnit.HOURS
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Returns null on a miss and also on any read or parse failure, which makes the caller
         * refetch.
         */
        suspend fun getById(id: String): MiniAppRef? {
            try {
                val storedItem = CacheRepository.instance.get(cacheName, "id:$id")
                if (storedItem != null) {
                    val miniApp: MiniAppRef = MiniAppRef.parseFrom(storedItem.data)
                    refreshIfExpiring(miniApp.miniApp.id, storedItem.expiryTimestamp)
                    return miniApp
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null

        }

        suspend fun getBySlug(slug: String): MiniAppRef? {
            try {
                val storedItem = CacheRepository.instance.get(cacheName, "slug:$slug")
                if (storedItem != null) {
                    val miniApp: MiniAppRef = MiniAppRef.parseFrom(storedItem.data)
                    refreshIfExpiring(miniApp.miniApp.id, storedItem.expiryTimestamp)
                    return miniApp
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * The refresher is called with location arguments in the order country, city, region.
     */
    class DiscoveryPageCache(private val refresher: KSuspendFunction3<String, String, String, FeaturedLists>) {

        var cacheName = "mini-apps-cache"
            private set

        /**
         * One discovery page is kept per signed-in uid. All signed-out use shares the literal key
         * "discovery_page".
         */
        private fun getUserKey(): String {
            var key = "discovery_page"
            EverestBackend.getInstance().currentUser?.uid?.let {
                key = it
            }
            return key
        }


        private fun refreshIfExpiring(
            country: String?,
            region: String?,
            city: String?,
            expiryTimestamp: Long
        ) {
            val currentTime = System.currentTimeMillis()
            val timeLeft = expiryTimestamp - currentTime

            // Only refresh if less than 46 hours of cache are remaining.
            if (timeLeft < TimeUnit.HOURS.toMillis(46)) {
                GlobalScope.launch {
                    try {
                        AppLog.debug(cacheName, "Background discovery page refresh - :) ")
                        val res: FeaturedLists =
                            refresher(country ?: "", city ?: "", region ?: "")
                        storeDiscoveryPage(res)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Failures here are also reported to Crashlytics, unlike the mini-app cache.
         */
        suspend fun storeDiscoveryPage(app: FeaturedLists) {
            try {
                val expiryDuration: Long = 48
                CacheRepository.instance.storeItem(
                    cacheName,
                    getUserKey(),
                    app.toByteArray(),
                    expiryDuration,
                    TimeUnit.HOURS
                )
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        suspend fun getDiscoveryPage(
            country: String?,
            region: String?,
            city: String?
        ): FeaturedLists? {
            try {
                val storedItem = CacheRepository.instance.get(cacheName, getUserKey())
                if (storedItem != null) {
                    val featuredAppList: FeaturedLists = FeaturedLists.parseFrom(
                        storedItem.data
                    )
                    refreshIfExpiring(country, region, city, storedItem.expiryTimestamp)
                    return featuredAppList
                }
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            return null
        }

    }

    /**
     * The region argument is accepted but not put into the request. Only the country code is sent.
     */
    private suspend fun queryAppWithAuth(
        country: String?,
        region: String?
    ): FeaturedLists {
        return withContext(Dispatchers.IO) {

            if (EverestBackend.getInstance().currentUser == null) throw Throwable(NotLoggedInException())

            val task = EverestBackend.getInstance().getFreshAuthToken()
            Tasks.await(task, 10, TimeUnit.SECONDS)

            if (task.isSuccessful) {
                val idToken = task.result
                if (idToken != null) {
                    val stub = buildAuthStub(idToken)
                    val request = CountryCode.newBuilder().setCountryCode(country).build()
                    val rf = retryPolicy + stopAtAttempts(5) + binaryExponentialBackoff(10, 5000)
                    retry(rf) {
                        stub.getMiniAppListForUser(request)
                    }
                } else {
                    // A successful token task with a null token throws a bare Exception here,
                    // whereas fetchUserDiscoveries returns null in the same case.
                    throw Exception()
                }
            } else {
                throw Throwable(task.exception)
            }
        }

    }


    private suspend fun queryDiscoveryRemote(
        country: String?,
        region: String?,
        city: String?
    ): FeaturedLists {
        return withContext(Dispatchers.IO) {
            // Maps region onto the Location continent field.
            Location.newBuilder()
                .setCountryCode(country)
                .setContinent(region)
                .setCity(city)
                .build().let {
                    val rf =
                        retryPolicy + stopAtAttempts(5) + binaryExponentialBackoff(10, 5000)
                    retry(rf) {
                        blockingStub.getFeaturedMiniApps(it)
                    }

                }
        }
    }
}
