/*
 * Binds the views of one inflated layout to typed, final fields so callers can reach them without
 * their own findViewById calls. A caller either uses one of the two inflate methods, which load
 * the layout and pass its root to bind, or hands an already inflated root straight to bind. bind
 * looks up one child view per field by resource id, in a fixed order, and stops at the first id it
 * cannot find, throwing a NullPointerException that names that id. Only when every lookup succeeds
 * does it cast the root to RelativeLayout and pass the found views to the private constructor, so
 * no instance ever holds a null view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

public final class SettingsDebugToolsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view
     * it receives to RelativeLayout, so the layout's top element has to be a RelativeLayout or
     * bind fails with a ClassCastException after all child lookups have passed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by the id appbar. Like the fields below, it is searched for among the root's children,
     * and its declared type must match the view class in the layout: the result of
     * ViewBindings.findChildViewById is cast to the local's type at the assignment in bind, so a
     * mismatch surfaces there as a ClassCastException, not as null.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Bound to button_ai_playlist and typed as TextView. Some button_ ids in this layout resolve
     * to TextView and others to RelativeLayout, so check the field type before calling setText on
     * a button field.
     */
    @NonNull
    public final TextView aiPlaylistButton;

    /**
     * Bound to button_cast_m3u8 and typed as a RelativeLayout container rather than a text view,
     * so it offers no setText; any text shown inside it would need its own bound field.
     */
    @NonNull
    public final RelativeLayout castM3u8Button;

    @NonNull
    public final RelativeLayout cleanSponsorMissionButton;

    /**
     * Its id, button_debug_mission_failed, carries the button_ prefix, yet the field is a
     * SwitchCompat; the type here follows the actual view class in the layout, not the id's
     * prefix, or the cast in bind throws.
     */
    @NonNull
    public final SwitchCompat debugMissionFailedSwitch;

    @NonNull
    public final SwitchCompat enablePrereleaseThemesSwitch;

    @NonNull
    public final SwitchCompat enableShortApiResultLogSwitch;

    @NonNull
    public final TextView forceAppCrashButton;

    @NonNull
    public final TextView myLibraryFragmentButton;

    @NonNull
    public final TextView playNowFragmentButton;

    @NonNull
    public final RelativeLayout playTestingSongViaMedia3Button;

    @NonNull
    public final TextView profileFragmentOtherButton;

    @NonNull
    public final TextView profileFragmentSelfButton;

    @NonNull
    public final TextView pullAllButton;

    /**
     * Field name and id differ: this is bound to button_reset_auto_play_to_show_tips, so searching
     * the layout file for the field name will not find it.
     */
    @NonNull
    public final TextView resetAutoPlayTipsButton;

    @NonNull
    public final TextView resetCollectionTimesButton;

    @NonNull
    public final TextView resetLyricsPinchTutorialButton;

    /**
     * The reset_ entries have mixed types: this one and resetSponsorTicketsButton are
     * RelativeLayout, while resetPlayTimesButton, resetCollectionTimesButton,
     * resetLyricsPinchTutorialButton and resetAutoPlayTipsButton are TextView.
     */
    @NonNull
    public final RelativeLayout resetMembershipReminderButton;

    @NonNull
    public final TextView resetPlayTimesButton;

    @NonNull
    public final RelativeLayout resetSponsorTicketsButton;

    @NonNull
    public final RelativeLayout sendMeteringImmediatelyButton;

    @NonNull
    public final TextView setPlayTimesToNinetyNineButton;

    @NonNull
    public final TextView showInterstitialAdButton;

    @NonNull
    public final RelativeLayout showRemoteConfigValuesButton;

    /**
     * Bound to button_show_tell_us_everytime, with everytime written as one word in the id.
     */
    @NonNull
    public final RelativeLayout showTellUsEverytimeButton;

    /**
     * Bound to button_switch_creator_to_vip. From here through visitorVariantSwitch the ids share
     * the button_switch_ prefix, and the fields are SwitchCompat with one exception,
     * reminderUrlTypeButton.
     */
    @NonNull
    public final SwitchCompat switchCreatorToVipSwitch;

    @NonNull
    public final SwitchCompat enableEventLogSwitch;

    /**
     * Bound to button_switch_enable_media_3; that id writes media_3 with an underscore, unlike
     * button_play_testing_song_via_media3, label_media3_notice_title and layout_media3_notice.
     */
    @NonNull
    public final SwitchCompat enableMedia3Switch;

    @NonNull
    public final SwitchCompat enableTestingPosIdSwitch;

    @NonNull
    public final SwitchCompat enableTrackingLogSwitch;

    @NonNull
    public final SwitchCompat ignoreBackupIabReceiptSwitch;

    /**
     * Bound to button_switch_play_now_progress. It shares the play-now-progress naming with
     * playNowProgressSeekBar and progressValueLabel, but this class only holds the three views and
     * wires no listener or relation between them.
     */
    @NonNull
    public final SwitchCompat playNowProgressSwitch;

    /**
     * Despite the button_switch_ prefix of its id, this is a RelativeLayout, not a SwitchCompat,
     * so isChecked and setChecked are not available on it.
     */
    @NonNull
    public final RelativeLayout reminderUrlTypeButton;

    /**
     * Bound to button_switch_to_adjust_norv. The button_switch_to_ group that starts here runs
     * through visitorVariantSwitch, with the field names dropping the switch_to_ part of the id.
     */
    @NonNull
    public final SwitchCompat adjustNorvSwitch;

    @NonNull
    public final SwitchCompat autoTestVariantSwitch;

    /**
     * The field capitalizes lanriVex while its id, button_switch_to_lanrivex_highlight_mock_api,
     * writes it lowercase as one word.
     */
    @NonNull
    public final SwitchCompat lanriVexHighlightMockApiSwitch;

    @NonNull
    public final SwitchCompat monkeyTestVariantSwitch;

    @NonNull
    public final SwitchCompat officialChannelOnlyOneSwitch;

    @NonNull
    public final SwitchCompat showUnpublishedUpcomingSwitch;

    @NonNull
    public final SwitchCompat visitorVariantSwitch;

    /**
     * Bound to button_trigger_publish; this and verifyThemePackageButton are the last button_ ids
     * looked up in bind, and both are RelativeLayout.
     */
    @NonNull
    public final RelativeLayout triggerPublishButton;

    @NonNull
    public final RelativeLayout verifyThemePackageButton;

    /**
     * The label_ ids start here, mostly as a label paired with a summary label, for example
     * label_ad_id with label_ad_id_summary; the layout_ containers of the same names are bound
     * separately further down as adIdLayout and its siblings.
     */
    @NonNull
    public final TextView adIdLabel;

    @NonNull
    public final TextView adIdSummaryLabel;

    /**
     * Brand uses a title rather than a summary: brandLabel is label_brand and brandTitleLabel is
     * label_brand_title. modelNameLabel with modelNameTitleLabel follows the same pattern, as do
     * manufactureLabel and manufacturerTitleLabel, whose ids label_manufacture and
     * label_manufacturer_title are spelled differently from each other.
     */
    @NonNull
    public final TextView brandLabel;

    @NonNull
    public final TextView brandTitleLabel;

    @NonNull
    public final TextView castAppIdLabel;

    /**
     * Its id is label_cast_app_id_summary, yet it is an EditText, so its content is editable input
     * rather than fixed text; the field name follows the real type, not the id.
     */
    @NonNull
    public final EditText castAppIdSummaryInput;

    @NonNull
    public final TextView castM3u8StreamLabel;

    /**
     * Bound to label_deviceid_summary, where deviceid is one word in the id.
     */
    @NonNull
    public final TextView deviceIdSummaryLabel;

    @NonNull
    public final TextView firebaseInstallationTokenLabel;

    @NonNull
    public final TextView firebaseInstallationTokenSummaryLabel;

    @NonNull
    public final TextView gcmInstanceIdLabel;

    @NonNull
    public final TextView gcmInstanceIdSummaryLabel;

    /**
     * imeiLabel, imeiWithBase64Label and imeiWithBase64SummaryLabel are bound to label_imei,
     * label_imei_with_base64 and label_imei_with_base64_summary respectively.
     */
    @NonNull
    public final TextView imeiLabel;

    @NonNull
    public final TextView imeiWithBase64Label;

    @NonNull
    public final TextView imeiWithBase64SummaryLabel;

    /**
     * Bound to label_kkid, with kkidSummaryLabel from label_kkid_summary and the container
     * kkidLayout from layout_kkid.
     */
    @NonNull
    public final TextView kkidLabel;

    @NonNull
    public final TextView kkidSummaryLabel;

    @NonNull
    public final TextView manufactureLabel;

    @NonNull
    public final TextView manufacturerTitleLabel;

    @NonNull
    public final TextView media3NoticeSummaryLabel;

    @NonNull
    public final TextView media3NoticeTitleLabel;

    @NonNull
    public final TextView modelNameLabel;

    @NonNull
    public final TextView modelNameTitleLabel;

    /**
     * Bound to label_msno, alongside msnoSummaryLabel from label_msno_summary and msnoLayout from
     * layout_msno.
     */
    @NonNull
    public final TextView msnoLabel;

    @NonNull
    public final TextView msnoSummaryLabel;

    /**
     * Bound to label_play_when_ready_state; together with playbackStateLabel and the two summary
     * labels these four TextViews are plain references here, and this class sets no text on any of
     * them.
     */
    @NonNull
    public final TextView playWhenReadyStateLabel;

    @NonNull
    public final TextView playWhenReadyStateSummaryLabel;

    @NonNull
    public final TextView playbackStateLabel;

    @NonNull
    public final TextView playbackStateSummaryLabel;

    /**
     * Bound to label_progress_value; unlike the seek bar and switch it belongs with by name, the
     * field lacks the playNow prefix.
     */
    @NonNull
    public final TextView progressValueLabel;

    /**
     * The RelativeLayout containers bound from the layout_ ids start here. This class does not
     * record which other fields sit inside which container, so hiding or moving one of these
     * affects children that can only be identified from the layout file.
     */
    @NonNull
    public final RelativeLayout adIdLayout;

    @NonNull
    public final RelativeLayout brandLayout;

    @NonNull
    public final RelativeLayout castAppIdLayout;

    /**
     * Bound to layout_enable_auto_test, and enableMonkeyTestLayout to layout_enable_monkey_test;
     * both are views distinct from autoTestVariantSwitch and monkeyTestVariantSwitch, which carry
     * their own ids.
     */
    @NonNull
    public final RelativeLayout enableAutoTestLayout;

    @NonNull
    public final RelativeLayout enableMonkeyTestLayout;

    @NonNull
    public final RelativeLayout firebaseInstallationTokenLayout;

    @NonNull
    public final RelativeLayout gcmInstanceIdLayout;

    @NonNull
    public final RelativeLayout imeiLayout;

    @NonNull
    public final RelativeLayout imeiWithBase64Layout;

    @NonNull
    public final RelativeLayout kkidLayout;

    @NonNull
    public final RelativeLayout manufacturerLayout;

    @NonNull
    public final RelativeLayout media3NoticeLayout;

    @NonNull
    public final RelativeLayout modelNameLayout;

    @NonNull
    public final RelativeLayout msnoLayout;

    @NonNull
    public final RelativeLayout playWhenReadyStateLayout;

    @NonNull
    public final RelativeLayout playbackStateLayout;

    /**
     * Bound to layout_switch_to_visitor, a separate view from visitorVariantSwitch.
     */
    @NonNull
    public final RelativeLayout switchToVisitorLayout;

    /**
     * Bound to seekbar_play_now_progress_value, the one SeekBar here; its range and progress come
     * from the layout or from callers, as this class sets neither.
     */
    @NonNull
    public final SeekBar playNowProgressSeekBar;

    /**
     * Editable fields from text_m3u8_content_type and, below, text_m3u8_url; the text_ prefix
     * marks EditText here, while castAppIdSummaryInput is an EditText under a label_ id.
     */
    @NonNull
    public final EditText m3u8ContentTypeInput;

    @NonNull
    public final EditText m3u8UrlInput;

    /**
     * Bound to the id toolbar and looked up last in bind; its type is the androidx.appcompat
     * Toolbar imported above, not android.widget.Toolbar, so installing it as an action bar goes
     * through the AppCompat API.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that only bind, after proving each view non-null, can construct an instance.
     * Parameters are positional and many share a type, so swapping two TextView or SwitchCompat
     * arguments compiles and silently binds the wrong view to a field; a new view must be added in
     * the same place here, in the assignments and in the call from bind.
     */
    private SettingsDebugToolsBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull TextView aiPlaylistButton,
            @NonNull RelativeLayout castM3u8Button,
            @NonNull RelativeLayout cleanSponsorMissionButton,
            @NonNull SwitchCompat debugMissionFailedSwitch,
            @NonNull SwitchCompat enablePrereleaseThemesSwitch,
            @NonNull SwitchCompat enableShortApiResultLogSwitch,
            @NonNull TextView forceAppCrashButton,
            @NonNull TextView myLibraryFragmentButton,
            @NonNull TextView playNowFragmentButton,
            @NonNull RelativeLayout playTestingSongViaMedia3Button,
            @NonNull TextView profileFragmentOtherButton,
            @NonNull TextView profileFragmentSelfButton,
            @NonNull TextView pullAllButton,
            @NonNull TextView resetAutoPlayTipsButton,
            @NonNull TextView resetCollectionTimesButton,
            @NonNull TextView resetLyricsPinchTutorialButton,
            @NonNull RelativeLayout resetMembershipReminderButton,
            @NonNull TextView resetPlayTimesButton,
            @NonNull RelativeLayout resetSponsorTicketsButton,
            @NonNull RelativeLayout sendMeteringImmediatelyButton,
            @NonNull TextView setPlayTimesToNinetyNineButton,
            @NonNull TextView showInterstitialAdButton,
            @NonNull RelativeLayout showRemoteConfigValuesButton,
            @NonNull RelativeLayout showTellUsEverytimeButton,
            @NonNull SwitchCompat switchCreatorToVipSwitch,
            @NonNull SwitchCompat enableEventLogSwitch,
            @NonNull SwitchCompat enableMedia3Switch,
            @NonNull SwitchCompat enableTestingPosIdSwitch,
            @NonNull SwitchCompat enableTrackingLogSwitch,
            @NonNull SwitchCompat ignoreBackupIabReceiptSwitch,
            @NonNull SwitchCompat playNowProgressSwitch,
            @NonNull RelativeLayout reminderUrlTypeButton,
            @NonNull SwitchCompat adjustNorvSwitch,
            @NonNull SwitchCompat autoTestVariantSwitch,
            @NonNull SwitchCompat lanriVexHighlightMockApiSwitch,
            @NonNull SwitchCompat monkeyTestVariantSwitch,
            @NonNull SwitchCompat officialChannelOnlyOneSwitch,
            @NonNull SwitchCompat showUnpublishedUpcomingSwitch,
            @NonNull SwitchCompat visitorVariantSwitch,
            @NonNull RelativeLayout triggerPublishButton,
            @NonNull RelativeLayout verifyThemePackageButton,
            @NonNull TextView adIdLabel,
            @NonNull TextView adIdSummaryLabel,
            @NonNull TextView brandLabel,
            @NonNull TextView brandTitleLabel,
            @NonNull TextView castAppIdLabel,
            @NonNull EditText castAppIdSummaryInput,
            @NonNull TextView castM3u8StreamLabel,
            @NonNull TextView deviceIdSummaryLabel,
            @NonNull TextView firebaseInstallationTokenLabel,
            @NonNull TextView firebaseInstallationTokenSummaryLabel,
            @NonNull TextView gcmInstanceIdLabel,
            @NonNull TextView gcmInstanceIdSummaryLabel,
            @NonNull TextView imeiLabel,
            @NonNull TextView imeiWithBase64Label,
            @NonNull TextView imeiWithBase64SummaryLabel,
            @NonNull TextView kkidLabel,
            @NonNull TextView kkidSummaryLabel,
            @NonNull TextView manufactureLabel,
            @NonNull TextView manufacturerTitleLabel,
            @NonNull TextView media3NoticeSummaryLabel,
            @NonNull TextView media3NoticeTitleLabel,
            @NonNull TextView modelNameLabel,
            @NonNull TextView modelNameTitleLabel,
            @NonNull TextView msnoLabel,
            @NonNull TextView msnoSummaryLabel,
            @NonNull TextView playWhenReadyStateLabel,
            @NonNull TextView playWhenReadyStateSummaryLabel,
            @NonNull TextView playbackStateLabel,
            @NonNull TextView playbackStateSummaryLabel,
            @NonNull TextView progressValueLabel,
            @NonNull RelativeLayout adIdLayout,
            @NonNull RelativeLayout brandLayout,
            @NonNull RelativeLayout castAppIdLayout,
            @NonNull RelativeLayout enableAutoTestLayout,
            @NonNull RelativeLayout enableMonkeyTestLayout,
            @NonNull RelativeLayout firebaseInstallationTokenLayout,
            @NonNull RelativeLayout gcmInstanceIdLayout,
            @NonNull RelativeLayout imeiLayout,
            @NonNull RelativeLayout imeiWithBase64Layout,
            @NonNull RelativeLayout kkidLayout,
            @NonNull RelativeLayout manufacturerLayout,
            @NonNull RelativeLayout media3NoticeLayout,
            @NonNull RelativeLayout modelNameLayout,
            @NonNull RelativeLayout msnoLayout,
            @NonNull RelativeLayout playWhenReadyStateLayout,
            @NonNull RelativeLayout playbackStateLayout,
            @NonNull RelativeLayout switchToVisitorLayout,
            @NonNull SeekBar playNowProgressSeekBar,
            @NonNull EditText m3u8ContentTypeInput,
            @NonNull EditText m3u8UrlInput,
            @NonNull Toolbar toolbar) {
        // Plain reference assignments with no checks; the @NonNull promise on the fields rests on
        // bind having checked every argument before calling.
        this.rootView = rootView;
        this.appBar = appBar;
        this.aiPlaylistButton = aiPlaylistButton;
        this.castM3u8Button = castM3u8Button;
        this.cleanSponsorMissionButton = cleanSponsorMissionButton;
        this.debugMissionFailedSwitch = debugMissionFailedSwitch;
        this.enablePrereleaseThemesSwitch = enablePrereleaseThemesSwitch;
        this.enableShortApiResultLogSwitch = enableShortApiResultLogSwitch;
        this.forceAppCrashButton = forceAppCrashButton;
        this.myLibraryFragmentButton = myLibraryFragmentButton;
        this.playNowFragmentButton = playNowFragmentButton;
        this.playTestingSongViaMedia3Button = playTestingSongViaMedia3Button;
        this.profileFragmentOtherButton = profileFragmentOtherButton;
        this.profileFragmentSelfButton = profileFragmentSelfButton;
        this.pullAllButton = pullAllButton;
        this.resetAutoPlayTipsButton = resetAutoPlayTipsButton;
        this.resetCollectionTimesButton = resetCollectionTimesButton;
        this.resetLyricsPinchTutorialButton = resetLyricsPinchTutorialButton;
        this.resetMembershipReminderButton = resetMembershipReminderButton;
        this.resetPlayTimesButton = resetPlayTimesButton;
        this.resetSponsorTicketsButton = resetSponsorTicketsButton;
        this.sendMeteringImmediatelyButton = sendMeteringImmediatelyButton;
        this.setPlayTimesToNinetyNineButton = setPlayTimesToNinetyNineButton;
        this.showInterstitialAdButton = showInterstitialAdButton;
        this.showRemoteConfigValuesButton = showRemoteConfigValuesButton;
        this.showTellUsEverytimeButton = showTellUsEverytimeButton;
        this.switchCreatorToVipSwitch = switchCreatorToVipSwitch;
        this.enableEventLogSwitch = enableEventLogSwitch;
        this.enableMedia3Switch = enableMedia3Switch;
        this.enableTestingPosIdSwitch = enableTestingPosIdSwitch;
        this.enableTrackingLogSwitch = enableTrackingLogSwitch;
        this.ignoreBackupIabReceiptSwitch = ignoreBackupIabReceiptSwitch;
        this.playNowProgressSwitch = playNowProgressSwitch;
        this.reminderUrlTypeButton = reminderUrlTypeButton;
        this.adjustNorvSwitch = adjustNorvSwitch;
        this.autoTestVariantSwitch = autoTestVariantSwitch;
        this.lanriVexHighlightMockApiSwitch = lanriVexHighlightMockApiSwitch;
        this.monkeyTestVariantSwitch = monkeyTestVariantSwitch;
        this.officialChannelOnlyOneSwitch = officialChannelOnlyOneSwitch;
        this.showUnpublishedUpcomingSwitch = showUnpublishedUpcomingSwitch;
        this.visitorVariantSwitch = visitorVariantSwitch;
        this.triggerPublishButton = triggerPublishButton;
        this.verifyThemePackageButton = verifyThemePackageButton;
        this.adIdLabel = adIdLabel;
        this.adIdSummaryLabel = adIdSummaryLabel;
        this.brandLabel = brandLabel;
        this.brandTitleLabel = brandTitleLabel;
        this.castAppIdLabel = castAppIdLabel;
        this.castAppIdSummaryInput = castAppIdSummaryInput;
        this.castM3u8StreamLabel = castM3u8StreamLabel;
        this.deviceIdSummaryLabel = deviceIdSummaryLabel;
        this.firebaseInstallationTokenLabel = firebaseInstallationTokenLabel;
        this.firebaseInstallationTokenSummaryLabel = firebaseInstallationTokenSummaryLabel;
        this.gcmInstanceIdLabel = gcmInstanceIdLabel;
        this.gcmInstanceIdSummaryLabel = gcmInstanceIdSummaryLabel;
        this.imeiLabel = imeiLabel;
        this.imeiWithBase64Label = imeiWithBase64Label;
        this.imeiWithBase64SummaryLabel = imeiWithBase64SummaryLabel;
        this.kkidLabel = kkidLabel;
        this.kkidSummaryLabel = kkidSummaryLabel;
        this.manufactureLabel = manufactureLabel;
        this.manufacturerTitleLabel = manufacturerTitleLabel;
        this.media3NoticeSummaryLabel = media3NoticeSummaryLabel;
        this.media3NoticeTitleLabel = media3NoticeTitleLabel;
        this.modelNameLabel = modelNameLabel;
        this.modelNameTitleLabel = modelNameTitleLabel;
        this.msnoLabel = msnoLabel;
        this.msnoSummaryLabel = msnoSummaryLabel;
        this.playWhenReadyStateLabel = playWhenReadyStateLabel;
        this.playWhenReadyStateSummaryLabel = playWhenReadyStateSummaryLabel;
        this.playbackStateLabel = playbackStateLabel;
        this.playbackStateSummaryLabel = playbackStateSummaryLabel;
        this.progressValueLabel = progressValueLabel;
        this.adIdLayout = adIdLayout;
        this.brandLayout = brandLayout;
        this.castAppIdLayout = castAppIdLayout;
        this.enableAutoTestLayout = enableAutoTestLayout;
        this.enableMonkeyTestLayout = enableMonkeyTestLayout;
        this.firebaseInstallationTokenLayout = firebaseInstallationTokenLayout;
        this.gcmInstanceIdLayout = gcmInstanceIdLayout;
        this.imeiLayout = imeiLayout;
        this.imeiWithBase64Layout = imeiWithBase64Layout;
        this.kkidLayout = kkidLayout;
        this.manufacturerLayout = manufacturerLayout;
        this.media3NoticeLayout = media3NoticeLayout;
        this.modelNameLayout = modelNameLayout;
        this.msnoLayout = msnoLayout;
        this.playWhenReadyStateLayout = playWhenReadyStateLayout;
        this.playbackStateLayout = playbackStateLayout;
        this.switchToVisitorLayout = switchToVisitorLayout;
        this.playNowProgressSeekBar = playNowProgressSeekBar;
        this.m3u8ContentTypeInput = m3u8ContentTypeInput;
        this.m3u8UrlInput = m3u8UrlInput;
        this.toolbar = toolbar;
    }

    /**
     * Satisfies ViewBinding with a covariant RelativeLayout return, so callers get the concrete
     * root type without a cast; it is the same view that bind was given, the one a host would
     * display.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, LayoutInflater cannot build
     * layout parameters for the root, so the root's layout_ attributes from XML are dropped and
     * whoever adds the root somewhere must supply parameters.
     */
    @NonNull
    public static SettingsDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater turn the root's layout_ attributes into that parent's
     * layout parameters; attachToParent then decides whether the new root is also added to it. A
     * true attachToParent requires a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static SettingsDebugToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed to the inflater even when attaching, because with true LayoutInflater
        // returns the parent instead of the inflated root, and bind needs the layout's own root
        // both to search its children and to cast to RelativeLayout.
        View root = inflater.inflate(AppResources.Layout2.fragment_settings_debug_tools, parent, false);
        // Because attachment happens before bind, a missing view makes bind throw after the root
        // has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding works the same whether or not the root was attached; bind searches only beneath
        // the root, not the parent.
        return bind(root);
    }

    /**
     * Accepts any view but expects the layout root: children are searched under rootView, and
     * rootView itself must be a RelativeLayout. The search is by id only, so a view whose subtree
     * lacks one of these ids throws at that lookup, while any subtree that happens to contain all
     * of them would bind.
     */
    @NonNull
    public static SettingsDebugToolsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is assigned before every findChildViewById
        // call so that, when a break leaves the block, it still names the view that was not found.
        // A new lookup added without updating id first would report the previous view's id.
        int id;
        // Labeled block: any break missingId skips the rest of the block, including the return,
        // and jumps to the error path below. Lookups run in a fixed order and stop at the first
        // miss, so when several views are absent only the earliest one in this order is reported.
        missingId: {
            // First lookup. If the layout has no appbar child, id keeps this value and the
            // exception message names it, in the package:type/entry form that getResourceName
            // returns, ending in id/appbar.
            id = AppResources.Id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResources.Id.button_ai_playlist;
            TextView aiPlaylistButton = ViewBindings.findChildViewById(rootView, id);
            if (aiPlaylistButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_cast_m3u8;
            RelativeLayout castM3u8Button = ViewBindings.findChildViewById(rootView, id);
            if (castM3u8Button == null) {
                break missingId;
            }

            id = AppResources.Id.button_clean_sponsor_mission;
            RelativeLayout cleanSponsorMissionButton = ViewBindings.findChildViewById(rootView, id);
            if (cleanSponsorMissionButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_debug_mission_failed;
            // The assignment to a SwitchCompat local casts the looked-up view; if the layout holds
            // a view of another class under this id, a ClassCastException is thrown here instead
            // of the missing-id exception below.
            SwitchCompat debugMissionFailedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (debugMissionFailedSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_enable_prerelease_themes;
            SwitchCompat enablePrereleaseThemesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enablePrereleaseThemesSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_enable_short_api_result_log;
            SwitchCompat enableShortApiResultLogSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableShortApiResultLogSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_force_app_crash;
            TextView forceAppCrashButton = ViewBindings.findChildViewById(rootView, id);
            if (forceAppCrashButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_my_library_fragment;
            TextView myLibraryFragmentButton = ViewBindings.findChildViewById(rootView, id);
            if (myLibraryFragmentButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_play_now_fragment;
            TextView playNowFragmentButton = ViewBindings.findChildViewById(rootView, id);
            if (playNowFragmentButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_play_testing_song_via_media3;
            RelativeLayout playTestingSongViaMedia3Button = ViewBindings.findChildViewById(rootView, id);
            if (playTestingSongViaMedia3Button == null) {
                break missingId;
            }

            id = AppResources.Id.button_profile_fragment_other;
            TextView profileFragmentOtherButton = ViewBindings.findChildViewById(rootView, id);
            if (profileFragmentOtherButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_profile_fragment_self;
            TextView profileFragmentSelfButton = ViewBindings.findChildViewById(rootView, id);
            if (profileFragmentSelfButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_pull_all;
            TextView pullAllButton = ViewBindings.findChildViewById(rootView, id);
            if (pullAllButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_reset_auto_play_to_show_tips;
            TextView resetAutoPlayTipsButton = ViewBindings.findChildViewById(rootView, id);
            if (resetAutoPlayTipsButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_reset_collection_times;
            TextView resetCollectionTimesButton = ViewBindings.findChildViewById(rootView, id);
            if (resetCollectionTimesButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_reset_lyrics_pinch_tutorial;
            TextView resetLyricsPinchTutorialButton = ViewBindings.findChildViewById(rootView, id);
            if (resetLyricsPinchTutorialButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_reset_membership_reminder;
            RelativeLayout resetMembershipReminderButton = ViewBindings.findChildViewById(rootView, id);
            if (resetMembershipReminderButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_reset_play_times;
            TextView resetPlayTimesButton = ViewBindings.findChildViewById(rootView, id);
            if (resetPlayTimesButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_reset_sponsor_tickets;
            RelativeLayout resetSponsorTicketsButton = ViewBindings.findChildViewById(rootView, id);
            if (resetSponsorTicketsButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_send_metering_immediately;
            RelativeLayout sendMeteringImmediatelyButton = ViewBindings.findChildViewById(rootView, id);
            if (sendMeteringImmediatelyButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_set_play_times_to_ninety_nine;
            TextView setPlayTimesToNinetyNineButton = ViewBindings.findChildViewById(rootView, id);
            if (setPlayTimesToNinetyNineButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_show_interstitial_ad;
            TextView showInterstitialAdButton = ViewBindings.findChildViewById(rootView, id);
            if (showInterstitialAdButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_show_remote_config_values;
            RelativeLayout showRemoteConfigValuesButton = ViewBindings.findChildViewById(rootView, id);
            if (showRemoteConfigValuesButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_show_tell_us_everytime;
            RelativeLayout showTellUsEverytimeButton = ViewBindings.findChildViewById(rootView, id);
            if (showTellUsEverytimeButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_creator_to_vip;
            SwitchCompat switchCreatorToVipSwitch = ViewBindings.findChildViewById(rootView, id);
            if (switchCreatorToVipSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_enable_event_log;
            SwitchCompat enableEventLogSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableEventLogSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_enable_media_3;
            SwitchCompat enableMedia3Switch = ViewBindings.findChildViewById(rootView, id);
            if (enableMedia3Switch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_enable_testing_pos_id;
            SwitchCompat enableTestingPosIdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableTestingPosIdSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_enable_tracking_log;
            SwitchCompat enableTrackingLogSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableTrackingLogSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_ignore_backup_iab_receipt;
            SwitchCompat ignoreBackupIabReceiptSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ignoreBackupIabReceiptSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_play_now_progress;
            SwitchCompat playNowProgressSwitch = ViewBindings.findChildViewById(rootView, id);
            if (playNowProgressSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_reminder_url_type;
            // Typed RelativeLayout although its neighbours under button_switch_ are SwitchCompat;
            // turning this view into a switch in the layout means changing this local, the field
            // and the constructor parameter together.
            RelativeLayout reminderUrlTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (reminderUrlTypeButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_to_adjust_norv;
            SwitchCompat adjustNorvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (adjustNorvSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_to_auto_test_variant;
            SwitchCompat autoTestVariantSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoTestVariantSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_to_lanrivex_highlight_mock_api;
            SwitchCompat lanriVexHighlightMockApiSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lanriVexHighlightMockApiSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_to_monkey_test_variant;
            SwitchCompat monkeyTestVariantSwitch = ViewBindings.findChildViewById(rootView, id);
            if (monkeyTestVariantSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_to_official_channel_only_one;
            SwitchCompat officialChannelOnlyOneSwitch = ViewBindings.findChildViewById(rootView, id);
            if (officialChannelOnlyOneSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_to_show_unpublished_upcoming;
            SwitchCompat showUnpublishedUpcomingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showUnpublishedUpcomingSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_switch_to_visitor_variant;
            SwitchCompat visitorVariantSwitch = ViewBindings.findChildViewById(rootView, id);
            if (visitorVariantSwitch == null) {
                break missingId;
            }

            id = AppResources.Id.button_trigger_publish;
            RelativeLayout triggerPublishButton = ViewBindings.findChildViewById(rootView, id);
            if (triggerPublishButton == null) {
                break missingId;
            }

            id = AppResources.Id.button_verify_theme_package;
            RelativeLayout verifyThemePackageButton = ViewBindings.findChildViewById(rootView, id);
            if (verifyThemePackageButton == null) {
                break missingId;
            }

            id = AppResources.Id.label_ad_id;
            TextView adIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (adIdLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_ad_id_summary;
            TextView adIdSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (adIdSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_brand;
            TextView brandLabel = ViewBindings.findChildViewById(rootView, id);
            if (brandLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_brand_title;
            TextView brandTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (brandTitleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_cast_app_id;
            TextView castAppIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (castAppIdLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_cast_app_id_summary;
            // EditText under a label_ id: the lookup succeeds for any view with this id, and only
            // the cast to EditText checks the class, so the layout's view here has to be an
            // EditText or a subclass of it.
            EditText castAppIdSummaryInput = ViewBindings.findChildViewById(rootView, id);
            if (castAppIdSummaryInput == null) {
                break missingId;
            }

            id = AppResources.Id.label_cast_m3u8_stream;
            TextView castM3u8StreamLabel = ViewBindings.findChildViewById(rootView, id);
            if (castM3u8StreamLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_deviceid_summary;
            TextView deviceIdSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (deviceIdSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_firebase_installation_token;
            TextView firebaseInstallationTokenLabel = ViewBindings.findChildViewById(rootView, id);
            if (firebaseInstallationTokenLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_firebase_installation_token_summary;
            TextView firebaseInstallationTokenSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (firebaseInstallationTokenSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_gcm_instance_id;
            TextView gcmInstanceIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (gcmInstanceIdLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_gcm_instance_id_summary;
            TextView gcmInstanceIdSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (gcmInstanceIdSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_imei;
            TextView imeiLabel = ViewBindings.findChildViewById(rootView, id);
            if (imeiLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_imei_with_base64;
            TextView imeiWithBase64Label = ViewBindings.findChildViewById(rootView, id);
            if (imeiWithBase64Label == null) {
                break missingId;
            }

            id = AppResources.Id.label_imei_with_base64_summary;
            TextView imeiWithBase64SummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (imeiWithBase64SummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_kkid;
            TextView kkidLabel = ViewBindings.findChildViewById(rootView, id);
            if (kkidLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_kkid_summary;
            TextView kkidSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (kkidSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_manufacture;
            TextView manufactureLabel = ViewBindings.findChildViewById(rootView, id);
            if (manufactureLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_manufacturer_title;
            TextView manufacturerTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (manufacturerTitleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_media3_notice_summary;
            TextView media3NoticeSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (media3NoticeSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_media3_notice_title;
            TextView media3NoticeTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (media3NoticeTitleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_model_name;
            TextView modelNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (modelNameLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_model_name_title;
            TextView modelNameTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (modelNameTitleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_msno;
            TextView msnoLabel = ViewBindings.findChildViewById(rootView, id);
            if (msnoLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_msno_summary;
            TextView msnoSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (msnoSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_play_when_ready_state;
            TextView playWhenReadyStateLabel = ViewBindings.findChildViewById(rootView, id);
            if (playWhenReadyStateLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_play_when_ready_state_summary;
            TextView playWhenReadyStateSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (playWhenReadyStateSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_playback_state;
            TextView playbackStateLabel = ViewBindings.findChildViewById(rootView, id);
            if (playbackStateLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_playback_state_summary;
            TextView playbackStateSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (playbackStateSummaryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_progress_value;
            TextView progressValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (progressValueLabel == null) {
                break missingId;
            }

            id = AppResources.Id.layout_ad_id;
            RelativeLayout adIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (adIdLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_brand;
            RelativeLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_cast_app_id;
            RelativeLayout castAppIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (castAppIdLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_enable_auto_test;
            RelativeLayout enableAutoTestLayout = ViewBindings.findChildViewById(rootView, id);
            if (enableAutoTestLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_enable_monkey_test;
            RelativeLayout enableMonkeyTestLayout = ViewBindings.findChildViewById(rootView, id);
            if (enableMonkeyTestLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_firebase_installation_token;
            RelativeLayout firebaseInstallationTokenLayout = ViewBindings.findChildViewById(rootView, id);
            if (firebaseInstallationTokenLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_gcm_instance_id;
            RelativeLayout gcmInstanceIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (gcmInstanceIdLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_imei;
            RelativeLayout imeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (imeiLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_imei_with_base64;
            RelativeLayout imeiWithBase64Layout = ViewBindings.findChildViewById(rootView, id);
            if (imeiWithBase64Layout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_kkid;
            RelativeLayout kkidLayout = ViewBindings.findChildViewById(rootView, id);
            if (kkidLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_manufacturer;
            RelativeLayout manufacturerLayout = ViewBindings.findChildViewById(rootView, id);
            if (manufacturerLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_media3_notice;
            RelativeLayout media3NoticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (media3NoticeLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_model_name;
            RelativeLayout modelNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (modelNameLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_msno;
            RelativeLayout msnoLayout = ViewBindings.findChildViewById(rootView, id);
            if (msnoLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_play_when_ready_state;
            RelativeLayout playWhenReadyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (playWhenReadyStateLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_playback_state;
            RelativeLayout playbackStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (playbackStateLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_switch_to_visitor;
            RelativeLayout switchToVisitorLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchToVisitorLayout == null) {
                break missingId;
            }

            id = AppResources.Id.seekbar_play_now_progress_value;
            // Reached only if every lookup above succeeded, since the first miss breaks out of the
            // block; the same holds for the remaining inputs and the toolbar.
            SeekBar playNowProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playNowProgressSeekBar == null) {
                break missingId;
            }

            id = AppResources.Id.text_m3u8_content_type;
            EditText m3u8ContentTypeInput = ViewBindings.findChildViewById(rootView, id);
            if (m3u8ContentTypeInput == null) {
                break missingId;
            }

            id = AppResources.Id.text_m3u8_url;
            EditText m3u8UrlInput = ViewBindings.findChildViewById(rootView, id);
            if (m3u8UrlInput == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar;
            // Last lookup. Reaching the return below means none of the checks broke out, so every
            // local passed on is non-null.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after all children were found; a root that
            // is not a RelativeLayout throws ClassCastException at this point, not the missing-id
            // NullPointerException. The arguments are listed in the constructor's parameter order,
            // which keeps each view matched to its own field.
            return new SettingsDebugToolsBinding((RelativeLayout) rootView, appBar, aiPlaylistButton,
                    castM3u8Button, cleanSponsorMissionButton, debugMissionFailedSwitch,
                    enablePrereleaseThemesSwitch, enableShortApiResultLogSwitch, forceAppCrashButton,
                    myLibraryFragmentButton, playNowFragmentButton, playTestingSongViaMedia3Button,
                    profileFragmentOtherButton, profileFragmentSelfButton, pullAllButton,
                    resetAutoPlayTipsButton, resetCollectionTimesButton,
                    resetLyricsPinchTutorialButton, resetMembershipReminderButton, resetPlayTimesButton,
                    resetSponsorTicketsButton, sendMeteringImmediatelyButton, setPlayTimesToNinetyNineButton,
                    showInterstitialAdButton, showRemoteConfigValuesButton, showTellUsEverytimeButton,
                    switchCreatorToVipSwitch, enableEventLogSwitch, enableMedia3Switch,
                    enableTestingPosIdSwitch, enableTrackingLogSwitch, ignoreBackupIabReceiptSwitch,
                    playNowProgressSwitch, reminderUrlTypeButton, adjustNorvSwitch, autoTestVariantSwitch,
                    lanriVexHighlightMockApiSwitch, monkeyTestVariantSwitch, officialChannelOnlyOneSwitch,
                    showUnpublishedUpcomingSwitch, visitorVariantSwitch, triggerPublishButton,
                    verifyThemePackageButton, adIdLabel, adIdSummaryLabel, brandLabel, brandTitleLabel,
                    castAppIdLabel, castAppIdSummaryInput, castM3u8StreamLabel, deviceIdSummaryLabel,
                    firebaseInstallationTokenLabel, firebaseInstallationTokenSummaryLabel, gcmInstanceIdLabel,
                    gcmInstanceIdSummaryLabel, imeiLabel, imeiWithBase64Label, imeiWithBase64SummaryLabel,
                    kkidLabel, kkidSummaryLabel, manufactureLabel, manufacturerTitleLabel,
                    media3NoticeSummaryLabel, media3NoticeTitleLabel, modelNameLabel, modelNameTitleLabel,
                    msnoLabel, msnoSummaryLabel, playWhenReadyStateLabel, playWhenReadyStateSummaryLabel,
                    playbackStateLabel, playbackStateSummaryLabel, progressValueLabel, adIdLayout,
                    brandLayout, castAppIdLayout, enableAutoTestLayout, enableMonkeyTestLayout,
                    firebaseInstallationTokenLayout, gcmInstanceIdLayout, imeiLayout, imeiWithBase64Layout,
                    kkidLayout, manufacturerLayout, media3NoticeLayout, modelNameLayout, msnoLayout,
                    playWhenReadyStateLayout, playbackStateLayout, switchToVisitorLayout, playNowProgressSeekBar,
                    m3u8ContentTypeInput, m3u8UrlInput, toolbar);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name so the message is readable, and it uses rootView's Resources,
        // the same resources the layout came from.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partially bound instance;
        // the message is the fixed prefix followed by the resource name, for instance ending in
        // id/toolbar if only the toolbar was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
