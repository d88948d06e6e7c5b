/*
 * Shows a user's photos in a grid and loads them page by page. Each request sends the member id
 * and crypt id with a cursor, and each response appends its photos and stores the next cursor,
 * which decides whether more can load. Clicking a photo opens PhotoFullScreenFragment on the whole
 * list at that position. API calls tagged with this fragment are cancelled on pause, and for the
 * member matching currentUser.getExpireTime() the list is cleared on stop so that it reloads from
 * the start.
 */
package com.brivalor.lanrivex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import app.media.Msno;
import app.music.info.UserPhotoInfo;

import com.brivalor.domain.usecase.PlayerStreamUseCase;
import com.brivalor.lanrivex.model.PhotoManager;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.MyBoxPhotoAdapter;
import com.brivalor.ui.customUI.BaseGridFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlinx.coroutines.FlowPreview;

@FlowPreview
public class ProfileGalleryFragment extends BaseGridFragment implements PhotoManager.PhotoManagerListener {

    private final ArrayList<PhotoUrl> photos = new ArrayList<>();
    private final UserInfo currentUser = KoinJavaComponent.get(UserInfo.class);

    /**
     * Must stay declared above presenter: field initializers run in order, and presenter calls
     * getValue() on this field during construction.
     */
    private final Lazy<PlayerStreamUseCase> photoUseCase = KoinJavaComponent.inject(PlayerStreamUseCase.class);

    /**
     * Built at construction with this fragment as its listener, so load results come back to
     * onPhotoListLoaded and onPhotoListLoadFailed.
     */
    private final PhotoManager presenter = new PhotoManager(photoUseCase.getValue()).setListener(this);
    private final LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore() {
           requestPhotos(cursor);
        }
    };

    private MyBoxPhotoAdapter galleryAdapter;

    private long memberId;
    /**
     * Null before the first page and after onStop resets it; a null or empty value after a
     * response means there are no further pages.
     */
    private String cursor;
    private String cryptMsno;

    private void requestPhotos(String cursor) {
        presenter.requestPhotoList(new Msno(memberId, cryptMsno), cursor);
    }

    public static ProfileGalleryFragment newInstance() {
        return new ProfileGalleryFragment();
    }

    @Override
    public void loadData() {
        // Calls the base class's onDataUpdated before requesting; on the first load cursor is
        // null.
        onDataUpdated();
        requestPhotos(cursor);
    }

    @Override
    protected void refreshContent() {
        // The adapter is made once over the photos list and afterwards only refreshed, so later
        // pages appear through notification alone.
        if (galleryAdapter != null) {
            galleryAdapter.notifyDataSetChanged();
        } else {
            galleryAdapter = new MyBoxPhotoAdapter(getActivity(), photos);
            getGridView().setAdapter(galleryAdapter);
        }
        // TextUtils.isEmpty treats both null and an empty string as the last page.
        setCanLoadMore(!TextUtils.isEmpty(cursor));
        super.refreshContent();
    }

    @Override
    protected String getScreenName() {
        if (memberId == currentUser.getExpireTime())
            return "My Profile Gallery";
        else
            return "Profile Gallery";
    }

    @Override
    public void onPhotoListLoadFailed() {
        onLoadFailed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.tablet_fragment_gridview_card, container, false);
        setupView(fragmentView, true, true);
        getHostActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
        BRIVALORMessageView emptyMsgView = (BRIVALORMessageView) fragmentView.findViewById(R.id.view_empty);
        emptyMsgView.setEmptySingleTextView(getString(ResourceIds.StringIds.people_gallery_empty));
        getGridView().setEmptyView(emptyMsgView);
        getGridView().setHorizontalSpacing(0);
        getGridView().setVerticalSpacing(0);
        getGridView().setOnItemClickListener(itemClickListener);
        // When the view is recreated but the fragment kept its adapter, the new grid is bound to
        // that adapter at once.
        if(galleryAdapter != null) {
            getGridView().setAdapter(galleryAdapter);
        }
        setLoadMoreListener(loadMoreListener);
        // Arguments use the keys msno, crypt_msno and title, and the crypt id defaults to an empty
        // string.
        memberId = getArguments().getLong("msno");
        cryptMsno = getArguments().getString("crypt_msno", "");
        return fragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        KKApp.apiFacade.cancelAll(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (memberId == currentUser.getExpireTime()) {
            clearContent();
            // Resetting cursor together with photos makes the next loadData request the first page
            // again instead of appending to stale items.
            cursor = null;
            photos.clear();
        }
    }

    /**
     * Initialized at construction like the other fields, so it is ready when onCreateView attaches
     * it even though it is declared below.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the shared photos list and the clicked position; even with
            // setShowDelete(true), the delete menu still depends on the user check inside
            // PhotoFullScreenFragment.
            FragmentSwitcher.replaceFragment(getFragmentManager(),
                    new PhotoFullScreenFragment.PhotoFullScreenArgsBuilder(memberId)
                            .setIndex(position)
                            .setPhotoList(photos)
                            .setTitle(getArguments().getString("title"))
                            .setShowDelete(true)
                            .build()
            );
        }
    };

    @Override
    public void onPhotoListLoaded(UserPhotoInfo photoInfo) {
        // Appends rather than replaces, so pages accumulate; an empty page adds nothing but still
        // updates the cursor.
        if (!photoInfo.getPhotos().isEmpty()) {
            photos.addAll(photoInfo.getPhotos());
        }
        cursor = photoInfo.getNext();
        finishLoading();
    }

    /**
     * Deletion events are not acted on in this fragment.
     */
    @Override
    public void onPhotoDeleted(@NonNull PhotoUrl photo) {

    }

    @Override
    public void onPhotoDeleteCompleted() {

    }
}
