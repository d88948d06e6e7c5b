package com.brivalor.ui.util.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.tortenia.brivalor.android.databinding.ActivityCropImageBinding;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen CropUtils starts: shows the source image with a crop rectangle; OK writes the
 * cropped part, at most max_x by max_y, to the output as JPEG, and navigation cancels.
 */
public class CropImageActivity extends AppCompatActivity {

    private ActivityCropImageBinding binding;
    private HighlightView highlightView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            finish();
            return;
        }
        binding.cropImage.setImageBitmap(bitmap);
        binding.cropImage.post(this::showCropRectangle);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.toolbar.getMenu().add(android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        binding.toolbar.setOnMenuItemClickListener(item -> {
            saveAndFinish();
            return true;
        });
    }

    /** The rectangle starts centred over four fifths of the image, square when asked. */
    private void showCropRectangle() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean square = getIntent().getBooleanExtra("aspect_square", false);
        int cropWidth = width * 4 / 5;
        int cropHeight = square ? Math.min(cropWidth, height * 4 / 5) : height * 4 / 5;
        if (square) {
            cropWidth = cropHeight;
        }
        RectF cropRect = new RectF((width - cropWidth) / 2f, (height - cropHeight) / 2f, (width + cropWidth) / 2f, (height + cropHeight) / 2f);
        highlightView = new HighlightView(binding.cropImage);
        highlightView.setup(binding.cropImage.getImageMatrix(), new Rect(0, 0, width, height), cropRect, square);
        binding.cropImage.setHighlightView(highlightView);
    }

    private void saveAndFinish() {
        if (highlightView == null) {
            finish();
            return;
        }
        Rect crop = highlightView.getScaledRect(1f);
        Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        int maxX = getIntent().getIntExtra("max_x", 0);
        int maxY = getIntent().getIntExtra("max_y", 0);
        if (maxX > 0 && maxY > 0 && (cropped.getWidth() > maxX || cropped.getHeight() > maxY)) {
            float scale = Math.min((float) maxX / cropped.getWidth(), (float) maxY / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropped.getWidth() * scale), Math.round(cropped.getHeight() * scale), true);
        }
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
