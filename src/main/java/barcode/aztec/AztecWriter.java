/*
 * Encodes a string as an Aztec symbol and scales it into a BitMatrix of at least the requested
 * size. Hints may override the charset, the error-correction percentage and the layer count, and
 * these are passed to the library Encoder. The resulting module grid is then enlarged by a
 * whole-number factor and centred, with any leftover space left as white padding.
 */
package barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer {
    public AztecWriter() {
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // The defaults are ISO-8859-1, 33 percent error correction and 0 layers; for the library
        // Encoder, 0 layers means it chooses the size itself.
        Charset charset = StandardCharsets.ISO_8859_1;
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Hint values are read through toString, so a String or a Charset both work; an
                // unknown name makes Charset.forName throw.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // A value that does not parse as an integer throws NumberFormatException before
                // any encoding happens.
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }

        return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
    }

    private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
        // The format is checked before the contents are turned into bytes, so a wrong format fails
        // without encoding work.
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        } else {
            AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
            return renderMatrix(aztec, width, height);
        }
    }

    private static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
        BitMatrix matrix = aztec.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        } else {
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            // A requested size smaller than the symbol is raised to the symbol size, so the output
            // is never cropped; for example, 0 by 0 gives a factor of 1 and no padding.
            int outputWidth = Math.max(width, matrixWidth);
            int outputHeight = Math.max(height, matrixHeight);
            // One factor is used on both axes so modules stay square. For example, a 15 by 15
            // symbol in 100 by 60 gives min(6, 4) = 4, a left padding of (100 - 60) / 2 = 20 and a
            // top padding of 0.
            int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
            int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
            int topPadding = (outputHeight - matrixHeight * multiple) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;

            // The loops are driven by the input indices, and the output coordinates step by the
            // factor alongside them.
            for(int outputY = topPadding; inputY < matrixHeight; outputY += multiple) {
                int inputX = 0;

                for(int outputX = leftPadding; inputX < matrixWidth; outputX += multiple) {
                    if (matrix.get(inputX, inputY)) {
                        // Each dark module becomes a multiple by multiple block; light modules
                        // stay unset.
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }

                    ++inputX;
                }

                ++inputY;
            }

            return output;
        }
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Passes null hints, so the defaults above apply.
        return encode(contents, format, width, height, null);
    }
}
