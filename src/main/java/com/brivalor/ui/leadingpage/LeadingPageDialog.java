/*
 * Presents an event card as a dialog with a title, a body and up to two action buttons. setConfig
 * must run before getCustomView, because the view reads leadingPage and the config must be a
 * NotificationDialog. A tap hides the buttons, shows a progress spinner and reports the press
 * through LeadingPageReportApi. On success or on error, the press then runs the button's action
 * and removes the dialog from KKApp.dialogQueue.
 */
package com.brivalor.ui.leadingpage;

import android.os.Build;
import android.view.PointerIcon;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.annotation3.Nullable2;
import com.brivalor.api.implementation.tracking.LeadingPageReportApi;
import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.EventCard;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.AppResources;
import app.api.ApiCallbacks;
import com.brivalor.ui.object.NotificationDialog;

public class LeadingPageDialog extends KKDialogFragment {
    private ProgressBar progressBar;
    private Button buttonOne;
    private Button buttonTwo;

    /**
     * Null until setConfig runs; getCustomView and both listeners dereference it.
     */
    private EventCard leadingPage;
    /**
     * Bound only when buttons has at least one entry, so get(0) is in range.
     */
    private View.OnClickListener firstButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleAction(leadingPage.buttons.get(0));
        }
    };
    /**
     * Bound only when buttons has at least two entries, so get(1) is in range.
     */
    private View.OnClickListener secondButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleAction(leadingPage.buttons.get(1));
        }
    };

    public LeadingPageDialog() {
    }

    @Override
    public View getCustomView() {
        View content = View.inflate(requireContext(), AppResources.Layout2.dialog_text_leading_page, null);

        TextView title = content.findViewById(AppResources.Id.label_leading_title);
        title.setText(leadingPage.eventTitle);
        TextView summary = content.findViewById(AppResources.Id.label_leading_summary);
        summary.setText(leadingPage.eventBody);

        buttonOne = content.findViewById(AppResources.Id.button_leading_button_one);
        // With zero buttons the first is hidden; with three, only the first two are shown.
        if(leadingPage.buttons.size() > 0) {
            buttonOne.setText(leadingPage.buttons.get(0).title);
            buttonOne.setOnClickListener(firstButtonListener);
        } else {
            buttonOne.setVisibility(View.GONE);
        }

        buttonTwo = content.findViewById(AppResources.Id.button_leading_button_two);
        if(leadingPage.buttons.size() > 1) {
            // Set visible explicitly, mirroring the GONE branch, so visibility depends only on the
            // button count.
            buttonTwo.setVisibility(View.VISIBLE);
            buttonTwo.setText(leadingPage.buttons.get(1).title);
            buttonTwo.setOnClickListener(secondButtonListener);
        } else {
            buttonTwo.setVisibility(View.GONE);
        }

        // handleAction uses this field, so getCustomView must run before any tap is handled.
        progressBar = content.findViewById(AppResources.Id.view_circle_progress);

        return content;
    }

    @Override
    public void setConfig(@Nullable2 DialogObjectBase config) {
        super.setConfig(config);
        // Any other DialogObjectBase type throws ClassCastException here, and a null config fails
        // on getEventCard.
        leadingPage = ((NotificationDialog)config).getEventCard();
    }

    /**
     * Hides the buttons, shows the wait state and starts the report; the chosen action runs only
     * from the report's callbacks.
     */
    public void handleAction(EventCard.EventButton button) {
        final Runnable showInApp = new Runnable() {
            @Override
            public void run() {
                // The callback can arrive after the fragment is detached, when requireActivity and
                // requireContext would throw.
                if(isAdded()) {
                    // "native" links go through KKProtocol, while "url" and "url_parameter" both
                    // open via browseSimple; any other type opens nothing.
                    if("native".equals(button.type)) {
                        new KKProtocol(requireActivity()).execute(button.link);
                    } else if("url".equals(button.type)) {
                        WebBrowserUtil.INSTANCE.browseSimple(requireContext(), button.link);
                    } else if("url_parameter".equals(button.type)) {
                        WebBrowserUtil.INSTANCE.browseSimple(requireContext(), button.link);
                    }
                }
                // This runs even when the fragment is not added, so the queue entry is cleared in
                // every case.
                KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_leading_page);
            }
        };
        // Hiding both buttons stops a second tap from starting another report while this one is
        // pending.
        if(buttonOne != null) {
            buttonOne.setVisibility(View.GONE);
        }
        if(buttonTwo != null) {
            buttonTwo.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        // PointerIcon exists only from API 24, so older devices get the spinner without the wait
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.getRootView().setPointerIcon(PointerIcon.getSystemIcon(requireContext(), PointerIcon.TYPE_WAIT));
        }

        // The action runs whether or not the report succeeds
        new LeadingPageReportApi(leadingPage.eventId, button.buttonId)
            .setSuccessListener(new ApiCallbacks.SuccessCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    showInApp.run();
                }
            })
            .setErrorListener(new ApiCallbacks.ErrorCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    showInApp.run();
                }
            })
            .start();
    }
}
