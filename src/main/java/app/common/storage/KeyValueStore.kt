/*
 * Another name in this package for PlateMmkvUtils; both name one type.
 */
package app.common.storage

typealias KeyValueStore = com.androidx.utils.PlateMmkvUtils
