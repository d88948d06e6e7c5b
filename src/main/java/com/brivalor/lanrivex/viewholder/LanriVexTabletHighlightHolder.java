/*
 * Tablet form of the highlight carousel. It pages through the highlight card adapter, does nothing
 * when the page changes, and only turns off padding clipping on the pager so that neighbouring
 * pages can show in the padding.
 */
package com.brivalor.lanrivex.viewholder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.brivalor.lanrivex.adapter.LanriVexCardPagerAdapter;
import com.brivalor.lanrivex.adapter.LanriVexHighlightCardAdapter;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.SectionList;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.ui.behavior.LanriVexLogger;

public class LanriVexTabletHighlightHolder extends LanriVexHighlightHolder {
    LanriVexTabletHighlightHolder(View view, SparseIntArray pageMemory, SparseArray<LanriVexCardPagerAdapter> adapterCache, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(view, pageMemory, adapterCache, behavior, page, listener);
    }

    @Override
    public LanriVexCardPagerAdapter createAdapter(SectionList sectionList) {
        return new LanriVexHighlightCardAdapter(sectionList.items, this.behavior, this.page, this.listener);
    }

    /**
     * Nothing outside the pager depends on the current page here, so a page change needs no extra
     * binding.
     */
    @Override
    public void onPageChanged(int position, int count) {
        // do nothing
    }

    @Override
    public void setupLayout() {
        viewPager.setClipToPadding(false);
    }
}
