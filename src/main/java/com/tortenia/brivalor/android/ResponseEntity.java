/*
 * Holds integer identifiers in two static nested holders, Drawable2 and Id, read as
 * ResponseEntity.Drawable2.name or ResponseEntity.Id.name, with no methods and no instances
 * needed. Each field gets its value once, when the class is initialized, and nothing here reads or
 * changes it afterward. Within each holder the values strictly increase down the list, so no two
 * fields in a holder share a value. Every Id value is larger than every Drawable2 value, so a
 * number taken from one holder never equals one from the other. Steps between neighbours vary, so
 * a value must be looked up by its field name, never computed from another field.
 */
package com.tortenia.brivalor.android;

// Drawable resource IDs.
public final class ResponseEntity {

    /**
     * Values here run from 2131230995 at the first field to 2131231946 at the last, about 950
     * apart across roughly 400 fields, so the numbering is not contiguous. The fields are static
     * but not final, so they are not compile-time constants: none can be a case label in a switch,
     * and a read returns whatever was last assigned rather than a number fixed into the calling
     * code.
     */
    public static final class Drawable2 {
        /**
         * The three bg_theme_store fields sit at 2131230995, 2131230996 and 2131230997, one apart,
         * but they are still three separate values and each state needs its own field.
         */
        public static int bg_theme_store_current         = 2131230995;
        public static int bg_theme_store_current_default = 2131230996;
        public static int bg_theme_store_expired         = 2131230997;
        public static int bg_thin_edittext               = 2131230998;
        /**
         * The step from bg_thin_edittext at 2131230998 to bg_toast at 2131231003 is 5, not 1, so
         * adding one to a field's value does not reach the field listed after it.
         */
        public static int bg_toast                       = 2131231003;
        public static int bg_toolbar_bottom_shadow       = 2131231004;
        /**
         * The step from bg_toolbar_bottom_shadow at 2131231004 to this field at 2131231007 is 3,
         * another place where neighbouring values are not one apart.
         */
        public static int bg_vertical_gradient_indigo_to_stdblue = 2131231007;
        public static int bg_video_ad_skip_landscape             = 2131231008;
        public static int bg_video_ad_skip_portrait              = 2131231009;
        public static int bg_video_logo                          = 2131231010;
        public static int blue_round                    = 2131231011;
        /**
         * The two border fields differ only by the _a60 suffix and by one in value (2131231012 and
         * 2131231013), so a slip between them still gives a plausible identifier and nothing fails
         * to signal it.
         */
        public static int border_w1dp_r4dp_white        = 2131231012;
        public static int border_w1dp_r4dp_white_a60    = 2131231013;
        /**
         * The addcalendar button comes in three forms, disable, normal and pressed, at 2131231028
         * through 2131231030; code that picks one per button state has to name each field, since
         * no value encodes the state.
         */
        public static int btn_addcalendar_disable       = 2131231028;
        public static int btn_addcalendar_normal        = 2131231029;
        public static int btn_addcalendar_pressed       = 2131231030;
        /**
         * This pair uses the suffix _press while the white border pair below uses _pressed, so a
         * field name built by copying one pattern onto the other will not compile.
         */
        public static int btn_blue_border_normal        = 2131231032;
        public static int btn_blue_border_press         = 2131231033;
        /**
         * The cancel reply triple repeats the disable, normal and pressed layout of the
         * addcalendar fields, at 2131231037 through 2131231039.
         */
        public static int btn_cancel_reply_disable      = 2131231037;
        public static int btn_cancel_reply_normal       = 2131231038;
        public static int btn_cancel_reply_pressed      = 2131231039;
        /**
         * The step from btn_cancel_reply_pressed at 2131231039 to this field at 2131231044 is 5.
         */
        public static int btn_circle_corner_bar         = 2131231044;
        /**
         * The gray button pair has only normal and pressed forms, unlike the three-form buttons
         * above.
         */
        public static int btn_gray_normal               = 2131231048;
        public static int btn_gray_pressed              = 2131231049;
        public static int btn_leading_page_action       = 2131231050;
        public static int btn_more_capsule              = 2131231053;
        public static int btn_nowplaying_unfollow_capsule = 2131231054;
        /**
         * The theme item and its _selected form are adjacent at 2131231055 and 2131231056; code
         * that switches between them on a selection flag reads both fields by name.
         */
        public static int btn_profile_theme_item          = 2131231055;
        public static int btn_profile_theme_item_selected = 2131231056;
        /**
         * Sign out and sign up sit next to each other at 2131231061 and 2131231062 and differ only
         * by one word, so choose the field by name carefully.
         */
        public static int btn_settings_sign_out           = 2131231061;
        public static int btn_settings_sign_up            = 2131231062;
        public static int btn_sponsored_countdown         = 2131231063;
        /**
         * The toggle pair is off at 2131231064 and on at 2131231065; code mapping a boolean to
         * these has to choose the field explicitly, since nothing here links the two besides
         * adjacent values.
         */
        public static int btn_switch_toggle_off           = 2131231064;
        public static int btn_switch_toggle_on            = 2131231065;
        /**
         * The photo button pair follows the normal and pressed pattern at 2131231066 and
         * 2131231067.
         */
        public static int btn_update_photo_normal         = 2131231066;
        public static int btn_update_photo_pressed        = 2131231067;
        /**
         * The white border pair uses _pressed, in contrast to the _press of the blue border pair
         * above.
         */
        public static int btn_white_border_normal         = 2131231068;
        public static int btn_white_border_pressed        = 2131231069;
        public static int btnicon_tick                    = 2131231070;
        /**
         * The step from btnicon_tick at 2131231070 to this field at 2131231128 is 58, the largest
         * step in the bg and btn region.
         */
        public static int circular_progress_bar           = 2131231128;
        public static int circular_progress_bar_gray      = 2131231129;
        /**
         * The step from circular_progress_bar_gray at 2131231129 to this field at 2131231182 is
         * 53.
         */
        public static int custom_scroll_style             = 2131231182;
        /**
         * The three fields named 128k, 192k and 320k are consecutive at 2131231273 through
         * 2131231275, and their order here follows those names.
         */
        public static int ic_128k_24                      = 2131231273;
        public static int ic_192k_24                      = 2131231274;
        public static int ic_320k_24                      = 2131231275;
        /**
         * The two about fields differ by the suffix _gray versus _text_body_small; each is a
         * separate value one apart.
         */
        public static int ic_about_24_gray                = 2131231276;
        public static int ic_about_24_text_body_small     = 2131231277;
        /**
         * The two acrcloud fields sit at 2131231278 and 2131231279.
         */
        public static int ic_acrcloud_24_gray             = 2131231278;
        public static int ic_acrcloud_logo_gray           = 2131231279;
        /**
         * The add family runs from 2131231281 to 2131231287 with seven fields; the step into it
         * from 2131231279 is 2.
         */
        public static int ic_add_20_black                 = 2131231281;
        public static int ic_add_24_gray                  = 2131231282;
        public static int ic_add_24_gray_disable          = 2131231283;
        /**
         * Among the add fields, the _disable and _pressed variants exist for the 24_gray form
         * only, at 2131231283 and 2131231284.
         */
        public static int ic_add_24_gray_pressed          = 2131231284;
        public static int ic_add_24_white                 = 2131231285;
        public static int ic_add_32                       = 2131231286;
        public static int ic_add_32_accent                = 2131231287;
        /**
         * The add to queue pair is gray at 2131231292 and white at 2131231293; the step from
         * ic_add_32_accent at 2131231287 is 5.
         */
        public static int ic_add_to_queue_32_gray         = 2131231292;
        public static int ic_add_to_queue_32_white        = 2131231293;
        public static int ic_album_20                     = 2131231294;
        public static int ic_album_32_gray                = 2131231295;
        /**
         * The all songs pair, gray then white, is consecutive at 2131231296 and 2131231297.
         */
        public static int ic_all_songs_32_gray            = 2131231296;
        public static int ic_all_songs_32_white           = 2131231297;
        public static int ic_allmsg_32_gray               = 2131231298;
        /**
         * The also listened pair is plain at 2131231301 and _disable at 2131231302.
         */
        public static int ic_also_listened_44_text        = 2131231301;
        public static int ic_also_listened_44_text_disable = 2131231302;
        /**
         * The back arrow family occupies 2131231303 to 2131231305.
         */
        public static int ic_arrow_back_24_text           = 2131231303;
        public static int ic_arrow_back_24_white          = 2131231304;
        public static int ic_arrow_back_32_gray           = 2131231305;
        /**
         * The down arrow family runs from 2131231307 to 2131231311 and then steps by 2 to the
         * 44_white field at 2131231313.
         */
        public static int ic_arrow_down_20_active         = 2131231307;
        public static int ic_arrow_down_20_text           = 2131231308;
        public static int ic_arrow_down_24_gray           = 2131231309;
        public static int ic_arrow_down_24_gray_pressed   = 2131231310;
        public static int ic_arrow_down_24_white          = 2131231311;
        public static int ic_arrow_down_44_white          = 2131231313;
        /**
         * The next arrow family runs from 2131231314 to 2131231320, then steps by 3 to the
         * 24_white field at 2131231323.
         */
        public static int ic_arrow_next_10                = 2131231314;
        public static int ic_arrow_next_10_blue           = 2131231315;
        /**
         * The blue next arrow has a pressed form one above the plain blue one, 2131231316 against
         * 2131231315.
         */
        public static int ic_arrow_next_10_blue_pressed   = 2131231316;
        public static int ic_arrow_next_18x32_gray        = 2131231317;
        public static int ic_arrow_next_18x32_white       = 2131231318;
        public static int ic_arrow_next_20                = 2131231319;
        public static int ic_arrow_next_20_active         = 2131231320;
        public static int ic_arrow_next_24_white          = 2131231323;
        /**
         * The up arrow fields sit at 2131231325 to 2131231327, with only the 20 and 44 forms
         * present.
         */
        public static int ic_arrow_up_20_active           = 2131231325;
        public static int ic_arrow_up_20_text             = 2131231326;
        public static int ic_arrow_up_44_white            = 2131231327;
        /**
         * The step from the last up arrow at 2131231327 to the first artist field is 1.
         */
        public static int ic_artist_32_gray               = 2131231328;
        public static int ic_artist_round_default         = 2131231329;
        /**
         * ic_au is named by two letters after the prefix; its value is 2131231330 and nothing more
         * about it is shown.
         */
        public static int ic_au                           = 2131231330;
        /**
         * The audio fields run consecutively from 2131231331 to 2131231340.
         */
        public static int ic_audio_24_text                = 2131231331;
        public static int ic_audio_32_gray                = 2131231332;
        public static int ic_audio_32_gray40              = 2131231333;
        public static int ic_audio_80_blue                = 2131231334;
        public static int ic_audio_active_32_red          = 2131231335;
        /**
         * The audio circle comes in five forms, plain, active, disable, loading and start_loading,
         * at 2131231336 through 2131231340; a caller showing a state must pick the matching field
         * by name.
         */
        public static int ic_audio_circle_104             = 2131231336;
        public static int ic_audio_circle_104_active      = 2131231337;
        public static int ic_audio_circle_104_disable     = 2131231338;
        public static int ic_audio_circle_104_loading     = 2131231339;
        public static int ic_audio_circle_104_start_loading = 2131231340;
        /**
         * The step from ic_audio_circle_104_start_loading at 2131231340 to this field at
         * 2131231342 is 2.
         */
        public static int ic_audio_mic_72                 = 2131231342;
        /**
         * The step into the back toolbar group is 20, from 2131231342 to 2131231362.
         */
        public static int ic_back_toolbar                 = 2131231362;
        public static int ic_back_toolbar_primary_icon    = 2131231363;
        public static int ic_back_toolbar_white           = 2131231364;
        /**
         * The badge and beta fields continue consecutively from 2131231365 to 2131231369.
         */
        public static int ic_badge_22                     = 2131231365;
        public static int ic_badge_32_gray                = 2131231366;
        public static int ic_beta                         = 2131231367;
        public static int ic_beta_32_blue                 = 2131231368;
        public static int ic_beta_32_white                = 2131231369;
        /**
         * The four bubble fields occupy 2131231370 to 2131231373, with the microphone bubble in
         * plain and _active forms one apart.
         */
        public static int ic_bubble_chatroom_64           = 2131231370;
        public static int ic_bubble_microphone_64         = 2131231371;
        public static int ic_bubble_microphone_64_active  = 2131231372;
        public static int ic_bubble_shadow                = 2131231373;
        /**
         * The step from ic_bubble_shadow at 2131231373 to ic_camera_32_gray at 2131231381 is 8.
         */
        public static int ic_camera_32_gray               = 2131231381;
        /**
         * The carmode fields run from 2131231383 to 2131231387, one step after the camera field
         * plus one.
         */
        public static int ic_carmode_button_shadow        = 2131231383;
        public static int ic_carmode_header_arrow_down_44_text = 2131231384;
        /**
         * Pause, play and stop for carmode are consecutive at 2131231385, 2131231386 and
         * 2131231387, and their order here is by name, not by any playback sequence.
         */
        public static int ic_carmode_pause_112_blue       = 2131231385;
        public static int ic_carmode_play_112_blue        = 2131231386;
        public static int ic_carmode_stop_112_blue        = 2131231387;
        public static int ic_category_32_active           = 2131231388;
        public static int ic_cc_32_white                  = 2131231390;
        public static int ic_channelbadge_16              = 2131231391;
        /**
         * The chat family holds a gray form and a white form with _disable and _pressed variants
         * of the white one only, at 2131231393 through 2131231396.
         */
        public static int ic_chat_32_gray                 = 2131231393;
        public static int ic_chat_32_white                = 2131231394;
        public static int ic_chat_32_white_disable        = 2131231395;
        public static int ic_chat_32_white_pressed        = 2131231396;
        /**
         * The check family is consecutive from 2131231397 to 2131231401, mixing sizes and colours
         * in one run.
         */
        public static int ic_check_20_blue                = 2131231397;
        public static int ic_check_24_blue                = 2131231398;
        public static int ic_check_24_round               = 2131231399;
        public static int ic_check_32_blue                = 2131231400;
        public static int ic_check_32_white               = 2131231401;
        /**
         * The chromecast fields run from 2131231406 to 2131231415.
         */
        public static int ic_chromecast_12_white          = 2131231406;
        public static int ic_chromecast_24_gray           = 2131231407;
        public static int ic_chromecast_24_gray_disable   = 2131231408;
        public static int ic_chromecast_connected_12_blue = 2131231409;
        public static int ic_chromecast_connected_24_gray = 2131231410;
        /**
         * The four numbered connecting frames sit at 2131231411 through 2131231414, so a frame
         * number n from 1 to 4 lines up with 2131231410 plus n; an n of 5 computed that way lands
         * on ic_chromecast_connecting_24_gray at 2131231415 rather than failing, so frames are
         * safer picked from a list of these four fields.
         */
        public static int ic_chromecast_connecting_01_24_gray = 2131231411;
        public static int ic_chromecast_connecting_02_24_gray = 2131231412;
        public static int ic_chromecast_connecting_03_24_gray = 2131231413;
        public static int ic_chromecast_connecting_04_24_gray = 2131231414;
        public static int ic_chromecast_connecting_24_gray = 2131231415;
        /**
         * The clear pair is the plain form and its _wrapper form at 2131231416 and 2131231417.
         */
        public static int ic_clear_32                     = 2131231416;
        public static int ic_clear_32_wrapper             = 2131231417;
        /**
         * The close family runs from 2131231422 to 2131231431 with ten fields, including a
         * _with_background form and a leading page form.
         */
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
        /**
         * The collect family runs from 2131231432 to 2131231438; the interactive and secondary
         * forms each carry a _pressed variant only where named.
         */
        public static int ic_collect_24_active            = 2131231432;
        public static int ic_collect_24_gray              = 2131231433;
        public static int ic_collect_24_normal            = 2131231434;
        public static int ic_collect_24_secondary_icon    = 2131231435;
        public static int ic_collect_24_secondary_icon_pressed = 2131231436;
        public static int ic_collect_24_selected          = 2131231437;
        public static int ic_collect_24_white             = 2131231438;
        /**
         * The collected family starts 6 above the last collect field, at 2131231444, and runs to
         * 2131231450; collect and collected are easy to confuse and differ in value by at least 6.
         */
        public static int ic_collected_20_blue            = 2131231444;
        public static int ic_collected_24_blue            = 2131231445;
        public static int ic_collected_24_gray            = 2131231446;
        public static int ic_collected_24_interactive_icon = 2131231447;
        public static int ic_collected_24_interactive_icon_pressed = 2131231448;
        public static int ic_collected_24_secondary_icon  = 2131231449;
        public static int ic_collected_24_white           = 2131231450;
        /**
         * The step from ic_collected_24_white at 2131231450 to this field at 2131231457 is 7.
         */
        public static int ic_credit_card_24_text          = 2131231457;
        public static int ic_data_limit_32                = 2131231458;
        /**
         * The delete family runs from 2131231460 to 2131231465, one step after ic_data_limit_32
         * plus one.
         */
        public static int ic_delete_24_gray70             = 2131231460;
        public static int ic_delete_24_inactive           = 2131231461;
        public static int ic_delete_24_white              = 2131231462;
        public static int ic_delete_24_white_disable      = 2131231463;
        public static int ic_delete_32_gray               = 2131231464;
        public static int ic_delete_32_white              = 2131231465;
        /**
         * The four dot fields sit at 2131231468 to 2131231471; ic_dot_red and its _wrapper form
         * are adjacent.
         */
        public static int ic_dot_active                   = 2131231468;
        public static int ic_dot_inactive                 = 2131231469;
        public static int ic_dot_red                      = 2131231470;
        public static int ic_dot_red_wrapper              = 2131231471;
        public static int ic_downarrow_20                 = 2131231472;
        /**
         * The download triple follows the plain, _disable, _pressed pattern at 2131231473 to
         * 2131231475.
         */
        public static int ic_download_24_gray             = 2131231473;
        public static int ic_download_24_gray_disable     = 2131231474;
        public static int ic_download_24_gray_pressed     = 2131231475;
        /**
         * The step from the download triple to this field is 8, from 2131231475 to 2131231483.
         */
        public static int ic_downloading_count            = 2131231483;
        /**
         * The edit family runs from 2131231484 to 2131231490 and then steps by 2 to the 32_white
         * field at 2131231492.
         */
        public static int ic_edit_20                      = 2131231484;
        public static int ic_edit_24_gray                 = 2131231485;
        public static int ic_edit_24_gray_disable         = 2131231486;
        public static int ic_edit_24_gray_pressed         = 2131231487;
        public static int ic_edit_24_primary_icon         = 2131231488;
        public static int ic_edit_24_white                = 2131231489;
        public static int ic_edit_24_white_disable        = 2131231490;
        public static int ic_edit_32_white                = 2131231492;
        public static int ic_email                        = 2131231493;
        /**
         * The empty-state fields, search result, shared playlist and the three emptydataset forms,
         * are consecutive at 2131231494 through 2131231498.
         */
        public static int ic_empty_search_result          = 2131231494;
        public static int ic_empty_shared_playlist        = 2131231495;
        public static int ic_emptydataset_error           = 2131231496;
        public static int ic_emptydataset_none            = 2131231497;
        public static int ic_emptydataset_offline         = 2131231498;
        /**
         * The explicit fields, 14, 14_dark and 9, sit at 2131231499 to 2131231501, and the order
         * follows the names rather than the numbers in them.
         */
        public static int ic_explicit_14                  = 2131231499;
        public static int ic_explicit_14_dark             = 2131231500;
        public static int ic_explicit_9                   = 2131231501;
        /**
         * The fan badge fields occupy 2131231502 to 2131231505, with frame2_44 listed before
         * frame_56.
         */
        public static int ic_fan_badge_frame2_44          = 2131231502;
        public static int ic_fan_badge_frame_56           = 2131231503;
        public static int ic_fan_badge_frame_90           = 2131231504;
        public static int ic_fan_badge_next               = 2131231505;
        /**
         * The faq fields run from 2131231506 to 2131231508.
         */
        public static int ic_faq_24_gray                  = 2131231506;
        public static int ic_faq_24_white                 = 2131231507;
        public static int ic_faq_32_white                 = 2131231508;
        /**
         * ic_gpt_playlist_32 is 2131231523, a step of 15 from ic_faq_32_white, and the next field
         * is 33 further on.
         */
        public static int ic_gpt_playlist_32              = 2131231523;
        /**
         * The step from ic_gpt_playlist_32 at 2131231523 to this field at 2131231556 is 33.
         */
        public static int ic_hamburger_44_white           = 2131231556;
        public static int ic_header_recommend             = 2131231557;
        public static int ic_headphone_32                 = 2131231558;
        /**
         * The hifi fields take 2131231559 to 2131231561 and the hires fields 2131231562 to
         * 2131231564; the two names differ by two letters, so check which group a caller means.
         */
        public static int ic_hifi_20                      = 2131231559;
        public static int ic_hifi_24                      = 2131231560;
        public static int ic_hifi_32                      = 2131231561;
        public static int ic_hires_20                     = 2131231562;
        public static int ic_hires_24                     = 2131231563;
        public static int ic_hires_32                     = 2131231564;
        /**
         * The image fields come in plain and _wrapper pairs, badgecard at 2131231568 and
         * 2131231569, profile background at 2131231572 and 2131231573.
         */
        public static int ic_img_badgecard_bg             = 2131231568;
        public static int ic_img_badgecard_bg_wrapper     = 2131231569;
        public static int ic_img_default_eventbadge       = 2131231570;
        public static int ic_img_error_disconnected_150_gray = 2131231571;
        public static int ic_img_profile_bg               = 2131231572;
        public static int ic_img_profile_bg_wrapper       = 2131231573;
        /**
         * ic_item_track_nowplaying at 2131231574 is followed by the brivalor logos starting at
         * 2131231576.
         */
        public static int ic_item_track_nowplaying        = 2131231574;
        /**
         * The brivalor logo fields are 2131231576, 2131231577 and 2131231579, with a step of 2
         * before the toolbar form.
         */
        public static int ic_brivalor_logo_120_blue          = 2131231576;
        public static int ic_brivalor_logo_45_blue           = 2131231577;
        public static int ic_brivalor_toolbar                = 2131231579;
        /**
         * ic_kktix at 2131231580 and ic_launcher_background at 2131231581 are adjacent, with the
         * lanrivex group starting 4 later.
         */
        public static int ic_kktix                        = 2131231580;
        public static int ic_launcher_background          = 2131231581;
        /**
         * The lanrivex fields run consecutively from 2131231585 to 2131231590, two of them pairing
         * a plain form with _gray or _wrapper.
         */
        public static int ic_lanrivex_audio_dj_shadow   = 2131231585;
        public static int ic_lanrivex_indicator_audiodj = 2131231586;
        public static int ic_lanrivex_tag_audiodj       = 2131231587;
        public static int ic_lanrivex_tag_audiodj_gray  = 2131231588;
        public static int ic_lanrivex_tag_onair         = 2131231589;
        public static int ic_lanrivex_tag_onair_wrapper = 2131231590;
        /**
         * The load more field at 2131231592 starts a short run that ends at ic_login, 2131231595.
         */
        public static int ic_load_more_40                 = 2131231592;
        public static int ic_location                     = 2131231593;
        public static int ic_login                        = 2131231595;
        /**
         * The logo fields run from 2131231596 to 2131231600, including the youtube logo at the
         * end.
         */
        public static int ic_logo_float_lyrics            = 2131231596;
        public static int ic_logo_brivalor                   = 2131231597;
        public static int ic_logo_brivalor_60_wt             = 2131231598;
        public static int ic_logo_brivalor_float_lyrics      = 2131231599;
        public static int ic_logo_youtube                 = 2131231600;
        /**
         * The step from ic_logo_youtube at 2131231600 to the first mih field at 2131231611 is 11.
         */
        public static int ic_mih_crown                    = 2131231611;
        public static int ic_mih_link                     = 2131231612;
        public static int ic_mih_play                     = 2131231613;
        /**
         * The more family holds eleven consecutive fields from 2131231614 to 2131231624, each size
         * and colour with its own _pressed variant where listed.
         */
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
         * The step from ic_more_32_white_pressed at 2131231624 to ic_msg_32 at 2131231754 is 130,
         * the largest step in this holder.
         */
        public static int ic_msg_32                       = 2131231754;
        public static int ic_mute_wht_64                  = 2131231759;
        public static int ic_my_profile_32_gray           = 2131231761;
        /**
         * The six navigation names each come as a plain field followed by its _selected field one
         * higher, for example ic_nav_discover at 2131231762 and ic_nav_discover_selected at
         * 2131231763; read both fields by name rather than adding one to the plain value.
         */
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
        /**
         * The nearby devices and new fields continue the run from 2131231774 to 2131231778.
         */
        public static int ic_nearby_devices               = 2131231774;
        public static int ic_new                          = 2131231775;
        public static int ic_new_31x14                    = 2131231776;
        public static int ic_new_dot                      = 2131231777;
        public static int ic_new_rd_16                    = 2131231778;
        /**
         * The next and notice fields run from 2131231779 to 2131231784, with ic_notice_8 between
         * the 24 and on forms.
         */
        public static int ic_next_24                      = 2131231779;
        public static int ic_nextarrow_10_interactive_text = 2131231780;
        public static int ic_notice_24_gray               = 2131231781;
        public static int ic_notice_24_text               = 2131231782;
        public static int ic_notice_8                     = 2131231783;
        public static int ic_notice_on_24_blue            = 2131231784;
        /**
         * ic_now_playing_next_song_24 at 2131231786 is 2 above ic_notice_on_24_blue.
         */
        public static int ic_now_playing_next_song_24     = 2131231786;
        /**
         * The now playing list fields for repeat off, on and single, then sequent and shuffle, are
         * consecutive from 2131231787 to 2131231791.
         */
        public static int ic_nowplayinglist_repeat_off_32_white = 2131231787;
        public static int ic_nowplayinglist_repeat_on_32_white  = 2131231788;
        public static int ic_nowplayinglist_repeat_single_32_white = 2131231789;
        public static int ic_nowplayinglist_sequent_32_white = 2131231790;
        public static int ic_nowplayinglist_shuffle_32_white = 2131231791;
        /**
         * The onplay pair is normal at 2131231792 and pressed at 2131231793.
         */
        public static int ic_onplay_normal                = 2131231792;
        public static int ic_onplay_pressed               = 2131231793;
        public static int ic_overflow_44_text             = 2131231794;
        /**
         * The pause family starts with a gray pair at 2131231795 and 2131231796 and then steps by
         * 5 to the 32_white triple at 2131231801.
         */
        public static int ic_pause_24_gray                = 2131231795;
        public static int ic_pause_24_gray_pressed        = 2131231796;
        public static int ic_pause_32_white               = 2131231801;
        public static int ic_pause_32_white_disable       = 2131231802;
        public static int ic_pause_32_white_pressed       = 2131231803;
        /**
         * The pause circle fields run from 2131231804 to 2131231808, with _disable and _pressed
         * variants for the 32_white form only.
         */
        public static int ic_pause_circle_24_blue         = 2131231804;
        public static int ic_pause_circle_24_white        = 2131231805;
        public static int ic_pause_circle_32_white        = 2131231806;
        public static int ic_pause_circle_32_white_disable = 2131231807;
        public static int ic_pause_circle_32_white_pressed = 2131231808;
        /**
         * The float lyrics pause triple uses _press, not _pressed, at 2131231812 through
         * 2131231814.
         */
        public static int ic_pause_float_lyrics_disable   = 2131231812;
        public static int ic_pause_float_lyrics_normal    = 2131231813;
        public static int ic_pause_float_lyrics_press     = 2131231814;
        /**
         * Payment expired, people and phone fields follow consecutively from 2131231815 to
         * 2131231818.
         */
        public static int ic_payment_expired              = 2131231815;
        public static int ic_people_24_blue               = 2131231816;
        public static int ic_people_32_white              = 2131231817;
        public static int ic_phone_32_gray                = 2131231818;
        /**
         * The play family opens with the 32_white triple at 2131231824 to 2131231826, a step of 6
         * from the phone field.
         */
        public static int ic_play_32_white                = 2131231824;
        public static int ic_play_32_white_disable        = 2131231825;
        public static int ic_play_32_white_pressed        = 2131231826;
        /**
         * The play circle fields run from 2131231827 to 2131231833.
         */
        public static int ic_play_circle_24_blue          = 2131231827;
        public static int ic_play_circle_24_white         = 2131231828;
        public static int ic_play_circle_32               = 2131231829;
        public static int ic_play_circle_32_blue          = 2131231830;
        public static int ic_play_circle_32_white         = 2131231831;
        public static int ic_play_circle_32_white_disable = 2131231832;
        public static int ic_play_circle_32_white_pressed = 2131231833;
        /**
         * The forward and rewind 15 fields each pair a plain form with a _disable form, forward at
         * 2131231837 and 2131231838, rewind at 2131231857 and 2131231858.
         */
        public static int ic_play_forward_15_44_text      = 2131231837;
        public static int ic_play_forward_15_44_text_disable = 2131231838;
        /**
         * The play forward 32_white triple at 2131231843 to 2131231845 is followed by the 44_text
         * form at 2131231846.
         */
        public static int ic_play_forward_32_white        = 2131231843;
        public static int ic_play_forward_32_white_disable = 2131231844;
        public static int ic_play_forward_32_white_pressed = 2131231845;
        public static int ic_play_forward_44_text         = 2131231846;
        /**
         * The play history pair is gray at 2131231847 and white at 2131231848.
         */
        public static int ic_play_history_32_gray         = 2131231847;
        public static int ic_play_history_32_white        = 2131231848;
        /**
         * The play previous family sits at 2131231853 to 2131231856, mirroring the forward
         * family's shape.
         */
        public static int ic_play_previous_32_white       = 2131231853;
        public static int ic_play_previous_32_white_disable = 2131231854;
        public static int ic_play_previous_32_white_pressed = 2131231855;
        public static int ic_play_previous_44_text        = 2131231856;
        public static int ic_play_rewind_15_44_text       = 2131231857;
        public static int ic_play_rewind_15_44_text_disable = 2131231858;
        /**
         * The playback setting and playlist queue fields run consecutively from 2131231859 to
         * 2131231862.
         */
        public static int ic_playback_setting_32_white    = 2131231859;
        public static int ic_playlist_queue_24_pressed    = 2131231860;
        public static int ic_playlist_queue_24_white      = 2131231861;
        public static int ic_playlist_queue_44_text       = 2131231862;
        /**
         * The playnow and podcast fields continue from 2131231863 to 2131231865.
         */
        public static int ic_playnow_notice_44            = 2131231863;
        public static int ic_playnow_refresh_20           = 2131231864;
        public static int ic_podcast_32_gray              = 2131231865;
        /**
         * The profile icons come in black and white pairs one apart, for example back arrow black
         * at 2131231866 and white at 2131231867; cast, edit and share repeat the pattern up to
         * 2131231875.
         */
        public static int ic_profile_back_arrow_32_black  = 2131231866;
        public static int ic_profile_back_arrow_32_white  = 2131231867;
        public static int ic_profile_cast_24_black        = 2131231868;
        public static int ic_profile_cast_32_white        = 2131231869;
        /**
         * The default avatar and its _circle form are adjacent at 2131231870 and 2131231871.
         */
        public static int ic_profile_default_avatar       = 2131231870;
        public static int ic_profile_default_avatar_circle  = 2131231871;
        public static int ic_profile_edit_32_black          = 2131231872;
        public static int ic_profile_edit_32_white          = 2131231873;
        public static int ic_profile_share_32_black         = 2131231874;
        public static int ic_profile_share_32_white         = 2131231875;
        /**
         * The prohibit and qrcode fields sit at 2131231876 and 2131231877, then the recenter field
         * steps by 2.
         */
        public static int ic_prohibit_32                    = 2131231876;
        public static int ic_qrcode_32_text                 = 2131231877;
        public static int ic_recenter_32                    = 2131231879;
        /**
         * Three red dot fields use two spellings, ic_red_dot_12 and ic_reddot, at 2131231881 to
         * 2131231883; a name must match one spelling exactly.
         */
        public static int ic_red_dot_12                     = 2131231881;
        public static int ic_reddot                         = 2131231882;
        public static int ic_reddot_wrapper                 = 2131231883;
        /**
         * The refresh fields, disable, normal, pressed and sparkle, are consecutive at 2131231884
         * to 2131231887.
         */
        public static int ic_refresh_disable                = 2131231884;
        public static int ic_refresh_normal                 = 2131231885;
        public static int ic_refresh_pressed                = 2131231886;
        public static int ic_refresh_sparkle                = 2131231887;
        public static int ic_reload                         = 2131231888;
        public static int ic_reorder_24_gray                = 2131231889;
        /**
         * The repeat fields come in off, on and single groups of three, each step of 2 between
         * groups: off runs 2131231891 to 2131231893, on 2131231895 to 2131231897, single
         * 2131231899 to 2131231901.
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
        /**
         * The rotate refresh and runway indicator fields continue from 2131231902 to 2131231904.
         */
        public static int ic_rotate_refresh_20              = 2131231902;
        public static int ic_runway_indicator_active        = 2131231903;
        public static int ic_runway_indicator_inactive      = 2131231904;
        public static int ic_scanner_24_gray                = 2131231905;
        /**
         * The screen full and mini pairs each hold plain and _pressed forms at 2131231907 to
         * 2131231910.
         */
        public static int ic_screen_full_32_white           = 2131231907;
        public static int ic_screen_full_32_white_pressed   = 2131231908;
        public static int ic_screen_mini_32_white           = 2131231909;
        public static int ic_screen_mini_32_white_pressed   = 2131231910;
        /**
         * The search pair, seekbar thumb and send fields run from 2131231911 to 2131231914.
         */
        public static int ic_search_24_gray                 = 2131231911;
        public static int ic_search_24_gray40               = 2131231912;
        public static int ic_seekbar_thumb                  = 2131231913;
        public static int ic_send_32                        = 2131231914;
        /**
         * The sequent fields are 2131231915 and 2131231916 for the 24 forms, then a step of 2 to
         * the 32 forms at 2131231918 and 2131231919.
         */
        public static int ic_sequent_24_white_disable       = 2131231915;
        public static int ic_sequent_24_white_pressed       = 2131231916;
        public static int ic_sequent_32_white_disable       = 2131231918;
        public static int ic_sequent_32_white_pressed       = 2131231919;
        public static int ic_sequent_44_text                = 2131231920;
        /**
         * The settings, shape and share fields run from 2131231921 to 2131231924.
         */
        public static int ic_setting_24_primary_icon        = 2131231921;
        public static int ic_settings_arrow_next_10_blue    = 2131231922;
        public static int ic_shape_transparent              = 2131231923;
        public static int ic_share_24_gray                  = 2131231924;
        /**
         * The five shortcut fields are consecutive at 2131231934 to 2131231938, a step of 10 from
         * the share field.
         */
        public static int ic_shortcuts_acrcloud_48          = 2131231934;
        public static int ic_shortcuts_carmode_48           = 2131231935;
        public static int ic_shortcuts_offline_song_48      = 2131231936;
        public static int ic_shortcuts_resume_play_48       = 2131231937;
        public static int ic_shortcuts_search_48            = 2131231938;
        /**
         * The shuffle fields sit at 2131231940 to 2131231942, two forms of the 32_white and one
         * 44_text form.
         */
        public static int ic_shuffle_32_white_disable       = 2131231940;
        public static int ic_shuffle_32_white_pressed       = 2131231941;
        public static int ic_shuffle_44_text                = 2131231942;
        /**
         * Sign in and signal live are adjacent at 2131231943 and 2131231944.
         */
        public static int ic_sign_in_with_apple             = 2131231943;
        public static int ic_signal_live                    = 2131231944;
        /**
         * The last and largest Drawable2 value, 2131231946; the first Id value, 2131362156, is
         * larger, which keeps the two holders from sharing any number.
         */
        public static int ic_sort_24                        = 2131231946;
    }


