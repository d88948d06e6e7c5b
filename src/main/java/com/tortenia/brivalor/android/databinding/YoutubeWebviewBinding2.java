/*
 * Binds the YouTube web view screen layout, a RelativeLayout root that holds a ProgressBar and a
 * WebView, to typed fields. inflate builds the tree from the activity layout and passes the root
 * to bind, which requires both children. The progress bar is checked first, so if both are missing
 * the NullPointerException names progressbar. The file only looks up views; it applies no WebView
 * settings and loads no page.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class YoutubeWebviewBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webView;

  private YoutubeWebviewBinding2(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeWebviewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeWebviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This activity layout can also be inflated into a parent; the parent only supplies layout
    // params, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeWebviewBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // The progress bar is looked up before the web view, so a missing progressbar is reported
      // even when web_view is also absent.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // A view of another class under web_view throws ClassCastException at assignment instead of
      // being reported as missing.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found; a root of another
      // class throws ClassCastException here.
      return new YoutubeWebviewBinding2((RelativeLayout) rootView, progressbar, webView);
    }
    // id holds whichever of the two IDs failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
