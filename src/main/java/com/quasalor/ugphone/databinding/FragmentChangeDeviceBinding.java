/*
 * Gives typed access to the views of the fragment_change_device layout so callers need no
 * findViewById calls of their own. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each of the thirteen required children by id, wraps the two
 * included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. An instance therefore only exists once every field has been found, and getRoot
 * returns the FrameLayout at the top of the tree.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class FragmentChangeDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView btnChangeDevice;

  /**
   * Holds a nested binding rather than a raw view, so the included sub-layout's children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutSelectDeviceBinding device;

  @NonNull
  public final LayoutUpdateDeviceResultBinding includeChangeResult;

  @NonNull
  public final LinearLayout llSelectDevice;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final RecyclerView rvSystemList;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final TextView tvAttentionMsg;

  @NonNull
  public final TextView tvTitleAttention;

  @NonNull
  public final TextView tvTitleResult;

  @NonNull
  public final TextView tvTitleRoom;

  @NonNull
  public final TextView tvTitleSystem;

  @NonNull
  public final TextView tvTitleVip;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null, which is what backs the NonNull annotations.
   */
  private FragmentChangeDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView btnChangeDevice, @NonNull LayoutSelectDeviceBinding device,
      @NonNull LayoutUpdateDeviceResultBinding includeChangeResult,
      @NonNull LinearLayout llSelectDevice, @NonNull RecyclerView rvRoomList,
      @NonNull RecyclerView rvSystemList, @NonNull RecyclerView rvVipList,
      @NonNull TextView tvAttentionMsg, @NonNull TextView tvTitleAttention,
      @NonNull TextView tvTitleResult, @NonNull TextView tvTitleRoom, @NonNull TextView tvTitleSystem,
      @NonNull TextView tvTitleVip) {
    this.rootView = rootView;
    this.btnChangeDevice = btnChangeDevice;
    this.device = device;
    this.includeChangeResult = includeChangeResult;
    this.llSelectDevice = llSelectDevice;
    this.rvRoomList = rvRoomList;
    this.rvSystemList = rvSystemList;
    this.rvVipList = rvVipList;
    this.tvAttentionMsg = tvAttentionMsg;
    this.tvTitleAttention = tvTitleAttention;
    this.tvTitleResult = tvTitleResult;
    this.tvTitleRoom = tvTitleRoom;
    this.tvTitleSystem = tvTitleSystem;
    this.tvTitleVip = tvTitleVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and attachToParent false
    // means nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching lets the parent supply layout params for the root
    // while the returned view stays the layout's own root, not the parent; the addView below does
    // the attaching. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_change_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each step assigns id before searching, so when a break leaves this block, id still holds the
    // id that was not found, and the report after the block depends on that.
    missingId: {
      id = R.id.btn_change_device;
      // The result type comes from the variable it is assigned to, so a view with this id but
      // another class throws ClassCastException here instead of reaching the missing-view report.
      ShapeTextView btnChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDevice == null) {
        break missingId;
      }

      id = R.id.device;
      View device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }
      // The included layout's binding is built from the found view, and this nested bind can
      // itself throw if one of that layout's own children is absent.
      LayoutSelectDeviceBinding deviceBinding = LayoutSelectDeviceBinding.bind(device);

      id = R.id.include_change_result;
      View includeChangeResult = ViewBindings.findChildViewById(rootView, id);
      if (includeChangeResult == null) {
        break missingId;
      }
      LayoutUpdateDeviceResultBinding includeChangeResultBinding = LayoutUpdateDeviceResultBinding.bind(includeChangeResult);

      id = R.id.ll_select_device;
      LinearLayout llSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDevice == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.rv_system_list;
      RecyclerView rvSystemList = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemList == null) {
        break missingId;
      }

      id = R.id.rv_vip_list;
      RecyclerView rvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipList == null) {
        break missingId;
      }

      id = R.id.tv_attention_msg;
      TextView tvAttentionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionMsg == null) {
        break missingId;
      }

      id = R.id.tv_title_attention;
      TextView tvTitleAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAttention == null) {
        break missingId;
      }

      id = R.id.tv_title_result;
      TextView tvTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResult == null) {
        break missingId;
      }

      id = R.id.tv_title_room;
      TextView tvTitleRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRoom == null) {
        break missingId;
      }

      id = R.id.tv_title_system;
      TextView tvTitleSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSystem == null) {
        break missingId;
      }

      id = R.id.tv_title_vip;
      TextView tvTitleVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVip == null) {
        break missingId;
      }

      // The cast means bind accepts any View, but only a FrameLayout root yields a binding; any
      // other root throws ClassCastException, and only after all thirteen lookups have succeeded.
      return new FragmentChangeDeviceBinding((FrameLayout) rootView, btnChangeDevice, deviceBinding,
          includeChangeResultBinding, llSelectDevice, rvRoomList, rvSystemList, rvVipList,
          tvAttentionMsg, tvTitleAttention, tvTitleResult, tvTitleRoom, tvTitleSystem, tvTitleVip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the absent view; for example, if rv_vip_list and tv_title_vip were both absent,
    // rv_vip_list is reported because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
