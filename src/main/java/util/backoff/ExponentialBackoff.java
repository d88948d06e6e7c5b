package util.backoff;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ExponentialBackoff {

  private int attempts;
  private long initialDelay = 100;
  private long maxDelay = 10_000;
  private int multiplier = 2;
  private double jitter;

  /**
   * Computes the next retry delay: the initial delay times the multiplier raised to the number of
   * attempts so far, moved up or down at random by up to the jitter fraction, and clamped between
   * the initial delay and the max delay. Each call counts as one attempt.
   *
   * <p>All calculations use {@link BigInteger} and {@link BigDecimal}.
   *
   * @return the next retry delay interval, adjusted for jitter
   */
  public long nextDelay() {
    // Post-increment makes the first call use exponent 0, so the defaults give 100, 200, 400, and
    // so on.
    BigInteger nextDelay = BigInteger.valueOf(initialDelay).multiply(BigInteger.valueOf(multiplier).pow(attempts++));
    if (this.jitter != 0) {
      double random = Math.random();
      BigInteger jitterValue =
          BigDecimal.valueOf(random).multiply(BigDecimal.valueOf(jitter)).multiply(new BigDecimal(nextDelay)).toBigInteger();

      // the first decimal digit of the random value picks the direction of the jitter
      int fudge = (int) Math.floor(random * 10);
      // An even digit shortens the delay and an odd one lengthens it.
      if ((fudge & 1) == 0) {
        nextDelay = nextDelay.subtract(jitterValue);
      } else {
        nextDelay = nextDelay.add(jitterValue);
      }
    }
    // Max is applied last, so if maxDelay is below initialDelay the result is initialDelay. With
    // the defaults the eighth call gives 12800, which becomes 10000.
    nextDelay = nextDelay.min(BigInteger.valueOf(maxDelay)).max(BigInteger.valueOf(initialDelay));
    return nextDelay.longValue();
  }

  public int getAttempts() {
    return attempts;
  }

  public void reset() {
    this.attempts = 0;
  }

  public ExponentialBackoff setMultiplier(int multiplier) {
    this.multiplier = multiplier;
    return this;
  }

  public ExponentialBackoff setJitter(double jitter) {
    // Zero turns jitter off; 1 or more is rejected.
    if (jitter >= 0 && jitter < 1) {
      this.jitter = jitter;
    } else {
      throw new IllegalArgumentException("jitter must be between 0 and 1");
    }
    return this;
  }

  public ExponentialBackoff setMaxDelay(long maxDelay) {
    this.maxDelay = maxDelay;
    return this;
  }

  public ExponentialBackoff setInitialDelay(long initialDelay) {
    this.initialDelay = initialDelay;
    return this;
  }
}
