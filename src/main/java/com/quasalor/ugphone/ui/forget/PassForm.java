package com.quasalor.ugphone.ui.forget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.utils.AdvancedCountdownTimerUtils;
import com.quasalor.ugphone.utils.LoginUtils;

/**
 * What the forget, reset and change password forms share: the check of a new password typed
 * twice, and the 60-second wait of a send-code button.
 */
public final class PassForm {

    /**
     * Only static helpers; never instantiated.
     */
    private PassForm() {
    }

    /**
     * Why a new password cannot be used, as the string the forms show: both fields must be filled
     * (please_inpter_pass), LoginUtils.isValidPassword must accept it (pass_hint) and the two must
     * be the same (two_pass_hint). 0 when it can be used.
     */
    public static int newPasswordError(String pass, String surePass) {
        // The checks run in this order. "abc" with an empty second field gives please_inpter_pass
        // before validity is looked at.
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(surePass)) {
            return R.string.please_inpter_pass;
        }
        // Only the first field is validated; the second only has to equal it.
        if (!LoginUtils.isValidPassword(pass)) {
            return R.string.pass_hint;
        }
        if (!TextUtils.equals(pass, surePass)) {
            return R.string.two_pass_hint;
        }
        // 0 is never a valid resource id, so it can stand for "no error".
        return 0;
    }

    /**
     * newPasswordError, with the reason also put beside the field it concerns: a password that
     * cannot be used in passHint, two that differ in sureHint.
     */
    public static int newPasswordError(String pass, String surePass, TextView passHint, TextView sureHint) {
        int error = newPasswordError(pass, surePass);
        // please_inpter_pass goes beside neither field; it is only returned.
        if (error == R.string.pass_hint) {
            passHint.setText(error);
        } else if (error == R.string.two_pass_hint) {
            sureHint.setText(error);
        }
        return error;
    }

    /**
     * Disables the send-code button for 60 seconds with the seconds left on it, then enables it
     * again with idleText. The wait stops when the button leaves its window (its page goes).
     */
    public static void startCodeCountdown(TextView button, String idleText) {
        button.setEnabled(false);
        // 60秒倒计时
        AdvancedCountdownTimerUtils timer = new AdvancedCountdownTimerUtils(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(idleText);
            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                // Integer division truncates: 59500 ms left shows 59.
                button.setText(button.getContext().getString(R.string.count_down_seconds, millisUntilFinished / 1000));
            }
        };
        timer.start();
        // The listener removes itself after cancelling. A detach stops the wait for good, and
        // re-attaching does not restart it.
        button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }
}
