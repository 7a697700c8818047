/*
 * Shows a bottom-anchored sheet listing the devices passed to newInstance and reports the tapped
 * one through a caller-supplied callback. The list travels in the fragment arguments under "list".
 * onViewCreated builds the adapter, and onActivityCreated, which the fragment lifecycle runs
 * afterwards, fills it from those arguments. onStart sizes the window to full width and content
 * height at the bottom of the screen. Selecting an item does not close the sheet; only the close
 * icon or a cancel does.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.FragmentDialogBottomDeviceBinding
import com.quasalor.ugphone.ui.device.adapter.SpannerRvAdapter

class BottomDeviceDialogFragment : BaseDialog<EmptyContract.Presenter>(),
    EmptyContract.View {
    lateinit var binding: FragmentDialogBottomDeviceBinding
    /**
     * Set through setCallBackListener; while it is null, item taps are ignored.
     */
    private var callBack: BottomDeviceCallBack? = null

    /**
     * 适配器
     */
    lateinit var spannerRvAdapter: SpannerRvAdapter

    companion object {
        /**
         * Putting the list in the arguments lets it survive fragment recreation, which a
         * constructor parameter would not.
         */
        fun newInstance(list: ArrayList<DeviceItem>): BottomDeviceDialogFragment {
            val dialogFragment = BottomDeviceDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", list)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    interface BottomDeviceCallBack {
        fun onDeviceSelected(deviceItem: DeviceItem)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            // This depends on spannerRvAdapter already existing, which holds because onViewCreated
            // runs before onActivityCreated.
            val deviceList = it.getParcelableArrayList<DeviceItem>("list") as ArrayList<DeviceItem>
            spannerRvAdapter.setNewData(deviceList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // This must run before the content view is attached, because window features cannot be
        // requested after that.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentDialogBottomDeviceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }
        val window = dialog?.window
        // Applied in onStart, once the dialog window is set up, so these values are the ones in
        // effect while it is showing.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        spannerRvAdapter = SpannerRvAdapter()
        spannerRvAdapter.setNameTextColor(resources.getColor(R.color.c_9B9B9B))
        binding.rv.adapter = spannerRvAdapter

        spannerRvAdapter.setOnItemChildClickListener { adapter, _, position ->
            val deviceItem = adapter.data[position] as DeviceItem
            callBack?.onDeviceSelected(deviceItem)
        }

        binding.ivClose.setOnClickListener {
            // The state-loss variant avoids an exception if the click lands after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    fun setCallBackListener(callBack: BottomDeviceCallBack) {
        // The callback is held only in this instance and not in the arguments, so any new or
        // recreated instance must be given it again.
        this.callBack = callBack
    }

    override fun showMsg(msg: String?) {
        TODO("Not yet implemented")
    }
}
