package com.quasalor.ugphone.activity.splash

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.api.response.CloudGameRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.CloudGameViewModel

/**
 * 启动页 presenter：开屏广告关联云游戏时（ad_asso_type 2）请求启动云游戏，拿到 H5 播放地址后交给页面。
 */
class SplashPresenter : SplashContract.Presenter {

    private var view: SplashContract.View? = null
    private var activity: AppCompatActivity? = null
    private var cloudGameViewModel: CloudGameViewModel? = null

    override fun setView(view: SplashContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
        // With the activity cleared, later playCloudGame calls return without a request.
        activity = null
    }

    override fun bindActivity(activity: AppCompatActivity) {
        this.activity = activity
        // Scoped to the activity, so the view model lasts as long as the activity does.
        cloudGameViewModel = ViewModelProvider(activity)[CloudGameViewModel::class.java]
    }

    /**
     * direction is the ad's game id (a null id is sent as 0) and name its ad request id. The page
     * gets the play URL only when the server returns one; otherwise it shows the server's message.
     */
    override fun playCloudGame(direction: Int?, name: String?, mAdUser: AdUser?) {
        val act = activity ?: return
        // The observation is tied to the activity's lifecycle.
        cloudGameViewModel?.postCloudGameStartPlay(direction ?: 0, name)?.observe(act) { response ->
            val playUrl = (response.data as CloudGameRes?)?.h5_play_url
            // A success code with an empty or missing URL is handled as a failure, and the
            // server's message is shown.
            if (response.code == ResponseCode.S_OK.code && !playUrl.isNullOrEmpty()) {
                view?.showCloudGameStartPlay(playUrl, mAdUser)
            } else {
                view?.showMsg(response.msg)
            }
        }
    }
}
