// Stands in for androidx.percentlayout's PercentRelativeLayout (the library is served by no
// registry here): a RelativeLayout used as a layout root.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
