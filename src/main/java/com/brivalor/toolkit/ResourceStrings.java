package com.brivalor.toolkit;

public final class ResourceStrings {
    public static final int app_name = R.string.app_name;
    public static final int last_update = R.string.last_update;
    public static final int loading = R.string.loading;
    public static final int loading_error = R.string.loading_error;
    public static final int no_data_available = R.string.no_data_available;
    public static final int pull_down_to_resort = R.string.pull_down_to_resort;
    public static final int release_in_order_to_resort = R.string.release_in_order_to_resort;
    public static final int search = R.string.search;
    public static final int updating = R.string.updating;
}
