/*
 * Immutable value holding a single int progress, with copy, component1, equals, hashCode and
 * toString all based only on that int.
 */
package app.home;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public final class ProgressInfo {
    private final int progress;

    /* Bit 0 of the mask keeps the current progress instead of the given one. */
    public static /* synthetic */ ProgressInfo copy$default(ProgressInfo progressInfo, int progress, int mask, Object marker) {
        if ((mask & 1) != 0) {
            progress = progressInfo.progress;
        }
        // The marker argument is ignored; for example, copy$default(p, 0, 1, null) yields a new
        // instance with p's progress, not 0.
        return progressInfo.copy(progress);
    }

    public final int component1() {
        return this.progress;
    }

    @NotNull
    public final ProgressInfo copy(int progress) {
        return new ProgressInfo(progress);
    }

    public ProgressInfo(int progress) {
        this.progress = progress;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        // A null, an object of another class or a different progress value makes the result false.
        if (!(obj instanceof ProgressInfo) || this.progress != ((ProgressInfo) obj).progress) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returning the int itself keeps hashCode consistent with equals, which compares only
        // progress.
        return this.progress;
    }

    @Override
    @NotNull
    public String toString() {
        return "ProgressInfo(progress=" + this.progress + ")";
    }
}
