package com.brivalor.service;

/**
 * Holder for integer resource identifiers, grouped by kind into nested classes. The fields are
 * public static but not final, so they are not compile-time constants. Every use reads the field's
 * current value instead of a value copied into the caller. For the same reason, none of them can
 * be used as a switch case label.
 */
public final class ResourceIds {

    /**
     * String identifiers. Values increase with the field order but are not contiguous. Look an id
     * up by its field name, and never compute it by adding an offset to a neighbouring id.
     */
    public static final class StringIds {
        public static int privacy_policy = 2131887663;
        public static int profile = 2131887664;
        public static int profile_colors = 2131887665;
        public static int program_list = 2131887666;
        public static int progress_go_online = 2131887667;
        public static int progress_sending = 2131887668;
        public static int progress_uploading = 2131887669;
        public static int progress_validating_login = 2131887670;
        /**
         * The jump from 2131887670 to 2131887672 is one of several gaps in this sequence. The same
         * happens, for example, between 2131887973 and 2131887981.
         */
        public static int pull_down_to_resort = 2131887672;
        public static int pwd_empty_msg = 2131887673;
        public static int pwd_length_incorrect = 2131887674;
        public static int qrcode_camera_disabled = 2131887675;
        public static int qrcode_copy_share_url = 2131887676;
        public static int qrcode_description = 2131887677;
        public static int qrcode_photos = 2131887678;
        public static int qrcode_scan = 2131887679;
        public static int qrcode_scanner = 2131887680;
        public static int quit_brivalor = 2131887681;
        public static int rate_on_google_play_close = 2131887682;
        public static int rate_on_google_play_rate = 2131887683;
        public static int rate_on_google_play_send_feedback = 2131887684;
        public static int recent_played_tooltips_action_done = 2131887685;
        public static int recent_played_tooltips_action_next = 2131887686;
        public static int recent_played_tooltips_add_description = 2131887687;
        public static int recent_played_tooltips_add_title = 2131887688;
        public static int recent_played_tooltips_collect_description = 2131887689;
        public static int recent_played_tooltips_collect_title = 2131887690;
        public static int recommend_for_you = 2131887691;
        public static int recommend_playlist = 2131887692;
        public static int redeem_badge = 2131887694;
        public static int redeem_code = 2131887695;
        public static int redeem_market_desc = 2131887696;
        public static int release_in_order_to_resort = 2131887697;
        public static int remove = 2131887698;
        public static int remove_collection = 2131887699;
        public static int remove_from_collected_songs = 2131887700;
        public static int rename_play_list = 2131887701;
        public static int rename_playlist = 2131887702;
        public static int reorder_playlists = 2131887703;
        public static int reply = 2131887704;
        public static int reply_to = 2131887705;
        public static int reply_to_tip = 2131887706;
        public static int reply_you = 2131887707;
        public static int reset_add_to_queue_tutorial = 2131887708;
        public static int reset_auto_play_to_show_tips = 2131887709;
        public static int reset_collection_times = 2131887710;
        public static int reset_lyrics_pinch_tutorial = 2131887711;
        public static int reset_membership_reminder = 2131887712;
        public static int reset_play_times = 2131887713;
        public static int reset_sponsor_tickets = 2131887714;
        public static int retry = 2131887715;
        public static int retry_immediately = 2131887716;
        public static int retry_play = 2131887717;
        public static int rights_reserved = 2131887719;
        public static int rights_reserved_hk = 2131887720;
        public static int save = 2131887721;
        public static int save_failed = 2131887722;
        public static int sdcard = 2131887723;
        public static int search = 2131887724;
        public static int search_albums_now = 2131887725;
        public static int search_all = 2131887726;
        public static int search_content_description_album = 2131887727;
        public static int search_content_description_artist = 2131887728;
        public static int search_content_description_my_library = 2131887729;
        public static int search_content_description_playlist = 2131887730;
        public static int search_content_description_podcast_channel = 2131887731;
        public static int search_content_description_podcast_episode = 2131887732;
        public static int search_content_description_song = 2131887733;
        public static int search_content_description_top_result = 2131887734;
        public static int search_content_description_user = 2131887735;
        public static int search_content_description_video = 2131887736;
        public static int search_episodes_now = 2131887737;
        public static int search_hint = 2131887738;
        public static int search_label = 2131887739;
        public static int search_my_collections_hint = 2131887741;
        public static int search_playlists_now = 2131887742;
        public static int search_song_no_result_description = 2131887743;
        public static int search_song_no_result_suggest = 2131887744;
        public static int search_song_suggest = 2131887745;
        public static int search_songs_now = 2131887746;
        public static int search_this_page = 2131887747;
        public static int select_all = 2131887748;
        public static int select_cache_path_title = 2131887749;
        public static int select_lyrics = 2131887750;
        public static int select_none = 2131887751;
        public static int send = 2131887753;
        public static int send_metering_failed = 2131887754;
        public static int send_metering_immediately = 2131887755;
        public static int send_metering_successfully = 2131887756;
        public static int send_metering_unsent = 2131887757;
        public static int send_wear_confirm_dialog = 2131887758;
        public static int send_wear_login_alert = 2131887759;
        public static int set_play_times_to_ninety_nine = 2131887760;
        public static int setting = 2131887761;
        public static int setting_account_member_center = 2131887762;
        public static int setting_auto_play_summary = 2131887763;
        public static int setting_auto_play_title = 2131887764;
        public static int setting_eventlist_empty_subtitle = 2131887765;
        public static int setting_eventlist_empty_title = 2131887766;
        public static int setting_faq = 2131887767;
        public static int setting_membership = 2131887768;
        public static int setting_more = 2131887769;
        public static int setting_official_channel_msno = 2131887770;
        public static int setting_offline_mode = 2131887771;
        public static int setting_version = 2131887772;
        public static int settings = 2131887773;
        public static int settings_about = 2131887774;
        public static int settings_about_summary = 2131887775;
        public static int settings_car_mode = 2131887776;
        public static int settings_car_mode_summary = 2131887777;
        public static int settings_data_manage = 2131887778;
        public static int settings_data_manage_summary = 2131887779;
        public static int settings_display = 2131887780;
        public static int settings_display_summary = 2131887781;
        public static int settings_help = 2131887782;
        public static int settings_help_summary = 2131887783;
        public static int settings_playback = 2131887784;
        public static int settings_playback_summary = 2131887785;
        public static int settings_storage = 2131887786;
        public static int settings_storage_summary = 2131887787;
        public static int share = 2131887788;
        public static int share_beginning = 2131887789;
        public static int share_copied = 2131887790;
        public static int share_copy_link = 2131887791;
        public static int share_description = 2131887792;
        public static int share_facebook_stories = 2131887793;
        public static int share_facebook_stories_music_preview = 2131887794;
        public static int share_instagram_stories = 2131887795;
        public static int share_line = 2131887796;
        public static int share_live = 2131887797;
        public static int share_more = 2131887798;
        public static int share_playlist = 2131887799;
        public static int share_podcast_specific_position = 2131887800;
        public static int share_position = 2131887801;
        public static int share_qr_code = 2131887802;
        public static int share_share = 2131887803;
        public static int shared_playlist_empty_btn = 2131887804;
        public static int shared_playlist_empty_content = 2131887805;
        public static int shared_playlist_empty_sub = 2131887806;
        public static int shared_playlist_offline_title = 2131887807;
        public static int shared_playlists = 2131887808;
        public static int sharing = 2131887809;
        public static int sharing_failed = 2131887810;
        public static int show_remote_config_values = 2131887811;
        public static int show_tell_us_everytime = 2131887812;
        public static int sign_up = 2131887813;
        public static int sign_up_success_description = 2131887814;
        public static int sign_up_success_title = 2131887815;
        public static int similar_artists = 2131887816;
        public static int skip_duplicate = 2131887817;
        public static int skip_personalized_setting = 2131887818;
        public static int sleep_timer_hour = 2131887819;
        public static int sleep_timer_minute = 2131887820;
        public static int sleep_timer_move_detail = 2131887821;
        public static int sleep_timer_start = 2131887822;
        public static int sleep_timer_stop = 2131887823;
        public static int sleep_timer_summary = 2131887824;
        public static int sleep_timer_title = 2131887825;
        public static int smart_lock = 2131887826;
        public static int smart_lock_save = 2131887827;
        public static int smart_lock_save_summary = 2131887828;
        public static int sns_dj_description = 2131887829;
        public static int song = 2131887830;
        public static int song_highlights = 2131887831;
        public static int songs = 2131887832;
        public static int sort_by = 2131887833;
        public static int sort_by_added_date = 2131887834;
        public static int sort_by_artist = 2131887835;
        public static int sort_by_artist_name = 2131887836;
        public static int sort_by_collected_date = 2131887837;
        public static int sort_by_custom = 2131887838;
        public static int sort_by_date = 2131887839;
        public static int sort_by_date_asc = 2131887840;
        public static int sort_by_date_collected = 2131887841;
        public static int sort_by_date_desc = 2131887842;
        public static int sort_by_date_updated = 2131887843;
        public static int sort_by_default = 2131887844;
        public static int sort_by_singer_name = 2131887845;
        public static int sort_by_song_name = 2131887846;
        public static int sort_by_song_title = 2131887847;
        public static int sort_by_updated_date = 2131887848;
        public static int sort_title = 2131887849;
        public static int special_status_empty_button = 2131887850;
        public static int special_status_empty_content = 2131887851;
        public static int special_status_empty_description = 2131887852;
        public static int special_status_error_button = 2131887853;
        public static int special_status_error_content = 2131887854;
        public static int special_status_error_description = 2131887855;
        public static int special_status_network_error_button = 2131887856;
        public static int special_status_network_error_content = 2131887857;
        public static int special_status_network_error_description = 2131887858;
        public static int special_status_offline_button = 2131887859;
        public static int special_status_offline_content = 2131887860;
        public static int special_status_offline_description = 2131887861;
        public static int sponsor_popup_go_premium = 2131887862;
        public static int sponsored_got_it = 2131887863;
        public static int sponsored_report_mission_error = 2131887864;
        public static int sponsored_report_mission_error_confirm = 2131887865;
        public static int sponsored_report_mission_error_title = 2131887866;
        public static int start_accumulating_achievements = 2131887867;
        public static int start_achievements_reminder = 2131887868;
        public static int start_free_trial = 2131887869;
        public static int start_personalized_setting = 2131887870;
        public static int start_to_use = 2131887871;
        public static int stay_on_air = 2131887873;
        public static int stop = 2131887874;
        public static int stop_broadcasting = 2131887875;
        public static int streaming_only = 2131887876;
        public static int submit = 2131887877;
        public static int subscribe = 2131887878;
        public static int subscribe_now = 2131887879;
        public static int subscribe_success = 2131887880;
        public static int subscribed = 2131887881;
        public static int subscribed_counts = 2131887882;
        public static int subscribers = 2131887883;
        public static int subscribing = 2131887884;
        public static int suggestion_song = 2131887885;
        public static int switch_audio_dj_max_duration_30s = 2131887887;
        public static int switch_to_adjust_norv = 2131887888;
        public static int switch_to_alternative_player = 2131887889;
        public static int switch_to_alternative_player_summary = 2131887890;
        public static int switch_to_car_mode = 2131887891;
        public static int switch_to_lanrivex_highlight_mock_api = 2131887892;
        public static int switch_to_official_channel_only_one = 2131887893;
        public static int switch_to_phone_mode = 2131887894;
        public static int switch_to_show_unpublished_upcoming = 2131887895;
        public static int switch_video_search_type = 2131887896;
        public static int tab_for_you = 2131887898;
        public static int tag_title_layout = 2131887899;
        public static int take_picture = 2131887900;
        public static int tell_us_choose_artist_subtitle = 2131887901;
        public static int tell_us_choose_artist_title = 2131887902;
        public static int tell_us_choose_category_subtitle = 2131887903;
        public static int tell_us_choose_category_title = 2131887904;
        public static int tell_us_for_you_playlist_button_text = 2131887905;
        public static int tell_us_for_you_playlist_message = 2131887906;
        public static int tell_us_for_you_playlist_title = 2131887907;
        public static int tell_us_maximum_toast = 2131887908;
        public static int tell_us_search_empty_description = 2131887909;
        public static int tell_us_search_hint_artist = 2131887910;
        public static int tell_us_selected_count = 2131887911;
        public static int tell_us_skip_footer = 2131887912;
        public static int tell_us_skip_notify = 2131887913;
        public static int tell_us_toolbar_title = 2131887914;
        public static int theme_apply = 2131887916;
        public static int theme_current_using = 2131887917;
        public static int theme_default = 2131887918;
        public static int theme_downloading = 2131887919;
        public static int theme_expiration = 2131887920;
        public static int theme_expired = 2131887921;
        public static int theme_store_title = 2131887922;
        public static int theme_update = 2131887923;
        public static int title_duplicate_songs = 2131887924;
        public static int to_activity = 2131887925;
        public static int toast_add_to_queue_error_exceed_the_limit = 2131887926;
        public static int toast_add_to_queue_error_not_supported = 2131887927;
        public static int toast_add_to_queue_success = 2131887928;
        public static int toast_add_to_queue_success_playlist = 2131887929;
        public static int toast_clear_search_history_success = 2131887930;
        public static int toast_smart_lock_save_failed = 2131887931;
        public static int toast_smart_lock_saved = 2131887932;
        public static int tooltips_action_got_it = 2131887933;
        public static int tooltips_action_next = 2131887934;
        public static int tooltips_title_tips = 2131887935;
        public static int top_fan = 2131887936;
        public static int top_hits = 2131887937;
        public static int top_result = 2131887938;
        public static int total = 2131887939;
        public static int track = 2131887940;
        public static int track_loading = 2131887941;
        public static int trending_search = 2131887943;
        public static int trending_search_history = 2131887944;
        public static int trigger_engage_sdk_publish = 2131887945;
        public static int try_premium = 2131887946;
        public static int turn_on = 2131887947;
        public static int uid_hint = 2131887948;
        public static int unable_detect_qrcode = 2131887949;
        public static int unable_to_fetch_contents = 2131887950;
        public static int unauthorized = 2131887951;
        public static int uncollect_item_cancel = 2131887952;
        public static int uncollect_item_confirm = 2131887953;
        public static int uncollect_item_description = 2131887954;
        public static int uncollect_item_title = 2131887955;
        public static int unnamed_user = 2131887956;
        public static int unsub = 2131887957;
        public static int unsub_reason_msg = 2131887958;
        public static int unsubscribe = 2131887959;
        public static int unsubscribe_social = 2131887960;
        public static int upcoming = 2131887961;
        public static int update = 2131887962;
        public static int update_now = 2131887963;
        public static int update_photo = 2131887964;
        public static int update_time = 2131887965;
        public static int update_topic = 2131887966;
        public static int updating = 2131887967;
        public static int updating_playlists = 2131887968;
        public static int updating_theme = 2131887969;
        public static int upgrading_database = 2131887970;
        public static int upload_iab_receipts_confirm = 2131887971;
        public static int upload_iab_receipts_not_yet = 2131887972;
        public static int user = 2131887973;
        public static int verify_receipt_failed = 2131887981;
        public static int verify_theme_package = 2131887982;
        public static int verifying = 2131887983;
        public static int view_album_info = 2131887986;
        public static int view_artist_info = 2131887987;
        public static int view_progress = 2131887988;
        public static int visitor = 2131887989;
        public static int visitor_become_brivalor_member = 2131887990;
        public static int visitor_continue_with_preview = 2131887991;
        public static int visitor_get_14_days_full_access = 2131887992;
        public static int visitor_get_premium_trial = 2131887993;
        public static int visitor_just_a_step_from_limitless_music = 2131887994;
        public static int visitor_maybe_next_time = 2131887995;
        public static int visitor_premium = 2131887996;
        public static int visitor_registration = 2131887997;
        public static int visitor_registration_unauthorized_function = 2131887998;
        public static int visitor_registration_while_playing = 2131887999;
        public static int visitor_sign_in_with_an_existing_account = 2131888000;
        public static int visitor_skip_registration_unauthorized_function = 2131888001;
        public static int volume_normalization = 2131888002;
        public static int watch_now = 2131888003;
        public static int watch_video = 2131888004;
        public static int web_link = 2131888005;
        public static int welcome_guest_login = 2131888006;
        public static int welcome_sign_up = 2131888007;
        public static int welcome_title_section1 = 2131888008;
        public static int welcome_title_section2 = 2131888009;
        public static int wifi_settings = 2131888010;
        public static int yes = 2131888011;
        public static int your_message = 2131888012;
        public static int your_username = 2131888013;

