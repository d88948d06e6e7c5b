/*
 * Click handler that ends the given ConfirmationActivity with RESULT_OK; setResult runs before
 * finish so the launching activity sees that result.
 */
package com.brivalor.wear.ui.activity;

import android.app.Activity;
import android.view.View;

class ConfirmOkClickListener implements View.OnClickListener {
    final ConfirmationActivity activity;

    ConfirmOkClickListener(ConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
