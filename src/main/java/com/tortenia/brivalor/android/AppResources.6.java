package com.tortenia.brivalor.android;

/**
 * Numeric resource IDs of the app, grouped by resource type.
 */
public final class AppResources {

    /**
     * Layout IDs for inflating views. Each field is a public static int without final, so it is
     * read at run time and never inlined. It can't be a switch case label, and any assignment to
     * it changes the ID for every reader in the process.
     */
    public static final class LayoutIds {
        /**
         * The IDs rise with the names but skip some values, such as the jump from 2131558957 to
         * 2131558959. Never fill a gap or renumber: a value only works while it matches the ID of
         * the packaged resource of that name.
         */
        public static int layout_notification_error = 2131558955;
        public static int layout_notification_message = 2131558956;
        public static int layout_notification_offline = 2131558957;
        public static int layout_nowplaying_cast_function = 2131558959;
        public static int layout_nowplaying_control_bar = 2131558960;
        public static int layout_nowplaying_following_control_bar = 2131558961;
        public static int layout_nowplaying_functional_bar = 2131558962;
        public static int layout_nowplaying_lyrics = 2131558963;
        public static int layout_nowplaying_menu = 2131558964;
        public static int layout_nowplaying_menu_podcast = 2131558965;
        public static int layout_nowplaying_navigation_bar = 2131558966;
        public static int layout_nowplaying_podcast_control_bar = 2131558967;
        public static int layout_nowplaying_podcast_info = 2131558968;
        public static int layout_nowplaying_seek_bar = 2131558969;
        public static int layout_nowplaying_song_info = 2131558970;
        public static int layout_nowplaying_speed = 2131558971;
        public static int layout_official_channel_info = 2131558972;
        public static int layout_people_play_info = 2131558973;
        public static int layout_people_upcoming = 2131558974;
        public static int layout_plaid_loading = 2131558975;
        public static int layout_play_now_scenario_lazy_skeleton = 2131558976;
        public static int layout_play_now_scenario_lazy_tab = 2131558977;
        public static int layout_playlist_filter = 2131558978;
        public static int layout_podcast_channel_all_episodes_title = 2131558979;
        public static int layout_podcast_episode_info = 2131558980;
        public static int layout_podcast_episode_purchase = 2131558981;
        public static int layout_podcast_group_card = 2131558982;
        public static int layout_podcast_nowplaying_purchase = 2131558983;
        public static int layout_primary_floating_action = 2131558984;
        public static int layout_profile_gallery = 2131558985;
        public static int layout_profile_header_info = 2131558986;
        public static int layout_profile_header_info2 = 2131558987;
        public static int layout_profile_upcoming_detail = 2131558988;
        public static int layout_profile_user_badges = 2131558989;
        public static int layout_qrcode_scanner_overlay_bottom = 2131558991;
        public static int layout_qrcode_scanner_overlay_close = 2131558992;
        public static int layout_qrcode_scanner_overlay_top = 2131558993;
        public static int layout_recycler_view_fast_scroller = 2131558994;
        public static int layout_search_history_header = 2131558995;
        public static int layout_search_need_online = 2131558996;
        public static int layout_setting_dialog_radio = 2131558997;
        public static int layout_setting_divider = 2131558998;
        public static int layout_setting_radio = 2131558999;
        public static int layout_sharing_image = 2131559000;
        public static int layout_sliding_tab = 2131559001;
        public static int layout_special_status = 2131559002;
        public static int layout_switch_stream = 2131559004;
        public static int layout_toast_with_icon = 2131559005;
        public static int layout_toast_without_icon = 2131559006;
        public static int layout_toolbar_my_moods_edit_category = 2131559008;
        public static int layout_toolbar_notification = 2131559009;
        public static int layout_toolbar_settings = 2131559010;
        public static int layout_track_controlbar = 2131559011;
        public static int layout_unauthorized_artist = 2131559012;
        public static int layout_video_nowplaing_navigation_error = 2131559013;
        public static int layout_video_nowplaying_navigation_bar = 2131559014;
        public static int listview_footer_count_title = 2131559015;
        public static int listview_header_add_playlist = 2131559016;
        public static int listview_header_concert_image = 2131559017;
        public static int listview_header_concert_info = 2131559018;
        public static int listview_header_section_title = 2131559020;
        public static int listview_item_add_playlist = 2131559021;
        public static int listview_item_artist = 2131559022;
        public static int listview_item_artist_swipe_delete = 2131559023;
        public static int listview_item_artist_text = 2131559024;
        public static int listview_item_carmode_client_playlist = 2131559025;
        public static int listview_item_carmode_entry = 2131559026;
        public static int listview_item_carmode_entry_action = 2131559027;
        public static int listview_item_carmode_library = 2131559028;
        public static int listview_item_carmode_online_playlist = 2131559029;
        public static int listview_item_carmode_track = 2131559030;
        public static int listview_item_concert_card = 2131559031;
        public static int listview_item_delete_album = 2131559032;
        public static int listview_item_delete_no_icon = 2131559033;
        public static int listview_item_delete_track = 2131559034;
        public static int listview_item_delete_track_no_info = 2131559035;
        public static int listview_item_float_lyrics = 2131559036;
        public static int listview_item_float_lyrics_sub = 2131559037;
        public static int listview_item_hisotry_with_square_icon = 2131559038;
        public static int listview_item_history_title = 2131559039;
        public static int listview_item_history_tracks = 2131559040;
        public static int listview_item_lyrics = 2131559042;
        public static int listview_item_lyrics_footer = 2131559043;
        public static int listview_item_lyrics_header = 2131559044;
        public static int listview_item_lyrics_search = 2131559045;
        public static int listview_item_mih_genre = 2131559046;
        public static int listview_item_no_icon = 2131559047;
        public static int listview_item_nowplaying_cover = 2131559048;
        public static int listview_item_people = 2131559049;
        public static int listview_item_people_with_follower = 2131559050;
        public static int listview_item_playlist = 2131559051;
        public static int listview_item_playlist_add_library = 2131559052;
        public static int listview_item_profile_theme = 2131559053;
        public static int listview_item_releated_square_item = 2131559054;
        public static int listview_item_releated_title = 2131559055;
        public static int listview_item_reorder_track = 2131559056;
        public static int listview_item_reorder_track_no_info = 2131559057;
        public static int listview_item_search_article = 2131559058;
        public static int listview_item_search_more = 2131559059;
        public static int listview_item_select_dialog = 2131559060;
        public static int listview_item_sliding_tab_padding = 2131559061;
        public static int listview_item_title_more = 2131559062;
        public static int listview_item_track_action_button = 2131559063;
        public static int listview_item_track_count = 2131559064;
        public static int listview_item_track_download = 2131559065;
        public static int listview_item_track_download_failed = 2131559066;
        public static int listview_item_track_downloading = 2131559067;
        public static int listview_item_track_no_info = 2131559068;
        public static int listview_item_track_none = 2131559069;
        public static int listview_item_video = 2131559070;
        public static int listview_item_with_circular_icon = 2131559071;
        public static int listview_item_with_square_icon = 2131559072;
        public static int message_circle_loading = 2131559091;
        public static int message_empty = 2131559092;
        public static int message_empty_icon = 2131559093;
        public static int message_empty_my_library = 2131559094;
        public static int message_retry = 2131559095;
        public static int message_retry_icon = 2131559096;
        public static int mr_chooser_dialog_brivalor = 2131559110;
        public static int mr_chooser_list_item_brivalor = 2131559112;
        public static int recent_cards_for_tooltips = 2131559183;
        public static int recyclerview_header_container = 2131559184;
        public static int scene_playnow_sparkle_1 = 2131559186;
        public static int scene_playnow_sparkle_2 = 2131559187;
        public static int tab_indicator = 2131559194;
        public static int tablet_fragment_gridview_card = 2131559195;
        public static int tooltip_with_step_and_action = 2131559213;
        public static int widget_big = 2131559216;
        public static int widget_buttons = 2131559217;
        public static int widget_buttons_tiny = 2131559218;
        public static int widget_small = 2131559219;
        public static int widget_song_text = 2131559220;
        public static int widget_tiny = 2131559221;