    /**
     * As in Drawable2, the fields are static and not final; values climb from 2131362156 at
     * button_register to 2131363773 at the last field, about 1,600 apart over several hundred
     * fields.
     */
    public static final class Id {
        /**
         * The button fields run from 2131362156 to 2131362238, with only a few steps larger than
         * one.
         */
        public static int button_register = 2131362156;

        public static int button_remind_later = 2131362157;

        public static int button_reorder = 2131362158;

        public static int button_repeat = 2131362159;

        public static int button_reset_auto_play_to_show_tips = 2131362160;

        public static int button_reset_collection_times = 2131362161;

        public static int button_reset_lyrics_pinch_tutorial = 2131362162;

        public static int button_reset_membership_reminder = 2131362163;

        public static int button_reset_play_times = 2131362164;

        public static int button_reset_sponsor_tickets = 2131362165;

        /**
         * button_retry at 2131362166 differs from label_retry at 2131362914 and layout fields of
         * similar names; each kind carries its own value.
         */
        public static int button_retry = 2131362166;

        public static int button_save = 2131362167;

        public static int button_scan = 2131362168;

        public static int button_scroll_top = 2131362169;

        public static int button_search = 2131362170;

        /**
         * The five numbered secondary actions are consecutive, so index i from 0 to 4 lines up
         * with 2131362171 plus i; i of 5 by that sum lands on button_secondary_action_arrow at
         * 2131362176 and 6 on the overflow field, so an index must be range-checked or mapped
         * through a list.
         */
        public static int button_secondary_action_0 = 2131362171;

