/*
 * Holds integer Android resource ids, grouped by resource kind into nested holder classes, so
 * other code can pass them to resource and view lookups by name instead of as bare literals. Each
 * holder is final with a private constructor, so its members are reached only statically. The
 * Styleable arrays reuse the ids held in Attr alongside framework attribute ids, and the index
 * fields beside each array give positions inside that array, so an array and its index fields have
 * to change together. All fields are static and non-final, so every reader in the process sees one
 * shared value.
 */
package com.sdk.api;

/**
 * Serves only as a namespace: the private constructor below blocks instances and final blocks
 * subclasses, so the nested classes are its only useful members.
 */
public final class ResourceIds {

	private ResourceIds() {
	}

	/**
	 * Attribute ids; many reappear as literal entries in the Styleable arrays, for example
	 * layoutManager's 2130969305 is entry 8 of Styleable.RecyclerView, so changing a value here
	 * without the matching array entry leaves the two disagreeing.
	 */
	public static final class Attr {
		private Attr() {
		}

		/**
		 * These fields are static but not final, so Java does not treat them as compile-time
		 * constants: callers read the current value at run time, and the fields cannot serve as
		 * switch case labels or annotation arguments. Any code can also reassign them, and every
		 * later reader would see the new value.
		 */
		public static int fastScrollEnabled = 2130969132;
		public static int fastScrollHorizontalThumbDrawable = 2130969133;
		public static int fastScrollHorizontalTrackDrawable = 2130969134;
		public static int fastScrollVerticalThumbDrawable = 2130969135;
		public static int fastScrollVerticalTrackDrawable = 2130969136;
		public static int layoutManager = 2130969305;
		public static int reverseLayout = 2130969679;
		public static int spanCount = 2130969761;
		public static int stackFromEnd = 2130969781;
		public static int coordinatorLayoutStyle = 2130968970;
		/**
		 * font, fontStyle, fontVariationSettings, fontWeight and ttcIndex fill positions 5 to 9 of
		 * Styleable.FontFamilyFont, after the five framework attributes with the same names, while
		 * the fontProvider ids below fill positions 0 to 5 of Styleable.FontFamily.
		 */
		public static int font = 2130969171;
		public static int fontProviderAuthority = 2130969173;
		public static int fontProviderCerts = 2130969174;
		public static int fontProviderFetchStrategy = 2130969175;
		public static int fontProviderFetchTimeout = 2130969176;
		public static int fontProviderPackage = 2130969177;
		public static int fontProviderQuery = 2130969178;
		public static int fontStyle = 2130969180;
		public static int fontVariationSettings = 2130969181;
		public static int fontWeight = 2130969182;
		/**
		 * keylines and statusBarBackground are the two entries of Styleable.CoordinatorLayout, at
		 * indices 0 and 1.
		 */
		public static int keylines = 2130969292;
		/**
		 * From layout_anchor through layout_keyline, these six ids fill positions 1 to 6 of
		 * Styleable.CoordinatorLayout_Layout, after the framework layout_gravity id at position 0.
		 */
		public static int layout_anchor = 2130969306;
		public static int layout_anchorGravity = 2130969307;
		public static int layout_behavior = 2130969309;
		public static int layout_dodgeInsetEdges = 2130969358;
		public static int layout_insetEdge = 2130969369;
		public static int layout_keyline = 2130969370;
		public static int statusBarBackground = 2130969795;
		public static int ttcIndex = 2130970002;
		/**
		 * gif and paused form Styleable.GifMoviewView at indices 0 and 1, and gifMoviewViewStyle
		 * is the only entry of Styleable.CustomTheme.
		 */
		public static int gif = 2130969189;
		public static int paused = 2130969590;
		public static int gifMoviewViewStyle = 2130969190;
		/**
		 * This id is entry 3 of Styleable.ColorStateListItem, the position that
		 * ColorStateListItem_alpha selects.
		 */
		public static int alpha = 2130968630;
		/**
		 * height_aspect_view and width_aspect_view are entries 0 and 1 of
		 * Styleable.DynamicImageView_incentive, in that order.
		 */
		public static int	height_aspect_view = 2130969199;
		public static int	width_aspect_view = 2130970036;


	}