        /**
         * These holder classes only carry static fields, so their constructors are private to stop
         * instances.
         */
        private LayoutIds() {}
    }

    /**
     * Menu resource IDs for inflating menus. They follow the same rules as LayoutIds: they are not
     * constant expressions, and each value must match the packaged resource of the same name.
     */
    public static final class MenuIds {
        public static int activity_chatroom = 2131623936;
        public static int activity_lyrics_editor = 2131623937;
        public static int activity_main = 2131623938;
        public static int activity_share_lyrics = 2131623939;
        public static int activity_topic = 2131623940;
        public static int fragment_collections = 2131623941;
        public static int fragment_edit_profile_photo = 2131623942;
        public static int fragment_nowplaying_tracklist = 2131623943;
        public static int fragment_photo_fullscreen = 2131623944;
        public static int fragment_profile = 2131623945;
        public static int menu_item_done = 2131623947;
        public static int menu_item_edit = 2131623948;
        public static int menu_item_faq = 2131623949;
        public static int menu_item_scanner = 2131623950;
        public static int menu_item_share = 2131623951;
        public static int overflow_playlist_collection_add = 2131623952;
        public static int overflow_playlist_collection_delete = 2131623953;
        public static int overflow_shared_remove = 2131623954;
        public static int play_now_scenario_lazy_edit_category_actions = 2131623955;
        public static int popup_mih_overflow = 2131623956;
        public static int tablet_overflow_offline_album = 2131623957;
        public static int tablet_overflow_offline_artist = 2131623958;
        public static int tablet_overflow_preset_playlist = 2131623959;

