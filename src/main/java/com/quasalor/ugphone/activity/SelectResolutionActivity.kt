/*
 * Lists the resolutions for one service id and lets the user confirm one. With no service id
 * nothing loads. On a non-OK answer the list stays as it was and the server's message is shown.
 * Confirming posts the adapter's selected name and a sidebar-dismiss signal, shows a success toast
 * and closes.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.SelectResolutionAdapter
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivitySelectResolutionBinding
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

/**
 * The resolutions a cloud phone offers, one to choose (the adapter keeps the choice per device).
 * Confirming hands the choice to the streaming screen (LiveEvent.resolutionEvent) and closes.
 */
class SelectResolutionActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View,
    View.OnClickListener {

    private lateinit var binding: ActivitySelectResolutionBinding
    /**
     * Created with the activity and given the service id in `init`, before it is attached or
     * filled.
     */
    private val adapter = SelectResolutionAdapter()
    private var serviceId: String? = null

    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    companion object {
        fun start(context: Context?, serviceId: String?) {
            // A null context starts nothing.
            context ?: return
            val starter = Intent(context, SelectResolutionActivity::class.java)
            starter.putExtra("serviceId", serviceId)
            context.startActivity(starter)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivitySelectResolutionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        serviceId = intent.getStringExtra("serviceId")
        binding.includeTitle.titleTv.text = getString(R.string.resolution)
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.btnSure.setOnClickListener(this)
        adapter.setServiceId(serviceId)
        binding.rvResolution.layoutManager = LinearLayoutManager(this)
        binding.rvResolution.adapter = adapter
    }

    override fun loadData() {
        // With no service id, the list stays empty and no request or loading dialog starts.
        val id = serviceId ?: return
        LoadingUtils.getInstance().show()
        deviceViewModel.getResolutionList(id).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code != ResponseCode.S_OK.code) {
                showMsg(res.msg)
                return@observe
            }
            // Missing data or list becomes an empty mutable list, which clears the rows.
            adapter.setNewData(res.data?.list?.toMutableList() ?: mutableListOf())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            R.id.btn_sure -> {
                // `postValue` delivers to observers later on the main thread, so receivers get the
                // name after this screen has begun to finish.
                LiveEvent.resolutionEvent.postValue(adapter.getSelectName())
                // Posted alongside the resolution so the streaming side can also close its
                // sidebar.
                LiveEvent.sidebarDismissEvent.postValue(true)
                showMsg(getString(R.string.setting_success))
                finish()
            }
        }
    }

    override fun showMsg(msg: String?) {
        ToastUtils.showMessageText(msg)
    }
}
