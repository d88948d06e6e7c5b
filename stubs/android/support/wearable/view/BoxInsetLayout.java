// Stands in for the Wear support library's BoxInsetLayout (android.support.wearable, served by no
// registry here): a frame whose children are inset into the square inside a round screen.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BoxInsetLayout extends FrameLayout {
    public BoxInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getResources().getConfiguration().isScreenRound()) {
            // The largest square inside the circle leaves (1 - 1/sqrt(2)) / 2 of the side on each edge.
            int inset = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.146f);
            setPadding(inset, inset, inset, inset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
