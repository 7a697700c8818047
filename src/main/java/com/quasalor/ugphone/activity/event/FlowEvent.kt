/*
 * Holds the details for one stream-related event. Only flowType is required and every other field
 * defaults to null, while @JvmOverloads gives Java callers constructors that leave out trailing
 * arguments.
 */
package com.quasalor.ugphone.activity.event

import android.util.Pair

class FlowEvent @JvmOverloads constructor(
    var flowType: String,
    var uuid: String? = null,
    var androidVersion: String? = null,  //安卓系统版本
    var width: Int? = null,
    var height: Int? = null,
    var bitrate: Int? = null,
    var fps: Int? = null,
    var autoControlQuality: Boolean? = null,
    var net_type: String? = null,
    var onPlayInfo: List<String>? = null,
    var pingTimes: List<Pair<String, String>>? = null,
    var ssid: String? = null,
)
