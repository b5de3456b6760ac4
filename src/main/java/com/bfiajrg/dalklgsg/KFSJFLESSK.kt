package com.bfiajrg.dalklgsg

typealias KFSJFLESSK = com.mapdata.bean.ConfigRequest
typealias KFSJFLESSF = com.mapdata.bean.VersionInfo
