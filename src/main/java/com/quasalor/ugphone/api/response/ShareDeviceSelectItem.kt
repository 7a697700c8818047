package com.quasalor.ugphone.api.response

/**
 * A row of the share-device picker.
 */
class ShareDeviceSelectItem(
    var deviceId: String?,
    var serviceId: String?,
    var deviceName: String?,
    var isSelected: Boolean
)
