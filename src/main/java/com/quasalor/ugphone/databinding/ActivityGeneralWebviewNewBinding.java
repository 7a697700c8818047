/*
 * Binds the general web-page screen under one LinearLayout root. The screen holds a title bar, a
 * WebView, an error panel with a retry button, and a StatusView. inflate builds the tree, and bind
 * checks five children in a fixed order before it builds the binding. If one is absent, bind
 * throws NullPointerException with the resource name of the first one missing. The root is exposed
 * twice: through getRoot() and through the public field root.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityGeneralWebviewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final LinearLayout llErrorPage;

  /**
   * This is the same object as the private rootView. It is taken from the root itself rather than
   * looked up, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final StatusView statusview;

  @NonNull
  public final ShapeTextView stvRetry;

  @NonNull
  public final WebView webView;

  private ActivityGeneralWebviewNewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull LinearLayout llErrorPage,
      @NonNull LinearLayout root, @NonNull StatusView statusview,
      @NonNull ShapeTextView stvRetry, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.llErrorPage = llErrorPage;
    this.root = root;
    this.statusview = statusview;
    this.stvRetry = stvRetry;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralWebviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralWebviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind casts. A given
    // parent is used only for layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_general_webview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralWebviewNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.ll_error_page;
      LinearLayout llErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (llErrorPage == null) {
        break missingId;
      }

      // No id is assigned and no null check is made, because the root was passed in. If the root
      // is not a LinearLayout, this cast throws ClassCastException before the remaining lookups.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.statusview;
      StatusView statusview = ViewBindings.findChildViewById(rootView, id);
      if (statusview == null) {
        break missingId;
      }

      id = R.id.stv_retry;
      ShapeTextView stvRetry = ViewBindings.findChildViewById(rootView, id);
      if (stvRetry == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityGeneralWebviewNewBinding((LinearLayout) rootView, binding_includeTitle,
          llErrorPage, root, statusview, stvRetry, webView);
    }
    // If stv_retry and web_view were both absent, id still holds stv_retry here, because the break
    // happens at its check, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
