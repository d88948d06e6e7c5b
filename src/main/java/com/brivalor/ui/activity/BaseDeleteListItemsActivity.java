package com.brivalor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.brivalor.service.object.UserPlaylist;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listItem.TextListItem;
import com.brivalor.ui.listview.adapter.TextListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/**
 * Base of the older screens that delete items of a list the subclass loads: the list
 * (contentView) with a check box on each row and one to select all, a loading view and an empty
 * view. Confirm hands the subclass one select flag per row (deleteSelectedItems); cancel closes.
 */
public abstract class BaseDeleteListItemsActivity extends BrivaLorActivity {

    protected View contentView;
    protected View loadingView;
    protected View emptyView;
    private ListView listView;
    private Button buttonConfirm;
    private CheckBox checkboxSelectAll;
    private TextListAdapter adapter;

    protected abstract void deleteSelectedItems(ArrayList<Boolean> selected);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_listitems);
        getSupportActionBar().setTitle(getString(R.string.delete));

        listView = (ListView) findViewById(com.brivalor.library.R.id.listview);
        contentView = listView;
        loadingView = findViewById(R.id.progress_loading);
        emptyView = findViewById(R.id.view_message);
        buttonConfirm = (Button) findViewById(R.id.button_confirm);
        buttonConfirm.setEnabled(false);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    deleteSelectedItems(adapter.getSelectStatus());
                }
            }
        });
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        checkboxSelectAll = (CheckBox) findViewById(R.id.checkbox_select_all);
        checkboxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter == null) {
                    return;
                }
                ArrayList<Boolean> selectStatus = adapter.getSelectStatus();
                for (int i = 0; i < selectStatus.size(); i++) {
                    selectStatus.set(i, checkboxSelectAll.isChecked());
                }
                buttonConfirm.setEnabled(checkboxSelectAll.isChecked() && !selectStatus.isEmpty());
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Boolean> selectStatus = adapter.getSelectStatus();
                selectStatus.set(position, !selectStatus.get(position));
                int selectedCount = 0;
                for (Boolean selected : selectStatus) {
                    if (selected) {
                        selectedCount++;
                    }
                }
                buttonConfirm.setEnabled(selectedCount > 0);
                checkboxSelectAll.setChecked(selectedCount == selectStatus.size());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the playlists by name, none selected.
     */
    protected void notifyPlaylistContentChanged(ArrayList<UserPlaylist> playlists) {
        ArrayList<TextListItem> rows = new ArrayList<TextListItem>();
        for (UserPlaylist playlist : playlists) {
            TextListItem row = new TextListItem();
            row.title = playlist.name;
            rows.add(row);
        }
        adapter = new TextListAdapter(this, rows, 1);
        listView.setAdapter(adapter);
        buttonConfirm.setEnabled(false);
        checkboxSelectAll.setChecked(false);
    }
}