	/**
	 * View ids for lookups inside inflated layouts. Some names also exist in DrawableRes2 with
	 * different values, so the holder class, not the name, decides which kind of lookup an id
	 * belongs to.
	 */
	public static final class IdRes {
		private IdRes() {
		}

		public static int ac_container = 2131361806;
		public static int action_container = 2131361852;
		public static int action_divider = 2131361854;
		public static int action_image = 2131361855;
		public static int action_text = 2131361861;
		public static int actions = 2131361862;
		public static int app_download_info = 2131361901;
		public static int async = 2131361912;
		public static int blocking = 2131361953;
		public static int bottom = 2131361955;
		/**
		 * The brand_vc, native, video and several tv ids from here on are repeated with identical
		 * values in IdRes2; each copy is its own field, so editing one leaves the other unchanged.
		 */
		public static int brand_button_skip = 2131361962;
		public static int brand_replay_button = 2131361963;
		public static int brand_replay_layout = 2131361964;
		public static int brand_replay_text = 2131361965;
		public static int brand_vc_button_learn_more = 2131361966;
		public static int brand_vc_button_mute_unmute = 2131361967;
		public static int brand_vc_button_seconds = 2131361968;
		public static int brand_vc_mp4_viewer = 2131361969;
		public static int brand_vc_mp4_viewer_container = 2131361970;
		public static int brand_vc_mp4_viewer_cover = 2131361971;
		public static int brand_vc_mp4_viewer_shadow = 2131361972;
		public static int brand_vc_progress_bar = 2131361973;
		public static int brand_vc_replay_button = 2131361974;
		public static int brand_vc_replay_layout = 2131361975;
		public static int brand_vc_sponsored_view = 2131361976;
		/**
		 * Shares its name with DrawableRes2.browser_close but holds a different value (2131361982
		 * against 2131231022).
		 */
		public static int browser_close = 2131361982;
		public static int btn_calltoaction = 2131361986;
		public static int button_learn_more = 2131362083;
		public static int button_mute_unmute = 2131362100;
		public static int button_seconds = 2131362178;
		public static int button_skip = 2131362194;
		public static int chronometer = 2131362288;
		public static int close_button = 2131362295;
		public static int common_ad_container = 2131362309;
		public static int end = 2131362404;
		public static int forever = 2131362483;
		public static int full_screen_brand_root_view = 2131362489;
		public static int icon = 2131362552;
		public static int icon_group = 2131362558;
		public static int info = 2131362609;
		public static int italic = 2131362616;
		public static int item_rating = 2131362640;
		public static int item_touch_helper_previous_elevation = 2131362641;
		/**
		 * Same name as DrawableRes2.iv_close but a different value (2131362643 against
		 * 2131232062); passing this one to a drawable lookup, or the drawable one to a view
		 * lookup, resolves a different resource or none at all.
		 */
		public static int iv_close = 2131362643;
		public static int iv_cover_image = 2131362644;
		public static int iv_icon = 2131362646;
		public static int iv_icon_layout = 2131362647;
		public static int iv_replay = 2131362648;
		public static int iv_reward_close = 2131362649;
		public static int left = 2131363306;
		public static int line1 = 2131363316;
		public static int line3 = 2131363317;
		public static int ll_ad_body_inner = 2131363328;
		public static int ll_ad_container = 2131363329;
		public static int loading_cicle = 2131363330;
		public static int native_cta = 2131363517;
		public static int native_des = 2131363518;
		public static int native_icon_image = 2131363519;
		public static int native_main_image = 2131363520;
		public static int native_outer_view = 2131363521;
		public static int native_title = 2131363522;
		public static int none = 2131363539;
		public static int normal = 2131363540;
		public static int notification_background = 2131363564;
		public static int notification_main_column = 2131363639;
		public static int notification_main_column_container = 2131363640;
		public static int panel_ll = 2131363763;
		public static int progress_layout = 2131363789;
		public static int progressbar_Horizontal = 2131363799;
		public static int right = 2131363823;
		public static int right_icon = 2131363831;
		public static int right_side = 2131363832;
		public static int rl_parent = 2131363834;
		public static int root_parent = 2131363836;
		public static int root_scan = 2131363837;
		public static int root_view = 2131363838;
		public static int seconds_view = 2131363872;
		public static int sponsored_seconds_layout = 2131363919;
		public static int sponsored_view = 2131363920;
		public static int start = 2131363931;
		public static int t_reward_ad_close_layout = 2131363954;
		public static int t_reward_ad_iv_close = 2131363955;
		public static int tag_transition_group = 2131363977;
		public static int tag_unhandled_key_event_manager = 2131363978;
		public static int tag_unhandled_key_listeners = 2131363979;
		public static int text = 2131364011;
		public static int text2 = 2131364012;
		public static int time = 2131364059;
		public static int title = 2131364060;
		public static int top = 2131364074;
		public static int tv_agree = 2131364086;
		public static int tv_download_num = 2131364087;
		public static int tv_message = 2131364088;
		public static int tv_negative = 2131364091;
		public static int tv_positive = 2131364092;
		public static int tv_reject = 2131364093;
		public static int tv_seconds = 2131364094;
		public static int tv_title = 2131364097;
		public static int tv_title_layout = 2131364098;
		public static int video_cta = 2131364109;
		public static int video_desc = 2131364111;
		public static int video_icon_image = 2131364112;
		public static int video_title = 2131364115;
		public static int wait_progressbar = 2131364461;
		public static int web_view_layout = 2131364464;
		public static int webview = 2131364465;
		public static int webview_title = 2131364467;
		public static int webview_url = 2131364468;
	}

