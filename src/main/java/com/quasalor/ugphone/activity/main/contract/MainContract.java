/*
 * Declares the two sides of the main screen's presenter–view pair: View receives finished results
 * such as notices, version checks, package state and activity pop-ups, and Presenter exposes the
 * requests and actions the screen can start. Presenter is typed through BasePresenter to
 * MainContract.View, so its results are handed back through these View methods. The @NotNull and
 * @Nullable marks are part of the contract and tell each side which arguments it must be ready to
 * see as null.
 */
package com.quasalor.ugphone.activity.main.contract;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.NewNoticeItem;
import com.quasalor.ugphone.api.response.NewPackageRes;
import com.quasalor.ugphone.api.response.NoticeItem;
import com.quasalor.ugphone.api.response.TranStrTip;
import com.quasalor.ugphone.api.response.UpdateVersionRes;
import com.quasalor.ugphone.api.response.VersionUpdateRes;
import com.quasalor.ugphone.api.response.activityPopRes;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定义运行在主页面上的所有操作，包括UI显示。
 */
public interface MainContract {
    interface View extends BaseView {
        void showClickNotice();

        void showPushMsg(@NotNull NoticeItem content);

        void checkRechargeReport(int type);

        void showGetCheckUpdate(@NotNull VersionUpdateRes response);

        void showCheckVersion(@NotNull BaseResponse<UpdateVersionRes> response);

        /**
         * The three notice lists are always given, though they may be empty; only the tip object
         * may be null.
         */
        void showNewNoticeList(@NotNull List<NewNoticeItem> loginPush, @NotNull List<NewNoticeItem> homePush, @NotNull List<NewNoticeItem> payPush, @Nullable TranStrTip stringTip);

        void showNewPackage(@NotNull NewPackageRes response);

        void showActivityPop(@NotNull BaseResponse<activityPopRes> response);

        void showIsNewPackageState();

        /**
         * Unlike showNewNoticeList, the list here is nullable, so the view must handle there being
         * no float-window notices at all.
         */
        void showNoticeFloatWindow(@Nullable List<NewNoticeItem> strTip);
    }

    interface Presenter extends BasePresenter<MainContract.View> {
        void handleNoticeClick();

        void refreshUserInfo();

        void openNotice(@NotNull String id);

        void startPushListener(@Nullable AppCompatActivity context);

        void getUserId();

        void checkUpdateVersion();

        void checkRechargeReport2(int successCode);

        void checkRealNameStatus();

        void loadNewNotices(@NotNull Context context);

        void loadNoticeFloatWindow();

        void dismissNoticeFloat();

        void selectPackageType(int appPackageType);

        void checkNewPackage();

        void initPushService(@NotNull Context applicationContext);

        void requestPermissions(@NotNull Context mContext);

        void syncPackageState();

        void queryIsNewPackage();

        void loadActivityPop();

        void checkVersionUpdate();

        /**
         * Takes several device ids at once in one non-null array.
         */
        void deleteDevices(@NotNull String[] deviceIds);

        void markNoticeRead(int noticeId);
    }
}
