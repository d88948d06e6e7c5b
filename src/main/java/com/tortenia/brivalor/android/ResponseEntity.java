package com.tortenia.brivalor.android;

// Drawable resource IDs.
public final class ResponseEntity {

    /**
     * Every field is public, static and not final, so none is a compile-time constant. They cannot
     * be used as case labels in a switch, and each read goes through the field at run time. Any
     * code may also assign a new value, and later reads then return that value instead of the one
     * written here.
     */
    public static final class Drawable2 {
        /**
         * Each value is an Android resource ID in the usual 0xPPTTEEEE layout, with the package in
         * the top byte, the type in the next byte and the entry in the low 16 bits. For example,
         * 2131230995 is 0x7F080113, which is 0x7F080000 plus entry 0x113 (275). All fields in this
         * class share the 0x7F08 prefix.
         */
        public static int bg_theme_store_current         = 2131230995;
        public static int bg_theme_store_current_default = 2131230996;
        public static int bg_theme_store_expired         = 2131230997;
        public static int bg_thin_edittext               = 2131230998;
        /**
         * The value jumps from 2131230998 to 2131231003, so entries 0x117 to 0x11A are not
         * declared in this class. The gaps are expected. Do not renumber fields to close them,
         * because the number is what selects the drawable, and a changed value points the field at
         * another drawable or at none.
         */
        public static int bg_toast                       = 2131231003;
        public static int bg_toolbar_bottom_shadow       = 2131231004;
        public static int bg_vertical_gradient_indigo_to_stdblue = 2131231007;
        public static int bg_video_ad_skip_landscape             = 2131231008;
        public static int bg_video_ad_skip_portrait              = 2131231009;
        public static int bg_video_logo                          = 2131231010;
        public static int blue_round                    = 2131231011;
        public static int border_w1dp_r4dp_white        = 2131231012;
        public static int border_w1dp_r4dp_white_a60    = 2131231013;
        /**
         * The disable, normal and pressed variants of one button use consecutive IDs, but each one
         * is still looked up by its own field. Do not compute one variant by adding an offset to
         * another, since a gap can appear between any two of them.
         */
        public static int btn_addcalendar_disable       = 2131231028;
        public static int btn_addcalendar_normal        = 2131231029;
        public static int btn_addcalendar_pressed       = 2131231030;
        public static int btn_blue_border_normal        = 2131231032;
        public static int btn_blue_border_press         = 2131231033;
        public static int btn_cancel_reply_disable      = 2131231037;
        public static int btn_cancel_reply_normal       = 2131231038;
        public static int btn_cancel_reply_pressed      = 2131231039;
        public static int btn_circle_corner_bar         = 2131231044;
        public static int btn_gray_normal               = 2131231048;
        public static int btn_gray_pressed              = 2131231049;
        public static int btn_leading_page_action       = 2131231050;
        public static int btn_more_capsule              = 2131231053;
        public static int btn_nowplaying_unfollow_capsule = 2131231054;
        public static int btn_profile_theme_item          = 2131231055;
        public static int btn_profile_theme_item_selected = 2131231056;
        public static int btn_settings_sign_out           = 2131231061;
        public static int btn_settings_sign_up            = 2131231062;
        public static int btn_sponsored_countdown         = 2131231063;
        public static int btn_switch_toggle_off           = 2131231064;
        public static int btn_switch_toggle_on            = 2131231065;
        public static int btn_update_photo_normal         = 2131231066;
        public static int btn_update_photo_pressed        = 2131231067;
        public static int btn_white_border_normal         = 2131231068;
        public static int btn_white_border_pressed        = 2131231069;
        public static int btnicon_tick                    = 2131231070;
        /**
         * The jump from 2131231070 to 2131231128 skips 58 entry slots that are not declared in
         * this class.
         */
        public static int circular_progress_bar           = 2131231128;
        public static int circular_progress_bar_gray      = 2131231129;
        public static int custom_scroll_style             = 2131231182;
        /**
         * These icons are picked by name, not by the number in the name. A field named 128k is
         * just a label, and its value has no connection to that figure.
         */
        public static int ic_128k_24                      = 2131231273;
        public static int ic_192k_24                      = 2131231274;
        public static int ic_320k_24                      = 2131231275;
        public static int ic_about_24_gray                = 2131231276;
        public static int ic_about_24_text_body_small     = 2131231277;
        public static int ic_acrcloud_24_gray             = 2131231278;
        public static int ic_acrcloud_logo_gray           = 2131231279;
        public static int ic_add_20_black                 = 2131231281;
        public static int ic_add_24_gray                  = 2131231282;
        public static int ic_add_24_gray_disable          = 2131231283;
        public static int ic_add_24_gray_pressed          = 2131231284;
        public static int ic_add_24_white                 = 2131231285;
        public static int ic_add_32                       = 2131231286;
        public static int ic_add_32_accent                = 2131231287;
        public static int ic_add_to_queue_32_gray         = 2131231292;
        public static int ic_add_to_queue_32_white        = 2131231293;
        public static int ic_album_20                     = 2131231294;
        public static int ic_album_32_gray                = 2131231295;
        public static int ic_all_songs_32_gray            = 2131231296;
        public static int ic_all_songs_32_white           = 2131231297;
        public static int ic_allmsg_32_gray               = 2131231298;
        public static int ic_also_listened_44_text        = 2131231301;
        public static int ic_also_listened_44_text_disable = 2131231302;
        public static int ic_arrow_back_24_text           = 2131231303;
        public static int ic_arrow_back_24_white          = 2131231304;
        public static int ic_arrow_back_32_gray           = 2131231305;
        public static int ic_arrow_down_20_active         = 2131231307;
        public static int ic_arrow_down_20_text           = 2131231308;
        public static int ic_arrow_down_24_gray           = 2131231309;
        public static int ic_arrow_down_24_gray_pressed   = 2131231310;
        public static int ic_arrow_down_24_white          = 2131231311;
        public static int ic_arrow_down_44_white          = 2131231313;
        public static int ic_arrow_next_10                = 2131231314;
        public static int ic_arrow_next_10_blue           = 2131231315;
        public static int ic_arrow_next_10_blue_pressed   = 2131231316;
        public static int ic_arrow_next_18x32_gray        = 2131231317;
        public static int ic_arrow_next_18x32_white       = 2131231318;
        public static int ic_arrow_next_20                = 2131231319;
        public static int ic_arrow_next_20_active         = 2131231320;
        public static int ic_arrow_next_24_white          = 2131231323;
        public static int ic_arrow_up_20_active           = 2131231325;
        public static int ic_arrow_up_20_text             = 2131231326;
        public static int ic_arrow_up_44_white            = 2131231327;
        public static int ic_artist_32_gray               = 2131231328;
        public static int ic_artist_round_default         = 2131231329;
        public static int ic_au                           = 2131231330;
        public static int ic_audio_24_text                = 2131231331;
        public static int ic_audio_32_gray                = 2131231332;
        public static int ic_audio_32_gray40              = 2131231333;
        public static int ic_audio_80_blue                = 2131231334;
        public static int ic_audio_active_32_red          = 2131231335;
        public static int ic_audio_circle_104             = 2131231336;
        public static int ic_audio_circle_104_active      = 2131231337;
        public static int ic_audio_circle_104_disable     = 2131231338;
        public static int ic_audio_circle_104_loading     = 2131231339;
        public static int ic_audio_circle_104_start_loading = 2131231340;
        public static int ic_audio_mic_72                 = 2131231342;
        public static int ic_back_toolbar                 = 2131231362;
        public static int ic_back_toolbar_primary_icon    = 2131231363;
        public static int ic_back_toolbar_white           = 2131231364;
        public static int ic_badge_22                     = 2131231365;
        public static int ic_badge_32_gray                = 2131231366;
        public static int ic_beta                         = 2131231367;
        public static int ic_beta_32_blue                 = 2131231368;
        public static int ic_beta_32_white                = 2131231369;
        public static int ic_bubble_chatroom_64           = 2131231370;
        public static int ic_bubble_microphone_64         = 2131231371;
        public static int ic_bubble_microphone_64_active  = 2131231372;
        public static int ic_bubble_shadow                = 2131231373;
        public static int ic_camera_32_gray               = 2131231381;
        public static int ic_carmode_button_shadow        = 2131231383;
        public static int ic_carmode_header_arrow_down_44_text = 2131231384;
        public static int ic_carmode_pause_112_blue       = 2131231385;
        public static int ic_carmode_play_112_blue        = 2131231386;
        public static int ic_carmode_stop_112_blue        = 2131231387;
        public static int ic_category_32_active           = 2131231388;
        public static int ic_cc_32_white                  = 2131231390;
        public static int ic_channelbadge_16              = 2131231391;
        public static int ic_chat_32_gray                 = 2131231393;
        public static int ic_chat_32_white                = 2131231394;
        public static int ic_chat_32_white_disable        = 2131231395;
        public static int ic_chat_32_white_pressed        = 2131231396;
        public static int ic_check_20_blue                = 2131231397;
        public static int ic_check_24_blue                = 2131231398;
        public static int ic_check_24_round               = 2131231399;
        public static int ic_check_32_blue                = 2131231400;
        public static int ic_check_32_white               = 2131231401;
        public static int ic_chromecast_12_white          = 2131231406;
        public static int ic_chromecast_24_gray           = 2131231407;
        public static int ic_chromecast_24_gray_disable   = 2131231408;
        public static int ic_chromecast_connected_12_blue = 2131231409;
        public static int ic_chromecast_connected_24_gray = 2131231410;
        /**
         * The four numbered connecting frames have consecutive IDs, 2131231411 to 2131231414. The
         * unnumbered variant after them is a separate drawable with its own ID, not a fifth frame.
         */
        public static int ic_chromecast_connecting_01_24_gray = 2131231411;
        public static int ic_chromecast_connecting_02_24_gray = 2131231412;
        public static int ic_chromecast_connecting_03_24_gray = 2131231413;
        public static int ic_chromecast_connecting_04_24_gray = 2131231414;
        public static int ic_chromecast_connecting_24_gray = 2131231415;
        public static int ic_clear_32                     = 2131231416;
        public static int ic_clear_32_wrapper             = 2131231417;
        public static int ic_close_20_primary_icon        = 2131231422;
        public static int ic_close_20_primary_icon_pressed = 2131231423;
        public static int ic_close_24_gray                = 2131231424;
        public static int ic_close_24_gray_pressed        = 2131231425;
        public static int ic_close_24_text                = 2131231426;
        public static int ic_close_24_white               = 2131231427;
        public static int ic_close_32_white               = 2131231428;
        public static int ic_close_32_white_with_background = 2131231429;
        public static int ic_close_leading_page           = 2131231430;
        public static int ic_close_primary_gray           = 2131231431;
        public static int ic_collect_24_active            = 2131231432;
        public static int ic_collect_24_gray              = 2131231433;
        public static int ic_collect_24_normal            = 2131231434;
        public static int ic_collect_24_secondary_icon    = 2131231435;
        public static int ic_collect_24_secondary_icon_pressed = 2131231436;
        public static int ic_collect_24_selected          = 2131231437;
        public static int ic_collect_24_white             = 2131231438;
        public static int ic_collected_20_blue            = 2131231444;
        public static int ic_collected_24_blue            = 2131231445;
        public static int ic_collected_24_gray            = 2131231446;
        public static int ic_collected_24_interactive_icon = 2131231447;
        public static int ic_collected_24_interactive_icon_pressed = 2131231448;
        public static int ic_collected_24_secondary_icon  = 2131231449;
        public static int ic_collected_24_white           = 2131231450;
        public static int ic_credit_card_24_text          = 2131231457;
        public static int ic_data_limit_32                = 2131231458;
        public static int ic_delete_24_gray70             = 2131231460;
        public static int ic_delete_24_inactive           = 2131231461;
        public static int ic_delete_24_white              = 2131231462;
        public static int ic_delete_24_white_disable      = 2131231463;
        public static int ic_delete_32_gray               = 2131231464;
        public static int ic_delete_32_white              = 2131231465;
        public static int ic_dot_active                   = 2131231468;
        public static int ic_dot_inactive                 = 2131231469;
        public static int ic_dot_red                      = 2131231470;
        public static int ic_dot_red_wrapper              = 2131231471;
        public static int ic_downarrow_20                 = 2131231472;
        public static int ic_download_24_gray             = 2131231473;
        public static int ic_download_24_gray_disable     = 2131231474;
        public static int ic_download_24_gray_pressed     = 2131231475;
        public static int ic_downloading_count            = 2131231483;
        public static int ic_edit_20                      = 2131231484;
        public static int ic_edit_24_gray                 = 2131231485;
        public static int ic_edit_24_gray_disable         = 2131231486;
        public static int ic_edit_24_gray_pressed         = 2131231487;
        public static int ic_edit_24_primary_icon         = 2131231488;
        public static int ic_edit_24_white                = 2131231489;
        public static int ic_edit_24_white_disable        = 2131231490;
        public static int ic_edit_32_white                = 2131231492;
        public static int ic_email                        = 2131231493;
        public static int ic_empty_search_result          = 2131231494;
        public static int ic_empty_shared_playlist        = 2131231495;
        public static int ic_emptydataset_error           = 2131231496;
        public static int ic_emptydataset_none            = 2131231497;
        public static int ic_emptydataset_offline         = 2131231498;
        public static int ic_explicit_14                  = 2131231499;
        public static int ic_explicit_14_dark             = 2131231500;
        public static int ic_explicit_9                   = 2131231501;
        public static int ic_fan_badge_frame2_44          = 2131231502;
        public static int ic_fan_badge_frame_56           = 2131231503;
        public static int ic_fan_badge_frame_90           = 2131231504;
        public static int ic_fan_badge_next               = 2131231505;
        public static int ic_faq_24_gray                  = 2131231506;
        public static int ic_faq_24_white                 = 2131231507;
        public static int ic_faq_32_white                 = 2131231508;
        /**
         * The value jumps here from 2131231508 to 2131231523, and after this line it jumps again
         * to 2131231556. Both gaps are entries that are not declared in this class.
         */
        public static int ic_gpt_playlist_32              = 2131231523;
        public static int ic_hamburger_44_white           = 2131231556;
        public static int ic_header_recommend             = 2131231557;
        public static int ic_headphone_32                 = 2131231558;
        public static int ic_hifi_20                      = 2131231559;
        public static int ic_hifi_24                      = 2131231560;
        public static int ic_hifi_32                      = 2131231561;
        public static int ic_hires_20                     = 2131231562;
        public static int ic_hires_24                     = 2131231563;
        public static int ic_hires_32                     = 2131231564;
        public static int ic_img_badgecard_bg             = 2131231568;
        public static int ic_img_badgecard_bg_wrapper     = 2131231569;
        public static int ic_img_default_eventbadge       = 2131231570;
        public static int ic_img_error_disconnected_150_gray = 2131231571;
        public static int ic_img_profile_bg               = 2131231572;
        public static int ic_img_profile_bg_wrapper       = 2131231573;
        public static int ic_item_track_nowplaying        = 2131231574;
        public static int ic_brivalor_logo_120_blue          = 2131231576;
        public static int ic_brivalor_logo_45_blue           = 2131231577;
        public static int ic_brivalor_toolbar                = 2131231579;
        public static int ic_kktix                        = 2131231580;
        public static int ic_launcher_background          = 2131231581;
        public static int ic_lanrivex_audio_dj_shadow   = 2131231585;
        public static int ic_lanrivex_indicator_audiodj = 2131231586;
        public static int ic_lanrivex_tag_audiodj       = 2131231587;
        public static int ic_lanrivex_tag_audiodj_gray  = 2131231588;
        public static int ic_lanrivex_tag_onair         = 2131231589;
        public static int ic_lanrivex_tag_onair_wrapper = 2131231590;
        public static int ic_load_more_40                 = 2131231592;
        public static int ic_location                     = 2131231593;
        public static int ic_login                        = 2131231595;
        public static int ic_logo_float_lyrics            = 2131231596;
        public static int ic_logo_brivalor                   = 2131231597;
        public static int ic_logo_brivalor_60_wt             = 2131231598;
        public static int ic_logo_brivalor_float_lyrics      = 2131231599;
        public static int ic_logo_youtube                 = 2131231600;
        /**
         * The jump from 2131231600 to 2131231611 skips entries that are not declared in this
         * class.
         */
        public static int ic_mih_crown                    = 2131231611;
        public static int ic_mih_link                     = 2131231612;
        public static int ic_mih_play                     = 2131231613;
        public static int ic_more_20                      = 2131231614;
        public static int ic_more_20_white                = 2131231615;
        public static int ic_more_24_active               = 2131231616;
        public static int ic_more_24_gray                 = 2131231617;
        public static int ic_more_24_gray_pressed         = 2131231618;
        public static int ic_more_24_white                = 2131231619;
        public static int ic_more_24_white_pressed        = 2131231620;
        public static int ic_more_32_gray                 = 2131231621;
        public static int ic_more_32_gray_pressed         = 2131231622;
        public static int ic_more_32_white                = 2131231623;
        public static int ic_more_32_white_pressed        = 2131231624;
        /**
         * The largest gap in this class comes right before this field: the value jumps from
         * 2131231624 to 2131231754, which is 130 entry slots. A field declared above this line
         * cannot be used to work out the value of one declared below it.
         */
        public static int ic_msg_32                       = 2131231754;
        public static int ic_mute_wht_64                  = 2131231759;
        public static int ic_my_profile_32_gray           = 2131231761;
        public static int ic_nav_discover                 = 2131231762;
        public static int ic_nav_discover_selected        = 2131231763;
        public static int ic_nav_for_you                  = 2131231764;
        public static int ic_nav_for_you_selected         = 2131231765;
        public static int ic_nav_more                     = 2131231766;
        public static int ic_nav_more_selected            = 2131231767;
        public static int ic_nav_my                       = 2131231768;
        public static int ic_nav_my_selected              = 2131231769;
        public static int ic_nav_people                   = 2131231770;
        public static int ic_nav_people_selected          = 2131231771;
        public static int ic_nav_search                   = 2131231772;
        public static int ic_nav_search_selected          = 2131231773;
        public static int ic_nearby_devices               = 2131231774;
        public static int ic_new                          = 2131231775;
        public static int ic_new_31x14                    = 2131231776;
        public static int ic_new_dot                      = 2131231777;
        public static int ic_new_rd_16                    = 2131231778;
        public static int ic_next_24                      = 2131231779;
        public static int ic_nextarrow_10_interactive_text = 2131231780;
        public static int ic_notice_24_gray               = 2131231781;
        public static int ic_notice_24_text               = 2131231782;
        public static int ic_notice_8                     = 2131231783;
        public static int ic_notice_on_24_blue            = 2131231784;
        public static int ic_now_playing_next_song_24     = 2131231786;
        public static int ic_nowplayinglist_repeat_off_32_white = 2131231787;
        public static int ic_nowplayinglist_repeat_on_32_white  = 2131231788;
        public static int ic_nowplayinglist_repeat_single_32_white = 2131231789;
        public static int ic_nowplayinglist_sequent_32_white = 2131231790;
        public static int ic_nowplayinglist_shuffle_32_white = 2131231791;
        /**
         * The normal and pressed pair here follows the same pattern as the button states. Each
         * state has its own field and its own value.
         */
        public static int ic_onplay_normal                = 2131231792;
        public static int ic_onplay_pressed               = 2131231793;
        public static int ic_overflow_44_text             = 2131231794;
        public static int ic_pause_24_gray                = 2131231795;
        public static int ic_pause_24_gray_pressed        = 2131231796;
        public static int ic_pause_32_white               = 2131231801;
        public static int ic_pause_32_white_disable       = 2131231802;
        public static int ic_pause_32_white_pressed       = 2131231803;
        public static int ic_pause_circle_24_blue         = 2131231804;
        public static int ic_pause_circle_24_white        = 2131231805;
        public static int ic_pause_circle_32_white        = 2131231806;
        public static int ic_pause_circle_32_white_disable = 2131231807;
        public static int ic_pause_circle_32_white_pressed = 2131231808;
        /**
         * Names with float_lyrics share one prefix but have separate IDs for each state,
         * 2131231812 to 2131231814. Select the state by field, not by adding an offset.
         */
        public static int ic_pause_float_lyrics_disable   = 2131231812;
        public static int ic_pause_float_lyrics_normal    = 2131231813;
        public static int ic_pause_float_lyrics_press     = 2131231814;
        public static int ic_payment_expired              = 2131231815;
        public static int ic_people_24_blue               = 2131231816;
        public static int ic_people_32_white              = 2131231817;
        public static int ic_phone_32_gray                = 2131231818;
        public static int ic_play_32_white                = 2131231824;
        public static int ic_play_32_white_disable        = 2131231825;
        public static int ic_play_32_white_pressed        = 2131231826;
        public static int ic_play_circle_24_blue          = 2131231827;
        public static int ic_play_circle_24_white         = 2131231828;
        public static int ic_play_circle_32               = 2131231829;
        public static int ic_play_circle_32_blue          = 2131231830;
        public static int ic_play_circle_32_white         = 2131231831;
        public static int ic_play_circle_32_white_disable = 2131231832;
        public static int ic_play_circle_32_white_pressed = 2131231833;
        public static int ic_play_forward_15_44_text      = 2131231837;
        public static int ic_play_forward_15_44_text_disable = 2131231838;
        public static int ic_play_forward_32_white        = 2131231843;
        public static int ic_play_forward_32_white_disable = 2131231844;
        public static int ic_play_forward_32_white_pressed = 2131231845;
        public static int ic_play_forward_44_text         = 2131231846;
        public static int ic_play_history_32_gray         = 2131231847;
        public static int ic_play_history_32_white        = 2131231848;
        public static int ic_play_previous_32_white       = 2131231853;
        public static int ic_play_previous_32_white_disable = 2131231854;
        public static int ic_play_previous_32_white_pressed = 2131231855;
        public static int ic_play_previous_44_text        = 2131231856;
        public static int ic_play_rewind_15_44_text       = 2131231857;
        public static int ic_play_rewind_15_44_text_disable = 2131231858;
        public static int ic_playback_setting_32_white    = 2131231859;
        public static int ic_playlist_queue_24_pressed    = 2131231860;
        public static int ic_playlist_queue_24_white      = 2131231861;
        public static int ic_playlist_queue_44_text       = 2131231862;
        public static int ic_playnow_notice_44            = 2131231863;
        public static int ic_playnow_refresh_20           = 2131231864;
        public static int ic_podcast_32_gray              = 2131231865;
        public static int ic_profile_back_arrow_32_black  = 2131231866;
        public static int ic_profile_back_arrow_32_white  = 2131231867;
        public static int ic_profile_cast_24_black        = 2131231868;
        public static int ic_profile_cast_32_white        = 2131231869;
        public static int ic_profile_default_avatar       = 2131231870;
        public static int ic_profile_default_avatar_circle  = 2131231871;
        public static int ic_profile_edit_32_black          = 2131231872;
        public static int ic_profile_edit_32_white          = 2131231873;
        public static int ic_profile_share_32_black         = 2131231874;
        public static int ic_profile_share_32_white         = 2131231875;
        public static int ic_prohibit_32                    = 2131231876;
        public static int ic_qrcode_32_text                 = 2131231877;
        public static int ic_recenter_32                    = 2131231879;
        public static int ic_red_dot_12                     = 2131231881;
        public static int ic_reddot                         = 2131231882;
        public static int ic_reddot_wrapper                 = 2131231883;
        public static int ic_refresh_disable                = 2131231884;
        public static int ic_refresh_normal                 = 2131231885;
        public static int ic_refresh_pressed                = 2131231886;
        public static int ic_refresh_sparkle                = 2131231887;
        public static int ic_reload                         = 2131231888;
        public static int ic_reorder_24_gray                = 2131231889;
        /**
         * Several of the repeat, sequent and shuffle families are declared only in their disable
         * and pressed states. For example, the gap between 2131231889 and 2131231891 means entry
         * 0x3D2 is not declared in this class. Do not assume a matching normal-state field exists
         * in this class for every pair.
         */
        public static int ic_repeat_off_32_white_disable    = 2131231891;
        public static int ic_repeat_off_32_white_pressed    = 2131231892;
        public static int ic_repeat_off_44_text             = 2131231893;
        public static int ic_repeat_on_32_white_disable     = 2131231895;
        public static int ic_repeat_on_32_white_pressed     = 2131231896;
        public static int ic_repeat_on_44_text              = 2131231897;
        public static int ic_repeat_single_32_white_disable = 2131231899;
        public static int ic_repeat_single_32_white_pressed = 2131231900;
        public static int ic_repeat_single_44_text          = 2131231901;
        public static int ic_rotate_refresh_20              = 2131231902;
        public static int ic_runway_indicator_active        = 2131231903;
        public static int ic_runway_indicator_inactive      = 2131231904;
        public static int ic_scanner_24_gray                = 2131231905;
        public static int ic_screen_full_32_white           = 2131231907;
        public static int ic_screen_full_32_white_pressed   = 2131231908;
        public static int ic_screen_mini_32_white           = 2131231909;
        public static int ic_screen_mini_32_white_pressed   = 2131231910;
        public static int ic_search_24_gray                 = 2131231911;
        public static int ic_search_24_gray40               = 2131231912;
        public static int ic_seekbar_thumb                  = 2131231913;
        public static int ic_send_32                        = 2131231914;
        public static int ic_sequent_24_white_disable       = 2131231915;
        public static int ic_sequent_24_white_pressed       = 2131231916;
        public static int ic_sequent_32_white_disable       = 2131231918;
        public static int ic_sequent_32_white_pressed       = 2131231919;
        public static int ic_sequent_44_text                = 2131231920;
        public static int ic_setting_24_primary_icon        = 2131231921;
        public static int ic_settings_arrow_next_10_blue    = 2131231922;
        public static int ic_shape_transparent              = 2131231923;
        public static int ic_share_24_gray                  = 2131231924;
        /**
         * The five shortcut icons share the 48 size suffix and have consecutive IDs from
         * 2131231934 to 2131231938. Before them, the value jumps from 2131231924, skipping entries
         * that are not declared in this class.
         */
        public static int ic_shortcuts_acrcloud_48          = 2131231934;
        public static int ic_shortcuts_carmode_48           = 2131231935;
        public static int ic_shortcuts_offline_song_48      = 2131231936;
        public static int ic_shortcuts_resume_play_48       = 2131231937;
        public static int ic_shortcuts_search_48            = 2131231938;
        public static int ic_shuffle_32_white_disable       = 2131231940;
        public static int ic_shuffle_32_white_pressed       = 2131231941;
        public static int ic_shuffle_44_text                = 2131231942;
        public static int ic_sign_in_with_apple             = 2131231943;
        public static int ic_signal_live                    = 2131231944;
        /**
         * The last field ends at entry 0x49A (2131231946). This class does not limit or bound the
         * values, so the highest value here is not a count of drawables.
         */
        public static int ic_sort_24                        = 2131231946;
    }  }
