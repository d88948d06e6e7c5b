package com.brivalor.ui.customUI.recyclerviewfastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.brivalor.android.databinding.FastScrollerBinding;

/**
 * A bar with a handle beside a RecyclerView: the handle follows the list's scroll progress, and
 * dragging along the bar scrolls the list. The section indicator hears the progress and the
 * adapter position at the top of the list whenever it changes.
 */
public class KKRecyclerViewFastScroller extends FrameLayout {

    private final View handle;
    private RecyclerView recyclerView;
    private ScrollProgressListener sectionIndicator;
    private int lastIndex = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
            updateHandle(range <= 0 ? 0f : (float) view.computeVerticalScrollOffset() / range);
        }
    };

    public KKRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public KKRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = FastScrollerBinding.inflate(LayoutInflater.from(context), this, true).scrollHandle;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSectionIndicator(ScrollProgressListener sectionIndicator) {
        this.sectionIndicator = sectionIndicator;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    private void updateHandle(float progress) {
        handle.setY(progress * (getHeight() - handle.getHeight()));
        if (sectionIndicator != null) {
            sectionIndicator.setProgress(progress);
            View top = recyclerView.getChildAt(0);
            int index = top == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(top);
            if (index != lastIndex) {
                lastIndex = index;
                sectionIndicator.onIndexChanged(index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (recyclerView != null && recyclerView.getAdapter() != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            float progress = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            recyclerView.scrollToPosition((int) (progress * (recyclerView.getAdapter().getItemCount() - 1)));
            updateHandle(progress);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
