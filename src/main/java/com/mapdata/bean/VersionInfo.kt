package com.mapdata.bean

/** The version config, parsed from the configValue JSON of version_message_info. */
class VersionInfo {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean? = null
}
