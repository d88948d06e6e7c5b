/*
 * Gives all six MemberListener callbacks empty bodies, so it can serve as a default or as a base
 * that overrides only some of them.
 */
package app.playback.events;

import com.brivalor.lanrivex.model.object.LanriVexItem;


import java.util.List;

public class NoopMemberListener implements MemberListener {

    @Override
    public void onJoin() {
    }

    @Override
    public void onLeave() {
    }

    @Override
    public void onMemberCount(int count) {

    }

    @Override
    public void onMemberUpdated(int index, String member) {

    }

    /**
     * The parameter names differ from those in the interface, but their order and types match.
     */
    @Override
    public void onMembersSynced(List<app.media.LanriVexItem> members, List<LanriVexItem> items, boolean isOnline) {
    }

    @Override
    public void onMemberRenamed(int index, String member) {

    }
}