        public static int button_secondary_action_1 = 2131362172;

        public static int button_secondary_action_2 = 2131362173;

        public static int button_secondary_action_3 = 2131362174;

        public static int button_secondary_action_4 = 2131362175;

        public static int button_secondary_action_arrow = 2131362176;

        public static int button_secondary_action_overflow = 2131362177;

        /**
         * The step from button_secondary_action_overflow at 2131362177 to button_select_all at
         * 2131362179 is 2.
         */
        public static int button_select_all = 2131362179;

        public static int button_send = 2131362180;

        /**
         * The step from button_send at 2131362180 to this field at 2131362182 is 2.
         */
        public static int button_send_metering_immediately = 2131362182;

        public static int button_set_play_times_to_ninety_nine = 2131362183;

        public static int button_set_time = 2131362184;

        public static int button_settings = 2131362185;

        public static int button_share = 2131362186;

        public static int button_show_interstitial_ad = 2131362187;

        public static int button_show_remote_config_values = 2131362188;

        public static int button_show_tell_us_everytime = 2131362189;

        public static int button_shuffle = 2131362190;

        public static int button_sign_in = 2131362191;

        public static int button_sign_out = 2131362192;

        public static int button_sign_up = 2131362193;

        /**
         * The step from button_sign_up at 2131362193 to button_sort at 2131362195 is 2; the two
         * sort variants follow at 2131362196 and 2131362197.
         */
        public static int button_sort = 2131362195;

