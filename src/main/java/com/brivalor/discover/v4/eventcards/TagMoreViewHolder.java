/*
 * Binds one discover card into a tag list row showing a cover, a title, an author name and an
 * optional heart with a count. Taps on its content area become controller calls. create inflates
 * the same layout for every type and changes only the cover image's aspect ratio for TYPE_COVER.
 * bind must run before a tap, since openCard reads the card and position that bind stores.
 */
package com.brivalor.discover.v4.eventcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.discover.model.card.VideoCard;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.controller.DiscoverController;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.AppResources;

public class TagMoreViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Zero-based list index stored by bind; openCard passes it to the controller plus one.
	 */
	private int position;
	private DiscoverCard card;
	private ImageView coverImage;
	private TextView titleText;
	private TextView personNameText;
	private TextView likeCountText;
	private ImageView heartImage;
	private View rootView;
	private DiscoverController controller;
	private final String wideRatio = "W,1:0.525";
	private final String coverRatio = "W,1:0.5617";

	private TagMoreViewHolder(View itemView, final DiscoverController controller) {
		super(itemView);
		this.controller = controller;
		coverImage = (ImageView) itemView.findViewById(AppResources.Id.discoverTagItem_coverImage);
		titleText = (TextView) itemView.findViewById(AppResources.Id.discoverTagItem_title);
		personNameText = (TextView) itemView.findViewById(AppResources.Id.discoverTagItem_personNameText);
		likeCountText = (TextView) itemView.findViewById(AppResources.Id.discoverTagItem_likeCountText);
		heartImage = (ImageView) itemView.findViewById(AppResources.Id.discoverTagItem_heartImage);

		itemView.findViewById(AppResources.Id.discoverTagItem_contentLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openCard();
			}
		});
	}

	public static class ViewType {
		public static int TYPE_DEFAULT = 1;
		public static int TYPE_COVER = 3;
	}

	public static TagMoreViewHolder create(LayoutInflater inflater, ViewGroup parent, DiscoverController controller, int type) {
		// Any type other than TYPE_COVER, including TYPE_DEFAULT, keeps the layout's own cover
		// ratio.
		if (type == ViewType.TYPE_COVER) {
			TagMoreViewHolder holder = new TagMoreViewHolder(inflater.inflate(AppResources.Layout2.item_discover_tag_more, parent, false), controller);
			holder.applyCoverRatio();
			return holder;
		}
		return new TagMoreViewHolder(inflater.inflate(AppResources.Layout2.item_discover_tag_more, parent, false), controller);
	}

	private void openCard() {
		// Video cards go to onVideoClick, and all other card types go to onPlaylistClick.
		if (card instanceof VideoCard) {
			controller.onVideoClick((VideoCard) card, position + 1);
		} else {
			controller.onPlaylistClick(card, position + 1);
		}

	}

	private void applyCoverRatio() {
		setDimensionRatio(coverImage, coverRatio);
	}

	private void setDimensionRatio(View target, String ratio) {
		// The cast requires the view to sit in a ConstraintLayout. The ratio string uses its form
		// of a side prefix followed by width:height.
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) target.getLayoutParams();
		params.dimensionRatio = ratio;
		target.setLayoutParams(params);
	}

	public void bind(DiscoverCard card, int position) {
		this.position = position;
		this.card = card;
		titleText.setText(card.subtitle);
		ProfileInfo pageInfo = card.getPage();
		if (pageInfo != null) {
			personNameText.setVisibility(View.VISIBLE);
			personNameText.setText(pageInfo.name);
			// The heart and count appear only when the card has a page, is a PlayableCard and has
			// isExplicit set; every other path hides both.
			if (card instanceof PlayableCard) {
				PlayableCard pCard = (PlayableCard) card;
				if (pCard.isExplicit) {
					heartImage.setVisibility(View.VISIBLE);
					likeCountText.setVisibility(View.VISIBLE);
					long count_temp = pCard.timestamp;
					// The count comes from the card's timestamp field, and 0 shows an empty string
					// rather than a formatted zero.
					likeCountText.setText(count_temp == 0 ? "" : UiHelper.formatLongCount(count_temp));
				} else {
					heartImage.setVisibility(View.GONE);
					likeCountText.setVisibility(View.GONE);
				}
			} else {
				heartImage.setVisibility(View.GONE);
				likeCountText.setVisibility(View.GONE);
			}
		} else {
			personNameText.setVisibility(View.GONE);
			heartImage.setVisibility(View.GONE);
			likeCountText.setVisibility(View.GONE);
		}

		// Only the first cover is loaded. An empty list clears the image so a reused row does not
		// keep the previous card's picture.
		if (this.card.covers.size() > 0) {
			GlideImageLoader.forContext(itemView.getContext())
					.load(this.card.covers.get(0).url)
					.builder()
					.centerCrop()
					.loadInto(coverImage);

		} else {
			coverImage.setImageDrawable(null);
		}
		// Runs after the page branch, so a video card's name line is shown and set to description2
		// even without a page. Its cover is then requested again from getTitle4, after the covers
		// request.
		if (this.card instanceof VideoCard) {
			personNameText.setVisibility(View.VISIBLE);
			VideoCard pCard = (VideoCard) this.card;
			personNameText.setText(pCard.description2);

			GlideImageLoader.forContext(itemView.getContext())
					.load(((VideoCard) this.card).getTitle4())
					.builder()
					.centerCrop()
					.loadInto(coverImage);
		}
	}
}