	/**
	 * Holds a single integer resource id; reading the int gives the id, and the number it names
	 * comes only from a resource lookup.
	 */
	public static final class IntegerRes {
		private IntegerRes() {
		}

		/**
		 * Pairs by name with StringRes2.status_bar_notification_info_overflow, but the two are
		 * different resource kinds with separate values.
		 */
		public static int status_bar_notification_info_maxnum = 2131427412;
	}

	/**
	 * Color resource ids; each stored int is an id, not an ARGB colour, so it has to be resolved
	 * through a resource lookup before use, and handing it straight to a colour setter would treat
	 * the id's bits as a colour.
	 */
	public static final class ColorRes {
		private ColorRes() {
		}

		public static int common_ad_black_bg = 2131099792;
		public static int common_ad_default_bg = 2131099793;
		public static int common_ad_gray_bg = 2131099794;
		public static int common_ad_trans_bg = 2131099795;
		public static int notification_action_color_filter = 2131100777;
		public static int notification_icon_bg_color = 2131100778;
		public static int ripple_material_light = 2131100827;
		public static int secondary_text_default_material_light = 2131100843;
	}

	/**
	 * Drawable ids, not kept in numeric order: sdk_rewardin_bg (2131232241) precedes
	 * sdk_market_top_gp (2131232239), and later groups jump back and forth, so lookups depend on
	 * the names, not on position or value ranges.
	 */
	public static final class DrawableRes2 {
		private DrawableRes2() {
		}

