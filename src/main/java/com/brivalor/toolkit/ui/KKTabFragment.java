package com.brivalor.toolkit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivalor.library.R;

/**
 * A KKFragment with a row of tabs (the radio group button_radiogroup) that shows the fragment of
 * the checked tab in sub_fragment.
 */
public abstract class KKTabFragment extends KKFragment {

    protected abstract KKFragment onRequestTabFragment(int index, Bundle arguments);

    /**
     * Adds one tab per text, checks initialTab and shows its fragment. showOverlay shows the
     * view_overlay image over the tabs.
     */
    protected void initView(View view, int[] tabTextIds, boolean showOverlay, int initialTab) {
        super.initView(view);
        view.findViewById(R.id.view_overlay).setVisibility(showOverlay ? View.VISIBLE : View.GONE);
        RadioGroup tabs = (RadioGroup) view.findViewById(R.id.button_radiogroup);
        for (int i = 0; i < tabTextIds.length; i++) {
            RadioButton tab = new RadioButton(view.getContext());
            tab.setId(View.generateViewId());
            tab.setTag(i);
            tab.setText(tabTextIds[i]);
            tabs.addView(tab);
        }
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab((Integer) group.findViewById(checkedId).getTag());
            }
        });
        tabs.check(tabs.getChildAt(initialTab).getId());
    }

    private void showTab(int index) {
        Bundle arguments = new Bundle();
        KKFragment fragment = onRequestTabFragment(index, arguments);
        if (fragment != null) {
            fragment.setArguments(arguments);
            getChildFragmentManager().beginTransaction().replace(R.id.sub_fragment, fragment).commit();
        }
    }
}
