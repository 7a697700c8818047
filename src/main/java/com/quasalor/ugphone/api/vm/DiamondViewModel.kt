/*
 * Builds request parameters for the diamond and points renewal screens and sends them through
 * DiamondService, returning the service's LiveData response directly. Each call reads the header
 * token and ID from UserManager at call time, so the session must be set before calling. The price
 * query picks its transport by login id. Visitor ids send the parameter object as is. Any other id
 * sends the output of AESDecryption.encrypt through the Gson-built service instead.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.DiamondParam
import com.quasalor.ugphone.api.param.QueryResourceParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DiamondItem
import com.quasalor.ugphone.api.response.DiamondRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.service.DiamondService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.utils.AESDecryption

class DiamondViewModel : ViewModel() {

    /**
     * Wraps the single service id in DiamondParam with no check, so an empty id is sent as given.
     */
    fun getRenewPeriodTimeByPoints(service_id: String): LiveData<BaseResponse<DiamondRes>> {
        val diamondParam = DiamondParam(service_id)
        return ServiceFactory.createService(DiamondService::class.java)
            .getRenewPeriodTimeByPoints(
                UserManager.getInstance().getHeaderTokenAndID(),
                diamondParam
            )
    }

    fun postQueryResourceDiamond(
        order_type: String,
        service_id: String,
        use_points: Int,
        diamond: DiamondItem
    ): LiveData<BaseResponse<QueryResourceRes>> {
        val queryResourceParam = QueryResourceParam().apply {
            this.order_type = order_type
            // A missing period_time or unit on the chosen item falls back to 0 or an empty string
            // instead of failing, and the resource type is always cloudphone.
            period_time = diamond.period_time ?: 0
            resource_type = "cloudphone"
            unit = diamond.unit ?: ""
            resource_param = QueryResourceParam.ResourceParam().apply {
                this.service_id = service_id
                this.use_points = use_points
            }
        }
        return if (UserManager.getInstance().loginId.contains("visitor")) {
            ServiceFactory.createService(DiamondService::class.java)
                .queryResourcePrice(
                    UserManager.getInstance().getHeaderTokenAndID(),
                    queryResourceParam
                )
        } else {
            val dencryption =
                AESDecryption.encrypt(queryResourceParam)
            ServiceFactory.createGsonService(DiamondService::class.java).queryResourcePrice(
                UserManager.getInstance().getHeaderTokenAndID(),
                dencryption
            )
        }
    }
}
