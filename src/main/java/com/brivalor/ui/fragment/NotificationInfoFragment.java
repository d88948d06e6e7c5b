/*
 * Shows one notification in detail: a cover image, a blurred copy of it behind a tinted mask, the
 * sender name with an optional badge, and the event title, time range and body. Action buttons
 * come from the base class. loadData fetches the message by the id and type in the fragment
 * arguments; on success the message is stored and finishLoading leads to refreshContent, which
 * fills the views. Views and the date format are bound in onCreateView, so loading must follow
 * view creation. A failed load shows a custom error view whose retry button calls loadData again.
 */
package com.brivalor.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.brivalor.api.implementation.notification.NativeMessageRequest;
import com.brivalor.api.implementation.notification.NativeMessageRequest.NativeMessageResult;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.object.NotificationMessage;
import com.tortenia.brivalor.android.AppResources;

import app.api.ApiCallbacks;

import java.text.SimpleDateFormat;

public class NotificationInfoFragment extends NotificationBaseFragment {

	/**
	 * Null until the first successful request; refreshContent dereferences it without a check.
	 */
	private NotificationMessage notification;
	private ImageView coverImage;
	private ImageView headerBgImage;
	private View headerBgMask;
	private TextView nameLabel;
	private TextView titleLabel;
	private TextView timeLabel;
	private TextView bodyLabel;
	private LinearLayout buttonsLayout;
	private SimpleDateFormat dateFormat;

	public static NotificationInfoFragment newInstance() {
		return new NotificationInfoFragment();
	}

	@Override
	public void loadData() {
		// Called before the request starts; super.loadData runs only after the request has been
		// started.
		onDataUpdated();
		NativeMessageRequest request = new NativeMessageRequest()
				.setMessageIdAndType(getArguments().getString("message_id"), getArguments().getString("message_type"))
				.setSuccessListener(new ApiCallbacks.SuccessCallback<NativeMessageResult>() {
					@Override
					public void onSuccess(NativeMessageResult nativeMessageResult) {
						// refreshContent reads this field, so it must be set before
						// finishLoading.
						notification = nativeMessageResult.message;
						finishLoading();
					}
				})
				.setErrorListener(new ApiCallbacks.ErrorCallback() {
					@Override
					public void onError(int apiErrorCode, String errorMessage) {
						onLoadFailed();
					}
				});
		request.start();
		super.loadData();
	}

	@Override
	protected void refreshContent() {
		// The cover is fetched twice: once as is for the cover view, and once blurred and
		// delivered as a bitmap to the callback below.
		GlideImageLoader.forActivity(getActivity()).load(notification.cover).build().loadInto(coverImage);
		GlideImageLoader.forActivity(getActivity()).load(notification.cover).build().blur(getActivity()).setCallback(new ResourceCallbackTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap) {
				headerBgImage.setImageBitmap(bitmap);
				// The bitmap is set even if the fragment is detached, but the palette work and the
				// mask tint run only while it is added. The mask uses the palette's dark muted
				// color, falling back to dark gray, at 70% opacity.
				if (isAdded()) {
					Palette.Builder builder = Palette.from(bitmap);
					Palette palette = builder.generate();
					headerBgMask.setBackgroundColor(palette.getDarkMutedColor(Color.DKGRAY));
					headerBgMask.setAlpha(0.7f);
				}
			}
		});

		nameLabel.setText(notification.name);
		// A drawable id of 0 means no drawable, so non-VIP senders get no badge.
		nameLabel.setCompoundDrawablesWithIntrinsicBounds(notification.isVip ? AppResources.Drawable2.ic_userbadge_16 : 0, 0, 0, 0);

		// Without event info, the title, body and time labels keep whatever text they already had.
		if (notification.eventInfo != null) {
			titleLabel.setText(notification.eventInfo.title);
			bodyLabel.setText(notification.eventInfo.body);
			// Both ends use the yyyy/MM/dd HH:mm pattern with a 24-hour clock, joined by a spaced
			// dash.
			timeLabel.setText(dateFormat.format(notification.eventInfo.startTime) + " - " + dateFormat.format(notification.eventInfo.endTime));
		}

		addActionButtons(buttonsLayout, notification);

		super.refreshContent();
	}

	@Override
	protected String getScreenName() {
		return "Star Schedule";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(AppResources.Layout2.fragment_notification_native_info, container, false);
		setupView(rootView, true, true);
		getHostActivity().getSupportActionBar().setTitle(getString(ResourceIds.StringIds.notification_center));

		coverImage = (ImageView) rootView.findViewById(AppResources.Id.view_cover);
		headerBgImage = (ImageView) rootView.findViewById(AppResources.Id.view_header_bg);
		headerBgMask = rootView.findViewById(AppResources.Id.view_header_bg_mask);
		nameLabel = (TextView) rootView.findViewById(AppResources.Id.label_name);
		titleLabel = (TextView) rootView.findViewById(AppResources.Id.label_title);
		timeLabel = (TextView) rootView.findViewById(AppResources.Id.label_time);
		bodyLabel = (TextView) rootView.findViewById(AppResources.Id.label_body);
		buttonsLayout = (LinearLayout) rootView.findViewById(AppResources.Id.layout_buttons);
		// Created once per view rather than on each refresh. It uses the device's default locale
		// and time zone.
		dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

		// Replace error message
		View errorView = View.inflate(requireContext(), AppResources.Layout2.layout_notification_error, null);
		errorView.findViewById(AppResources.Id.button_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		setErrorView(errorView);

		return rootView;
	}
}
