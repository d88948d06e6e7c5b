package detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

/**
 * <p></p> Finds the four edge points of the dark region around the centre of the
 * image by scanning outward from the centre along rows and columns. </p>
 */
@Deprecated
public final class BorderScanner {

  private static final int MAX_RUN = 32;
  private final BitMatrix matrix;

  public BorderScanner(BitMatrix matrix) {
    this.matrix = matrix;
  }

  /**
   * <p></p>Finds the run of black pixels around the middle of [min, max) on the
   * given row or column, bridging white gaps of at most maxRun pixels.</p>
   *
   * @param fixed value of fixed axis
   * @param maxRun largest white gap that may be bridged
   * @param min minimum bound of the scan
   * @param max maximum bound of the scan
   * @param horizontal scan along a row or along a column
   * @return start and end of the run, or null if there is none
   */
  private int[] scanRun(int fixed, int maxRun,
                    int min, int max, boolean horizontal) {
    int center = (min + max) / 2;

    // firstly go back on axis
    int start = center;
    // Walks back from the centre over black pixels. A white gap is skipped whole, and it is
    // bridged only if it ends before min and is at most maxRun long. Otherwise start returns to
    // the gap's first pixel.
    while (start >= min) {
      if (horizontal ? matrix.get(start, fixed) : matrix.get(fixed, start)) {
        --start;
      } else {
        int whiteRunStart = start;
        do {
          --start;
        } while (start >= min && !(horizontal ? matrix.get(start, fixed) : matrix.get(fixed, start)));
        if (start < min || whiteRunStart - start > maxRun) {
          start = whiteRunStart;
          break;
        }
      }
    }
    // start sits one before the run, either on the gap's first pixel or at min - 1, so step back
    // in.
    ++start;

    // secondly go forward on axis
    int end = center;
    while (end < max) {
      if (horizontal ? matrix.get(end, fixed) : matrix.get(fixed, end)) {
        ++end;
      } else {
        int blackRunStart = end;
        do {
          ++end;
        } while (end < max && !(horizontal ? matrix.get(end, fixed) : matrix.get(fixed, end)));
        if (end >= max || end - blackRunStart > maxRun) {
          end = blackRunStart;
          break;
        }
      }
    }
    // end sits one past the run, either on the gap's first pixel or at max, so step back in.
    --end;

    // A run must span at least two pixels. A single pixel gives null.
    return end > start ? new int[]{start, end} : null;
  }

  /**
   * <p></p>Steps from the centre in the given direction until no black run is found
   * and returns the edge point of the last run found.</p>
   */
  private ResultPoint locateEdge(int centerX, int deltaX, int left, int right,
                            int centerY, int deltaY, int top, int bottom,
                            int maxEdge) throws NotFoundException {
    int[] location = null;
    int x = centerX;
    int y = centerY;
    // Each step moves by the nonzero delta and scans across the direction of travel.
    while (y < bottom && y >= top &&
                   x < right && x >= left) {
      int[] newLocation = deltaX == 0 ?
                              scanRun(y, maxEdge, left, right, true) :
                              scanRun(x, maxEdge, top, bottom, false);
      if (newLocation == null) {
        // No run on the very first line means the start point lies outside the region.
        if (location == null) {
          throw NotFoundException.getNotFoundInstance();
        }
        if (deltaX == 0) {
          // The edge lies on the previous line, the last one that still had a run.
          int lastY = y - deltaY;
          // Takes the end of the last run farther from the centre. A run straddling the centre
          // picks its end by direction of travel.
          if (location[0] < centerX) {
            if (location[1] > centerX) {
              return new ResultPoint(location[deltaY <= 0 ? 1 : 0], lastY);
            }
            return new ResultPoint(location[0], lastY);
          }
          return new ResultPoint(location[1], lastY);
        }
        int lastX = x - deltaX;
        if (location[0] < centerY) {
          if (location[1] > centerY) {
            return new ResultPoint(lastX, location[deltaX >= 0 ? 1 : 0]);
          }
          return new ResultPoint(lastX, location[0]);
        }
        return new ResultPoint(lastX, location[1]);
      }
      y += deltaY;
      x += deltaX;
      location = newLocation;
    }
    // Leaving the bounds while a run is still found also fails.
    throw NotFoundException.getNotFoundInstance();
  }
  
  public ResultPoint[] detect() throws NotFoundException {
    int height = matrix.getHeight();
    int width = matrix.getWidth();
    int yCenter = height / 2;
    int xCenter = width / 2;
    // The step is one pixel per 256 of size, at least one: a height of 1000 steps 3 rows.
    int scatterY = Math.max(1, height / 256);
    int scatterX = Math.max(1, width / 256);

    ResultPoint location[] = new ResultPoint[4];

    // This first pass only bounds the side scans. location[0] is recomputed last, inside the
    // narrowed bounds. The -1 here and the +1 below keep each bound one pixel beyond the value
    // found.
    int top = (int)locateEdge(xCenter, 0, 0, width,
        yCenter, -scatterY, 0, height, xCenter / 2).getY() - 1;
    
    // A gap limit of yCenter / 2 lets column scans bridge white gaps up to a quarter of the
    // height.
    location[1] = locateEdge(xCenter, -scatterX, 0, width,
        yCenter, 0, top, height, yCenter / 2);
    int left = (int)location[1].getX() - 1;

    location[2] = locateEdge(xCenter, scatterX, left, width,
        yCenter, 0, top, height, yCenter / 2);
    int right = (int)location[2].getX() + 1;

    location[3] = locateEdge(xCenter, 0, left, right,
        yCenter, scatterY, top, height, xCenter / 2);
    int bottom = (int)location[3].getY() + 1;

    // The final pass uses a tighter gap limit, xCenter / 4.
    location[0] = locateEdge(xCenter, 0, left, right,
        yCenter, -scatterY, top, bottom, xCenter / 4);

    return location;
  }

}
