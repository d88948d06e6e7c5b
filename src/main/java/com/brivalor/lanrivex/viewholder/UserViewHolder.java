/*
 * Base row for upcoming-list entries built from an app.media.LanriVexItem, whose subclasses supply
 * the layout and call through to bind. The constructor caches the views and keeps the
 * ItemActionListener in listener2 for subclasses. bind picks the image crop and border from the
 * item's shape, formats the start time and connects the subscribe button to the item's ContentRef.
 */
package com.brivalor.lanrivex.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.lanrivex.adapter.LanriVexUpcomingAdapter;
import com.brivalor.lanrivex.listener.SubscribeListener;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.ContentRef;
import com.tortenia.brivalor.android.AppResources;

import org.jetbrains.annotations.NotNull;

/**
 * Binds an app.media.LanriVexItem's avatar, title, start time and subscribe button. Subclasses add their own
 * click handling.
 */
public class UserViewHolder extends LanriVexViewHolder {

	protected Context context;

	private FrameLayout iconBorder;

	private ImageView iconView;

	protected TextView titleLabel;

	protected TextView subtitleLabel;

	private ImageView subscribeButton;

	protected View itemRoot;

	/**
	 * Held apart from the inherited listener field, which the single-argument super constructor
	 * leaves null.
	 */
	protected LanriVexUpcomingAdapter.ItemActionListener listener2;

	protected UserViewHolder(View itemView, LanriVexUpcomingAdapter.ItemActionListener listener) {
		super(itemView);
		itemRoot = itemView;
		this.listener2 = listener;
		context = itemView.getContext();
		iconBorder = itemView.findViewById(AppResources.Id.layout_icon_border);
		iconView = itemView.findViewById(AppResources.Id.view_icon);
		titleLabel = itemView.findViewById(AppResources.Id.label_title);
		subtitleLabel = itemView.findViewById(AppResources.Id.label_subtitle);
		subscribeButton = itemView.findViewById(AppResources.Id.button_subscribe);
	}

	public void bind(int position, app.media.LanriVexItem item) {
		// Only the exact string "circle" gets the circle crop and border. Any other shape, null
		// included, gets a plain image, and the border is cleared so a recycled row does not keep
		// it.
		if ("circle".equals(item.shape)) {
			GlideImageLoader.forContext(context)
					.load(item.imageUrl)
					.build()
					.setPlaceholderResource(context, AppResources.Drawable2.ic_profile_default_avatar_circle)
					.circleCrop(context)
					.loadInto(iconView);
			// The foreground draws the circular border over the icon frame.
			iconBorder.setForeground(ResourcesCompat.getDrawable(itemRoot.getResources(), AppResources.Drawable2.bg_border_circle_lanrivex_people_icon,  itemRoot.getContext().getTheme()));

		} else {
			GlideImageLoader.forContext(context)
					.load(item.imageUrl)
					.build()
					.setPlaceholderResource(context, AppResources.Drawable2.ic_profile_default_avatar)
					.loadInto(iconView);
			iconBorder.setForeground(null);
		}

		titleLabel.setText(item.title);

		// A startTimeMs of 0 or below hides the subtitle.
		if (item.startTimeMs > 0) {
			// The pattern yields the weekday, then month/day, then hour:minute.
			String time = CryptoUtils.formatDate(item.startTimeMs, "E MM/dd\u30fbHH:mm");
			subtitleLabel.setText(time);
			subtitleLabel.setVisibility(View.VISIBLE);
		} else {
			subtitleLabel.setVisibility(View.GONE);
		}

		// This listener only toggles the button's selection and makes no call on listener2.
		subscribeButton.setOnClickListener(new SubscribeListener() {
			@NotNull
			@Override
			public ContentRef getContentRef() {
				return item.info;
			}

			@Override
			public void onSubscribeChanged(boolean subscribe) {
				subscribeButton.setSelected(subscribe);
			}
		});

		// item.info must be non-null, since its enabled flag sets the starting selection.
		subscribeButton.setSelected(item.info.enabled);
	}
}
