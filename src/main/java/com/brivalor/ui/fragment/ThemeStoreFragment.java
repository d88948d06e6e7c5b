/*
 * Shows a store of downloadable visual themes in a list. It can switch the active theme to one of
 * them or back to the built-in default. loadData fills the shared themes list from the server or,
 * when offline or on error, from the local database, always with a default entry at position 0.
 * updateThemeStates then writes a numeric state into each entry's sequence field. Tapping an icon
 * opens a ThemeThumbnailFragment preview, whose button leads to selectTheme. That either downloads
 * (startThemeDownload, then ThemeDownloadCallback, then installTheme) or installs from the cached
 * zip. Installing stores the theme path, title and expiry in user preferences and broadcasts
 * THEME_CHANGED_BROATCAST.
 */
package com.brivalor.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Priority;
import com.brivalor.api.implementation.extra.ThemeListApi;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.network.DownloadCallback;
import com.brivalor.library.network.FileDownloadTask;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PromotionInfo;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.ThemeAdapter;
import com.brivalor.ui.customUI.BaseRecyclerFragment;
import com.brivalor.ui.customUI.Restorable;
import com.tortenia.brivalor.android.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import app.api.ApiCallbacks;
import app.tracking.SettingsTracker;

public class ThemeStoreFragment extends BaseRecyclerFragment implements ThemeAdapter.ThemeListener, Restorable {
    /**
     * Argument key for a theme id to preview on first refresh; refreshContent resets it to an
     * empty string once used.
     */
    public static final String INPUT_THEME_ID = "input_theme_id";

    /**
     * Single list shared with the adapter and mutated in place by both loaders; index 0 is always
     * the default entry from createDefaultTheme.
     */
    private ArrayList<PromotionInfo> themes = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ThemeAdapter themeAdapter;
    /**
     * Kept so the open preview dialog can be removed from onDestroy or before a theme is selected.
     */
    private ThemeThumbnailFragment thumbnailFragment;

    private final PlaybackService controller = KoinJavaComponent.get(PlaybackService.class);
    /**
     * Its isActive result chooses between server and local loading, and whether a download must
     * wait in applyTheme.
     */
    private final UserInfo connectionState = KoinJavaComponent.get(UserInfo.class);

