package lookup;

import org.jetbrains.annotations.NotNull;

public interface LocatedItem {
    /**
     * Both getters are marked NotNull, so implementations must return a value.
     */
    @NotNull
    Position getPosition();

    @NotNull
    String getLabel();
}
