/*
 * Wraps a banner pager inflated from its own layout. Callers configure it once through
 * setupBanner, then feed images with setData and control looping with startAutoScroll and
 * stopAutoScroll. Every public call goes through the nullable pager and does nothing if the layout
 * lookup found no view. Pages are drawn by the inner adapter, which reads only each item's image
 * address, while the item's extra payload goes back to the caller through the click callback.
 */
package com.quasalor.ugphone.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/*
* 通用自定义轮播图封装类
* */
class BannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null if the inflated layout has no common_banner view.
     */
    private var bannerViewPager: BannerViewPager<CommonBannerVo>? = null
    private lateinit var mContext: Context

    init {
        init(context)
    }

    private var startPosition: Int = 0
    fun init(context: Context) {
        mContext = context
        val inflate =
            View.inflate(context, R.layout.common_banner_layout, this);
        bannerViewPager = inflate.findViewById(R.id.common_banner);
    }

    /**
     * Installs the adapter, loop interval, indicator look and click handler, then calls create().
     * It returns the pager so callers can adjust it further, or null when the pager is missing.
     */
    fun setupBanner(
        startPosition: Int = 0,
        loopTime: Int = 3000,
        onPageClick: (position: Int, data: List<CommonBannerVo>, CommonBannerVo: CommonBannerVo) -> Unit =
        { _, _, me -> }
    ): BannerViewPager<CommonBannerVo>? {
        this.startPosition = startPosition
        bannerViewPager?.let {
            // 初始化轮播图
            it.run {
                //设置适配器
                setAdapter(CommonBannerAdapter())
                //设置轮播间隔时间
                setInterval(loopTime)
                // 设置指示器样式类型
                this.setIndicatorStyle(4)
                //设置指示器间距指示器宽
                this.setIndicatorSliderGap(DensityUtil.dp2px(4))
                //设置指示器高度
                this.setIndicatorHeight(DensityUtil.dp2px(3))
                //指示器颜色
                this.setIndicatorSliderColor(
                    mContext.resources.getColor(R.color.c_99000000),
                    mContext.resources.getColor(R.color.white)
                )
                // 设置指示器宽度
                this.setIndicatorSliderWidth(DensityUtil.dp2px(12))
                // 设置轮播图点击事件
                setOnPageClickListener { view, position ->
                    val data = bannerViewPager?.data
                    if (data != null) {
                        // The callback receives the tapped index, the pager's whole current list
                        // and the tapped item, and the default callback ignores all three.
                        val me = data[position] ?: return@setOnPageClickListener
                        onPageClick.invoke(position, data, me)
                    }
                }// 显示轮播图
                create()
            }
        }
        return bannerViewPager
    }

    /**
     * Hands the list to the pager's refreshData, and CommonBannerAdapter below renders each page.
     */
    fun setData(list: List<CommonBannerVo>) {
        bannerViewPager?.let {
            it.refreshData(list)
        }
    }

    fun startAutoScroll() {
        bannerViewPager?.let {
            it.startLoop()
        }
    }

    fun stopAutoScroll() {
        bannerViewPager?.let {
            it.stopLoop()
        }
    }

    inner class CommonBannerAdapter : BaseBannerAdapter<CommonBannerVo>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.common_banner_item
        }

        override fun bindData(
            holder: BaseViewHolder<CommonBannerVo>,
            data: CommonBannerVo?,
            position: Int,
            pageSize: Int
        ) {
            val imageView = holder.findViewById<AppCompatImageView>(R.id.iv_common_banner_img)
            // A null item passes a null address to the loader.
            GlideImageLoaderUtils.loadRoundCorners(data?.imageUrl, imageView, 12)
        }
    }
    /**
     * Only imageUrl is read here, and data is carried untouched for click handlers.
     */
    data class CommonBannerVo(
        val imageUrl: String,
        val data: Any
    )
}
