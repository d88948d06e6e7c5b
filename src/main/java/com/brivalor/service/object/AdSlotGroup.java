/*
 * Serializable holder for one ad slot group: identifying strings, an enabled flag, a refreshing
 * flag and a map from string keys to Advertisement objects, plus the names of its slots.
 */
package com.brivalor.service.object;

import java.io.Serializable;
import java.util.HashMap;

public class AdSlotGroup implements Serializable {
    public static class AdSlotName {
        public static String SLOT_1 = "slot1";
        public static String SLOT_2 = "slot2";
        public static String SLOT_3 = "slot3";
        public static String SLOT_4 = "slot4";
        public static String SLOT_5 = "slot5";
        public static String SLOT_6 = "slot6";
        public static String POPUP_SLOT_1 = "popup_slot1";
    }

    public String key;
    public String name;
    public String type;
    public boolean isEnabled;
    public HashMap<String, Advertisement> adsBySlot = new HashMap<>();
    /**
     * Lists only the six numbered slots; POPUP_SLOT_1 is left out of this array.
     */
    public static final String[] SLOT_NAMES = {
            AdSlotName.SLOT_1,
            AdSlotName.SLOT_2,
            AdSlotName.SLOT_3,
            AdSlotName.SLOT_4,
            AdSlotName.SLOT_5,
            AdSlotName.SLOT_6
    };
    public boolean isRefreshing;
}
