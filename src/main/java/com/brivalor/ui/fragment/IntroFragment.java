/*
 * Shows an introduction screen for an artist, album or playlist: a header with an icon and a
 * blurred background image, a title, the intro text and, for albums and playlists, an owner name.
 * The factory methods put all display data into the argument bundle, and onCreateView, loadImages
 * and getScreenName read it back from there. A touch listener records whether a finger is down,
 * and a scroll listener uses that flag to reload or clear the main activity's tabs. The same
 * scroll listener switches the toolbar between the main decoration and a transparent toolbar with
 * white colors. refreshContent loads the images and then posts the toolbar update.
 */
package com.brivalor.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.service.R;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.BaseToolbarFragment;
import com.brivalor.ui.customUI.ObservableScrollView;
import com.brivalor.ui.listener.ObservableScrollListener;

import java.io.Serializable;

public class IntroFragment extends BaseToolbarFragment {
    private static final String SOURCE_TYPE_KEY = "source_type";
    private static final String TITLE_KEY = "title";
    private static final String IMAGE_URL_KEY = "image_url";
    private static final String DEFAULT_IMAGE_KEY = "default_image";
    private static final String INTRO_KEY = "intro";
    /**
     * Values stored under SOURCE_TYPE_KEY and compared with == in getScreenName, loadImages and
     * onCreateView.
     */
    public static class SourceType {
        public static int ARTIST = 1;
        public static int ALBUM = 2;
        public static int PLAYLIST = 3;
    }
    private ObservableScrollView scrollView;
    private RelativeLayout headerLayout;
    private ImageView blurBackground;
    private ImageView iconView;
    private TextView artistLabel;
    /**
     * Written by touchListener and read by scrollListener, so tab changes follow only scrolls made
     * while a finger is down or moving; scrolling that continues after the finger lifts leaves the
     * tabs alone.
     */
    private boolean isTouching;
    private ObservableScrollListener scrollListener = new ObservableScrollListener() {

        @Override
        public void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY) {
            // Scroll events can arrive after the fragment is detached, when getResources and
            // getHostActivity would fail.
            if (!isAdded())
                return;
            // y growing means the content moves up: a finger drag in that direction reloads the
            // tabs, the opposite direction clears the tab selection, and both apply only when the
            // host is a MainActivity.
            if (isTouching && y > oldY) {
                if (getHostActivity() instanceof MainActivity) ((MainActivity) getHostActivity()).reloadTabs();
            } else if (isTouching && y < oldY) {
                if (getHostActivity() instanceof MainActivity) ((MainActivity) getHostActivity()).clearTabSelection();
            }

            // Example with a 400 px header and a 56 px toolbar: moving up at y = 500 with a
            // transparent toolbar applies the main decoration, and reaching y = 30 makes it
            // transparent again. The color checks stop the same styling from being reapplied on
            // every scroll event.
            if (y < oldY && y > headerLayout.getHeight() && toolbarHelper.getBackgroundColor() == getResources().getColor(R.color.transparent)) {
                toolbarHelper.decorateToolbarWithMain(getHostActivity().getToolbar());
            } else if (y >= 0 && y < getHostActivity().getToolbar().getHeight() && toolbarHelper.getBackgroundColor() != getResources().getColor(R.color.transparent)) {
                toolbarHelper.applyToolbarColors(getHostActivity().getToolbar(), R.color.transparent, R.color.brivalor_white, R.color.brivalor_white);
            }


        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            // Every other action, such as ACTION_UP or ACTION_CANCEL, clears the flag.
            isTouching = (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);


            // Returning false leaves the event unconsumed, so the scroll view still scrolls.
            return false;
        }
    };

    /**
     * Chooses the toolbar style from the toolbar's own position: a Y larger than its height gets
     * the main decoration, anything else the transparent style. It runs through the post in
     * ensureToolbarVisible.
     */
    private void updateToolbarAlpha() {
        if (!isAdded())
            return;

        if (getHostActivity().getToolbar() != null) {
            if (getHostActivity().getToolbar().getY() > getHostActivity().getToolbar().getHeight()) {
                toolbarHelper.decorateToolbarWithMain(getHostActivity().getToolbar());
            } else {
                toolbarHelper.applyToolbarColors(getHostActivity().getToolbar(), R.color.transparent, R.color.brivalor_white, R.color.brivalor_white);
            }
        }

    }

    /**
     * The object is stored under "object" only when it is non-null; onCreateView reads it back to
     * find the owner name for albums and playlists.
     */
    public static IntroFragment newInstance(int type, String title, String intro, String imageUrl, int placeHolder, Serializable object) {
        Bundle args = new Bundle();
        args.putInt(SOURCE_TYPE_KEY, type);
        args.putString(TITLE_KEY, title);
        args.putString(IMAGE_URL_KEY, imageUrl);
        args.putInt(DEFAULT_IMAGE_KEY, placeHolder);
        args.putString(INTRO_KEY, intro);
        if (object != null)
            args.putSerializable("object", object);
        IntroFragment newFragment = new IntroFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    public static IntroFragment newInstanceForAlbum(Album album) {
        // The album passes itself as the object so its artist's name can be shown; the artist
        // variant passes null because no owner label is shown for artists.
        return newInstance(SourceType.ALBUM, album.name, album.description, album.photo.getUrl(300), R.drawable.bg_default_image_big, album);
    }

    public static IntroFragment newInstanceForArtist(Artist artist) {
        return newInstance(SourceType.ARTIST, artist.artistName, artist.intro, artist.photoInfo.getUrl(300), R.drawable.bg_default_artist_big, null);
    }

    public static IntroFragment newInstanceForPlaylist(UserPlaylist playlist) {
        // The playlist uses its cover URL as is and passes itself so its user's nickname can be
        // shown.
        return newInstance(SourceType.PLAYLIST, playlist.getName(), playlist.getContent(), playlist.getCoverUrl(), R.drawable.bg_default_image_big, playlist);
    }

    @Override
    protected void refreshContent() {
        // Images load first, then the toolbar update is posted, then the base refresh runs.
        loadImages();
        ensureToolbarVisible();
        super.refreshContent();
    }

    @Override
    protected void ensureToolbarVisible() {
        // Posted on the header view, so the toolbar colors are applied later on the UI thread, not
        // during refreshContent.
        headerLayout.post(this::updateToolbarAlpha);
    }

    @Override
    protected String getScreenName() {
        // Any type other than the three known values falls back to the base screen name.
        int sourceType = requireArguments().getInt(SOURCE_TYPE_KEY);
        if (sourceType == SourceType.PLAYLIST)
            return "Playlist Introduction";
        else if (sourceType == SourceType.ARTIST)
            return "Artist Info Biography";
        else if (sourceType == SourceType.ALBUM)
            return "Album Info Introduction";
        return super.getScreenName();
    }

    /**
     * With no image URL, the default resource is decoded; an artist gets it as a circular icon,
     * other types still go through GlideImageLoader with the stored URL and the placeholder. In
     * both cases the decoded bitmap is blurred into the background. With a URL, GlideImageLoader
     * fills both views, circle-cropping the icon for artists.
     */
    protected void loadImages() {
        // Clears the title that onCreateView set on the action bar.
        getHostActivity().getSupportActionBar().setTitle("");
        if (TextUtils.isEmpty(requireArguments().getString(IMAGE_URL_KEY))) {
            Bitmap defaultImage = BitmapUtils.getBitmapFromResource(requireContext(), requireArguments().getInt(DEFAULT_IMAGE_KEY));

            // If the default resource cannot be decoded, neither image view is changed.
            if (defaultImage != null) {
                if (requireArguments().getInt(SOURCE_TYPE_KEY) == SourceType.ARTIST) {
                    iconView.setImageBitmap(BitmapUtils.createCircularBitmap(defaultImage));
                } else {
                    GlideImageLoader
                            .forActivity(requireActivity())
                            .load(requireArguments().getString(IMAGE_URL_KEY))
                            .build()
                            .setPlaceholderResource(
                                    requireActivity(),
                                    requireArguments().getInt(DEFAULT_IMAGE_KEY))
                            .loadInto(iconView);
                }

                blurBackground.setImageBitmap(BitmapUtils.blurBitmap(defaultImage, 30));
            }
        } else {
            if (requireArguments().getInt(SOURCE_TYPE_KEY) == SourceType.ARTIST) {
                GlideImageLoader
                        .forActivity(requireActivity())
                        .load(requireArguments().getString(IMAGE_URL_KEY))
                        .build()
                        .setPlaceholderResource(
                                requireActivity(),
                                requireArguments().getInt(DEFAULT_IMAGE_KEY))
                        .circleCrop(requireContext())
                        .loadInto(iconView);

                GlideImageLoader
                        .forActivity(requireActivity())
                        .load(requireArguments().getString(IMAGE_URL_KEY))
                        .build()
                        .blur(requireContext())
                        .loadInto(blurBackground);
            } else {
                GlideImageLoader
                        .forActivity(requireActivity())
                        .load(requireArguments().getString(IMAGE_URL_KEY))
                        .build()
                        .setPlaceholderResource(
                                requireActivity(),
                                requireArguments().getInt(DEFAULT_IMAGE_KEY))
                        .loadInto(iconView);

                // Unlike the artist branch, which uses blur's default arguments, this one passes
                // 30.
                GlideImageLoader
                        .forActivity(requireActivity())
                        .load(requireArguments().getString(IMAGE_URL_KEY))
                        .build()
                        .blur(requireContext(), 30)
                        .loadInto(blurBackground);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and view ids come from the app's R class, while colors and drawables above
        // come from the service R class.
        View view = inflater.inflate(com.tortenia.brivalor.android.R.layout.fragment_intro, container, false);
        initMessageView(view, true, true);
        getHostActivity().getSupportActionBar().setTitle(requireArguments().getString(TITLE_KEY));
        scrollView = (ObservableScrollView) view.findViewById(com.tortenia.brivalor.android.R.id.view_scroll);
        scrollView.setScrollViewListener(scrollListener);
        scrollView.setOnTouchListener(touchListener);

        headerLayout = (RelativeLayout) view.findViewById(com.tortenia.brivalor.android.R.id.layout_header);
        blurBackground = (ImageView) view.findViewById(com.tortenia.brivalor.android.R.id.view_blur_background);
        iconView = (ImageView) view.findViewById(com.tortenia.brivalor.android.R.id.view_icon);
        TextView title = (TextView) view.findViewById(com.tortenia.brivalor.android.R.id.label_title);
        TextView intro = (TextView) view.findViewById(com.tortenia.brivalor.android.R.id.label_introduction);

        title.setText(requireArguments().getString(TITLE_KEY));
        intro.setText(requireArguments().getString(INTRO_KEY));

        artistLabel = (TextView) view.findViewById(com.tortenia.brivalor.android.R.id.label_artist);


        // The owner label is made visible only for albums and playlists; for artists it keeps its
        // state from the layout.
        if (requireArguments().getInt(SOURCE_TYPE_KEY) == SourceType.ALBUM ||
                requireArguments().getInt(SOURCE_TYPE_KEY) == SourceType.PLAYLIST) {
            Serializable serializable = requireArguments().getSerializable("object");
            // Stays empty when the stored object is missing or of another class, so the label
            // shows but is blank.
            String name = "";
            if (serializable instanceof Album) {
                name = ((Album) requireArguments().getSerializable("object")).artist.artistName;
            } else if (serializable instanceof UserPlaylist) {
                name = ((UserPlaylist) requireArguments().getSerializable("object")).getUser().nickname;
            }
            artistLabel.setVisibility(View.VISIBLE);

            artistLabel.setText(name);
        }


        // Everything shown comes from the arguments, so loading finishes at once without any
        // request.
        finishLoading();
        return view;
    }
}
