package com.brivalor.service;

// Holder classes of resource ID constants: view, layout, plural, integer and string IDs.
public final class ResourceIds {
    /**
     * Every field in this holder is a public static int without final, so none is a compile-time
     * constant. Javac therefore does not copy the values into the classes that read them: each
     * read goes through this field, and any code can assign a new value that all later readers
     * then see. For the same reason these fields cannot be used as case labels in a switch
     * statement, which needs constant expressions, so callers have to compare them with if-else
     * chains. The same holds for every other holder in this file.
     */
    public static final class ViewIds {
        /**
         * The private constructor keeps the class from being instantiated, so it only carries
         * static fields. The same pattern is repeated in the other holders except StringIds.
         */
        private ViewIds() {
        }

        /**
         * Values rise in the same order as the field names, which are sorted alphabetically, but
         * the sequence has holes. An ID cannot be computed from its neighbour by adding one;
         * always read the named field.
         */
        public static int bt_dialog_linearlayout = 2131361983;
        public static int button_accept = 2131362003;
        /**
         * A field whose name ends the same way sits in StringIds as acc_button_clear_text with the
         * value 2131886131. The two hold different values, and an int from one holder passed where
         * the other kind is expected is not rejected by the compiler.
         */
        public static int button_clear_text = 2131362032;
        public static int button_close = 2131362033;
        public static int button_not_now = 2131362109;
        public static int button_radiogroup = 2131362149;
        public static int button_rate = 2131362150;
        public static int button_send_feedback = 2131362181;
        public static int container_navigation_bar = 2131362319;
        public static int label_close = 2131362711;
        public static int label_description = 2131362733;
        public static int label_pull_to_refresh = 2131362903;
        public static int label_pull_to_refresh_updated_at = 2131362904;
        public static int label_summary = 2131362942;
        public static int label_text = 2131362947;
        public static int label_title = 2131362953;
        /**
         * This view field is named layout, which is also close to the holder name LayoutIds. Its
         * value, 2131363010, lies in the view range, not among the layout values, which start at
         * 2131558454.
         */
        public static int layout = 2131363010;
        public static int layout_button_list = 2131363047;
        public static int layout_checkbox = 2131363071;
        public static int layout_controller = 2131363082;
        public static int layout_controller_message = 2131363083;
        public static int layout_dialog = 2131363094;
        public static int layout_header = 2131363134;
        public static int layout_main_coordinator = 2131363162;
        public static int layout_pull_to_refresh_header = 2131363238;
        public static int layout_radio_bar = 2131363240;
        public static int layout_root = 2131363251;
        /**
         * The same name, layout_spinner, also exists in LayoutIds with the value 2131559003, while
         * this one is 2131363271. Always qualify the name with its holder, because a static import
         * of both holders would make the bare name ambiguous. Passing the ID from the wrong holder
         * compiles without error, since both fields are plain ints.
         */
        public static int layout_spinner = 2131363271;
        public static int layout_spinner_container = 2131363272;
        public static int layout_tabs = 2131363281;
        public static int listview = 2131363322;
        public static int message = 2131363390;
        public static int notification_active_session_expired = 2131363542;
        public static int notification_add_shared_playlist_offline = 2131363543;
        public static int notification_additional_fees_with_video = 2131363544;
        public static int notification_all_songs_downloaded = 2131363545;
        public static int notification_all_songs_downloading = 2131363546;
        public static int notification_alml_connect_error = 2131363547;
        public static int notification_alml_server_maintenance = 2131363548;
        public static int notification_api_error = 2131363549;
        public static int notification_au_api_error = 2131363550;
        public static int notification_au_auth_web_view = 2131363551;
        public static int notification_au_authorizing = 2131363552;
        public static int notification_au_binding_kkboxid = 2131363553;
        public static int notification_au_renew_now = 2131363554;
        public static int notification_au_unauth = 2131363555;
        public static int notification_au_unauth_reason = 2131363556;
        public static int notification_au_unauth_request = 2131363557;
        public static int notification_au_unauth_success = 2131363558;
        public static int notification_audio_dj_first_open = 2131363559;
        public static int notification_audio_quality_change = 2131363560;
        public static int notification_auid_disable = 2131363561;
        public static int notification_auto_play = 2131363562;
        /**
         * The next field's value jumps by two: the step from 2131363563 to 2131363565 skips
         * 2131363564. Code that walks a range of IDs by counting up would land on a value that no
         * field here holds.
         */
        public static int notification_auto_start = 2131363563;
        public static int notification_backup_receipt_error = 2131363565;
        public static int notification_capacity_limit_reached = 2131363566;
        public static int notification_carmode_membership_promotion = 2131363567;
        public static int notification_cast_exceed_maximum = 2131363568;
        public static int notification_category_not_found = 2131363569;
        public static int notification_check_network_connection = 2131363570;
        public static int notification_clear_search_history = 2131363571;
        public static int notification_clear_tracks_not_listed = 2131363572;
        public static int notification_concert_error = 2131363573;
        public static int notification_continue_all_download = 2131363574;
        public static int notification_cpl_avoid_feature = 2131363575;
        public static int notification_default = 2131363576;
        public static int notification_delete_duplicate_tracks = 2131363577;
        public static int notification_delete_library_song = 2131363578;
        public static int notification_delete_library_songs = 2131363579;
        public static int notification_delete_playlist = 2131363580;
        public static int notification_disable_cpl = 2131363581;
        public static int notification_dj_is_following = 2131363582;
        public static int notification_download_all = 2131363583;
        public static int notification_duplicate_songs = 2131363584;
        public static int notification_edit_shared_playlist_not_saved = 2131363585;
        public static int notification_emome_user_choose_login_account = 2131363586;
        public static int notification_emome_user_with_membership = 2131363587;
        public static int notification_emome_user_without_membership = 2131363588;
        public static int notification_empty_playlist_name = 2131363589;
        public static int notification_enable_push_notifications = 2131363590;
        public static int notification_eq_and_bass_alert = 2131363591;
        public static int notification_equalizer_module_change = 2131363592;
        public static int notification_error = 2131363593;
        public static int notification_event_badge_join = 2131363594;
        public static int notification_event_badge_join_api_error = 2131363595;
        public static int notification_event_badge_join_not_acceptable = 2131363596;
        public static int notification_exit_sponsored = 2131363597;
        public static int notification_exit_tell_us = 2131363598;
        public static int notification_failed_to_get_ticket = 2131363599;
        public static int notification_failed_to_kkid_prelogin = 2131363600;
        public static int notification_failed_to_open_au_market = 2131363601;
        public static int notification_failed_to_open_google_play = 2131363602;
        public static int notification_failed_to_play_track = 2131363603;
        public static int notification_feedback_network_error = 2131363604;
        public static int notification_following_dj_error = 2131363605;
        public static int notification_free_trial_promotion = 2131363606;
        public static int notification_general_login_failed = 2131363607;
        public static int notification_give_up_sign_up_payment = 2131363608;
        public static int notification_headset_unplug = 2131363609;
        public static int notification_iab_empty_receipt = 2131363610;
        public static int notification_iab_invalid_receipt = 2131363611;
        public static int notification_iab_receipt_refresh_failed = 2131363612;
        public static int notification_iab_upload_receipt = 2131363613;
        public static int notification_interstitial_ad = 2131363614;
        public static int notification_invalid_authorization = 2131363615;
        public static int notification_invalid_ssl = 2131363616;
        public static int notification_invalid_system_time = 2131363617;
        public static int notification_invalid_token_error = 2131363618;
        public static int notification_is_download_podcast_again = 2131363619;
        public static int notification_brivalor_force_upgrade = 2131363620;
        public static int notification_brivalor_old_version_error = 2131363621;
        public static int notification_brivalor_recommend_upgrade = 2131363622;
        public static int notification_language_change_relogin = 2131363623;
        public static int notification_leading_page = 2131363624;
        public static int notification_legacy_widget_not_supported = 2131363625;
        public static int notification_license_expired = 2131363626;
        public static int notification_lanrivex_fail_broadcasting = 2131363627;
        public static int notification_lanrivex_follower_settings = 2131363628;
        public static int notification_live_ticket_message = 2131363629;
        public static int notification_login_again = 2131363630;
        public static int notification_login_msg = 2131363631;
        public static int notification_logout = 2131363632;
        public static int notification_low_device_space = 2131363633;
        public static int notification_low_sd_card_space = 2131363634;
        public static int notification_lyrics_editor_alert = 2131363635;
        public static int notification_lyrics_editor_complete = 2131363636;
        public static int notification_lyrics_editor_load_tmp_file = 2131363637;
        /**
         * Another hole follows this field. The next value is 2131363641, so 2131363639 and
         * 2131363640 belong to no field in this holder.
         */
        public static int notification_lyrics_tutorial_pinch = 2131363638;
        public static int notification_membership_expired = 2131363641;
        public static int notification_mobile_network_download = 2131363642;
        public static int notification_mybox_block_user = 2131363643;
        public static int notification_mybox_delete_message = 2131363644;
        public static int notification_mybox_delete_photo = 2131363645;
        public static int notification_mybox_dj_in_different_territory = 2131363646;
        public static int notification_mybox_empty_nickname = 2131363647;
        public static int notification_mybox_followee_offline = 2131363648;
        public static int notification_mybox_invalid_nickname = 2131363649;
        public static int notification_mybox_invalid_update = 2131363650;
        public static int notification_mybox_profile_update_exceed_count_limit = 2131363651;
        public static int notification_need_auth_code_to_modify_password = 2131363652;
        public static int notification_need_to_login = 2131363653;
        public static int notification_need_upload_iab_receipts = 2131363654;
        public static int notification_network_connection_lost = 2131363655;
        public static int notification_network_unstable_video = 2131363656;
        public static int notification_no_internal_space_error = 2131363657;
        public static int notification_no_sd_card = 2131363658;
        public static int notification_no_sd_card_space = 2131363659;
        public static int notification_not_active_session = 2131363660;
        public static int notification_not_emome_user = 2131363661;
        public static int notification_number_over_limit = 2131363662;
        public static int notification_only_wifi_download = 2131363663;
        public static int notification_password_error = 2131363664;
        public static int notification_permission_denied = 2131363667;
        public static int notification_play_mv_failed = 2131363668;
        public static int notification_playlist_is_empty = 2131363669;
        public static int notification_playlist_name_edit = 2131363670;
        public static int notification_playlist_not_exist = 2131363671;
        public static int notification_podcast_error = 2131363672;
        public static int notification_podcast_follow_failed = 2131363673;
        public static int notification_preload_free = 2131363674;
        public static int notification_prelogin_failed = 2131363675;
        public static int notification_progressing_cache_clearing = 2131363676;
        public static int notification_progressing_db_updating = 2131363677;
        public static int notification_progressing_download_theme = 2131363678;
        public static int notification_progressing_import_playlist = 2131363679;
        public static int notification_progressing_loading = 2131363680;
        public static int notification_progressing_login = 2131363681;
        public static int notification_progressing_retrieve_playlist = 2131363682;
        public static int notification_progressing_sending = 2131363683;
        public static int notification_progressing_signing_up = 2131363684;
        public static int notification_progressing_upload_playlist = 2131363685;
        public static int notification_progressing_uploading = 2131363686;
        public static int notification_progressing_validating_login = 2131363687;
        public static int notification_rate_on_google_play = 2131363688;
        public static int notification_re_download_all_file = 2131363689;
        public static int notification_redeem_fail = 2131363690;
        public static int notification_redeem_success = 2131363691;
        public static int notification_redemption_failed = 2131363692;
        public static int notification_redemption_success = 2131363693;
        public static int notification_relogin_failed = 2131363694;
        public static int notification_relogin_failed_and_logout = 2131363695;
        public static int notification_remove_track_from_nowplaying_favorite = 2131363696;
        public static int notification_rename_playlist = 2131363697;
        public static int notification_retrieve_playlist_failed = 2131363698;
        public static int notification_retrying_to_get_ticket = 2131363699;
        public static int notification_sd_card_changed = 2131363700;
        public static int notification_sd_card_io_error = 2131363701;
        public static int notification_select_cache_path = 2131363702;
        public static int notification_select_djs_sorting = 2131363703;
        public static int notification_send_forget_password_api_failed = 2131363704;
        public static int notification_send_forget_password_succeeded = 2131363705;
        public static int notification_setting_official_channel_msno = 2131363706;
        public static int notification_setting_sound_high_quality_promotion = 2131363707;
        public static int notification_show_audio_overlay_setting = 2131363708;
        public static int notification_show_pop_up_card = 2131363709;
        public static int notification_show_remote_config_values = 2131363710;
        public static int notification_sid_invalid = 2131363711;
        public static int notification_sign_up_already_has_valid_purchased_product = 2131363712;
        public static int notification_sign_up_already_register = 2131363713;
        public static int notification_sign_up_success_alert = 2131363714;
        public static int notification_smartone_user_without_membership = 2131363715;
        public static int notification_sns_cannot_get_location = 2131363716;
        public static int notification_sns_share_failed = 2131363717;
        public static int notification_social_set_token_failed = 2131363718;
        public static int notification_sponsored_premium_api_error = 2131363719;
        public static int notification_sponsored_rule = 2131363720;
        public static int notification_stop_broadcasting_to_continue = 2131363721;
        public static int notification_stop_follow_to_continue = 2131363722;
        public static int notification_stop_follow_to_on_air = 2131363723;
        public static int notification_stop_nowplaying_audio_to_on_air = 2131363724;
        public static int notification_switch_audio_quality_expired = 2131363725;
        public static int notification_switch_cache_path = 2131363726;
        public static int notification_switch_reminder_url_type = 2131363727;
        public static int notification_too_many_licensed_devices = 2131363728;
        public static int notification_unable_to_fetch_contents = 2131363729;
        public static int notification_unknown_apk_version = 2131363730;
        public static int notification_unknown_server_error = 2131363731;
        public static int notification_unknown_server_error_ticket = 2131363732;
        public static int notification_user_does_not_exists = 2131363733;
        public static int notification_valid_hifi_user_first_play_pop_up = 2131363734;
        public static int notification_valid_hires_user_pop_up = 2131363735;
        public static int notification_verify_receipt_failed = 2131363736;
        public static int notification_visitor_premium_registration_unauthorized_function_pop_up = 2131363737;
        public static int notification_visitor_premium_registration_while_playing_pop_up = 2131363738;
        public static int notification_visitor_registration_unauthorized_function_pop_up = 2131363739;
        public static int notification_visitor_registration_while_playing_pop_up = 2131363740;
        public static int progress_bar = 2131363785;
        public static int progress_load_more = 2131363790;
        public static int progress_pull_to_refresh = 2131363794;
        public static int separator = 2131363884;
        public static int sub_fragment = 2131363944;
        public static int tab_discover = 2131363958;
        public static int tab_for_you = 2131363959;
        public static int tab_listen_with = 2131363962;
        public static int tab_more = 2131363963;
        public static int tab_my = 2131363964;
        public static int tab_search = 2131363965;
        public static int text_edit = 2131364026;
        public static int text_font_fit = 2131364029;
        public static int toolbar = 2131364070;
        public static int tv_tag_item_contain = 2131364095;
        public static int tv_tag_item_delete = 2131364096;
        public static int view_empty = 2131364244;
        public static int view_icon = 2131364263;
        public static int view_logo = 2131364290;
        public static int view_message = 2131364302;
        public static int view_navigation_bar = 2131364309;
        public static int view_overlay = 2131364348;
        public static int view_pull_to_refresh = 2131364368;
        public static int volume_controller = 2131364457;
        public static int volume_img = 2131364458;
        public static int volume_seekbar = 2131364460;
        public static int webview = 2131364465;
    }

