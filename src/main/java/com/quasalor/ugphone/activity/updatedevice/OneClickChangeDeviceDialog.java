/*
 * Shows a bottom-sheet dialog that replaces the device passed in its arguments in one step.
 * onViewCreated fills the labels and the reason list from the cached replace-module texts and
 * creates the request, which already holds the device's service id. Reason taps and the free-text
 * watcher then update that request. The button checks that a reason was picked, asks for
 * confirmation and posts the request through the view model. The result code decides whether a
 * toast or an inventory notice is shown, and the dialog then closes. onViewCreated must run before
 * any click handler, because it creates the adapter, the texts and the request those handlers
 * read.
 */
package com.quasalor.ugphone.activity.updatedevice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.updatedevice.change.ChangeReasonAdapter;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.param.OneKeyReplaceDeviceParam;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.ReplaceRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.FragmentOneClickChangeDeviceBinding;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;

public class OneClickChangeDeviceDialog extends BaseDialog<EmptyContract.Presenter>
    implements EmptyContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
  private String TAG = this.getClass().getSimpleName();
  private FragmentOneClickChangeDeviceBinding binding;
  private ChangeReasonAdapter changeReasonAdapter;
  /**
   * Request sent on confirmation: onViewCreated sets its service id and an empty reason, each
   * reason tap sets the reason id, and the text watcher copies in the free text.
   */
  private OneKeyReplaceDeviceParam replaceDeviceParam;
  private DeviceItem deviceItem;
  /**
   * Replace-module data from AllInfoTextUtil: it supplies every label shown here and the reason
   * list whose indices match the adapter positions.
   */
  private ReplaceRes replaceRes;

  /** 输入的字符上限 */
  private int MAX_INPUT_CHAR = 50;

  private UpdateDeviceViewModel updateDeviceViewModel;
  /**
   * Both dialogs are kept in fields so that their own button listeners can dismiss them.
   */
  private CommTextDialog commTextDialog;
  private CommTextDialog attentionDialog;

  /**
   * Applies the BottomDialog style and stores the device under "deviceItem", the key onViewCreated
   * reads back; if arguments already exist the device is added to them instead of replacing the
   * bundle.
   */
  public static OneClickChangeDeviceDialog getInstance(DeviceItem deviceItem) {
    OneClickChangeDeviceDialog changePlatformDialog = new OneClickChangeDeviceDialog();
    // 设置Dialog 样式
    changePlatformDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    Bundle bundle=changePlatformDialog.getArguments();
    if (bundle==null){
      bundle=new Bundle();
      bundle.putParcelable("deviceItem", deviceItem);
      changePlatformDialog.setArguments(bundle);
    }else {
      changePlatformDialog.getArguments().putParcelable("deviceItem", deviceItem);
    }

    return changePlatformDialog;
  }

  @Nullable @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Without a title and with a transparent window background, only the inflated layout's own
    // background is visible.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    binding = FragmentOneClickChangeDeviceBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // An empty reason list means nothing can be selected, so the tap only shows the no-data toast.
    if (replaceRes.getReplaceReason().isEmpty()) {
      showMsg(getString(R.string.no_data));
      return;
    }
    // The adapter was given replaceRes.getReplaceReason() itself, so the tapped position indexes
    // the same reason in that list.
    changeReasonAdapter.setSelectId(position);
    replaceDeviceParam.setReplaceReason(replaceRes.getReplaceReason().get(position).getId());
    // Clearing the free text on every selection keeps text typed for an earlier "other" reason
    // from being sent with a different reason.
    replaceDeviceParam.setReason("");
    // Only the reason whose id is "other-123" reveals the free-text field and its counter; any
    // other reason hides both.
    if (replaceRes.getReplaceReason().get(position).getId().equals("other-123")) {
      binding.etOtherReason.setVisibility(View.VISIBLE);
      binding.tvTextTotal.setVisibility(View.VISIBLE);
      binding.etOtherReason.addTextChangedListener(
          new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
              // The counter reads "length/50" and is red only at exactly 50: for example, 49
              // characters show "49/50" in gray, 50 show "50/50" in red, and 51 show "51/50" with
              // the cursor moved to index 50.
              int number = s.length();
              binding.tvTextTotal.setText(number + "/" + MAX_INPUT_CHAR);
              if (number > MAX_INPUT_CHAR) {
                binding.etOtherReason.setSelection(MAX_INPUT_CHAR);
              } else if (number == MAX_INPUT_CHAR) {
                binding.tvTextTotal.setTextColor(Color.RED);
              } else {
                binding.tvTextTotal.setTextColor(getContext().getResources().getColor(R.color.c_ABAEB6));
              }
              // The whole current text goes into the request on every change, whatever its length.
              replaceDeviceParam.setReason(binding.etOtherReason.getText().toString());
            }
          });
    } else {
      binding.etOtherReason.setVisibility(View.GONE);
      binding.tvTextTotal.setVisibility(View.GONE);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Sizes the window on every start as a full-width, content-height sheet anchored to the bottom
    // of the screen.
    Window window = getDialog().getWindow();
    DensityUtil.init(getContext());
    // 设置宽
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置显示位置(下方)
    window.setGravity(Gravity.BOTTOM);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without a device there is nothing to replace, so the dialog closes before any view is
    // filled.
    deviceItem=getArguments().getParcelable("deviceItem");
    if (deviceItem == null) {
      dismissAllowingStateLoss();
      return;
    }
    AllInfoRes allInfoRes = AllInfoTextUtil.getAllInfo();
    // With no cached info the toast is shown but the dialog stays open with its views unfilled.
    if (allInfoRes == null) {
      showMsg(getString(R.string.no_data));
      return;
    }
    replaceRes = allInfoRes.getReplace_device_module_trans();
    if (replaceRes==null){
      LogUtil.debug(TAG,"replaceRes==null");
      dismissAllowingStateLoss();
      showMsg(getString(R.string.no_data));
      return;
    }

    binding.tvTitleReplaceReason.setText(
            replaceRes.getStr().getReplaceReason());
    binding.tvTitleAttention.setText(
            replaceRes.getStr().getAttention());
    binding.tvAttentionMsg.setText(replaceRes.getStr().getAttentionContent());
    binding.btnChangeDevice.setText(replaceRes.getStr().getReplace());
    changeReasonAdapter = new ChangeReasonAdapter();
    changeReasonAdapter.setType(1);
    changeReasonAdapter.setOnItemChildClickListener(this);
    binding.rvChangeReason.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    binding.rvChangeReason.setAdapter(changeReasonAdapter);
    changeReasonAdapter.setNewData(replaceRes.getReplaceReason());
    binding.btnChangeDevice.setOnClickListener(this);
    // onClick and the reason taps both read this request, so it has to exist before either can be
    // used.
    replaceDeviceParam = new OneKeyReplaceDeviceParam();
    replaceDeviceParam.setServiceId(deviceItem.getService_id());
    replaceDeviceParam.setReason("");
    // Scoping the view model to this dialog ties the LiveData observed in postOneKeyChangeDevice
    // to the dialog's lifecycle.
    updateDeviceViewModel = new ViewModelProvider(this).get(UpdateDeviceViewModel.class);
  }

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    // The call is ignored while the dialog is already added, while it is being removed, or inside
    // the fast-click window, so quick repeated taps don't show it twice.
    if (!isAdded()) {
      if (isRemoving()) {
        return;
      }
      if (FastClickUtil.isFastClick()) return;
      super.show(manager, tag);
    }
  }

  private void postOneKeyChangeDevice() {
    // A success code shows a toast, and a low-inventory code opens a notice with only a close
    // button and a confirm button. Any other code shows the server's message. The sheet is
    // dismissed after each of these branches.
    updateDeviceViewModel.postOneKeyNewDevice(replaceDeviceParam).observe(this, (response) -> {
      if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
        showMsg(getString(R.string.update_device_success));

      } else if (response.getCode().intValue()==ResponseCode.LOW_OF_INVENTORY.getCode()) {
        attentionDialog=new CommTextDialog.Builder(getActivity())
                .setTitleText(replaceRes.getStr().getNoticeTitle())
                .setContentText(replaceRes.getStr().getInventoryShortageNotice())
                .setYesText(replaceRes.getStr().getConfirm())
                .setOnlyShowSure(true)
                .setShowClose(true)
                .setYesListener((dialog, which) -> {
                  attentionDialog.dismissSelf();
                }).build();
        attentionDialog.showIfActive(getActivity());
      } else{
        showMsg(response.getMsg());
      }
      dismissAllowingStateLoss();
    });
  }

  @Override
  public void showMsg(String msg) {
    // Toasts appear only while the fragment is attached, so a message that arrives after dismissal
    // is dropped.
    if (isAdded()) {
      ToastUtils.showMessageText(msg);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_change_device) {
      // A null or empty reason id means no reason row was tapped, so the reason notice is shown
      // and nothing is posted.
      if (replaceDeviceParam.getReplaceReason() == null
          || replaceDeviceParam.getReplaceReason().isEmpty()) {
        showMsg(replaceRes.getStr().getReplaceReasonNotice());
        return;
      }

      // Yes posts the request and closes the confirmation, and No only closes it; the request is
      // sent only after the user confirms.
      commTextDialog = new CommTextDialog.Builder(getContext())
                      .setTitleText(replaceRes.getStr().getAttentionTitle())
                      .setContentText(replaceRes.getStr().getAttentionAlterContent1())
                      .setYesText(replaceRes.getStr().getConfirm())
                      .setNoText(replaceRes.getStr().getCancel())
                      .setYesListener(
                              (dialog, which) -> {
                                if (replaceDeviceParam != null) {
                                  postOneKeyChangeDevice();
                                }
                                commTextDialog.dismissSelf();
                              })
                      .setNoListener(
                              (dialog, which) -> {
                                this.commTextDialog.dismissSelf();
                              })
                      .build();
      commTextDialog.showIfActive(getActivity());
    }
  }
}
