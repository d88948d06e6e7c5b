package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.recognition.customUI.ArcView;
import com.brivalor.recognition.customUI.ProgressView;
import com.tortenia.brivalor.android.AppResources;

/**
 * The Class MusicRecognitionBinding.
 */
public final class MusicRecognitionBinding implements ViewBinding {

    /** The root layout. */
    @NonNull
    private final RelativeLayout rootLayout;

    /** The app bar. */
    @NonNull
    public final AppBarLayout appBar;

    /** The cancel button. */
    @NonNull
    public final Button cancelButton;

    /** The recognition type group. */
    @NonNull
    public final RadioGroup recognitionTypeGroup;

    /** The record button. */
    @NonNull
    public final RelativeLayout recordButton;

    /** The humming radio button. */
    @NonNull
    public final RadioButton hummingRadioButton;

    /** The music radio button. */
    @NonNull
    public final RadioButton musicRadioButton;

    /** The coordinator. */
    @NonNull
    public final CoordinatorLayout coordinator;

    /** The action label. */
    @NonNull
    public final TextView actionLabel;

    /** The power by label. */
    @NonNull
    public final TextView powerByLabel;

    /** The status label. */
    @NonNull
    public final TextView statusLabel;

    /** The toolbar. */
    @NonNull
    public final Toolbar toolbar;

    /** The inner arc view. */
    @NonNull
    public final ArcView innerArcView;

    /** The outer arc view. */
    @NonNull
    public final ArcView outerArcView;

    /** The outer circle view. */
    @NonNull
    public final ArcView outerCircleView;

    /** The progress view. */
    @NonNull
    public final ProgressView progressView;

    /**
     * Instantiates a new music recognition binding.
     *
     * @param rootLayout the root layout
     * @param appBar the app bar
     * @param cancelButton the cancel button
     * @param recognitionTypeGroup the recognition type group
     * @param recordButton the record button
     * @param hummingRadioButton the humming radio button
     * @param musicRadioButton the music radio button
     * @param coordinator the coordinator
     * @param actionLabel the action label
     * @param powerByLabel the power by label
     * @param statusLabel the status label
     * @param toolbar the toolbar
     * @param innerArcView the inner arc view
     * @param outerArcView the outer arc view
     * @param outerCircleView the outer circle view
     * @param progressView the progress view
     */
    private MusicRecognitionBinding(@NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBar, @NonNull Button cancelButton,
                                    @NonNull RadioGroup recognitionTypeGroup, @NonNull RelativeLayout recordButton,
                                    @NonNull RadioButton hummingRadioButton, @NonNull RadioButton musicRadioButton,
                                    @NonNull CoordinatorLayout coordinator, @NonNull TextView actionLabel,
                                    @NonNull TextView powerByLabel, @NonNull TextView statusLabel, @NonNull Toolbar toolbar,
                                    @NonNull ArcView innerArcView, @NonNull ArcView outerArcView, @NonNull ArcView outerCircleView,
                                    @NonNull ProgressView progressView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.cancelButton = cancelButton;
        this.recognitionTypeGroup = recognitionTypeGroup;
        this.recordButton = recordButton;
        this.hummingRadioButton = hummingRadioButton;
        this.musicRadioButton = musicRadioButton;
        this.coordinator = coordinator;
        this.actionLabel = actionLabel;
        this.powerByLabel = powerByLabel;
        this.statusLabel = statusLabel;
        this.toolbar = toolbar;
        this.innerArcView = innerArcView;
        this.outerArcView = outerArcView;
        this.outerCircleView = outerCircleView;
        this.progressView = progressView;
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the music recognition binding
     */
    @NonNull
    public static MusicRecognitionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // ViewBindings.findChildViewById searches the views below rootView. Lookups run in
            // field order, and the first missing view ends the search and is the one reported.
            id = AppResources.Id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResources.Id.button_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The group and both radio buttons are found separately by id anywhere below the root.
            // Nothing here checks that the buttons sit inside the group.
            id = AppResources.Id.button_recognition_type_radio_group;
            RadioGroup recognitionTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (recognitionTypeGroup == null) {
                break missingId;
            }

            // The record button must be a RelativeLayout in the layout. A plain Button with this
            // id would throw ClassCastException here, not the missing-view error.
            id = AppResources.Id.button_record;
            RelativeLayout recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_type_humming;
            RadioButton hummingRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (hummingRadioButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_type_music;
            RadioButton musicRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (musicRadioButton == null) {
                break missingId;
            }

            id = AppResources.Id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = AppResources.Id.label_action;
            TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_power_by;
            TextView powerByLabel = ViewBindings.findChildViewById(rootView, id);
            if (powerByLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_status;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Three fields share the ArcView type. Each of these ids must resolve to an ArcView,
            // or the assignment throws ClassCastException.
            id = AppResources.Id.view_inner_arc;
            ArcView innerArcView = ViewBindings.findChildViewById(rootView, id);
            if (innerArcView == null) {
                break missingId;
            }

            id = AppResources.Id.view_outer_arc;
            ArcView outerArcView = ViewBindings.findChildViewById(rootView, id);
            if (outerArcView == null) {
                break missingId;
            }

            id = AppResources.Id.view_outer_circle;
            ArcView outerCircleView = ViewBindings.findChildViewById(rootView, id);
            if (outerCircleView == null) {
                break missingId;
            }

            // ProgressView is checked last, so it is reported only when every earlier view exists.
            id = AppResources.Id.view_progress;
            ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // The root is cast only here, after all fourteen lookups. A root that is not a
            // RelativeLayout shows up as ClassCastException only when every child is present.
            return new MusicRecognitionBinding((RelativeLayout) rootView, appBar, cancelButton,
                    recognitionTypeGroup, recordButton, hummingRadioButton, musicRadioButton, coordinator,
                    actionLabel, powerByLabel, statusLabel, toolbar, innerArcView, outerArcView, outerCircleView,
                    progressView);
        }
        // Reached only via a break. id holds the first missing view's id, and the message carries
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the music recognition binding
     */
    @NonNull
    public static MusicRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate with parent.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the music recognition binding
     */
    @NonNull
    public static MusicRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Always inflated unattached, so parent only supplies layout params. Attaching is done
        // separately, before bind.
        View root = inflater.inflate(AppResources.Layout.fragment_music_recognition, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            // Because attaching comes before bind, a missing child still leaves the view in
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // This is the same view that was passed to bind, cast to RelativeLayout.
        return rootLayout;
    }
}
