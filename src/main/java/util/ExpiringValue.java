/*
 * Wraps a non-null value with a start time and an expiry time. The value counts as live while the
 * queried time is strictly below expiryTime.
 */
package util;

import annotations.ClassMarker;

@ClassMarker
public final class ExpiringValue<V> {

    private final V value;

    private final long startTime;

    private final long expiryTime;

    public ExpiringValue(final V value, final long startTime, final long expiryTime) {

        if (value == null) {
            throw new IllegalArgumentException("The object must not be null");
        } else {
            this.value = value;
            this.startTime = startTime;
            this.expiryTime = expiryTime;
        }

    }

    public V getValue() {
        return value;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * A time equal to expiryTime counts as expired. With expiry 100, isExpiredAt(99) is false and
     * isExpiredAt(100) is true.
     */
    public boolean isExpiredAt(final long time) {
        return !isBeforeExpiry(time);
    }

    public boolean isBeforeExpiry(final long time) {
        return time < expiryTime;
    }

    /**
     * Returns Long.MAX_VALUE whenever the raw sum is negative. This makes an overflowing add of
     * two positive values saturate instead of wrapping.
     */
    public static long saturatedAdd(final long a, final long b) {
        final long sum = a + b;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }
}
