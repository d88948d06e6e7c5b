package com.brivalor.toolkit;

public final class ListItemLayouts {
    public static final int listview_header_item = 2131624025;
    public static final int listview_item = 2131624026;
    public static final int listview_item_pressed = 2131624027;
    public static final int listview_track_item_pressed = 2131624028;
}
