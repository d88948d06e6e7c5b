/*
 * A PlaybackSource holding a mutable count; every instance passes the fixed values 6 and -1 to the
 * superclass.
 */
package app.collection.browse;

public final class CountItem extends PlaybackSource {
    private int count;

    public CountItem(int count) {
        super(6, -1);
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Same effect as setCount: it replaces the stored count.
     */
    public final void updateCount(int count) {
        this.count = count;
    }
}
