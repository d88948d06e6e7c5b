package com.brivalor.ui.util.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

/**
 * Starts picking, shooting and cropping of images for a result. The request codes are 1 for the
 * crop, 2 for a picked image, 3 for a photo and 4 for a video; the crop's output Uri is read back
 * with getOutput.
 */
public final class CropUtils {
    private static final int REQUEST_CROP = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_VIDEO = 4;

    private CropUtils() {
    }

    public static Builder of(Uri source, Uri destination) {
        return new Builder(source, destination);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static void pickImage(Fragment fragment) {
        fragment.startActivityForResult(pickIntent(), REQUEST_PICK);
    }

    public static void pickImage(Activity activity) {
        activity.startActivityForResult(pickIntent(), REQUEST_PICK);
    }

    public static void pickImage(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(pickIntent());
    }

    public static void takePicture(Fragment fragment, Uri output) {
        fragment.startActivityForResult(cameraIntent(output), REQUEST_CAMERA);
    }

    public static void takePicture(Activity activity, Uri output) {
        activity.startActivityForResult(cameraIntent(output), REQUEST_CAMERA);
    }

    public static void takePicture(ActivityResultLauncher<Intent> launcher, Uri output) {
        launcher.launch(cameraIntent(output));
    }

    public static void recordVideo(Activity activity, Uri output, int maxSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds);
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }

    private static Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    private static Intent cameraIntent(Uri output) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public static class Builder {
        private final Intent intent = new Intent();

        Builder(Uri source, Uri destination) {
            intent.setData(source);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        }

        public Builder withMaxSize(int width, int height) {
            intent.putExtra("max_x", width);
            intent.putExtra("max_y", height);
            return this;
        }

        public Builder asSquare() {
            intent.putExtra("aspect_square", true);
            return this;
        }

        public void start(Context context, Fragment fragment) {
            intent.setClass(context, CropImageActivity.class);
            fragment.startActivityForResult(intent, REQUEST_CROP);
        }

        public void start(Context context, ActivityResultLauncher<Intent> launcher) {
            intent.setClass(context, CropImageActivity.class);
            launcher.launch(intent);
        }
    }
}
