/*
 * Shows a row of capsule labels as radio buttons, with at most one data position checked, tracked
 * by selectedPosition rather than by the buttons themselves. A tap inside a CapsuleViewHolder
 * stores the new position, rebinds every row so onBindItemView checks only that one, then reports
 * the capsule to the OnCapsuleSelectedListener. Colors and backgrounds switch to the subcategory
 * styling only when both isSubcategory and isHighlighted are true. Holders read those fields and
 * textColor from the adapter, so the constructor must set them before any holder is created.
 */
package com.brivalor.discover.v4.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.page.Capsule;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.tortenia.brivalor.android.R;

import java.util.List;

public class DiscoverCapsuleAdapter extends LoadMoreAdapter {

	public interface OnCapsuleSelectedListener {
		void onCapsuleSelected(Capsule capsule, int position);
	}

	private class CapsuleViewHolder extends RecyclerView.ViewHolder {
		RadioButton radioButton;

		CapsuleViewHolder(View convertView) {
			super(convertView);
			int backgroundResId = isSubcategory && isHighlighted
					? R.drawable.selector_bg_capsule_subcategory
					: R.drawable.selector_bg_capsule_discover;

			radioButton = (RadioButton) convertView.findViewById(R.id.label_capsule);
			radioButton.setTextColor(textColor);
			radioButton.setBackgroundResource(backgroundResId);
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Maps the holder to an index in items through the outer LoadMoreAdapter.
					// Tapping the capsule that is already selected does nothing, so the listener
					// never fires twice for the same choice.
					int dataPosition = getOuterAdapter().getDataPosition(CapsuleViewHolder.this);
					if (dataPosition != selectedPosition) {
						selectedPosition = dataPosition;
						// Rebinding all rows is what unchecks the previous button; the listener
						// runs only after the new position is stored.
						notifyDataSetChanged();
						listener.onCapsuleSelected(items.get(dataPosition), dataPosition);
					}
				}
			});
		}

		final DiscoverCapsuleAdapter getOuterAdapter() {
			return DiscoverCapsuleAdapter.this;
		}
	}

	private List<Capsule> items;
	private ColorStateList textColor;
	/**
	 * Index of the checked capsule; an int field starts at 0, so the first capsule is checked
	 * until setSelectedPosition says otherwise.
	 */
	private int selectedPosition;
	private int horizontalPadding;
	private boolean isSubcategory;
	private boolean isHighlighted;
	private OnCapsuleSelectedListener listener;

	public DiscoverCapsuleAdapter(Context context, List<Capsule> items, boolean isSubcategory, boolean isHighlighted, OnCapsuleSelectedListener listener) {
		super(items);
		this.items = items;
		horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.mih_capsule_start_padding);
		this.listener = listener;
		this.isSubcategory = isSubcategory;
		this.isHighlighted = isHighlighted;
		textColor = ContextCompat.getColorStateList(context, isSubcategory && isHighlighted ? R.color.selector_text_capsule_subcategory : R.color.selector_text_capsule_discover);
	}

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int position) {
		CapsuleViewHolder capsuleHolder = (CapsuleViewHolder) viewHolder;
		Capsule capsule = items.get(position);
		capsuleHolder.radioButton.setChecked(selectedPosition == position);
		capsuleHolder.radioButton.setText(capsule.title);
		// Only the outer ends get horizontalPadding: with getItemCount() of 3, position 0 gets
		// start padding, position 2 gets end padding and position 1 gets none, while a single item
		// gets both.
		capsuleHolder.itemView.setPadding(position == 0 ? horizontalPadding : 0, 0, position == getItemCount() - 1 ? horizontalPadding : 0, 0);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int customViewType) {
		return new CapsuleViewHolder(inflater.inflate(R.layout.item_discover_capsule, parent, false));
	}

	/**
	 * Refills the list given at construction, the same object handed to the superclass, instead of
	 * swapping the reference; rows redraw only when the caller notifies.
	 */
	public void replaceItems(List<Capsule> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	/**
	 * Only stores the index; the checked state changes on the next bind.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
}
