/*
 * Wearable list adapter that shows the tracks of one playlist as rows with a title, an artist and
 * album line and album art, plus an optional trailing loading row. Album art is decrypted from a
 * file on disk when one exists; otherwise the row's image view is registered under the track index
 * and a picture request goes out through the WearDataClient. When that picture arrives,
 * refreshImage applies the file to the registered view if its tag still matches the index. Ambient
 * mode turns text white and hides the spinner, and row clicks reach an AdapterView listener
 * through AlbumItemClickListener.
 */
package com.brivalor.wear.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.wearable.view.WearableListView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.wear.ui.model.PlaylistItem;
import com.brivalor.wear.ui.model.TrackItem;
import com.brivalor.wear.ui.sync.AssetImageUtils;
import com.brivalor.wear.ui.sync.EncryptedBitmapLoader;
import com.brivalor.wear.ui.sync.WearDataClient;
import com.brivalor.wear.ui.view.CenteredListItemLayout;
import com.brivalor.wear.ui.view.CircleMaskImageView;
import com.tortenia.brivalor.android.R;

import java.io.File;

public class AlbumListAdapter extends WearableListView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Image views waiting for album art, keyed by track index; a second registration for the same
     * index replaces the earlier view.
     */
    private SparseArray<ImageView> imageViews = new SparseArray<>();
    private PlaylistItem data;
    /**
     * Null until setImageLoader is called; while null, missing pictures are registered but never
     * requested.
     */
    private WearDataClient imageLoader = null;
    private boolean ambient = false;
    /**
     * When true, one extra row is added after the tracks and drawn as the loading row.
     */
    private boolean loadingEnabled = false;
    private View.OnClickListener clickListener = new AlbumItemClickListener(this);
    /**
     * Package-visible so AlbumItemClickListener can read it; when null, row clicks do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public AlbumListAdapter(Context context, PlaylistItem data) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }


    public boolean isAmbient() {
        return ambient;
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        // Rebinds every row so text colours and spinner visibility follow the new mode.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Track rows use layout_list_item and any other view type gets the loading layout; inflating
     * with a null parent leaves the XML root's layout params unapplied.
     */
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ListViewType.VIEW_TYPE_ITEM) {
            return new WearableListView.ViewHolder(inflater.inflate(R.layout.layout_list_item, null));
        } else {
            return new WearableListView.ViewHolder(inflater.inflate(R.layout.layout_list_item_loading, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loading row, and only while loading is enabled; for
        // example 5 tracks give 6 rows and position 5 is the loading row.
        return (loadingEnabled && position == getItemCount() - 1) ? ListViewType.VIEW_TYPE_LOADING: ListViewType.VIEW_TYPE_ITEM;
    }

    public void onBindViewHolder(WearableListView.ViewHolder holder, int pos) {
        // Both row layouts must contain view_container, since it is looked up for either type.
        CenteredListItemLayout layout = (CenteredListItemLayout) holder.itemView.findViewById(R.id.view_container);
        if (holder.getItemViewType() == ListViewType.VIEW_TYPE_ITEM) {
            CircleMaskImageView imageView = (CircleMaskImageView) holder.itemView.findViewById(R.id.view_image);
            imageView.setShapeType(1);
            imageView.setDrawingMode(0);
            TextView nameLabel = (TextView) holder.itemView.findViewById(R.id.label_name);
            TextView detailLabel = (TextView) holder.itemView.findViewById(R.id.label_name_line2);

            Bitmap decrypted = null;
            // When no track exists at this position, the labels are left as they are and the
            // default album image is shown.
            if (data != null && data.get(pos) != null) {
                TrackItem track = data.get(pos);

                nameLabel.setText(track.title);
                detailLabel.setText(String.format("%s - %s", track.artist, track.albumName));
                nameLabel.setVisibility(View.VISIBLE);
                detailLabel.setVisibility(View.VISIBLE);
                // The image view is tagged with the track index so refreshImage can tell whether a
                // reused view still shows this track.
                imageView.setTag(track.index);
                String filePath = AssetImageUtils.getAlbumFilePath(context, track.index);
                File file = new File(filePath);
                // The file is decrypted synchronously during the bind; a failure is logged and the
                // default image is used.
                if (file.exists()) {
                    try {
                        decrypted = EncryptedBitmapLoader.loadEncryptedBitmap(context, filePath);
                    } catch (Exception e) {
                        KKDebug.error(e.getStackTrace());
                    }
                } else {
                    // No file yet, so the view is remembered and the picture requested;
                    // refreshImage applies it later.
                    registerImage(track.index, imageView);
                }

            }

            // The row tag holds the adapter position, which AlbumItemClickListener reads back on
            // click.
            holder.itemView.setTag(pos);
            holder.itemView.setOnClickListener(clickListener);
            if (decrypted != null) {
                imageView.setImageBitmap(decrypted);
            } else {
                imageView.setImageResource(R.drawable.ic_default_album_big);
            }

            if(!ambient) {
                nameLabel.setTextColor(context.getResources().getColor(R.color.layout_list_item_text));
            } else {
                nameLabel.setTextColor(Color.WHITE);
            }
        } else {
            TextView labelLoading = (TextView) holder.itemView.findViewById(R.id.label_loading);
            ProgressBar progressBar = (ProgressBar) holder.itemView.findViewById(R.id.view_progressBar);

            if(!ambient) {
                labelLoading.setTextColor(context.getResources().getColor(R.color.layout_list_item_text));
                progressBar.setVisibility(View.VISIBLE);
            } else {
                labelLoading.setTextColor(Color.WHITE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        layout.setAmbient(ambient);
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            // The extra row is the loading row; for example 10 tracks give 11 rows with loading
            // enabled and 10 without.
            return loadingEnabled ? data.size() + 1 : data.size();
        } else {
            return 0;
        }
    }

    /**
     * Records the view for a pending picture and sends a request for that index only if an image
     * loader is already set.
     */
    private void registerImage(int index, ImageView imageView) {
        imageViews.append(index, imageView);
        if (imageLoader != null) {
            imageLoader.requestAlbumPic(index);
        }
    }

    /**
     * Applies a newly arrived picture to the view registered for this index, but only while that
     * view is still tagged with the same index; negative indexes are ignored.
     */
    public void refreshImage(int index) {
        if (index >= 0) {
            ImageView imageView = imageViews.get(index);
            if (imageView != null && imageView.getTag() != null) {
                if ((Integer) imageView.getTag() == index) {
                    String filePath = AssetImageUtils.getAlbumFilePath(context, index);
                    File file = new File(filePath);
                    if (file.exists()) {
                        try {
                            Bitmap albumPic = EncryptedBitmapLoader.loadEncryptedBitmap(context, filePath);
                            imageView.setImageBitmap(albumPic);
                        } catch (Exception e) {
                            KKDebug.error(e.getStackTrace());
                        }
                    }
                } else {
                    // The view now shows another track, so it is left untouched and its
                    // registration is kept.
                    return;
                }

            }

            // The entry is dropped once handled, including when no view, no tag or no file was
            // found.
            imageViews.remove(index);
        }
    }

    /**
     * Only affects later registrations; views registered while the loader was null are not
     * requested again.
     */
    public void setImageLoader(WearDataClient imageLoader) {
        this.imageLoader = imageLoader;
    }
}
