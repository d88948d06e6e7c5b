package detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

/**
 * <p></p>Detects the corners of a dark rectangle in an image by growing a
 * rectangle from a start point until its borders contain no black pixels.</p>
 */
public final class CornerDetector {

  /**
   * Side of the starting square when none is given.
   */
  private static final int INITIAL_SIZE = 10;
  private static final int MIN_STEP = 1;

  private final BitMatrix matrix;
  private final int top;
  private final int bottom;
  private final int left;
  private final int right;
  private final int width;
  private final int height;

  public CornerDetector(BitMatrix image) throws NotFoundException {
    // Starts at the image centre and throws if the default square does not fit.
    this(image, INITIAL_SIZE, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * @param image bit matrix to detect rectangle in
   * @param initSize size of initial rectangle
   * @param x x coordinate inside the rectangle
   * @param y y coordinate inside the rectangle
   * @throws NotFoundException if the initial rectangle does not fit in the image
   */
  public CornerDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    matrix = image;

    height = image.getHeight();
    width = image.getWidth();
    // With initSize 10 and x 50, the square spans columns 45 to 55, eleven pixels. An initSize of
    // 11 rounds down and gives the same span.
    int halfsize = initSize / 2;
    top = y - halfsize;
    bottom = y + halfsize;
    left = x - halfsize;
    right = x + halfsize;

    // Bottom and right are read as pixel lines, so they must stay strictly inside the image.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * <p></p>Detects a candidate rectangle by expanding each border of the rectangle
   * until it no longer hits black pixels.</p>
   */
  public ResultPoint[] detectCorners() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean sizeExceeded = false;
    // Starts true only so the loop is entered. Each pass resets it.
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnBorder = false;

    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;

    // Passes repeat until a whole pass moves no side, because growing one side can bring black
    // onto another.
    while (aBlackPointFoundOnBorder) {

      aBlackPointFoundOnBorder = false;

      // .... right border expand to right
      boolean rightBorderNotWhite = true;
      // Until this side first meets black, it keeps moving out through white to find the region.
      // After that it stops at the first all-white line.
      while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
        rightBorderNotWhite = lineHasBlack(top, bottom, right, false);
        if (rightBorderNotWhite) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }
      // Reaching the image edge means the region is not enclosed, so detection fails.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      // .... bottom border expand to bottom
      boolean bottomBorderNotWhite = true;
      while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < height) {
        bottomBorderNotWhite = lineHasBlack(left, right, bottom, true);
        if (bottomBorderNotWhite) {
          bottom++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          bottom++;
        }
      }
      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }

