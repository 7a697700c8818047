/*
 * Presents a list of AdUser entries in a full-width dialog anchored to the bottom and reports the
 * picked one. newInstance stores the list in the arguments under "list". onCreateView sizes the
 * window, and onViewCreated builds the adapter and RecyclerView. onActivityCreated, which runs
 * afterwards, reads the list back into that adapter and wires the click handler. A caller chains
 * callBack on the new instance to receive the chosen user.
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
import android.view.WindowManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogAreaBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.AuthorizationUserSelectAdapter

class AuthorizationUserSelectDialog : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View {
    private var binding: DialogAreaBinding? = null
    private var adapter: AuthorizationUserSelectAdapter? = null

    /**
     * lateinit with no default, which is why the click handler checks isInitialized before calling
     * it.
     */
    private lateinit var mCall: (user: AdUser) -> Unit

    /**
     * Returns this so it can be chained, for example newInstance(list).callBack { ... }.
     */
    fun callBack(call: (user: AdUser) -> Unit): AuthorizationUserSelectDialog {
        mCall = call;return this
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments there is no list to show, so the dialog closes itself straight away.
        val arguments = arguments ?: kotlin.run { dismissAllowingStateLoss();return }
        // The key must match the one written in newInstance.
        val list: ArrayList<AdUser>? = arguments.getParcelableArrayList("list")
        adapter?.setNewData(list)
        // Only item child clicks are handled; mCall is invoked only when it was set through
        // callBack, otherwise the selection just closes the dialog.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val user = adapter.data[position] as AdUser
            if (::mCall.isInitialized) mCall(user)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogAreaBinding.inflate(inflater, container, false)
        // Match-parent width with wrap-content height and bottom gravity lays the dialog out as a
        // sheet along the screen's lower edge.
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before onActivityCreated runs, so the null-safe adapter calls there reach
        // a real adapter instead of being skipped.
        adapter = AuthorizationUserSelectAdapter()
        binding?.rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.rv?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding?.rv?.adapter = adapter
    }

    override fun showMsg(msg: String) {
    }

    companion object {
        fun newInstance(list: ArrayList<AdUser>?): AuthorizationUserSelectDialog {
            val dialog = AuthorizationUserSelectDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", list)
            dialog.arguments = bundle
            return dialog
        }
    }
}