        private MenuIds() {}
    }

    /**
     * Launcher icon IDs. The three fields cover the plain, foreground and round variants named
     * here.
     */
    public static final class MipmapIds {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private MipmapIds() {}
    }

    /**
     * Raw resource IDs. A raw resource is opened as a stream by ID, so a wrong value here fails
     * only at run time.
     */
    public static final class RawIds {
        public static int brivalor_splash_anim = 2131820590;
        public static int playnow_sparkle_default = 2131820598;
        public static int playnow_sparkle_explosion = 2131820599;
        public static int playnow_sparkle_transform1 = 2131820600;
        public static int playnow_sparkle_transform2 = 2131820601;

        private RawIds() {}
    }

    /**
     * String resource IDs. Only the numeric IDs are held here, never the text, so the actual value
     * of a key, URL or title comes from the resources at run time.
     */
    public static final class StringIds {
        public static int acc_discover_card_list = 2131886186;
        public static int advance_settings_section_title_network = 2131886338;
        public static int advance_settings_section_title_player = 2131886339;
        /**
         * This is an ID like the others in the group. It holds no mapping file ID itself, and
         * editing this number does not change the string it refers to.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886678;
        public static int debug_hint_cast_m3u8_content_type = 2131886754;
        public static int debug_hint_cast_m3u8_url = 2131886755;
        public static int debug_summary_media3_notice = 2131886757;
        public static int debug_summary_play_when_ready_state_changed = 2131886758;
        public static int debug_summary_play_when_ready_state_default = 2131886759;
        public static int debug_title_ad_id = 2131886760;
        public static int debug_title_advertisement = 2131886761;
        public static int debug_title_auto_test = 2131886762;
        public static int debug_title_brand = 2131886763;
        public static int debug_title_build_variant = 2131886764;
        public static int debug_title_cast_application_id = 2131886765;
        public static int debug_title_change_reminder_url_type = 2131886766;
        public static int debug_title_chromecast = 2131886767;
        public static int debug_title_enable_media3 = 2131886768;
        public static int debug_title_enable_testing_pos_id = 2131886769;
        public static int debug_title_engage_sdk = 2131886770;
        public static int debug_title_firebase_installation_token = 2131886771;
        public static int debug_title_gcm_instance_id = 2131886772;
        public static int debug_title_iab = 2131886773;
        public static int debug_title_ignore_backup_iab_receipt = 2131886774;
        public static int debug_title_imei = 2131886775;
        public static int debug_title_imei_with_base64 = 2131886776;
        public static int debug_title_kkid = 2131886777;
        public static int debug_title_listen_with = 2131886778;
        public static int debug_title_manufacturer = 2131886779;
        public static int debug_title_media3 = 2131886780;
        public static int debug_title_media3_notice = 2131886781;
        public static int debug_title_medialink_advertisement = 2131886782;
        public static int debug_title_model_name = 2131886783;
        public static int debug_title_monkey_test = 2131886784;
        public static int debug_title_msno = 2131886785;
        public static int debug_title_others = 2131886786;
        public static int debug_title_play_now = 2131886787;
        public static int debug_title_play_now_mock_progress = 2131886788;
        public static int debug_title_play_testing_song = 2131886789;
        public static int debug_title_play_when_ready_state = 2131886790;
        public static int debug_title_playback_state = 2131886791;
        public static int debug_title_reminder = 2131886792;
        public static int debug_title_show_interstitial_ad = 2131886793;
        public static int debug_title_tell_us = 2131886794;
        public static int debug_title_theme = 2131886795;
        public static int debug_title_visitor_mode = 2131886796;
        /**
         * This field and the other service configuration entries below are IDs only. Comparing two
         * of these fields compares resource IDs, not the strings behind them.
         */
        public static int default_web_client_id = 2131886801;
        public static int dpi_folder = 2131886837;
        public static int firebase_database_url = 2131887028;
        public static int force_app_crash = 2131887036;
        public static int gcm_defaultSenderId = 2131887062;
        public static int google_api_key = 2131887080;
        public static int google_app_id = 2131887081;
        public static int google_crash_reporting_api_key = 2131887082;
        public static int google_storage_bucket = 2131887083;
        public static int mih_card_ratio = 2131887318;
        public static int mih_hash_tag = 2131887323;
        public static int mih_runway_ratio = 2131887326;
        public static int nowplaying_seekbar_time_format = 2131887439;
        public static int nowplaying_seekbar_time_unknown = 2131887440;
        public static int payment_alternative_payment_methods_title = 2131887476;
        public static int payment_au_unsubscribe_title = 2131887477;
        public static int payment_check_cancel = 2131887478;
        public static int payment_check_continue = 2131887479;
        public static int payment_current_plan_error_message = 2131887480;
        public static int payment_current_plan_title = 2131887481;
        public static int payment_entitlement_title = 2131887482;
        public static int payment_iab_title = 2131887483;
        public static int payment_manage_account = 2131887484;
        public static int payment_manage_google_play_subscription_title = 2131887485;
        public static int payment_manage_title = 2131887486;
        public static int payment_no_service = 2131887487;
        public static int payment_product_state = 2131887489;
        public static int payment_purchase_failed = 2131887490;
        public static int payment_redeem_subtitle = 2131887491;
        public static int payment_redeem_title = 2131887492;
        public static int payment_service_title = 2131887498;
        public static int payment_subscribe = 2131887499;
        public static int payment_unknown_error = 2131887500;
        public static int payment_upload_google_play_receipt_subtitle = 2131887501;
        public static int payment_upload_google_play_receipt_title = 2131887502;
        public static int project_id = 2131887671;
        public static int recurring_payment = 2131887693;
        public static int transition_item_view = 2131887942;

