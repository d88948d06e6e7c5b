package detector;

/**
 * <p>General math-related and numeric utility functions.</p>
 */
public final class MathUtils {

  private MathUtils() {
  }

  /**
   * Calculates the Euclidean distance between two locations.
   * <p></p>Distance between points a(x1, y1) and b(x2, y2)
   * is sqrt((x1-x2)^2 + (y1-y2)^2)</p>.
   */
  public static float distance(float aX, float aY, float bX, float bY) {
    float xDiff = aX - bX;
    float yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * Calculates the Euclidean distance between two integer locations.
   * <p></p> Distance between points a(x1, y1) and b(x2, y2)
   * is sqrt((x1-x2)^2 + (y1-y2)^2)</p>.
   */
  public static float distanceInt(int aX, int aY, int bX, int bY) {
    int xDiff = aX - bX;
    int yDiff = aY - bY;
    // The squares are computed in int, so coordinate differences above 46340 overflow before the
    // square root.
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * <p></p>Rounds a float number to its nearest integer number, and converts it
   * to integer type by casting. </p>
   *
   * @param d number
   * @return nearest integer number
   */
  public static int round(float d) {
    // Adding ±0.5 and then truncating toward zero rounds halves away from zero: 2.5 gives 3 and
    // -2.5 gives -3.
    float ranged = d + ((d < 0.0f) ? -0.5f : 0.5f);
    return (int) ranged;
  }

  /**
   * <p></p>Sum an array of ints.</p>
   *
   * @param array array of ints to sum
   * @return sum of ints in array
   */
  public static int sum(int[] array) {
    int count = 0;
    for (int a : array) {
      // An empty array gives 0. The total wraps on int overflow.
      count += a;
    }
    return count;
  }

}
