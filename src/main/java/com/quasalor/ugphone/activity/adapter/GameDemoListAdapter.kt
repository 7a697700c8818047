/*
 * Binds each game row with a 2dp-rounded logo, the game name and the start-button text. Null
 * fields fall back to empty strings. Taps on the whole item view are reported through the
 * adapter's child-click listener.
 */
package com.quasalor.ugphone.activity.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.GameDemoItem
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

/**
 * 游戏列表
 */
class GameDemoListAdapter :
    BaseQuickAdapter<GameDemoItem, BaseViewHolder>(R.layout.item_game_demo) {
    override fun convert(helper: BaseViewHolder, item: GameDemoItem?) {
        // Marks the holder as not recyclable, so RecyclerView does not place it in its pool for
        // reuse at other positions.
        helper.setIsRecyclable(false)
        val imgIcon = helper.getView<AppCompatImageView>(R.id.iv_icon_game_demo_list)
        val tvGameName = helper.getView<TextView>(R.id.tv_game_name)
        val btnStartGame = helper.getView<TextView>(R.id.btn_start_game)
        val tvWait = helper.getView<TextView>(R.id.tv_wait)
        val tvDownTime = helper.getView<TextView>(R.id.tv_down_time)
        // Registers the item view as a child-click target, so clicks reach the adapter's
        // item-child click listener rather than a listener set here.
        helper.addOnClickListener(R.id.item)
        //加载应用图标
        GlideImageLoaderUtils.loadRounded(item?.logo ?: "", imgIcon, DensityUtil.dp2px(2))
        tvGameName.text = item?.gameName ?: ""
        btnStartGame.text = item?.startPlayBtn ?: ""
    }
}
