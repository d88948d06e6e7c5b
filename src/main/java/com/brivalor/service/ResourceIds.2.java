package com.brivalor.service;

/**
 * Holder for int identifiers, grouped by kind into nested classes. It has no state of its own, and
 * callers only read its static members.
 */
public final class ResourceIds {

    /**
     * Each field maps one color name to an int id. Across this class the values strictly increase
     * in declaration order, so no two fields share an id. The runs have gaps, though, so never
     * derive one id from another by adding an offset. Refer to each color by its field name.
     */
    public static final class ColorRes {

        /**
         * The private constructor stops anyone from creating an instance, because every member is
         * static and an instance would carry nothing.
         */
        private ColorRes() {
        }

        /**
         * These fields are static but not final, so none of them is a compile-time constant. Java
         * reads each value at run time instead of inlining it into callers. For the same reason
         * these fields cannot be used as switch case labels, and comparisons must use if/else.
         * Changing a value here reaches callers without recompiling them.
         */
        public static int brivalor_pre_blue_hc_70 = 2131100115;

        public static int brivalor_pre_gray05 = 2131100116;

        public static int brivalor_pre_gray20 = 2131100117;

        public static int brivalor_pre_gray40 = 2131100118;

        public static int brivalor_pre_gray50 = 2131100119;

        public static int brivalor_pre_gray70 = 2131100120;

        public static int brivalor_pre_gray90 = 2131100121;

        public static int brivalor_pre_gray95 = 2131100122;

        public static int brivalor_pre_stdblue_hc_30 = 2131100123;

        public static int brivalor_pre_stdblue_hc_50 = 2131100124;

        public static int brivalor_pre_stdblue_hc_60 = 2131100125;

        public static int brivalor_pre_stdblue_hc_70 = 2131100126;

        public static int brivalor_pre_white = 2131100127;

        public static int brivalor_purple_hc_10 = 2131100128;

        public static int brivalor_purple_hc_100 = 2131100129;

        public static int brivalor_purple_hc_20 = 2131100130;

        public static int brivalor_purple_hc_30 = 2131100131;

        public static int brivalor_purple_hc_40 = 2131100132;

        public static int brivalor_purple_hc_50 = 2131100133;

        public static int brivalor_purple_hc_60 = 2131100134;

        public static int brivalor_purple_hc_70 = 2131100135;

        public static int brivalor_purple_hc_80 = 2131100136;

        public static int brivalor_purple_hc_90 = 2131100137;

        public static int brivalor_purple_lc_10 = 2131100138;

        public static int brivalor_purple_lc_100 = 2131100139;

        public static int brivalor_purple_lc_20 = 2131100140;

        public static int brivalor_purple_lc_30 = 2131100141;

        public static int brivalor_purple_lc_40 = 2131100142;

        public static int brivalor_purple_lc_50 = 2131100143;

        public static int brivalor_purple_lc_60 = 2131100144;

        public static int brivalor_purple_lc_70 = 2131100145;

        public static int brivalor_purple_lc_80 = 2131100146;

        public static int brivalor_purple_lc_90 = 2131100147;

        public static int brivalor_purple_neon_50 = 2131100148;

        public static int brivalor_red_hc_10 = 2131100149;

        public static int brivalor_red_hc_100 = 2131100150;

        public static int brivalor_red_hc_20 = 2131100151;

        public static int brivalor_red_hc_30 = 2131100152;

        public static int brivalor_red_hc_40 = 2131100153;

        public static int brivalor_red_hc_50 = 2131100154;

        public static int brivalor_red_hc_60 = 2131100155;

        public static int brivalor_red_hc_70 = 2131100156;

        public static int brivalor_red_hc_80 = 2131100157;

        public static int brivalor_red_hc_90 = 2131100158;

        public static int brivalor_red_lc_10 = 2131100159;

        public static int brivalor_red_lc_100 = 2131100160;

        public static int brivalor_red_lc_20 = 2131100161;

        public static int brivalor_red_lc_30 = 2131100162;

        public static int brivalor_red_lc_40 = 2131100163;

        public static int brivalor_red_lc_50 = 2131100164;

        public static int brivalor_red_lc_60 = 2131100165;

        public static int brivalor_red_lc_70 = 2131100166;

        public static int brivalor_red_lc_80 = 2131100167;

        public static int brivalor_red_lc_90 = 2131100168;

        public static int brivalor_red_neon_50 = 2131100169;

        public static int brivalor_stdblue_hc_10 = 2131100170;

        public static int brivalor_stdblue_hc_100 = 2131100171;

        public static int brivalor_stdblue_hc_20 = 2131100172;

        public static int brivalor_stdblue_hc_30 = 2131100173;

        public static int brivalor_stdblue_hc_40 = 2131100174;

