/*
 * Presents a customer service list as a full-width panel at the bottom of the screen and reports
 * the entry the user picks. The list and the callback sit in plain fields, set through newInstance
 * or setList and setListener before the view exists, and onViewCreated reads them once to fill a
 * vertical RecyclerView. Picking an entry calls the callback and closes the dialog, and the close
 * icon, an outside tap or back also close it.
 */
package com.quasalor.ugphone.activity.agreement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.api.response.CustomerServiceItem
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogCustomerBinding
import com.quasalor.ugphone.ui.widget.rv.decoration.OrderItemDecoration

class CustomerDialog : BaseDialog<EmptyContract.Presenter>(),
    EmptyContract.View {

    private var binding: DialogCustomerBinding? = null
    //客服服务列表
    private var list: List<CustomerServiceItem>? = null
    private var listener: CallBackListener? = null

    fun interface CallBackListener {
        fun onCustomerSelected(item: CustomerServiceItem?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window features must be requested before the dialog's content is set, so this runs while
        // the view is still being built; the transparent background lets the layout's own shape
        // show.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogCustomerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }

        // Runs after super.onStart so the sizing applies to the dialog's window when it is
        // displayed: full width, content height, pinned to the bottom edge.
        dialog!!.window!!.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemAdapter: CustomerAdapter = CustomerAdapter()
        val orderDecoration = OrderItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding!!.rv.adapter = itemAdapter
        binding!!.rv.addItemDecoration(orderDecoration)
        // Passes the tapped row's item to the listener, if one is set, then closes;
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity
        // state is saved.
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = (adapter.data[position] as CustomerServiceItem)
            listener?.let {
                it.onCustomerSelected(item)
            }
            dismissAllowingStateLoss()
        }
        // The list is read only here: a null list leaves the RecyclerView empty, and a later
        // setList call does not reach an adapter that is already bound.
        list?.let { itemAdapter.setNewData(it) }

        binding?.ivClose?.setOnClickListener {
            dismissDialog()
        }

    }

    private fun dismissDialog() {
        if (this@CustomerDialog.isAdded)
            dismissAllowingStateLoss()
    }

    /**
     *  创建dialog
     */
    companion object {
        fun newInstance(list: List<CustomerServiceItem>): CustomerDialog {
            val fragment = CustomerDialog()
            fragment.setList(list)
            return fragment
        }
    }


    fun setList(list: List<CustomerServiceItem>) {
        this.list = list
    }

    fun setListener(listener: CallBackListener?) {
        this.listener = listener
    }

    override fun showMsg(msg: String?) {

    }

}
