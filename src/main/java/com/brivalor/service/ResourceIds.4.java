package com.brivalor.service;

/**
 * Holds integer ids as static fields grouped in nested classes. Callers read them by field name
 * and never create an instance.
 */
public final class ResourceIds {

    /**
     * Every id in this class is unique, because the values strictly increase from top to bottom.
     * The fields are listed in alphabetical order of name, and the ids rise with that order. A new
     * field therefore has to take a value that keeps both orders intact and does not collide with
     * an existing one.
     */
    public static final class StringIds {
        /**
         * These fields are public static but not final. That means they are not compile-time
         * constants: each read fetches the current value at run time, and any code can assign a
         * new one. It also means they cannot be used as switch case labels or annotation values,
         * which require constant expressions.
         */
        public static int acc_button_share = 2131886175;
        public static int acc_button_shuffle = 2131886176;
        public static int acc_button_shuffle_off = 2131886177;
        public static int acc_button_shuffle_on = 2131886178;
        public static int acc_button_subscription = 2131886179;
        public static int acc_button_suprise_me = 2131886180;
        public static int acc_channel_icon = 2131886181;
        public static int acc_chat_room_bubble = 2131886182;
        public static int acc_checkbox_select_all = 2131886183;
        public static int acc_close = 2131886184;
        public static int acc_collect_episodes = 2131886185;
        /**
         * The sequence is broken here. It jumps from 2131886185 to 2131886187, so 2131886186
         * belongs to no field in this class. Arithmetic on neighbouring ids would land on a value
         * that has no name here.
         */
        public static int acc_divider = 2131886187;
        public static int acc_dj_s_avatar = 2131886188;
        public static int acc_edit = 2131886189;
        public static int acc_empty_search_result_album = 2131886190;
        public static int acc_empty_search_result_artist = 2131886191;
        public static int acc_empty_search_result_song = 2131886192;
        public static int acc_featured_list = 2131886193;
        public static int acc_for_you_daily_discover = 2131886194;
        public static int acc_for_you_daily_section = 2131886195;
        public static int acc_for_you_latest_podcast = 2131886196;
        public static int acc_for_you_list = 2131886197;
        public static int acc_for_you_my_mood = 2131886198;
        public static int acc_for_you_progress = 2131886199;
        public static int acc_for_you_recent_played = 2131886200;
        public static int acc_for_you_recommended_artist_section = 2131886201;
        public static int acc_for_you_song_base_section = 2131886202;
        public static int acc_for_you_sparkle = 2131886203;
        public static int acc_fullscreen_off = 2131886204;
        public static int acc_fullscreen_on = 2131886205;
        public static int acc_gallery_menu = 2131886206;
        public static int acc_hifi_icon = 2131886207;
        public static int acc_hires_icon = 2131886208;
        public static int acc_icon_clear_about_me = 2131886209;
        public static int acc_icon_empty_search_center_arrow_left = 2131886210;
        public static int acc_icon_empty_search_center_arrow_right = 2131886211;
        public static int acc_icon_empty_search_left_arrow_left = 2131886212;
        public static int acc_icon_empty_search_left_arrow_right = 2131886213;
        public static int acc_icon_theme_default = 2131886214;
        public static int acc_image_sync_complete = 2131886215;
        public static int acc_jp_l_mark = 2131886216;
        public static int acc_brivalor_logo = 2131886217;
        public static int acc_label_curator = 2131886218;
        public static int acc_label_dj_name = 2131886219;
        public static int acc_label_track_count = 2131886220;
        public static int acc_layout_arrows = 2131886221;
        public static int acc_layout_controller = 2131886222;
        public static int acc_layout_controller_message = 2131886223;
        public static int acc_layout_dj = 2131886224;
        public static int acc_layout_google_map = 2131886225;
        public static int acc_layout_list = 2131886226;
        public static int acc_layout_message_bar = 2131886227;
        public static int acc_layout_nowplaying_people_tool_bar = 2131886228;
        public static int acc_layout_profile = 2131886229;
        public static int acc_layout_root = 2131886230;
        public static int acc_layout_title = 2131886231;
        public static int acc_library_badge_entry = 2131886232;
        public static int acc_list_item = 2131886233;
        public static int acc_lanrivex_on_air_program = 2131886234;
        public static int acc_login_layout = 2131886235;
        public static int acc_menu_add = 2131886236;
        public static int acc_menu_artist_info = 2131886237;
        public static int acc_menu_cast_route = 2131886238;
        public static int acc_menu_collection_add = 2131886239;
        public static int acc_menu_collection_delete = 2131886240;
        public static int acc_menu_delete = 2131886241;
        public static int acc_menu_delete_shared = 2131886242;
        public static int acc_menu_more = 2131886243;
        public static int acc_menu_more_about_user = 2131886244;
        public static int acc_menu_search = 2131886245;
        public static int acc_microphone_bubble = 2131886246;
        public static int acc_more = 2131886247;
        public static int acc_navigation_back = 2131886248;
        public static int acc_nowplaying_navigation_panel_collapsed = 2131886249;
        public static int acc_nowplaying_navigation_panel_expanded = 2131886250;
        public static int acc_play = 2131886251;
        public static int acc_podcast_card_list = 2131886252;
        public static int acc_progress = 2131886253;
        public static int acc_progress_loading = 2131886254;
        public static int acc_progress_no_next_song_loading = 2131886255;
        public static int acc_register_account = 2131886256;
        public static int acc_register_nickname = 2131886257;
        public static int acc_register_password = 2131886258;
        public static int acc_reorder_drag = 2131886259;
        public static int acc_search_preview = 2131886260;
        public static int acc_search_suggestion = 2131886261;
        public static int acc_sparkle_refresh = 2131886262;
        public static int acc_splash_layout = 2131886263;
        public static int acc_tab_lanrivex_djs = 2131886264;
        public static int acc_tab_lanrivex_top = 2131886265;
        public static int acc_take_picture_menu = 2131886266;
        public static int acc_text_auth_code = 2131886267;
        public static int acc_text_curator_name = 2131886268;
        public static int acc_text_edit = 2131886269;
        public static int acc_text_font_fit = 2131886270;
        public static int acc_text_message = 2131886271;
        public static int acc_text_uid = 2131886272;
        public static int acc_theme_store_badge = 2131886273;
        public static int acc_title_current_track = 2131886274;
        public static int acc_title_queue = 2131886275;
        public static int acc_title_up_next = 2131886276;
        public static int acc_track_current = 2131886277;
        public static int acc_track_queue = 2131886278;
        public static int acc_track_up_next = 2131886279;
        public static int acc_try_here_search = 2131886280;
        public static int acc_video_progress_loading = 2131886281;
        public static int acc_view_banner = 2131886282;
        public static int acc_view_blur_cover = 2131886283;
        public static int acc_view_concert_location = 2131886284;
        public static int acc_view_concert_time = 2131886285;
        public static int acc_view_default_cover = 2131886286;
        public static int acc_view_dj_icon = 2131886287;
        public static int acc_view_download_status = 2131886288;
        public static int acc_view_download_status_downloaded = 2131886289;
        public static int acc_view_download_status_pending = 2131886290;
        public static int acc_view_download_status_waiting = 2131886291;
        public static int acc_view_empty = 2131886292;
        public static int acc_view_error = 2131886293;
        public static int acc_view_explicit = 2131886294;
        public static int acc_view_facebook_icon = 2131886295;
        public static int acc_view_follower = 2131886296;
        public static int acc_view_image = 2131886297;
        public static int acc_view_isnew = 2131886298;
        public static int acc_view_kktix = 2131886299;
        public static int acc_view_l_mark = 2131886300;
        public static int acc_view_live_dot = 2131886301;
        public static int acc_view_login_progress = 2131886302;
        public static int acc_view_navigation_arrow = 2131886303;
        public static int acc_view_photo = 2131886304;
        public static int acc_view_play = 2131886305;
        public static int acc_view_playing = 2131886306;
        public static int acc_view_runway = 2131886307;
        public static int acc_view_space = 2131886308;
        public static int acc_view_switch_download = 2131886309;
        public static int acc_view_transcript = 2131886310;
        public static int acc_vip_icon = 2131886311;
        public static int account = 2131886312;
        public static int achievement_unlocked = 2131886313;
        public static int achievement_unlocked_description = 2131886314;
        public static int acrcloud_humming = 2131886315;
        public static int acrcloud_humming_recognition = 2131886316;
        public static int acrcloud_humming_tips = 2131886317;
        public static int acrcloud_listening = 2131886318;
        public static int acrcloud_music = 2131886319;
        public static int acrcloud_music_recognition = 2131886320;
        public static int acrcloud_music_tips = 2131886321;
        public static int acrcloud_other_results = 2131886322;
        public static int acrcloud_recognition = 2131886323;
        public static int acrcloud_recognition_failed = 2131886324;
        public static int acrcloud_recognition_results = 2131886325;
        public static int acrcloud_tap_to_retry = 2131886326;
        public static int acrcloud_tap_to_start = 2131886327;
        public static int acrcloud_top_result = 2131886328;
        public static int action_request_ignore_battery_optimizations = 2131886329;
        public static int actionbar_overflow = 2131886330;
        public static int add = 2131886331;
        public static int add_car_mode_shortcut = 2131886332;
        public static int add_cover = 2131886333;
        public static int add_in_a_new_playlist = 2131886334;
        public static int add_to = 2131886335;
        public static int add_to_collected_songs = 2131886336;
        public static int add_to_shared_playlist = 2131886337;
        /**
         * This is a jump of three, from 2131886337 to 2131886340. The two values in between are
         * held by no field here, so the distance between two names does not follow from their
         * alphabetical distance.
         */
        public static int advanced_settings = 2131886340;
        public static int advertisement_title = 2131886341;
        public static int advertisement_video_skip_text = 2131886342;
        public static int album = 2131886343;
        public static int album_info = 2131886344;
        public static int album_intro = 2131886345;
        public static int alert_active_session_expired = 2131886346;
        public static int alert_add_shared_playlist_offline = 2131886347;
        public static int alert_additional_network_fees_with_live = 2131886348;
        public static int alert_additional_network_fees_with_video = 2131886349;
        public static int alert_all_songs_downloaded = 2131886350;
        public static int alert_all_songs_downloading = 2131886351;
        public static int alert_auto_play_summary = 2131886352;
        public static int alert_auto_play_title = 2131886353;
        public static int alert_auto_start = 2131886354;
        public static int alert_battery_restricted_ignore = 2131886355;
        public static int alert_block_user = 2131886356;
        public static int alert_capacity_limit_reached = 2131886357;
        public static int alert_category_not_found = 2131886358;
        public static int alert_change_equalizer_module = 2131886359;
        public static int alert_change_to_hifi = 2131886360;
        public static int alert_change_to_hifi_description = 2131886361;
        public static int alert_check_network_connection = 2131886362;
        public static int alert_clear_search_history = 2131886363;
        public static int alert_close_auto_caching = 2131886364;
        public static int alert_continue_all_download = 2131886365;
        public static int alert_delete_library_song = 2131886366;
        public static int alert_delete_library_songs = 2131886367;
        public static int alert_delete_message = 2131886368;
        public static int alert_delete_photo = 2131886369;
        public static int alert_delete_playlist = 2131886370;
        public static int alert_dj_in_different_territory = 2131886371;
        public static int alert_dj_is_following = 2131886372;
        public static int alert_download_all = 2131886373;
        public static int alert_duplicate_songs = 2131886374;
        public static int alert_edit_shared_playlist_not_saved_intro = 2131886375;
        public static int alert_edit_shared_playlist_not_saved_title = 2131886376;
        public static int alert_empty_playlist_name = 2131886377;
        public static int alert_eq_and_bass_problem = 2131886378;
        public static int alert_error_please_retry = 2131886379;
        public static int alert_failed_to_get_ticket = 2131886380;
        public static int alert_failed_to_open_google_play = 2131886381;
        public static int alert_follow_hd_song = 2131886382;
        public static int alert_followee_offline = 2131886383;
        public static int alert_hd_track = 2131886384;
        public static int alert_headset_unplug_message = 2131886385;
        public static int alert_headset_unplug_title = 2131886386;
        public static int alert_hifi_removing = 2131886387;
        public static int alert_invalid_ssl = 2131886388;
        public static int alert_invalid_system_time = 2131886389;
        public static int alert_invalid_token = 2131886390;
        public static int alert_language_change_relogin = 2131886391;
        public static int alert_legacy_widget_not_supported = 2131886392;
        public static int alert_library_limit = 2131886393;
        public static int alert_license_expired = 2131886394;
        public static int alert_login_again = 2131886395;
        public static int alert_logout = 2131886396;
        public static int alert_low_sd_card_space = 2131886397;
        public static int alert_mobile_network_download = 2131886398;
        public static int alert_mybox_empty_nickname = 2131886399;
        public static int alert_mybox_invalid_update = 2131886400;
        public static int alert_nearby_devices_permission_denied_message = 2131886401;
        public static int alert_nearby_devices_permission_denied_title = 2131886402;
        public static int alert_nearby_devices_permission_tips_dialog_message = 2131886403;
        public static int alert_nearby_devices_permission_tips_dialog_title = 2131886404;
        public static int alert_need_to_login = 2131886405;
        public static int alert_need_to_re_download = 2131886406;
        public static int alert_network_connection_lost = 2131886407;
        public static int alert_network_unstable_mih = 2131886408;
        public static int alert_network_unstable_video = 2131886409;
        public static int alert_no_internal_space = 2131886410;
        public static int alert_no_more_album_information = 2131886411;
        public static int alert_no_next_song_to_play = 2131886412;
        public static int alert_no_prev_song_to_play = 2131886413;
        public static int alert_no_sd_card = 2131886414;
        public static int alert_no_sd_card_space = 2131886415;
        public static int alert_not_active_session = 2131886416;
        public static int alert_old_version_error = 2131886417;
        public static int alert_password_changed = 2131886418;
        public static int alert_password_error = 2131886419;
        public static int alert_permission_camera_denied_message = 2131886420;
        public static int alert_permission_camera_denied_title = 2131886421;
        public static int alert_permission_denied_message = 2131886422;
        public static int alert_permission_mic_denied_acr_message = 2131886423;
        public static int alert_permission_mic_denied_dj_message = 2131886424;
        public static int alert_permission_mic_denied_title = 2131886425;
        public static int alert_phone_state_permission_denied_message = 2131886426;
        public static int alert_phone_state_permission_denied_title = 2131886427;
        public static int alert_play_mv_failed = 2131886428;
        public static int alert_play_podcast_failed = 2131886429;
        public static int alert_play_song_failed = 2131886430;
        public static int alert_playlist_content_limit = 2131886431;
        public static int alert_playlist_is_empty = 2131886432;
        public static int alert_playlist_limit = 2131886433;
        public static int alert_playlist_not_exist = 2131886434;
        public static int alert_rate_on_google_play = 2131886435;
        public static int alert_remove_track_from_nowplaying_favorite = 2131886436;
        public static int alert_sd_card_changed = 2131886437;
        public static int alert_sd_card_io_error = 2131886438;
        public static int alert_sid_timeout = 2131886439;
        public static int alert_sponsor_rule = 2131886440;
        public static int alert_stop_broadcasting_to_continue = 2131886441;
        public static int alert_stop_follow_to_continue = 2131886442;
        public static int alert_stop_follow_to_on_air = 2131886443;
        public static int alert_stop_nowplaying_audio_to_on_air = 2131886444;
        public static int alert_swipe_delete_all_library_song = 2131886445;
        public static int alert_swipe_delete_library_song = 2131886446;
        public static int alert_switch_cache_path = 2131886447;
        public static int alert_theme_not_exist = 2131886448;
        public static int alert_unknown_server_error = 2131886449;
        public static int alert_unknown_server_error_iab_upload = 2131886450;
        public static int alert_user_does_not_exist = 2131886451;
        public static int all_albums = 2131886452;
        public static int all_tracks = 2131886453;
        public static int allowed_caller_log = 2131886454;
        public static int already_add_to = 2131886455;
        public static int already_choose_and_total_track_count = 2131886456;
        public static int already_choose_track_count = 2131886457;

