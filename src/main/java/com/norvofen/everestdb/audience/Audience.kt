/*
 * Keeps a persisted profile of this installation and the app user, and reports it to an audience
 * service. On construction it reads package info, loads the profile as JSON from its own
 * preferences file or creates one with a random installation id, then stamps the package name.
 * Every save serializes the profile on the IO dispatcher, writes it, and then uploads it. The
 * pending flag marks the first upload as a new session.
 */
package com.norvofen.everestdb.audience

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.Keep
import audience.AudienceClient
import audience.AudienceConfigLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone
import java.util.UUID

class Audience(application: Application) {
    companion object AudienceFactory

    /**
     * Readable by callers, but only this class replaces the object.
     */
    var data: AudienceData
        private set
    private val client: AudienceClient
    private val installTime: Long
    private val appVersion: String
    private val prefs: SharedPreferences
    /**
     * Sent as isNewSession; it turns false after the first upload attempt, whether or not that
     * attempt succeeded.
     */
    private var pending = true

    init {
        val mContext = application.baseContext
        val mApplicationContext = application.baseContext
        val config = AudienceConfigLoader.getAudienceConfig(application)
        client = AudienceClient(mApplicationContext, config)
        val mPackageInfo = AudienceConfigLoader.getPackageInfo(mContext.applicationContext)
        installTime = mPackageInfo.firstInstallTime
        // A missing version name is sent as an empty string.
        appVersion = mPackageInfo.versionName ?: ""
        prefs = mContext.getSharedPreferences("hamro-audience", Context.MODE_PRIVATE)
        data = loadOrCreateData(prefs)
        data.packageName = application.applicationContext.packageName
    }

    private fun orEmpty(s: String?): String {
        return s ?: ""
    }

    private fun loadOrCreateData(preferences: SharedPreferences): AudienceData {
        // Using "" as the default sends a missing entry down the same creation path as an empty
        // one.
        val audienceDataJson = preferences.getString("audience-data", "")
        var data: AudienceData? = null
        if (!audienceDataJson.isNullOrEmpty()) {
            try {
                data = Gson().fromJson(
                    audienceDataJson,
                    AudienceData::class.java
                )
            } catch (e: Exception) {
                // Unparseable JSON leaves data null, so a new profile with a new installation id
                // replaces the stored one.
                e.printStackTrace()
            }
        }
        if (data == null) {
            data = AudienceData()
            data.installationId = UUID.randomUUID().toString()
            // The property is set before saving because the upload launched by saveData reads
            // this.data, not the local variable.
            this.data = data
            saveData(preferences, data)
        }
        return data
    }

    /**
     * A null profile makes saving a no-op.
     */
    private fun saveData(preferences: SharedPreferences, data: AudienceData?) {
        if (data == null) {
            return
        }
        // save and upload in background
        val editor = preferences.edit()
        // Each save launches its own coroutine, so the JSON write and upload run off the caller's
        // thread and two saves can overlap.
        CoroutineScope(Dispatchers.IO).launch {
            val audienceDataJson = Gson().toJson(data)
            editor.putString("audience-data", audienceDataJson)
            editor.apply()
            uploadAudience()
        }
    }

    /**
     * Builds the request from the current profile; nullable fields pass through orEmpty because
     * protobuf builder setters reject null.
     */
    private suspend fun uploadAudience() {
        withContext(Dispatchers.IO) {
            try {
                val request = audience2.UpdateAudienceRequest.newBuilder()
                    .setInstallationId(data.installationId)
                    .setPlatform(audience2.Platform.ANDROID)
                    .setDeviceModel(Build.MODEL)
                    .setOsVersion(Build.VERSION.SDK_INT.toString())
                    .setAppVersion(appVersion)
                    .setTimezone(TimeZone.getDefault().id)
                    .setCountry(orEmpty(data.countryCode))
                    .setCity(orEmpty(data.city))
                    .setContinent(orEmpty(data.continent))
                    .setExternalUserId(orEmpty(data.externalUserId))
                    .setUserName(orEmpty(data.name))
                    .setUserProfileImage(orEmpty(data.profileImage))
                    .setUserEmail(orEmpty(data.email))
                    .setUserPhone(orEmpty(data.phone))
                    .setPushToken(orEmpty(data.pushToken))
                    .setFirstInstallTime(installTime)
                    .setIsNewSession(pending)
                    .setPackageName(data.packageName)
                    .putAllTags(data.tags)
                    .build()
                client.sendAuthenticated(request)
            } catch (t: Throwable) {
                // Any failure is recorded in Crashlytics and printed, never rethrown to the
                // caller.
                FirebaseCrashlytics.getInstance().recordException(t)
                t.printStackTrace()
            } finally {
                pending = false
            }
        }
    }

    /**
     * Clears only user-identifying fields; installation id, tags, location and push token stay.
     * The profile is then saved and uploaded with empty strings for the cleared fields.
     */
    fun clearPersonalData() {
        data.externalUserId = null
        data.name = null
        data.profileImage = null
        data.email = null
        data.phone = null
        saveData(prefs, data)
    }

    @Keep
    class AudienceData {
        var installationId: String? = null
        var packageName: String? = null

        /**
         * Every entry is copied into the request's tags.
         */
        var tags: MutableMap<String, String> = HashMap()
        var countryCode: String? = null
        var city: String? = null
        var continent: String? = null

        // user information
        var externalUserId: String? = null
        var name: String? = null
        var profileImage: String? = null
        var email: String? = null
        var phone: String? = null
        var pushToken: String? = null
    }
}
