package com.tortenia.brivalor.android;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.databinding.BadgeConfirmBinding;
import com.tortenia.brivalor.android.databinding.BlurMaskBindingImpl;
import com.tortenia.brivalor.android.databinding.CuratorHeaderBinding;
import com.tortenia.brivalor.android.databinding.ErrorMessageBinding;
import com.tortenia.brivalor.android.databinding.ErrorRetryBinding;
import com.tortenia.brivalor.android.databinding.LayoutContainerBinding;
import com.tortenia.brivalor.android.databinding.ListItemButtonBinding;
import com.tortenia.brivalor.android.databinding.MessageTextBinding;
import com.tortenia.brivalor.android.databinding.SwipeTrackItemBinding;
import com.tortenia.brivalor.android.databinding.ThemeSettingsBinding;
import com.tortenia.brivalor.android.databinding.TitleDescriptionBinding;
import com.tortenia.brivalor.android.databinding.TitleDescriptionConfirmBinding;
import com.tortenia.brivalor.android.databinding.TrackItemBindingImpl;
import com.tortenia.brivalor.android.databinding.VideoItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Creates the concrete binding for each data-binding layout of the app. None of these layouts
 * declares a variable, so the only BR id is _all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Root tags ("layout/NAME_0") of the layouts below; bind(View) finds the layout through them.
    private static final HashMap<String, Integer> sLayoutIds = new HashMap<>();
    static {
        sLayoutIds.put("layout/layout_action_dialog_0", R.layout.layout_action_dialog);
        sLayoutIds.put("layout/dialog_event_badge_join_0", R.layout.dialog_event_badge_join);
        sLayoutIds.put("layout/dialog_event_badge_notify_0", R.layout.dialog_event_badge_notify);
        sLayoutIds.put("layout/fragment_appearance_0", R.layout.fragment_appearance);
        sLayoutIds.put("layout/header_curator_0", R.layout.header_curator);
        sLayoutIds.put("layout/header_my_library_0", R.layout.header_my_library);
        sLayoutIds.put("layout/header_video_0", R.layout.header_video);
        sLayoutIds.put("layout/item_track_0", R.layout.item_track);
        sLayoutIds.put("layout/item_track_dark_0", R.layout.item_track_dark);
        sLayoutIds.put("layout/message_empty_0", R.layout.message_empty);
        sLayoutIds.put("layout/message_empty_my_library_0", R.layout.message_empty_my_library);
        sLayoutIds.put("layout/message_retry_0", R.layout.message_retry);
        sLayoutIds.put("layout/message_retry_icon_0", R.layout.message_retry_icon);
        sLayoutIds.put("layout/layout_special_status_0", R.layout.layout_special_status);
    }

    private static final SparseArray<String> sBrKeys = new SparseArray<>();
    static {
        sBrKeys.put(0, "_all");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.layout_action_dialog:
                return new LayoutContainerBinding(component, view);
            case R.layout.dialog_event_badge_join:
                return new TitleDescriptionConfirmBinding(component, view);
            case R.layout.dialog_event_badge_notify:
                return new BadgeConfirmBinding(component, view);
            case R.layout.fragment_appearance:
                return new ThemeSettingsBinding(component, view);
            case R.layout.header_curator:
                return new CuratorHeaderBinding(component, view);
            case R.layout.header_my_library:
                return new BlurMaskBindingImpl(component, view);
            case R.layout.header_video:
                return new VideoItemBinding(component, view);
            case R.layout.item_track:
                return new TrackItemBindingImpl(component, view);
            case R.layout.item_track_dark:
                return new SwipeTrackItemBinding(component, view);
            case R.layout.message_empty:
                return new MessageTextBinding(component, view);
            case R.layout.message_empty_my_library:
                return new TitleDescriptionBinding(component, view);
            case R.layout.message_retry:
                return new ErrorRetryBinding(component, view);
            case R.layout.message_retry_icon:
                return new ErrorMessageBinding(component, view);
            case R.layout.layout_special_status:
                return new ListItemButtonBinding(component, view);
        }
        return null;
    }

    /**
     * No layout here is a merge layout, so there is never more than one root view to bind.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = sLayoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return sBrKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
