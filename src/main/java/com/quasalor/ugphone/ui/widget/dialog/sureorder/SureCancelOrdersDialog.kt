/*
 * Shows a confirmation dialog for a list of unfinished orders, in one of two modes picked by the
 * isCancel argument: cancelling the orders, or going on to a next round. newInstance puts the
 * order list and the flag into the arguments bundle. onViewCreated reads them back and hands the
 * view model, context and the dialog itself, as lifecycle owner, to the presenter. In cancel mode
 * it asks the presenter for the order list and for the cancel points, and the presenter answers
 * through showCancelOrdersList, showQueryCancelOrders, showCancelOrders and showMsg. In the other
 * mode the cancel button skips the presenter and posts the first order straight to the view model.
 */
package com.quasalor.ugphone.ui.widget.dialog.sureorder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.PayResultActivity
import com.quasalor.ugphone.api.param.UnFinishedOrdersItem
import com.quasalor.ugphone.api.response.CancelOrdersRes
import com.quasalor.ugphone.api.response.OrderRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.databinding.DialogSureCancelOrdersBinding
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.ui.widget.dialog.adapter.UnFinishedOrdersAdapter
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.TextSpanUtils
import com.quasalor.ugphone.utils.ToastUtils

class SureCancelOrdersDialog : BaseDialog<SureCancelOrdersPresenter>(), SureCancelOrdersContract.View, View.OnClickListener {

    /**
     * Scoped to this dialog through ViewModelProvider(this) and created on first use, which is
     * when onViewCreated passes it to the presenter.
     */
    private val orderViewModel: OrderViewModel by lazy {
        ViewModelProvider(this).get(OrderViewModel::class.java)
    }

