/*
 * Shows a bottom-anchored dialog listing points-deduction options and the user's wallet balance.
 * newInstance packs the option list and the current item into the arguments. onCreateView inflates
 * the binding, and onViewCreated creates the adapter and wires the confirm button.
 * onActivityCreated runs after both: it fills the list, preselects the current item and requests
 * the balance. Confirming posts the selected item on a shared LiveEvent and closes the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.PointsDeductionItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogDiamondDeductionBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.DiamondDeductionAdapter
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

class DiamondDeductionDialog : BaseDialog<EmptyContract.Presenter>(), View.OnClickListener,
    EmptyContract.View {

    lateinit var binding: DialogDiamondDeductionBinding

    /**
     * Created lazily on first use in onActivityCreated, scoped to this dialog fragment.
     */
    private val meViewModel: MeViewModel by lazy { ViewModelProvider(this).get(MeViewModel::class.java) }

    /**
     * Stays null until onViewCreated, so the safe calls on it do nothing before then.
     */
    private var deductionAdapter: DiamondDeductionAdapter? = null

    /**
     * Holds the "item" argument at first and is replaced by the adapter's selection on confirm.
     */
    private var pointsDeductionItem: PointsDeductionItem? = null

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val diamondDeductionList: List<PointsDeductionItem>? = arguments?.getParcelableArrayList(
            "list"
        )
        pointsDeductionItem = arguments?.getParcelable("item")
        // A missing or empty list closes the dialog at once, so the balance request and the
        // close-button listener below are never set up.
        if (diamondDeductionList.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        deductionAdapter?.setNewData(diamondDeductionList)
        // selectId is called for each index whose points equal the current item's points; a null
        // current item compares against null.
        for (i in diamondDeductionList.indices) {
            if (diamondDeductionList[i].points == pointsDeductionItem?.points) {
                deductionAdapter?.selectId(i)
            }
        }
        meViewModel.postMeUser().observe(this) {
            // The result may arrive after the fragment is detached; getString and the binding are
            // not used then.
            if (!isAdded) return@observe
            when (it.code) {
                ResponseCode.S_OK.code -> {
                    if (it.data == null || it.data?.wallet == null) {
                        ToastUtils.showToastByIdOnUiThread(R.string.no_data)
                        return@observe
                    }
                    // Numeric points are shown only when the wallet's str is null or empty. For
                    // example, str "" with points 120 formats "120" into diamond_balance, while
                    // any non-empty str is formatted into balance instead.
                    if (TextUtils.isEmpty(it.data?.wallet?.str) && it.data?.wallet?.points != null) {
                        binding.tvDiamondBalance.text =
                            String.format(
                                getString(R.string.diamond_balance),
                                it.data?.wallet?.points.toString()
                            )
                    } else {
                        binding.tvDiamondBalance.text =
                            String.format(getString(R.string.balance), it.data?.wallet?.str)
                    }
                }
                else -> {
                    ToastUtils.showToastByIdOnUiThread(R.string.no_data)
                }
            }
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Handles the confirm button; with no selection in the adapter nothing is posted and the
     * dialog stays open.
     */
    override fun onClick(view: View?) {
        pointsDeductionItem = deductionAdapter?.getSelectId()
        if (pointsDeductionItem != null) {
            LiveEvent.pointsDeductionEvent.postValue(pointsDeductionItem)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature is requested before the content view is inflated and attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogDiamondDeductionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Layout is set in onStart, when the dialog window exists, making it full width with
        // height fitting its content, pinned to the bottom.
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSure.setOnClickListener(this)
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        deductionAdapter = DiamondDeductionAdapter()
        binding.rv.adapter = deductionAdapter
        // A child click in a row moves the selection to that row's position.
        deductionAdapter?.setOnItemChildClickListener { _, _, position ->
            deductionAdapter?.selectId(position)
        }
    }

    override fun showMsg(msg: String?) {
    }

    companion object {
        fun newInstance(
            pointsDeductionItemList: java.util.ArrayList<PointsDeductionItem>,
            pointsDeductionItem: PointsDeductionItem,
        ): DiamondDeductionDialog {
            return DiamondDeductionDialog().apply {
                // The style is set here, before the dialog is created, so it takes effect.
                setStyle(STYLE_NORMAL, R.style.BottomDialog)
                arguments = Bundle().apply {
                    putParcelableArrayList("list", pointsDeductionItemList)
                    putParcelable("item", pointsDeductionItem)
                }
            }
        }
    }
}
