/*
 * Adds ready-made states to KKMessageView: each state method inflates one layout with no parent,
 * fills its text or click handler, and hands the view to the inherited setCustomView. show and
 * hide switch the whole view between VISIBLE and GONE, and setFilledListView resizes it from a dp
 * height. The context given to any constructor is kept and used for every inflation and for the
 * density lookup.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brivalor.library.widget.KKMessageView;
import com.tortenia.brivalor.android.AppResources;

public class BRIVALORMessageView extends KKMessageView{
	public BRIVALORMessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public BRIVALORMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Every constructor assigns it after super returns, and all inflations and the density lookup
	 * use it.
	 */
	private Context context;

	public BRIVALORMessageView(Context context) {
		super(context);
		this.context = context;
	}

	public void showLoading() {
		setCustomView(View.inflate(context, AppResources.Layout2.circle_loading_progress, null));
	}

	/**
	 * The button is made focusable so key or D-pad navigation can reach it; the caller's listener
	 * goes on the button, and hint fills the label.
	 */
	public void showNeedOnline(android.view.View.OnClickListener l, String hint) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_need_online, null);
        TextView hintTextView = (TextView) v.findViewById(AppResources.Id.label_text);
		TextView actionButton = (TextView) v.findViewById(AppResources.Id.button_go_online);

		actionButton.setFocusable(true);
		actionButton.setOnClickListener(l);
		hintTextView.setText(hint);

		setCustomView(v);
	}

	/**
	 * description is a CharSequence, so styled or spannable text keeps its formatting.
	 */
	public void showNonLibrary(String title, CharSequence description) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_non_library, null);

		((TextView)v.findViewById(AppResources.Id.label_text)).setText(title);
		((TextView)v.findViewById(AppResources.Id.label_description)).setText(description);

		setCustomView(v);
	}

	public void setEmptyAlsoListenedTextView(String text) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_also_listened, null);
		final TextView labelText = (TextView) v.findViewById(AppResources.Id.label_text);
		labelText.setText(text);

		setCustomView(v);
	}

	public void setEmptyConversionView(String text) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_conversion, null);

		((TextView)v.findViewById(AppResources.Id.label_empty_message)).setText(text);
		setCustomView(v);
	}

	/**
	 * Only the editor button is wired here; any text comes from the layout itself.
	 */
	public void setEmptyLyricsView(View.OnClickListener listener) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_lyrics, null);

		v.findViewById(AppResources.Id.button_lyrics_editor).setOnClickListener(listener);
		setCustomView(v);
	}

	public void setEmptySingleTextView(String text) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_text_blue, null);

		((TextView)v.findViewById(AppResources.Id.label_text)).setText(text);
		setCustomView(v);
	}

	/**
	 * Converts dp to pixels by multiplying by the display density and truncating: 100 at density
	 * 2.75 gives 275, and 33 gives 90 (90.75 truncated). The width always matches the parent, and
	 * the params are AbsListView's, the type a list child uses.
	 */
	public void setFilledListView(int dpiHeight){
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(dpiHeight * context.getResources().getDisplayMetrics().density));
		setLayoutParams(lp);
	}

	public void setMultiTextView(String text, String description) {
		View v = View.inflate(context, com.tortenia.brivalor.android.R.layout.layout_empty_multi_text, null);

		((TextView)v.findViewById(AppResources.Id.label_text)).setText(text);
		((TextView)v.findViewById(AppResources.Id.label_description)).setText(description);
		setCustomView(v);
	}

	/**
	 * The three search helpers differ only in the message string they pass.
	 */
	public void setSearchArtistView() {
		setSearchResultView(com.tortenia.brivalor.android.R.string.empty_search_result_artist);
	}

	public void setSearchTrackView() {
		setSearchResultView(com.tortenia.brivalor.android.R.string.empty_search_result_song);
	}

	public void setSearchAlbumView() {
		setSearchResultView(com.tortenia.brivalor.android.R.string.empty_search_result_album);
	}

	/**
	 * setText(int) resolves a string resource, so textId must be a string id.
	 */
	private void setSearchResultView(int textId) {
		View v = View.inflate(context, com.tortenia.brivalor.android.R.layout.layout_empty_search_result, null);

		((TextView)v.findViewById(AppResources.Id.label_text)).setText(textId);
		setCustomView(v);
	}

	public void setMyLibraryView(String text) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_my_library, null);

		((TextView)v.findViewById(AppResources.Id.label_description)).setText(text);
		setCustomView(v);
	}

	/**
	 * Puts the icon above the text as a top compound drawable at its intrinsic size; 0 leaves the
	 * other three sides empty.
	 */
	public void setMyLibraryView(String text, int iconResId) {
		View v = View.inflate(context, AppResources.Layout2.layout_empty_my_library, null);

		TextView description = (TextView) v.findViewById(AppResources.Id.label_description);
		description.setText(text);
		description.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
		setCustomView(v);
	}

	public void setUnAuthorizedArtistView(String text) {
        View v = View.inflate(context, AppResources.Layout2.layout_unauthorized_artist, null);

        ((TextView)v.findViewById(AppResources.Id.label_text)).setText(text);
		setCustomView(v);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * GONE, so the hidden view also gives up its space in the layout.
	 */
	public void hide() {
		setVisibility(View.GONE);
	}
}
