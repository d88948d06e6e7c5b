/*
 * Holds live channels and programs for a view-type-5 row; both lists start empty and the getters
 * return those same mutable lists.
 */
package com.brivalor.lanrivex.model.object;

import java.util.ArrayList;
import java.util.List;

public class HomeContent extends LanriVexItem {
    public List<LiveChannelInfo> channels = new ArrayList<>();
    public List<Program> programs = new ArrayList<>();

    @Override
    public int getViewType() {
        return 5;
    }

    public List<LiveChannelInfo> getChannels() {
        return channels;
    }

    public List<Program> getPrograms() {
        return programs;
    }
}
