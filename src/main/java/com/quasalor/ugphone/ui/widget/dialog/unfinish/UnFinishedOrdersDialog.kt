/*
 * A dialog fragment that lists the user's unfinished orders and lets them cancel orders, contact
 * customer service or expand the list. In onViewCreated it wires the buttons and the RecyclerView,
 * then passes the view model, context and itself to the presenter, whose callbacks are
 * showUnFinishedOrdersList and showMsg. showUnFinishedOrdersList caches the response in orders. It
 * shows a preview of at most five items and sets the cancel button's label. onClick later reads
 * that label to choose between a confirmation and a selection dialog. An emission on
 * LiveEvent.cancelEvent closes the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog.unfinish

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.UnFinishedOrdersItem
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.databinding.DialogUnfinishedOrdersBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.UnFinishedOrdersAdapter
import com.quasalor.ugphone.ui.widget.dialog.cancelorders.CancelOrdersSelectDialog
import com.quasalor.ugphone.ui.widget.dialog.sureorder.SureCancelOrdersDialog
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.NewCustomerServiceObject
import com.quasalor.ugphone.utils.ToastUtils

class UnFinishedOrdersDialog : BaseDialog<UnFinishedOrdersPresenter>(), UnFinishedOrdersContract.View, View.OnClickListener {

    //将业务相关的代码写在vm中
    private val orderViewModel: OrderViewModel by lazy {
        // Scoped to this dialog fragment, and first created when onViewCreated hands it to the
        // presenter.
        ViewModelProvider(this)[OrderViewModel::class.java]
    }

    private var unFinishedOrdersAdapter: UnFinishedOrdersAdapter? = null
    private var binding: DialogUnfinishedOrdersBinding? = null
    /**
     * The last order response; while it is still null, the expand button does nothing.
     */
    private var orders: UnFinishedOrdersRes? = null

    companion object {
        fun newInstance() = UnFinishedOrdersDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the title bar and the default window background, so only the inflated layout is
        // visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogUnfinishedOrdersBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Set in onStart because the dialog's window exists by then: full width, height fitted to
        // content, centred.
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unFinishedOrdersAdapter = UnFinishedOrdersAdapter()
        binding?.let {
            //添加点击事件
            it.btnCancelOrder.setOnClickListener(this)
            it.btnCloseDialog.setOnClickListener(this)
            it.btnConnectService.setOnClickListener(this)
            it.btnSurplusNum.setOnClickListener(this)
            //添加RecyclerView数据适配
            it.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The 2 dp value is converted to pixels for the current screen density.
            it.rv.addItemDecoration(SpaceItemDecoration(0, DensityUtil.dp2px(2)))
            it.rv.adapter = unFinishedOrdersAdapter
        }

        //将orderViewModel传递给UnFinishedOrdersPresenter
        mPresenter?.attach(orderViewModel, context, this)
        //调用observeOrders()方法
        mPresenter?.observeOrders()

        //收到事件后关闭弹窗
        LiveEvent.cancelEvent.observe(this) {
            // Observed with this fragment as owner, so it stops with the fragment; allowing state
            // loss lets the dismiss run even after the state has been saved.
            dismissAllowingStateLoss()
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            //点击关闭弹窗
            R.id.btn_close_dialog -> {
                dismissAllowingStateLoss()
            }
            //点击联系客服
            R.id.btn_connect_service -> {
                NewCustomerServiceObject.openCustomerService()
            }
            //点击展开未完成订单的剩余数量
            R.id.btn_surplus_num -> {
                orders?.let {
                    // Replaces the five-item preview with the full cached list and hides the
                    // button, so it can only expand once.
                    binding!!.btnSurplusNum.visibility = View.GONE
                    //展示剩余全部数量的未完成订单
                    unFinishedOrdersAdapter?.setNewData(it.list)
                }
            }
            //取消全部订单
            R.id.btn_cancel_order -> {
                // The label set in showUnFinishedOrdersList picks the action. With exactly one
                // order it reads cancel_order and asks to confirm cancelling what the adapter
                // holds. Otherwise it reads select_cancel_orders and opens the selection dialog.
                val text = binding!!.btnCancelOrder.text.toString().trim()

                if (TextUtils.equals(text,getString(R.string.cancel_order))){
                    val datas = arrayListOf<UnFinishedOrdersItem>()
                    unFinishedOrdersAdapter?.data?.let { datas.addAll(it) }
                    // A copy of the adapter's items is passed; nothing opens when the adapter is
                    // empty.
                    if(datas.isNotEmpty()) SureCancelOrdersDialog.newInstance(datas,true).show(childFragmentManager,"SureCancelOrdersDialog")
                } else if (TextUtils.equals(text,getString(R.string.select_cancel_orders))){
                    CancelOrdersSelectDialog.newInstance().show(childFragmentManager,"CancelOrdersSelectDialog")
                }
            }
        }
    }

    override fun showMsg(msg: String?) {
        // Drops messages that arrive once the fragment is no longer added.
        if (isAdded)  ToastUtils.showMessageText(msg)
    }

    override fun showUnFinishedOrdersList(orderRes: UnFinishedOrdersRes) {
        this.orders = orderRes
        // The header always shows the full count, even when the list shows only five items.
        binding!!.tvUnfinishedOrdersNum.text = String.format(getString(R.string.you_unfinished_orders),orderRes.count)
        val count: Int = orderRes.count
        val datas: MutableList<UnFinishedOrdersItem>
        // Example: with count 3, all items show and the button is hidden. With count 0 or below,
        // the button is hidden and the adapter keeps its old data. With count 8, the button reads
        // 8-5=3 and only the first five items show.
        if (1 <= count && count < 6) {
            binding!!.btnSurplusNum.visibility = View.GONE
            //展示所有未完成的订单数据
            unFinishedOrdersAdapter?.setNewData(orderRes.list)
        } else if (orderRes.count <= 0) {
            binding!!.btnSurplusNum.visibility = View.GONE
        } else {
            binding!!.btnSurplusNum.visibility = View.VISIBLE
            binding!!.btnSurplusNum.text = String.format(getString(R.string.open_unfinished_num),orderRes.count-5)
            datas = mutableListOf()
            for (item in orderRes.list) {
                //筛选出需要展示的
                if (datas.size < 5) {
                    datas.add(item)
                }
            }
            //展示5条未完成的订单数据
            unFinishedOrdersAdapter?.setNewData(datas)
        }
        // Only a count of exactly 1 gets cancel_order; 0 and any count of 2 or more get
        // select_cancel_orders.
        if (1 <= count && count < 2) {
            binding!!.btnCancelOrder.text = getString(R.string.cancel_order)
        } else {
            binding!!.btnCancelOrder.text = getString(R.string.select_cancel_orders)
        }
    }
}
