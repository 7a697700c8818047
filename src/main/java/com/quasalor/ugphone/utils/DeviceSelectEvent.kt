/*
 * Process-wide mutable holder for the selected device string.
 */
package com.quasalor.ugphone.utils

object DeviceSelectEvent {
    var selectedDevice: String = ""
}
