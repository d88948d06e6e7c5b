/*
 * Checks the current time against a start and an end in epoch milliseconds. Both checks return
 * false unless start is strictly before end.
 */
package com.sdk.utils.internal;

import java.util.Calendar;

public class TimeWindow {

    private long startMillis;
    private long endMillis;
    private boolean useUtc;

    public TimeWindow(long startMillis, long endMillis, boolean useUtc) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.useUtc = useUtc;
    }

    private long currentTime() {
        long now = 0L;
        // With useUtc false, System.currentTimeMillis() is used unchanged.
        if (!useUtc) {
            now = System.currentTimeMillis();
        } else {
            Calendar calendar = Calendar.getInstance();
            // Subtracts the zone and DST offsets from the current instant; in a zone at +9 hours
            // the value is 9 hours earlier than currentTimeMillis.
            calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
            now = calendar.getTime().getTime();
        }
        return now;
    }

    public boolean isBeforeEnd() {
        if (startMillis < endMillis) {
            long now = currentTime();
            if (now < endMillis) {
                return true;
            }
        }
        return false;
    }

    public boolean isInWindow() {
        if (startMillis < endMillis) {
            long now = currentTime();
            // Both bounds are exclusive, so a time equal to start or end falls outside the window.
            if (now > startMillis && now < endMillis) {
                return true;
            }
        }
        return false;
    }
}
