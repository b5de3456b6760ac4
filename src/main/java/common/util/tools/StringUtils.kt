/*
 * Provides a null-safe emptiness check: null text and zero-length text both count as empty.
 */
package common.util.tools

object StringUtils {
    fun isEmpty(text: CharSequence?) = text.isNullOrEmpty()
}