        public static int button_sort_by_popularity = 2131362196;

        public static int button_sort_by_recent_online = 2131362197;

        /**
         * Start follow at 2131362198 and stop follow at 2131362201 are not adjacent, because the
         * live start field and stop broadcast field sit between them.
         */
        public static int button_start_follow = 2131362198;

        /**
         * Start live at 2131362199 and stop live at 2131362202 are likewise three apart.
         */
        public static int button_start_live = 2131362199;

        public static int button_stop_broadcast = 2131362200;

        public static int button_stop_follow = 2131362201;

        public static int button_stop_live = 2131362202;

        /**
         * button_subcribe_switch is spelled as shown, unlike button_subscribe two fields later;
         * code must use the exact spelling.
         */
        public static int button_subcribe_switch = 2131362203;

        public static int button_submit = 2131362204;

        public static int button_subscribe = 2131362205;

        public static int button_subscribers = 2131362206;

        public static int button_subscribing = 2131362207;

        /**
         * The button_switch fields form a run of sixteen consecutive values from 2131362208 to
         * 2131362223.
         */
        public static int button_switch_creator_to_vip = 2131362208;

        public static int button_switch_enable_event_log = 2131362209;

        public static int button_switch_enable_media_3 = 2131362210;

        public static int button_switch_enable_testing_pos_id = 2131362211;

        public static int button_switch_enable_tracking_log = 2131362212;

        public static int button_switch_full_screen = 2131362213;

        public static int button_switch_ignore_backup_iab_receipt = 2131362214;

        public static int button_switch_play_now_progress = 2131362215;

        public static int button_switch_reminder_url_type = 2131362216;

        public static int button_switch_to_adjust_norv = 2131362217;

        public static int button_switch_to_auto_test_variant = 2131362218;

        public static int button_switch_to_lanrivex_highlight_mock_api = 2131362219;

        public static int button_switch_to_monkey_test_variant = 2131362220;

        public static int button_switch_to_official_channel_only_one = 2131362221;

        public static int button_switch_to_show_unpublished_upcoming = 2131362222;

        public static int button_switch_to_visitor_variant = 2131362223;

        public static int button_tell_us = 2131362224;

        public static int button_text = 2131362225;

        public static int button_toggle = 2131362226;

        public static int button_tooltip_action = 2131362227;

        public static int button_trigger_publish = 2131362228;

        public static int button_try_sp = 2131362229;

        /**
         * The two type buttons, humming and music, sit at 2131362230 and 2131362231.
         */
        public static int button_type_humming = 2131362230;

        public static int button_type_music = 2131362231;

        public static int button_undo = 2131362232;

        public static int button_unfollow_text = 2131362233;

        /**
         * button_upcoming_subscribe at 2131362234 is separate from button_subscribe at 2131362205
         * and from label_upcoming fields.
         */
        public static int button_upcoming_subscribe = 2131362234;

        public static int button_update_photo = 2131362235;

        public static int button_update_topic = 2131362236;

        public static int button_verify_theme_package = 2131362237;

        public static int button_visitor_variant = 2131362238;

        /**
         * The step from button_visitor_variant at 2131362238 to this field at 2131362258 is 20.
         */
        public static int categoryItem_contentLayout = 2131362258;

        public static int categorySubFragment_backToTopFab = 2131362259;

        /**
         * category_recyclerView at 2131362260 is followed by changing at 2131362273, a step of 13.
         */
        public static int category_recyclerView = 2131362260;

        public static int changing = 2131362273;

        /**
         * The chartCard fields are consecutive at 2131362274 to 2131362276; the left and right
         * padding guides are not adjacent to each other.
         */
        public static int chartCard_leftPaddingGuide = 2131362274;

        public static int chartCard_playButtonAnchor = 2131362275;

        public static int chartCard_rightPaddingGuide = 2131362276;

        /**
         * The four checkbox fields run from 2131362278 to 2131362281; checkbox_select_all differs
         * from button_select_all at 2131362179 and label_select_all at 2131362917.
         */
        public static int checkbox_select = 2131362278;

        public static int checkbox_select_all = 2131362279;

        public static int checkbox_single_select = 2131362280;

        public static int checkbox_track_select = 2131362281;

        /**
         * circle_indicator_view at 2131362290 is followed by container_for_tooltips at 2131362318,
         * a step of 28.
         */
        public static int circle_indicator_view = 2131362290;

        public static int container_for_tooltips = 2131362318;

        public static int container_skeleton_tab = 2131362320;

        /**
         * The six contentTargetCard fields are consecutive from 2131362323 to 2131362328.
         */
        public static int contentTargetCard_artistNameText = 2131362323;

        public static int contentTargetCard_colorBg = 2131362324;

        public static int contentTargetCard_coverImage = 2131362325;

        public static int contentTargetCard_labelText = 2131362326;

        public static int contentTargetCard_playButton = 2131362327;

        public static int contentTargetCard_titleText = 2131362328;

        public static int coordinator = 2131362332;

        /**
         * The cover guideline pair sits at 2131362335 and 2131362336, and the cplSync pair
         * continues at 2131362337 and 2131362338.
         */
        public static int cover_guideline = 2131362335;

        public static int cover_navigation_guideline = 2131362336;

        public static int cplSyncDescription = 2131362337;

        public static int cplSyncProgressBar = 2131362338;

        public static int crop_image = 2131362339;

        /**
         * delete at 2131362351 is distinct from item_delete at 2131362637 and menu_delete at
         * 2131363374.
         */
        public static int delete = 2131362351;

        public static int description = 2131362354;

        /**
         * The six discoverTagItem fields run from 2131362367 to 2131362372, followed by the two
         * discoverTagLoadMore fields at 2131362373 and 2131362374.
         */
        public static int discoverTagItem_contentLayout = 2131362367;

        public static int discoverTagItem_coverImage = 2131362368;

        public static int discoverTagItem_heartImage = 2131362369;

        public static int discoverTagItem_likeCountText = 2131362370;

        public static int discoverTagItem_personNameText = 2131362371;

        public static int discoverTagItem_title = 2131362372;

        public static int discoverTagLoadMore_errorText = 2131362373;

        public static int discoverTagLoadMore_progress = 2131362374;

        public static int discover_content_layout = 2131362375;

        public static int divider = 2131362378;

        public static int drawer_navigation = 2131362387;

        public static int edit_bar = 2131362396;

        public static int edit_category_name = 2131362397;

        /**
         * The step from edit_topic_title at 2131362400 to fast_scroller at 2131362466 is 66.
         */
        public static int edit_topic_title = 2131362400;

        public static int fast_scroller = 2131362466;

        public static int filter_divider = 2131362471;

        /**
         * The three fragment fields are consecutive at 2131362485 to 2131362487.
         */
        public static int fragment_content = 2131362485;

        public static int fragment_nowplaying = 2131362486;

        public static int fragment_video_nowplaying = 2131362487;

        public static int gallery_menu = 2131362491;

        /**
         * The three genreItem fields run from 2131362492 to 2131362494.
         */
        public static int genreItem_contentLayout = 2131362492;

        public static int genreItem_coverImageView = 2131362493;

        public static int genreItem_genreTitleTextView = 2131362494;

        public static int google_map = 2131362499;

        public static int gradient_footer = 2131362500;

        public static int gridview = 2131362503;

        /**
         * The group fields run from 2131362504 to 2131362519 with one step of 2, between
         * group_count at 2131362508 and group_empty at 2131362510.
         */
        public static int group_ad_playlist = 2131362504;

        public static int group_button = 2131362505;

        public static int group_button_go_on_air = 2131362506;

        public static int group_button_history_more = 2131362507;

        public static int group_count = 2131362508;

        public static int group_empty = 2131362510;

        public static int group_finish_live = 2131362511;

        public static int group_general = 2131362512;

        public static int group_iab_products = 2131362513;

        public static int group_playlist = 2131362514;

        public static int group_prepare_live = 2131362515;

        public static int group_skeleton_loading = 2131362516;

        public static int group_start_live = 2131362517;

        public static int group_stop_live = 2131362518;

        public static int group_tips = 2131362519;

        /**
         * The guide and guideline fields form fourteen consecutive values from 2131362522 to
         * 2131362535; several mean a left or start edge and each has its own value.
         */
        public static int guide_line_end = 2131362522;

        public static int guide_line_start = 2131362523;

        public static int guideline = 2131362524;

        public static int guideline_end = 2131362525;

        public static int guideline_horizontal_center = 2131362526;

        public static int guideline_icon_right = 2131362527;

        public static int guideline_left = 2131362528;

        public static int guideline_left_bound = 2131362529;

        public static int guideline_main_title_top = 2131362530;

        public static int guideline_right = 2131362531;

        public static int guideline_right_bound = 2131362532;

        public static int guideline_start = 2131362533;

        public static int guideline_sub_title_bottom = 2131362534;

        public static int guideline_top = 2131362535;

        public static int header_cover_mask = 2131362537;

        /**
         * horizontal at 2131362545 is 8 above header_cover_mask.
         */
        public static int horizontal = 2131362545;

        /**
         * The icon fields run from 2131362552 to 2131362560 with steps of 2 and 3 before
         * icon_gpt_playlist and icon_subscribe.
         */
        public static int icon = 2131362552;

        public static int icon_add = 2131362553;

        public static int icon_description = 2131362554;

        public static int icon_empty = 2131362555;

        public static int icon_gpt_playlist = 2131362557;

        public static int icon_subscribe = 2131362560;

        /**
         * The image fields form a run of thirty-eight consecutive values from 2131362566 to
         * 2131362603.
         */
        public static int image_ad = 2131362566;

        public static int image_ad_icon = 2131362567;

        public static int image_add = 2131362568;

        public static int image_audio_quality = 2131362569;

        public static int image_background = 2131362570;

        public static int image_card_background = 2131362571;

        public static int image_check = 2131362572;

        public static int image_collected = 2131362573;

        public static int image_content = 2131362574;

        public static int image_content_background = 2131362575;

        public static int image_cover = 2131362576;

        public static int image_cover_background = 2131362577;

        /**
         * The three cover fields first, second and third sit at 2131362578, 2131362579 and
         * 2131362580, in the same order as their names' ordinals.
         */
        public static int image_cover_first = 2131362578;

        public static int image_cover_second = 2131362579;

        public static int image_cover_third = 2131362580;

        public static int image_divider = 2131362581;

        public static int image_fix = 2131362582;

        public static int image_icon = 2131362583;

        public static int image_like_full_icon = 2131362584;

        public static int image_like_on = 2131362585;

        public static int image_loading_icon = 2131362586;

        public static int image_main = 2131362587;

        public static int image_overflow_button = 2131362588;

        public static int image_people_avatar = 2131362589;

        /**
         * The rating fields do not follow star count: five is 2131362590, four 2131362591, one
         * 2131362592, three 2131362593 and two 2131362594, so mapping a rating of n to a field
         * needs an explicit table, not an offset.
         */
        public static int image_rating_five = 2131362590;

        public static int image_rating_four = 2131362591;

        public static int image_rating_one = 2131362592;

        public static int image_rating_three = 2131362593;

        public static int image_rating_two = 2131362594;

        public static int image_sort = 2131362595;

        public static int image_success_picture = 2131362596;

