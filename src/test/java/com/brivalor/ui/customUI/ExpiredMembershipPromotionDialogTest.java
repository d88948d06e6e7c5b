package com.brivalor.ui.customUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.payment.PaymentFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.object.NumberDialog;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Membership prompts: the upgrade prompt queued by the app shows its message, and Go Premium
 *  opens the plans page and closes the prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ExpiredMembershipPromotionDialogTest {

    private static ExpiredMembershipPromotionDialog prompt(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpiredMembershipPromotionDialog && fragment.isAdded()) {
                return (ExpiredMembershipPromotionDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void goPremiumOpensPlansAndClosesPrompt() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showDiscover();

        NumberDialog.NumberDialogBuilder prompt = new NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion);
        prompt.setFragmentClassName(ExpiredMembershipPromotionDialog.class.getName());
        KKApp.dialogQueue.addDialog(prompt.theme(1)
                .withCount(ExpiredMembershipPromotionDialog.PromotionType.TYPE_SP_NOT_LICENSED)
                .build());
        ExpiredMembershipPromotionDialog dialog = prompt(activity);
        assertNotNull("prompt not shown", dialog);
        TextView message = dialog.getDialog().findViewById(AppResources.Id.label_message);
        assertEquals(activity.getString(R.string.expired_membership_promotion_sp_not_licensed), message.getText().toString());

        dialog.getDialog().findViewById(AppResources.Id.button_1).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof PaymentFragment);
        assertNull(prompt(activity));
    }
}
