/*
 * Shows a full-width dialog pinned to the bottom of the screen with a list of feedback items, and
 * hands back the item the user picks. A caller builds it with newInstance, which stores the list
 * in the fragment arguments. onCreateView removes the title and makes the background transparent,
 * and onStart then sizes and places the window. onViewCreated sets up the adapter and fills it
 * from the arguments. A click on an item's child view posts that item to LiveEvent.feedbackEvent
 * and closes the dialog, so the choice reaches observers of that event, not a return value.
 */
package com.quasalor.ugphone.ui.widget.dialog.feedbackemail

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.api.response.FeedbackModelItem
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogFeedbackEmailBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.FeedBackEmailAdapter
import com.quasalor.ugphone.utils.LiveEvent

class FeedbackEmailDialog : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View {
    private lateinit var binding: DialogFeedbackEmailBinding


    companion object{
        fun newInstance( list: ArrayList<FeedbackModelItem>): FeedbackEmailDialog {
            val dialog = FeedbackEmailDialog()
            val bundle = Bundle()
            // The list is stored under the key "list" in the arguments, which survive fragment
            // recreation, and onViewCreated reads it back under the same key.
            bundle.putSerializable("list", list)
            dialog.arguments = bundle
            return dialog
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun showMsg(msg: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs here and not in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogFeedbackEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window:Window? = dialog?.window
        window?.apply {
            // The dialog window is ready by onStart, so this is where it is made screen-wide and
            // as tall as its content, anchored to the bottom edge.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvFeedback.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val mFeedBackEmailAdapter = FeedBackEmailAdapter()
        // position indexes adapter.data, and the cast assumes every entry is a FeedbackModelItem.
        mFeedBackEmailAdapter.setOnItemChildClickListener { adapter, view, position ->
            val feedbackModelItem = adapter.data[position] as FeedbackModelItem
            LiveEvent.feedbackEvent.postValue(feedbackModelItem)
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // instance state.
            dismissAllowingStateLoss()
        }
        binding.rvFeedback.adapter = mFeedBackEmailAdapter

        // With no arguments the adapter keeps no data and the list stays empty.
        arguments?.let {
            mFeedBackEmailAdapter.setNewData(it.getParcelableArrayList("list"))
        }
    }


}
