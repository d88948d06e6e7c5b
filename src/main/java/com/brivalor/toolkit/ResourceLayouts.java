package com.brivalor.toolkit;

public final class ResourceLayouts {
    public static final int fragment_expandable_listview = R.layout.fragment_expandable_listview;
    public static final int fragment_listview = R.layout.fragment_listview;
    public static final int fragment_tabs = R.layout.fragment_tabs;
    public static final int layout_empty_multi_text = R.layout.layout_empty_multi_text;
    public static final int layout_empty_single_text = R.layout.layout_empty_single_text;
    public static final int listview_header_pull_to_refresh = R.layout.listview_header_pull_to_refresh;
    public static final int listview_item_load_more = R.layout.listview_item_load_more;
}
