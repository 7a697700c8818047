/*
 * Fetches agreement order details, code details and an export download link through
 * AgOrderViewModel, and hands the results to the attached AgInfoContract.View. initInfoViewModel
 * must run before any load call, because each request returns without observing when no lifecycle
 * owner is stored. attachView and detachView only set or clear the view, which every callback
 * reaches through a null-safe call. Each request builds an AgDescParam from the order number and
 * agreement id and observes the returned LiveData with the stored owner. When a response arrives,
 * the observer dismisses the global loading indicator and sends a success code to a view method
 * and any other code to showMsg.
 */
package com.quasalor.ugphone.activity.agreement

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.quasalor.ugphone.api.param.AgDescParam
import com.quasalor.ugphone.api.response.AgCodeDescRes
import com.quasalor.ugphone.api.response.AgDescRes
import com.quasalor.ugphone.api.response.AgDownloadUrlRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.AgOrderViewModel
import com.quasalor.ugphone.utils.LoadingUtils

class AgInfoPresenter : AgInfoContract.Presenter {
    private var view: AgInfoContract.View? = null
    private var orderViewModel: AgOrderViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null
    override fun detachView() {
        view = null
    }

    override fun attachView(view: AgInfoContract.View?) {
        this.view = view
    }

    override fun initInfoViewModel(agOrderViewModel: AgOrderViewModel, lifecycleOwner: LifecycleOwner, context: Context) {
        orderViewModel = agOrderViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    /**
     * showLoading allows a silent refresh, and the same flag decides both showing and dismissing
     * the indicator, so the two calls stay paired.
     */
    override fun loadOrderDetail(orderNum: String, agreement_id: Int, showLoading: Boolean) {
        if (showLoading) {
            LoadingUtils.getInstance().show()
        }

        val param = AgDescParam(orderNum, agreement_id)
        val owner = lifecycleOwner ?: return
        orderViewModel?.postOrderDetail(param)?.observe(owner) {
            if (showLoading) {
                LoadingUtils.getInstance().dismiss2()
            }
            if (it.code == ResponseCode.S_OK.code) {
                view?.initOrderDetail(it.data as AgDescRes)
            } else {
                view?.showMsg(it.msg)
            }

        }
    }

    override fun loadCodeDetail(orderNum: String, agreement_id: Int) {
        // Unlike loadOrderDetail, code details and the export always show the loading indicator.
        LoadingUtils.getInstance().show()

        val param = AgDescParam(orderNum, agreement_id)
        val owner = lifecycleOwner ?: return
        orderViewModel?.postOrderDetailCode(param)?.observe(owner) {
            LoadingUtils.getInstance().dismiss2()
            if (it.code == ResponseCode.S_OK.code) {
                view?.initCodeDetail(it.data as AgCodeDescRes)
            } else {
                view?.showMsg(it.msg)
            }

        }
    }

    override fun downloadAgreement(orderNum: String, agreement_id: Int) {
        LoadingUtils.getInstance().show()

        val param = AgDescParam(orderNum, agreement_id)
        val owner = lifecycleOwner ?: return
        orderViewModel?.postExportTXT(param)?.observe(owner) {
            LoadingUtils.getInstance().dismiss2()
            if (it.code == ResponseCode.S_OK.code) {

                view?.downloadTxt(
                    (it.data as AgDownloadUrlRes).file_name,
                    (it.data as AgDownloadUrlRes).download_url
                )
            } else {
                view?.showMsg(it.msg)
            }
        }
    }

}
