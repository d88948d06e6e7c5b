/*
 * Forwards a click to the static close listener on IncentiveVideoPlayActivity; nothing happens
 * when none is set.
 */
package com.sdk.impl;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    CloseClickListener(IncentiveVideoPlayActivity activity) {
    }

    @Override
    public void onClick(View v) {
        if (IncentiveVideoPlayActivity.closeListener != null) {
            IncentiveVideoPlayActivity.closeListener.onClose();
        }
    }
}
