package barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * This implementation can detect and decode a MaxiCode in an
 * image.
 */
public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  /**
   * The symbol is sampled as a fixed grid of 30 columns by 33 rows.
   */
  private static final int COLUMNS = 30;
  private static final int ROWS = 33;

  private final Decoder decoder = new Decoder();

  // Without hints the image cannot be declared pure, so this always throws.
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException,
      ChecksumException, FormatException {
    return decode(image, null);
  }

  // Only images hinted as pure barcodes are supported.
  @Override
  public Result decode(BinaryBitmap image,
      Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {

    // The key only has to be present; the hint's value is never inspected.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }

    BitMatrix bits = extractMatrix(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    // No result points are reported because this path does not locate finder patterns.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),
                                        NO_POINTS, BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // Without an enclosing rectangle there is nothing to sample, so this is reported as not found.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BitMatrix matrix = new BitMatrix(COLUMNS, ROWS);
    for (int y = 0; y < ROWS; y++) {
      // Each row is sampled at its vertical centre, e.g. with height 66, y=0 reads top+1.
      int iy = top + (y * height + height / 2) / ROWS;
      for (int x = 0; x < COLUMNS; x++) {
        // Odd rows shift half a module right for the staggered grid, e.g. with width 60 and x=0,
        // even rows read left+1 and odd rows left+2.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / COLUMNS;
        if (image.get(ix, iy)) {
          matrix.set(x, y);
        }
      }
    }
    return matrix;
  }

}
