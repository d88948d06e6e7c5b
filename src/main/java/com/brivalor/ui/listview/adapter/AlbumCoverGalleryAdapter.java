/*
 * Supplies ViewPager pages that each show an album cover with a mirrored copy beneath it, sized
 * from the screen. instantiateItem inflates a page and shows a cached cover at once. Otherwise it
 * shows a default image while an asynchronous request fetches the cover. Pending requests are kept
 * per position so destroyItem can cancel one that is still running when its page is removed.
 * Albums with id -1 always get the bundled default artwork.
 */
package com.brivalor.ui.listview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Album;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.image.KKImageRequest;
import com.brivalor.toolkit.listview.adapter.InfiniteViewPagerAdapter;
import com.brivalor.library.utils.UserTask;
import com.brivalor.library.utils.BitmapUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumCoverGalleryAdapter extends InfiniteViewPagerAdapter {

	private KKImageManager imageManager;
	private Activity activity;
	private int widthPixels;
	private boolean forceNormalLayout;
	/**
	 * Holds at most one request per page position, the latest one stored for it.
	 */
	private final HashMap<Integer, KKImageRequest> imageRequestsMap = new HashMap<Integer, KKImageRequest>();

	public AlbumCoverGalleryAdapter(Activity activity, ArrayList<Album> trackList, boolean carouselEffect) {
		super((ArrayList) trackList, carouselEffect);
		this.imageManager = new KKImageManager(activity, Crypto.getBitwiseComplementCipher());
		this.activity = activity;

		// In landscape the cover width is three quarters of the screen height, so a height of 1080
		// gives 810; in portrait it is the full screen width.
		if ( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ){
			widthPixels = activity.getResources().getDisplayMetrics().heightPixels*3/4;
		} else {
			widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
		}

		// These device models always use the normal cover layout.
		forceNormalLayout = Build.MODEL.equals("GT-N7000") || Build.MODEL.equals("GT-I9200") || Build.MODEL.equals("GT-I9205") || Build.MODEL.equals("GT-I9152") || Build.MODEL.equals("C6802");
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view;

		// The layout is chosen for each page from the flag computed once in the constructor.
		if (forceNormalLayout) {
			view = inflater.inflate(R.layout.listview_item_nowplaying_cover_normal, container, false);
		} else {
			view = inflater.inflate(R.layout.listview_item_nowplaying_cover, container, false);
		}

		final ImageView viewCover = (ImageView) view.findViewById(R.id.view_album_cover);
		final ImageView viewCoverMirror = (ImageView) view.findViewById(R.id.view_album_cover_mirror);

		// Only portrait pages are resized here; landscape pages keep the sizes from their layout.
		if( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ){
			boolean isLargeScreen = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE;
			boolean isXLargeScreen = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

			boolean isTabletPortrait = (isLargeScreen || isXLargeScreen);
			// Size the cover to the screen width unless this is a wide tablet in portrait.
			if( forceNormalLayout || !isTabletPortrait || widthPixels < 800 ){
				// For example, a 720-pixel-wide phone gets a 720 by 720 cover and a 720 by 360
				// mirror, while a large or xlarge tablet at 800 pixels or wider keeps the layout
				// sizes.
				viewCover.getLayoutParams().height = widthPixels;
				viewCover.getLayoutParams().width = widthPixels;
				viewCover.setMinimumHeight(widthPixels);

				viewCoverMirror.getLayoutParams().height = widthPixels/2;
				viewCoverMirror.getLayoutParams().width = widthPixels;
			} 
		}

		final Album album = (Album) getItem(position);

		KKImageManager.gc();
		// Id -1 gets the bundled default cover, which is decoded here only to build its mirror.
		if (album.id == -1) {
			viewCover.setImageResource(R.drawable.icon_default_album_big);
			viewCoverMirror.setImageBitmap(
					BitmapUtils.createMirrorBitmap(
							BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_default_album_big)
							)
					);
			KKImageManager.autoRecycleViewSourceBitmap(viewCoverMirror);
		} else {

			// A cache hit is shown synchronously; the lookup uses the same 300-pixel URL and cache
			// path as the network request below.
			Bitmap coverBitmap = imageManager.loadCache(BrivaLorAPIBase.getAlbumCoverUrl(album.id, 300),
					CacheUtils.getAlbumCoverPath(album.id,
							true));
			if (coverBitmap == null) {

				// Until the request delivers, the cover shows the default image and the mirror
				// stays empty.
				viewCover.setImageResource(R.drawable.icon_default_album_big);
				viewCoverMirror.setImageBitmap(null);

				KKImageRequest imageRequest = this.imageManager.loadBitmap(new KKImageListener() {

					
					@Override
					public void onReceiveBitmap(Bitmap b) {
						// Both views are filled from the received bitmap, the mirror from a
						// mirrored copy of it.
						viewCover.setImageBitmap(b);
						viewCoverMirror.setImageBitmap(BitmapUtils.createMirrorBitmap(b));
						KKImageManager.autoRecycleViewSourceBitmap(viewCover);
						KKImageManager.autoRecycleViewSourceBitmap(viewCoverMirror);
					}
				}, BrivaLorAPIBase.getAlbumCoverUrl(album.id, 300),
						CacheUtils.getAlbumCoverPath(album.id, true));
				
				// Stored so destroyItem can cancel this request if it is still running when the
				// page is removed.
				imageRequestsMap.put(position, imageRequest);

			} else {
				viewCover.setImageBitmap(coverBitmap);
				viewCoverMirror.setImageBitmap(BitmapUtils.createMirrorBitmap(coverBitmap));
				KKImageManager.autoRecycleViewSourceBitmap(viewCover);
				KKImageManager.autoRecycleViewSourceBitmap(viewCoverMirror);
			}
		}

		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Cancel the pending image request of this page.
		KKImageRequest ir = imageRequestsMap.remove(position);
		// Only a running request is cancelled; any other request is just dropped from the map.
		if( ir != null && ir.getStatus() == UserTask.Status.RUNNING ){
			ir.cancel();
		}
		((ViewPager) container).removeView((View) object);
		
	}

}
