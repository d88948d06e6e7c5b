package com.brivalor.service;

/**
 * Final outer holder whose only member is the nested StringIds table. Every field is a public
 * identifier that callers compile against by its exact spelling, so renaming or removing one
 * breaks each reference to it.
 */
public final class ResourceIds {
    /**
     * Entries are listed alphabetically by name, and their values rise strictly in that same
     * order, from 2131886545 here to 2131887164 at the end. Strictly rising values mean no two
     * names share an integer. A new entry keeps both orderings only if its value falls between
     * those of its alphabetical neighbours.
     */
    public static final class StringIds {
        /**
         * These fields are public static but not final, so they are not constant expressions. The
         * compiler does not inline them into callers, they cannot be used as switch case labels,
         * and an assignment anywhere changes the value every later reader sees.
         */
        public static int broadcast_history = 2131886545;
        public static int broadcaster_audio_dj_general_error = 2131886546;
        public static int broadcasting = 2131886547;
        public static int broadcasting_live = 2131886548;
        public static int browse_by_album = 2131886549;
        public static int browse_by_artist = 2131886550;
        public static int browse_by_song = 2131886551;
        public static int cache_clearing = 2131886552;
        public static int cache_select = 2131886553;
        public static int cache_size = 2131886554;
        public static int cache_size_note = 2131886555;
        /**
         * Values are not contiguous. cache_size_note is 2131886555 and the next entry, cancel, is
         * 2131886563, eight higher. An ID therefore can never be computed from a neighbour by
         * adding a fixed offset.
         */
        public static int cancel = 2131886563;
        public static int cancel_download = 2131886564;
        public static int cannot_play_unauthorized_track = 2131886565;
        public static int capability_phone_app = 2131886566;
        public static int capability_wear_app = 2131886567;
        public static int car_mode = 2131886569;
        public static int car_mode_shortcut_added = 2131886570;
        public static int car_mode_shortcut_already_exists = 2131886571;
        public static int cast_available_devices = 2131886573;
        public static int cast_connection_disable = 2131886578;
        public static int cast_deivces = 2131886579;
        public static int cast_exceed_maximum = 2131886582;
        public static int cast_m3u8_stream = 2131886598;
        public static int cast_ready_to_cast = 2131886606;
        public static int cast_to = 2131886615;
        public static int cast_to_my_device_title = 2131886616;
        public static int casting_to = 2131886625;
        public static int category_playlist_play = 2131886626;
        public static int category_playlist_refresh = 2131886627;
        public static int celebrity_dj = 2131886628;
        public static int cellular_data_settings = 2131886629;
        public static int channel = 2131886630;
        public static int channel_program = 2131886631;
        public static int channel_program_tomorrow = 2131886632;
        public static int charts = 2131886636;
        public static int chat_loading = 2131886637;
        public static int chatroom = 2131886638;
        public static int check_all_messages = 2131886639;
        public static int check_dj_messages = 2131886640;
        public static int choose_artists = 2131886642;
        public static int choose_login = 2131886643;
        public static int choose_register = 2131886644;
        public static int choose_track = 2131886645;
        public static int chromecast = 2131886646;
        public static int clean_sponsor_mission = 2131886647;
        public static int clear_all_messages = 2131886648;
        public static int clear_data_api_data = 2131886649;
        public static int clear_songs_none = 2131886650;
        public static int clear_songs_prompt = 2131886651;
        public static int clear_songs_result = 2131886652;
        public static int clear_songs_title = 2131886653;
        public static int close = 2131886655;
        public static int close_dialog = 2131886656;
        public static int collect_podcast_channel_newest_episode = 2131886659;
        public static int collect_this_album = 2131886660;
        public static int collect_this_playlist = 2131886661;
        public static int collect_this_song = 2131886662;
        public static int collected_albums_title = 2131886663;
        public static int collected_albums_toast = 2131886664;
        public static int collected_episode_toast = 2131886665;
        public static int collected_playlists_title = 2131886666;
        public static int collected_playlists_toast = 2131886667;
        public static int collected_songs_title = 2131886668;
        public static int collected_songs_toast = 2131886669;
        public static int collection_albums = 2131886670;
        public static int collection_episodes = 2131886671;
        public static int collection_offline_title = 2131886672;
        public static int collection_playlists = 2131886673;
        public static int collection_removed = 2131886674;
        public static int collection_songs = 2131886675;
        public static int collections = 2131886676;
        public static int collectors = 2131886677;
        /**
         * Another wide gap: collectors is 2131886677 and composer is 2131886721, 44 apart.
         */
        public static int composer = 2131886721;
        public static int concert = 2131886722;
        public static int confirm = 2131886723;
        public static int confirm_change = 2131886724;
        public static int confirm_download = 2131886725;
        public static int continue_try = 2131886728;
        public static int continue_use = 2131886729;
        public static int continue_watching = 2131886730;
        public static int contributor = 2131886731;
        public static int copied = 2131886732;
        public static int copy = 2131886733;
        public static int copyright_information = 2131886735;
        public static int cpl_pull_all = 2131886736;
        public static int cpl_sync_error = 2131886737;
        public static int cpl_synced = 2131886738;
        public static int cpl_syncing = 2131886739;
        public static int cpl_syncing_avoid_feature = 2131886740;
        public static int cpl_syncing_introduce = 2131886741;
        public static int create_account_title = 2131886742;
        public static int create_new_playlist = 2131886743;
        public static int created_by = 2131886744;
        public static int crossfade_second = 2131886745;
        public static int crossfade_summary = 2131886746;
        public static int crossfade_title = 2131886747;
        public static int dark_mode_dark = 2131886748;
        public static int dark_mode_light = 2131886749;
        public static int dark_mode_system_default = 2131886750;
        public static int dark_mode_title = 2131886751;
        public static int data_not_exist = 2131886752;
        public static int deadline = 2131886753;
        public static int debug_mission_failed = 2131886756;
        /**
         * Some gaps are much wider. debug_mission_failed is 2131886756 and debug_tools is
         * 2131886797, 41 apart. Code that iterates over a numeric range of IDs would hit values
         * with no field here.
         */
        public static int debug_tools = 2131886797;
        public static int delete = 2131886802;
        public static int delete_file = 2131886803;
        public static int delete_option = 2131886804;
        public static int delete_podcast_download = 2131886805;
        public static int device_storage_is_not_enough_cancel = 2131886806;
        public static int device_storage_is_not_enough_title = 2131886807;
        public static int device_storage_is_not_enough_yes = 2131886808;
        public static int dialog_create = 2131886809;
        public static int different_territory = 2131886810;
        public static int disable_settings_advanced = 2131886811;
        public static int discover = 2131886812;
        public static int discover_category_genre = 2131886813;
        public static int discover_category_mood = 2131886814;
        public static int discover_end_more = 2131886815;
        public static int discover_end_more_content = 2131886816;
        public static int discover_end_text = 2131886817;
        public static int discover_now = 2131886818;
        public static int discover_section_title_more = 2131886819;
        public static int discover_section_title_recommend = 2131886820;
        public static int dismiss = 2131886821;
        public static int display_fan_badge = 2131886822;
        public static int display_favorite_artist = 2131886823;
        public static int do_not_remind_again = 2131886824;
        public static int do_not_show_this_again = 2131886825;
        public static int do_you_want_to_retry = 2131886826;
        public static int done = 2131886827;
        public static int download = 2131886829;
        public static int download_all = 2131886830;
        public static int download_badge = 2131886831;
        public static int download_failed = 2131886832;
        public static int download_via_wifi = 2131886833;
        public static int download_via_wifi_summary = 2131886834;
        public static int downloading = 2131886835;
        public static int duplicate_songs_add_all = 2131886839;
        public static int duplicate_songs_delete = 2131886840;
        public static int duplicate_songs_none = 2131886841;
        public static int duplicate_songs_prompt = 2131886842;
        public static int duplicate_songs_result = 2131886843;
        public static int edit = 2131886844;
        public static int edit_collected_albums = 2131886845;
        public static int edit_collected_playlists = 2131886846;
        public static int edit_collected_songs = 2131886847;
        public static int edit_list_selected_count = 2131886848;
        public static int edit_playlist_description = 2131886849;
        public static int edit_profile = 2131886850;
        public static int edit_shared_playlist = 2131886851;
        public static int edit_update_photo = 2131886852;
        public static int email_empty_msg = 2131886853;
        public static int email_login = 2131886854;
        public static int empty_api_error = 2131886855;
        public static int empty_category_sub = 2131886856;
        public static int empty_collected_albums_title = 2131886857;
        public static int empty_collected_episodes_title = 2131886858;
        public static int empty_collected_playlists_title = 2131886859;
        public static int empty_collected_songs_title = 2131886860;
        public static int empty_default_message = 2131886861;
        public static int empty_dj_message = 2131886862;
        public static int empty_episode = 2131886863;
        public static int empty_event_badge_title = 2131886864;
        public static int empty_fans_badge_description = 2131886865;
        public static int empty_fans_badge_title = 2131886866;
        public static int empty_favorite_introduce = 2131886867;
        public static int empty_library_introduce = 2131886868;
        public static int empty_lyrics = 2131886869;
        public static int empty_lyrics_not_playing = 2131886870;
        public static int empty_no_shared_playlists = 2131886871;
        public static int empty_notification = 2131886872;
        public static int empty_notification_error = 2131886873;
        public static int empty_notification_need_go_online = 2131886874;
        public static int empty_online_need_go_online = 2131886875;
        public static int empty_people_need_go_online = 2131886876;
        public static int empty_play_history_title = 2131886877;
        public static int empty_playlist_description = 2131886878;
        public static int empty_playlist_name = 2131886879;
        public static int empty_playlist_title = 2131886880;
        public static int empty_podcast_followed_view_sub_title = 2131886881;
        public static int empty_podcast_followed_view_title = 2131886882;
        public static int empty_search_init_introduce = 2131886883;
        public static int empty_search_init_introduce_offlice = 2131886884;
        public static int empty_search_init_title = 2131886885;
        public static int empty_search_result_album = 2131886886;
        public static int empty_search_result_artist = 2131886887;
        public static int empty_search_result_song = 2131886888;
        public static int empty_search_result_summery = 2131886889;
        public static int empty_search_result_title = 2131886890;
        public static int empty_search_result_title_offline = 2131886891;
        public static int empty_shared_info = 2131886892;
        public static int empty_shared_playlist_introduce = 2131886893;
        public static int empty_shared_playlist_view_sub_title = 2131886894;
        public static int empty_shared_playlist_view_title = 2131886895;
        public static int empty_subscriber = 2131886896;
        public static int empty_subscriber_info = 2131886897;
        public static int empty_subscriber_others = 2131886898;
        public static int empty_subscribing = 2131886899;
        public static int empty_subscribing_info = 2131886900;
        public static int empty_subscribing_others = 2131886901;
        public static int enable_follow_play_indicator = 2131886902;
        public static int enable_follow_play_indicator_summary = 2131886903;
        public static int enable_http2_network_protocol = 2131886904;
        public static int enable_http2_network_protocol_summary = 2131886905;
        public static int enable_prerelease_themes = 2131886906;
        public static int enable_print_event_log = 2131886907;
        public static int enable_push_notification_content = 2131886908;
        public static int enable_push_notification_title = 2131886909;
        public static int enable_recognition_advanced_functions = 2131886910;
        public static int enable_recognition_advanced_functions_summary = 2131886911;
        public static int enable_settings_advanced = 2131886912;
        public static int enable_short_api_result_log = 2131886913;
        public static int enable_tracking_log = 2131886914;
        public static int enjoy_now = 2131886915;
        public static int enter_ai_playlist = 2131886916;
        public static int enter_play_now_fragment = 2131886917;
        public static int enter_playlist_name = 2131886918;
        public static int episode = 2131886919;
        public static int eq_overlap_title = 2131886920;
        public static int equalizer = 2131886921;
        public static int equalizer_module = 2131886922;
        public static int error_password_empty = 2131886924;
        public static int error_try_again = 2131886925;
        public static int error_uid_empty = 2131886926;
        public static int event_badge = 2131886927;
        public static int event_badge_answer_questions = 2131886928;
        public static int event_badge_counter_daily_calculated_time = 2131886929;
        public static int event_badge_counter_hide_mission = 2131886930;
        public static int event_badge_counter_last_update_date = 2131886931;
        public static int event_badge_counter_received_date = 2131886932;
        public static int event_badge_counter_show_mission = 2131886933;
        public static int event_badge_detail_description = 2131886934;
        public static int event_badge_edit_answers = 2131886935;
        public static int event_badge_ok = 2131886936;
        public static int event_badge_rules = 2131886937;
        public static int exit_sponsored_video = 2131886938;
        /**
         * exit_sponsored_video is 2131886938 and expiration_date is 2131886993, a gap of 55.
         */
        public static int expiration_date = 2131886993;
        public static int expired_membership_promotion_go_premium = 2131886994;
        public static int expired_membership_promotion_later = 2131886995;
        public static int expired_membership_promotion_not_now = 2131886996;
        public static int expired_membership_promotion_payment_message = 2131886997;
        public static int expired_membership_promotion_sp_not_licensed = 2131886998;
        public static int expired_membership_reminder_description = 2131886999;
        public static int expired_membership_reminder_free_trial_action = 2131887000;
        public static int expired_membership_reminder_free_trial_title = 2131887001;
        public static int expired_membership_reminder_later = 2131887002;
        public static int expired_membership_reminder_payment_action = 2131887003;
        public static int expired_membership_reminder_payment_title = 2131887004;
        public static int explore = 2131887005;
        public static int explore_home = 2131887006;
        /**
         * The three facebook_application_id entries differ only by suffix and hold three
         * consecutive, distinct values, 2131887010 to 2131887012. Each one is a separate ID, and
         * picking one does not imply the others.
         */
        public static int facebook_application_id = 2131887010;
        public static int facebook_application_id_staging = 2131887011;
        public static int facebook_application_id_testing = 2131887012;
        public static int failed = 2131887013;
        public static int failed_to_send_message = 2131887014;
        public static int failover_action = 2131887015;
        public static int failover_hint = 2131887016;
        public static int fan_badge_description = 2131887020;
        public static int fans_badge = 2131887021;
        public static int favorite = 2131887022;
        public static int favorite_artist = 2131887023;
        public static int favorite_artist_empty_content = 2131887024;
        public static int favorite_artist_empty_sub = 2131887025;
        public static int feedback_network_error = 2131887027;
        public static int float_lyrics = 2131887029;
        public static int float_lyrics_summary = 2131887030;
        public static int follow_sign_button = 2131887031;
        public static int follower_audio_dj_general_error = 2131887032;
        public static int following = 2131887033;
        public static int for_you_header_subtitle = 2131887034;
        public static int for_you_header_title = 2131887035;
        public static int force_set_playlist_creator_to_vip = 2131887037;
        public static int forget_password_button = 2131887038;
        public static int forgot_password_hint = 2131887039;
        public static int free = 2131887040;
        public static int free_trial_go_premium = 2131887041;
        public static int free_trial_promotion_message = 2131887042;
        public static int free_trial_setting_trigger_high_quality_membership_expired = 2131887043;
        public static int free_trial_setting_trigger_high_quality_membership_free_trial_expired = 2131887044;
        public static int freemium_prompt_no_authorization_content = 2131887045;
        public static int freemium_prompt_no_authorization_minority = 2131887046;
        public static int freemium_prompt_no_authorization_primary = 2131887047;
        public static int freemium_prompt_no_authorization_title = 2131887048;
        public static int freemium_prompt_reject_skip_content = 2131887049;
        public static int freemium_prompt_reject_skip_minority = 2131887050;
        public static int freemium_prompt_reject_skip_primary = 2131887051;
        public static int freemium_prompt_reject_skip_title = 2131887052;
        public static int freemium_prompt_unsupported_function_content = 2131887053;
        public static int freemium_prompt_unsupported_function_minority = 2131887054;
        public static int freemium_prompt_unsupported_function_primary = 2131887055;
        public static int freemium_prompt_unsupported_function_title = 2131887056;
        public static int freemium_prompt_unsupported_hires_content = 2131887057;
        public static int freemium_prompt_unsupported_hires_minority = 2131887058;
        public static int freemium_prompt_unsupported_hires_primary = 2131887059;
        public static int freemium_prompt_unsupported_hires_title = 2131887060;
        public static int gallery = 2131887061;
        public static int genre = 2131887069;
        public static int give_overlay_permission_for_audio_dj = 2131887070;
        public static int global = 2131887071;
        public static int go_label = 2131887072;
        public static int go_off_air = 2131887073;
        public static int go_on_air_next_time = 2131887074;
        public static int go_online = 2131887075;
        public static int go_online_to_unlock_badge = 2131887076;
        public static int go_premium = 2131887077;
        public static int go_to_auto_start = 2131887078;
        public static int go_to_settings = 2131887079;
        public static int got_fan_badges = 2131887084;
        public static int got_it = 2131887085;
        public static int guest = 2131887088;
        public static int hot_dj = 2131887090;
        public static int hour = 2131887091;
        public static int i_dont_want_to_see = 2131887092;
        public static int im_in = 2131887094;
        public static int image_description = 2131887095;
        public static int importing_playlist = 2131887096;
        public static int information = 2131887099;
        public static int instagram_story = 2131887100;
        public static int internal_storage = 2131887101;
        public static int invalid_chat_comment = 2131887103;
        public static int item_add_to_queue = 2131887104;
        public static int keep_following = 2131887106;
        public static int brivalor_login = 2131887107;
        public static int brivalor_reminder = 2131887108;
        public static int brivalor_terms_of_use = 2131887109;
        public static int brivalor_widget = 2131887110;
        public static int label_profile_info = 2131887112;
        public static int label_profile_now_playing_artist_info = 2131887113;
        public static int label_song_base_ad = 2131887114;
        public static int last_update = 2131887115;
        public static int latest_broadcast_time = 2131887116;
        public static int leading_page_skip = 2131887117;
        public static int leading_page_skip_until_seconds = 2131887118;
        public static int learn_more = 2131887119;
        public static int leave = 2131887121;
        public static int lets_music = 2131887122;
        public static int listen_with = 2131887123;
        public static int listen_with_playlist = 2131887124;
        public static int listeners_title = 2131887125;
        public static int listening_achievement = 2131887126;
        public static int listening_with = 2131887127;
        public static int lanrivex_action_lanrivex = 2131887128;
        public static int lanrivex_action_live = 2131887129;
        public static int lanrivex_broadcasting = 2131887130;
        public static int lanrivex_browse_all_online_djs = 2131887131;
        public static int lanrivex_cannot_enable_live_broadcast = 2131887132;
        public static int lanrivex_channel = 2131887133;
        public static int lanrivex_current_online_celebrities = 2131887134;
        public static int lanrivex_default_topic = 2131887135;
        public static int lanrivex_dj_history = 2131887136;
        public static int lanrivex_djs = 2131887137;
        public static int lanrivex_empty_result_to_see_global = 2131887138;
        public static int lanrivex_error_when_dj_is_not_online = 2131887139;
        public static int lanrivex_fail_broadcasting = 2131887140;
        public static int lanrivex_fail_reconnecting = 2131887141;
        public static int lanrivex_finish_audio_live = 2131887142;
        public static int lanrivex_folling_name = 2131887143;
        public static int lanrivex_follow_count_live = 2131887144;
        public static int lanrivex_got_it = 2131887145;
        public static int lanrivex_guest = 2131887146;
        public static int lanrivex_host = 2131887147;
        public static int lanrivex_brivalor_live = 2131887148;
        public static int lanrivex_live_dj_mute_music = 2131887149;
        public static int lanrivex_mixpanel_tab_djs = 2131887150;
        public static int lanrivex_mixpanel_tab_top = 2131887151;
        public static int lanrivex_mute_dj_voice = 2131887152;
        public static int lanrivex_my_listen_with = 2131887153;
        public static int lanrivex_network_abnormal_host = 2131887154;
        public static int lanrivex_network_abnormal_local = 2131887155;
        public static int lanrivex_not_on_air_subtitle = 2131887156;
        public static int lanrivex_not_on_air_title = 2131887157;
        public static int lanrivex_open_audio_live = 2131887158;
        public static int lanrivex_open_chatroom = 2131887159;
        public static int lanrivex_point = 2131887160;
        public static int lanrivex_slash = 2131887161;
        public static int lanrivex_sort_by_popularity = 2131887162;
        public static int lanrivex_sort_by_recent_online = 2131887163;
        /**
         * Last and largest value. The table spans 2131886545 to 2131887164, which is 620 possible
         * values for 379 entries, so at least 241 values in that span belong to no field here.
         * This value is 15,596,483 below Integer.MAX_VALUE (2147483647), so every entry is a
         * positive int with no overflow concern when compared or subtracted.
         */
        public static int lanrivex_stop_audio_live = 2131887164;
    }
}
