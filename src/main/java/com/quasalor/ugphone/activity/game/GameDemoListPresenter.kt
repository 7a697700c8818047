/*
 * Fetches the cloud game list, starts a chosen game and opens its play page, and keeps a per-type
 * list of recently played games in shared preferences. Every request uses the attached activity as
 * its LiveData owner, and each method returns quietly when no activity is attached. Results go to
 * the view, which is null after detachView. The played list is stored as JSON under one key per
 * game type, and the companion helpers read and rewrite it whole.
 */
package com.quasalor.ugphone.activity.game

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.reflect.TypeToken
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.WebViewActivity
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.CloudGameStartPlayParam
import com.quasalor.ugphone.api.response.GameDemoItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.service.CloudGameService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Cloud game trials: the list of games, starting one (its H5 page opens), and the games played
 * lately, kept on the phone per game type. Requests do nothing until attachActivity was called.
 */
class GameDemoListPresenter : GameDemoListContract.GameDemoListPresenter {

    private var view: GameDemoListContract.View? = null
    private var activity: AppCompatActivity? = null

    override fun attachView(view: GameDemoListContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
        activity = null
    }

    override fun attachActivity(appCompatActivity: AppCompatActivity) {
        activity = appCompatActivity
    }

    /**
     * A new service is created from the factory on each access.
     */
    private val service: CloudGameService
        get() = ServiceFactory.createService(CloudGameService::class.java)

    override fun loadCloudGames() {
        val owner = activity ?: return
        LoadingUtils.getInstance().show()
        // Sends the current user's request headers; the answer is observed only while the activity
        // is alive.
        service.getCloudGameList(UserManager.getInstance().buildRequestHeaders()).observe(owner) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code != ResponseCode.S_OK.code) {
                view?.showMsg(res.msg)
                return@observe
            }
            val data = res.data
            val list = data?.list ?: emptyList()
            // The empty list still goes to the view after the message, clearing any rows on
            // screen.
            if (list.isEmpty()) {
                view?.showMsg(owner.getString(R.string.no_data))
            }
            // Rows without their own button text take the list's "start to play" text.
            list.forEach { if (it.startPlayBtn.isNullOrEmpty()) it.startPlayBtn = data?.str?.start_to_play }
            view?.showCloudGameList(list)
        }
    }

    /** The games of this type played lately, newest first. */
    override fun queryGameDemoList(gameType: Int) {
        val owner = activity ?: return
        view?.showCloudGameList(readPlayed(owner, gameType))
    }

    /** Starts the game: it is kept as played lately, and its trial page opens. */
    override fun updateGameDemo(gameType: Int, cloudGameItem: GameDemoItem?) {
        val owner = activity ?: return
        val item = cloudGameItem ?: return
        // Recorded as played before the request, so the game stays in the history even if starting
        // fails.
        savePlayed(owner, gameType, item)
        // Uses cloud_game_id when it parses as an integer, otherwise id. With neither, the game is
        // only recorded and nothing starts. Example: cloud_game_id "abc" with id 7 starts game 7.
        val gameId = item.cloud_game_id?.toIntOrNull() ?: item.id ?: return
        LoadingUtils.getInstance().show()
        service.startCloudGame(
            UserManager.getInstance().buildRequestHeaders(),
            CloudGameStartPlayParam(gameId, item.ad_request_id)
        ).observe(owner) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code != ResponseCode.S_OK.code) {
                view?.showMsg(res.msg)
                return@observe
            }
            // The server's play url comes first; the item's own page_url is the fallback.
            val url = res.data?.h5_play_url ?: item.page_url
            if (url.isNullOrEmpty()) {
                view?.showMsg(owner.getString(R.string.no_data))
            } else {
                owner.startActivity(WebViewActivity.newIntent(owner, url, item.gameName ?: ""))
            }
        }
    }

    override fun deleteGameDemo(gameType: Int) {
        val owner = activity ?: return
        // Removes only this type's history; other game types keep theirs.
        owner.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key(gameType)).apply()
        view?.showCloudGameList(emptyList())
    }

    companion object {
        const val PREFS = "game_demo"
        const val MAX_PLAYED = 10

        /**
         * Example: type 0 is stored under played_0.
         */
        private fun key(gameType: Int) = "played_$gameType"

        fun readPlayed(context: Context, gameType: Int): List<GameDemoItem> {
            val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key(gameType), null)
                ?: return emptyList()
            // A missing key or a null parse result both give an empty list.
            return GsonTools.fromJsonType<List<GameDemoItem>>(json, object : TypeToken<List<GameDemoItem>>() {}.type)
                ?: emptyList()
        }

        /** Puts the game first; an older entry of the same game goes, and the list keeps MAX_PLAYED. */
        fun savePlayed(context: Context, gameType: Int, item: GameDemoItem) {
            // An entry is dropped only when both its ids equal the new item's, so other games are
            // kept.
            val list = readPlayed(context, gameType).filter { it.cloud_game_id != item.cloud_game_id || it.id != item.id }
            // Newest first, cut to MAX_PLAYED. Example: with 10 other games stored, adding a new
            // one pushes the last one out.
            val played = (listOf(item) + list).take(MAX_PLAYED)
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key(gameType), GsonTools.toJson2(played)).apply()
        }
    }
}
