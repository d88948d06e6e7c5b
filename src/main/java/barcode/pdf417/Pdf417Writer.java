/*
 * Encodes text as a PDF417 symbol and returns it as a ZXing BitMatrix. Hints configure the PDF417
 * encoder (compaction, dimensions, charset) and override the default margin and error correction
 * level. renderMatrix then builds the barcode, rotates it when its orientation does not match the
 * requested box, picks the largest integer scale that fits, and toMatrix copies the cells into a
 * BitMatrix with a margin on every side.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

    /**
     * Both defaults apply whenever hints are null or lack the matching key.
     */
    private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;
    private static final int DEFAULT_MARGIN = 30;

    /**
     * default constructor.
     */
    public Pdf417Writer() {
    }

    @Override
    public BitMatrix encode(String contents,
                               BarcodeFormat format,
                               int width,
                               int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                                   BarcodeFormat format,
                                   int width,
                                   int height,
                                   Map<EncodeHintType,?> hints) throws WriterException {

        // Any format other than PDF_417 is rejected before any encoding work starts.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();

        int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;
        int margin = DEFAULT_MARGIN;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Hint values are read through toString, so strings and boxed values both work;
                // any text other than "true" (ignoring case) turns compact mode off.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(
                        EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must hold a Dimensions object, because it is cast directly rather than
                // parsed from text.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(),
                        dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A value that is not an integer string makes parseInt throw
                // NumberFormatException, which escapes this method.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints
                        .get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                Charset charset = Charset.forName(hints.get(
                        EncodeHintType.CHARACTER_SET).toString());
                encoder.setEncoding(charset);
            }
        }

        return renderMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    /**
     * Takes encoder, accounts for width/height, and retrieves bit matrix
     */
    private static BitMatrix renderMatrix(PDF417 encoder, String contents, int errorCorrectionLevel,
                                               int width, int height, int margin) throws WriterException {

        // The barcode logic must be generated before the barcode matrix is read below.
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Each module becomes one cell wide and four cells tall, giving the unscaled base used for
        // the orientation and fit checks.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when exactly one of the two is portrait: a tall requested box (height 300, width
        // 100) paired with a wide matrix rotates, while two tall shapes do not.
        if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
            originalScale = rotate90(originalScale);
            rotated = true;
        }

        // Integer division can yield 0 when the box is smaller than the base matrix, and the base
        // matrix is then used unscaled.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        // For example, a base matrix 100 cells wide and 40 tall in a 400 by 200 box gives scaleX 4
        // and scaleY 5, so scale is 4.
        int scale = Math.min(scaleX, scaleY);

        if (scale > 1) {
            // The four-to-one height ratio is kept: scale 4 requests getScaledMatrix(4, 16).
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(
                    scale, scale << 2);
            // The scaled matrix is rebuilt from the unrotated barcode, so it is rotated again here
            // to match the earlier decision.
            if (rotated) {
                scaledMatrix = rotate90(scaledMatrix);
            }
            return toMatrix(scaledMatrix, margin);
        }
        return toMatrix(originalScale, margin);
    }

    private static BitMatrix toMatrix(byte[][] input, int margin) {
        // The margin is added on both sides of each dimension, so a 100 by 40 input with margin 30
        // yields a 160 by 100 matrix.
        int width = input[0].length + 2 * margin;
        int height = input.length + 2 * margin;
        BitMatrix output = new BitMatrix(width, height);
        output.clear();
        // Output rows are filled from the bottom up, so input row 0 lands just above the bottom
        // margin and the image is flipped vertically.
        for (int y = 0, yOutput = height - margin - 1; y < input.length; y++, yOutput--) {
            byte[] inputY = input[y];
            for (int x = 0; x < input[0].length; x++) {
                // Only cells set to 1 are marked in the output
                if (inputY[x] == 1) {
                    output.set(x + margin, yOutput);
                }
            }
        }
        return output;
    }

    private static byte[][] rotate90(byte[][] input) {
        // The result swaps the dimensions: an input of r rows and c columns becomes c rows and r
        // columns.
        byte[][] result = new byte[input[0].length][input.length];
        for (int i = 0; i < input.length; i++) {
            // Input row i becomes output column r - 1 - i, so the first input row ends up as the
            // last column.
            int offset = input.length - i - 1;
            for (int j = 0; j < input[0].length; j++) {
                result[j][offset] = input[i][j];
            }
        }
        return result;
    }
}
