/*
 * Applies window insets to the playlist pager, choosing its column margin by screen shape and then
 * passing the insets on to the pager itself.
 */
package com.brivalor.wear.ui.activity;

import android.view.View;
import android.view.WindowInsets;

import com.tortenia.brivalor.android.R;

class PlaylistInsetsListener implements View.OnApplyWindowInsetsListener {
    final MyLibraryPlaylistDetailActivity activity;

    PlaylistInsetsListener(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        final boolean round = insets.isRound();
        int rowMargin = activity.getResources().getDimensionPixelOffset(R.dimen.page_row_margin);
        int colMargin = activity.getResources().getDimensionPixelOffset(
                round ? R.dimen.page_column_margin_round : R.dimen.page_column_margin);
        activity.pager.setPageMargins(rowMargin, colMargin);
        activity.pager.onApplyWindowInsets(insets);
        // The insets are returned unchanged.
        return insets;
    }
}