      // .... left border expand to left
      boolean leftBorderNotWhite = true;
      while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        leftBorderNotWhite = lineHasBlack(top, bottom, left, false);
        if (leftBorderNotWhite) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }
      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // .... top border expand to top
      boolean topBorderNotWhite = true;
      while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
        topBorderNotWhite = lineHasBlack(left, right, top, true);
        if (topBorderNotWhite) {
          top--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          top--;
        }
      }
      if (top < 0) {
        sizeExceeded = true;
        break;
      }

      if (aBlackPointFoundOnBorder) {
        atLeastOneBlackPointFoundOnBorder = true;
      }

    }

    // Fails if the image edge was reached or no pass ever met black.
    if (!sizeExceeded && atLeastOneBlackPointFoundOnBorder) {

      // The horizontal size bounds the diagonal search at all four corners.
      int maxSize = right - left;

      // each corner is searched along diagonals of growing size
      ResultPoint z = null;
      // Each try tests the segment cutting off the corner at distance i, so the first hit is the
      // black point nearest that corner. At i = 1 the rounded length is 1, so only the point next
      // to the corner is tested.
      for (int i = 1; i < maxSize; i++) {
        z = findBlackPoint(left, bottom - i, left + i, bottom);
        if (z != null) {
          break;
        }
      }

      if (z == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint t = null;
      for (int i = 1; i < maxSize; i++) {
        t = findBlackPoint(left, top + i, left + i, top);
        if (t != null) {
          break;
        }
      }

      if (t == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint x = null;
      for (int i = 1; i < maxSize; i++) {
        x = findBlackPoint(right, top + i, right - i, top);
        if (x != null) {
          break;
        }
      }

      if (x == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint y = null;
      for (int i = 1; i < maxSize; i++) {
        y = findBlackPoint(right, bottom - i, right - i, bottom);
        if (y != null) {
          break;
        }
      }

      if (y == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Arguments are passed as right-bottom, left-bottom, right-top, left-top.
      return orderCorners(y, z, x, t);

    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Orders the four corners and shifts each of them by one pixel.
   * @param yCorner corner found at right and bottom
   * @param zCorner corner found at left and bottom
   * @param xCorner corner found at right and top
   * @param tCorner corner found at left and top
   * @return the ordered corners
   */
  private ResultPoint[] orderCorners(ResultPoint yCorner, ResultPoint  zCorner,
                                ResultPoint  xCorner, ResultPoint  tCorner) {

    float yX = yCorner.getX();
    float yY = yCorner.getY();
    float zX = zCorner.getX();
    float zY = zCorner.getY();
    float tX = tCorner.getX();
    float tY = tCorner.getY();
    float xX = xCorner.getX();
    float xY = xCorner.getY();

    // determine the orientation
    if (yX < width / 2.0f) {
      // The shift set depends on which half of the image holds the right-bottom corner. Both
      // branches return left-top, left-bottom, right-top, right-bottom.
      return new ResultPoint[]{
          new ResultPoint(tX - 1.0f, tY + 1.0f),
          new ResultPoint(zX + 1.0f, zY + 1.0f),
          new ResultPoint(xX - 1.0f, xY - 1.0f),
          new ResultPoint(yX + 1.0f, yY - 1.0f),
      };
    } else {
      return new ResultPoint[]{
          new ResultPoint(tX + 1.0f, tY + 1.0f),
          new ResultPoint(zX + 1.0f, zY - 1.0f),
          new ResultPoint(xX - 1.0f, xY + 1.0f),
          new ResultPoint(yX - 1.0f, yY - 1.0f),
      };
    }

  }

  /**
   * @param left first position of the range to test for black points
   * @param right last position of the range to test for black points
   * @param row  row or column that is tested
   * @param top true to test a row, false to test a column
   * @return true if the range contains a black pixel
   */
  private boolean lineHasBlack(int left, int right, int row, boolean top) {
    // Both ends of the range are inclusive. With top false, row is the column index and the range
    // runs over rows.
    if (top) { //row range test
      for (int col = left; col <= right; col++) {
        if (matrix.get(col, row)) {
          return true;
        }
      }
    } else { //column range test
      for (int i = left; i <= right; i++) {
        if (matrix.get(row, i)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * @param xStart x coordinate of the start point
   * @param yStart y coordinate of the start point
   * @param xEnd x coordinate of the end point
   * @param yEnd y coordinate of the end point
   * @return the first black point on the segment from start to end,
   *  or null if there is no such black point
   */
  private ResultPoint findBlackPoint(float xStart, float yStart, float xEnd, float yEnd) {
    // The end point itself is never tested. From (0,3) to (3,0) the length 4.24 rounds to 4 with a
    // step of 0.75, testing (0,3), (1,2), (2,2), (2,1). A zero length tests nothing and returns
    // null.
    int distance = MathUtils.round(MathUtils.distance(xStart, yStart, xEnd, yEnd));
    float xStep = (xEnd - xStart) / distance;
    float yStep = (yEnd - yStart) / distance;
    for (int i = 0; i < distance; i++) {

      int x = MathUtils.round(xStart + i * xStep);
      int y = MathUtils.round(yStart + i * yStep);

      if (matrix.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }

    return null;
  }
}
