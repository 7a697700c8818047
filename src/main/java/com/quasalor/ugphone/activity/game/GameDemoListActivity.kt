/*
 * Lists the cloud games offered for trial and passes a tap on a row to the presenter, which starts
 * that game. The presenter needs this activity as its lifecycle owner before loadData asks it for
 * the list. It answers through showCloudGameList and showMsg.
 */
package com.quasalor.ugphone.activity.game

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.GameDemoListAdapter
import com.quasalor.ugphone.api.response.GameDemoItem
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityGameDemoListBinding
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Cloud game trials offered on the me tab: the list of games; tapping one starts its trial.
 */
class GameDemoListActivity : BaseActivity<GameDemoListPresenter>(), GameDemoListContract.View {

    private lateinit var binding: ActivityGameDemoListBinding
    private val adapter = GameDemoListAdapter()

    companion object {
        // The game type under which started games are recorded as played.
        const val GAME_TYPE_CLOUD = 0

        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, GameDemoListActivity::class.java))
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityGameDemoListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // Must run before loadData, because the presenter ignores requests while it has no
        // activity.
        mPresenter?.attachActivity(this)
        binding.title.titleTv.text = getString(R.string.game_trial)
        binding.title.titleLeftImg.setOnClickListener { finish() }
        binding.rvGameList.layoutManager = LinearLayoutManager(this)
        binding.rvGameList.adapter = adapter
        // The game is taken from the adapter's data at the clicked position.
        adapter.setOnItemChildClickListener { a, _, position ->
            mPresenter?.updateGameDemo(GAME_TYPE_CLOUD, a.data[position] as GameDemoItem)
        }
    }

    override fun loadData() {
        mPresenter?.loadCloudGames()
    }

    override fun showCloudGameList(cloudGameItems: List<GameDemoItem>) {
        adapter.setNewData(cloudGameItems.toMutableList())
    }

    override fun showMsg(msg: String?) {
        // Skips the toast for a result that arrives while the screen is closing.
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}
