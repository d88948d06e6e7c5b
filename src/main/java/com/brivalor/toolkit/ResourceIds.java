package com.brivalor.toolkit;

public final class ResourceIds {
    public static final int button_radiogroup = R.id.button_radiogroup;
    public static final int label_description = R.id.label_description;
    public static final int label_pull_to_refresh = R.id.label_pull_to_refresh;
    public static final int label_pull_to_refresh_updated_at = R.id.label_pull_to_refresh_updated_at;
    public static final int label_text = R.id.label_text;
    public static final int layout_pull_to_refresh_header = R.id.layout_pull_to_refresh_header;
    public static final int layout_radio_bar = R.id.layout_radio_bar;
    public static final int layout_root = R.id.layout_root;
    public static final int listview = R.id.listview;
    public static final int progress_load_more = R.id.progress_load_more;
    public static final int progress_pull_to_refresh = R.id.progress_pull_to_refresh;
    public static final int sub_fragment = R.id.sub_fragment;
    public static final int view_empty = R.id.view_empty;
    public static final int view_message = R.id.view_message;
    public static final int view_overlay = R.id.view_overlay;
    public static final int view_pull_to_refresh = R.id.view_pull_to_refresh;
}
