/*
 * Launcher card screen in car mode. A discover presenter, chosen by the stored discover algorithm,
 * pushes a playable card into showCard, which loads the first cover into the background, sets the
 * topic text and wires the play button. Content views start hidden when bound. The presenter then
 * toggles them through showEmpty and hideContent, and setContentVisible changes all five views
 * together. The presenter is attached on resume and detached on pause, so card updates arrive only
 * while visible.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.behavior.BehaviorCriteria;
import app.view2.DiscoverView;
import com.brivalor.PresenterFactory;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.feature.carmode.v4.presenter.CarModeCardPresenter;
import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CardEventPreferences;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.tortenia.brivalor.android.AppResources;
import com.brivalor.service.ResourceIds;

public class CarModeLauncherFragment extends CarModeBaseFragment implements DiscoverView {
    private CarModeCardPresenter presenter;
    private ImageView backgroundImage;
    private View maskView;
    private TextView titleLabel;
    private TextView topicLabel;
    private ImageView playButton;

    public static CarModeLauncherFragment newInstance() {
        return new CarModeLauncherFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CardEventPreferences is initialised here before the presenter can deliver any card.
        presenter = PresenterFactory.createDiscoverCarModePresenter(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm());
        CardEventPreferences.init(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_carmode_launcher, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attach(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        backgroundImage = view.findViewById(AppResources.Id.view_background);
        maskView = view.findViewById(AppResources.Id.view_mask);
        titleLabel = view.findViewById(AppResources.Id.label_title);
        topicLabel = view.findViewById(AppResources.Id.label_topic);
        playButton = view.findViewById(AppResources.Id.button_play);
        // Content starts hidden so an empty background and play button are not shown before the
        // presenter has delivered anything.
        hideContent();
    }

    /**
     * All five content views always share one visibility; GONE also frees their layout space.
     */
    private void setContentVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;

        backgroundImage.setVisibility(visibility);
        maskView.setVisibility(visibility);
        titleLabel.setVisibility(visibility);
        topicLabel.setVisibility(visibility);
        playButton.setVisibility(visibility);
    }

    @Override
    public void showContent() {
        hideContent();
    }

    @Override
    public void showCard(final PlayableCard card) {
        // With no covers the background is left as it was, so an image from an earlier card stays.
        if (!card.covers.isEmpty()) {
            GlideImageLoader
                    .forContext(backgroundImage.getContext())
                    .load(card.covers.get(0).getUrl())
                    .build()
                    .setPlaceholderResource(requireContext(), ResourceIds.Drawables.bg_default_image_big)
                    .loadInto(backgroundImage);
        }
        topicLabel.setText(card.subtitle);
        // The listener is replaced for each card and captures that card, so a press always plays
        // the latest card shown.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card.tryPlay(BRIVALORService.getCurrentPlayer(), new BehaviorCriteria(), new PlayableCard.TryPlayListener() {
                    @Override
                    public void onPlayError(int error) {
                        // Error codes -101 and -102 both queue one cancelable
                        // network-connection-lost dialog on the app dialog queue. Any other code
                        // is ignored.
                        switch (error) {
                            case -101:
                            case -102:
                                final DialogObjectBase dialogObjectBase = DialogFactory.instance.createNetworkConnectionLostDialog(null);
                                dialogObjectBase.setCancelable(true);
                                KKApp.dialogQueue.addDialog(dialogObjectBase);
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showError() {
        // A load error triggers another load through the presenter instead of showing a message.
        presenter.reload();
    }

    @Override
    public void showEmpty() {
        setContentVisible(true);
    }

    @Override
    public void hideContent() {
        setContentVisible(false);
    }
}