		public static int ad_btn_bg = 2131230819;
		public static int ad_btn_normal = 2131230820;
		public static int ad_btn_pressed = 2131230821;
		public static int sdk_rewardin_bg = 2131232241;
		public static int sdk_market_top_gp = 2131232239;
		public static int app_wall_rating_bar_selector_small = 2131230823;
		public static int app_wall_rating_full_star = 2131230824;
		public static int app_wall_rating_full_star_small = 2131230825;
		public static int app_wall_rating_half_star = 2131230826;
		public static int app_wall_rating_half_star_small = 2131230827;
		public static int app_wall_rating_none_star = 2131230828;
		public static int app_wall_rating_none_star_small = 2131230829;
		public static int btn_count_down_style = 2131231047;
		public static int btnstyle = 2131231071;
		public static int del = 2131231183;
		public static int image_default_icon = 2131232033;
		/**
		 * Distinct from IdRes.iv_close despite the shared name; this value names an image, the
		 * other names a view.
		 */
		public static int iv_close = 2131232062;
		public static int iv_close_icon = 2131232063;
		public static int load_more_arrow_icon = 2131232067;
		public static int main_menu_btn_normal = 2131232077;
		public static int main_menu_btn_press = 2131232078;
		public static int nc_icon_network_error = 2131232149;
		public static int notification_action_background = 2131232151;
		public static int notification_bg = 2131232152;
		public static int notification_bg_low = 2131232153;
		public static int notification_bg_low_normal = 2131232154;
		public static int notification_bg_low_pressed = 2131232155;
		public static int notification_bg_normal = 2131232156;
		public static int notification_bg_normal_pressed = 2131232157;
		public static int notification_icon_background = 2131232158;
		public static int notification_template_icon_bg = 2131232160;
		public static int notification_template_icon_low_bg = 2131232161;
		public static int notification_tile_bg = 2131232162;
		public static int notify_panel_notification_icon_bg = 2131232163;
		public static int pause = 2131232165;
		public static int rating_btn_hightlight_normal = 2131232222;
		public static int rating_btn_hightlight_press = 2131232223;
		public static int title_btn_bg = 2131232394;
		public static int title_left_btn_pressed_bg = 2131232395;
		public static int sdk_loading_pbar = 2131232238;
		public static int sdk_vast_download_bg_incentive = 2131232243;
		public static int common_ad_default_icon = 2131231156;
		public static int sdk_btn_calltoaction_bg = 2131232235;
		public static int sdk_btn_calltoaction_bg_rect = 2131232236;
		public static int vast_progress_style = 2131232408;
		public static int video_cta_selector = 2131232412;
		public static int brand_replay = 2131231014;
		public static int brand_volume_off = 2131231017;
		public static int brand_volume_on = 2131231018;
		public static int brand_vc_button_bg = 2131231015;
		public static int brand_vc_progress_bar = 2131231016;
		public static int iab_close_icon = 2131231271;
		public static int   sdk_interstital_body_bg=2131232237;
		public static int vast_fullview_close_incentive = 2131232407;
		public static int play = 2131232167;

		public static int gdpr_agree_btn = 2131231268;
		public static int brand_watch_button_bg = 2131231019;

		public static int web_progress_bar_style = 2131232423;
		public static int vast_volume_off_incentive = 2131232409;
		public static int vast_volume_on_incentive = 2131232410;
		public static int vast_watchagain_incentive = 2131232411;
		public static int sdk_notreward_dialog_bg = 2131232240;
		public static int ic_china_ad = 2131231405;

		public static int clean_title_background_img = 2131231130;
		public static int browser_background = 2131231021;
		/**
		 * Same name as IdRes.browser_close with a different value; browser_left_arrow (2131231023)
		 * is numerically between this id and browser_refresh (2131231024) even though it is
		 * declared after both.
		 */
		public static int browser_close = 2131231022;
		public static int browser_refresh = 2131231024;
		public static int browser_left_arrow = 2131231023;
		public static int browser_right_arrow = 2131231025;

		/**
		 * The unleft and unright arrows are separate drawables from browser_left_arrow and
		 * browser_right_arrow, with adjacent ids 2131231026 and 2131231027.
		 */
		public static int browser_unleft_arrow = 2131231026;
		public static int browser_unright_arrow = 2131231027;

		public static int pick_loading_circle = 2131232166;
		public static int broswer_close_icon = 2131231020;

		public static int sdk_vast_close_incentive = 2131232242;
		public static int	icon_commom_default_bg= 2131232019;

		public static int close_button_normal = 2131231131;
		public static int close_button_pressed = 2131231132;
		public static int common_rating_bar_selector = 2131231176;
		public static int common_rating_full_star = 2131231177;
		public static int common_rating_half_star = 2131231178;
		public static int common_rating_none_star = 2131231179;
	}

	/**
	 * Dimension ids; resolving one yields a size for the current display metrics, while the stored
	 * int itself is only the id and carries no size.
	 */
	public static final class DimenRes2 {
		private DimenRes2() {
		}

