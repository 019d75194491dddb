/*
 * Provides a process-wide mini-app authentication service that exchanges the signed-in user's
 * fresh backend token for a MiniAppAuthUser per token key and caches the result. getUser checks
 * the login and asks TokenCache for an entry stored under "uid-tokenKey". On a miss it calls
 * fetchAuthToken and stores the result. TokenCache keeps users as JSON in CacheRepository and can
 * refresh entries in the background through the fetchAuthToken reference it is given. init must
 * run before getInstance.
 */
package com.norvofen.everestdb

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norvofen.miniapp.MiniAppAuthUser
import com.norvofen.miniapp.exception.NotLoggedInException
import com.norvofen.miniapp.toMiniAppAuthUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import media.AppLog
import java.util.concurrent.TimeUnit
import kotlin.reflect.KSuspendFunction1

class MiniAppBackendAuth private constructor(context: Context) {
    companion object {
        private var instance: MiniAppBackendAuth? = null

        /**
         * Throws RuntimeException until init has been called.
         */
        fun getInstance(): MiniAppBackendAuth {
            if (instance == null) {
                throw RuntimeException("MiniAppBackendAuth not initialized")
            }
            return instance!!
        }

        /**
         * Later calls are ignored, so the context from the first call is the one kept.
         */
        fun init(context: Context) {
            if (instance == null) {
                instance = MiniAppBackendAuth(context)
            }
        }
    }


    private val prefs: SharedPreferences
    private val cache = HashMap<String, Any>()
    private val pendingKeys = mutableSetOf<String>()
    private val tokenCache: TokenCache

    init {
        prefs = context.getSharedPreferences("authentication_miniApp", Context.MODE_PRIVATE)
        // The cache gets fetchAuthToken as a function reference so it can refresh entries in the
        // background without going through getUser.
        tokenCache = TokenCache(::fetchAuthToken)
    }


    suspend fun getUser(tokenKey: String): MiniAppAuthUser {
        return withContext(Dispatchers.IO) {
            if (EverestBackend.getInstance().currentUser == null) {
                throw NotLoggedInException()
            }
            val uid = EverestBackend.getInstance().currentUser?.uid ?: ""
            // Null covers a plain miss, a failed read or decode, and a token close to expiry; each
            // case falls through to a fresh fetch.
            val cached = tokenCache.getCachedUser(uid, tokenKey)
            if (cached != null) {
                return@withContext cached
            }
            val authResult = fetchAuthToken(tokenKey)
            tokenCache.cacheUser(uid, tokenKey, authResult)
            authResult
        }
    }

    /**
     * Launched in GlobalScope, so this returns at once and the group may still be present right
     * after the call.
     */
    fun clearToken() {
        GlobalScope.launch {
            tokenCache.clearCache()
        }
    }

    private suspend fun fetchAuthToken(token: String): MiniAppAuthUser {
        return withContext(Dispatchers.IO) {
            AppLog.debug("MiniappBackendAuth", "fetchAuthToken Token")
            EverestBackend.getInstance().currentUser ?: throw NotLoggedInException()
            val freshAuthTask = EverestBackend.getInstance().freshAuthToken
            // Blocks the IO thread for at most 10 seconds waiting for the backend token.
            Tasks.await(freshAuthTask, 10, TimeUnit.SECONDS)
            // A task that finished without success is rethrown as a Throwable wrapping the task's
            // exception.
            if(!freshAuthTask.isSuccessful){
                throw Throwable(freshAuthTask.exception)
            }
            val authToken = freshAuthTask.result!!
            // Sends both the mini-app token key and the fresh backend token to the remote store,
            // which retries on its own.
            val authDto = EverestBackend2.getInstance().remoteStore.fetchWithRetry(token, authToken)

            authDto.toMiniAppAuthUser()
        }
    }

    class TokenCache(
        private val tokenRefresher: KSuspendFunction1<String, MiniAppAuthUser>,
    ) {
        private val json = Json {
            configureJson(this)
        }
        var cacheName = "mini-app-auth-cache"
            private set
        private fun configureJson(b: JsonBuilder) {
            // Lets cached JSON that carries extra fields still decode.
            b.ignoreUnknownKeys = true
        }

        suspend fun clearCache(){
            try{
                CacheRepository.instance.clearGroup(cacheName)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        suspend fun getCachedUser(
            uid: String,
            tokenKey: String
        ): MiniAppAuthUser? {
            val cachedString = try {
                CacheRepository.instance
                    .getString(
                        cacheName,
                        "$uid-$tokenKey"
                    )
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                return null
            }
            if (cachedString == null) return null

            return try {
                val deserialized = json.decodeFromString<MiniAppAuthUser>(cachedString)
                val now = System.currentTimeMillis()
                val timeToExpire = deserialized.expires_at - now
                // Entries with under 30 minutes left are treated as misses. For example,
                // expires_at 20 minutes ahead gives 1,200,000 ms, which is below 1,800,000, so
                // null is returned.
                if (timeToExpire < TimeUnit.MINUTES.toMillis(30)) {
                    AppLog.debug(cacheName, "token expiring soon - not returning cached value")
                    return null
                } else if (now - deserialized.created_at > TimeUnit.HOURS.toMillis(1)) {
                    GlobalScope.launch {
                        try {
                            AppLog.debug(cacheName, "Background token refresh - :) ")
                            val user = tokenRefresher.invoke(tokenKey)
                            cacheUser(uid, tokenKey, user)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
                deserialized.apply {
                    // Rewrites expires_in as the whole seconds left on the decoded copy, e.g.
                    // 2,700,000 ms becomes "2700".
                    expires_in = (timeToExpire / 1000).toString()
                }
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                null
            }
        }

        suspend fun cacheUser(
            uid: String,
            tokenKey: String,
            user: MiniAppAuthUser,
        ) {
            try {
                // The entry's cache lifetime equals the token's remaining validity, so the store
                // can drop it once it expires.
                val timeToExpire = user.expires_at - System.currentTimeMillis()
                val serializedString =
                    json.encodeToString<MiniAppAuthUser>(user)
                CacheRepository.instance
                    .putString(
                        cacheName,
                        "$uid-$tokenKey",
                        serializedString,
                        timeToExpire,
                        TimeUnit.MILLISECONDS
                    )
            } catch (e: Throwable) {
                // Write failures are swallowed, so a failed store only costs a refetch on the next
                // getUser.
                e.printStackTrace()
            }
        }
    }
}
