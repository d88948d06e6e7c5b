/*
 * Carries shared activity behavior, and an activity forwards its lifecycle calls here. A static
 * list shared by every delegate tracks live activities between onCreate and onDestroy2, which lets
 * finishAll close them all. While resumed, the delegate listens to KKApp events and attaches to
 * the app's dialog manager, which asks it to show or hide dialog fragments in this activity;
 * onPause detaches both. A finish requested while a dialog is showing waits until the dialog
 * manager reports it is empty.
 */
package com.brivalor.library.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.ui.KKApp;

import java.util.ArrayList;

public class ActivityDelegate {
    private static final String TAG = "KKActivityDelegate";
    /**
     * Static, so it holds activities from every delegate in the process.
     */
    private static final ArrayList<FragmentActivity> activityStack = new ArrayList<>();
    private final ArrayList<AppHelper> fragments = new ArrayList<>();
    private FragmentActivity activity;
    private KKDialogFragment alertDialog;
    private ProgressDialog progressDialog;

    private boolean pendingFinish = false;

    public ActivityDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    public void addFragment(AppHelper fragment) {
        fragments.add(fragment);
    }

    public void removeFragment(AppHelper fragment) {
        fragments.remove(fragment);
    }

    public void finishAll() {
        for (FragmentActivity fa : activityStack) {
            fa.finish();
        }
        // Cleared after finishing, so the list keeps no references to the closing activities.
        activityStack.clear();
    }


    public void finishOrDefer() {
        if (!KKApp.dialogManager.isShowing()) {
            activity.finish();
        } else {
            // The finish happens later, in onEmpty, once the dialog manager has no dialogs left.
            pendingFinish = true;
        }
    }

    private DialogManager.DialogListener dialogListener = new DialogManager.DialogListener() {

        @Override
        public void onShow(@NotNull DialogObjectBase<?> dialogObject) {
            // Only one dialog fragment is shown at a time, and a request that comes while one is
            // added is ignored.
            if (null != alertDialog && alertDialog.isAdded()) {
                return;
            }
            try {
                // The fragment class is created by name through reflection, so it needs a public
                // no-argument constructor and must be a KKDialogFragment. Any failure is logged,
                // and then no dialog shows.
                Class<?> cls = Class.forName(dialogObject.getFragmentClassName());
                alertDialog = (KKDialogFragment) cls.newInstance();
                alertDialog.setConfig(dialogObject);
                alertDialog.show(activity.getSupportFragmentManager(), "alertDialog");
            } catch (Exception ex) {
                KKDebug.error(Log.getStackTraceString(ex));
            }
        }

        @Override
        public void onHide() {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // Runs the dismiss transaction now, so isAdded reports false before the next show
            // request.
            activity.getSupportFragmentManager().executePendingTransactions();
        }

        @Override
        public void onEmpty() {
            // The flag is cleared after finishing, so a later empty event does not finish again.
            if (pendingFinish) {
                activity.finish();
                pendingFinish = false;
            }
        }

        @Override
        public AlertDialog getDialog() {
            if (null != alertDialog && alertDialog.isAdded()) {
                return (AlertDialog) alertDialog.getDialog();
            }
            return null;
        }
    };

    /**
     * 處理AppListener變更事件
     */
    private KKApp.AppListener appListener = new KKApp.AppListener() {
        @Override
        public void onRunningStateChanged(int state) {
            KKDebug.info(TAG, "KKAppListener : onRunning : onAppStarted");
            ((AppStateListener) activity).onAppStarted(state);
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onFlagChanged(int flag) {
            ((AppStateListener) activity).onAppStopped(flag);
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        activityStack.add(activity);
    }


    public void onDestroy2() {
        activityStack.remove(activity);
    }

    public void onPause() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Stops app events and dialog requests while paused; onResume registers both again.
        KKApp.removeListener(appListener);
        KKApp.dialogManager.detach();
    }

    public void onResume() {
        KKDebug.info(TAG, "onPostResume");
        KKApp.addListener(appListener);
        KKApp.dialogManager.attach(dialogListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void dispatchArguments(Bundle args) {
        // Passes the same arguments to every registered fragment in the order they were added.
        for (int i = 0; i < fragments.size(); ++i) {
            fragments.get(i).applyArguments(args);
        }
    }
}