        public static int image_toolbar_bg = 2131362597;

        public static int image_track_button = 2131362598;

        public static int image_track_collected = 2131362599;

        public static int image_track_explicit = 2131362600;

        public static int image_track_icon = 2131362601;

        public static int image_volume = 2131362602;

        public static int image_watch_video = 2131362603;

        public static int img_video_icon = 2131362604;

        public static int img_warning = 2131362605;

        public static int include_layout_widget_song_text = 2131362607;

        public static int info_layout = 2131362610;

        /**
         * The numbered item fields run item_1, item_10 through item_19, item_2, item_20, item_3
         * and on to item_9, so item_1 is 2131362617 but item_2 is 2131362628, 11 higher; an index
         * n must be mapped to its field by name, never by adding n to item_1.
         */
        public static int item_1 = 2131362617;

        public static int item_10 = 2131362618;

        public static int item_11 = 2131362619;

        public static int item_12 = 2131362620;

        public static int item_13 = 2131362621;

        public static int item_14 = 2131362622;

        public static int item_15 = 2131362623;

        public static int item_16 = 2131362624;

        public static int item_17 = 2131362625;

        public static int item_18 = 2131362626;

        public static int item_19 = 2131362627;

        public static int item_2 = 2131362628;

        public static int item_20 = 2131362629;

        public static int item_3 = 2131362630;

        public static int item_4 = 2131362631;

        public static int item_5 = 2131362632;

        public static int item_6 = 2131362633;

        public static int item_7 = 2131362634;

        public static int item_8 = 2131362635;

        public static int item_9 = 2131362636;

        /**
         * item_delete, item_others and the people info card follow the numbered items at
         * 2131362637 to 2131362639.
         */
        public static int item_delete = 2131362637;

        public static int item_others = 2131362638;

        public static int item_people_info_card_layout = 2131362639;

        public static int item_view = 2131362642;

        /**
         * jp_l_mark at 2131362650 is followed by the long label run starting at 2131362653.
         */
        public static int jp_l_mark = 2131362650;

        /**
         * The label fields run from 2131362653 to 2131363006 with only a few steps larger than
         * one.
         */
        public static int label_about_me = 2131362653;

        public static int label_about_me_size = 2131362654;

        public static int label_account = 2131362655;

        public static int label_achieved = 2131362656;

        public static int label_action = 2131362657;

        public static int label_action_primary = 2131362658;

        public static int label_action_secondary = 2131362659;

        public static int label_action_tertiary = 2131362660;

        public static int label_action_text = 2131362661;

        public static int label_action_title = 2131362662;

        /**
         * Several label fields come with a _summary partner one higher, for example label_ad_id at
         * 2131362663 and label_ad_id_summary at 2131362664; the same holds for the cast app id,
         * firebase token, gcm id, base64 imei, kkid, msno and the two playback state fields.
         */
        public static int label_ad_id = 2131362663;

        public static int label_ad_id_summary = 2131362664;

        /**
         * The ad subtitle and title are adjacent, with the subtitle lower at 2131362665.
         */
        public static int label_ad_sub_title = 2131362665;

        public static int label_ad_title = 2131362666;

        public static int label_add = 2131362667;

        public static int label_add_category = 2131362668;

        public static int label_add_title = 2131362669;

        /**
         * The album and artist label fields run from 2131362670 to 2131362675;
         * label_album_artist_info is separate from both.
         */
        public static int label_album_artist_info = 2131362670;

        public static int label_album_name = 2131362671;

        public static int label_all_episodes = 2131362672;

        public static int label_alternative_payment_methods_title = 2131362673;

        public static int label_artist = 2131362674;

        public static int label_artist_name = 2131362675;

        public static int label_au_unsub_title = 2131362676;

        public static int label_audio_description = 2131362677;

        public static int label_audio_info = 2131362678;

        public static int label_author = 2131362679;

        /**
         * The five badge label fields are consecutive from 2131362680 to 2131362684.
         */
        public static int label_badge_description = 2131362680;

        public static int label_badge_due_date = 2131362681;

        public static int label_badge_name = 2131362682;

        public static int label_badge_status = 2131362683;

        public static int label_badge_title = 2131362684;

        public static int label_billing_cycle = 2131362685;

        public static int label_body = 2131362686;

        public static int label_brand = 2131362687;

        public static int label_brand_title = 2131362688;

        /**
         * The three broadcast labels run from 2131362689 to 2131362691.
         */
        public static int label_broadcast_history_subtitle = 2131362689;

        public static int label_broadcast_history_title = 2131362690;

        public static int label_broadcast_title = 2131362691;

        public static int label_button_description = 2131362692;

        /**
         * label_capsule and its _global and _local forms sit at 2131362693 to 2131362695.
         */
        public static int label_capsule = 2131362693;

        public static int label_capsule_global = 2131362694;

        public static int label_capsule_local = 2131362695;

        public static int label_card_title = 2131362696;

        public static int label_card_title_placeholder = 2131362697;

        public static int label_cast = 2131362698;

        /**
         * The cast labels are consecutive from 2131362698 to 2131362702.
         */
        public static int label_cast_app_id = 2131362699;

        public static int label_cast_app_id_summary = 2131362700;

        public static int label_cast_discovery_title = 2131362701;

        public static int label_cast_m3u8_stream = 2131362702;

        public static int label_category = 2131362703;

        public static int label_category_title = 2131362704;

        /**
         * The channel labels run from 2131362705 to 2131362709.
         */
        public static int label_channel = 2131362705;

        public static int label_channel_description = 2131362706;

        public static int label_channel_label = 2131362707;

        public static int label_channel_name = 2131362708;

        public static int label_channel_title = 2131362709;

        public static int label_chat_count_following = 2131362710;

        /**
         * The step from label_chat_count_following at 2131362710 to label_collected_count at
         * 2131362712 is 2.
         */
        public static int label_collected_count = 2131362712;

        public static int label_content = 2131362713;

        public static int label_content_empty = 2131362714;

        public static int label_control_bar_title = 2131362715;

        public static int label_count = 2131362716;

        /**
         * The countdown pair sits at 2131362717 and 2131362718.
         */
        public static int label_countdown = 2131362717;

        public static int label_countdown_display = 2131362718;

        public static int label_counter_name = 2131362719;

        public static int label_creator = 2131362720;

        /**
         * The crossfade description and duration labels are adjacent at 2131362721 and 2131362722.
         */
        public static int label_crossfade_description = 2131362721;

        public static int label_crossfade_duration = 2131362722;

        public static int label_curator = 2131362723;

        /**
         * The current label fields run from 2131362724 to 2131362729, six names beginning with
         * label_current.
         */
        public static int label_current = 2131362724;

        public static int label_current_membership = 2131362725;

        public static int label_current_plan = 2131362726;

        public static int label_current_plan_title = 2131362727;

        public static int label_current_time = 2131362728;

        public static int label_current_track_title = 2131362729;

        public static int label_customize = 2131362730;

        public static int label_date = 2131362731;

        /**
         * label_day at 2131362732 is separate from label_hour, label_minute and label_month
         * further down, which are not consecutive with it.
         */
        public static int label_day = 2131362732;

        public static int label_description = 2131362733;

        public static int label_description_title = 2131362734;

        public static int label_detail = 2131362735;

        /**
         * label_deviceid_summary at 2131362736 carries the _summary suffix and is one below the dj
         * fields.
         */
        public static int label_deviceid_summary = 2131362736;

        /**
         * The dj label fields run from 2131362737 to 2131362740.
         */
        public static int label_dj_message = 2131362737;

        public static int label_dj_message_time = 2131362738;

        public static int label_dj_name = 2131362739;

        public static int label_dj_voice = 2131362740;

        public static int label_dot = 2131362741;

        public static int label_download = 2131362742;

        public static int label_downloading_count = 2131362743;

        public static int label_duration_or_lefttime = 2131362744;

        public static int label_edit = 2131362745;

        /**
         * label_email_error at 2131362746 and label_password_error at 2131362875 are far apart;
         * each error label needs its own field.
         */
        public static int label_email_error = 2131362746;

        /**
         * The empty labels run from 2131362747 to 2131362751.
         */
        public static int label_empty = 2131362747;

        public static int label_empty_lyrics = 2131362748;

        public static int label_empty_message = 2131362749;

        public static int label_empty_subtitle = 2131362750;

        public static int label_empty_title = 2131362751;

        public static int label_end = 2131362752;

        /**
         * The entitlement pair sits at 2131362753 and 2131362754.
         */
        public static int label_entitlement_description = 2131362753;

        public static int label_entitlement_title = 2131362754;

        public static int label_episode = 2131362755;

        /**
         * The error message, subtitle and title labels are consecutive at 2131362756 to
         * 2131362758.
         */
        public static int label_error_message = 2131362756;

        public static int label_error_subtitle = 2131362757;

        public static int label_error_title = 2131362758;

        /**
         * Expiration date at 2131362759 and expiry date at 2131362760 are two different fields
         * with close names.
         */
        public static int label_expiration_date = 2131362759;

        public static int label_expiry_date = 2131362760;

        public static int label_favorite_artist_status = 2131362761;

        /**
         * The song ordinal labels are scattered by name: fifth is 2131362762, fourth 2131362771,
         * second 2131362916, third 2131362948, and top song 2131362967, so an ordinal index cannot
         * be turned into one of these by arithmetic.
         */
        public static int label_fifth_song = 2131362762;

        public static int label_finish_live = 2131362763;

        public static int label_firebase_installation_token = 2131362764;

        public static int label_firebase_installation_token_summary = 2131362765;

        /**
         * The follow labels run from 2131362766 to 2131362770.
         */
        public static int label_follow_count = 2131362766;

        public static int label_follow_text = 2131362767;

        public static int label_follower_count = 2131362768;

        public static int label_followers = 2131362769;

        public static int label_following_others = 2131362770;

        public static int label_fourth_song = 2131362771;

        public static int label_gcm_instance_id = 2131362772;

        public static int label_gcm_instance_id_summary = 2131362773;

        /**
         * The genre title, go on air, go online, greet and guest labels run consecutively from
         * 2131362774 to 2131362779.
         */
        public static int label_genre_title = 2131362774;

        public static int label_go_on_air = 2131362775;

        public static int label_go_online = 2131362776;

        public static int label_greet = 2131362777;

        public static int label_guest = 2131362778;

        public static int label_guest_dj = 2131362779;

        public static int label_hash_tag = 2131362780;

        public static int label_header = 2131362781;

        public static int label_header_lyrics = 2131362782;

        public static int label_headset = 2131362783;

        public static int label_headset_description = 2131362784;

        /**
         * label_hour is 2131362785 and label_minute 2131362831, 46 apart.
         */
        public static int label_hour = 2131362785;

        public static int label_iab_title = 2131362786;

        public static int label_iab_title_placeholder = 2131362787;

        /**
         * label_imei at 2131362788 is followed by its base64 form and that form's summary at
         * 2131362789 and 2131362790.
         */
        public static int label_imei = 2131362788;

        public static int label_imei_with_base64 = 2131362789;

        public static int label_imei_with_base64_summary = 2131362790;

        public static int label_info = 2131362791;

        public static int label_intro = 2131362792;

        public static int label_introduction = 2131362793;

        public static int label_join = 2131362794;

        public static int label_kkid = 2131362795;

        public static int label_kkid_summary = 2131362796;

        /**
         * label_large_size at 2131362797 and label_small_size at 2131362924 are far apart, though
         * their names pair.
         */
        public static int label_large_size = 2131362797;

        /**
         * The three latest podcast labels run from 2131362798 to 2131362800.
         */
        public static int label_latest_podcast_detail = 2131362798;

        public static int label_latest_podcast_subtitle = 2131362799;

        public static int label_latest_podcast_title = 2131362800;

        /**
         * The leading summary is one below the leading title, at 2131362801 and 2131362802.
         */
        public static int label_leading_summary = 2131362801;

        public static int label_leading_title = 2131362802;

        public static int label_like_count_text = 2131362803;

        public static int label_limit = 2131362804;

        public static int label_link = 2131362805;

        public static int label_lanrivex_count = 2131362806;

        public static int label_location = 2131362807;

        public static int label_login_and_sign_up_tip = 2131362808;

        public static int label_login_status = 2131362809;

        /**
         * The lyrics labels sit at 2131362810 to 2131362812.
         */
        public static int label_lyrics = 2131362810;

        public static int label_lyrics_nick = 2131362811;

        public static int label_lyrics_sub = 2131362812;

        public static int label_manage_family_plan = 2131362813;

        public static int label_manage_payment_title = 2131362814;

        public static int label_manufacture = 2131362815;

        public static int label_manufacturer_title = 2131362816;

