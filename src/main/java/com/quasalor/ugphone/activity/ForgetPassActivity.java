/*
 * Shows one of three password screens in a single container, picked by an integer "type" extra.
 * launch puts that type and any extra bundle into the intent. loadData reads the type back and
 * hands all extras to changeParentFragment, which swaps the matching fragment into the container.
 * The edge setup draws content behind the system bars and pads only the bottom of the root view.
 */
package com.quasalor.ugphone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.ActivityForgetPassBinding;
import com.quasalor.ugphone.ui.forget.fragment.ForgetPassFragment;
import com.quasalor.ugphone.ui.forget.fragment.UpdatePassFragment;
import com.quasalor.ugphone.ui.setpass.fragment.ResetPassFragment;

/**
 * <pre>
 * 说明      : 忘记密码
 * </pre>
 */
public class ForgetPassActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View {
    /**
     * Valid values of the "type" extra read in loadData.
     */
    public final static int FORGET_PASS_FRAGMENT = 0, RESET_PASS_FRAGMENT = 1, UPDATE_PASS = 2;

    private ActivityForgetPassBinding binding;


    /**
     * The bundle is merged after "type", so a bundle key named "type" would replace the chosen
     * screen.
     */
    public static void launch(Context context, int type, Bundle bundle) {
        Intent intent = new Intent(context, ForgetPassActivity.class);
        intent.putExtra("type", type);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityForgetPassBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {

    }



    @Override
    public void loadData() {
        // The default of -1 matches no case, so a missing extra leaves the container empty.
        int type = this.getIntent().getIntExtra("type", -1);
        // The fragment receives every extra, including "type" itself.
        changeParentFragment(getIntent().getExtras(), type);
    }

    public void changeParentFragment(Bundle bundle, int type) {
        switch (type) {
            case FORGET_PASS_FRAGMENT:
                this.changeFragment(R.id.fl_forget_pass, ForgetPassFragment.class,
                        bundle, true, false);
                break;
            case RESET_PASS_FRAGMENT:
                this.changeFragment(R.id.fl_forget_pass, ResetPassFragment.class,
                        bundle, true, false);
                break;
            case UPDATE_PASS:
                this.changeFragment(R.id.fl_forget_pass, UpdatePassFragment.class,
                        bundle, true, false);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen logs another view.
        App.instance.logScreenView("Account_ForgetPassword", this.getClass().getSimpleName());
    }



    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        // setNavigationBarContrastEnforced only exists from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        // Takes the first child of the content frame as the layout root to pad.
        View rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                //设置padding
                v.setPadding(0, 0, 0, systemBars.bottom);
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

}
