/*
 * A mix-builder screen where the user picks one mood, a set of genres and a year range, then
 * starts a generated playlist. onLoadData starts a MixAPI request, and its listener stores the
 * genre and mood lists. onLoadUI then fills a looping mood gallery and a two-column grid of genre
 * toggle buttons, preselecting choices saved earlier or the API defaults. Listeners keep the
 * current choice in fields and in each genre's isChecked flag. The Get Mix button saves these
 * choices to preferences and sends them to MixChannelAPI, whose listener loads the returned tracks
 * into the player and opens the now-playing screen.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.MixAPI;
import com.brivalor.library.network.api.MixChannelAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.MixGenreInfo;
import com.brivalor.library.object.MixMoodInfo;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.brivalor.ui.customUI.RangeSeekBar;
import com.brivalor.ui.customUI.YearsRangeSeekBar;
import com.brivalor.ui.listview.adapter.MyMixMoodScrollerAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyMixFragment extends BrivaLorFragment {

	/**
	 * Filled only by mixAPIListener; each genre's isChecked flag holds the user's current genre
	 * selection, which savePreference and startMyMix read back.
	 */
	private ArrayList<MixGenreInfo> genres;
	private ArrayList<MixMoodInfo> moods;

	private MixAPI mixAPI;
	private MixChannelAPI mixChannelAPI;

	private Gallery galleryMoods;
	private MyMixMoodScrollerAdapter moodScrollAdapter;

	private TableLayout layoutGenre;
	/**
	 * Genre ids to preselect, rebuilt on every onLoadUI call from preferences or API defaults.
	 */
	private ArrayList<String> genreIdList = new ArrayList<String>();
	/**
	 * Rebuilt by savePreference as comma-joined lists, so startMyMix must call savePreference
	 * before it reads them.
	 */
	private StringBuilder selectedGenreIds;
	private StringBuilder selectGenreNames;

	private YearsRangeSeekBar seekbarYearsRange;

	/**
	 * Holds the mood's order value rather than its list index, and is used to position the
	 * gallery.
	 */
	private String selectedMoodIndex;
	private String selectedMoodId;
	private String selectedMoodName;
	/**
	 * Years are kept as strings, first from preferences and then from the seek bar listener.
	 */
	private String selectedMinYear;
	private String selectedMaxYear;

	private final KKAPIListener mixAPIListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			genres = mixAPI.getGenres();
			moods = mixAPI.getMoods();
			finishFetchData();
		}

		@Override
		public void onAPIError(int errorCode) {
			fetchDataFailed();
		}
	};

	/**
	 * Reacts only when the API returns a track list, then replaces the player queue and starts
	 * from the first track before opening the now-playing screen.
	 */
	private KKAPIListener mixChannelAPIListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			if (mixChannelAPI.getTracks() != null) {
				BrivaLorService.player.setTrackList(mixChannelAPI.getTracks(), -1, -1);
				BrivaLorService.player.playAtIndex(0);
				getKKActivity().startActivity( new Intent(getKKActivity(), NowPlayingActivity.class) );
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated without a parent, so any layout parameters on the XML root are not applied.
		View view = inflater.inflate(R.layout.fragment_mymix, null);
		
		initView(view, true, true);
		getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
		
		galleryMoods = (Gallery) view.findViewById(R.id.gallery_moods);
		galleryMoods.setOnItemSelectedListener(galleryMoodsItemSelectedListener);
		
		layoutGenre = (TableLayout) view.findViewById(R.id.layout_genre);
		
		seekbarYearsRange = (YearsRangeSeekBar) view.findViewById(R.id.seekbar_years_range);
		seekbarYearsRange.setOnRangeSeekBarChangeListener(yearsRangeChangeListener);
		
		Button buttonGetMix = (Button) view.findViewById(R.id.button_get_mix);
		buttonGetMix.setOnClickListener(buttonGetMixClickListener);
		
		// Read here but applied to the seek bar only in onLoadUI, once the data has arrived.
		selectedMaxYear = BrivaLorService.preference.getMyMixMaxYear();
		selectedMinYear = BrivaLorService.preference.getMyMixMinYear();
		
		return view;
	}

	@Override
	public void onLoadData() {
		// The loading state is entered before the request starts, so a quick reply cannot finish
		// before it is set.
		startFetchData();
		mixAPI = new MixAPI(getKKActivity());
		mixAPI.setAPIListener(mixAPIListener);
		mixAPI.start();
	}

	@Override
	protected void onLoadUI() {

		// Fallback selection used when there is no saved setup and the API supplies no default
		// genre.
		String[] selectedIds = { "1" };

		if (BrivaLorService.preference.hasMyMixSetupPreference()) {

			// Saved genre ids are stored comma-joined by savePreference, so splitting restores the
			// list, for example "3,7" becomes {"3","7"}.
			selectedIds = BrivaLorService.preference.getMyMixGenreId().split(",");
			selectedMoodId = BrivaLorService.preference.getMyMixMoodId();

		} else {

			selectedMoodId = mixAPI.getDefaultMoodId();
			if (!TextUtils.isEmpty(mixAPI.getDefaultGenreId()))
				selectedIds = mixAPI.getDefaultGenreId().split(",");

		}

		// Finds the saved mood's order value; if several moods share the id, the last match wins,
		// and if none match the gallery keeps its default position.
		for (MixMoodInfo moodInfo : moods) {
			if (moodInfo.id.equals(selectedMoodId))
				selectedMoodIndex = moodInfo.order;
		}

		seekbarYearsRange.setSelectedMax(selectedMaxYear);
		seekbarYearsRange.setSelectedMin(selectedMinYear);

		moodScrollAdapter = new MyMixMoodScrollerAdapter(getKKActivity(), moods);
		galleryMoods.setAdapter(moodScrollAdapter);

		// Start near the middle of the looping gallery so it can scroll both ways
		if (selectedMoodIndex != null)
			galleryMoods.setSelection(
					1073741823 + Integer.valueOf(selectedMoodIndex) + 2,
					true);

		DisplayMetrics metrics = getKKActivity().getResources().getDisplayMetrics();
		int genreCount = genres.size();
		final int MAX_RAW_BUTTON = 2;
		// Rows needed for two buttons per row, rounding half up: 5 genres gives 2.5, which rounds
		// to 3 rows, and the last row holds one button.
		int rawButtonCount = Math.round(genreCount / (float) MAX_RAW_BUTTON);

		int buttonWidth = 0;

		// Caps each button at 160dp but shrinks it to half the screen minus 15dp when needed:
		// 480px wide at density 2 gives 240 <= 320, so the width is 240-30=210px; 720px gives
		// 320px.
		if ((metrics.widthPixels / 2) <= 160 * metrics.density) {
			buttonWidth = (int) (metrics.widthPixels / 2 - 15 * metrics.density);
		} else {
			buttonWidth = (int) (160 * metrics.density);
		}

		// Cleared first so a repeated onLoadUI does not pile up ids from an earlier pass.
		genreIdList.clear();
		for (int loop = 0; loop < selectedIds.length; loop++) {
			genreIdList.add(selectedIds[loop]);
		}

		// Removes the old rows so a reload does not duplicate the genre grid.
		layoutGenre.removeAllViews();

		LayoutInflater mInflater = LayoutInflater.from(getKKActivity());

		// One params object with a 48dp height is shared by every button in the grid.
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				buttonWidth,
				(int) (48 * metrics.density)
				);
		layoutParams.setMargins(
				(int)(5 * metrics.density),
				0,
				(int)(5 * metrics.density),
				(int)(5 * metrics.density)
				);

		// loop2 indexes genres across all rows and stops adding buttons once every genre is
		// placed.
		for (int loop1 = 0, loop2 = 0; loop1 < rawButtonCount; loop1++) {
			TableRow tableRow = new TableRow(getKKActivity());
			for (int rawLoop = 0; rawLoop < MAX_RAW_BUTTON; rawLoop++) {

				if (loop2 < genreCount) {
					MixGenreInfo genre = genres.get(loop2);

					ToggleButton button = (ToggleButton) mInflater.inflate(R.layout.button_mymix_genre,
							null);

					button.setText(genre.name);
					button.setTextOff(genre.name);
					button.setTextOn(genre.name);
					button.setTag(genre);
					button.setChecked(genreIdList.contains(genre.id));
					// Keeps the model flag in step with the button, because selection is later
					// read from isChecked and not from the views.
					genre.isChecked = genreIdList.contains(genre.id);

					button.setOnClickListener(buttonGenreClickListener);
					tableRow.addView(button, layoutParams);
					loop2++;

				}

			}
			tableRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			layoutGenre.addView(tableRow);

		}

		super.onLoadUI();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels a MixAPI request still in flight so its listener does not run after the fragment
		// is paused.
		if (mixAPI != null)
			mixAPI.cancel();
		savePreference();
	}

	private void savePreference() {

		// Nothing is saved until the genre list has loaded, so pausing early leaves earlier
		// preferences untouched.
		if (genres != null && genres.size() > 0) {

			selectedGenreIds = new StringBuilder();
			selectGenreNames = new StringBuilder();
			for (int i = 0; i < genres.size(); i++) {
				if (genres.get(i).isChecked) {
					selectedGenreIds.append(genres.get(i).id);
					selectedGenreIds.append(",");
					selectGenreNames.append(genres.get(i).name);
					selectGenreNames.append(",");
				}
			}

			// Drops the trailing comma left by the loop, so "3,7," becomes "3,7"; an empty
			// selection stays empty.
			if (selectedGenreIds.length() != 0) {
				selectedGenreIds.deleteCharAt(selectedGenreIds.length() - 1);
			}

			if (selectGenreNames.length() != 0) {
				selectGenreNames.deleteCharAt(selectGenreNames.length() - 1);
			}
			
			BrivaLorService.preference.setMyMixMoodId(selectedMoodId);
			BrivaLorService.preference.setMyMixGenreId(selectedGenreIds.toString());
			BrivaLorService.preference.setMyMixMaxYear(selectedMaxYear);
			BrivaLorService.preference.setMyMixMinYear(selectedMinYear);
			BrivaLorService.preference.setMyMixHasSetupPreference(true);
			
		}

	}

	private AdapterView.OnItemSelectedListener galleryMoodsItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
			
			// Resets the selected item's size to wrap its content each time the selection changes.
			view.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT,
					Gallery.LayoutParams.WRAP_CONTENT
					));
			
			if (moods.size() > 0) {
				// The adapter's item id maps a position in the looping gallery back to an index in
				// moods.
				int realPos = (int)moodScrollAdapter.getItemId(position);
				MixMoodInfo mixMoodInfo = moods.get(realPos);
				selectedMoodId = mixMoodInfo.id;
				selectedMoodIndex = mixMoodInfo.order;
				selectedMoodName = mixMoodInfo.name;
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}

	};

	private RangeSeekBar.OnRangeSeekBarChangeListener yearsRangeChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

		@Override
		public void onRangeSeekBarValuesChanged(RangeSeekBar bar, String minValue, String maxValue) {
			selectedMinYear = minValue;
			selectedMaxYear = maxValue;
		}
	};

	private View.OnClickListener buttonGenreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ToggleButton button = (ToggleButton) v;
			MixGenreInfo genre = (MixGenreInfo) button.getTag();
			// Copies the toggle state into the genre tagged onto the button, which is the
			// selection savePreference reads.
			genre.isChecked = button.isChecked();
		}

	};

	private View.OnClickListener buttonGetMixClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The follow-mode check and the mix start run only inside the runnable passed to the
			// permission manager.
			BrivaLorService.permissionManager.checkSilently(8,
					new Runnable() {
						
						@Override
						public void run() {
							
							// In follow-me mode 2 the user must confirm a notification, whose
							// callback unfollows before starting the mix; in other modes it starts
							// at once.
							if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
								
								DialogNotification notification = new DialogNotification(R.id.notification_stop_follow_to_continue, null, new DialogNotificationPostExecutionListener() {
									
									@Override
									public void onNotificationExecuted(Bundle bundle) {
										
										BrivaLorService.followMeController.unfollow();
										startMyMix();
										
									}
									
								});
								
								BrivaLorService.dialogNotificationManager.addNotification(notification);
								
							} else {
								
								startMyMix();
								
							}
							
						}
					});
			
		}
		
		// Refuses to start with no genre checked; otherwise it shows a cancellable progress dialog
		// and starts the request.
		private void startMyMix() {
			
			boolean hasToggleButtonChecked = false;
			for (int i = 0; i < genres.size(); i++) {
				if (genres.get(i).isChecked) {
					hasToggleButtonChecked = true;
					break;
				}
			}

			if (!hasToggleButtonChecked) {

				DialogNotification notification = new DialogNotification(
						R.id.notification_mymix_least_one_genre,
						getString(R.string.least_one_genre),
						null
						);
				BrivaLorService.dialogNotificationManager.addNotification(notification);

			} else {

				// Cancelling the progress dialog cancels the channel request if one exists.
				DialogNotification notification = new DialogNotification(
						R.id.notification_progressing_loading,
						null,
						new DialogNotificationPostExecutionListener() {
							
							@Override
							public void onCancel() {
								if (mixChannelAPI != null) {
									mixChannelAPI.cancel();
								}
							}
						}
						);
				notification.setProgressingType();
				BrivaLorService.dialogNotificationManager.addNotification(notification);
				
				String years;
				// Equal bounds send one year, such as "1990"; otherwise the range is sent as
				// "1980,1999".
				if (selectedMinYear.equals(selectedMaxYear)) {
					years = selectedMaxYear;
				} else {
					years = selectedMinYear + "," + selectedMaxYear;
				}

				// Created once and reused for later requests, with its listener attached at
				// creation.
				if (mixChannelAPI == null) {
					mixChannelAPI = new MixChannelAPI(getKKActivity());
					mixChannelAPI.setAPIListener( mixChannelAPIListener );
				}

				// Rebuilds selectedGenreIds and selectGenreNames from the checked genres before
				// they are sent below, and stores the choice.
				savePreference();

				mixChannelAPI.start(
						selectedGenreIds.toString(),
						selectedMoodId,
						years
						);

				// Produces a combined label such as "Happy-Rock,Jazz-1980,1999" from mood name,
				// genre names and years.
				final String entityInfoString = String.format("%s-%s-%s",
						selectedMoodName,
						selectGenreNames.toString(),
						years
						);

				BrivaLorService.flurryController.sendMyMixRecord(
						selectedMoodId,
						years,
						selectedGenreIds.toString(),
						entityInfoString
						);
			}
			
		}

	};

}
