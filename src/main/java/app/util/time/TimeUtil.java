/*
 * Static helpers that convert between Date and whole Unix seconds and compare dates within offsets
 * or windows measured in seconds.
 */
package app.util.time;

import java.util.Date;

public class TimeUtil {

    private TimeUtil() {
    }

    public static Date fromUnixSeconds(long unixSeconds) {
        return new Date(unixSeconds * 1000L);
    }


    /**
     * 比較基準時間加上偏差範圍後，是否比另一個時間晚
     */
    public static boolean isAfterWithOffset(Date base, Date target, long offsetSeconds) {
        return new Date(base.getTime() + offsetSeconds * 1000L).after(target);
    }

    /**
     * 比較基準時間減去偏差範圍後，是否比另一個時間早
     */
    public static boolean isBeforeWithOffset(Date base, Date target, long offsetSeconds) {
        return new Date(base.getTime() - offsetSeconds * 1000L).before(target);
    }

    /**
     * Both ends are strict: with base 100 s and tolerance 5 s, only times strictly between 95 s
     * and 105 s pass.
     */
    public static boolean isWithinWindow(Date time, Date base, long toleranceSeconds) {
        long timeMillis = time.getTime();
        long baseMillis = base.getTime();
        long toleranceMillis = toleranceSeconds * 1000L;
        return timeMillis > baseMillis - toleranceMillis && timeMillis < baseMillis + toleranceMillis;
    }

    /**
     * The value goes through seconds and back, so the current time is truncated to a whole second;
     * for example, 1234 ms becomes 1000 ms.
     */
    public static Date nowAsDate() {
        return fromUnixSeconds(toUnixSeconds(new Date()));
    }

    public static long toUnixSeconds(Date date) {
        return date.getTime() / 1000L;
    }
}
