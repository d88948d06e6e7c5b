/*
 * A cast button that checks the user's account before opening the standard media-route chooser.
 * Each click first checks whether the user is active; if not, a login dialog is queued. Visitors
 * and expired members get a popup instead. Only when every check passes does the base class handle
 * the click. Each blocked branch returns true, so the click counts as handled without the chooser
 * opening.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import org.koin.java.KoinJavaComponent;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.PopupManager;
import com.brivalor.ui.KKApp;

public class CastButton extends MediaRouteButton {

    /**
     * Both fields are resolved from Koin when the view is constructed, so these types must be
     * registered before any layout inflates this button.
     */
    private final PlaybackService controller = (PlaybackService) KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo user = (UserInfo) KoinJavaComponent.get(UserInfo.class);

    public CastButton(Context context) {
        super(context);
    }

    public CastButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CastButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        // Login state is checked first, so a user who is not active sees the login dialog even if
        // they are also a visitor or expired.
        if (!user.isActive()) {
            KKApp.dialogQueue.addDialog(DialogFactory.instance.createNeedLoginDialog(new DialogManager.ClickCallback() {
                @Override
                public void onClicked(@org.jetbrains.annotations.NotNull Context pContext, @org.jetbrains.annotations.Nullable DialogInterface pDialog, int pWhich) {
                    // When the login dialog's click callback fires, playback is stopped and then
                    // resumed, in that order.
                    controller.stopPlayback();
                    controller.resumePlayback();
                }
            }, null, null));
            return true;
        } else if (MembershipUtils.isVisitor() || MembershipUtils.isExpired()) {
            // A visitor check runs again here because the combined condition does not say which of
            // the two cases matched; visitors take precedence over expired members.
            if (MembershipUtils.isVisitor()) {
                PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
            } else {
                PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_CHROMECAST);
            }
            return true;
        } else {
            return super.performClick();
        }
    }
}