    companion object {
        const val LIST = "list"
        const val IS_CANCEL = "isCancel"

        /**
         * Values travel in the fragment arguments rather than in constructor fields, so Android
         * restores them if it recreates the fragment.
         */
        fun newInstance(list: ArrayList<UnFinishedOrdersItem>, isCancel: Boolean): SureCancelOrdersDialog {
            val args = Bundle()
            val fragment = SureCancelOrdersDialog()
            args.putParcelableArrayList(LIST, list)
            args.putBoolean(IS_CANCEL, isCancel)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: DialogSureCancelOrdersBinding? = null
    private var adapter: UnFinishedOrdersAdapter? = null
    /**
     * Only a default; onViewCreated replaces it with the argument value whenever arguments are
     * present.
     */
    private var isCancel: Boolean = true
    private var list: ArrayList<UnFinishedOrdersItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops the title bar and clears the window background so only the inflated layout is
        // visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogSureCancelOrdersBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full screen width and content height, centred; this is set in onStart, when the
            // dialog window exists.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = UnFinishedOrdersAdapter()
        binding?.btnOff?.setOnClickListener(this)
        binding?.btnCancelOrder?.setOnClickListener(this)
        binding?.rv?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.addItemDecoration(SpaceItemDecoration(0, DensityUtil.dp2px(2)))
            it.adapter = adapter
        }
        arguments?.let {
            isCancel = it.getBoolean(IS_CANCEL)
            list = it.getParcelableArrayList(LIST)

            // Items whose order_id is null are skipped, so three items with one null id give an
            // array of two ids.
            val orderIds = initArrayList(list).toArray(arrayOf<String>())
            // Must come before the load calls, because the presenter ignores requests until init
            // has set its lifecycle owner.
            mPresenter?.init(orderViewModel, context, this)

            if (isCancel) {
                // The two requests are independent, so the list and the points text can be filled
                // in either order.
                mPresenter?.loadUnFinishedOrders(orderIds)
                mPresenter?.queryCancelOrders(orderIds)
            } else {
                // Next-round mode hides the list and the red hint and swaps in the repurchase
                // texts; nothing is requested until the button is tapped.
                binding?.rv?.visibility = View.GONE
                binding?.tvRedHint?.visibility = View.GONE
                binding?.tvSureCancelTitle?.text = getString(R.string.next_bay)
                binding?.tvDiamond?.text = getString(R.string.repurchase_tips)
                binding?.btnCancelOrder?.text = getString(R.string.next_go_bay_btn)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_off -> dismissAllowingStateLoss()
            R.id.btn_cancel_order -> {
                if (isCancel) {
                    // 取消订单
                    list?.let {
                        val orderIds = initArrayList(it).toArray(arrayOf<String>())
                        if (orderIds.isNotEmpty())
                        mPresenter?.cancelOrders(orderIds)
                    }
                } else {
                    if (list == null)
                    return
                    // 去下一轮
                    val data = list!![0]
                    // The loading indicator is shown before the request and dismissed as the first
                    // step of the observer, whatever the result code.
                    LoadingUtils.getInstance().show()
                         // Observed with the dialog as lifecycle owner, so LiveData stops
                         // delivering results once the dialog is destroyed.
                         orderViewModel.postOrderListOrNextBaySure(data.order_id).observe(this) {
                             LoadingUtils.getInstance().dismiss2()
                             if (it.code ==  ResponseCode.S_OK.code){
                                 val res = it.data as OrderRes
                                 // Goes on only when the response holds orders and the first has
                                 // order_status 0; any other status shows the order-finished
                                 // message.
                                 if (res.list.isNotEmpty() && res.list[0].order_status ==0){
                                     activity?.let {act->
                                         val state = if(data.str2=="renew")2 else 1
                                         PayResultActivity.launchWithDefaults(act,data.order_id,data.str1,state)
                                         // Closes the host activity once the pay result screen has
                                         // been launched.
                                         act.finish()
                                     }
                                 }else{
                                     showMsg(getString(R.string.order_finish))
                                 }
                             }else{
                                 showMsg(it.msg)
                             }
                         }

                }
            }
            else -> {
            }
        }
    }

    /**
     * Keeps the list order and drops null ids; a null list gives an empty result.
     */
    private fun initArrayList(list: ArrayList<UnFinishedOrdersItem>?): ArrayList<String> {
        val orderIds = arrayListOf<String>()
        list?.let {
            for (item in it) {
                item.order_id?.let {
                    orderIds.add(it)
                }
            }
        }
        return orderIds
    }

    override fun showQueryCancelOrders(res: CancelOrdersRes) {
        // The first line is the tips text, and the second is the hint formatted with total_points.
        val sb = StringBuffer(getString(R.string.cancel_order_dialog_tips))
            .append("\n")
            .append(String.format(getString(R.string.sure_cancel_orders_hint), res.total_points))
        // Styles characters 0 to tips length + 1 in #D63E41 at size 13; with a 10-character tips
        // text, characters 0 to 11 cover the tips and the newline.
        TextSpanUtils.setColorSizeText(binding?.tvDiamond,
            sb.toString(),
            0,
            getString(R.string.cancel_order_dialog_tips).length+1,
            "#D63E41",
            13)
    }

    override fun showCancelOrders(res: CancelOrdersRes) {
        CommTextDialog.Builder(context)
            .setTitleText(getString(R.string.orders_canceled))
            .setContentText(String.format(getString(R.string.orders_canceled_hint),res.total_points))
            .setOnlyShowSure(true)
            .setYesListener { dialog, _ ->
                dialog?.dismiss()
                // Both events are posted before this dialog closes, so their observers hear about
                // the cancellation.
                LiveEvent.instance.cancelEvent.postValue(true)
                LiveEvent.instance.confirmEvent.postValue(true)
                dismissAllowingStateLoss()
            }.build().showIfActive(activity)
    }

    override fun showCancelOrdersList(list: List<UnFinishedOrdersItem>) {
        adapter?.setNewData(list)
    }

    /**
     * Shows a toast only while the fragment is attached, because responses can arrive after the
     * dialog has been removed.
     */
    override fun showMsg(msg: String?) {
        if (isAdded) {
            ToastUtils.showMessageText(msg)
        }
    }

}
