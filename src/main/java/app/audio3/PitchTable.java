/*
 * Keeps one fixed table of short values in a single shared instance reached through INSTANCE.
 * getRows hands out the static rows array, which gathers nine five-element rows behind an empty
 * first slot, so row i sits at index i. Nothing is computed; callers read the values as they
 * stand.
 */
package app.audio3;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public final class PitchTable {

    /**
     * This field is always null. The double cast through Object lets it fill a slot of a
     * short[][], because a cast of null to any reference type compiles and succeeds.
     */
    private static final @Nullable2 Void nothing = null;

    @NotNull
    public static final PitchTable INSTANCE = new PitchTable();

    @NotNull private static final short[] rowOne   = new short[] {  700,   300,  -700,  500,  500 };
    @NotNull private static final short[] rowTwo   = new short[] {  700,  -500,  -100,  300, -300 };
    @NotNull private static final short[] rowThree = new short[] {  600,     0,     0,  400, -200 };
    @NotNull private static final short[] rowFour  = new short[] {    0,  -600,   800, -200, -800 };
    @NotNull private static final short[] rowFive  = new short[] {  700,   300,  -300, -100,  300 };
    @NotNull private static final short[] rowSix   = new short[] {  500,   100,  -700,  100,  700 };
    @NotNull private static final short[] rowSeven = new short[] { -100,   200,   500,  100, -200 };
    @NotNull private static final short[] rowEight = new short[] {  700,   300,  -500,  300,  700 };
    @NotNull private static final short[] rowNine  = new short[] {    1,     0,     0,    0,    0 };
    // The first row is null; the others hold five values each.
    @NotNull private static final short[][] rows = new short[][] { (short[]) (Object) nothing, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine };

    private PitchTable() {}

    @NotNull
    public short[][] getRows() {
        // Every call returns the same array object, so a write by one caller to any row is seen by
        // all others. Reading through rows[0] throws NullPointerException.
        return rows;
    }

}
