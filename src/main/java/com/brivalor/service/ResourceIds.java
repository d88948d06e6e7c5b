package com.brivalor.service;

/**
 * Holder for int IDs, grouped by kind into nested classes. The fields are static but not final, so
 * they are not compile-time constants. Callers read the current value at run time, cannot use them
 * as switch case labels, and any code can overwrite them.
 */
public final class ResourceIds {

    /**
     * Private so the holder is never instantiated; it only carries static fields. AnimRes,
     * ArrayRes, AttrRes and BoolRes follow the same pattern.
     */
    private ResourceIds() {
    }

    /**
     * Names are in ordinal string order and values ascend with them, but with gaps. Do not derive
     * one ID from another. For example, slide_in_right is slide_in_left + 1, while slide_in_up is
     * slide_in_right + 2.
     */
    public static final class AnimRes {
        public static int fade_in = 2130772006;
        public static int fade_out = 2130772008;
        public static int slide_in_left = 2130772032;
        public static int slide_in_right = 2130772033;
        public static int slide_in_up = 2130772035;
        public static int slide_out_left = 2130772037;
        public static int slide_out_right = 2130772038;

        private AnimRes() {
        }
    }

    /**
     * Each nested class occupies its own numeric range, and the ranges do not overlap. ArrayRes
     * values start at 2130903045, well above the AnimRes block. Keep new values inside their own
     * block so no two fields in the table share an ID.
     */
    public static final class ArrayRes {
        public static int channel_name = 2130903045;
        public static int equalizer_setting_entries = 2130903047;
        public static int sleep_timer_value_entries = 2130903053;
        public static int wanna_better_sound = 2130903055;

        private ArrayRes() {
        }
    }

    /**
     * CropImageStyle comes first because ordinal order puts uppercase 'C' (0x43) before every
     * lowercase letter. Keep that order when inserting names; the values ascend along with it.
     */
    public static final class AttrRes {
        /**
         * Values in this block are sparse. CropImageStyle is 2130968576 and dividerAllPadding is
         * 2130969031, a step of 455. An unlisted name cannot be assumed to sit at any particular
         * offset.
         */
        public static int CropImageStyle = 2130968576;
        public static int dividerAllPadding = 2130969031;
        public static int dividerColor = 2130969032;
        public static int iconPadding = 2130969223;
        public static int iconSizes = 2130969225;
        public static int indicatorColor = 2130969242;
        public static int indicatorHeight = 2130969245;
        public static int lineMargin = 2130969390;
        public static int maxRotation = 2130969479;
        public static int rectangle_type = 2130969670;
        public static int scrollOffset = 2130969694;
        public static int shouldExpand = 2130969723;
        public static int slidingTabBackground = 2130969757;
        public static int tabPaddingLeftRight = 2130969847;
        public static int tabTextSize = 2130969856;
        public static int tagMargin = 2130969859;
        public static int textAllCap = 2130969865;
        public static int textPaddingBottom = 2130969924;
        public static int textPaddingLeft = 2130969925;
        public static int textPaddingRight = 2130969926;
        public static int textPaddingTop = 2130969927;
        public static int underlineColor = 2130970003;
        public static int underlineHeight = 2130970004;
        public static int unselectedAlpha = 2130970006;
        public static int unselectedScale = 2130970008;

        private AttrRes() {
        }
    }

    /**
     * isTablet sorts before is_tv_series because 'T' (0x54) is less than '_' (0x5F) in ordinal
     * order. The values follow the same order: 2131034119, then 2131034121.
     */
    public static final class BoolRes {
        public static int in_debug = 2131034118;
        public static int isTablet = 2131034119;
        public static int is_tv_series = 2131034121;

        private BoolRes() {
        }
    }

