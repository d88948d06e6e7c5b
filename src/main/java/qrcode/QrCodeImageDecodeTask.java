/*
 * Decodes a QR code from an image given by Uri on a background worker. doInBackground loads the
 * bitmap once, then calls decodeQrCode for each limit in SCAN_SIZES, smallest first, and stops at
 * the first one that yields text. Each attempt scales the image down to roughly that pixel count
 * and runs ZXing restricted to QR codes. onPostExecute hands the decoded text, or null when
 * loading or every attempt failed, to the listener registered through setResultListener.
 */
package qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class QrCodeImageDecodeTask extends CoroutineAsyncTask<Uri, Void, String> {
    public interface ResultListener {
        void onResult(String url);
    }

    private Context context;

    // Maximum pixel counts tried in turn, smallest first
    private static final int[] SCAN_SIZES = new int[]{12800, 16000, 25600, 51200, 102400, 160000, 204800, 512000, 1024000};

    public QrCodeImageDecodeTask(Context context) {
        this.context = context;
    }

    /**
     * The ratio is an integer division of pixel counts, so an image under twice the limit counts
     * as ratio 1 and is returned unscaled. Otherwise both sides shrink by 1/sqrt(ratio). For
     * example, 4000x3000 (12,000,000 pixels) against 1,024,000 gives ratio 11 and a scale of about
     * 0.30, which yields about 1206x905. That is roughly 1,091,000 pixels, so truncation can leave
     * the result slightly above the limit.
     */
    private Bitmap scaleBitmap(Bitmap src, int maxPixels) {
        int srcPixels = src.getWidth() * src.getHeight();
        int ratio = srcPixels / maxPixels;
        if (ratio <= 1) {
            return src;
        }

        Matrix matrix = new Matrix();
        matrix.postScale((float) (1 / Math.sqrt(ratio)), (float) (1 / Math.sqrt(ratio)));

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Returns the decoded text, or null when ZXing finds no code or the code fails its checksum or
     * format checks. Each of those failures is logged as a warning.
     */
    private String decodeQrCode(Bitmap bitmap, int maxImageSize) {
        bitmap = scaleBitmap(bitmap, maxImageSize);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The ARGB pixels are copied row-major with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        Reader reader = new MultiFormatReader();

        // Limiting formats to QR_CODE keeps the reader from trying other symbologies, while
        // TRY_HARDER makes it spend more effort on each attempt.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        ArrayList<BarcodeFormat> possibleFormats = new ArrayList<>();
        possibleFormats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        hints.put(DecodeHintType.TRY_HARDER, true);

        try {
            Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            KKDebug.warning(Log.getStackTraceString(e));
        } catch (ChecksumException e) {
            KKDebug.warning(Log.getStackTraceString(e));
        } catch (FormatException e) {
            KKDebug.warning(Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public String doInBackground(Uri... uris) {
        // Only the first Uri is used.
        Uri uri = uris[0];
        String url;

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            // Cheap small attempts run before larger ones. An image already below a limit is not
            // scaled, so it is decoded again at full size on each such round.
            for (int i = 0; i < SCAN_SIZES.length; i++) {
                url = decodeQrCode(bitmap, SCAN_SIZES[i]);
                if (url != null) {
                    KKDebug.info("scan image with max image size: " + SCAN_SIZES[i]);
                    // The loaded bitmap is recycled once text is found, so it must not be touched
                    // after this line.
                    bitmap.recycle();
                    return url;
                }
            }
        } catch (IOException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        // Reached when the image could not be read or no size produced a result, so the listener
        // receives null.
        return null;
    }

    @Override
    public void onPostExecute(String url) {
        KKDebug.info("ScannerImageReader scan qrcode result: " + url);
        if (resultListener != null) {
            resultListener.onResult(url);
        }
    }

    /**
     * May stay null, in which case the result is only logged.
     */
    private ResultListener resultListener;

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }
}
