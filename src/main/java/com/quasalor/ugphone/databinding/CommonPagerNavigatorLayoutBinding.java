/*
 * Gives typed access to common_pager_navigator_layout, a HorizontalScrollView root holding an
 * indicator row and a title row. The inflate overloads create the layout detached, attach it only
 * on request, then call bind. bind finds each child by id inside the labelled block. The first
 * lookup that returns null breaks out, and the id of that lookup is turned into a resource name
 * for the thrown exception.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class CommonPagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout titleContainer;

  private CommonPagerNavigatorLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * This one-argument form passes no parent, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static CommonPagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_pager_navigator_layout, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set inside each lookup call, so after a break it holds the id that was not found.
    missingId: {
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id = R.id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      // scrollView is the root itself, so it needs no lookup and can never be the missing view.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id = R.id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      return new CommonPagerNavigatorLayoutBinding((HorizontalScrollView) rootView, indicatorContainer,
          scrollView, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
