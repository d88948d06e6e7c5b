/*
 * Hosts one top-level tab and puts its root child fragment into the sub_fragment container. The
 * "sub_fragment_type" argument picks one of five fragments by a value from 0 to 4. The chosen
 * fragment receives the nested "sub_fragment_arguments" bundle as its own arguments. The root is
 * added only while the child back stack is empty, so a recreated view keeps the child stack it
 * already has.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.settings.view.MoreSettingsFragment;
import com.brivalor.toolkit.ui.KKFragment;
import com.tortenia.brivalor.android.R;

public class MainSubFragment extends KKFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tab, container, false);

    fixStateForNestedFragment();

    // A non-empty child back stack means the root is already in place, so nothing is added again.
    if (getChildFragmentManager().getBackStackEntryCount() == 0) {
      FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

      Fragment fragment = null;
      switch (getArguments().getInt("sub_fragment_type")) {
      case 0:
        fragment = new MyLibraryFragment();
        break;
      case 1:
        fragment = new ExploreFragment();
        break;
      case 2:
        fragment = new PeopleTabFragment();
        break;
      case 3:
        fragment = new SearchFragment();
        break;
      case 4:
        fragment = new MoreSettingsFragment();
        break;
      }

      fragment.setArguments(getArguments().getBundle("sub_fragment_arguments"));

      // Only the search fragment gets a tag, "SearchFragment", so it can be found with
      // findFragmentByTag.
      if (getArguments().getInt("sub_fragment_type") == 3) {
        fragmentTransaction.replace(com.brivalor.library.R.id.sub_fragment, fragment, "SearchFragment");
      } else {
        fragmentTransaction.replace(com.brivalor.library.R.id.sub_fragment, fragment);
      }
      // The root itself goes on the back stack under "root_fragment".
      fragmentTransaction.addToBackStack("root_fragment");
      fragmentTransaction.commit();

      // The transaction runs at once, so the child fragment exists before onCreateView returns.
      getChildFragmentManager().executePendingTransactions();
    }

    return view;
  }
}
