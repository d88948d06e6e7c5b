package lookup;

import app.annotation3.NonNull2;

public interface LocatedItem {
    /**
     * Both getters are marked NonNull2, so implementations must return a value.
     */
    @NonNull2
    Position getPosition();

    @NonNull2
    String getLabel();
}
