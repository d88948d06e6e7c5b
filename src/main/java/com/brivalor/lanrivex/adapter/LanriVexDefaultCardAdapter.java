/*
 * A concrete card pager adapter that only forwards its arguments to the base constructor, so its
 * pages are the base looping program cards without the extra background and tags that
 * LanriVexHighlightCardAdapter adds.
 */
package com.brivalor.lanrivex.adapter;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.LanriVexProgram;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.ui.behavior.LanriVexLogger;

import java.util.ArrayList;

public class LanriVexDefaultCardAdapter extends LanriVexCardPagerAdapter {

    public LanriVexDefaultCardAdapter(ArrayList<LanriVexProgram> items,
                                        LanriVexLogger behavior,
                                        PageState page,
                                        InviteListener listener) {
        super(items, behavior, page, listener);
    }
}
