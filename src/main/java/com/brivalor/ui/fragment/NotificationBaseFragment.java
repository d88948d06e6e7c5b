/*
 * Builds a vertical column of action buttons from a notification message and routes each tap by
 * the button's type string: in-app protocol links, web pages, a prefilled calendar event, a text
 * share or a pushed news page. Subclasses call addActionButtons once their message is loaded. It
 * relies on the layout params that onCreate prepares, so it must not run before onCreate. A button
 * whose type matches none of the branches is still added but does nothing when tapped.
 */
package com.brivalor.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.NotificationMessage;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.BaseToolbarFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ShareUtils;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.ui.util.protocol.KKProtocol;

public abstract class NotificationBaseFragment extends BaseToolbarFragment {

	/**
	 * Shared by every button added in addActionButtons: full width, wrap height and a bottom
	 * margin. Set in onCreate.
	 */
	private LinearLayout.LayoutParams buttonLayoutParams;

	protected void addActionButtons(LinearLayout parent, final NotificationMessage notification) {
		// Clearing first makes repeated calls replace the buttons instead of stacking duplicates.
		parent.removeAllViews();
		for (int i = 0; i < notification.buttons.size(); i++) {
			final NotificationMessage.NotificationButton button = notification.buttons.get(i);
			Button btn = new Button(getHostActivity());
			btn.setText(button.title);
			btn.setBackgroundResource(ResourceIds.Drawables.selector_btn_blue_with_rounded_corner);
			btn.setTextColor(Color.WHITE);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if ("protocol".equals(button.type)) {
						// The explore link is handled locally only when the host is MainActivity.
						// Any other protocol link, or the same link under another host, goes to
						// KKProtocol.
						if ("brivalor://explore".equals(button.link) && getHostActivity() instanceof MainActivity) {
							// Return to the root screen by clearing the back stack
							FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
							// popBackStack is asynchronous, so the entry count does not drop
							// inside the loop and one pop is queued per entry; three entries queue
							// three pops.
							for(int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
								fragmentManager.popBackStack();
							}
						} else {
							new KKProtocol(getHostActivity()).execute(button.link);
						}

					} else if ("http".equals(button.type)) {
						WebBrowserUtil.INSTANCE.browseSimple(getActivity(), button.link);

					} else if ("url_parameter".equals(button.type)) {
						WebBrowserUtil.INSTANCE.browseSimple(getActivity(), button.link);

					} else if ("add_calendar".equals(button.type)) {
						try {
							// ACTION_EDIT on the events URI opens an event editor prefilled from
							// eventInfo, where the user still confirms the event.
							Intent intent = new Intent(Intent.ACTION_EDIT);
							intent.setData(CalendarContract.Events.CONTENT_URI);
							intent.setType("vnd.android.cursor.item/event");
							intent.putExtra(CalendarContract.Events.TITLE, notification.eventInfo.title);
							intent.putExtra(CalendarContract.Events.DESCRIPTION, notification.eventInfo.body);
							intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, notification.eventInfo.startTime);
							intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, notification.eventInfo.endTime);
							intent.putExtra(CalendarContract.Events.EVENT_LOCATION, notification.eventInfo.location);
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getHostActivity(), "Google Calendar Not installed.", Toast.LENGTH_SHORT).show();
						}
					} else if ("share".equals(button.type)) {
						String shareTitle = "#" + notification.eventInfo.title + " #BRIVALOR";
						ShareUtils.shareText(getActivity(), shareTitle, button.link);

					} else if ("portal".equals(button.type)) {
						FragmentSwitcher.replaceFragment(
								getFragmentManager(),
								new LatestNewsFragment.Builder()
										.setUrl(button.link)
										.setTitle(button.title)
										.build());
					}
				}
			});
			parent.addView(btn, buttonLayoutParams);
		}
		// After removeAllViews the count equals the number of buttons, so an empty button list
		// hides the container entirely.
		if (parent.getChildCount() == 0) {
			parent.setVisibility(View.GONE);
		} else {
			parent.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(false);

		buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Converts 15 dp to pixels for the current screen; at density 2.0 that is 30 px. Only the
		// bottom margin is set, which spaces the buttons apart.
		int marginPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
		buttonLayoutParams.setMargins(0, 0, 0, marginPixel);
	}
}