        public static int brivalor_stdblue_hc_50 = 2131100175;

        public static int brivalor_stdblue_hc_60 = 2131100176;

        public static int brivalor_stdblue_hc_70 = 2131100177;

        public static int brivalor_stdblue_hc_80 = 2131100178;

        public static int brivalor_stdblue_hc_90 = 2131100179;

        public static int brivalor_stdblue_lc_10 = 2131100180;

        public static int brivalor_stdblue_lc_100 = 2131100181;

        public static int brivalor_stdblue_lc_20 = 2131100182;

        public static int brivalor_stdblue_lc_30 = 2131100183;

        public static int brivalor_stdblue_lc_40 = 2131100184;

        public static int brivalor_stdblue_lc_50 = 2131100185;

        public static int brivalor_stdblue_lc_60 = 2131100186;

        public static int brivalor_stdblue_lc_70 = 2131100187;

        public static int brivalor_stdblue_lc_80 = 2131100188;

        public static int brivalor_stdblue_lc_90 = 2131100189;

        public static int brivalor_stdblue_neon_50 = 2131100190;

        public static int brivalor_teal_hc_10 = 2131100191;

        public static int brivalor_teal_hc_100 = 2131100192;

        public static int brivalor_teal_hc_20 = 2131100193;

        public static int brivalor_teal_hc_30 = 2131100194;

        public static int brivalor_teal_hc_40 = 2131100195;

        public static int brivalor_teal_hc_50 = 2131100196;

        public static int brivalor_teal_hc_60 = 2131100197;

        public static int brivalor_teal_hc_70 = 2131100198;

        public static int brivalor_teal_hc_80 = 2131100199;

        public static int brivalor_teal_hc_90 = 2131100200;

        public static int brivalor_teal_lc_10 = 2131100201;

        public static int brivalor_teal_lc_100 = 2131100202;

        public static int brivalor_teal_lc_20 = 2131100203;

        public static int brivalor_teal_lc_30 = 2131100204;

        public static int brivalor_teal_lc_40 = 2131100205;

        public static int brivalor_teal_lc_50 = 2131100206;

        public static int brivalor_teal_lc_60 = 2131100207;

        public static int brivalor_teal_lc_70 = 2131100208;

        public static int brivalor_teal_lc_80 = 2131100209;

        public static int brivalor_teal_lc_90 = 2131100210;

        public static int brivalor_teal_neon_50 = 2131100211;

        public static int brivalor_text3 = 2131100212;

        public static int brivalor_text8 = 2131100213;

        public static int brivalor_text_go_online = 2131100214;

        public static int brivalor_text_hint2 = 2131100215;

        public static int brivalor_vermilion_hc_10 = 2131100216;

        public static int brivalor_vermilion_hc_100 = 2131100217;

        public static int brivalor_vermilion_hc_20 = 2131100218;

        public static int brivalor_vermilion_hc_30 = 2131100219;

        public static int brivalor_vermilion_hc_40 = 2131100220;

        public static int brivalor_vermilion_hc_50 = 2131100221;

        public static int brivalor_vermilion_hc_60 = 2131100222;

        public static int brivalor_vermilion_hc_70 = 2131100223;

        public static int brivalor_vermilion_hc_80 = 2131100224;

        public static int brivalor_vermilion_hc_90 = 2131100225;

        public static int brivalor_vermilion_lc_10 = 2131100226;

        public static int brivalor_vermilion_lc_100 = 2131100227;

        public static int brivalor_vermilion_lc_20 = 2131100228;

        public static int brivalor_vermilion_lc_30 = 2131100229;

        public static int brivalor_vermilion_lc_40 = 2131100230;

        public static int brivalor_vermilion_lc_50 = 2131100231;

        public static int brivalor_vermilion_lc_60 = 2131100232;

        public static int brivalor_vermilion_lc_70 = 2131100233;

        public static int brivalor_vermilion_lc_80 = 2131100234;

        public static int brivalor_vermilion_lc_90 = 2131100235;

        public static int brivalor_white = 2131100236;

        public static int brivalor_yellow_hc_10 = 2131100237;

        public static int brivalor_yellow_hc_100 = 2131100238;

        public static int brivalor_yellow_hc_20 = 2131100239;

        public static int brivalor_yellow_hc_30 = 2131100240;

        public static int brivalor_yellow_hc_40 = 2131100241;

        public static int brivalor_yellow_hc_50 = 2131100242;

        public static int brivalor_yellow_hc_60 = 2131100243;

        public static int brivalor_yellow_hc_70 = 2131100244;

        public static int brivalor_yellow_hc_80 = 2131100245;

        public static int brivalor_yellow_hc_90 = 2131100246;

