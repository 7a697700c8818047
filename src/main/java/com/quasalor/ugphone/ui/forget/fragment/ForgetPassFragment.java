/*
 * The first step of password recovery: the user picks an area code, types a phone number and asks
 * for an SMS code, then submits that code for checking. init wires the clicks and hands the
 * presenter its view model and the view's lifecycle owner, and loadData asks for the area list.
 * The presenter answers through showAreaList, which sets the default area and builds the picker,
 * and through showSendCode, which starts the button's wait. Sending a code needs both a phone
 * number and an area code, and it waits for the puzzle to be solved. checkCode gets the phone
 * number, area code and code.
 */
package com.quasalor.ugphone.ui.forget.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.login.BlockPuzzleDialog;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.SpinnerItem;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.databinding.ActivityBindPhoneBinding;
import com.quasalor.ugphone.ui.forget.PassForm;
import com.quasalor.ugphone.ui.forget.contract.ForgetPassContract;
import com.quasalor.ugphone.ui.forget.presenter.ForgetPassPresenter;
import com.quasalor.ugphone.ui.widget.dialog.AreaDialog;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.SoftInputUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 忘记密码第一步：选区号、输入手机号，拼图验证后发送短信验证码，校验通过后由 presenter 切到设置新密码
 * (ResetPassFragment, setPassType 2)。
 * The form is the phone + SMS-code form of the bind-phone layout; its skip button is not used here.
 */
public class ForgetPassFragment extends BaseFragment<ForgetPassPresenter> implements ForgetPassContract.View, View.OnClickListener {
    private ActivityBindPhoneBinding binding;
    /**
     * Stays null until showAreaList runs, so taps on the area field do nothing before the list
     * arrives.
     */
    private AreaDialog areaDialog;
    /**
     * Null until the first area is set; while it is null, send-code taps stop with the no_data
     * message.
     */
    private String areaCode;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityBindPhoneBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.btnSkip.setVisibility(View.GONE);
        binding.btnSendCode.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        binding.tvArea.setOnClickListener(this);
        binding.llBindPhone.setOnClickListener(this);
        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        if (mPresenter != null) {
            // The view's lifecycle owner ties the presenter's observers to this view, so answers
            // stop once the view is destroyed.
            mPresenter.init(loginViewModel, getViewLifecycleOwner(), getContext());
        }
        // A phone number passed in the fragment's params fills the field in advance.
        if (getParams() != null && getParams().getString("phone") != null) {
            binding.etPhone.setText(getParams().getString("phone"));
        }
    }

    @Override
    public void loadData() {
        if (mPresenter != null) {
            mPresenter.loadAreaList();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Read and trimmed once per click. The puzzle callback keeps this value, so edits made
        // while the puzzle is open do not change the number sent.
        String phone = binding.etPhone.getText().toString().trim();
        if (id == R.id.ll_bind_phone) {
            SoftInputUtil.hideSoftInput(getContext(), binding.etPhone);
        } else if (id == R.id.tv_area) {
            // The dialog opens only when it exists, is not already added, the tap is not a fast
            // repeat and no fragment with that tag is present.
            if (areaDialog != null && !areaDialog.isAdded() && !FastClickUtil.isFastClick()
                    && getChildFragmentManager().findFragmentByTag("AreaDialog") == null) {
                areaDialog.show(getChildFragmentManager(), "AreaDialog");
            }
        } else if (id == R.id.btn_send_code) {
            if (TextUtils.isEmpty(phone)) {
                showMsg(getString(R.string.please_inpter_phone));
                return;
            }
            if (TextUtils.isEmpty(areaCode)) {
                showMsg(getString(R.string.no_data));
                return;
            }
            // The code is sent only after the block puzzle is solved; its key goes with the request.
            BlockPuzzleDialog puzzleDialog = new BlockPuzzleDialog((AppCompatActivity) requireActivity());
            puzzleDialog.setResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResult(@NonNull String result, @NonNull String secretKey) {
                    if (mPresenter != null) {
                        mPresenter.sendCode(phone, areaCode, secretKey);
                    }
                }

                @Override
                public void close() {
                }
            });
            // The puzzle is not shown on an activity that is finishing.
            if (!requireActivity().isFinishing()) {
                puzzleDialog.show();
            }
        } else if (id == R.id.btn_sure) {
            String code = binding.etCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showMsg(getString(R.string.please_inpter_phone));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showMsg(getString(R.string.please_inpter_code));
                return;
            }
            if (mPresenter != null) {
                mPresenter.checkCode(requireActivity(), phone, areaCode, code);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAreaList(BaseResponse response) {
        // The data is read as a SpinnerRes list. Its first entry becomes the default area, which
        // relies on the list having at least one entry.
        ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>) ((SpinnerRes) response.getData()).list;
        setArea(list.get(0));
        areaDialog = AreaDialog.getInstance(list);
        areaDialog.setCallBack(item -> {
            setArea(item);
            // Picking an entry sets the area and closes the picker, even after state has been
            // saved.
            areaDialog.dismissAllowingStateLoss();
        });
    }

    @SuppressLint("SetTextI18n")
    private void setArea(SpinnerItem item) {
        areaCode = item.area_code;
        // Shows the country name and the code joined by "+", e.g. "Chile" and "56" show
        // "Chile+56".
        binding.tvArea.setText(item.country_name + "+" + item.area_code);
    }

    @Override
    public void showSendCode() {
        // The wait ends early if the button leaves its window.
        PassForm.startCodeCountdown(binding.btnSendCode, getString(R.string.send_code));
    }

    @Override
    public void showMsg(String msg) {
        // Answers can arrive after the fragment is removed, so the toast is shown only while it is
        // added.
        if (isAdded()) {
            ToastUtils.showMessageText(msg);
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }
}
