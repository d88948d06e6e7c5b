/*
 * Shows a full-screen, swipeable set of one user's photos, with a toolbar that fades in and out
 * when the current photo is tapped. Arguments written by PhotoFullScreenArgsBuilder seed the
 * photos list. That list is passed both to the pager adapter and to an ItemListPresenter, which
 * loads items and reports back through the ItemCallbacks methods. onCreate must create the
 * presenter before the child pages ask for it, and onViewCreated must build the toolbar and pager
 * before the presenter gets this view. A delete action, confirmed through a queued dialog, is
 * offered only when the user check passes and deletion is allowed.
 */
package com.brivalor.lanrivex.fragment;

import app.playback.events.ItemCallbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;
import app.media.Msno;

import com.brivalor.domain.usecase.PlayerStreamUseCase;
import com.brivalor.lanrivex.adapter.LanriVexPagerAdapter2;
import com.brivalor.lanrivex.model.PhotoManager;
import com.brivalor.lanrivex.presenter.ItemListPresenter;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public class PhotoFullScreenFragment extends BaseFragment implements ItemCallbacks {

    /**
     * One-character argument keys shared by the builder below and by onCreate and createPresenter;
     * renaming one means changing both sides.
     */
    private static final String KEY_TITLE = "1";
    private static final String KEY_USER_ID = "2";
    private static final String KEY_PHOTO = "3";
    private static final String KEY_INDEX = "4";
    private static final String KEY_PHOTO_LIST = "5";
    private static final String KEY_SHOW_DELETE = "6";
    private static final String KEY_CRYPT_ID = "7";

    /**
     * The same list instance is handed to the presenter in createPresenter and to the adapter in
     * initViewPager; being final, it is only filled, never replaced.
     */
    private final ArrayList<PhotoUrl> photos = new ArrayList<>();
    /**
     * Resolved through Koin; getValue() is first called in createPresenter, which runs during
     * onCreate.
     */
    private final Lazy<PlayerStreamUseCase> photoUseCase = KoinJavaComponent.inject(PlayerStreamUseCase.class);
    private final UserInfo currentUser = KoinJavaComponent.get(UserInfo.class);


    private LanriVexPagerAdapter2 photoAdapter;
    private ViewPager viewPager;

    /**
     * Tracks whether the toolbar is faded in; onCreate sets it to true.
     */
    private boolean controlsVisible;
    private boolean canDelete;

    private long userId;
    private String cryptId;
    /**
     * The index of the page shown. It is seeded from the arguments, kept in sync by
     * onPageSelected, and used as the delete target and for re-selection after data changes.
     */
    private int currentIndex;

    private ToolbarBuilder toolbarController;

    private ItemListPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        controlsVisible = true;
        // getArguments() is assumed non-null, and the builder always sets a bundle. Missing keys
        // fall back to user id 0, an empty cryptId, index 0 and deletion allowed.
        userId = getArguments().getLong(KEY_USER_ID);
        cryptId = getArguments().getString(KEY_CRYPT_ID, "");
        currentIndex = getArguments().getInt(KEY_INDEX);
        canDelete = getArguments().getBoolean(KEY_SHOW_DELETE, true);
        // Created here so that child pages calling createPresenter in their own onCreate get this
        // same instance.
        presenter = createPresenter();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_full_screen, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the queued delete-confirmation and network-error dialogs by id so they are not
        // shown once this screen is gone.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_api_error);
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_mybox_delete_photo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.createView();
        // Pairs with onResume: the now-playing view hidden there is shown again here, and only
        // when the host is a MainActivity.
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).showNowPlayingAnimated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).hideNowPlayingAnimated();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. setControlsVisible uses toolbarController, and the presenter
        // callbacks use photoAdapter and viewPager, so all three must exist before setView and
        // loadItems run.
        initToolbar(view);
        initViewPager(view);
        presenter.setView(this);
        presenter.loadItems(new Msno(userId, cryptId));
    }

    private void initViewPager(View view) {
        viewPager = view.findViewById(R.id.view_pager_photo);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any change of scroll state brings hidden controls back, so swiping always
                // reveals the toolbar.
                if (!controlsVisible) {
                    setControlsVisible(true);
                }
            }
        });

        photoAdapter = new LanriVexPagerAdapter2(getChildFragmentManager(), photos);
        viewPager.setAdapter(photoAdapter);
        // Applies the starting index now; onItemsChanged applies it again once the presenter
        // reports loaded items.
        viewPager.setCurrentItem(currentIndex);
    }

    private void initToolbar(View view) {
        toolbarController = ToolbarBuilder
                .create((Toolbar) view.findViewById(R.id.toolbar))
                .setTitle(getArguments().getString(KEY_TITLE))
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });

        // The menu is inflated only when userId equals the value returned by
        // currentUser.getExpireTime() and canDelete is true; otherwise the toolbar gets no menu.
        if (userId == currentUser.getExpireTime() && canDelete) {
            toolbarController.inflateMenu(R.menu.fragment_photo_fullscreen, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.menu_delete) {
                        KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_mybox_delete_photo)
                                .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                                .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_delete_photo))
                                .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), new DialogManager.ClickCallback() {
                                    @Override
                                    public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
                                        // Runs only when the user confirms, and uses currentIndex
                                        // as read at that moment.
                                        presenter.playItem(userId, currentIndex);
                                    }
                                })
                                .setNegativeButton(KKApp.getAppContext().getString(ResourceIds.StringIds.cancel), null)
                                .build());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void showNetworkErrorDialog() {
        KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_api_error)
                .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.auto_network_connection_error))
                .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), new DialogManager.ClickCallback() {
                    @Override
                    public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
                        // The button can be pressed after this fragment has been detached; without
                        // this check requireActivity would throw IllegalStateException.
                        if (isAdded()) {
                            requireActivity().onBackPressed();
                        }
                    }
                })
                .build());
    }

    private void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        // Only the alpha is animated, over 400 ms; the toolbar stays in the layout even when faded
        // out.
        toolbarController.getToolbar().animate().alpha(controlsVisible ? 1.0f : 0.0f).setDuration(400).start();
    }

    // item callback
    @Override
    public void onItemsChanged(List<PhotoUrl> items) {
        // items is not read here; the adapter was built on the shared photos list, so only a
        // refresh and re-selection are done.
        photoAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onEmpty() {
        showNetworkErrorDialog();
    }

    @Override
    public void onFull() {
        // With no pages left the screen closes; otherwise the pager moves one page back. Example:
        // with a count of four and currentIndex 3, index 2 is selected.
        if (photoAdapter.getCount() == 0) {
            getActivity().onBackPressed();
        } else {
            photoAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentIndex - 1);
        }
    }

    @Override
    public void onDataUpdated() {
        showNetworkErrorDialog();
    }

    @Override
    public void onReset() {
        KKApp.dialogQueue.addDialog(
                new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_unknown_server_error)
                        .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                        .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_unknown_server_error))
                        .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), null)
                        .build());
    }

    @Override
    public void onSelected(int position) {
        // A tap on the page shown toggles the toolbar; a tap reported for any other position can
        // only show it.
        if (position == viewPager.getCurrentItem()) {
            //current photo
            setControlsVisible(!controlsVisible);
        } else {
            if (!controlsVisible) {
                setControlsVisible(true);
            }
        }
    }

    public ItemListPresenter createPresenter() {
        if (presenter == null) {
            // This runs once, because presenter is checked first. A single photo wins when both a
            // photo and a list were given, and with neither the presenter starts with an empty
            // list.
            if (photos.isEmpty() && getArguments().containsKey(KEY_PHOTO)) {
                photos.add((PhotoUrl) getArguments().getSerializable(KEY_PHOTO));
            } else if (getArguments().containsKey(KEY_PHOTO_LIST)) {
                photos.addAll((ArrayList<PhotoUrl>) getArguments().getSerializable(KEY_PHOTO_LIST));
            }
            presenter = new ItemListPresenter(new PhotoManager(photoUseCase.getValue()), photos);
        }
        return presenter;
    }

    /**
     * Builds the argument bundle. Only the user id is required; keys left unset take the defaults
     * read in onCreate, and an unset title reads as null.
     */
    public static class PhotoFullScreenArgsBuilder {

        Bundle arguments;

        public PhotoFullScreenArgsBuilder(long userId) {
            arguments = new Bundle();
            arguments.putLong(KEY_USER_ID, userId);
        }

        public Fragment build() {
            Fragment fragment = new PhotoFullScreenFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        public PhotoFullScreenArgsBuilder setTitle(String title) {
            arguments.putString(KEY_TITLE, title);
            return this;
        }

        public PhotoFullScreenArgsBuilder setShowDelete(boolean value) {
            arguments.putBoolean(KEY_SHOW_DELETE, value);
            return this;
        }

        public PhotoFullScreenArgsBuilder setCryptId(String cryptId) {
            arguments.putString(KEY_CRYPT_ID, cryptId);
            return this;
        }

        public PhotoFullScreenArgsBuilder setPhoto(PhotoUrl photoUrl) {
            arguments.putSerializable(KEY_PHOTO, photoUrl);
            return this;
        }

        public PhotoFullScreenArgsBuilder setPhotoList(ArrayList<PhotoUrl> photoList) {
            arguments.putSerializable(KEY_PHOTO_LIST, photoList);
            return this;
        }

        public PhotoFullScreenArgsBuilder setIndex(int index) {
            arguments.putInt(KEY_INDEX, index);
            return this;
        }
    }
}