        public static int brivalor_yellow_lc_10 = 2131100247;

        public static int brivalor_yellow_lc_100 = 2131100248;

        public static int brivalor_yellow_lc_20 = 2131100249;

        public static int brivalor_yellow_lc_30 = 2131100250;

        public static int brivalor_yellow_lc_40 = 2131100251;

        public static int brivalor_yellow_lc_50 = 2131100252;

        public static int brivalor_yellow_lc_60 = 2131100253;

        public static int brivalor_yellow_lc_70 = 2131100254;

        public static int brivalor_yellow_lc_80 = 2131100255;

        public static int brivalor_yellow_lc_90 = 2131100256;

        public static int brivalor_yellow_neon_50 = 2131100257;

        public static int kkorange = 2131100258;

        public static int kkpurple = 2131100259;

        public static int kkyellow = 2131100260;

        public static int line_input = 2131100261;

        public static int list_icon = 2131100262;

        public static int lanrivex_capsule_background_checked = 2131100263;

        public static int lanrivex_capsule_background_pressed = 2131100264;

        public static int lanrivex_nowplaying_border = 2131100265;

        public static int lanrivex_runway_indicator_active = 2131100266;

        public static int lanrivex_runway_indicator_inactive = 2131100267;

        public static int listview_item_album_background_pressed = 2131100268;

        public static int listview_item_background_pressed = 2131100269;

        public static int login_button_background = 2131100270;

        public static int lyrics_chorus = 2131100271;

        public static int lyrics_female = 2131100272;

        public static int lyrics_male = 2131100273;

        public static int lyrics_single = 2131100274;

        public static int lyrics_text = 2131100275;

        public static int lyrics_text_highlight = 2131100276;

        /**
         * The ids jump here, from 2131100276 on the previous field to 2131100699. This is the
         * largest gap in the class, so the id ranges before and after it are not contiguous.
         */
        public static int mih_card_border = 2131100699;

        public static int mih_card_pressed = 2131100700;

        public static int mih_chart_background = 2131100701;

        public static int mih_cover_background = 2131100702;

        public static int mih_follow_button_background_unchecked = 2131100703;

        public static int mih_jumbo_background = 2131100704;

        public static int mih_mask_background = 2131100705;

        public static int mih_runway_board = 2131100706;

        /**
         * The ids skip again here, from 2131100706 to 2131100775. Smaller skips of one to a few
         * ids follow throughout the rest of the list.
         */
        public static int negative_container = 2131100775;

        public static int negative_icon = 2131100776;

        public static int on_brand_icon = 2131100780;

        public static int on_brand_text = 2131100781;

        public static int on_brand_text_disabled = 2131100782;

        public static int on_image_border = 2131100783;

        public static int oracle = 2131100784;

        public static int pale_rose = 2131100785;

        public static int placeholder_text = 2131100786;

        public static int play_now_card_background = 2131100787;

        public static int play_now_card_background_pressed = 2131100788;

        public static int play_now_card_latest_podcast_background = 2131100789;

        public static int play_now_my_collection_songs_playlist_background = 2131100790;

        public static int play_now_sparkle_mask = 2131100791;

        public static int playnow_daily_discovery_artist_boarder = 2131100792;

        public static int playnow_progress_background = 2131100793;

        public static int playnow_recent_card_border = 2131100794;

        public static int playnow_refresh = 2131100795;

        public static int popup_card_dialog_action_minority = 2131100796;

        public static int popup_card_dialog_action_primary = 2131100797;

        public static int popup_card_dialog_action_primary_background = 2131100798;

        public static int popup_card_dialog_background = 2131100799;

        public static int popup_card_dialog_subtitle = 2131100800;

        public static int popup_card_dialog_title = 2131100801;

        /**
         * From here the values skip single ids more often, for example 2131100807 to 2131100810
         * and 2131100817 to 2131100822. A field's position in the list therefore says nothing
         * reliable about its numeric distance from its neighbours.
         */
        public static int primary_alt_container = 2131100803;

        public static int primary_btn = 2131100804;

        public static int primary_btn_disabled = 2131100805;

        public static int primary_btn_pressed = 2131100806;

        public static int primary_container = 2131100807;

        public static int primary_icon = 2131100810;

        public static int primary_icon_pressed = 2131100811;

        public static int primary_on_dark_icon = 2131100814;

        public static int primary_on_dark_text = 2131100815;

        public static int primary_on_image_overlay = 2131100816;

        public static int primary_text = 2131100817;

        public static int primary_text_pressed = 2131100822;

        public static int register_button_text_normal = 2131100824;

        public static int register_button_text_pressed = 2131100825;

        public static int san_juan_a00 = 2131100828;

        public static int secondary_alt_container = 2131100833;