        /**
         * The value 2131886458 is skipped, so this id is two above the previous one rather than
         * one.
         */
        public static int api_error_action_button_message = 2131886459;
        public static int api_error_message = 2131886460;
        public static int app_name = 2131886461;
        /**
         * The value 2131886462 is skipped between app_name and article.
         */
        public static int article = 2131886463;
        public static int artist = 2131886464;
        public static int artist_info = 2131886465;
        public static int asset_statements = 2131886466;
        /**
         * The value 2131886467 is skipped between asset_statements and the first au_ field.
         */
        public static int au_binding_brivalor_after_title = 2131886468;
        public static int au_binding_brivalor_btn_reg = 2131886469;
        public static int au_binding_brivalor_desc = 2131886470;
        public static int au_binding_brivalor_email = 2131886471;
        public static int au_binding_brivalor_email_hint = 2131886472;
        public static int au_binding_brivalor_no_reg = 2131886473;
        public static int au_binding_brivalor_ok_reg = 2131886474;
        public static int au_binding_brivalor_pwd = 2131886475;
        public static int au_binding_brivalor_pwd_hint = 2131886476;
        public static int au_binding_brivalor_pwd_hint2 = 2131886477;
        public static int au_binding_brivalor_reg = 2131886478;
        public static int au_binding_brivalor_reg_message = 2131886479;
        public static int au_binding_brivalor_title = 2131886480;
        public static int au_one_id_authing = 2131886481;
        public static int au_one_id_login = 2131886482;
        public static int au_unsub_other_reason_hint = 2131886483;
        public static int audio_dj_get_ready = 2131886484;
        public static int audio_dj_upgrade_app_remind = 2131886485;
        public static int audio_mic_tips_description = 2131886486;
        public static int audio_mic_tips_title = 2131886487;
        public static int audio_quality = 2131886488;
        /**
         * These four quality entries are separate ids, even though their names share a prefix.
         * Each has to be looked up by its own name. Their order here is alphabetical, so it does
         * not imply any ranking among the qualities.
         */
        public static int audio_quality_128k = 2131886489;
        public static int audio_quality_192k = 2131886490;
        public static int audio_quality_320k = 2131886491;
        public static int audio_quality_hifi_16 = 2131886492;
        public static int audio_quality_high = 2131886493;
        public static int audio_quality_hires_24 = 2131886494;
        public static int audio_quality_info = 2131886495;
        public static int audio_quality_settings_hifi_description = 2131886496;
        public static int audio_quality_settings_hires_description = 2131886497;
        public static int audio_quality_update = 2131886498;

