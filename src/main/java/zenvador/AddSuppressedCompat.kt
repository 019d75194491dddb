/*
 * Routes Kotlin's internal addSuppressed through Throwable.addSuppressed when the platform level,
 * read by reflection from Build.VERSION, is 19 or higher or unknown, and uses the inherited
 * default otherwise. The suppressions allow extending the internal class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zenvador

import kotlin.internal.PlatformImplementations

internal abstract class AddSuppressedCompat : PlatformImplementations() {
    /**
     * A null level, such as off Android, counts as new enough.
     */
    private fun isSdkAtLeast(sdk: Int) = SdkVersion.sdkInt.let {
        it == null || it >= sdk
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {
        /**
         * A reflection failure, a non-Int field, or a value of zero or less all yield null.
         */
        val sdkInt: Int? =
            runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()
                ?.takeIf { it > 0 }
    }
}
