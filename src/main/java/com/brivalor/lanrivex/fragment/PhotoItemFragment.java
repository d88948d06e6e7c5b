/*
 * Shows one photo of the full-screen pager in a pinch-zoom image view and reports taps on it, with
 * its index, to the presenter it shares with its parent. It must be a child of a
 * PhotoFullScreenFragment, because onCreate casts the parent fragment and takes the presenter from
 * it.
 */
package com.brivalor.lanrivex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivalor.lanrivex.presenter.ItemListPresenter;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PinchZoomingImageView;
import com.tortenia.brivalor.android.R;

public class PhotoItemFragment extends Fragment {

    private static final String KEY_URL = "1";
    private static final String KEY_INDEX = "2";

    private PinchZoomingImageView imageView;

    private ItemListPresenter presenter;

    private int index;

    /**
     * Index and URL are kept in the arguments, so they survive the system recreating the fragment.
     */
    public static PhotoItemFragment newInstance(int index, String url) {
        PhotoItemFragment fragment = new PhotoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt(KEY_INDEX, 0);
        // A null or different parent makes this line throw. Once the parent has created its
        // presenter, createPresenter returns that existing instance instead of building a new one.
        presenter = ((PhotoFullScreenFragment) getParentFragment()).createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_photo_full_screen, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the image on every resume, not just once; imageView is set in onViewCreated, which
        // runs before onResume.
        GlideImageLoader.forContext(getContext())
                .load(getArguments().getString(KEY_URL))
                .build()
                .loadInto(imageView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        imageView = view.findViewById(R.id.photoFullScreenItem_pinchZoomImageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index fixed when this page was created, not the pager's current item.
                presenter.onItemClicked(index);
            }
        });
    }
}
