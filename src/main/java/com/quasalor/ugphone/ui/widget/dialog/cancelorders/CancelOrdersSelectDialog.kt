/*
 * Lets the user pick unfinished orders to cancel and passes the picked ones to a confirmation
 * dialog. onViewCreated builds the adapter and listeners, then gives the presenter the view model
 * and this dialog as lifecycle owner and asks it to refresh. The result comes back through
 * showUnFinishedOrdersList, which fills the adapter. Selection lives on each item's select flag,
 * which the select-all box, the next button and the deletedEvent observer all read or write.
 */
package com.quasalor.ugphone.ui.widget.dialog.cancelorders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.UnFinishedOrdersItem
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.databinding.DialogCancelOrdersSelectBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.CancelOrdersSelectAdapter
import com.quasalor.ugphone.ui.widget.dialog.sureorder.SureCancelOrdersDialog
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

class CancelOrdersSelectDialog: BaseDialog<CancelOrdersSelectPresenter>(),
    CancelOrdersSelectContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private val TAG: String = CancelOrdersSelectDialog::class.java.simpleName
    private var adapter: CancelOrdersSelectAdapter? = null
    /**
     * Scoped to this dialog by ViewModelProvider(this) and created on first use, when
     * onViewCreated hands it to the presenter.
     */
    private val orderViewModel: OrderViewModel by lazy {
        ViewModelProvider(this)[OrderViewModel::class.java]
    }
    /**
     * Set in onCreateView, so the non-null assertions in the listeners need the view to be
     * inflated already.
     */
    private var binding: DialogCancelOrdersSelectBinding? = null
    companion object {
        fun newInstance(): CancelOrdersSelectDialog {
            return CancelOrdersSelectDialog()
        }
    }
    /**
     * The row's pressed state is also accepted so that a tap on llSelect, forwarded through
     * performClick on the checkbox, gets past the guard below.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only react to user presses on the checkbox or its row, not programmatic changes
        if (!buttonView.isPressed && !binding!!.llSelect.isPressed) {
            return
        }
        // Every item takes the box's new state, so unchecking clears all selections, not only the
        // ones set by select-all.
        val list = adapter?.data
        if (list != null) {
            for (item in list) {
                item.select = isChecked
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_next -> {
                // Collects flagged items in list order. With no adapter or no data the list stays
                // empty and the message branch runs.
                val list = ArrayList<UnFinishedOrdersItem>()
                val data = adapter?.data
                if (data != null) {
                    for (item in data) {
                        if (item.select) {
                            list.add(item)
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    //跳转确认订单页面
                    val dialogFragment =
                        SureCancelOrdersDialog.newInstance(list, true)
                    // Shown on the child fragment manager, which ties the confirmation dialog to
                    // this dialog.
                    dialogFragment.show(childFragmentManager, "SureCancelOrdersDialog")
                } else {
                    showMsg(getString(R.string.please_select_cancel_orders))
                }
            }
            R.id.btn_close_dialog -> {
                dismissAllowingStateLoss()
            }
            R.id.ll_select -> binding!!.btnAllSelect.performClick()
            else -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removes the title and makes the background transparent before the layout is inflated, so
        // the layout shows without the default dialog frame.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogCancelOrdersSelectBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        // Runs after super.onStart so the sizing applies to the dialog's window: full width,
        // content height, centered.
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CancelOrdersSelectAdapter()
        binding?.apply {
            btnAllSelect.setOnCheckedChangeListener(this@CancelOrdersSelectDialog)
            btnNext.setOnClickListener(this@CancelOrdersSelectDialog)
            btnCloseDialog.setOnClickListener(this@CancelOrdersSelectDialog)
            llSelect.setOnClickListener(this@CancelOrdersSelectDialog)
            tvSelected.text = getString(R.string.selected).format(0)
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv.addItemDecoration(SpaceItemDecoration(0, DensityUtil.dpToPxInt(2)))
            rv.adapter = adapter
        }

        // loadUnFinishedOrders only stores the view model, context and owner. It must run before
        // refreshOrders, which sends no request while no owner is stored.
        mPresenter?.apply {
            loadUnFinishedOrders(orderViewModel, context, this@CancelOrdersSelectDialog)
            refreshOrders()
        }

        // Recounts the flagged items on each event. For example, 3 items with 3 flagged checks the
        // box and 2 flagged unchecks it. An empty list also counts as all selected. Setting
        // isChecked here is not a press, so onCheckedChanged leaves the items unchanged.
        LiveEvent.deletedEvent.observe(this) {
            var selected = 0
            val data = adapter?.data
            if (data != null) {
                for (item in data) {
                    if (item.select) {
                        selected++
                    }
                }
            }
            binding!!.btnAllSelect.isChecked = adapter?.data?.size == selected
            binding!!.tvSelected.text = getString(R.string.selected).format(selected)
        }
    }

    override fun showMsg(s: String?) {
        // Messages that arrive after the dialog is detached are dropped.
        if (isAdded) {
            ToastUtils.showMessageText(s)
        }
    }

    /**
     * Replaces the adapter's whole list with res.list.
     */
    override fun showUnFinishedOrdersList(res: UnFinishedOrdersRes) {
        // 在这里完成相应结果的处理工作
        adapter?.setNewData(res.list)
    }
}
