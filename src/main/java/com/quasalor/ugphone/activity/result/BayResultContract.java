/*
 * Declares the link between the result screen and its presenter: the presenter takes the host
 * activity and refreshes binding state; the view hides binding controls.
 */
package com.quasalor.ugphone.activity.result;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.Nullable;

public interface BayResultContract {
    interface Presenter extends BasePresenter<View>{
        void attachActivity(@Nullable AppCompatActivity activity);
        void refreshState();
    }

    interface View extends BaseView {

        void showBindBtnState(boolean b);
        void showBindSuccess();
    }
}