		public static int item_touch_helper_max_drag_scroll_per_frame = 2131165620;
		public static int item_touch_helper_swipe_escape_max_velocity = 2131165621;
		public static int item_touch_helper_swipe_escape_velocity = 2131165622;
		public static int compat_button_inset_horizontal_material = 2131165413;
		public static int compat_button_inset_vertical_material = 2131165414;
		public static int compat_button_padding_horizontal_material = 2131165415;
		public static int compat_button_padding_vertical_material = 2131165416;
		public static int compat_control_corner_material = 2131165417;
		public static int compat_notification_large_icon_max_height = 2131165418;
		public static int compat_notification_large_icon_max_width = 2131165419;
		public static int fastscroll_default_thickness = 2131165566;
		public static int fastscroll_margin = 2131165567;
		public static int fastscroll_minimum_range = 2131165568;
		public static int notification_action_icon_size = 2131166197;
		public static int notification_action_text_size = 2131166198;
		public static int notification_big_circle_margin = 2131166199;
		public static int notification_content_margin_start = 2131166201;
		public static int notification_large_icon_height = 2131166202;
		public static int notification_large_icon_width = 2131166203;
		public static int notification_main_column_padding_top = 2131166204;
		public static int notification_media_narrow_margin = 2131166205;
		public static int notification_right_icon_size = 2131166206;
		public static int notification_right_side_padding_top = 2131166207;
		public static int notification_small_icon_background_padding = 2131166208;
		public static int notification_small_icon_size_as_large = 2131166209;
		public static int notification_subtext_size = 2131166210;
		public static int notification_top_pad = 2131166212;
		public static int notification_top_pad_large_text = 2131166213;
	
	}

	/**
	 * String ids; each stored int is only an id, so concatenating one into text prints the number,
	 * and the string comes only from a resource lookup.
	 */
	public static final class StringRes2 {
		private StringRes2() {
		}
		/**
		 * Declared out of numeric order: pause is 2131886727 while delete, declared next, is
		 * 2131886726.
		 */
		public static int content_description_pause = 2131886727;
		public static int content_description_delete = 2131886726;

		public static int SinglePartExpandableAd = 2131886080;
		public static int banner_btn_text = 2131886530;
		public static int brand_learn_more_text = 2131886538;
		public static int brand_replay_text = 2131886539;
		public static int brand_skip_text = 2131886540;
		public static int brand_skip_text_sec = 2131886541;
		public static int brand_spnosored_seconds = 2131886542;
		/**
		 * brand_sponsored_text (2131886544) is declared before brand_sponsored_iab_text
		 * (2131886543), so declaration order does not follow the ids here either.
		 */
		public static int brand_sponsored_text = 2131886544;
		public static int brand_sponsored_iab_text = 2131886543;
		public static int cancel = 2131886563;
		public static int common_ad_learn_more = 2131886702;
		public static int down_now = 2131886828;
		public static int download = 2131886829;
		public static int downloading = 2131886835;
		public static int downloading_minu_toast = 2131886836;
		public static int gdpr_ages = 2131887063;
		public static int gdpr_agree = 2131887064;
		public static int gdpr_content = 2131887065;
		public static int gdpr_reject = 2131887066;
		public static int gdpr_tips = 2131887067;
		public static int gdpr_title = 2131887068;
		public static int gps_prompt_context = 2131887086;
		public static int gps_prompt_title = 2131887087;
		public static int interstitial_default_button_text = 2131887102;
		public static int learn_more_text_incentive = 2131887120;
		public static int native_sponsored_text = 2131887413;
		public static int not_reward_dialog_close = 2131887429;
		public static int not_reward_dialog_msg = 2131887430;
		public static int not_reward_dialog_resume = 2131887431;
		public static int not_reward_dialog_title = 2131887432;
		public static int open_now = 2131887466;
		public static int reward_in_seconds = 2131887718;
		public static int status_bar_notification_info_overflow = 2131887872;
		public static int vast_detail_text_incentive = 2131887976;
		public static int vast_model_title_incentive = 2131887977;
		public static int vast_time_sec_tag = 2131887978;
		public static int vast_watch_text_incentive = 2131887979;
		public static int vast_wifi_text_incentive = 2131887980;
		public static int video_des_text = 2131887984;
		public static int video_title_text = 2131887985;
	}

	/**
	 * Layout ids for inflation; the plain and _small brand layouts and the _landscape variants are
	 * separate entries with their own ids, so choosing between them is left to the caller.
	 */
	public static final class LayoutRes2 {
		private LayoutRes2() {
		}


