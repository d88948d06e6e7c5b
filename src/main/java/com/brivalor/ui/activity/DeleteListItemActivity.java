/*
 * Shows a list of checkable rows with a select-all checkbox and a confirm button. It is an
 * abstract base: the subclass supplies a SelectableAdapter through setListAdapter after onCreate
 * and acts on the choices in onConfirm. The adapter's selections list of Booleans is the shared
 * state. Row clicks flip one entry, select-all overwrites every entry, and each change is followed
 * by notifyDataSetChanged so the rows redraw. Row clicks enable confirm while at least one entry
 * is true, and select-all enables or disables it along with its checkbox.
 */
package com.brivalor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.adapter.SelectableAdapter;
import com.brivalor.ui.customUI.AppBaseActivity;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public abstract class DeleteListItemActivity extends AppBaseActivity {

    /**
     * These protected views are looked up in onCreate and left for subclasses to show or hide; the
     * message layout's label is preset to the loading-error text.
     */
    protected CheckBox selectAllCheckBox;
    protected ProgressBar progressBar;
    protected RelativeLayout messageLayout;
    protected RelativeLayout checkboxLayout;
    private ListView listView;
    private ImageView confirmButton;
    private SelectableAdapter adapter;
    /**
     * Set on the first back press so finish() is requested only once; later back presses do
     * nothing, and the base back handling is never called.
     */
    private boolean finished;
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's checkbox still shows its old state here, so the entry at index id is set
            // to the opposite. This relies on the adapter's item id being the row's index in the
            // selections list.
            CheckBox checkBox = view.findViewById(AppResources.Id.checkbox_select);
            ArrayList<Boolean> selections = adapter.getSelections();
            if (checkBox.isChecked()) {
                selections.set((int) id, Boolean.FALSE);
            } else {
                selections.set((int) id, Boolean.TRUE);
            }
            // Confirm is worked out again from scratch: it is disabled, then enabled if any entry
            // is true, and null entries count as unselected. For example, [true, null, false]
            // enables it with selectedCount 1.
            confirmButton.setEnabled(false);
            int selectedCount = 0;
            for (int index = 0; index < selections.size(); index++) {
                if (selections.get(index) != null) {
                    if (selections.get(index)) {
                        confirmButton.setEnabled(true);
                        selectedCount++;
                    }
                }
            }

            // Select-all is ticked only when every entry is true. It is unticked when the row just
            // clicked became false, and otherwise left as it was.
            if (selectedCount == selections.size()) {
                selectAllCheckBox.setChecked(true);
            }

            if (!selections.get((int) id)) {
                selectAllCheckBox.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Does nothing until setListAdapter has supplied an adapter. It passes the shared selections
     * list to the subclass, then sets RESULT_OK, but it does not finish the activity itself.
     */
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter == null) {
                return;
            }
            onConfirm(adapter.getSelections());
            setResult(Activity.RESULT_OK);
        }
    };
    private final View.OnClickListener selectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter == null) {
                return;
            }
            // Runs after the checkbox has toggled, so its new checked state is copied into every
            // entry and into the confirm button.
            ArrayList<Boolean> selections = adapter.getSelections();
            for (int i = 0; i < selections.size(); i++) {
                if (selectAllCheckBox.isChecked()) {
                    selections.set(i, true);
                } else {
                    selections.set(i, false);
                }
            }
            if (selectAllCheckBox.isChecked()) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
            adapter.notifyDataSetChanged();
        }
    };

    protected abstract void onConfirm(ArrayList<Boolean> selections);

    /**
     * Must be called after onCreate, which looks up listView. It restores the scroll from the
     * intent extras scroll_index and scroll_position_to_top, both defaulting to 0, which is the
     * top.
     */
    protected void setListAdapter(SelectableAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        listView.setSelectionFromTop(getIntent().getIntExtra("scroll_index", 0), getIntent().getIntExtra("scroll_position_to_top", 0));
    }

    @Override
    public void onBackPressed() {
        if (finished == false) {
            finished = true;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout2.activity_delete_listitem);

        // The title comes from the title extra when present, otherwise from the generic delete
        // string.
        if (getIntent().hasExtra("title")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        } else {
            getSupportActionBar().setTitle(getString(ResourceIds.StringIds.delete));
        }

        listView = (ListView) findViewById(AppResources.Id.listview);
        progressBar = (ProgressBar) findViewById(AppResources.Id.progress_loading);
        checkboxLayout = (RelativeLayout) findViewById(AppResources.Id.layout_checkbox);
        confirmButton = (ImageView) findViewById(AppResources.Id.button_confirm);

        messageLayout = (RelativeLayout) findViewById(AppResources.Id.view_message);
        TextView textView = ((TextView) messageLayout.findViewById(ResourceIds.ViewIds.label_text));
        textView.setText(getString(ResourceIds.StringIds.loading_error));

        confirmButton.setOnClickListener(confirmClickListener);

        selectAllCheckBox = (CheckBox) findViewById(AppResources.Id.checkbox_select_all);
        selectAllCheckBox.setOnClickListener(selectAllClickListener);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setIcon(AppResources.Drawable2.ic_shape_transparent);

        listView.setFastScrollEnabled(true);

        listView.setOnItemClickListener(itemClickListener);
    }
}
