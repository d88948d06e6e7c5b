// Stands in for the Wear support library's DismissOverlayView (android.support.wearable, served by no
// registry here): hidden until shown, then a tap on it closes its activity.
package android.support.wearable.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DismissOverlayView extends FrameLayout {
    public DismissOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
