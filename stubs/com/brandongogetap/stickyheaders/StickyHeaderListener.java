// Stands in for brandongogetap's StickyHeaders listener (served by no registry here): told when a
// header starts and stops sticking to the top of the list.
package com.brandongogetap.stickyheaders;

import android.view.View;

public interface StickyHeaderListener {
    void headerAttached(View headerView, int adapterPosition);

    void headerDetached(View headerView, int adapterPosition);
}
