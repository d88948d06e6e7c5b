/*
 * Abstract base for car-mode list screens. It inflates a shared navigation layout with a clickable
 * title bar and one message container, and builds the list, loading, empty, retry and offline
 * controllers on top of it. The host activity must implement NavigationCallback, and every user
 * event ends up there. createContentView runs first and builds the loading and empty controllers.
 * Subclasses then call setupList, setupRetryView and setupOnlineRequired from onViewCreated. Every
 * message controller draws into the same layout_message_control view, so only one message style
 * fits there at a time.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeAdapter;
import com.brivalor.feature.carmode.v4.view.controller.CarModeListController;
import com.brivalor.ui.viewcontroller.EmptyViewController;
import com.brivalor.ui.viewcontroller.LoadingViewController;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

public abstract class CarModeBaseListFragment extends Fragment {
    /**
     * Implemented by the host activity and bound in onAttach. Each list fragment reports loads,
     * failures, clicks and navigation requests through it instead of acting itself.
     */
    public interface NavigationCallback {
        void onNavigateBack();

        void onListLoaded();

        void onItemClicked();

        void onDataChanged();

        void onTitleClicked();

        void onResumeRefresh();

        void onLoadFailed();

        void onPreviousRequested();

        void onNextRequested();
    }

    /**
     * Both a row click and an action click report onItemClicked. Subclasses extend onItemClick and
     * call super so the callback still fires before their own presenter work.
     */
    public class ListItemListener implements CarModeAdapter.CarModeItemListener {
        @Override
        public void onItemClick(CarModeItem item) {
            CarModeBaseListFragment.this.navigationCallback.onItemClicked();
        }

        @Override
        public void onActionClick() {
            CarModeBaseListFragment.this.navigationCallback.onItemClicked();
        }
    }

    /**
     * Null until onAttach runs, so it must not be used before attachment.
     */
    protected NavigationCallback navigationCallback;
    protected LoadingViewController messageController;
    private CarModeAdapter listAdapter;
    private TextView titleLabel;

    protected EmptyViewController emptyViewController;
    protected RetryMessageController retryViewController;
    protected OfflineMessageController onlineRequiredController;
    protected CarModeListController listController;

    /**
     * Shares the message container with the loading, retry and offline controllers.
     */
    private void setupEmptyView(View view) {
        emptyViewController = new EmptyViewController((ViewGroup) view.findViewById(AppResources.Id.layout_message_control),
                getString(ResourceIds.StringIds.empty_default_message), AppResources.Layout2.layout_empty_carmode);
    }

    private void setupMessageView(View view) {
        messageController = new LoadingViewController((ViewGroup) view.findViewById(AppResources.Id.layout_message_control));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is retried only to rethrow with a message that names the host context, so a
        // wrong host fails at attach time rather than at the first callback.
        try {
            navigationCallback = (NavigationCallback) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implements NavigationCallback.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only set when a subclass called setupOnlineRequired, so screens without an offline
        // message skip the unregister.
        if (null != onlineRequiredController) {
            onlineRequiredController.unregister();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), "Car Mode");
    }

    /**
     * titleLabel must be bound before setTitle runs at the end. Otherwise the default title call
     * would hit a null view.
     */
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(AppResources.Layout2.fragment_carmode_navigation, container, false);
        titleLabel = view.findViewById(AppResources.Id.label_title);
        view.findViewById(AppResources.Id.layout_navigation_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationCallback.onTitleClicked();
            }
        });
        setupMessageView(view);
        setupEmptyView(view);
        // The app name is only a default. A subclass can overwrite it in onViewCreated, as
        // CarModeListFragment does with its argument title.
        setTitle(getString(ResourceIds.StringIds.app_name));
        return view;
    }

    protected void setupRetryView(View view, RetryMessageController.RetryListener listener) {
        retryViewController = new RetryMessageController((ViewGroup) view.findViewById(AppResources.Id.layout_message_control),
                listener, AppResources.Layout2.layout_empty_carmode_need_retry);
    }

    /**
     * Valid only after createContentView has bound titleLabel.
     */
    protected void setTitle(String title) {
        titleLabel.setText(title);
    }

    /**
     * The adapter is kept across view recreation, so earlier items survive. Only the controller is
     * rebuilt around the new RecyclerView.
     */
    protected void setupList(View view, ListItemListener listener) {
        if (listAdapter == null) {
            listAdapter = new CarModeAdapter(new ArrayList<CarModeItem>());
        }
        listController = new CarModeListController((RecyclerView) view.findViewById(AppResources.Id.view_list),
                listAdapter, listener);
    }

    /**
     * The playback service is fetched from Koin so the offline controller can check connectivity.
     * The controller registers itself and is unregistered in onDestroyView.
     */
    protected void setupOnlineRequired(View view, OfflineMessageController.OfflineListener listener) {
        onlineRequiredController = new OfflineMessageController(
                (PlaybackService) KoinJavaComponent.get(PlaybackService.class),
                (ViewGroup) view.findViewById(AppResources.Id.layout_message_control),
                ResourceIds.StringIds.empty_online_need_go_online,
                AppResources.Layout2.layout_empty_carmode_need_online,
                listener);
    }

    public void refreshList() {
        // Ignored when the fragment is not attached to an activity, so a late caller cannot touch
        // a dead view.
        if (!this.isAdded()) {
            return;
        }

        if (listController != null) {
            listController.scrollToTop();
        }
    }

    /**
     * No-op by default; subclasses that can refetch override it.
     */
    public void onReloadRequested() {

    }
}
