/*
 * Card that groups official channels with programs. Both lists start empty and no constructor
 * fills them, so callers add entries through the getters, which return the live lists.
 */
package com.brivalor.lanrivex.model.object;

import java.util.ArrayList;
import java.util.List;

public class OfficialListInfo extends EventCard {
    public List<OfficialCard> officialChannels = new ArrayList<>();
    public List<ProgramInfo> programs = new ArrayList<>();


    @Override
    public int getType() {
        return 5;
    }

    public List<OfficialCard> getOfficialChannels() {
        return officialChannels;
    }

    public List<ProgramInfo> getPrograms() {
        return programs;
    }

}
