/*
 * Decodes an Aztec symbol from a binary image by running the library detector and decoder, first
 * on the symbol as seen and then, only if that gives no result, on its mirror image. When both
 * passes fail, the first pass's exception wins. On success it reports the corner points to an
 * optional hint callback and builds a Result holding the text, raw bytes, bit count and points,
 * plus byte segments and error-correction level as metadata when present.
 */
package barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        // One detector over the image's black matrix serves both passes.
        Detector detector = new Detector(image.getBlackMatrix());
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;
        FormatException format = null;
        NotFoundException notFound = null;
        try {
            // Exceptions are kept rather than thrown so that the mirrored pass still runs, and the
            // points end up coming from the pass that succeeded.
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
            notFound = e;
        } catch (FormatException e) {
            format = e;
        }
        // Retry with a mirrored symbol
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                // The first pass's NotFoundException is preferred, then its FormatException, so
                // callers learn why the unmirrored reading failed. The mirrored pass's own
                // exception surfaces only when the first pass recorded none.
                if (notFound != null) {
                    throw notFound;
                }
                if (format != null) {
                    throw format;
                }
                throw e;
            }
        }
        if (hints != null) {
            // The callback is looked up only when hints are given, and it receives every corner
            // point in array order before the Result is built.
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                ResultPoint[] resultPoints = points;
                int count = points.length;

                for (int index = 0; index < count; ++index) {
                    ResultPoint point = resultPoints[index];
                    rpcb.foundPossibleResultPoint(point);
                }
            }
        }
        // The timestamp is taken after decoding has finished, not when decode was entered.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }

        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return result;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // Passes null hints, so no point callback is made and only the default detection is used.
        return this.decode(image, null);
    }

    /**
     * The reader has no fields, so there is nothing to clear between calls.
     */
    @Override
    public void reset() {
    }
}
