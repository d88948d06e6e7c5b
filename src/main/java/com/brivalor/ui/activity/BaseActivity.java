package com.brivalor.ui.activity;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.library.utils.KKDebug;

/**
 * The fan club screens' base: shows the dialog objects that the dialog queue hands the screen in
 * front, each in the dialog fragment class it names.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String KK_DIALOG_TAG = "alertDialog";

    /**
     * The dialog shown by showKKDialog, or null when none with its tag is attached.
     */
    protected DialogFragment getDialogFragment() {
        return (DialogFragment) getSupportFragmentManager().findFragmentByTag(KK_DIALOG_TAG);
    }

    /**
     * Shows a queued dialog object in the fragment class it names, as ScreenNameActivity does;
     * a class that cannot be made is only logged.
     */
    protected void showKKDialog(DialogObjectBase<?> dialogObjectBase) {
        try {
            KKDialogFragment dialogFragment = (KKDialogFragment) Class.forName(dialogObjectBase.getFragmentClassName()).newInstance();
            dialogFragment.setConfig(dialogObjectBase);
            dialogFragment.show(getSupportFragmentManager(), KK_DIALOG_TAG);
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }
}