    public static ThemeStoreFragment newInstance() {
        return new ThemeStoreFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already in the menu so this screen shows no options of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.fragment_recyclerview, container, false);
        setupView(view, false, true);
        getHostActivity().getSupportActionBar().setTitle(getString(ResourceIds.StringIds.theme_store_title));
        setupRecyclerView();
        return view;
    }

    @Override
    public void onPause() {
        // Cancels requests tied to this fragment, such as the list request started with
        // startWithUser(this).
        KKApp.apiFacade.cancelAll(this);
        super.onPause();
    }

    /**
     * Chooses the theme source; both paths end in updateThemeStates and finishLoading.
     */
    @Override
    public void loadData() {
        if (!connectionState.isActive()) {
            loadLocalThemes();
        } else {
            loadThemesFromServer();
        }
    }

    @Override
    protected String getScreenName() {
        return "Theme Store";
    }

    @Override
    protected void refreshContent() {
        // The adapter holds the same themes list, so this redraws it with any new sequence states.
        themeAdapter.notifyDataSetChanged();

        super.refreshContent();

        // A deep-link theme id is handled here after each load. If it is already in the list, its
        // preview opens and the argument is cleared. Otherwise it is fetched by id. Example: id
        // "abc" not in the list goes to fetchThemeById("abc"). The argument is blanked either way,
        // so the same id is not handled twice.
        String themeId = "";

        if (getArguments()!= null) {
            themeId = getArguments().getString(INPUT_THEME_ID);
        }

        if (!TextUtils.isEmpty(themeId)) {
            for (int i = 0; i < themes.size(); ++i) {
                if (themeId.equals(themes.get(i).id)) {
                    onIconClick(i);
                    getArguments().putString(INPUT_THEME_ID, "");
                    themeId = "";
                    break;
                }
            }

            if (!TextUtils.isEmpty(themeId)) {
                fetchThemeById(themeId);
            }

            getArguments().putString(INPUT_THEME_ID, "");
        }
    }

    /**
     * Requests a single theme by id and opens its preview. If the returned theme is already in the
     * loaded list, that entry is used instead, so the preview shows its computed state rather than
     * the forced state 1. An empty result queues a "theme does not exist" alert; an error queues
     * either a generic error dialog or one carrying the server message.
     */
    public void fetchThemeById(String themeId) {
        ThemeListApi api = new ThemeListApi().setThemeId(themeId);
        api.setSuccessListener(new ApiCallbacks.SuccessCallback<ThemeListApi.ThemeListResult>() {
            @Override
            public void onSuccess(ThemeListApi.ThemeListResult result) {
                // The response can arrive after the fragment is detached, when the preview cannot
                // be shown.
                if (!isAdded()) {
                    return;
                }
                if (result.themes.size() > 0) {
                    PromotionInfo theme = result.themes.get(0);
                    // Forces "not downloaded" so the preview offers an apply button for a theme
                    // that is not in the current list.
                    theme.sequence = 1;

                    for (PromotionInfo t : themes) {
                        if (theme.id.equals(t.id)) {
                            theme = t;
                        }
                    }

                    showThumbnailFragment(theme);
                } else {
                    DialogBuilder.AlertBuilder builder = new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_api_error);
                    builder.setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder));
                    builder.setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_theme_not_exist));
                    builder.setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), null);
                    builder.setCancelable(true);

                    KKApp.dialogQueue.addDialog(builder.build());
                }
            }
        });
        api.setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int error_code, String error_message) {
                if (TextUtils.isEmpty(error_message)) {
                    KKApp.dialogQueue.addDialog(DialogFactory.instance.createErrorDialog());
                } else {
                    DialogBuilder.AlertBuilder builder = new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_api_error);
                    builder.setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder));
                    builder.setMessage(error_message);
                    builder.setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), null);
                    builder.setCancelable(true);

                    KKApp.dialogQueue.addDialog(builder.build());
                }
            }
        });
        api.start();
    }

    /**
     * Installs from the zip cached for the latest version. The zip is extracted into the theme's
     * subdirectory after the whole theme directory is cleared. If no zip exists, nothing happens.
     * A successful extraction makes the folder the active theme through preferences plus a
     * package-local broadcast. A failed extraction deletes the zip and reloads the list so its
     * state falls back.
     */
    private void installTheme(PromotionInfo theme) {
        CacheUtils.clearThemeDir(getHostActivity());
        final int theme_version = CacheUtils.getLatestThemeVersion(getHostActivity(), theme.id);
        String zipFilePath = CacheUtils.getThemeFilePath(getHostActivity(), theme.id, theme_version);
        String installedThemePath = CacheUtils.getThemeSubDir(getActivity(), theme.id);

        File zipFile = new File(zipFilePath);

        if (zipFile.exists()) {
            CacheUtils.unzipFile(zipFilePath, installedThemePath);

            if (new File(installedThemePath + "images/").exists()) {
                // an extracted images/ folder means the theme is deleted and downloaded again
                CacheUtils.clearTheme(requireContext(), theme.id);
                // Changes the URL for the download that applyTheme starts next, which calls back
                // into installTheme once complete.
                theme.downloadUrl += "&layout=iphone";

                applyTheme(theme);
                return;
            } else if (new File(installedThemePath).exists()) {
                PreferenceManager2.getUserScopedStoreN().setThemePath(installedThemePath);
                PreferenceManager2.getUserScopedStoreN().setThemeTitle(theme.title);
                PreferenceManager2.getUserScopedStoreN().setThemeValidEnd(theme.validEnd);
                getHostActivity().sendBroadcast(new Intent("THEME_CHANGED_BROATCAST").setPackage(getContext().getPackageName()));
            } else {
                zipFile.delete();
                if (connectionState.isActive()) {
                    loadThemesFromServer();
                }
            }
        }
    }

    /**
     * When connectionState is inactive, the reload and the download wait until the playback
     * controller's completion listener fires; otherwise the download starts at once.
     */
    private void applyTheme(final PromotionInfo theme) {
        if (!connectionState.isActive()) {
            controller.addOnCompleteListener(new Runnable() {
                public void run() {
                    loadThemesFromServer();
                    startThemeDownload(theme);
                }
            });
        } else {
            startThemeDownload(theme);
        }
    }


    /**
     * Download outcome handler. Every outcome first removes the progress dialog added by
     * startThemeDownload, by its shared view id. The only construction here passes
     * applyAfterDownload as true, so success installs the theme.
     */
    class ThemeDownloadCallback extends DownloadCallback {
        private PromotionInfo theme;
        private boolean applyAfterDownload;

        public ThemeDownloadCallback(PromotionInfo theme, boolean applyAfterDownload) {
            this.theme = theme;
            this.applyAfterDownload = applyAfterDownload;
        }

        @Override
        public void onComplete(String path) {
            // Skips install when the fragment is gone, since installTheme needs the host activity
            // and context.
            if (!isAdded()) {
                return;
            }

            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme);
            if (applyAfterDownload) {
                installTheme(theme);
            } else {
                updateThemeStates();
                finishLoading();
            }
        }

        @Override
        public void onError(String message) {
            DialogManager dialogManager = KKApp.dialogQueue;

            dialogManager.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme);
            if (TextUtils.isEmpty(message)) {
                dialogManager.addDialog(DialogFactory.instance.createErrorDialog());
            } else {
                DialogBuilder.AlertBuilder builder = new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_api_error);

                builder.setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder));
                builder.setMessage(message);
                // Both confirming and cancelling the error reload the list so the states reflect
                // what is actually on disk.
                builder.setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), new DialogManager.ClickCallback() {
                    @Override
                    public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int type) {
                        if (!isAdded()) {
                            return;
                        }
                        loadThemesFromServer();
                    }
                });
                builder.setCancelable(true);
                builder.setCancelListener(new DialogManager.CancelCallback() {
                    @Override
                    public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialog) {
                        if (!isAdded()) {
                            return;
                        }
                        loadThemesFromServer();
                    }
                });
                dialogManager.addDialog(builder.build());
            }
        }

        @Override
        public void onFailure() {
            DialogManager dialogManager = KKApp.dialogQueue;

            dialogManager.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme);
            dialogManager.addDialog(DialogFactory.instance.createErrorDialog());
        }
    }

    /**
     * Acts on the state from updateThemeStates. 1 and 8 download. 2 installs from cache unless the
     * cached version is older than the theme's version. 5 resets preferences to the default theme.
     * 4, 6 and 7 do nothing. Example: cached version 2 against theme.version 3 clears the cache
     * and downloads again.
     */
    public void selectTheme(PromotionInfo theme) {
        switch (theme.sequence) {
            case 1:
            case 8:
                applyTheme(theme);
                SettingsTracker.INSTANCE.logThemeApply(theme.id);
                break;
            case 2:
                if (CacheUtils.getLatestThemeVersion(getHostActivity(), theme.id) < theme.version) {
                    CacheUtils.clearTheme(getHostActivity(), theme.id);
                    applyTheme(theme);
                } else {
                    installTheme(theme);
                    SettingsTracker.INSTANCE.logThemeApply(theme.id);
                }
                break;
            case 5:
                // Empty path and zero expiry are what updateThemeStates reads as "default theme in
                // use", state 6.
                PreferenceManager2.getUserScopedStoreN().setThemePath("");
                PreferenceManager2.getUserScopedStoreN().setThemeTitle("");
                PreferenceManager2.getUserScopedStoreN().setThemeValidEnd(0L);
                getHostActivity().sendBroadcast(new Intent("THEME_CHANGED_BROATCAST").setPackage(getContext().getPackageName()));
                SettingsTracker.INSTANCE.logThemeApply("default");
                break;
            default:
                break;
        }
    }

    private void startThemeDownload(PromotionInfo theme) {
        // Can run later from the controller's completion listener, after the fragment may have
        // been detached.
        if (!isAdded()) {
            return;
        }

        DialogManager dialogManager = KKApp.dialogQueue;

        dialogManager.addDialog(DialogFactory.instance.createProgressDialog(ResourceIds.ViewIds.notification_progressing_download_theme,
                getString(ResourceIds.StringIds.downloading), null));

        // The target file is named by theme id and version, the same pair installTheme uses to
        // build the zip path.
        FileDownloadTask ft = new FileDownloadTask(getHostActivity(), theme.downloadUrl,
            CacheUtils.getThemeFilePath(getHostActivity(), theme.id, theme.version));
        ft.start(new ThemeDownloadCallback(theme, true));
    }

    private void loadThemesFromServer() {
        // Shown data is reset before the request; the list itself is only replaced on success.
        onDataUpdated();
        ThemeListApi api = new ThemeListApi()
                .setAllThemes()
                .setIgnoreValidity(KKApp.debugMode && PreferenceManager2.getUserScopedStoreN().isThemeDebugEnabled());

        api.setSuccessListener(new ApiCallbacks.SuccessCallback<ThemeListApi.ThemeListResult>() {
            @Override
            public void onSuccess(ThemeListApi.ThemeListResult result) {
                // The result is saved to the database before the isAdded check, so a late response
                // still refreshes the offline copy.
                themes.clear();
                themes.add(createDefaultTheme());
                themes.addAll(result.themes);
                if (KKApp.getDatabase() != null) {
                    KKApp.getDatabase().saveThemes(result.themes);
                }

                if (!isAdded()) {
                    return;
                }

                for (PromotionInfo theme : themes) {
                    // load preview images in advance
                    if (!TextUtils.isEmpty(theme.previewImageUrl)) {
                        GlideImageLoader.forActivity(getActivity())
                            .loadUrl(theme.previewImageUrl).download(Priority.IMMEDIATE);
                    }
                }

                updateThemeStates();
                finishLoading();
            }
        });
        // Any server failure falls back to the themes saved by an earlier successful load.
        api.setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int error_code, String error_message) {
                loadLocalThemes();
            }
        });
        api.startWithUser(this);
    }

    // 1: not downloaded, 2: downloaded, 4: in use, 5: default theme, 6: default theme in use,
    // 7: expired, 8: newer version available
    private void updateThemeStates() {
        // Expiry is checked first, so an expired theme shows 7 even when it is downloaded or in
        // use. validEnd is in seconds and multiplied into milliseconds. A validEnd of 0 becomes
        // the epoch start and therefore counts as expired for non-default entries. Example: a
        // theme with cached version 2, server version 3 and a valid expiry gets 8 before the
        // in-use check is reached.
        String current_theme_path = PreferenceManager2.getUserScopedStoreN().getThemePath();
        Date currentDate = Calendar.getInstance().getTime();

        for (PromotionInfo theme : themes) {
            // Only the default entry has no id, since createDefaultTheme sets just a title.
            if (TextUtils.isEmpty(theme.id)) {
                if (TextUtils.isEmpty(current_theme_path)) {
                    theme.sequence = 6;
                } else {
                    theme.sequence = 5;
                }
            } else {
                Date validDate = new Date(theme.validEnd * 1000L);

                if (validDate.before(currentDate)) {
                    theme.sequence = 7;
                } else {
                    String this_theme_path = CacheUtils.getThemeSubDir(KKApp.getAppContext(), theme.id);
                    int currentThemeVersion = CacheUtils.getLatestThemeVersion(KKApp.getAppContext(), theme.id);
                    if (currentThemeVersion > 0 && currentThemeVersion < theme.version) {
                        // found new version
                        theme.sequence = 8;
                    } else if (current_theme_path.equals(this_theme_path)) {
                        theme.sequence = 4;
                    } else if (currentThemeVersion >= 0 || new File(this_theme_path).exists()) {
                        theme.sequence = 2;
                    } else {
                        theme.sequence = 1;
                    }
                }
            }
        }
    }

    private PromotionInfo createDefaultTheme() {
        // Its id stays unset, which is how updateThemeStates recognises the default entry.
        PromotionInfo theme = new PromotionInfo();

        theme.title = "Harmonia";

        return theme;
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this same list, so changes reach it through notifyDataSetChanged in
        // refreshContent.
        themeAdapter = new ThemeAdapter(getActivity(), themes, this, getResources().getInteger(AppResources.IntegerRes.card_theme_count));
        recyclerView.setAdapter(themeAdapter);
    }

    private void loadLocalThemes() {
        themes.clear();
        themes.add(createDefaultTheme());

        List<PromotionInfo> tmpThemeList = null;

        if (KKApp.getDatabase() != null) {
            tmpThemeList = KKApp.getDatabase().getThemes();
        }

        if (tmpThemeList != null) {
            // Iterates backwards so removing an expired entry does not skip the one after it.
            // Entries with validEnd of 0 or less are kept here.
            for (int i = tmpThemeList.size() - 1; i >= 0 ; --i) {
                PromotionInfo themeItem = tmpThemeList.get(i);
                if (themeItem.validEnd > 0) {
                    Date validDate = new Date(themeItem.validEnd * 1000L);
                    if (validDate.before(Calendar.getInstance().getTime())) {
                        tmpThemeList.remove(themeItem);
                    }
                }
            }

            themes.addAll(tmpThemeList);
        }

        updateThemeStates();
        finishLoading();
    }

    @Override
    public void onDownloadClick(int position) {
        selectTheme(themes.get(position));
    }

    @Override
    public void onIconClick(int position) {
        // Positions index the shared themes list, so position 0 is the default entry.
        showThumbnailFragment(themes.get(position));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroy() {
        // Removes the preview so it does not outlive this fragment.
        removeThumbnailFragment();
        super.onDestroy();
    }

    private void showThumbnailFragment(PromotionInfo theme) {
        Bundle args = new Bundle();
        // The preview reads this entry, including its sequence, to style its button; the theme
        // title is also put into the screen name.
        args.putSerializable("themeItem", theme);
        args.putString("screen_name", "[Theme]" + theme.title);
        thumbnailFragment = new ThemeThumbnailFragment();
        // Must be set before show, because the preview attaches the listener while building its
        // view.
        thumbnailFragment.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeThumbnailFragment();
                // Runs on the captured theme entry, so state changes made by selectTheme land in
                // the shared list.
                selectTheme(theme);
            }
        });
        thumbnailFragment.setArguments(args);
        thumbnailFragment.show((getHostActivity()).getSupportFragmentManager(), "ThemeThumbnailFragment");
    }

    private void removeThumbnailFragment() {
        if (thumbnailFragment != null && thumbnailFragment.isAdded()) {
            thumbnailFragment.getFragmentManager().beginTransaction()
                .remove(thumbnailFragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Only the message value 11 triggers a state refresh; any other bundle is ignored.
        if (11 == bundle.getInt("ui_message")) {
            updateThemeStates();
            finishLoading();
        }
    }
}
