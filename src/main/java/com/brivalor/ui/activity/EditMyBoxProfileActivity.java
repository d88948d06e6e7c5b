/*
 * Edits the user's MyBox profile, meaning the nickname, introduction and avatar, starting from the
 * intent extras "avatarUrl150", "nickname" and "intro". The upload button opens a context menu
 * offering camera or gallery. Both routes pass the image to startPhotoCrop for a square 300x300
 * crop, and the cropped bitmap is shown at once and uploaded with MyBoxUploadAvatarAPI. The update
 * button sends the nickname and introduction through MyBoxEditProfileAPI, and the screen closes
 * when that call completes.
 */
package com.brivalor.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.mybox.MyBoxEditProfileAPI;
import com.brivalor.library.network.api.mybox.MyBoxUploadAvatarAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.CircularImageView;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.util.CustomInputFilter;
import com.tortenia.brivalor.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;

public class EditMyBoxProfileActivity extends BrivaLorActivity {

    private CircularImageView viewIcon;
    private EditText textNickname;
    private EditText textIntroduce;
    private Button buttonUploadPicture;
    private Button buttonUpdate;
    private MyBoxEditProfileAPI myBoxEditProfileAPI;
    private MyBoxUploadAvatarAPI myBoxUploadAvatarAPI;
    private KKImageManager imageManager;

    //for upload picture
    private static final int PICK_UP_IMAGE = 1;
    /**
     * Request codes matched in onActivityResult; onContextItemSelected passes the literals 2 and
     * 1, so those must stay equal to TAKE_PICTURE and PICK_UP_IMAGE.
     */
    private static final int TAKE_PICTURE = 2;
    private static final int PHOTO_RESULT = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mybox_profile);

        if (!BrivaLorService.isRunning()) {
            finish();
            return;
        }

        getSupportActionBar().setTitle(getString(R.string.edit_profile));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The image manager is built with the bitwise-complement cipher from Crypto and used below
        // to load the current avatar.
        imageManager = new KKImageManager(this, Crypto.getBitwiseComplementCipher());
        viewIcon = (CircularImageView)findViewById(R.id.view_icon);
        textNickname = (EditText)findViewById(R.id.text_nickname);
        InputFilter nicknameFilter = new CustomInputFilter.NicknameFilter();
        // Filters apply in array order: NicknameFilter first, then a cap of 40 characters.
        InputFilter[] filterArray = new InputFilter[] {nicknameFilter, new InputFilter.LengthFilter(40)};
        textNickname.setFilters(filterArray);
        textIntroduce = (EditText)findViewById(R.id.text_introduce);
        buttonUploadPicture = (Button)findViewById(R.id.button_upload_picture);
        buttonUploadPicture.setOnClickListener(buttonUploadPictureClickListener);
        // Registers this activity as the menu creator so onCreateContextMenu builds the menu; the
        // click listener opens the same menu on a plain tap.
        buttonUploadPicture.setOnCreateContextMenuListener(this);
        buttonUpdate = (Button)findViewById(R.id.button_update);
        buttonUpdate.setOnClickListener(buttonUpdateClickListener);


        if (getIntent().getStringExtra("avatarUrl150") != null) {
            String url = getIntent().getStringExtra("avatarUrl150");
            // Any cached entry for this URL is dropped before the view is loaded from it.
            KKImageManager.removeCacheIfExists(this, url);
            imageManager.updateViewBackground(viewIcon, url, null, R.drawable.icon_default_people_big);
        }

        if (getIntent().getStringExtra("nickname") != null) {
            textNickname.setText(getIntent().getStringExtra("nickname"));
        }

        if (getIntent().getStringExtra("intro") != null) {
            textIntroduce.setText(getIntent().getStringExtra("intro"));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.activity_edit_mybox_profile, menu);
        menu.setHeaderTitle(R.string.take_picture);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.take_picture_menu: {
                try {
                    PackageManager pm = getPackageManager();
                    // hasSystemFeature is looked up by reflection and asked about both the back
                    // and front camera features; either one is enough to start capture. Any
                    // exception is logged, and the menu item still counts as handled.
                    Method method = pm.getClass().getMethod("hasSystemFeature", new Class[]{String.class});
                    if ((Boolean) method.invoke(pm, "android.hardware.camera") || (Boolean) method.invoke(pm, "android.hardware.camera.front")) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its image to temp.jpg in the SD cache directory, the
                        // same path that the TAKE_PICTURE result reads back.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CacheUtils.getSDCacheDir(), "temp.jpg")));
                        startActivityForResult(takePictureIntent, 2);
                    }
                } catch (Exception e) {
                    BrivaLorDebug.e(e.getMessage());
                }
                break;
            }
            case R.id.gallery_menu: {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // The gallery picker is limited to image/jpeg.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivityForResult(intent, 1);
                break;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case PICK_UP_IMAGE:
                if (data != null) {
                    // The picked image's URI goes straight to the crop step; a null result intent
                    // does nothing.
                    startPhotoCrop(data.getData());
                }
                break;
            case TAKE_PICTURE:
                // Rebuilds the temp.jpg path used by the capture intent; cropping starts only on
                // RESULT_OK.
                File picture = new File(CacheUtils.getSDCacheDir() + "/temp.jpg");
                if (resultCode == RESULT_OK) {
                    startPhotoCrop(Uri.fromFile(picture));
                }
                break;
            case PHOTO_RESULT:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The crop returns the bitmap under the "data" extra because
                        // startPhotoCrop sets return-data to true.
                        Bitmap bitmap = extras.getParcelable("data");
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        // The new avatar is shown locally before the upload finishes. The upload
                        // listener ignores both completion and error, so the view keeps this image
                        // either way.
                        viewIcon.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        KKImageManager.autoRecycleViewBackgroundBitmap(viewIcon);
                        myBoxUploadAvatarAPI = new MyBoxUploadAvatarAPI(this);
                        myBoxUploadAvatarAPI.setAPIListener(myBoxUploadAvatarAPIListener);
                        myBoxUploadAvatarAPI.start(bitmap);
                    }
                }
                // put temp.jpg delete when crop finished
                picture = new File(CacheUtils.getSDCacheDir() + "/temp.jpg");
                picture.delete();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final KKAPIListener myBoxUploadAvatarAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {}

        @Override
        public void onAPIError(int errorCode) {}
    };

    private final KKAPIListener myBoxEditProfileAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            finish();
        }
    };

    private final View.OnClickListener buttonUploadPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.showContextMenu();
        }
    };

    private final View.OnClickListener buttonUpdateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The nickname is trimmed first, so a nickname of only spaces counts as empty and
            // shows a notification instead of calling the API.
            String nickname = textNickname.getText().toString().trim();
            if (nickname.length() == 0) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_empty_nickname, null, null));
            } else {
                myBoxEditProfileAPI = new MyBoxEditProfileAPI(EditMyBoxProfileActivity.this);
                myBoxEditProfileAPI.setAPIListener(myBoxEditProfileAPIListener);
                // With no nickname extra passed in, the profile is sent through register;
                // otherwise start sends it as an update.
                if (getIntent().getStringExtra("nickname") == null) {
                    myBoxEditProfileAPI.register(nickname, textIntroduce.getText().toString().trim());
                } else {
                    myBoxEditProfileAPI.start(nickname, textIntroduce.getText().toString().trim());
                }
            }
        }
    };

    private void startPhotoCrop(Uri uri) {
        // Asks for a 1:1 crop scaled to 300x300, with return-data set so the bitmap comes back in
        // the result extras that the PHOTO_RESULT case reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/jpeg");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESULT);
    }
}
