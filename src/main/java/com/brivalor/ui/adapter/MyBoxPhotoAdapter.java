/*
 * Supplies photo tiles to an AdapterView from a list of PhotoUrl entries, using the BaseAdapter
 * pattern. A new row stores its PhotoHolder in its tag, and a recycled row reads the holder back,
 * so binding skips the view lookup. Each tile loads the photo's fallbackUrl through Glide, with a
 * large default image as the placeholder.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PhotoUrl;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class MyBoxPhotoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PhotoUrl> photos;

    public MyBoxPhotoAdapter(Context context, final ArrayList<PhotoUrl> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id follows the position and does not stay with a
        // photo when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        PhotoHolder holder;

        // A null view means no row is offered for reuse: the layout is inflated and its holder
        // stored in the tag. Otherwise the holder comes back from the tag set on this branch
        // earlier.
        if (view == null) {
            holder = new PhotoHolder();
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(AppResources.Layout2.layout_card_mybox_photo, viewGroup, false);

            holder.cover = (ImageView) v.findViewById(AppResources.Id.view_icon);
            v.setTag(holder);
        } else {
            holder = (PhotoHolder) v.getTag();
        }

        // A position at or past the end of photos skips the image load and returns the row
        // unchanged.
        if (photos.size() > i) {
            GlideImageLoader.forContext(context).load(photos.get(i).fallbackUrl).build()
                    .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_big)
                    .loadInto(holder.cover);
        }

        return v;
    }

    class PhotoHolder {
        ImageView cover;
    }
}