        private StringIds() {}
    }

    /**
     * Style and theme IDs. The field names are used as they stand, including lower-case and
     * underscored ones. A style is picked by name in the resources, so these fields are just its
     * numeric handle.
     */
    public static final class StyleIds {
        public static int ActionModeStyle = 2131951617;
        public static int ActionModeTitleTextStyle = 2131951618;
        public static int ActivityAnimation = 2131951619;
        public static int AppTheme = 2131951628;
        public static int AppbarTheme = 2131951629;
        public static int BasicTextStyle = 2131951900;
        public static int BodyLarge = 2131951901;
        public static int BodyMedium = 2131951902;
        public static int BodySmall = 2131951903;
        public static int BottomDialog = 2131951904;
        public static int CarTheme = 2131951906;
        public static int CardOverflow = 2131951907;
        public static int CardSubtitle = 2131951908;
        public static int CardTitle = 2131951909;
        public static int CardTwoLineTitle = 2131951910;
        public static int Circle = 2131951917;
        public static int CoverImageViewStyle = 2131951918;
        public static int DayNightTheme = 2131951920;
        public static int DownloadProgressBar = 2131951922;
        public static int EditProfileTextStyle = 2131951923;
        public static int EditTextStyle = 2131951924;
        public static int HeadlineLarge = 2131951960;
        public static int HeadlineMedium = 2131951961;
        public static int HeadlineSmall = 2131951962;
        public static int HomeActivityTheme = 2131951963;
        public static int BRIVALORAlertDialogTheme = 2131951970;
        public static int BRIVALORAlertNegativeButtonStyle = 2131951971;
        public static int BRIVALORAlertPositiveButtonStyle = 2131951972;
        public static int BRIVALORTextViewStyle = 2131951973;
        public static int BrivaLorActivityNoAnimationTheme = 2131951974;
        public static int BrivaLorActivityTheme = 2131951975;
        public static int LabelExtraLarge = 2131951976;
        public static int LabelLarge = 2131951977;
        public static int LabelMedium = 2131951978;
        public static int LabelSmall = 2131951979;
        public static int LanriVexTabTextAppearance = 2131951980;
        public static int LanriVexTopicActivityTheme = 2131951981;
        public static int LyricsEditorActivityTheme = 2131951982;
        public static int MembershipReminderSubTitleTextAppearance = 2131952002;
        public static int MembershipReminderTitleTextAppearance = 2131952003;
        public static int MenuTextWhiteTheme = 2131952004;
        public static int NestedScrollBarStyle = 2131952019;
        public static int PlayNowProgressBar = 2131952038;
        public static int PlayNowScenarioLazyCoverImageViewStyle = 2131952039;
        public static int PlayNowScenarioLazyTabTheme = 2131952040;
        public static int PodcastEpisodeProgressBar = 2131952042;
        public static int PopupAnimation = 2131952043;
        public static int PopupCardImageViewStyle = 2131952044;
        public static int ProfileActionButtonStyle = 2131952076;
        public static int ProfileToolBarTheme = 2131952077;
        public static int RecommendationProgressStyle = 2131952078;
        public static int RegisterActivityTheme = 2131952079;
        public static int SearchViewStyle = 2131952098;
        public static int SettingRadio = 2131952099;
        public static int SettingsCategoryTitle = 2131952100;
        public static int SettingsDivider = 2131952101;
        public static int SettingsDividerWithMargin = 2131952102;
        public static int SettingsItemLayout = 2131952103;
        public static int SettingsSingleTitle = 2131952104;
        public static int SettingsSummary = 2131952105;
        public static int SettingsSummaryFooterItem = 2131952106;
        public static int SettingsSwitch = 2131952107;
        public static int SettingsTitle = 2131952108;
        public static int SleepTimerPicker = 2131952159;
        public static int TabLayoutStyle = 2131952163;
        public static int ThemeOverFlow = 2131952423;
        public static int TitleLarge = 2131952530;
        public static int TitleMedium = 2131952531;
        public static int TitleSmall = 2131952532;
        public static int ToastDialog = 2131952533;
        public static int ToolBarTheme = 2131952534;
        public static int UserTrackListToolBarTitleTextAppearance = 2131952535;
        public static int VideoPlayerSeekBar = 2131952536;
        public static int WebViewTheme = 2131952537;
        public static int Widget_ActionButton_Overflow = 2131952538;
        public static int dialogTheme = 2131952901;
        public static int importantForAccessibility_no = 2131952902;
        public static int importantForAccessibility_noHideDescendants = 2131952903;

