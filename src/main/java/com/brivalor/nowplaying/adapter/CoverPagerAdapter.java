/*
 * Serves now-playing album covers to a ViewPager and leaves page count and binding to a
 * CoverSource. Pages are tagged with their position and looked up in the container before any new
 * layout is inflated. destroyItem does nothing, so pages stay in the container and are reused.
 * When the primary page changes, the source receives a PageCoverLoader, which can rebind any
 * tagged page by position, along with the new and old positions so it can fade between them.
 * CoverViewHolder is the CoverView the source draws into: it loads album art or a fallback image
 * and fades by alpha.
 */
package com.brivalor.nowplaying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Album;
import com.brivalor.ui.KKApp;
import com.tortenia.brivalor.android.AppResources;

import org.jetbrains.annotations.NotNull;
import app.audio2.AppType;

public class CoverPagerAdapter extends PagerAdapter {

    /**
     * Starts at 0, so showing page 0 first starts no fade.
     */
    private int currentPosition;
    private CoverSource source;
    private boolean djMode;

    public CoverPagerAdapter(CoverSource source) {
        this.source = source;
    }

    public void setDjMode(boolean djMode) {
        this.djMode = djMode;
    }

    @Override
    public int getCount() {
        return source.getSize();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater factory = LayoutInflater.from(container.getContext());
        // The position is autoboxed, so this finds a page in the container whose tag equals that
        // Integer.
        View view = container.findViewWithTag(position);
        if (view == null) {
            view = factory.inflate(AppResources.Layout2.listview_item_nowplaying_cover, container, false);
        }
        CoverViewHolder holder = new CoverViewHolder(view);
        source.bindCover(holder, position);
        // Only a freshly inflated view has no tag, so each page is tagged and added to the
        // container only once.
        if (view.getTag() == null) {
            view.setTag(position);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            // For example, moving from page 2 to page 3 calls fadeBetween(loader, 3, 2).
            source.fadeBetween(new PageCoverLoader(container), position, currentPosition);
        }
        currentPosition = position;
    }

    // Pages are kept in the container and reused by tag.
    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }

    public class CoverViewHolder implements CoverView {
        View view;
        ImageView coverImage;

        public CoverViewHolder(View itemView) {
            this.view = itemView;
            coverImage = itemView.findViewById(AppResources.Id.view_nowplaying_album_cover);
        }

        @Override
        public void setCover(Album cover) {
            // A null album or an album whose id is -1 gets a fixed drawable instead of a loaded
            // image.
            if (cover != null && cover.id != -1) {
                // The requested size is 500 when KKApp.logoutReason equals AppType.PHONE, and 1000
                // otherwise.
                GlideImageLoader.forContext(coverImage.getContext())
                        .loadAlbum(cover, KKApp.logoutReason == AppType.PHONE ? 500 : 1000)
                        .build()
                        .setPlaceholderResource(coverImage.getContext(), ResourceIds.Drawables.bg_default_image_big)
                        .loadInto(coverImage);
            } else {
                if (djMode) {
                    coverImage.setImageResource(ResourceIds.Drawables.ic_audio_dj_default);
                } else {
                    coverImage.setImageResource(ResourceIds.Drawables.bg_default_image_big);
                }
            }
        }

        @Override
        public void setAlpha(float alpha) {
            // At zero or below, the view is only hidden and its alpha is left unchanged. Any
            // positive value makes it visible and applies the alpha.
            if (alpha <= 0) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(alpha);
            }
        }
    }

    private class PageCoverLoader implements PageListener {

        ViewGroup container;

        PageCoverLoader(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onPageRequested(int position) {
            View view = container.findViewWithTag(position);
            // Nothing happens when no page with that tag is in the container.
            if (view != null) {
                source.bindCover(new CoverViewHolder(view), position);
            }
        }
    }

}
