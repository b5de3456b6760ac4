/*
 * Decides whether a remote version string is newer than the installed one.
 */
package core.util.common

object VersionComparator {

    /**
     * 逐段按数字比较版本号（"1.2" 等同 "1.2.0"），latest 更新时为 true。
     */
    fun isUpdateAvailable(current: String, latest: String): Boolean {
        // A segment that is not a number counts as 0, so 1.2-beta parses as [1, 0].
        val a = current.split(".").map { it.toIntOrNull() ?: 0 }
        val b = latest.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = b.getOrElse(i) { 0 } - a.getOrElse(i) { 0 }
            // The first differing segment decides: 1.10 against 1.9 gives 10 − 9 > 0, so the
            // latest is newer; equal versions fall through to false.
            if (diff != 0) return diff > 0
        }
        return false
    }
}