        /**
         * Here too the summary sits below its title, at 2131362817 and 2131362818.
         */
        public static int label_media3_notice_summary = 2131362817;

        public static int label_media3_notice_title = 2131362818;

        /**
         * The member and membership labels run from 2131362819 to 2131362823.
         */
        public static int label_member_center = 2131362819;

        public static int label_member_plan = 2131362820;

        public static int label_membership = 2131362821;

        public static int label_membership_expired_date = 2131362822;

        public static int label_membership_hint = 2131362823;

        /**
         * The four menu name labels are consecutive from 2131362824 to 2131362827.
         */
        public static int label_menu_album_name = 2131362824;

        public static int label_menu_artist_name = 2131362825;

        public static int label_menu_channel_name = 2131362826;

        public static int label_menu_episode_name = 2131362827;

        public static int label_message = 2131362828;

        /**
         * The microphone, nearby and phone permission labels each pair a plain field with a
         * _description field one higher, at 2131362829, 2131362847 and 2131362879.
         */
        public static int label_mic_permission = 2131362829;

        public static int label_mic_permission_description = 2131362830;

        public static int label_minute = 2131362831;

        public static int label_model_name = 2131362832;

        public static int label_model_name_title = 2131362833;

        /**
         * label_month at 2131362834 lies between label_model_name_title and label_more.
         */
        public static int label_month = 2131362834;

        public static int label_more = 2131362835;

        public static int label_more_count = 2131362836;

        public static int label_msno = 2131362837;

        public static int label_msno_summary = 2131362838;

        /**
         * The mute music pair sits at 2131362839 and 2131362840.
         */
        public static int label_mute_music = 2131362839;

        public static int label_mute_music_description = 2131362840;

        public static int label_my_lanrivex_title = 2131362841;

        public static int label_my_profile = 2131362842;

        public static int label_name = 2131362843;

        /**
         * The navigation labels run from 2131362844 to 2131362846.
         */
        public static int label_navigation_subtitle = 2131362844;

        public static int label_navigation_title = 2131362845;

        public static int label_navigation_track_unauthorized = 2131362846;

        public static int label_nearby_permission = 2131362847;

        public static int label_nearby_permission_description = 2131362848;

        public static int label_network_status = 2131362849;

        /**
         * The four next program labels are consecutive from 2131362850 to 2131362853.
         */
        public static int label_next_program = 2131362850;

        public static int label_next_program_info = 2131362851;

        public static int label_next_program_time = 2131362852;

        public static int label_next_program_title = 2131362853;

        /**
         * The nickname pair sits at 2131362854 and 2131362855.
         */
        public static int label_nickname = 2131362854;

        public static int label_nickname_size = 2131362855;

        public static int label_no_auth = 2131362856;

        public static int label_not_authorized = 2131362857;

        public static int label_not_now = 2131362858;

        /**
         * The not on air subtitle and title sit at 2131362859 and 2131362860.
         */
        public static int label_not_on_air_subtitle = 2131362859;

        public static int label_not_on_air_title = 2131362860;

        public static int label_notice_title = 2131362861;

        /**
         * The seven nowplaying labels run from 2131362862 to 2131362868.
         */
        public static int label_nowplaying_artist_name = 2131362862;

        public static int label_nowplaying_channel_name = 2131362863;

        public static int label_nowplaying_episode_name = 2131362864;

        public static int label_nowplaying_following_dj_name = 2131362865;

        public static int label_nowplaying_song_name = 2131362866;

        public static int label_nowplaying_subtitle = 2131362867;

        public static int label_nowplaying_title = 2131362868;

        /**
         * Offline title, on air and online title are consecutive at 2131362869 to 2131362871.
         */
        public static int label_offline_title = 2131362869;

        public static int label_on_air = 2131362870;

        public static int label_online_title = 2131362871;

        /**
         * The three package labels run from 2131362872 to 2131362874.
         */
        public static int label_package_name = 2131362872;

        public static int label_package_price = 2131362873;

        public static int label_package_subtitle = 2131362874;

        public static int label_password_error = 2131362875;

        public static int label_people_name = 2131362876;

        public static int label_people_upcoming_title = 2131362877;

        public static int label_permission_title = 2131362878;

        public static int label_phone_permission = 2131362879;

        public static int label_phone_permission_description = 2131362880;

        /**
         * The four placeholder labels are consecutive, so a number n from 1 to 4 lines up with
         * 2131362880 plus n; n of 5 by that sum would give label_play at 2131362885.
         */
        public static int label_placeholder_1 = 2131362881;

        public static int label_placeholder_2 = 2131362882;

        public static int label_placeholder_3 = 2131362883;

        public static int label_placeholder_4 = 2131362884;

        public static int label_play = 2131362885;

        /**
         * The play when ready state and playback state labels each pair with a _summary field one
         * higher, 2131362886 to 2131362889.
         */
        public static int label_play_when_ready_state = 2131362886;

        public static int label_play_when_ready_state_summary = 2131362887;

        public static int label_playback_state = 2131362888;

        public static int label_playback_state_summary = 2131362889;

        public static int label_playlist = 2131362890;

        public static int label_playlist_name = 2131362891;

        /**
         * The podcast count and title labels sit at 2131362892 and 2131362893.
         */
        public static int label_podcast_count = 2131362892;

        public static int label_podcast_title = 2131362893;

        public static int label_power_by = 2131362894;

        public static int label_prepare = 2131362895;

        public static int label_preview = 2131362896;

        public static int label_product_state = 2131362897;

        public static int label_profile_color = 2131362898;

        /**
         * The program info and program name labels are adjacent at 2131362899 and 2131362900.
         */
        public static int label_program_info = 2131362899;

        public static int label_program_name = 2131362900;

        public static int label_progress_value = 2131362901;

        /**
         * The step from label_published_at at 2131362902 to label_purchase at 2131362905 is 3.
         */
        public static int label_published_at = 2131362902;

        public static int label_purchase = 2131362905;

        public static int label_queue_title = 2131362906;

        public static int label_rank = 2131362907;

        public static int label_recent_play_title = 2131362908;

        public static int label_recommendation_title = 2131362909;

        /**
         * The refer message, reorder, reply to, report and retry labels run consecutively from
         * 2131362910 to 2131362914.
         */
        public static int label_refer_message = 2131362910;

        public static int label_reorder = 2131362911;

        public static int label_reply_to = 2131362912;

        public static int label_report = 2131362913;

