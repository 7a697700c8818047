/*
 * Binds the nine required child views of the dialog_send_text layout, under a FrameLayout root, to
 * public fields: TextViews, an EditText, a RecyclerView, a ShapeView and a plain View. inflate
 * builds the view tree and hands it to bind. bind checks the ids one at a time in a fixed order
 * and stops at the first that is absent, so the exception names the earliest missing id in that
 * order even when several are missing. A successful bind fills every field, so no field of a
 * returned binding is null.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeView;

public final class DialogSendTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etText;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final ShapeView svBg;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvPasteNum;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this private constructor, after every lookup has found its view, which is why
   * each parameter can be marked non-null.
   */
  private DialogSendTextBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnSend, @NonNull EditText etText, @NonNull RecyclerView rvHistory,
      @NonNull ShapeView svBg, @NonNull TextView tvClearHistory,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvPasteNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etText = etText;
    this.rvHistory = rvHistory;
    this.svBg = svBg;
    this.tvClearHistory = tvClearHistory;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvPasteNum = tvPasteNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate against parent so root gets layout params suited to it, but attach only through the
    // addView below. With attachToParent true and parent null, that call throws before bind runs.
    View root = inflater.inflate(R.layout.dialog_send_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendTextBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // svBg is typed as ShapeView, so the view with id sv_bg must be that class or a subclass; a
      // view of another class fails here with ClassCastException.
      id = R.id.sv_bg;
      ShapeView svBg = ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_paste_num;
      TextView tvPasteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root element to be a FrameLayout; the
      // constructor then stores the root and all nine children in one step.
      return new DialogSendTextBinding((FrameLayout) rootView, btnBack, btnSend, etText, rvHistory,
          svBg, tvClearHistory, tvHistoryTitle, tvPasteNum, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
