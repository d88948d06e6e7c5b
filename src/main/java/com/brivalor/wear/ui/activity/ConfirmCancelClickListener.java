/*
 * Click handler that ends the given ConfirmationActivity with RESULT_CANCELED; the result is set
 * before finish so the caller receives it.
 */
package com.brivalor.wear.ui.activity;

import android.app.Activity;
import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
    final ConfirmationActivity activity;

    ConfirmCancelClickListener(ConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