        private StyleIds() {}
    }

    /**
     * Attribute tables for custom views. Each int[] lists attribute IDs, and each int field named
     * Array_attr is an index into the array named Array. The two must stay in step: an index that
     * points past the end, or at the wrong slot, reads the wrong attribute from the styled values.
     */
    public static final class StyleableIds {
        /**
         * A static int with no initializer is 0 under Java rules. So the first attribute of each
         * table gets index 0 without an explicit value.
         */
        public static int ArcView_arc_start_angle;
        public static int ArcView_arc_stroke_color = 1;
        public static int ArcView_arc_stroke_width = 2;
        public static int ArcView_arc_sweep_angle = 3;
        /**
         * This is index 0 of the single-entry ChatSenderButton table.
         */
        public static int ChatSenderButton_asType;
        /**
         * CircleIndicatorView uses indices 0 through 12, which is 13 entries. So ci_width = 12
         * selects the last element, 2130968854.
         */
        public static int CircleIndicatorView_ci_animator;
        public static int CircleIndicatorView_ci_animator_reverse = 1;
        public static int CircleIndicatorView_ci_drawable = 2;
        public static int CircleIndicatorView_ci_drawable_unselected = 3;
        public static int CircleIndicatorView_ci_gravity = 4;
        public static int CircleIndicatorView_ci_height = 5;
        public static int CircleIndicatorView_ci_margin = 6;
        public static int CircleIndicatorView_ci_margin_bottom = 7;
        public static int CircleIndicatorView_ci_margin_left = 8;
        public static int CircleIndicatorView_ci_margin_right = 9;
        public static int CircleIndicatorView_ci_margin_top = 10;
        public static int CircleIndicatorView_ci_orientation = 11;
        public static int CircleIndicatorView_ci_width = 12;
        /**
         * This index is 0 by default. showCircle, showHandles and showThirds then take 1 to 3 in
         * the four-entry CropImageView array.
         */
        public static int CropImageView_highlightColor;
        public static int CropImageView_showCircle = 1;
        public static int CropImageView_showHandles = 2;
        public static int CropImageView_showThirds = 3;
        /**
         * DynamicSizeTextView has three entries, so decreaseUnit is 0, minLineCount is 1 and
         * minTextSize is 2.
         */
        public static int DynamicSizeTextView_decreaseUnit;
        public static int DynamicSizeTextView_minLineCount = 1;
        public static int DynamicSizeTextView_minTextSize = 2;
        /**
         * PagerIndicatorWormView uses indices 0 to 11. For example, viewPager = 11 selects
         * 2130970021, the twelfth and last entry of that array.
         */
        public static int PagerIndicatorWormView_animationDuration;
        public static int PagerIndicatorWormView_count = 1;
        public static int PagerIndicatorWormView_dynamicCount = 2;
        public static int PagerIndicatorWormView_indicator_height = 3;
        public static int PagerIndicatorWormView_indicator_padding = 4;
        public static int PagerIndicatorWormView_indicator_stroke = 5;
        public static int PagerIndicatorWormView_indicator_width = 6;
        public static int PagerIndicatorWormView_loop_mode = 7;
        public static int PagerIndicatorWormView_select = 8;
        public static int PagerIndicatorWormView_selectedColor = 9;
        public static int PagerIndicatorWormView_unselectedColor = 10;
        public static int PagerIndicatorWormView_viewPager = 11;
        /**
         * This is index 0 of a one-entry table. Its field name repeats the array name
         * PrimaryFloatingActionLayout_Layout plus the attribute name.
         */
        public static int PrimaryFloatingActionLayout_Layout_goneWhenCollapse;
        /**
         * ProgressView_progress_finished_color is 0 by default. The following three indices cover
         * the rest of the four-entry array.
         */
        public static int ProgressView_progress_finished_color;
        public static int ProgressView_progress_start_angle = 1;
        public static int ProgressView_progress_stroke_width = 2;
        public static int ProgressView_progress_unfinished_color = 3;
        /**
         * The three android_ entries take indices 0 to 2 because their IDs, 16843078, 16843486 and
         * 16843487, are smaller than the app attribute IDs that follow. trackHeight = 14 therefore
         * selects 2130969989, the fifteenth and last entry.
         */
        public static int RecommendProgressBar_android_stepSize;
        public static int RecommendProgressBar_android_valueFrom = 1;
        public static int RecommendProgressBar_android_valueTo = 2;
        public static int RecommendProgressBar_errorThumbColor = 3;
        public static int RecommendProgressBar_errorThumbStrokeColor = 4;
        public static int RecommendProgressBar_thumbColor = 5;
        public static int RecommendProgressBar_thumbElevation = 6;
        public static int RecommendProgressBar_thumbRadius = 7;
        public static int RecommendProgressBar_thumbStrokeColor = 8;
        public static int RecommendProgressBar_thumbStrokeWidth = 9;
        public static int RecommendProgressBar_tickColorActive = 10;
        public static int RecommendProgressBar_tickColorInactive = 11;
        public static int RecommendProgressBar_trackColorActive = 12;
        public static int RecommendProgressBar_trackColorInactive = 13;
        public static int RecommendProgressBar_trackHeight = 14;
        /**
         * Every array is kept in ascending numeric order, as obtainStyledAttributes expects. The
         * index fields above follow that order, not alphabetical order. Adding an attribute can
         * shift the indices of every entry after it, so the array and its index fields change
         * together. In ArcView, for example, arc_sweep_angle = 3 selects 2130968646, the fourth
         * entry.
         */
        public static int[] ArcView = {2130968643, 2130968644, 2130968645, 2130968646};
        /**
         * This table has one entry, so its length is 1 and ChatSenderButton_asType is 0.
         */
        public static int[] ChatSenderButton = {2130968651};
        /**
         * There are 13 IDs here, in ascending order, matching indices 0 to 12 of
         * CircleIndicatorView.
         */
        public static int[] CircleIndicatorView = {2130968842, 2130968843, 2130968844, 2130968845, 2130968846,
                2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854};
        /**
         * There are four entries, matching CropImageView indices 0 to 3. The jump after the first
         * value is allowed; the only rule is ascending order.
         */
        public static int[] CropImageView = {2130969210, 2130969727, 2130969730, 2130969735};
        /**
         * There are three entries, for DynamicSizeTextView indices 0 to 2.
         */
        public static int[] DynamicSizeTextView = {2130969008, 2130969506, 2130969508};
        /**
         * There are twelve entries, for indices 0 to 11. Moving any of them out of ascending order
         * breaks the index fields above.
         */
        public static int[] PagerIndicatorWormView = {2130968637, 2130968982, 2130969070, 2130969248, 2130969249,
                2130969250, 2130969251, 2130969412, 2130969708, 2130969712, 2130970007, 2130970021};
        /**
         * There is one entry, read at index 0 by
         * PrimaryFloatingActionLayout_Layout_goneWhenCollapse.
         */
        public static int[] PrimaryFloatingActionLayout_Layout = {2130969192};
        /**
         * There are four entries, for ProgressView indices 0 to 3.
         */
        public static int[] ProgressView = {2130969651, 2130969652, 2130969653, 2130969654};
        /**
         * There are fifteen entries, for indices 0 to 14. The three smaller IDs come first, and
         * the android_ indices depend on that.
         */
        public static int[] RecommendProgressBar = {16843078, 16843486, 16843487, 2130969102, 2130969103, 2130969938,
                2130969939, 2130969940, 2130969941, 2130969942, 2130969947, 2130969948, 2130969986, 2130969987,
                2130969989};

        /**
         * Arrays are mutable objects shared through public static fields. Writing to an element
         * changes the attribute set seen by every later lookup that uses the array.
         */
        private StyleableIds() {}
    }

    /**
     * XML resource IDs. Each must match the packaged file of the same name, the same as in the
     * other groups.
     */
    public static final class XmlIds {
        /**
         * This is an ID only; the file it names is resolved from the resources when read.
         */
        public static int android_wear_micro_apk = 2132082689;
        public static int locales_config = 2132082697;
        public static int provider_paths = 2132082699;
        public static int searchable = 2132082701;
        public static int shortcuts = 2132082702;
        public static int widget_info = 2132082708;

        private XmlIds() {}
    }
}
