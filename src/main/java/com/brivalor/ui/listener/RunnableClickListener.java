/*
 * Runs a stored action on click. action starts null, so a click does nothing until a subclass
 * assigns it.
 */
package com.brivalor.ui.listener;

import android.view.View;

public class RunnableClickListener implements View.OnClickListener {
    protected Runnable action;

    protected void runAction() {
        if (action != null)
            action.run();
    }

    @Override
    public void onClick(View view) {
        runAction();
    }
}
