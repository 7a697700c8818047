/*
 * Wraps the item_game_demo layout, a ConstraintLayout row with an icon, a guideline, a start
 * button and three text views, as typed fields. inflate builds the root view and passes it to
 * bind. bind checks the six child IDs in declaration order and breaks out at the first one
 * missing, turning its ID into the exception message. The root itself is exposed twice, once
 * through getRoot and once as item.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemGameDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnStartGame;

  /**
   * The same object as rootView, because the layout's root carries this ID.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatImageView ivIconGameDemoList;

  /**
   * Guideline is a ConstraintLayout helper that positions other views. It is bound like any other
   * view and must still be present for bind to succeed.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final AppCompatTextView tvDownTime;

  @NonNull
  public final AppCompatTextView tvGameName;

  @NonNull
  public final AppCompatTextView tvWait;

  private ItemGameDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnStartGame, @NonNull ConstraintLayout item,
      @NonNull AppCompatImageView ivIconGameDemoList, @NonNull Guideline line,
      @NonNull AppCompatTextView tvDownTime, @NonNull AppCompatTextView tvGameName,
      @NonNull AppCompatTextView tvWait) {
    this.rootView = rootView;
    this.btnStartGame = btnStartGame;
    this.item = item;
    this.ivIconGameDemoList = ivIconGameDemoList;
    this.line = line;
    this.tvDownTime = tvDownTime;
    this.tvGameName = tvGameName;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's layout params even though attachToRoot
    // is false. Attaching happens only through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_game_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDemoBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      // id is set before each lookup, so whichever lookup returns null, the break leaves id
      // pointing at that view.
      id = R.id.btn_start_game;
      AppCompatTextView btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      // The root view holds the item ID. findChildViewById does not match the root itself, so this
      // value comes from a cast with no presence check.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.iv_icon_game_demo_list;
      AppCompatImageView ivIconGameDemoList = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGameDemoList == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById returns the found view cast to the declared type, so a view with this ID
      // but another class fails here with ClassCastException rather than reaching the null check.
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_down_time;
      AppCompatTextView tvDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      AppCompatTextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      AppCompatTextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new ItemGameDemoBinding((ConstraintLayout) rootView, btnStartGame, item,
          ivIconGameDemoList, line, tvDownTime, tvGameName, tvWait);
    }
    // For example, if the first five views are present and tv_wait is absent, id holds
    // R.id.tv_wait, and the message becomes "Missing required view with ID: " followed by that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
