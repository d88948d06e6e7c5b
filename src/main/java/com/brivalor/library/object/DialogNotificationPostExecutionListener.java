/*
 * Callbacks for dialog results and button presses; all are empty defaults that subclasses override
 * as needed.
 */
package com.brivalor.library.object;

import android.os.Bundle;

public abstract class DialogNotificationPostExecutionListener {
    public void onNotificationExecuted(Bundle bundle) {}

    public void onNeutralButtonClick() {}

    public void onNegativeButtonClick() {}

    public void onCancel() {}

	public void onSelectedItemClicked(int which) {}
}
