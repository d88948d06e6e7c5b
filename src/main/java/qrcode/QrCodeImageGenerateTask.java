/*
 * Renders a string as a QR code bitmap with the app icon centred on top, on a background worker.
 * doInBackground reads the target edge length from a dimension resource and calls encodeQrCode to
 * turn the ZXing bit matrix into black and white pixels. scaleIconBitmap then sizes the icon to a
 * fraction of the code, and overlayBitmap composites the two into a fresh bitmap. The intermediate
 * bitmaps are recycled after compositing. onPostExecute passes the result, or null when encoding
 * failed, to the listener set with setResultListener.
 */
package qrcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.ui.KKApp;
import com.tortenia.brivalor.android.AppResources;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeImageGenerateTask extends CoroutineAsyncTask<String, Void, Bitmap> {

    public interface BitmapResultListener {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Each side of the icon is iconScale times the matching side of the QR bitmap, rounded. A
     * 500-pixel code with 0.20 gives a 100x100 icon whatever the icon's own aspect ratio. The
     * decoded source icon is recycled after scaling, so the caller owns only the scaled copy.
     */
    private Bitmap scaleIconBitmap(Bitmap qrcodeBitmap, float iconScale, int iconSrc) {
        int scaledWidth = Math.round(qrcodeBitmap.getWidth() * iconScale);
        int scaledHeight = Math.round(qrcodeBitmap.getHeight() * iconScale);

        Bitmap icon = BitmapFactory.decodeResource(KKApp.getAppContext().getResources(), iconSrc);
        Bitmap scaledIcon = Bitmap.createScaledBitmap(icon, scaledWidth, scaledHeight, true);
        icon.recycle();
        return scaledIcon;
    }

    private Bitmap encodeQrCode(String url, int imageSize) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A zero margin drops the quiet zone so the code fills the whole bitmap.
        hints.put(EncodeHintType.MARGIN, 0);

        BitMatrix matrix;
        try {
            // Both failure types are logged and turned into null, which doInBackground returns
            // unchanged.
            matrix = writer.encode(url, BarcodeFormat.QR_CODE, imageSize, imageSize, hints);
        } catch (IllegalArgumentException e) {
            KKDebug.warning(Log.getStackTraceString(e));
            return null;
        } catch (WriterException e) {
            KKDebug.warning(Log.getStackTraceString(e));
            return null;
        }

        // The bitmap is sized from the matrix's reported dimensions rather than from imageSize.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set bits become black modules and clear bits white, stored at index y*width+x.
                pixels[offset + x] = matrix.get(x, y) ?  Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Draws the QR image at the origin of a new bitmap with the same size and config, then centres
     * the overlay using integer halves. For example, a 500-wide code and a 100-wide icon put the
     * icon's left edge at 200. Neither input is changed.
     */
    private Bitmap overlayBitmap(Bitmap overlay, Bitmap qrcodeImage) {
        Bitmap newBitmap = Bitmap.createBitmap(qrcodeImage.getWidth(), qrcodeImage.getHeight(), qrcodeImage.getConfig());
        Canvas canvas = new Canvas(newBitmap);

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        canvas.drawBitmap(qrcodeImage, new Matrix(), null);
        canvas.drawBitmap(overlay, (canvasWidth - overlay.getWidth()) / 2, (canvasHeight - overlay.getHeight()) / 2, null);
        return newBitmap;
    }

    @Override
    public Bitmap doInBackground(String... strings) {
        String url = strings[0];
        Context context = KKApp.getAppContext();
        Resources resources = context.getResources();
        // The qrcode_image_size dimension, already converted to pixels for the current screen
        // density.
        int imageSize = resources.getDimensionPixelSize(AppResources.DimenIds.qrcode_image_size);

        Bitmap qrcodeImage = encodeQrCode(url, imageSize);
        if (qrcodeImage == null) {
            return null;
        }

        // The logo takes a fifth of each side of the code.
        Bitmap scaledLogoImage = scaleIconBitmap(qrcodeImage, 0.20f, AppResources.Drawable2.icon);
        Bitmap finalImage = overlayBitmap(scaledLogoImage, qrcodeImage);

        // Both sources can be recycled here because the canvas has already drawn their pixels into
        // finalImage.
        qrcodeImage.recycle();
        scaledLogoImage.recycle();
        return finalImage;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (resultListener != null) {
            resultListener.onBitmapReady(bitmap);
        }
    }

    /**
     * May stay null, in which case the result is dropped.
     */
    private BitmapResultListener resultListener;

    public void setResultListener(BitmapResultListener listener) {
        this.resultListener = listener;
    }
}