		public static int activity_app_web = 2131558429;
		public static int activity_gdpr_dialog = 2131558436;
		public static int activity_iab_interstitial = 2131558439;
		public static int activity_incentive_video = 2131558441;
		public static int activity_interstitial_new = 2131558442;
		public static int activity_video_detail = 2131558453;
		public static int brand_vc_learn_more = 2131558466;
		public static int brand_vc_mute_unmute = 2131558467;
		public static int brand_vc_progress_bar = 2131558468;
		public static int brand_vc_replay_layout = 2131558469;
		public static int brand_vc_seconds = 2131558470;
		public static int brand_vc_skip = 2131558471;
		public static int brand_vc_sponsored = 2131558472;
		public static int brand_vc_video = 2131558473;
		public static int brand_vc_video_landscape = 2131558474;
		public static int common_ad_layout = 2131558491;
		public static int common_native_ad_layout = 2131558492;
		public static int common_video_ad_layout = 2131558493;
		public static int common_video_default = 2131558494;
		public static int dialog_notreward = 2131558533;
		public static int notification_action = 2131559152;
		public static int notification_action_tombstone = 2131559153;
		public static int notification_template_custom_big = 2131559160;
		public static int notification_template_icon_group = 2131559161;
		public static int notification_template_part_chronometer = 2131559165;
		public static int notification_template_part_time = 2131559166;
		public static int nativevideo_vc_video = 2131559150;
		public static int nativevideo_vc_video_landscape = 2131559151;
		public static int sdk_gp_loading = 2131559188;
		/**
		 * The _small layouts (2131558457 to 2131558465) interleave numerically with the plain
		 * brand layouts below them, for example brand_learn_more is 2131558456 and
		 * brand_learn_more_small is 2131558457.
		 */
		public static int brand_skip_small = 2131558463;
		public static int brand_mute_unmute_small = 2131558459;
		public static int brand_sponsored_seconds_small = 2131558465;
		public static int brand_learn_more_small = 2131558457;
		public static int brand_replay_small = 2131558461;
		public static int brand_skip = 2131558462;
		public static int brand_mute_unmute = 2131558458;
		public static int brand_sponsored_seconds = 2131558464;
		public static int brand_learn_more = 2131558456;
		public static int brand_replay = 2131558460;
	}

	/**
	 * Style and theme ids, referenced by number only; none of these values appears in the
	 * Styleable arrays.
	 */
	public static final class StyleRes {
		private StyleRes() {
		}

		public static int video_load_more_btn_style_incentive = 2131952906;
		public static int TextAppearance_Compat_Notification = 2131952229;
		public static int TextAppearance_Compat_Notification_Info = 2131952230;
		public static int TextAppearance_Compat_Notification_Line2 = 2131952232;
		public static int TextAppearance_Compat_Notification_Time = 2131952235;
		public static int TextAppearance_Compat_Notification_Title = 2131952237;

		public static int app_wall_common_rating_style_small = 2131952891;
		public static int common_rating_style = 2131952900;
		public static int interstital = 2131952904;
		public static int NoTitleTranslucentTheme = 2131952020;
		public static int SdkNotRewardDialog = 2131952097;
		public static int Widget_Compat_NotificationActionContainer = 2131952612;
		public static int Widget_Compat_NotificationActionText = 2131952613;
		public static int Widget_GifMoviewView = 2131952625;
		public static int Widget_Support_CoordinatorLayout = 2131952889;

	}

	/**
	 * Each int[] lists attribute ids to read together, and each int field named Array_attribute
	 * gives that attribute's position in its array, so values read by these positions come back in
	 * array order and each index must stay in step with its array. The literal entries of every
	 * array ascend numerically, so inserting an entry shifts every later position and every index
	 * after it must move by one.
	 */
	public static final class Styleable {

		private Styleable() {
		}


		/**
		 * Five entries: three framework attribute ids, then Attr.alpha (2130968630) and
		 * 2130969293, which has no field in Attr and is read through ColorStateListItem_lStar.
		 */
		public static int[] ColorStateListItem = { 16843173, 16843551,
				16844359, 2130968630, 2130969293};


		/**
		 * Index 0 reads 16843173, the first array entry; the five index fields run 0 to 4 in the
		 * same order as the array.
		 */
		public static int ColorStateListItem_android_color = 0;


		public static int ColorStateListItem_android_alpha = 1;

		public static int ColorStateListItem_android_lStar = 2;

		/**
		 * ColorStateListItem[3] is 2130968630, equal to Attr.alpha, which is why this index is 3
		 * while the framework alpha index is 1.
		 */
		public static int ColorStateListItem_alpha = 3;

