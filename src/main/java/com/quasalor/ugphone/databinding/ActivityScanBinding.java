/*
 * Binds the views of the activity_scan layout, whose root must be a ConstraintLayout. inflate
 * builds the tree from that layout and passes it to bind. bind finds five required children by id
 * in a fixed order, among them a CameraX PreviewView and a ViewfinderView, and gives them to the
 * private constructor. The first absent child ends the lookups and is reported by resource name in
 * a NullPointerException. No nested include binding is built for this layout.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.viewfinderview.ViewfinderView;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton titleLeftImg;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView previewView, @NonNull StatusView statusView, @NonNull TextView title,
      @NonNull ImageButton titleLeftImg, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.statusView = statusView;
    this.title = title;
    this.titleLeftImg = titleLeftImg;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false to the inflater keeps the returned view as the layout root for bind;
    // the parent only lends layout params, and addView does the attaching afterwards.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_left_img;
      ImageButton titleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImg == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded, but a root of any type other than
      // ConstraintLayout still fails at this cast.
      return new ActivityScanBinding((ConstraintLayout) rootView, previewView, statusView, title,
          titleLeftImg, viewfinderView);
    }
    // With previewView missing, nothing else is checked, and the message ends in the resource name
    // of previewView, in the form package:id/previewView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
