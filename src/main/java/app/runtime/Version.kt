/*
 * Represents a major.minor.patch version packed into one Int code, which drives ordering, equality
 * and hashing. CURRENT mirrors the running Kotlin version.
 */
package app.runtime

class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
) : Comparable<Version> {

    private val code = encode(major, minor, patch)

    private fun encode(major: Int, minor: Int, patch: Int): Int {
        // Any part outside 0..255 makes require throw IllegalArgumentException.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Each part takes 8 bits. For example, 1.9.22 gives 65536 + 2304 + 22 = 67862.
        return major.shl(16) + minor.shl(8) + patch
    }

    /**
     * Codes stay between 0 and 16777215, so this subtraction cannot overflow, and its sign gives
     * the order.
     */
    override fun compareTo(other: Version): Int = this.code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version ?: return false
        return this.code == otherVersion.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        val CURRENT: Version = KotlinVersion.CURRENT.run { Version(major, minor, patch) }
    }
}
