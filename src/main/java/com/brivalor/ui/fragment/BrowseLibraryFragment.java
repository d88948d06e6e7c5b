/*
 * Shows a genre's artist index as four tables of tagged buttons (bopomofo, strokes, alphabet,
 * pinyin), with a row of radio-button tabs that picks which table is visible. onCreateView
 * inflates the layout and wires every tagged index button to one shared listener. It then builds
 * one tab per entry of the "index_types" argument and shows the table for currentIndexType. Tab
 * clicks update currentIndexType. An index click sends that type, the button's numeric tag and
 * "genre_id" to a BrowseLibraryTextListFragment that replaces the sub fragment. The arguments
 * "title", "index_types" and "genre_id" must be set before the view is created.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;

import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class BrowseLibraryFragment extends BrivaLorFragment {
	/**
	 * Only the table matching currentIndexType is made visible in onCreateView; the tab listener
	 * hides the other three.
	 */
	private TableLayout layoutAlphabetTable;
	private TableLayout layoutBopomofoTable;
	private TableLayout layoutPinyinTable;
	private TableLayout layoutStrokesTable;
	
	/**
	 * Holds 0 before any type is chosen, otherwise a type code: 1 bopomofo, 2 strokes, 3 alphabet,
	 * 4 pinyin. As a field it keeps its value if onCreateView runs again on the same instance, so
	 * the last chosen tab is re-checked.
	 */
	private int currentIndexType = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_browse_library, container, false);
		initView(view, true, true);
		getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
		
		RadioGroup indexTypeView = (RadioGroup) view.findViewById(R.id.view_index_type);
		RadioButton button;
		
		layoutBopomofoTable = (TableLayout) view.findViewById(R.id.layout_bopomofo_table);
		layoutStrokesTable = (TableLayout) view.findViewById(R.id.layout_strokes_table);
		layoutPinyinTable = (TableLayout) view.findViewById(R.id.layout_pinyin_table);
		layoutAlphabetTable = (TableLayout) view.findViewById(R.id.layout_alphabet_table);
		
		Button indexButton;
		// index buttons are tagged with their index, plus "99" for the extra entry
		for(int i = 0; i < 28; i++) {
			// The pinyin table needs tags "0" to "27"; a tag missing from the layout leaves
			// indexButton null and throws a NullPointerException on the next line.
			indexButton = (Button) layoutPinyinTable.findViewWithTag(String.valueOf(i));
			indexButton.setOnClickListener(buttonIndexClick);
		}
		indexButton = (Button) layoutPinyinTable.findViewWithTag("99");
		indexButton.setOnClickListener(buttonIndexClick);
		
		for(int i = 0; i < 29; i++) {
			// The strokes table needs tags "0" to "28" plus "99".
			indexButton = (Button) layoutStrokesTable.findViewWithTag(String.valueOf(i));
			indexButton.setOnClickListener(buttonIndexClick);
		}
		indexButton = (Button) layoutStrokesTable.findViewWithTag("99");
		indexButton.setOnClickListener(buttonIndexClick);
		
		for(int i = 0; i < 37; i++) {
			// The alphabet table needs tags "0" to "36" plus "99".
			indexButton = (Button) layoutAlphabetTable.findViewWithTag(String.valueOf(i));
			indexButton.setOnClickListener(buttonIndexClick);
		}
		indexButton = (Button) layoutAlphabetTable.findViewWithTag("99");
		indexButton.setOnClickListener(buttonIndexClick);
		
		for(int i = 0; i < 38; i++) {
			// The bopomofo table needs tags "0" to "37" plus "99".
			indexButton = (Button) layoutBopomofoTable.findViewWithTag(String.valueOf(i));
			indexButton.setOnClickListener(buttonIndexClick);
		}
		indexButton = (Button) layoutBopomofoTable.findViewWithTag("99");
		indexButton.setOnClickListener(buttonIndexClick);
		
		// For n types, entry 0 reuses the left button and entry n-1 the right one, and the entries
		// between are inflated. For example, n = 4 gives left, two inflated tabs at positions 1
		// and 2, then right. With n = 1 the first branch wins, so the right button gets no text or
		// listener.
		for (int i = 0; i < this.getArguments().getIntegerArrayList("index_types").size(); i++) {
			if (i == 0) {
				button = (RadioButton) view.findViewById(R.id.button_browse_library_left);
				button.setChecked(currentIndexType == 0);
			} else if (i == this.getArguments().getIntegerArrayList("index_types").size() - 1) {
				button = (RadioButton) view.findViewById(R.id.button_browse_library_right);
			} else {
				button = (RadioButton) inflater.inflate(R.layout.button_browse_library_tab, container, false);
				// Inserted at child position i with weight 1.0, so the middle tabs share the row
				// width.
				indexTypeView.addView(button, i, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT,1.0f));
			}
			
			// The tag string set here is what buttonTabClickListener matches on. Codes other than
			// 1 to 4 set neither text nor tag.
			switch(this.getArguments().getIntegerArrayList("index_types").get(i)) {
			case 1:
				button.setText(R.string.bopomofo);
				button.setTag("bopomofo");
				break;
			case 2:
				button.setText(R.string.strokes);
				button.setTag("strokes");
				break;
			case 3:
				button.setText(R.string.alphabet);
				button.setTag("alphabet");
				break;
			case 4:
				button.setText(R.string.pinyin);
				button.setTag("pinyin");
				break;
			default:
				break;
			}
			
			// Re-checks the tab of a type remembered from earlier, for example after coming back
			// from the list screen.
			if (currentIndexType == this.getArguments().getIntegerArrayList("index_types").get(i)) {
				button.setChecked(true);
			}
			
			button.setOnClickListener(buttonTabClickListener);
		}
		
		// Only on first creation: the first listed type becomes current, matching the left tab
		// checked above.
		if(currentIndexType == 0) {
			currentIndexType = this.getArguments().getIntegerArrayList("index_types").get(0);
		} 
		
		// Only makes one table visible; it hides none, so the other tables keep whatever
		// visibility the layout gives them.
		switch(currentIndexType) {
		case 1:
			layoutBopomofoTable.setVisibility(View.VISIBLE);
			break;
		case 2:
			layoutStrokesTable.setVisibility(View.VISIBLE);
			break;
		case 3:
			layoutAlphabetTable.setVisibility(View.VISIBLE);
			break;
		case 4:
			layoutPinyinTable.setVisibility(View.VISIBLE);
			break;
		}
		
		
		return view;
	}
	
	/**
	 * Shows exactly one table for the clicked tab's tag and records its code. These codes must
	 * stay the same as in the switch in onCreateView. A tag that matches no branch changes
	 * nothing.
	 */
	private final View.OnClickListener buttonTabClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if (v.getTag().equals("alphabet")) {
				layoutStrokesTable.setVisibility(View.GONE);
				layoutPinyinTable.setVisibility(View.GONE);
				layoutAlphabetTable.setVisibility(View.VISIBLE);
				layoutBopomofoTable.setVisibility(View.GONE);
				currentIndexType = 3;
			} else if (v.getTag().equals("bopomofo")) {
				layoutStrokesTable.setVisibility(View.GONE);
				layoutPinyinTable.setVisibility(View.GONE);
				layoutAlphabetTable.setVisibility(View.GONE);
				layoutBopomofoTable.setVisibility(View.VISIBLE);
				currentIndexType = 1;
			} else if (v.getTag().equals("strokes")) {
				layoutStrokesTable.setVisibility(View.VISIBLE);
				layoutPinyinTable.setVisibility(View.GONE);
				layoutAlphabetTable.setVisibility(View.GONE);
				layoutBopomofoTable.setVisibility(View.GONE);
				currentIndexType = 2;
			} else if (v.getTag().equals("pinyin")) {
				layoutStrokesTable.setVisibility(View.GONE);
				layoutPinyinTable.setVisibility(View.VISIBLE);
				layoutAlphabetTable.setVisibility(View.GONE);
				layoutBopomofoTable.setVisibility(View.GONE);
				currentIndexType = 4;
			}
			
		}
	};
	
	/**
	 * The button's tag is parsed as an int, so "99" passes index 99 and the other tags pass 0 to
	 * 37. The replacement is added to the back stack so Back returns to this screen.
	 * executePendingTransactions runs it at once rather than later.
	 */
	private final View.OnClickListener buttonIndexClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			BrowseLibraryTextListFragment browseLibraryTextListFragment = new BrowseLibraryTextListFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("genre_id", getArguments().getInt("genre_id"));
			arguments.putInt("index_type", currentIndexType);
			arguments.putInt("index", Integer.parseInt(v.getTag().toString()));
			arguments.putString("title", getString(R.string.title_explore_artist_performer));
			browseLibraryTextListFragment.setArguments(arguments);
			KKFragment.setAnimation(1);
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.replace(com.brivalor.library.R.id.sub_fragment, browseLibraryTextListFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			getFragmentManager().executePendingTransactions(); 
		}
	};

}
