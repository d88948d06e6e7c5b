/*
 * Callbacks for member joins and leaves, counts, indexed updates and renames, and bulk syncs.
 */
package app.playback.events;

import com.brivalor.lanrivex.model.object.LanriVexItem;


import java.util.List;

public interface MemberListener {

    void onJoin();

    void onLeave();

    void onMemberCount(int count);

    void onMemberUpdated(
            int index,
            String name
    );

    /**
     * items holds app.media.LanriVexItem, while covers holds the imported LanriVexItem, a separate
     * type with the same simple name.
     */
    void onMembersSynced(
            List<app.media.LanriVexItem> items,
            List<LanriVexItem> covers,
            boolean forEach
    );

    void onMemberRenamed(
            int index,
            String name
    );
}
