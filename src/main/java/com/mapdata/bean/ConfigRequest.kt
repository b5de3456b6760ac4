package com.mapdata.bean

/** Asks the server for the config stored under configKey. */
class ConfigRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
