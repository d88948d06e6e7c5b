package com.brivalor.library.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A dialog built by DialogBuilder opens through KKDialogFragment with its message and buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBuilderTest {

	@Test
	public void builtDialogOpensWithItsContent() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DialogObjectBase<DialogBuilder.AlertBuilder> dialogObject = new DialogBuilder.AlertBuilder(1)
				.setTitle("Reminder")
				.setMessage("Downloads wait for Wi-Fi.")
				.setPositiveButton("Settings", null)
				.setNegativeButton("Close", null)
				.build();

		KKDialogFragment<DialogObjectBase<DialogBuilder.AlertBuilder>> fragment = KKDialogFragment.Companion.newInstance(dialogObject);
		fragment.show(activity.getSupportFragmentManager(), "alertDialog");
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Downloads wait for Wi-Fi.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}
}
