// Stands in for the Wear support library's GridViewPager (android.support.wearable, served by no
// registry here): pages side by side, swiped one at a time.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class GridViewPager extends ViewPager {
    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Pages sit side by side, so only the column margin separates them.
    public void setPageMargins(int rowMargin, int columnMargin) {
        setPageMargin(columnMargin);
    }
}