        /**
         * The value 2131886499 is skipped between the audio_ group and the auto_ group.
         */
        public static int auto_active_session_exist = 2131886500;
        public static int auto_api_error = 2131886501;
        public static int auto_caching = 2131886502;
        public static int auto_caching_summary = 2131886503;
        public static int auto_empty_playlist = 2131886504;
        public static int auto_expired_membership_reminder = 2131886505;
        public static int auto_invalid_authorization = 2131886506;
        public static int auto_invalid_membership = 2131886507;
        public static int auto_loadmore_collected_album = 2131886508;
        public static int auto_loadmore_collected_playlist = 2131886509;
        public static int auto_loadmore_podcast_channel_episodes = 2131886510;
        public static int auto_loadmore_podcast_followed = 2131886511;
        public static int auto_loadmore_shared_playlist = 2131886512;
        public static int auto_login = 2131886513;
        public static int auto_network_connection_error = 2131886514;
        public static int auto_offline_song_not_exist = 2131886515;
        /**
         * The auto_play_ names are ordered alphabetically (accept, close, not_now,
         * nowplaying_title), not by how a dialog would present them. Any code that relies on their
         * relative order follows the alphabet.
         */
        public static int auto_play_accept = 2131886516;
        public static int auto_play_close = 2131886517;
        public static int auto_play_not_now = 2131886518;
        public static int auto_play_nowplaying_title = 2131886519;
        public static int auto_playback_error = 2131886520;
        public static int auto_remove_podcast_download_subtitle = 2131886521;
        public static int auto_remove_podcast_download_title = 2131886522;
        public static int auto_request_go_online = 2131886523;
        public static int auto_request_login = 2131886524;
        public static int auto_start_title = 2131886525;
        public static int auto_unknown_error = 2131886526;
        public static int auto_voice_search_no_result = 2131886527;
        public static int back = 2131886528;
        public static int badge_image_downloaded = 2131886529;

        /**
         * The value 2131886530 is skipped, so bass_boost is two above badge_image_downloaded.
         */
        public static int bass_boost = 2131886531;
        public static int because_you_listened_to = 2131886532;
        public static int biography = 2131886533;
        public static int bluetooth_remote_summary = 2131886534;
        /**
         * This is the largest id in the class. A field added after it in alphabetical order needs
         * a larger value, and that value must not reuse any of the skipped values noted above.
         */
        public static int bluetooth_remote_title = 2131886535;
    }
}