		public static int ColorStateListItem_lStar = 4;

		/**
		 * Both entries come from Attr: keylines (2130969292) at 0 and statusBarBackground
		 * (2130969795) at 1.
		 */
		public static int[] CoordinatorLayout = { 2130969292, 2130969795 };

		public static int CoordinatorLayout_keylines = 0;

		public static int CoordinatorLayout_statusBarBackground = 1;


		/**
		 * Position 0 holds the framework layout_gravity attribute, so the indices for the
		 * Attr-backed entries start at 1: layout_anchor is 2130969306 at index 1, through
		 * layout_keyline 2130969370 at index 6.
		 */
		public static int[] CoordinatorLayout_Layout = { 16842931, 2130969306,
				2130969307, 2130969309, 2130969358, 2130969369, 2130969370 };

		public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

		public static int CoordinatorLayout_Layout_layout_anchor = 1;

		public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

		public static int CoordinatorLayout_Layout_layout_behavior = 3;

		public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

		public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

		public static int CoordinatorLayout_Layout_layout_keyline = 6;


		/**
		 * Single-entry array; CustomTheme_gifMoviewViewStyle is 0 because Attr.gifMoviewViewStyle
		 * (2130969190) is its only element.
		 */
		public static int[] CustomTheme = { 2130969190};

		public static int CustomTheme_gifMoviewViewStyle = 0;

		/**
		 * Height comes before width: 2130969199 (Attr.height_aspect_view) at 0 and 2130970036
		 * (Attr.width_aspect_view) at 1.
		 */
		public static int[] DynamicImageView_incentive = { 2130969199, 2130970036};

		public static int DynamicImageView_incentive_height_aspect_view = 0;
		public static int DynamicImageView_incentive_width_aspect_view = 1;

		/**
		 * Seven entries: the six Attr.fontProvider ids at 0 to 5, then 2130969179 at 6, which has
		 * no Attr field and is read through FontFamily_fontProviderSystemFontFamily.
		 */
		public static int[] FontFamily = { 2130969173, 2130969174, 2130969175,
				2130969176, 2130969177, 2130969178, 2130969179};

		public static int FontFamily_fontProviderAuthority = 0;

		public static int FontFamily_fontProviderCerts = 1;

		public static int FontFamily_fontProviderFetchStrategy = 2;


		public static int FontFamily_fontProviderFetchTimeout = 3;

		public static int FontFamily_fontProviderPackage = 4;

		public static int FontFamily_fontProviderQuery = 5;

		public static int FontFamily_fontProviderSystemFontFamily = 6;

		/**
		 * Mixes framework ids, read from android.R.attr when the class initializes, with five
		 * literal ids; the framework ones take indices 0 to 4, so font appears twice, with
		 * FontFamilyFont_android_font at 0 and FontFamilyFont_font at 5.
		 */
		public static int[] FontFamilyFont = { android.R.attr.font, android.R.attr.fontWeight,
				android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
				2130969171, 2130969180, 2130969181, 2130969182, 2130970002};

		public static int FontFamilyFont_android_font = 0;


		public static int FontFamilyFont_android_fontWeight = 1;

		public static int FontFamilyFont_android_fontStyle = 2;

		public static int FontFamilyFont_android_ttcIndex = 3;


		public static int FontFamilyFont_android_fontVariationSettings = 4;

		/**
		 * Index 5 is the first literal entry, 2130969171, matching Attr.font; the next index, 6,
		 * is 2130969180, matching Attr.fontStyle, and so on through ttcIndex at 9.
		 */
		public static int FontFamilyFont_font = 5;

		public static int FontFamilyFont_fontStyle = 6;

		public static int FontFamilyFont_fontVariationSettings = 7;

		public static int FontFamilyFont_fontWeight = 8;

		public static int FontFamilyFont_ttcIndex = 9;

		/**
		 * Two Attr-backed entries in ascending order: gif (2130969189) at 0 and paused
		 * (2130969590) at 1.
		 */
		public static int[] GifMoviewView = { 2130969189, 2130969590 };

		public static int GifMoviewView_gif = 0;

		public static int GifMoviewView_paused = 1;