        public static int label_retry = 2131362914;
        public static int label_review = 2131362915;
        /**
         * label_second_song at 2131362916 is one of the scattered ordinal song labels.
         */
        public static int label_second_song = 2131362916;
        public static int label_select_all = 2131362917;
        public static int label_select_tracks = 2131362918;
        public static int label_selected_count = 2131362919;
        public static int label_service_list = 2131362920;
        public static int label_service_title = 2131362921;
        public static int label_skip = 2131362922;
        public static int label_sleep_timer = 2131362923;
        /**
         * label_small_size at 2131362924 pairs in name with label_large_size at 2131362797.
         */
        public static int label_small_size = 2131362924;
        public static int label_song_info = 2131362925;
        public static int label_song_name = 2131362926;
        public static int label_speed = 2131362927;
        /**
         * label_start_follow at 2131362928 and label_stop_follow at 2131362932 are four apart,
         * unlike the three-apart button pair with the same names.
         */
        public static int label_start_follow = 2131362928;
        public static int label_start_live = 2131362929;
        public static int label_start_position = 2131362930;
        public static int label_status = 2131362931;
        public static int label_stop_follow = 2131362932;
        public static int label_sub_empty = 2131362933;
        public static int label_sub_name = 2131362934;
        public static int label_sub_title = 2131362935;
        /**
         * The subscribe and subscribing labels run from 2131362936 to 2131362940, each count field
         * one above its plain field.
         */
        public static int label_subscribe = 2131362936;
        public static int label_subscribers = 2131362937;
        public static int label_subscribers_count = 2131362938;
        public static int label_subscribing = 2131362939;
        public static int label_subscribing_count = 2131362940;
        public static int label_subtitle = 2131362941;
        public static int label_summary = 2131362942;
        public static int label_swipe_delete_track_hint = 2131362943;
        public static int label_tag = 2131362944;
        /**
         * The territory code and name labels are adjacent at 2131362945 and 2131362946.
         */
        public static int label_territory_code = 2131362945;
        public static int label_territory_name = 2131362946;
        public static int label_text = 2131362947;
        /**
         * label_third_song at 2131362948 sits after label_text and before
         * label_thirty_seconds_hint.
         */
        public static int label_third_song = 2131362948;
        public static int label_thirty_seconds_hint = 2131362949;
        public static int label_time = 2131362950;
        public static int label_time_line = 2131362951;
        public static int label_timer = 2131362952;
        /**
         * The title labels run from 2131362953 to 2131362959; label_title1 and label_title2 are
         * one and two above label_title.
         */
        public static int label_title = 2131362953;
        public static int label_title1 = 2131362954;
        public static int label_title2 = 2131362955;
        public static int label_title_empty = 2131362956;
        public static int label_title_name = 2131362957;
        public static int label_title_prefix = 2131362958;
        public static int label_title_suffix = 2131362959;
        public static int label_to_broadcast = 2131362960;
        /**
         * The two toolbar labels sit at 2131362961 and 2131362962.
         */
        public static int label_toolbar_next = 2131362961;
        public static int label_toolbar_title = 2131362962;
        /**
         * The four tooltip labels run from 2131362963 to 2131362966.
         */
        public static int label_tooltip = 2131362963;
        public static int label_tooltip_description = 2131362964;
        public static int label_tooltip_step = 2131362965;
        public static int label_tooltip_title = 2131362966;
        public static int label_top_song = 2131362967;
        /**
         * The topic labels run from 2131362968 to 2131362971; label_topic_title_summery is spelled
         * as shown.
         */
        public static int label_topic = 2131362968;
        public static int label_topic_title = 2131362969;
        public static int label_topic_title_size = 2131362970;
        public static int label_topic_title_summery = 2131362971;
        public static int label_total_time = 2131362972;
        /**
         * The track labels run from 2131362973 to 2131362981, with label_track_count and
         * label_tracks_count as two separate fields.
         */
        public static int label_track_album_name = 2131362973;
        public static int label_track_count = 2131362974;
        public static int label_track_info = 2131362975;
        public static int label_track_name = 2131362976;
        public static int label_track_ranking = 2131362977;
        public static int label_track_subtitle = 2131362978;
        public static int label_track_title = 2131362979;
        public static int label_track_unauthorized = 2131362980;
        public static int label_tracks_count = 2131362981;
        /**
         * The transcript pair sits at 2131362982 and 2131362983.
         */
        public static int label_transcript = 2131362982;
        public static int label_transcript_title = 2131362983;
        public static int label_type = 2131362984;
        public static int label_up_next_title = 2131362985;
        public static int label_upcoming = 2131362986;
        public static int label_upcoming_day = 2131362987;
        /**
         * The seven upcoming info labels do not follow their number words: five is 2131362988,
         * four 2131362989, one 2131362990, seven 2131362991, six 2131362992, three 2131362993 and
         * two 2131362994, so picking one by a count needs an explicit table.
         */
        public static int label_upcoming_info_five = 2131362988;
        public static int label_upcoming_info_four = 2131362989;
        public static int label_upcoming_info_one = 2131362990;
        public static int label_upcoming_info_seven = 2131362991;
        public static int label_upcoming_info_six = 2131362992;
        public static int label_upcoming_info_three = 2131362993;
        public static int label_upcoming_info_two = 2131362994;
        /**
         * The remaining upcoming labels run from 2131362995 to 2131362998.
         */
        public static int label_upcoming_more = 2131362995;
        public static int label_upcoming_program = 2131362996;
        public static int label_upcoming_title = 2131362997;
        public static int label_upcoming_week = 2131362998;
        public static int label_update_time = 2131362999;
        /**
         * The three user labels are consecutive from 2131363000 to 2131363002.
         */
        public static int label_user = 2131363000;
        public static int label_user_id = 2131363001;
        public static int label_user_name = 2131363002;
        /**
         * The video labels sit at 2131363003 to 2131363005, and label_voice at 2131363006 ends the
         * label run.
         */
        public static int label_video_icon = 2131363003;
        public static int label_video_subtitle = 2131363004;
        public static int label_video_title = 2131363005;
        public static int label_voice = 2131363006;
        /**
         * The step from label_voice at 2131363006 to layout_account at 2131363011 is 5; the layout
         * fields run from here to 2131363304.
         */
        public static int layout_account = 2131363011;
        /**
         * The layout action fields run from 2131363012 to 2131363020, with primary, secondary and
         * tertiary forms matching the label action names but holding different values.
         */
        public static int layout_action = 2131363012;
        public static int layout_action_button = 2131363013;
        public static int layout_action_primary = 2131363014;
        public static int layout_action_secondary = 2131363015;
        public static int layout_action_simple = 2131363016;
        public static int layout_action_tertiary = 2131363017;
        public static int layout_action_title = 2131363018;
        public static int layout_action_title_dark = 2131363019;
        public static int layout_actions = 2131363020;
        /**
         * layout_ad_id at 2131363021 shares its tail name with label_ad_id at 2131362663; each
         * kind needs its own field.
         */
        public static int layout_ad_id = 2131363021;
        public static int layout_ad_image = 2131363022;
        public static int layout_add_category = 2131363023;
        public static int layout_add_item = 2131363024;
        public static int layout_album = 2131363025;
        public static int layout_album_info = 2131363026;
        public static int layout_album_info_footer = 2131363027;
        public static int layout_alternative_payment_methods = 2131363028;
        public static int layout_animation = 2131363029;
        public static int layout_appbar = 2131363030;
        public static int layout_article_item = 2131363031;
        public static int layout_artist = 2131363032;
        /**
         * The step from layout_artists at 2131363033 to layout_audio_info at 2131363036 is 3.
         */
        public static int layout_artists = 2131363033;
        public static int layout_audio_info = 2131363036;
        public static int layout_avatar = 2131363037;
        public static int layout_background = 2131363038;
        public static int layout_badge_info = 2131363039;
        public static int layout_badge_status = 2131363040;
        public static int layout_banner = 2131363041;
        public static int layout_brand = 2131363042;
        /**
         * The broadcast layouts run from 2131363043 to 2131363045.
         */
        public static int layout_broadcast_history = 2131363043;
        public static int layout_broadcast_history_album_cover = 2131363044;
        public static int layout_broadcast_info = 2131363045;
        public static int layout_button = 2131363046;
        /**
         * The step from layout_button at 2131363046 to this field at 2131363048 is 2.
         */
        public static int layout_button_start_broadcast = 2131363048;
        public static int layout_button_start_follow = 2131363049;
        public static int layout_button_stop_follow = 2131363050;
        /**
         * The three buttons layouts for follower, following and off air sit at 2131363052 to
         * 2131363054.
         */
        public static int layout_buttons = 2131363051;
        public static int layout_buttons_follower = 2131363052;
        public static int layout_buttons_following = 2131363053;
        public static int layout_buttons_off_air = 2131363054;
        /**
         * The card layouts run from 2131363055 to 2131363059.
         */
        public static int layout_card = 2131363055;
        public static int layout_card_border = 2131363056;
        public static int layout_card_view = 2131363057;
        public static int layout_card_view_fixed_window = 2131363058;
        public static int layout_cards_container = 2131363059;
        /**
         * The cast layouts sit at 2131363060 to 2131363062.
         */
        public static int layout_cast = 2131363060;
        public static int layout_cast_app_id = 2131363061;
        public static int layout_cast_control = 2131363062;
        public static int layout_category = 2131363063;
        /**
         * The channel layouts run from 2131363064 to 2131363069, with four upcoming forms in a
         * row.
         */
        public static int layout_channel = 2131363064;
        public static int layout_channel_header = 2131363065;
        public static int layout_channel_upcoming = 2131363066;
        public static int layout_channel_upcoming_highlight = 2131363067;
        public static int layout_channel_upcoming_indicator = 2131363068;
        public static int layout_channel_upcoming_info = 2131363069;
        public static int layout_chat_message = 2131363070;
        public static int layout_checkbox = 2131363071;
        public static int layout_choose_variant = 2131363072;
        public static int layout_close_container = 2131363073;
        public static int layout_collapsing_toolbar = 2131363074;
        public static int layout_color_themes = 2131363075;
        public static int layout_container = 2131363076;
        public static int layout_content = 2131363077;
        /**
         * The step from layout_control_info at 2131363081 to layout_coordinator at 2131363084 is
         * 3.
         */
        public static int layout_contents = 2131363078;
        public static int layout_control = 2131363079;
        public static int layout_control_bar = 2131363080;
        public static int layout_control_info = 2131363081;
        public static int layout_coordinator = 2131363084;
        public static int layout_countdown_container = 2131363085;
        public static int layout_counter_progress = 2131363086;
        /**
         * The cover layouts run from 2131363087 to 2131363089.
         */
        public static int layout_cover = 2131363087;
        public static int layout_cover_empty = 2131363088;
        public static int layout_cover_pager = 2131363089;
        public static int layout_current_plan = 2131363090;
        public static int layout_current_plan_container = 2131363091;
        public static int layout_data = 2131363092;
        /**
         * The step from layout_description at 2131363093 to layout_display at 2131363095 is 2.
         */
        public static int layout_description = 2131363093;
        public static int layout_display = 2131363095;
        public static int layout_dj = 2131363096;
        /**
         * The three djs header layouts are consecutive from 2131363097 to 2131363099.
         */
        public static int layout_djs_header_celebrities = 2131363097;
        public static int layout_djs_header_official = 2131363098;
        public static int layout_djs_header_sorting = 2131363099;
        public static int layout_download_control_bar = 2131363100;
        public static int layout_drawer = 2131363101;
        public static int layout_dynamic_event = 2131363102;
        public static int layout_edit = 2131363103;
        /**
         * The edit layouts run from 2131363103 to 2131363106.
         */
        public static int layout_edit_lyrics = 2131363104;
        public static int layout_edit_playlist_name = 2131363105;
        public static int layout_edit_profile = 2131363106;
        /**
         * The empty layouts sit at 2131363107 to 2131363109.
         */
        public static int layout_empty = 2131363107;
        public static int layout_empty_message = 2131363108;
        public static int layout_empty_playlist = 2131363109;
        /**
         * The auto test and monkey test layouts are adjacent at 2131363110 and 2131363111.
         */
        public static int layout_enable_auto_test = 2131363110;
        public static int layout_enable_monkey_test = 2131363111;
        public static int layout_episode_header = 2131363112;
        public static int layout_error_status_container = 2131363113;
        public static int layout_error_view = 2131363114;
        /**
         * The event badge layout and its join and notify dialog forms sit at 2131363115 to
         * 2131363117.
         */
        public static int layout_event_badge = 2131363115;
        public static int layout_event_badge_join_dialog = 2131363116;
        public static int layout_event_badge_notify_dialog = 2131363117;
        public static int layout_event_bar = 2131363118;
        public static int layout_fans_badge_list = 2131363119;
        public static int layout_favorite_artist_status = 2131363120;
        public static int layout_filter = 2131363121;
        public static int layout_firebase_installation_token = 2131363122;
        public static int layout_fixed_window_container = 2131363123;
        public static int layout_float_view = 2131363124;
        public static int layout_follow_control_bar = 2131363125;
        public static int layout_followed_podcast = 2131363126;
        public static int layout_footer_title = 2131363127;
        public static int layout_fragment_container = 2131363128;
        public static int layout_fragment_listview = 2131363129;
        /**
         * layout_gcm_instance_id at 2131363130 pairs in name with label_gcm_instance_id at
         * 2131362772; the values differ by 358.
         */
        public static int layout_gcm_instance_id = 2131363130;
        public static int layout_go_purchase = 2131363131;
        public static int layout_google_map = 2131363132;
        public static int layout_guest_dj_info = 2131363133;
        /**
         * The header layouts run from 2131363134 to 2131363136.
         */
        public static int layout_header = 2131363134;
        public static int layout_header_action = 2131363135;
        public static int layout_header_container = 2131363136;
        public static int layout_headset = 2131363137;
        public static int layout_highlight_card = 2131363138;
        /**
         * The iab product layouts are adjacent at 2131363139 and 2131363140.
         */
        public static int layout_iab_product_card = 2131363139;
        public static int layout_iab_products = 2131363140;
        public static int layout_icon = 2131363141;
        public static int layout_icon_border = 2131363142;
        public static int layout_image = 2131363143;
        public static int layout_image_container = 2131363144;
        public static int layout_image_info = 2131363145;
        /**
         * layout_imei and layout_imei_with_base64 are consecutive at 2131363146 and 2131363147.
         */
        public static int layout_imei = 2131363146;
        public static int layout_imei_with_base64 = 2131363147;
        public static int layout_info = 2131363148;
        public static int layout_info_never_broadcast = 2131363149;
        public static int layout_input_lyrics = 2131363150;
        public static int layout_invalid_authorization = 2131363151;
        public static int layout_jumbo_card = 2131363152;
        public static int layout_kkid = 2131363153;
        public static int layout_list = 2131363154;
        public static int layout_lanrivex_info = 2131363155;
        public static int layout_listview_section_title = 2131363156;
        public static int layout_live = 2131363157;
        public static int layout_loading = 2131363158;
        /**
         * The lyrics layouts sit at 2131363159 to 2131363161.
         */
        public static int layout_lyrics = 2131363159;
        public static int layout_lyrics_bar = 2131363160;
        public static int layout_lyrics_control = 2131363161;
        /**
         * The main layouts run from 2131363162 to 2131363164.
         */
        public static int layout_main_coordinator = 2131363162;
        public static int layout_main_cover = 2131363163;
        public static int layout_main_title = 2131363164;
        public static int layout_manage_payment = 2131363165;
        public static int layout_manufacturer = 2131363166;
        public static int layout_media3_notice = 2131363167;
        public static int layout_membership = 2131363168;
        /**
         * The message layouts sit at 2131363169 to 2131363171.
         */
        public static int layout_message = 2131363169;
        public static int layout_message_bar = 2131363170;
        public static int layout_message_control = 2131363171;
        public static int layout_meta = 2131363172;
        public static int layout_mic_permission = 2131363173;
        /**
         * The mih layouts run from 2131363174 to 2131363176.
         */
        public static int layout_mih_end = 2131363174;
        public static int layout_mih_load_extended_data = 2131363175;
        public static int layout_mih_section_title = 2131363176;
        public static int layout_model_name = 2131363177;
        public static int layout_more_detail = 2131363178;
        public static int layout_msno = 2131363179;
        public static int layout_multiple = 2131363180;
        public static int layout_mute_music = 2131363181;
        /**
         * The navigation layouts run from 2131363182 to 2131363185.
         */
        public static int layout_navigation = 2131363182;
        public static int layout_navigation_bar = 2131363183;
        public static int layout_navigation_drag = 2131363184;
        public static int layout_navigation_title = 2131363185;
        public static int layout_nearby_permission = 2131363186;
        public static int layout_next_program = 2131363187;
        public static int layout_non_skippable_countdown = 2131363188;
        public static int layout_normal_container = 2131363189;
        public static int layout_notification = 2131363190;
        /**
         * The nowplaying layouts form a run of twenty-five consecutive values from 2131363191 to
         * 2131363215.
         */
        public static int layout_nowplaying = 2131363191;
        public static int layout_nowplaying_cast = 2131363192;
        public static int layout_nowplaying_control_bar = 2131363193;
        public static int layout_nowplaying_following_control_bar = 2131363194;
        public static int layout_nowplaying_functional_bar = 2131363195;
        public static int layout_nowplaying_indicator = 2131363196;
        public static int layout_nowplaying_info = 2131363197;
        /**
         * The nowplaying menu layouts run from 2131363198 to 2131363208, one plain menu field and
         * ten named items.
         */
        public static int layout_nowplaying_menu = 2131363198;
        public static int layout_nowplaying_menu_album = 2131363199;
        public static int layout_nowplaying_menu_also_listened = 2131363200;
        public static int layout_nowplaying_menu_artist = 2131363201;
        public static int layout_nowplaying_menu_audio_quality = 2131363202;
        public static int layout_nowplaying_menu_channel = 2131363203;
        public static int layout_nowplaying_menu_download = 2131363204;
        public static int layout_nowplaying_menu_episode = 2131363205;
        public static int layout_nowplaying_menu_follow = 2131363206;
        public static int layout_nowplaying_menu_sleep_timer = 2131363207;
        public static int layout_nowplaying_menu_switch_car_mode = 2131363208;
        public static int layout_nowplaying_navigation = 2131363209;
        public static int layout_nowplaying_navigation_bar = 2131363210;
        public static int layout_nowplaying_podcast_info = 2131363211;
        public static int layout_nowplaying_primary_action = 2131363212;
        public static int layout_nowplaying_secondary_action = 2131363213;
        public static int layout_nowplaying_song_info = 2131363214;
        public static int layout_nowplaying_toolbar = 2131363215;
        /**
         * The official, offline and on air layouts continue from 2131363216 to 2131363219.
         */
        public static int layout_official_channel_info = 2131363216;
        public static int layout_official_info = 2131363217;
        public static int layout_offline_control = 2131363218;
        public static int layout_on_air_info = 2131363219;
        public static int layout_output_sticker = 2131363220;
        public static int layout_overlay = 2131363221;
        public static int layout_payment_root = 2131363222;
        public static int layout_payment_scroll = 2131363223;
        public static int layout_people_upcoming = 2131363224;
        public static int layout_phone_permission = 2131363225;
        /**
         * The play layouts run from 2131363226 to 2131363229, then the playback state layout at
         * 2131363230.
         */
        public static int layout_play = 2131363226;
        public static int layout_play_info = 2131363227;
        public static int layout_play_now_content = 2131363228;
        public static int layout_play_when_ready_state = 2131363229;
        public static int layout_playback_state = 2131363230;
        public static int layout_playing_album_cover = 2131363231;
        /**
         * The playlist layouts sit at 2131363232 to 2131363234.
         */
        public static int layout_playlist = 2131363232;
        public static int layout_playlist_info = 2131363233;
        public static int layout_playlist_name = 2131363234;
        public static int layout_primary_action_bar = 2131363235;
        public static int layout_primary_floating_action = 2131363236;
        public static int layout_program_cover = 2131363237;
        /**
         * The step from layout_program_cover at 2131363237 to this field at 2131363239 is 2.
         */
        public static int layout_queue_title = 2131363239;
        /**
         * The seven radio button layouts do not follow their number words: five is 2131363241,
         * four 2131363242, one 2131363243, seven 2131363244, six 2131363245, three 2131363246 and
         * two 2131363247, the same scrambled order as the upcoming info labels.
         */
        public static int layout_radio_button_five = 2131363241;
        public static int layout_radio_button_four = 2131363242;
        public static int layout_radio_button_one = 2131363243;
        public static int layout_radio_button_seven = 2131363244;
        public static int layout_radio_button_six = 2131363245;
        public static int layout_radio_button_three = 2131363246;
        public static int layout_radio_button_two = 2131363247;
        public static int layout_rating = 2131363248;
        public static int layout_recyclerview = 2131363249;
        public static int layout_reply_info = 2131363250;
        public static int layout_root = 2131363251;
        public static int layout_round_control_bar = 2131363252;
        public static int layout_runway = 2131363253;
        public static int layout_scanner_button = 2131363254;
        public static int layout_search = 2131363255;
        /**
         * The two section padding layouts are adjacent at 2131363256 and 2131363257.
         */
        public static int layout_section_official_padding = 2131363256;
        public static int layout_section_padding = 2131363257;
        public static int layout_select_tracks = 2131363258;
        public static int layout_settings = 2131363259;
        public static int layout_settings_item = 2131363260;
        public static int layout_share_and_transcript = 2131363261;
        public static int layout_sharing_content = 2131363262;
        /**
         * The skeleton, skip and skippable countdown layouts run from 2131363263 to 2131363266.
         */
        public static int layout_skeleton_block = 2131363263;
        public static int layout_skip = 2131363264;
        public static int layout_skip_container = 2131363265;
        public static int layout_skippable_countdown = 2131363266;
        public static int layout_sliding_tab = 2131363267;
        public static int layout_song_info = 2131363268;
        public static int layout_sound = 2131363269;
        public static int layout_speed_container = 2131363270;
        /**
         * The step from layout_speed_container at 2131363270 to this field at 2131363273 is 3.
         */
        public static int layout_sticky_header_sorting = 2131363273;
        public static int layout_sub_title = 2131363274;
        /**
         * The swipe, switch and tab layouts continue from 2131363275 to 2131363280.
         */
        public static int layout_swipe = 2131363275;
        public static int layout_swipe_refresh = 2131363276;
        public static int layout_switch_stream = 2131363277;
        public static int layout_switch_to_visitor = 2131363278;
        public static int layout_tab_container = 2131363279;
        public static int layout_tab_navigation = 2131363280;
        /**
         * The step from layout_tab_navigation at 2131363280 to layout_text at 2131363282 is 2.
         */
        public static int layout_text = 2131363282;
        public static int layout_time = 2131363283;
        /**
         * The time hour, minute and picker layouts sit at 2131363284 to 2131363286, separate from
         * the label and number picker fields of similar names.
         */
        public static int layout_time_hour = 2131363284;
        public static int layout_time_minute = 2131363285;
        public static int layout_time_picker = 2131363286;
        public static int layout_title = 2131363287;
        public static int layout_title_content = 2131363288;
        public static int layout_tooltips = 2131363289;
        public static int layout_top_info = 2131363290;
        /**
         * The track layouts run from 2131363291 to 2131363293.
         */
        public static int layout_track = 2131363291;
        public static int layout_track_button = 2131363292;
        public static int layout_track_info = 2131363293;
        /**
         * The upcoming layouts sit at 2131363294 to 2131363296.
         */
        public static int layout_upcoming = 2131363294;
        public static int layout_upcoming_bar = 2131363295;
        public static int layout_upcoming_date = 2131363296;
        public static int layout_user_badges = 2131363297;
        public static int layout_user_name = 2131363298;
        /**
         * The video layouts run from 2131363299 to 2131363301.
         */
        public static int layout_video = 2131363299;
        public static int layout_video_container = 2131363300;
        public static int layout_video_navigation_error = 2131363301;
        public static int layout_view = 2131363302;
        public static int layout_voice = 2131363303;
        public static int layout_volume = 2131363304;
        /**
         * leading_page_content at 2131363305 is followed by list_item at 2131363320, a step of 15.
         */
        public static int leading_page_content = 2131363305;
        public static int list_item = 2131363320;
        public static int lanrivex_content_layout = 2131363321;
        /**
         * The listview fields run from 2131363322 to 2131363324.
         */
        public static int listview = 2131363322;
        public static int listview_background_shape = 2131363323;
        public static int listview_lyrics = 2131363324;
        /**
         * The loading mask and four loadmore fields are consecutive from 2131363332 to 2131363336.
         */
        public static int loading_mask = 2131363332;
        public static int loadmore_fail = 2131363333;
        public static int loadmore_fail_text_view = 2131363334;
        public static int loadmore_progress = 2131363335;
        public static int loadmore_retry = 2131363336;
        /**
         * The menu fields form a run of twenty-three consecutive values from 2131363367 to
         * 2131363389.
         */
        public static int menu_add_library_album_to_playlist = 2131363367;
        public static int menu_add_to_my_music = 2131363368;
        public static int menu_broadcasting = 2131363369;
        public static int menu_cast_route = 2131363370;
        public static int menu_collection_add = 2131363371;
        public static int menu_collection_delete = 2131363372;
        public static int menu_complete = 2131363373;
        /**
         * menu_delete at 2131363374 is distinct from delete at 2131362351 and item_delete at
         * 2131362637.
         */
        public static int menu_delete = 2131363374;
        public static int menu_done = 2131363375;
        public static int menu_edit = 2131363376;
        public static int menu_faq = 2131363377;
        public static int menu_hint = 2131363378;
        public static int menu_more_about_user = 2131363379;
        public static int menu_more_settings = 2131363380;
        public static int menu_notification = 2131363381;
        public static int menu_overflow = 2131363382;
        public static int menu_play = 2131363383;
        public static int menu_play_offline_album = 2131363384;
        public static int menu_save = 2131363385;
        public static int menu_scanner = 2131363386;
        public static int menu_share = 2131363387;
        public static int menu_shared_delete = 2131363388;
        public static int menu_sort = 2131363389;
        /**
         * The mih fields run from 2131363393 to 2131363405, with mihMoodHeader, mihPersonLayout
         * and mihTagFooter groups before the lower-case mih fields.
         */
        public static int mihMoodHeader_backgroundColorMask = 2131363393;
        public static int mihMoodHeader_backgroundImageView = 2131363394;
        public static int mihMoodHeader_leftPaddingGuide = 2131363395;
        public static int mihMoodHeader_recyclerView = 2131363396;
        public static int mihMoodHeader_rightPaddingGuide = 2131363397;
        public static int mihPersonLayout_personIcon = 2131363398;
        public static int mihPersonLayout_personIconBg = 2131363399;
        public static int mihPersonLayout_personNameText = 2131363400;
        public static int mihTagFooter_albumSizeText = 2131363401;
        public static int mihTagFooter_directNewReleaseText = 2131363402;
        public static int mih_category_card1 = 2131363403;
        public static int mih_category_card2 = 2131363404;
        public static int mih_playButton = 2131363405;
        /**
         * The four mr_chooser fields are consecutive at 2131363435 to 2131363438, and
         * mr_volume_slider follows 28 later at 2131363466.
         */
        public static int mr_chooser_list = 2131363435;
        public static int mr_chooser_route_desc = 2131363436;
        public static int mr_chooser_route_icon = 2131363437;
        public static int mr_chooser_route_name = 2131363438;
        public static int mr_volume_slider = 2131363466;
        /**
         * The three multipleCardItem fields sit at 2131363490 to 2131363492.
         */
        public static int multipleCardItem_titleLayout = 2131363490;
        public static int multipleCardItem_titleText = 2131363491;
        public static int multipleCardItem_topPadding = 2131363492;
        /**
         * The musicCard fields run from 2131363494 to 2131363504.
         */
        public static int musicCard_contentLayout = 2131363494;
        public static int musicCard_hashTagAnchorView = 2131363495;
        public static int musicCard_hashTagLayout = 2131363496;
        public static int musicCard_hashTagText = 2131363497;
        public static int musicCard_likeButtonLayout = 2131363498;
        public static int musicCard_mainCoverBottomGuide = 2131363499;
        public static int musicCard_mainCoverTopGuide = 2131363500;
        public static int musicCard_subCoverBottomGuide = 2131363501;
        public static int musicCard_subCoverTopGuide = 2131363502;
        public static int musicCard_testGuide = 2131363503;
        public static int musicCard_titleAnchor = 2131363504;
        /**
         * The myLibPlaylistItem fields run from 2131363505 to 2131363509 and the myLibSubTitleItem
         * fields from 2131363510 to 2131363516.
         */
        public static int myLibPlaylistItem_clickBackground = 2131363505;
        public static int myLibPlaylistItem_coverImage = 2131363506;
        /**
         * Both myLib groups have a nowPlayingIndicator, at 2131363507 here and 2131363514 in the
         * subtitle group, so code for either kind of row must use the field from its own group.
         */
        public static int myLibPlaylistItem_nowPlayingIndicator = 2131363507;
        public static int myLibPlaylistItem_overflowIcon = 2131363508;
        public static int myLibPlaylistItem_titleText = 2131363509;
        public static int myLibSubTitleItem_contentLayout = 2131363510;
        public static int myLibSubTitleItem_countText = 2131363511;
        public static int myLibSubTitleItem_iconImage = 2131363512;
        public static int myLibSubTitleItem_leftPaddingGuide = 2131363513;
        public static int myLibSubTitleItem_nowPlayingIndicator = 2131363514;
        public static int myLibSubTitleItem_rightPaddingGuide = 2131363515;
        public static int myLibSubTitleItem_titleText = 2131363516;
        /**
         * navigation_seekbar at 2131363532 and never at 2131363533 are adjacent.
         */
        public static int navigation_seekbar = 2131363532;
        public static int never = 2131363533;
        /**
         * The step from never at 2131363533 to the payment notification pair at 2131363665 is 132;
         * the pair is consecutive.
         */
        public static int notification_payment_check = 2131363665;
        public static int notification_payment_purchase_failed = 2131363666;
        /**
         * nowPlaying_seekBarLayout at 2131363741 is a different field from navigation_seekbar at
         * 2131363532.
         */
        public static int nowPlaying_seekBarLayout = 2131363741;
        public static int now_playing_icon = 2131363742;
        public static int now_playing_label_view = 2131363743;
        public static int nowplaying_cast_media_route_button = 2131363744;
        public static int nowplaying_seek_bar_progress_loading = 2131363745;
        /**
         * The hour and minute number pickers are adjacent at 2131363746 and 2131363747, separate
         * from label_hour, label_minute and the layout_time fields.
         */
        public static int number_picker_hour = 2131363746;
        public static int number_picker_minute = 2131363747;
        public static int other_reason = 2131363755;
        /**
         * paddingGuide_left and paddingGuide_right sit at 2131363760 and 2131363761; other left
         * and right guides, such as guideline_left and the chartCard padding guides, carry their
         * own values.
         */
        public static int paddingGuide_left = 2131363760;
        public static int paddingGuide_right = 2131363761;
        /**
         * The last and largest Id value, 2131363773.
         */
        public static int peopleInfoHeader_liveLanriVexLayout = 2131363773;
    }
}
