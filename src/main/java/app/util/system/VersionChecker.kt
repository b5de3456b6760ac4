/*
 * Forwards the update check, current version against latest, to VersionComparator.
 */
package app.util.system

import core.util.common.VersionComparator

object VersionChecker {
    fun needsUpdate(current: String, latest: String) = VersionComparator.isUpdateAvailable(current, latest)
}