    /**
     * Largest block. Its values run from 2131099677 to 2131100114. Early entries have gaps, for
     * example 2131099678 to 2131099681. Later entries are contiguous.
     */
    public static final class ColorRes {
        public static int accent_text = 2131099677;
        public static int action_dialog_background_pressed = 2131099678;
        public static int app_background = 2131099681;
        public static int app_background_pressed = 2131099682;
        public static int arc_view_progress = 2131099683;
        public static int astronaut = 2131099684;
        public static int au_default_color = 2131099685;
        public static int background_chatroom_gray = 2131099686;
        public static int background_dialog = 2131099687;
        public static int background_fb_ig_story_share = 2131099688;
        public static int background_go_online = 2131099691;
        public static int background_login_plate = 2131099692;
        public static int background_settings_member = 2131099695;
        public static int background_splash = 2131099696;
        public static int background_suggestion = 2131099697;
        public static int badge_green = 2131099698;
        public static int badge_purple = 2131099699;
        public static int banner = 2131099700;
        public static int bg_notice_offline = 2131099701;
        /**
         * The black_A series is ordered by its two-digit suffix, and every suffix is zero-padded.
         * That keeps string order and numeric order the same, so A05 comes before A10.
         */
        public static int black_A05 = 2131099702;
        public static int black_A10 = 2131099703;
        public static int black_A12 = 2131099704;
        public static int black_A15 = 2131099705;
        public static int black_A20 = 2131099706;
        public static int black_A30 = 2131099707;
        public static int black_A40 = 2131099708;
        public static int black_A50 = 2131099709;
        public static int black_A54 = 2131099710;
        public static int black_A60 = 2131099711;
        public static int black_A70 = 2131099712;
        public static int black_A75 = 2131099713;
        public static int black_A80 = 2131099714;
        public static int black_A87 = 2131099715;
        public static int black_A90 = 2131099716;
        public static int border = 2131099717;
        public static int botticelli = 2131099718;
        public static int bottom_nav = 2131099719;
        public static int button_inactive = 2131099730;
        public static int capsule = 2131099735;
        public static int card_background = 2131099740;
        public static int carmode_listview_divider = 2131099745;
        public static int carmode_nav_icon = 2131099746;
        public static int carmode_nav_text_subtitle = 2131099747;
        public static int carmode_nav_text_title = 2131099748;
        public static int cerulean_A50 = 2131099770;
        public static int color_accent = 2131099772;
        public static int color_control_high_light = 2131099773;
        public static int color_primary = 2131099774;
        public static int dark_action_menu_divider = 2131099807;
        public static int default_image_background = 2131099808;
        public static int default_image_stroke = 2131099809;
        public static int divider_cast_color = 2131099852;
        public static int downriver_A70 = 2131099853;
        public static int drawer_item_text = 2131099854;
        public static int event_badge_counter_meta_border = 2131099857;
        public static int event_badge_default_background = 2131099858;
        public static int event_badge_default_icon = 2131099859;
        public static int event_badge_default_mask = 2131099860;
        public static int fast_scroller_thumb = 2131099869;
        public static int fast_scroller_track = 2131099870;
        public static int fb_ig_story_share_background = 2131099871;
        public static int foam = 2131099872;
        public static int gray_L13_A00 = 2131099875;
        public static int gray_L14_A00 = 2131099876;
        public static int gray_L14_A80 = 2131099877;
        public static int gray_L16_A20 = 2131099878;
        public static int gray_L20_A05 = 2131099879;
        public static int gray_L20_A20 = 2131099880;
        public static int gray_L20_A40 = 2131099881;
        public static int gray_L20_A50 = 2131099882;
        public static int gray_L20_A56 = 2131099883;
        public static int gray_L20_A60 = 2131099884;
        public static int gray_L20_A65 = 2131099885;
        public static int gray_L20_A70 = 2131099886;
        public static int gray_L40_A50 = 2131099887;
        public static int gray_L40_A90 = 2131099888;
        public static int gray_L46_A90 = 2131099889;
        public static int gray_L47_A30 = 2131099890;
        public static int gray_L47_A50 = 2131099891;
        public static int gray_L50_A90 = 2131099892;
        public static int gray_L53_A15 = 2131099893;
        public static int gray_L53_A30 = 2131099894;
        public static int gray_L53_A50 = 2131099895;
        public static int gray_L59_A30 = 2131099896;
        public static int gray_L80_A05 = 2131099897;
        public static int gray_L80_A50 = 2131099898;
        public static int gray_L80_A60 = 2131099899;
        public static int gray_L80_A65 = 2131099900;
        public static int gray_L88_A24 = 2131099901;
        public static int gray_L91_A12 = 2131099902;
        /**
         * gray_L94 has no _A suffix, unlike its neighbours. Lookups by a name built from a pattern
         * will not find it under a suffixed form.
         */
        public static int gray_L94 = 2131099903;
        public static int gray_icon = 2131099904;
        public static int gray_icon_disable = 2131099905;
        public static int gray_icon_pressed = 2131099906;
        public static int guest_button_text_normal = 2131099907;
        public static int guest_button_text_pressed = 2131099908;
        public static int icon_active = 2131099911;
        public static int icon_inactive = 2131099912;
        public static int interactive_container = 2131099913;
        public static int interactive_icon = 2131099914;
        public static int interactive_icon_disabled = 2131099915;
        public static int interactive_icon_pressed = 2131099916;
        public static int interactive_text = 2131099917;
        public static int interactive_text_disabled = 2131099918;
        public static int interactive_text_pressed = 2131099919;
        /**
         * From brivalor_black (2131099920) to brivalor_pre_blue_hc_60 (2131100114), every value is the
         * previous one plus 1. That gives 195 fields over a span of 194. Inserting a name into
         * this run shifts every later value.
         */
        public static int brivalor_black = 2131099920;
        public static int brivalor_blue_hc_10 = 2131099921;
        /**
         * hc_100 sits between hc_10 and hc_20 because the order is by string, not by number. The
         * same placement repeats for every _100 entry in this block.
         */
        public static int brivalor_blue_hc_100 = 2131099922;
        public static int brivalor_blue_hc_20 = 2131099923;
        public static int brivalor_blue_hc_30 = 2131099924;
        public static int brivalor_blue_hc_40 = 2131099925;
        public static int brivalor_blue_hc_50 = 2131099926;
        public static int brivalor_blue_hc_60 = 2131099927;
        public static int brivalor_blue_hc_70 = 2131099928;
        public static int brivalor_blue_hc_80 = 2131099929;
        public static int brivalor_blue_hc_90 = 2131099930;
        public static int brivalor_blue_lc_10 = 2131099931;
        public static int brivalor_blue_lc_100 = 2131099932;
        public static int brivalor_blue_lc_20 = 2131099933;
        public static int brivalor_blue_lc_30 = 2131099934;
        public static int brivalor_blue_lc_40 = 2131099935;
        public static int brivalor_blue_lc_50 = 2131099936;
        public static int brivalor_blue_lc_60 = 2131099937;
        public static int brivalor_blue_lc_70 = 2131099938;
        public static int brivalor_blue_lc_80 = 2131099939;
        public static int brivalor_blue_lc_90 = 2131099940;
        /**
         * Only the 50 step exists for the neon variants. Code that builds a name from a colour and
         * step must not expect neon at other steps.
         */
        public static int brivalor_blue_neon_50 = 2131099941;
        public static int brivalor_brown_hc_10 = 2131099942;
        public static int brivalor_brown_hc_100 = 2131099943;
        public static int brivalor_brown_hc_20 = 2131099944;
        public static int brivalor_brown_hc_30 = 2131099945;
        public static int brivalor_brown_hc_40 = 2131099946;
        public static int brivalor_brown_hc_50 = 2131099947;
        public static int brivalor_brown_hc_60 = 2131099948;
        public static int brivalor_brown_hc_70 = 2131099949;
        public static int brivalor_brown_hc_80 = 2131099950;
        public static int brivalor_brown_hc_90 = 2131099951;
        public static int brivalor_brown_lc_10 = 2131099952;
        public static int brivalor_brown_lc_100 = 2131099953;
        public static int brivalor_brown_lc_20 = 2131099954;
        public static int brivalor_brown_lc_30 = 2131099955;
        public static int brivalor_brown_lc_40 = 2131099956;
        public static int brivalor_brown_lc_50 = 2131099957;
        public static int brivalor_brown_lc_60 = 2131099958;
        public static int brivalor_brown_lc_70 = 2131099959;
        public static int brivalor_brown_lc_80 = 2131099960;
        public static int brivalor_brown_lc_90 = 2131099961;
        /**
         * The gray series uses a two-digit suffix with 03, 05 and 95 at the ends. It is not the 10
         * to 100 scale used by the hc and lc series, and there is no brivalor_gray100.
         */
        public static int brivalor_gray03 = 2131099962;
        public static int brivalor_gray05 = 2131099963;
        public static int brivalor_gray10 = 2131099964;
        public static int brivalor_gray20 = 2131099965;
        public static int brivalor_gray30 = 2131099966;
        public static int brivalor_gray40 = 2131099967;
        public static int brivalor_gray50 = 2131099968;
        public static int brivalor_gray60 = 2131099969;
        public static int brivalor_gray70 = 2131099970;
        public static int brivalor_gray80 = 2131099971;
        public static int brivalor_gray90 = 2131099972;
        public static int brivalor_gray95 = 2131099973;
        public static int brivalor_green_hc_10 = 2131099974;
        public static int brivalor_green_hc_100 = 2131099975;
        public static int brivalor_green_hc_20 = 2131099976;
        public static int brivalor_green_hc_30 = 2131099977;
        public static int brivalor_green_hc_40 = 2131099978;
        public static int brivalor_green_hc_50 = 2131099979;
        public static int brivalor_green_hc_60 = 2131099980;
        public static int brivalor_green_hc_70 = 2131099981;
        public static int brivalor_green_hc_80 = 2131099982;
        public static int brivalor_green_hc_90 = 2131099983;
        public static int brivalor_green_lc_10 = 2131099984;
        public static int brivalor_green_lc_100 = 2131099985;
        public static int brivalor_green_lc_20 = 2131099986;
        public static int brivalor_green_lc_30 = 2131099987;
        public static int brivalor_green_lc_40 = 2131099988;
        public static int brivalor_green_lc_50 = 2131099989;
        public static int brivalor_green_lc_60 = 2131099990;
        public static int brivalor_green_lc_70 = 2131099991;
        public static int brivalor_green_lc_80 = 2131099992;
        public static int brivalor_green_lc_90 = 2131099993;
        public static int brivalor_green_neon_50 = 2131099994;
        /**
         * hov_blue covers only the hc steps 50, 60 and 70. It has no lc entries and no other
         * steps.
         */
        public static int brivalor_hov_blue_hc_50 = 2131099995;
        public static int brivalor_hov_blue_hc_60 = 2131099996;
        public static int brivalor_hov_blue_hc_70 = 2131099997;
        public static int brivalor_indigo_hc_10 = 2131099998;
        public static int brivalor_indigo_hc_100 = 2131099999;
        public static int brivalor_indigo_hc_20 = 2131100000;
        public static int brivalor_indigo_hc_30 = 2131100001;
        public static int brivalor_indigo_hc_40 = 2131100002;
        public static int brivalor_indigo_hc_50 = 2131100003;
        public static int brivalor_indigo_hc_60 = 2131100004;
        public static int brivalor_indigo_hc_70 = 2131100005;
        public static int brivalor_indigo_hc_80 = 2131100006;
        public static int brivalor_indigo_hc_90 = 2131100007;
        public static int brivalor_indigo_lc_10 = 2131100008;
        public static int brivalor_indigo_lc_100 = 2131100009;
        public static int brivalor_indigo_lc_20 = 2131100010;
        public static int brivalor_indigo_lc_30 = 2131100011;
        public static int brivalor_indigo_lc_40 = 2131100012;
        public static int brivalor_indigo_lc_50 = 2131100013;
        public static int brivalor_indigo_lc_60 = 2131100014;
        public static int brivalor_indigo_lc_70 = 2131100015;
        public static int brivalor_indigo_lc_80 = 2131100016;
        public static int brivalor_indigo_lc_90 = 2131100017;
        public static int brivalor_lime_hc_10 = 2131100018;
        public static int brivalor_lime_hc_100 = 2131100019;
        public static int brivalor_lime_hc_20 = 2131100020;
        public static int brivalor_lime_hc_30 = 2131100021;
        public static int brivalor_lime_hc_40 = 2131100022;
        public static int brivalor_lime_hc_50 = 2131100023;
        public static int brivalor_lime_hc_60 = 2131100024;
        public static int brivalor_lime_hc_70 = 2131100025;
        public static int brivalor_lime_hc_80 = 2131100026;
        public static int brivalor_lime_hc_90 = 2131100027;
        public static int brivalor_lime_lc_10 = 2131100028;
        public static int brivalor_lime_lc_100 = 2131100029;
        public static int brivalor_lime_lc_20 = 2131100030;
        public static int brivalor_lime_lc_30 = 2131100031;
        public static int brivalor_lime_lc_40 = 2131100032;
        public static int brivalor_lime_lc_50 = 2131100033;
        public static int brivalor_lime_lc_60 = 2131100034;
        public static int brivalor_lime_lc_70 = 2131100035;
        public static int brivalor_lime_lc_80 = 2131100036;
        public static int brivalor_lime_lc_90 = 2131100037;
        public static int brivalor_lime_neon_50 = 2131100038;
        public static int brivalor_magenta_hc_10 = 2131100039;
        public static int brivalor_magenta_hc_100 = 2131100040;
        public static int brivalor_magenta_hc_20 = 2131100041;
        public static int brivalor_magenta_hc_30 = 2131100042;
        public static int brivalor_magenta_hc_40 = 2131100043;
        public static int brivalor_magenta_hc_50 = 2131100044;
        public static int brivalor_magenta_hc_60 = 2131100045;
        public static int brivalor_magenta_hc_70 = 2131100046;
        public static int brivalor_magenta_hc_80 = 2131100047;
        public static int brivalor_magenta_hc_90 = 2131100048;
        public static int brivalor_magenta_lc_10 = 2131100049;
        public static int brivalor_magenta_lc_100 = 2131100050;
        public static int brivalor_magenta_lc_20 = 2131100051;
        public static int brivalor_magenta_lc_30 = 2131100052;
        public static int brivalor_magenta_lc_40 = 2131100053;
        public static int brivalor_magenta_lc_50 = 2131100054;
        public static int brivalor_magenta_lc_60 = 2131100055;
        public static int brivalor_magenta_lc_70 = 2131100056;
        public static int brivalor_magenta_lc_80 = 2131100057;
        public static int brivalor_magenta_lc_90 = 2131100058;
        public static int brivalor_magenta_neon_50 = 2131100059;
        public static int brivalor_orange_hc_10 = 2131100060;
        public static int brivalor_orange_hc_100 = 2131100061;
        public static int brivalor_orange_hc_20 = 2131100062;
        public static int brivalor_orange_hc_30 = 2131100063;
        public static int brivalor_orange_hc_40 = 2131100064;
        public static int brivalor_orange_hc_50 = 2131100065;
        public static int brivalor_orange_hc_60 = 2131100066;
        public static int brivalor_orange_hc_70 = 2131100067;
        public static int brivalor_orange_hc_80 = 2131100068;
        public static int brivalor_orange_hc_90 = 2131100069;
        public static int brivalor_orange_lc_10 = 2131100070;
        public static int brivalor_orange_lc_100 = 2131100071;
        public static int brivalor_orange_lc_20 = 2131100072;
        public static int brivalor_orange_lc_30 = 2131100073;
        public static int brivalor_orange_lc_40 = 2131100074;
        public static int brivalor_orange_lc_50 = 2131100075;
        public static int brivalor_orange_lc_60 = 2131100076;
        public static int brivalor_orange_lc_70 = 2131100077;
        public static int brivalor_orange_lc_80 = 2131100078;
        public static int brivalor_orange_lc_90 = 2131100079;
        public static int brivalor_orange_neon_50 = 2131100080;
        /**
         * pdblue steps are 05, 15, 30 through 90, 95 and 100. There is no 10 or 20 and no lc
         * series, so a name assumed from the other colours' scale may not exist.
         */
        public static int brivalor_pdblue_hc_05 = 2131100081;
        public static int brivalor_pdblue_hc_100 = 2131100082;
        public static int brivalor_pdblue_hc_15 = 2131100083;
        public static int brivalor_pdblue_hc_30 = 2131100084;
        public static int brivalor_pdblue_hc_40 = 2131100085;
        public static int brivalor_pdblue_hc_50 = 2131100086;
        public static int brivalor_pdblue_hc_60 = 2131100087;
        public static int brivalor_pdblue_hc_70 = 2131100088;
        public static int brivalor_pdblue_hc_80 = 2131100089;
        public static int brivalor_pdblue_hc_90 = 2131100090;
        public static int brivalor_pdblue_hc_95 = 2131100091;
        public static int brivalor_pink_hc_10 = 2131100092;
        public static int brivalor_pink_hc_100 = 2131100093;
        public static int brivalor_pink_hc_20 = 2131100094;
        public static int brivalor_pink_hc_30 = 2131100095;
        public static int brivalor_pink_hc_40 = 2131100096;
        public static int brivalor_pink_hc_50 = 2131100097;
        public static int brivalor_pink_hc_60 = 2131100098;
        public static int brivalor_pink_hc_70 = 2131100099;
        public static int brivalor_pink_hc_80 = 2131100100;
        public static int brivalor_pink_hc_90 = 2131100101;
        public static int brivalor_pink_lc_10 = 2131100102;
        public static int brivalor_pink_lc_100 = 2131100103;
        public static int brivalor_pink_lc_20 = 2131100104;
        public static int brivalor_pink_lc_30 = 2131100105;
        public static int brivalor_pink_lc_40 = 2131100106;
        public static int brivalor_pink_lc_50 = 2131100107;
        public static int brivalor_pink_lc_60 = 2131100108;
        public static int brivalor_pink_lc_70 = 2131100109;
        public static int brivalor_pink_lc_80 = 2131100110;
        public static int brivalor_pink_lc_90 = 2131100111;
        public static int brivalor_pink_neon_50 = 2131100112;
        /**
         * pre_blue has only hc_50 and hc_60. Its values continue the contiguous run directly after
         * brivalor_pink_neon_50 (2131100112).
         */
        public static int brivalor_pre_blue_hc_50 = 2131100113;
        /**
         * The largest value here is 2131100114. That leaves 2147483647 - 2131100114 = 16383533
         * before int overflow, so every ID in the table is positive.
         */
        public static int brivalor_pre_blue_hc_60 = 2131100114;
    }
}
