/*
 * Lets the user give a list of tracks a title, a description and a cover image, then publishes
 * them as a shared playlist. The tracks and starting title come from the arguments set in
 * newInstance. The cover is either loaded from the first track whose album has an image or taken
 * from the camera or gallery, cropped square, and decoded into coverBitmap in onActivityResult.
 * The send listener checks the title, blocks input with a click mask and snackbar, and passes
 * name, tracks, description and JPEG bytes to a UserPlaylistShareApi. Success opens the published
 * playlist; failure offers a retry that clicks send again.
 */
package com.brivalor.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.app.AppHelper;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.ResourceIds.ColorRes;
import com.brivalor.service.ResourceIds.Drawables;
import com.brivalor.service.ResourceIds.StringIds;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.object.Track;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.customUI.BaseToolbarFragment;
import com.brivalor.ui.util.ViewUtils;
import com.brivalor.ui.util.crop.CropUtils;
import com.brivalor.api.implementation.collections.UserPlaylistShareApi;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.tortenia.brivalor.android.AppResources.Id;
import com.tortenia.brivalor.android.AppResources.Layout2;
import com.tortenia.brivalor.android.AppResources.MenuIds;
import com.nispok.snackbar.enums.SnackbarType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public class PublishPlaylistFragment extends BaseToolbarFragment {
    private ImageView coverView;
    /**
     * Image that is uploaded as the cover; when null the upload carries a zero-length byte array
     * instead of JPEG data.
     */
    private Bitmap coverBitmap;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private ArrayList<Track> tracks;
    private UserPlaylistShareApi playlistApi;
    private InputMethodManager inputMethodManager;
    private TextView sendButton;
    private View clickMask;
    /**
     * Latest temp file made by createTempImageUri; the camera result falls back to it and it is
     * written to the saved state.
     */
    private Uri imageUri;
    /**
     * Set false once publishing succeeds and true once it fails; onBackPressed and onDestroyView
     * dismiss the snackbar only while it is true.
     */
    private boolean sharing = false;
    private final PlaybackController playlistController = KoinJavaComponent.get(PlaybackController.class);

    /**
     * Both the cover image and the edit-cover button use this, so either opens the context menu
     * registered on them in onCreateView.
     */
    private final View.OnClickListener coverClickListener = (view) -> {
        view.showContextMenu();
    };

    /**
     * Publishes the playlist; it is also clicked from code by the retry action and by the Done key
     * in the description field.
     */
    private final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            inputMethodManager.hideSoftInputFromWindow(getHostActivity().getWindow().peekDecorView().getWindowToken(), 0);
            // A title of only spaces such as "   " trims to empty, so the field shows an error and
            // nothing is sent.
            if ((titleEdit != null) && (titleEdit.getText().toString().trim().isEmpty())) {
                titleEdit.requestFocus();
                titleEdit.setError(getString(StringIds.empty_playlist_name));
                return;
            }

            // The mask stays up until the success or failure callback hides it, and onBackPressed
            // reports true while it is shown.
            ViewUtils.showView(getActivity(), clickMask);

            if (isAdded()) {
                SnackbarManager.show(Snackbar
                    .with(requireContext())
                    .text(StringIds.sharing)
                    .margin(25)
                    .swipeToDismiss(false)
                    .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE), requireActivity());
            }

            // A new request starts only when none is running; a click during a running request
            // just shows the mask and snackbar again.
            if (playlistApi == null || !playlistApi.isRunning()) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Compressed as JPEG at quality 100; with no cover the stream stays empty and
                // toByteArray yields a zero-length array.
                if (coverBitmap != null)
                    coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] imageData = byteArrayOutputStream.toByteArray();
                if (playlistApi != null)
                    playlistApi.cancel();
                // A finished earlier request is cancelled and replaced, so each attempt sends a
                // fresh copy of the current title, tracks, description and image.
                playlistApi = new UserPlaylistShareApi();
                playlistApi.setName(titleEdit.getText().toString());
                playlistApi.setTracks(tracks);
                playlistApi.setDescription(descriptionEdit.getText().toString());
                playlistApi.setImageData(imageData);
                playlistApi
                    .setSuccessListener(this::openPlaylist)
                    .setErrorListener(this::onShareFailed)
                    .start();
            }
        }

        // Success callback: clears the blocking UI, shows the new playlist in the sub_fragment
        // container and stops playback.
        private void openPlaylist(String playlistId) {
            ViewUtils.hideView(getActivity(), clickMask);
            sharing = false;
            FragmentTransaction transaction = requireActivity()
                .getSupportFragmentManager()
                .beginTransaction();
            AppHelper.setAnimationType(1);
            transaction.replace(Id.sub_fragment, new UserTrackListFragment.Builder(playlistId).setFromPublished(true).build());
            // The pop is queued before this transaction's commit, so it runs first and the
            // published list becomes the new back-stack entry.
            requireActivity().getSupportFragmentManager().popBackStack();
            transaction.addToBackStack(null);
            transaction.commit();
            SnackbarManager.dismiss();

            playlistController.stop();
        }

        // Failure callback: shows the server message, or a default text when it is empty, in an
        // indefinite snackbar whose retry action sends again.
        private void onShareFailed(int errCode, String message) {
            ViewUtils.hideView(getActivity(), clickMask);
            sharing = true;

            if (isAdded()) {
                SnackbarManager.show(Snackbar.with(requireContext())
                    .type(SnackbarType.MULTI_LINE)
                    .text(TextUtils.isEmpty(message) ? getString(StringIds.sharing_failed) : message)
                    .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    .actionLabel(StringIds.retry)
                    .actionColorResource(ColorRes.brivalor_stdblue_hc_60)
                    .actionListener((Snackbar snackbar) -> {
                        retrySharing(snackbar);
                    }), requireActivity());
            }
        }

        // The snackbar argument is ignored; retrying goes through the normal send path, so the
        // title is checked again.
        private void retrySharing(Snackbar snackbar) {
            sendButton.performClick();
        }
    };

    private final TextView.OnEditorActionListener descriptionEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Sends only when the description is at least 4 characters, for example "abcd", and
            // the key is Done or Enter; "abc" returns false and the keyboard handles the key.
            if ((descriptionEdit.getText().length() >= 4) && ((actionId == EditorInfo.IME_ACTION_DONE) ||
                    ((actionId == EditorInfo.IME_NULL) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))) {
                sendButton.performClick();
                return true;
            }
            return false;
        }
    };

    /**
     * The crop result returns to this fragment's onActivityResult, and the output is square and at
     * most 1000 by 1000 pixels.
     */
    private void cropImage(Uri sourceUri, Uri destinationUri) {
        CropUtils.of(sourceUri, destinationUri)
                .withMaxSize(1000, 1000)
                .asSquare()
                .start(requireContext(), this);
    }

    /**
     * Returns the first track whose album cover (coverUrl) is non-empty, or null.
     */
    private Track findTrackWithCover(ArrayList<Track> tracks) {
        // Checks each track's album.photo.urlTemplate in list order, so the earliest track with an
        // image wins.
        for (int i = 0; i < tracks.size(); i++) {
            if (!tracks.get(i).album.photo.urlTemplate.isEmpty())
                return tracks.get(i);
        }
        return null;
    }

    private Uri createTempImageUri() {
        // The static counter is raised before use, so the first file is publish_playlist1.jpg and
        // later files get new names; any leftover file with the same name is deleted first.
        File cacheDir = new File(CacheUtils.getCacheDir(), "publish_playlist" + (++publishImageIndex) + ".jpg");
        if (cacheDir.exists())
            cacheDir.delete();
        imageUri = Uri.fromFile(cacheDir);
        return imageUri;
    }

    /**
     * The title fills the title field in onCreateView, and the serialized tracks are read back in
     * onCreate.
     */
    public static PublishPlaylistFragment newInstance(ArrayList<Track> tracks, String title) {
        Bundle args = new Bundle();
        args.putString("playlist_name", title);
        args.putSerializable("tracks", tracks);
        PublishPlaylistFragment fragment = new PublishPlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard and returns whether the click mask is showing, so a back press is
        // reported as handled while publishing.
        inputMethodManager.hideSoftInputFromWindow(getHostActivity().getWindow().peekDecorView().getWindowToken(), 0);
        if (sharing)
            SnackbarManager.dismiss();
        return clickMask.isShown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns early and skips the super call as well.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 3:
                // Photo taken with the camera; fall back to the prepared output uri
                Uri photoUri;
                // Uses the returned data uri when there is one, else the file prepared in
                // createTempImageUri; the crop writes back onto that same uri.
                if (data != null && data.getData() != null)
                    photoUri = data.getData();
                else
                    photoUri = imageUri;
                cropImage(photoUri, photoUri);
                break;
            case 2:
                // Image picked from the gallery
                cropImage(data.getData(), createTempImageUri());
                break;
            case 1:
                // Cropped image
                Uri croppedImageUri = CropUtils.getOutput(data);
                try {
                    Bitmap bitmap;
                    // Decodes the cropped image; the stream is closed before the bitmap is used.
                    try (InputStream inputStream = getHostActivity().getContentResolver().openInputStream(croppedImageUri)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    // The bitmap is kept only while the fragment is attached; otherwise, or if
                    // decoding gave null, a save-failed toast is shown.
                    if (bitmap != null && isAdded()) {
                        coverBitmap = bitmap;
                        coverView.setImageBitmap(coverBitmap);
                    } else {
                        Toast.makeText(getHostActivity(), StringIds.save_failed, Toast.LENGTH_SHORT).show();
                    }
                    // The cropped temp file is deleted once decoded, whether or not the decode
                    // worked; any error in this block is only logged.
                    File tempImageFile = new File(croppedImageUri.getPath());
                    if (tempImageFile.exists())
                            tempImageFile.delete();
                } catch (Exception e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
                break;
        }

        // Reached for every request code, including ones the switch does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == Id.gallery_menu) {
            CropUtils.pickImage(this);
        } else if (itemId == Id.take_picture_menu) {
            // The camera writes to a fresh temp file whose uri is kept in imageUri for the
            // request-code-3 fallback.
            CropUtils.takePicture(this, createTempImageUri());
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Restores the temp uri and a bitmap under the keys "data" and "bitmap";
        // onSaveInstanceState here writes only "data".
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("data");
            coverBitmap = savedInstanceState.getParcelable("bitmap");
        }
        // Tracks must be in the arguments; onCreateView calls isEmpty on them.
        tracks = (ArrayList<Track>) requireArguments().getSerializable("tracks");
    }

    @Override
    public void onCreateContextMenu(@NotNull ContextMenu menu, @NotNull View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        requireActivity().getMenuInflater().inflate(MenuIds.fragment_edit_profile_photo, menu);
        menu.setHeaderTitle(StringIds.take_picture);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(Layout2.fragment_publish_playlist, container, false);
        setupView(mainView, true, true);
        getHostActivity().getSupportActionBar().setTitle(getString(StringIds.share_playlist));

        coverView = mainView.findViewById(Id.view_cover);
        coverView.setOnClickListener(coverClickListener);
        coverView.setOnCreateContextMenuListener(this);

        TextView editCoverButton = mainView.findViewById(Id.btn_edit_cover);
        editCoverButton.setOnClickListener(coverClickListener);
        editCoverButton.setOnCreateContextMenuListener(this);

        titleEdit = mainView.findViewById(Id.text_title);
        titleEdit.setText(requireArguments().getString("playlist_name"));
        descriptionEdit = mainView.findViewById(Id.text_description);
        descriptionEdit.setOnEditorActionListener(descriptionEditorActionListener);
        inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        sendButton = mainView.findViewById(Id.button_send);
        // Send stays disabled until a cover is settled; with an empty track list and no saved
        // bitmap it is never enabled here.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(sendClickListener);

        clickMask = mainView.findViewById(Id.view_click_mask);

        // A restored or cropped bitmap takes priority over the album image.
        if (coverBitmap != null && isAdded()) {
            coverView.setImageBitmap(coverBitmap);
            sendButton.setEnabled(true);
        } else if (!tracks.isEmpty()) {
            Track track = findTrackWithCover(tracks);
            if (track != null) {
                // Loads the album image at size 500; send becomes enabled whether the load
                // succeeds or fails, and only success stores a bitmap to upload.
                GlideImageLoader.forActivity(getHostActivity())
                    .load(track.album, 500)
                    .build()
                    .setPlaceholderResource(getHostActivity(), Drawables.bg_default_image_big)
                    .loadIntoCallback(coverView, new ResourceCallbackTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable2 Exception e, @Nullable2 Drawable errorDrawable) {
                            sendButton.setEnabled(true);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource) {
                            coverBitmap = resource;
                            sendButton.setEnabled(true);
                        }
                    });
            } else {
                // No track has an album image, so the playlist can be sent with no cover.
                sendButton.setEnabled(true);
            }
        }

        return mainView;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard and clears the sharing snackbar when the view goes away after a
        // failed attempt.
        inputMethodManager.hideSoftInputFromWindow(getHostActivity().getWindow().peekDecorView().getWindowToken(), 0);
        if (sharing)
            SnackbarManager.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the temp image uri is saved, so a camera result that comes back after recreation
        // can still find its file.
        outState.putParcelable("data", imageUri);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set titleEdit, so the title field starts with focus.
        titleEdit.requestFocus();
    }

    /**
     * Shared by all instances and starting again from 0 in each new process, it gives temp files
     * distinct names.
     */
    private static int publishImageIndex = 0;
}
