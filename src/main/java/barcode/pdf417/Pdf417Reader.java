/*
 * Finds and decodes PDF417 barcodes through the ZXing detector and scanning decoder, serving both
 * the single-result Reader and the MultipleBarcodeReader interfaces. Every public decode path ends
 * in decodeAll, which runs detection once and decodes each found symbol into a Result carrying its
 * points, error correction level and any extra PDF417 metadata. The width helpers turn corner x
 * coordinates into the minimum and maximum codeword widths the decoder is given.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

    /**
     * Locates and decodes a PDF417 code in an image.
     */
    @Override
    public Result decode(BinaryBitmap image)
            throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image,
                               Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        // Detection runs in single mode, and only the first decoded symbol is returned; an empty
        // result array becomes NotFoundException.
        Result[] result = decodeAll(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
        // do nothing
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        try {
            // FormatException and ChecksumException are rethrown as NotFoundException, so callers of
            // this method handle one checked type.
            return decodeAll(image, hints, true);
        } catch (FormatException | ChecksumException ignored) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        // When multiple is true, the detector may return several point sets, one for each symbol
        // found in the image.
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 go to the decoder as its bounding points, while the full array feeds
            // the width bounds; a decode failure throws and discards any results already
            // collected.
            DecoderResult decoderResult =
                    PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], minWidth(points), maxWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // The extra metadata is optional, so it is only attached when the decoder produced it.
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        // With no detected symbols this returns an empty array, which decode turns into
        // NotFoundException.
        return results.toArray(new Result[results.size()]);
    }

    // Largest width between the corner points; missing points count as 0.
    private static int maxWidth(ResultPoint[] p) {
        // Of the four point pairs, two have their distance scaled by 17/18 before the maximum is
        // taken; for example, an x distance of 180 counts as 180 * 17 / 18 = 170.
        return Math.max(Math.max(pointDistance(p[0], p[4]), pointDistance(p[6], p[2]) * 17 / 18),
                Math.max(pointDistance(p[1], p[5]), pointDistance(p[7], p[3]) * 17 / 18));
    }

    // Smallest width between the corner points; missing points are ignored.
    private static int minWidth(ResultPoint[] p) {
        // Both pairs and scaled pairs are compared, so the smallest of the four measured widths
        // bounds the decoder from below.
        return Math.min(Math.min(pointDistanceOrMax(p[0], p[4]), pointDistanceOrMax(p[6], p[2]) * 17 / 18),
                Math.min(pointDistanceOrMax(p[1], p[5]), pointDistanceOrMax(p[7], p[3]) * 17 / 18));
    }

    private static int pointDistance(ResultPoint a, ResultPoint b) {
        // Only the x difference counts, and the fraction is truncated, so 12.9 becomes 12.
        return a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
    }

    private static int pointDistanceOrMax(ResultPoint a, ResultPoint b) {
        // Returning Integer.MAX_VALUE for a missing point keeps that pair from ever being chosen
        // by Math.min.
        return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
    }

}
