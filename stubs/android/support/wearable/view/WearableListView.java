// Stands in for the Wear support library's WearableListView (android.support.wearable, served by no
// registry here): a vertical list that tells each row whether it sits at the centre of the list.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WearableListView extends RecyclerView {
    private View centerChild;

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateCenterChild();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCenterChild();
    }

    // The row whose middle is nearest the list's middle is the centre row; every other row is not.
    private void updateCenterChild() {
        int middle = getHeight() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OnCenterProximityListener) {
                if (child == nearest && child != centerChild) {
                    ((OnCenterProximityListener) child).onCenterPosition(true);
                } else if (child != nearest && child == centerChild) {
                    ((OnCenterProximityListener) child).onNonCenterPosition(true);
                }
            }
        }
        centerChild = nearest;
    }

    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
    }
}
