/*
 * Opens an album detail fragment in the sub_fragment container when an adapter row is clicked. The
 * row item's extras bundle becomes the fragment's arguments.
 */
package com.brivalor.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.app.AppHelper;
import com.brivalor.three.more.album.view.AlbumInfoFragment;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.ClickableObjectItem;
import com.tortenia.brivalor.android.R;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private FragmentManager fragmentManager;

    public AlbumItemClickListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that report id -1 are ignored. The item at the clicked position is cast to
        // ClickableObjectItem, so the adapter must hold that type.
        if (id != -1) {
            ListItem item = (ClickableObjectItem) parent.getAdapter().getItem(position);
            if (fragmentManager != null) {
                FragmentTransaction t = fragmentManager.beginTransaction();
                AppHelper.setAnimationType(1);
                // Only items with viewType 7 put an AlbumInfoFragment into sub_fragment.
                if (item.viewType == 7) {
                    Fragment f = new AlbumInfoFragment();
                    f.setArguments(item.extras);
                    t.replace(R.id.sub_fragment, f);
                }
                t.addToBackStack(null);
                t.commit();
                // Runs the committed transaction right away, so the fragment is attached before
                // onItemClick returns.
                fragmentManager.executePendingTransactions();
            }
        }
    }
}
