/*
 * Explains why the app needs certain permissions and offers two ways out. The Settings button asks
 * PermissionController whether a rationale applies: if so, the required permissions are requested
 * again in place; if not, the system details screen for this app is opened. Cancel goes through
 * normal back handling. The explanation text is one format string with two arguments, filled
 * differently on AU builds, and permission results are handed back to the same shared controller.
 */
package com.brivalor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.playback.listener.ListCallback;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PermissionController;
import com.brivalor.service.util.DeviceInfo2;
import com.brivalor.ui.customUI.BaseActivity;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class PermissionDescriptionActivity extends BaseActivity {
    private final View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PermissionController manager = PermissionController.INSTANCE;
            // The controller's rationale check picks the path: re-request in place when it passes,
            // otherwise fall through to the system settings screen below.
            if (manager.shouldShowRationaleForRequired(PermissionDescriptionActivity.this)) {
                manager.requestRequiredPermissions(PermissionDescriptionActivity.this, new ListCallback() {
                    @Override
                    public void onLoading() {
                        // The activity closes as soon as the callback reports loading; list
                        // updates are ignored.
                        finish();
                    }

                    @Override
                    public void onListUpdated(ArrayList<String> arrayList) {

                    }
                });
            } else {
                // The "package:" URI built from this app's own package name targets its own
                // details page rather than a settings list.
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }
    };

    private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout2.activity_permission_description);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(ResourceIds.StringIds.permission_description_title));

        findViewById(AppResources.Id.button_settings).setOnClickListener(settingsClickListener);
        findViewById(AppResources.Id.button_cancel).setOnClickListener(cancelClickListener);

        String content;
        // The format string takes two arguments. AU builds fill both, while other builds pass ""
        // for the second, so that slot renders as nothing.
        if (DeviceInfo2.isAuVersion(this)) {
            content = String.format(getString(ResourceIds.StringIds.permission_description),
                    getString(ResourceIds.StringIds.permission_request_for_au),
                    getString(ResourceIds.StringIds.permission_contact_description_for_au));
        } else {
            content = String.format(getString(ResourceIds.StringIds.permission_description),
                    getString(ResourceIds.StringIds.permission_request_for_brivalor), "");
        }
        ((TextView) findViewById(AppResources.Id.label_content)).setText(Html.fromHtml(content));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach the shared controller with null as its last argument.
        PermissionController
                .INSTANCE
                .onRequestPermissionsResult(this, requestCode, permissions, grantResults, null);
    }
}
