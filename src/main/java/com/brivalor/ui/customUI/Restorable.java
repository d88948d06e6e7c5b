/*
 * Declares how implementations refresh themselves and restore saved state from a Bundle.
 */
package com.brivalor.ui.customUI;

import android.os.Bundle;

public interface Restorable {
    public void refresh();

    public void restoreState(Bundle pBundle);
}