        /**
         * Private so the holder cannot be instantiated. Only its static fields are meant to be
         * used.
         */
        private StringIds() {
        }
    }

    /**
     * Style identifiers. The values are far apart, so neighbouring fields here do not imply
     * neighbouring ids.
     */
    public static final class StyleIds {
        public static int ButtonWhite = 2131951905;
        public static int PlayerSeekBar = 2131952041;
        public static int Theme_AppCompat_DayNight_Dialog_FullScreen = 2131952526;
        public static int Theme_AppCompat_DayNight_Dialog_NoActionBar = 2131952527;
        public static int Theme_AppCompat_Light_Fullscreen = 2131952528;
        public static int Theme_AppCompat_Light_NoTitleBar = 2131952529;
        public static int accessibilityLiveRegion_polite = 2131952890;

        private StyleIds() {
        }
    }

    /**
     * Each int[] lists the attribute ids of one styleable group, in ascending order. Each
     * Group_attr int is that attribute's index into its group's array. An index field and the
     * array it points into must change together. Inserting an attribute shifts the index of every
     * attribute after it, and a stale index reads the wrong attribute or runs past the end of the
     * array.
     */
    public static final class StyleableIds {
        /**
         * No initializer, so Java gives this field the default value 0. That makes it the first
         * entry of IconPageIndicator, 2130969223. The same rule applies to every index field below
         * that has no "=".
         */
        public static int IconPageIndicator_iconPadding;
        /**
         * Index 1 is the last valid index of the two-element IconPageIndicator array, so it maps
         * to 2130969225.
         */
        public static int IconPageIndicator_iconSizes = 1;
        /**
         * Index 0 by default. PagerSlidingTabStrip indexes run from here through 11, matching the
         * 12 entries of its array.
         */
        public static int PagerSlidingTabStrip_dividerAllPadding;
        public static int PagerSlidingTabStrip_dividerColor = 1;
        public static int PagerSlidingTabStrip_indicatorColor = 2;
        public static int PagerSlidingTabStrip_indicatorHeight = 3;
        public static int PagerSlidingTabStrip_scrollOffset = 4;
        public static int PagerSlidingTabStrip_shouldExpand = 5;
        public static int PagerSlidingTabStrip_slidingTabBackground = 6;
        public static int PagerSlidingTabStrip_tabPaddingLeftRight = 7;
        public static int PagerSlidingTabStrip_tabTextSize = 8;
        public static int PagerSlidingTabStrip_textAllCap = 9;
        public static int PagerSlidingTabStrip_underlineColor = 10;
        /**
         * Worked example: the array has 12 entries, so the largest valid index is 11. That is the
         * last element, 2130970004.
         */
        public static int PagerSlidingTabStrip_underlineHeight = 11;
        /**
         * Index 0 by default. This is the only valid index, because the RectangleView array holds
         * a single id.
         */
        public static int RectangleView_rectangle_type;
        /**
         * Index 0 by default, mapping to 2130969479. unselectedAlpha (1) and unselectedScale (2)
         * map to 2130970006 and 2130970008.
         */
        public static int TabletRunwayGallery_maxRotation;
        public static int TabletRunwayGallery_unselectedAlpha = 1;
        public static int TabletRunwayGallery_unselectedScale = 2;
        /**
         * Index 0 by default. The TagView indexes 0 through 5 follow the six ids in its array,
         * from 2130969390 to 2130969927.
         */
        public static int TagView_lineMargin;
        public static int TagView_tagMargin = 1;
        public static int TagView_textPaddingBottom = 2;
        public static int TagView_textPaddingLeft = 3;
        public static int TagView_textPaddingRight = 4;
        public static int TagView_textPaddingTop = 5;
        /**
         * Two attribute ids in ascending order. Positions 0 and 1 are the ones named by
         * iconPadding and iconSizes.
         */
        public static int[] IconPageIndicator = {2130969223, 2130969225};
        /**
         * Twelve attribute ids in ascending order, one per PagerSlidingTabStrip index field. For
         * example, position 2, 2130969242, is indicatorColor.
         */
        public static int[] PagerSlidingTabStrip = {2130969031, 2130969032, 2130969242, 2130969245, 2130969694,
                2130969723, 2130969757, 2130969847, 2130969856, 2130969865, 2130970003, 2130970004};
        /**
         * A single-element array. Its only index is RectangleView_rectangle_type, which is 0.
         */
        public static int[] RectangleView = {2130969670};
        /**
         * Three ids, sorted ascending. Their order fixes the meaning of TabletRunwayGallery
         * indexes 0, 1 and 2.
         */
        public static int[] TabletRunwayGallery = {2130969479, 2130970006, 2130970008};
        /**
         * Six ids, sorted ascending. Positions 2 to 5 are four consecutive ids, 2130969924 to
         * 2130969927, matching the four textPadding index fields.
         */
        public static int[] TagView = {2130969390, 2130969859, 2130969924, 2130969925, 2130969926, 2130969927};

        /**
         * Private so the holder cannot be instantiated. Only its static fields and arrays are
         * meant to be used.
         */
        private StyleableIds() {
        }
    }

    /**
     * XML resource identifiers. As with the other groups, the values are not contiguous, so each
     * must be referenced by name.
     */
    public static final class XmlIds {
        public static int allowed_media_browser_callers = 2132082688;
        public static int automotive_app_desc = 2132082691;
        public static int network_security_config = 2132082698;
        public static int remote_config_defaults = 2132082700;

        /**
         * Private so the holder cannot be instantiated.
         */
        private XmlIds() {
        }
    }
}