    /**
     * Layout IDs fall in their own range here, from 2131558454 to 2131559215. That range is above
     * every value in ViewIds and BuildNumberIds and below every value in PluralIds and StringIds,
     * so none of the listed values collide across holders.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        /**
         * As in ViewIds, the values rise with the alphabetical order of the names, with large gaps
         * between them. For example, 2131558454 is followed by 2131558511, so the values are not
         * consecutive.
         */
        public static int activity_webview = 2131558454;
        public static int dialog_au_binding_brivalor = 2131558511;
        public static int dialog_auto_play = 2131558514;
        public static int dialog_checkbox_select = 2131558516;
        public static int dialog_chrome_cast_controller = 2131558517;
        public static int dialog_edit_playlist_name = 2131558520;
        public static int dialog_lyrics_tutorial = 2131558529;
        public static int fragment_listview = 2131558604;
        public static int fragment_tabs = 2131558654;
        public static int layout_badge_tool_tips = 2131558835;
        public static int layout_empty_multi_text = 2131558869;
        public static int layout_empty_single_text = 2131558880;
        public static int layout_notification_rate_on_google_play = 2131558958;
        public static int layout_progress_dialog = 2131558990;
        /**
         * This is not ViewIds.layout_spinner. The two fields share a name but hold different
         * values, 2131559003 here and 2131363271 there, so mixing them up is only caught when the
         * value is used, not at compile time.
         */
        public static int layout_spinner = 2131559003;
        public static int layout_tool_tips = 2131559007;
        public static int listview_header_pull_to_refresh = 2131559019;
        public static int listview_item_load_more = 2131559041;
        public static int tagview_item = 2131559196;
        public static int toyota_layout_volume_content_view = 2131559214;
        public static int toyota_layout_volume_controller = 2131559215;
    }

    /**
     * This holder has holes as well. The value 2131755010 is followed by 2131755013, and
     * 2131755014 by 2131755016, so there are no fields for 2131755011, 2131755012 or 2131755015.
     */
    public static final class PluralIds {
        private PluralIds() {
        }

        public static int advertisement_video_wait_text = 2131755008;
        public static int album_count = 2131755009;
        public static int episode_count = 2131755010;
        public static int favorite_artist_footer = 2131755013;
        public static int lanrivex_follow_count_lanrivex = 2131755014;
        public static int nowplayinglist_edit_title = 2131755016;
        public static int playlist_count = 2131755017;
        public static int song = 2131755018;
        public static int users_count = 2131755019;
    }

    /**
     * This holder has a single field, and its value lies between the view range and the layout
     * range.
     */
    public static final class BuildNumberIds {
        private BuildNumberIds() {
        }

        /**
         * Like every other field in this file, this is a ten-digit ID in the same form as its
         * neighbours, not a small counter. Incrementing it or comparing it with a version number
         * would work on the ID itself.
         */
        public static int next_build_number = 2131427406;
    }

    /**
     * Unlike the other holders, this one declares no constructor, so Java supplies a public
     * no-argument one. Creating an instance compiles, but the instance carries no state, since
     * every field is static.
     */
    public static final class StringIds {
        /**
         * String IDs start at 2131886108 and run without gaps through 2131886174 in the fields
         * listed. Even so, code should use the named fields rather than assume that adjacent names
         * differ by one.
         */
        public static int about = 2131886108;
        public static int about_brivalor = 2131886109;
        public static int about_me = 2131886110;
        public static int about_me_hint = 2131886111;
        /**
         * Fields with this prefix hold the same kind of value as the rest of the holder. Their
         * values are distinct from the view and layout fields with similar endings, such as
         * ViewIds.button_close versus acc_button_close.
         */
        public static int acc_add_to_queue = 2131886112;
        public static int acc_avatar_bubble = 2131886113;
        public static int acc_background_img = 2131886114;
        public static int acc_boardcast_tutorial = 2131886115;
        public static int acc_button_add = 2131886116;
        public static int acc_button_add_to_playlist = 2131886117;
        public static int acc_button_album_intro = 2131886118;
        public static int acc_button_arrow = 2131886119;
        public static int acc_button_artist_info = 2131886120;
        public static int acc_button_artist_intro = 2131886121;
        public static int acc_button_audio_dj = 2131886122;
        public static int acc_button_back = 2131886123;
        public static int acc_button_broadcast_off = 2131886124;
        public static int acc_button_broadcast_on = 2131886125;
        public static int acc_button_calendar = 2131886126;
        public static int acc_button_chat_room = 2131886127;
        public static int acc_button_chat_switch = 2131886128;
        public static int acc_button_choose_playlist_tracks = 2131886129;
        public static int acc_button_clear_nickname = 2131886130;
        public static int acc_button_clear_text = 2131886131;
        public static int acc_button_close = 2131886132;
        public static int acc_button_collection = 2131886133;
        public static int acc_button_continue = 2131886134;
        public static int acc_button_create = 2131886135;
        public static int acc_button_dj_chat_room = 2131886136;
        public static int acc_button_dj_share = 2131886137;
        public static int acc_button_download = 2131886138;
        public static int acc_button_edit_shared_playlist = 2131886139;
        public static int acc_button_favorite = 2131886140;
        public static int acc_button_favorite_off = 2131886141;
        public static int acc_button_favorite_on = 2131886142;
        public static int acc_button_forward = 2131886143;
        public static int acc_button_friend_status_add = 2131886144;
        public static int acc_button_friend_status_sent = 2131886145;
        public static int acc_button_grabber = 2131886146;
        public static int acc_button_help = 2131886147;
        public static int acc_button_kktix = 2131886148;
        public static int acc_button_login = 2131886149;
        public static int acc_button_login_with_au_id = 2131886150;
        public static int acc_button_login_with_email = 2131886151;
        public static int acc_button_more_info = 2131886152;
        public static int acc_button_next = 2131886153;
        public static int acc_button_not_now = 2131886154;
        public static int acc_button_notification = 2131886155;
        public static int acc_button_nowplaying_list = 2131886156;
        public static int acc_button_ok = 2131886157;
        public static int acc_button_overflow = 2131886158;
        public static int acc_button_pause = 2131886159;
        public static int acc_button_people_avatar = 2131886160;
        public static int acc_button_photo = 2131886161;
        public static int acc_button_play = 2131886162;
        public static int acc_button_play_pause = 2131886163;
        public static int acc_button_prev = 2131886164;
        public static int acc_button_register_read_item = 2131886165;
        public static int acc_button_reorder = 2131886166;
        public static int acc_button_repeat = 2131886167;
        public static int acc_button_repeat_off = 2131886168;
        public static int acc_button_repeat_on = 2131886169;
        public static int acc_button_repeat_single = 2131886170;
        public static int acc_button_resend_authcode = 2131886171;
        public static int acc_button_retry = 2131886172;
        public static int acc_button_rewind = 2131886173;
        public static int acc_button_select_all = 2131886174;
    }
}
