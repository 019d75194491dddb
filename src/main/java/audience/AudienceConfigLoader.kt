/*
 * Builds the audience connection settings from the app manifest's meta-data, falling back to a
 * built-in default for each absent key, and looks up the app's own package info.
 */
package audience

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.norvofen.everestdb.audience.AudienceConfig

object AudienceConfigLoader {
    @JvmStatic
    fun getAudienceConfig(application: Application?): AudienceConfig {
        // A null application or a missing meta-data bundle leaves metaData null, so all three
        // defaults below are used.
        val metaData = application
            ?.packageManager
            ?.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            ?.metaData
        Log.d("AppAudience", "getConfig: metadata $metaData")

        var serverUrl = "audience-api-dev.example"
        var appId = "hello"
        var apiKey = "hello"
        if (metaData != null) {
            metaData.getString("com.norvofen.audience.SERVER_URL")?.let {
                serverUrl = it
            }
            appId = metaData.getString("com.norvofen.audience.APP_ID")
                ?: "hello"
            metaData.getString("com.norvofen.audience.API_KEY")?.let {
                apiKey = it
            }
        }
        // Arguments are positional, in the order server URL, API key, app ID.
        return AudienceConfig(serverUrl, apiKey, appId)
    }

    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo {
        val packageManager = context.packageManager
        try {
            return packageManager!!.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // AssertionError is an Error, so handlers that catch only Exception will not stop it.
            throw AssertionError("Package not found: " + context.packageName)
        }
    }

}
