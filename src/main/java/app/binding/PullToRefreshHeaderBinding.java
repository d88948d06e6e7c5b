/*
 * Gives typed access to listview_header_pull_to_refresh, a LinearLayout root whose descendants
 * include two labels, a RelativeLayout, a ProgressBar and an ImageView. inflate builds the tree,
 * and bind resolves all five by id in a fixed order, throwing on the first one absent. It then
 * wraps them with the root in a binding whose fields never change. Callers reach the views through
 * the public final fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelPullToRefresh;

  /**
   * A separate TextView from labelPullToRefresh. bind requires both, so a layout that drops either
   * one cannot be bound.
   */
  @NonNull
  public final TextView labelPullToRefreshUpdatedAt;

  @NonNull
  public final RelativeLayout layoutPullToRefreshHeader;

  @NonNull
  public final ProgressBar progressPullToRefresh;

  @NonNull
  public final ImageView viewPullToRefresh;

  /**
   * The two TextView parameters share a type, so swapping them in the call from bind would still
   * compile but attach each field to the other label.
   */
  private PullToRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelPullToRefresh, @NonNull TextView labelPullToRefreshUpdatedAt,
      @NonNull RelativeLayout layoutPullToRefreshHeader,
      @NonNull ProgressBar progressPullToRefresh, @NonNull ImageView viewPullToRefresh) {
    this.rootView = rootView;
    this.labelPullToRefresh = labelPullToRefresh;
    this.labelPullToRefreshUpdatedAt = labelPullToRefreshUpdatedAt;
    this.layoutPullToRefreshHeader = layoutPullToRefreshHeader;
    this.progressPullToRefresh = progressPullToRefresh;
    this.viewPullToRefresh = viewPullToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_header_pull_to_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; breaking out reports it as missing.
    int id;
    missingId: {
      id = R.id.label_pull_to_refresh;
      TextView labelPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (labelPullToRefresh == null) {
        break missingId;
      }

      id = R.id.label_pull_to_refresh_updated_at;
      TextView labelPullToRefreshUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (labelPullToRefreshUpdatedAt == null) {
        break missingId;
      }

      id = R.id.layout_pull_to_refresh_header;
      RelativeLayout layoutPullToRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullToRefreshHeader == null) {
        break missingId;
      }

      id = R.id.progress_pull_to_refresh;
      ProgressBar progressPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (progressPullToRefresh == null) {
        break missingId;
      }

      id = R.id.view_pull_to_refresh;
      ImageView viewPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewPullToRefresh == null) {
        break missingId;
      }

      return new PullToRefreshHeaderBinding((LinearLayout) rootView, labelPullToRefresh,
          labelPullToRefreshUpdatedAt, layoutPullToRefreshHeader, progressPullToRefresh,
          viewPullToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