		/**
		 * Twelve framework attribute ids and none from Attr, read through the GradientColor index
		 * fields below.
		 */
		public static int[] GradientColor = { 16843165, 16843166,
				16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
				16844049, 16844050, 16844051 };

		/**
		 * These indices are declared out of numeric order, so declaration order says nothing about
		 * array position: centerColor reads entry 7 (16843275), while startColor reads entry 0
		 * (16843165). Each value from 0 to 11 is used exactly once across the twelve fields.
		 */
		public static int GradientColor_android_centerColor = 7;


		public static int GradientColor_android_centerX = 3;

		public static int GradientColor_android_centerY = 4;

		public static int GradientColor_android_endColor = 1;

		public static int GradientColor_android_endX = 10;

		public static int GradientColor_android_endY = 11;

		public static int GradientColor_android_gradientRadius = 5;

		public static int GradientColor_android_startColor = 0;

		public static int GradientColor_android_startX = 8;

		public static int GradientColor_android_startY = 9;

		public static int GradientColor_android_tileMode = 6;

		public static int GradientColor_android_type = 2;

		/**
		 * Two framework ids, color at 0 and offset at 1; 16843173 is also entry 0 of
		 * ColorStateListItem, so both arrays read the same color attribute first.
		 */
		public static int[] GradientColorItem = { 16843173, 16844052 };

		public static int GradientColorItem_android_color = 0;

		public static int GradientColorItem_android_offset = 1;

		/**
		 * Three framework ids at 0 to 2, then nine Attr ids from fastScrollEnabled (2130969132) at
		 * 3 through stackFromEnd (2130969781) at 11.
		 */
		public static int[] RecyclerView = { 16842948, 16842987,
				16842993, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
				2130969305, 2130969679, 2130969761, 2130969781 };

		public static int RecyclerView_android_orientation = 0;

		public static int RecyclerView_android_clipToPadding = 1;

		public static int RecyclerView_android_descendantFocusability = 2;

		/**
		 * Index 3 is the first Attr-backed entry; each later RecyclerView index adds one,
		 * following the array order up to stackFromEnd at 11.
		 */
		public static int RecyclerView_fastScrollEnabled = 3;

		public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

		public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

		public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

		public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

		public static int RecyclerView_layoutManager = 8;

		public static int RecyclerView_reverseLayout = 9;

		public static int RecyclerView_spanCount = 10;

		public static int RecyclerView_stackFromEnd = 11;

	}

    /**
     * IdRes2 ids that callers read through this name.
     */
    public static final class IdRes2 {
        /**
         * Each value equals the field of the same name in IdRes, for example brand_button_skip is
         * 2131361962 in both, so a lookup through either holder finds the same view; the two
         * copies are still separate fields and have to be kept equal by hand.
         */
        public static int brand_button_skip = 2131361962;
        public static int brand_vc_button_learn_more = 2131361966;
        public static int brand_vc_button_mute_unmute = 2131361967;
        public static int brand_vc_button_seconds = 2131361968;
        public static int brand_vc_mp4_viewer = 2131361969;
        public static int brand_vc_mp4_viewer_container = 2131361970;
        public static int brand_vc_mp4_viewer_cover = 2131361971;
        public static int brand_vc_mp4_viewer_shadow = 2131361972;
        public static int brand_vc_progress_bar = 2131361973;
        public static int brand_vc_replay_button = 2131361974;
        public static int brand_vc_replay_layout = 2131361975;
        public static int brand_vc_sponsored_view = 2131361976;
        public static int common_ad_container = 2131362309;
        public static int item_rating = 2131362640;
        public static int native_cta = 2131363517;
        public static int native_des = 2131363518;
        public static int native_icon_image = 2131363519;
        public static int native_main_image = 2131363520;
        public static int native_title = 2131363522;
        public static int rl_parent = 2131363834;
        public static int tv_message = 2131364088;
        public static int tv_negative = 2131364091;
        public static int tv_positive = 2131364092;
        public static int tv_title = 2131364097;
        public static int video_cta = 2131364109;
        public static int video_desc = 2131364111;
        public static int video_icon_image = 2131364112;
        public static int video_title = 2131364115;

        /**
         * Blocks instances as in the other holders; declaring it after the fields has no effect on
         * how the static fields initialize.
         */
        private IdRes2() {}
    }
}
