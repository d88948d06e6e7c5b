/*
 * Single-method source of a LocatedItem, whose getter carries Nullable2.
 */
package lookup;

import app.annotation3.Nullable2;

public interface ItemProvider {

    @Nullable2
    LocatedItem getItem();
}
