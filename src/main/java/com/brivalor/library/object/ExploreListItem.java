/*
 * Describes an entry in an explore list: ItemType gives the integer codes for apiType, and
 * apiParameter holds integer arguments that go with it. Entries can nest through subItems. That
 * list has no initializer and stays null until assigned, whereas apiParameter starts as an empty
 * list. The ItemType codes skip 13 to 15.
 */
package com.brivalor.library.object;

import java.util.ArrayList;

public class ExploreListItem {
    public static class ItemType {
        public static final int NONE = 0;
        public static final int GET_LIST = 1;
        public static final int ARTIST = 2;
        public static final int ALBUM = 3;
        public static final int SONG = 4;
        public static final int CHANNEL = 5;
        public static final int CHANNEL_CONTENT = 6;
        public static final int BROWSE_LIBRARY = 7;
        public static final int MV_CHANNEL = 8;
        public static final int LATEST_NEWS = 9;
        public static final int SPECIAL_ALBUM_LIST_JP = 10;
        public static final int SPECIAL_TRACK_LIST_JP = 11;
        public static final int SPECIAL_LIST_JP = 12;
        public static final int SPECIAL_ALBUM_LIST = 16;
        public static final int SPECIAL_TRACK_LIST = 17;
        public static final int SPECIAL_LIST = 18;
        public static final int MYMIX = 19;
    }

    public String name;
    public int apiType;
    public ArrayList<Integer> apiParameter = new ArrayList<Integer>();
    public int iconId;
    public ArrayList<ExploreListItem> subItems;
    public boolean isNew;
    public boolean isHot;
}