        public static int secondary_btn = 2131100834;

        public static int secondary_btn_default = 2131100835;

        public static int secondary_btn_pressed = 2131100836;

        public static int secondary_container = 2131100837;

        public static int secondary_icon = 2131100838;

        public static int secondary_icon_pressed = 2131100839;

        public static int secondary_on_dark_icon = 2131100840;

        public static int secondary_text = 2131100841;

        public static int secondary_transparent_container = 2131100846;

        public static int section_background = 2131100847;

        public static int selago = 2131100848;

        public static int selector_leading_page_button_stroke = 2131100863;

        public static int selector_leading_page_text = 2131100864;

        public static int selector_on_brand_text = 2131100869;

        public static int selector_primary_btn = 2131100870;

        public static int selector_primary_text = 2131100872;

        public static int selector_secondary_btn = 2131100873;

        public static int selector_secondary_icon = 2131100874;

        public static int selector_text_black_subtitle = 2131100881;

        public static int selector_text_gray = 2131100885;

        public static int selector_text_leading_page_white = 2131100888;

        public static int separator_line = 2131100901;

        public static int settings_card_background_normal = 2131100902;

        public static int settings_card_background_pressed = 2131100903;

        public static int settings_header_card_background_normal = 2131100904;

        public static int settings_header_card_background_pressed = 2131100905;

        public static int settings_sign_in_normal = 2131100906;

        public static int settings_sign_in_pressed = 2131100907;

        public static int settings_sign_out_normal = 2131100908;

        public static int settings_sign_out_pressed = 2131100909;

        public static int settings_sign_up_normal = 2131100910;

        public static int settings_sign_up_pressed = 2131100911;

        public static int settings_text_blue_normal = 2131100912;

        public static int settings_text_blue_pressed = 2131100913;

        public static int shadow_and_mask = 2131100914;

        public static int song_suggestion_text_hint = 2131100918;

        public static int splash_background = 2131100919;

        public static int splash_icon = 2131100920;

        public static int sub_text = 2131100921;

        public static int tab_bar_icon = 2131100928;

        public static int tertiary_accent_btn = 2131100929;

        public static int tertiary_accent_btn_disabled = 2131100930;

        public static int tertiary_accent_btn_pressed = 2131100931;

        public static int tertiary_btn = 2131100932;

        public static int tertiary_btn_disabled = 2131100933;

        public static int tertiary_btn_pressed = 2131100934;

        public static int tertiary_container = 2131100935;

        public static int tertiary_on_dark_icon = 2131100936;

        public static int tertiary_on_dark_icon_pressed = 2131100937;

        public static int tertiary_on_dark_text = 2131100938;

        public static int tertiary_text = 2131100939;

        public static int tertiary_text_default = 2131100940;

        public static int tertiary_text_pressed = 2131100941;

        public static int text = 2131100945;

        public static int text_disable = 2131100946;

        public static int theme_store_current_background = 2131100947;

        public static int theme_store_current_default_background = 2131100948;

        public static int theme_store_expired_background = 2131100949;

        public static int toolbar = 2131100950;

        public static int tooltips_background = 2131100953;

        public static int tracklist_download_progress_secondary = 2131100954;

        public static int tracklist_download_status_background = 2131100955;

        public static int tracklist_download_status_icon_tint = 2131100956;

        public static int tracklist_download_status_tint = 2131100957;

        public static int transcript = 2131100958;

        public static int transcript_highlight = 2131100959;

        public static int transcript_nowplaying_switch_button_focused = 2131100960;

        public static int transcript_nowplaying_switch_button_normal = 2131100961;

        public static int transparent = 2131100962;

        public static int trinidad = 2131100964;

        /**
         * These names differ only in their suffix. Each suffix still maps to its own distinct id:
         * 2131100970 through 2131100986 run without a gap across all seventeen fields, including
         * white_A10_19.
         */
        public static int white_A00 = 2131100970;

        public static int white_A05 = 2131100971;

        public static int white_A10 = 2131100972;

        public static int white_A10_19 = 2131100973;

        public static int white_A12 = 2131100974;

        public static int white_A15 = 2131100975;

        public static int white_A20 = 2131100976;

        public static int white_A30 = 2131100977;

        public static int white_A35 = 2131100978;

        public static int white_A40 = 2131100979;

        public static int white_A50 = 2131100980;

        public static int white_A54 = 2131100981;

        public static int white_A60 = 2131100982;

        public static int white_A70 = 2131100983;

        public static int white_A87 = 2131100984;

        public static int white_A90 = 2131100985;

        public static int white_A95 = 2131100986;

        public static int white_icon = 2131100987;

        public static int white_icon_disable = 2131100988;

        public static int white_icon_pressed = 2131100989;
    }
}
