/*
 * Pairs a UserProfile with its row's click listener; both public fields start null.
 */
package com.brivalor.ui.listItem;

import android.view.View;

import com.brivalor.service.object.UserProfile;

public class ClickableUserProfileItem extends ListItem {
    public UserProfile item;
    public View.OnClickListener clickListener;

    public ClickableUserProfileItem() {
    }
}
