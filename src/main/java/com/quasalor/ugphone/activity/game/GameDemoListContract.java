/*
 * Declares the view and presenter pair for a list of game demos. The presenter is attached to an
 * activity, loads cloud games and queries, updates or deletes demos keyed by an integer game type,
 * and the view receives a NotNull list of demo items.
 */
package com.quasalor.ugphone.activity.game;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.api.response.GameDemoItem;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GameDemoListContract {

    interface View extends BaseView {

        void showCloudGameList(@NotNull List<GameDemoItem> cloudGameItems);
    }

    /**
     * Named GameDemoListPresenter rather than Presenter as in the other contracts, so
     * implementations must refer to it by that name.
     */
    interface GameDemoListPresenter extends BasePresenter<View> {

        void attachActivity(@NotNull AppCompatActivity appCompatActivity);

        void loadCloudGames();

        void queryGameDemoList(int gameType);

        /**
         * cloudGameItem is nullable, so an update may be sent for a game type with no item.
         */
        void updateGameDemo(int gameType, @Nullable GameDemoItem cloudGameItem);

        void deleteGameDemo(int gameType);
    }
}
