/*
 * Stacks showCoverNumber + 1 album-cover ImageViews centred in a RelativeLayout. Each later view
 * is larger, lower and more opaque than the one before, and the first is hidden as a spare slot.
 * Loading covers and refreshing them both go through one OrderedTaskRunner as queued tasks, so
 * they run one after another rather than overlapping. rotateCovers drops the last child, pushes a
 * fresh hidden default-size view in at index 0, and resizes the rest to their new positions. The
 * listener is asked for more data once the current index nears the end of the list.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivalor.service.config.ApiLevel;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.CoverItem;
import com.brivalor.library.utils.OrderedTaskRunner;
import com.brivalor.ui.BRIVALORApp;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class VerticalCoverPager extends RelativeLayout {

	/**
	 * Starts empty unless the four-argument constructor replaces it; loadMoreIfNeeded and
	 * rotateCovers read its size.
	 */
	ArrayList<CoverItem> covers = new ArrayList<CoverItem>();
	/**
	 * Filled in slot order by setupCovers, so entry i holds the size and params given to child i
	 * at creation.
	 */
	private ArrayList<Integer> coverSizes;
	private ArrayList<LayoutParams> coverParams;
	
	private final int initialIndex = 0;
	
	int sizeDiff;
	int defaultSize;
	int marginTop;
	
	int imageSize;
	
	/**
	 * -1 means nothing is selected yet; setCurrentItem never stores -1, so only the field's start
	 * value holds it.
	 */
	int currentIndex = -1;

	/**
	 * Shared by loadCovers and updateCovers, so their tasks are queued in call order on a single
	 * runner.
	 */
	OrderedTaskRunner taskQueue = new OrderedTaskRunner();
	PageChangeListener2 pageChangeListener;
	
	/**
	 * One view more than this number is built: with 3, setupCovers makes four views and the first
	 * stays hidden.
	 */
	int showCoverNumber = 3;
	Context context;
	
	public VerticalCoverPager(Context context)
	{
		super(context);
		this.context = context;
		setupCovers();
	}
	
    public VerticalCoverPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupCovers();

    }

    public VerticalCoverPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupCovers();
    }
	
	public VerticalCoverPager(Context context, ArrayList<CoverItem> covers)
	{
		super(context);
		this.context = context;
		this.covers = covers;
		setupCovers();
	}
	
	public void setShowCoverNumber(int showCoverNumber)
	{
		this.showCoverNumber = showCoverNumber;
		// The constructor has built a set of views already; it gives way to the new set.
		removeAllViews();
		setupCovers();
	}

	private void setupCovers()
	{
		// The pixel size passed to GlideImageLoader: 1000 on devices at or above
		// ApiLevel.highLevel, otherwise 300.
		imageSize = (BRIVALORApp.apiLevel >= ApiLevel.highLevel ? 1000 : 300);
		coverParams = new ArrayList<RelativeLayout.LayoutParams>();
		coverSizes = new ArrayList<Integer>();
		defaultSize = context.getResources().getDimensionPixelSize(R.dimen.nowplaying_vertical_cover_default_size);
		marginTop = context.getResources().getDimensionPixelSize(R.dimen.nowplaying_vertical_cover_margin_top);
		sizeDiff = context.getResources().getDimensionPixelSize(R.dimen.nowplaying_vertical_cover_size_diff);
		int size = defaultSize;
		int margin = 0;
		// Rises by 0.2 per view, so with four views the alphas are 0.4, 0.6, 0.8 and 1.0.
		float alpha = 0.4f;
		
		// With showCoverNumber 3, view i gets size defaultSize + i·sizeDiff and top margin
		// i·marginTop, for i from 0 to 3.
		for (int i = 0; i < showCoverNumber + 1 ; i++)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			params.topMargin = margin;
			coverParams.add(params);
			coverSizes.add(size);
			
			ImageView coverView = new ImageView(context);
			coverView.setId(i);
			coverView.setBackgroundResource(R.drawable.bg_shadow);
			coverView.setImageResource(R.drawable.ic_default_album_big);
			coverView.setScaleType(ImageView.ScaleType.FIT_XY);
			coverView.setAlpha(alpha);
			// Slot 0 is the spare, hidden slot; rotateCovers puts a new hidden view in the same
			// place.
			if (i == 0)
				coverView.setVisibility(View.INVISIBLE);
			alpha += 0.2;
			addView(coverView, params);
			margin += marginTop;
			size += sizeDiff;
		}
	}

	public void setOnPageChangeListener(PageChangeListener2 l)
	{
		pageChangeListener = l;
	}
	
	/**
	 * Runs after any task already queued on the shared runner.
	 */
	public void loadCovers(ArrayList<CoverItem> covers, int index)
	{
		LoadCoversTask task = new LoadCoversTask(this, covers, index);
		taskQueue.enqueue(task, 0);
		taskQueue.start();
	}
	
	public void setCurrentItem(int index)
	{
		// Skips -1 and the index already shown, so repeated calls with the same value queue no
		// extra update.
		if (index != -1 && index != currentIndex)
		{
			currentIndex = index;
			updateCovers(false);
		}
	}
	
	public int getCurrentIndex()
	{
		return currentIndex;
	}
	
	public void loadMoreIfNeeded()
	{
		// Asks for more once the index is within showCoverNumber of the end: with 10 covers and 3
		// shown, index 7 or higher triggers it. The listener must be set first.
		if (currentIndex >= (covers.size() - showCoverNumber))
			pageChangeListener.onLoadMore();
		if (!loading)
			updateCovers(true);
	}

	/**
	 * When true, loadMoreIfNeeded skips its refresh; nothing in this class sets it.
	 */
	boolean loading = false;
	
	public void resetIndex()
	{
		// Only moves the index; unlike setCurrentItem it queues no update.
		currentIndex = initialIndex;
	}
	
	private void updateCovers(boolean refresh)
	{
		UpdateCoversTask task = new UpdateCoversTask(this, refresh);
		taskQueue.enqueue(task, 0);
		taskQueue.start();
	}

	private void rotateCovers(int level)
	{
		// The last child was added last, so it is drawn on top and is the largest cover; removing
		// it lets the others move forward.
		removeViewAt(getChildCount() - 1);
		LayoutParams params = new LayoutParams(defaultSize, defaultSize);
		params.addRule(CENTER_HORIZONTAL, TRUE);
		params.topMargin = 0;
		ImageView coverView = new ImageView(context);
		coverView.setId(0);
		coverView.setBackgroundResource(R.drawable.bg_shadow);
		coverView.setImageResource(R.drawable.ic_default_album_big);
		coverView.setScaleType(ImageView.ScaleType.FIT_XY);
		coverView.setVisibility(View.INVISIBLE);
		addView(coverView, 0, params);
		// The new back view shows the cover showCoverNumber places past level: with level 5 and 3
		// shown, covers[8]. If that is past the end, the default image stays.
		int index = level + showCoverNumber;
		if (index < covers.size())
			GlideImageLoader.with(context).load(covers.get(index).album.coverUrl, imageSize).into(coverView);
		// Only width and height are reset, to defaultSize + sizeDiff·i for each child's new index;
		// top margins are left as they were.
		for (int i = 1; i < getChildCount() ; i++)
		{
			View view = getChildAt(i);

			ViewGroup.LayoutParams originalParams = view.getLayoutParams();
			originalParams.width = defaultSize + sizeDiff * i;
			originalParams.height = defaultSize + sizeDiff * i;
			view.setLayoutParams(originalParams);
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
}
