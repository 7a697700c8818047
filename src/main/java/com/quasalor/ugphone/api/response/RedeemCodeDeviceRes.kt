package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName
import com.quasalor.ugphone.api.param.OwnedDeviceListItem

/**
 * 兑换码兑换列表
 */
class RedeemCodeDeviceRes(
    @SerializedName("list")
    var list: List<OwnedDeviceListItem>? = null,
)
