package timecalculator.galnovia.com.timecalc;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ShouldScaleOnTouch = 2130968578;
        public static final int button_background = 2130968759;
        public static final int button_bottom_padding = 2130968760;
        public static final int button_icon = 2130968761;
        public static final int button_image_height = 2130968762;
        public static final int button_image_width = 2130968763;
        public static final int button_left_padding = 2130968764;
        public static final int button_right_padding = 2130968765;
        public static final int button_top_padding = 2130968766;
        public static final int button_trail_drawable = 2130968767;
        public static final int circle_stroke_background_color = 2130968828;
        public static final int circle_stroke_color = 2130968829;
        public static final int left_text = 2130969338;
        public static final int left_text_color = 2130969339;
        public static final int left_text_padding = 2130969340;
        public static final int left_text_size = 2130969341;
        public static final int min_size = 2130969445;
        public static final int right_text = 2130969630;
        public static final int right_text_color = 2130969631;
        public static final int right_text_padding = 2130969632;
        public static final int right_text_size = 2130969633;
        public static final int view_background = 2130969995;

        private attr() {
        }
    }

    public static final class string {
        public static final int min = 2131952040;
        public static final int _28_days = 2131951617;
        public static final int _29_days = 2131951618;
        public static final int _30_4368499_days_average = 2131951619;
        public static final int _30_days = 2131951620;
        public static final int _31_days = 2131951621;
        public static final int _365_242199_days_average = 2131951622;
        public static final int _365_days = 2131951623;
        public static final int _366_days = 2131951624;
        public static final int activity_title_settings = 2131951652;
        public static final int add_alarm = 2131951656;
        public static final int add_clock = 2131951657;
        public static final int add_timer = 2131951658;
        public static final int ads_free = 2131951659;
        public static final int ads_free_remaining_time = 2131951660;
        public static final int ads_test_id = 2131951662;
        public static final int alarm = 2131951665;
        public static final int alarm_name = 2131951666;
        public static final int alarm_off = 2131951667;
        public static final int alarm_set_for_less_than_a_minute_from_now = 2131951668;
        public static final int alarm_snoozed = 2131951669;
        public static final int alarm_sound = 2131951670;
        public static final int alarm_volume = 2131951671;
        public static final int alarms = 2131951672;
        public static final int alarms_and_reminders = 2131951673;
        public static final int allow = 2131951674;
        public static final int app_name = 2131951677;
        public static final int auto = 2131951694;
        public static final int battery_optimization = 2131951695;
        public static final int battery_saver_may_degrade_your_alarm_and_timer_experience = 2131951696;
        public static final int bottom_ad_id = 2131951746;
        public static final int calculator_preference = 2131951753;
        public static final int can_we_make_it_better = 2131951764;
        public static final int cancel = 2131951765;
        public static final int checking_alarms_and_timers = 2131951769;
        public static final int choose_language = 2131951770;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951775;
        public static final int convert = 2131951798;
        public static final int custom = 2131951801;
        public static final int date = 2131951805;
        public static final int day = 2131951806;
        public static final int day_time = 2131951807;
        public static final int days_in_month = 2131951808;
        public static final int days_in_year = 2131951809;
        public static final int default_web_client_id = 2131951814;
        public static final int developer_account_id = 2131951816;
        public static final int device_sounds = 2131951817;
        public static final int do_you_enjoy_our_time_calculator_experience = 2131951821;
        public static final int edit_label = 2131951841;
        public static final int every = 2131951845;
        public static final int every_day = 2131951846;
        public static final int firebase_database_url = 2131951910;
        public static final int font_family_black = 2131951911;
        public static final int font_family_condensed = 2131951912;
        public static final int font_family_light = 2131951913;
        public static final int font_family_medium = 2131951914;
        public static final int font_family_regular = 2131951915;
        public static final int font_family_thin = 2131951916;
        public static final int full_screen_notifications = 2131951917;
        public static final int gcm_defaultSenderId = 2131951918;
        public static final int get_notified = 2131951919;
        public static final int get_premium = 2131951920;
        public static final int go_premium = 2131951921;
        public static final int google_api_key = 2131951922;
        public static final int google_app_id = 2131951923;
        public static final int google_crash_reporting_api_key = 2131951924;
        public static final int google_storage_bucket = 2131951925;
        public static final int history = 2131951929;
        public static final int hour = 2131951930;
        public static final int hours = 2131951931;
        public static final int invalid_expression = 2131951948;
        public static final int loading_ad = 2131951954;
        public static final int maybe_later = 2131951996;
        public static final int minutes = 2131952041;
        public static final int missed_alarms = 2131952042;
        public static final int month = 2131952074;
        public static final int more_timers_expired = 2131952075;
        public static final int msec = 2131952076;
        public static final int next_alarm_s = 2131952141;
        public static final int night = 2131952142;
        public static final int no_ads = 2131952144;
        public static final int no_alarms = 2131952145;
        public static final int no_recent_activity_nthis_is_where_all_you_calculations_will_be_shown = 2131952146;
        public static final int no_timers = 2131952147;
        public static final int no_world_clock_added = 2131952149;
        public static final int not_now = 2131952151;
        public static final int not_really = 2131952152;
        public static final int notifications_permission_is_required_to_set_alarms_and_timers = 2131952155;
        public static final int ok = 2131952157;
        public static final int one_timer_expired = 2131952159;
        public static final int or = 2131952164;
        public static final int pay_what_you_want_to_remove_ads = 2131952170;
        public static final int personalized_ads = 2131952171;
        public static final int play_store_url = 2131952172;
        public static final int premium_app = 2131952175;
        public static final int privacy_policy = 2131952176;
        public static final int project_id = 2131952177;
        public static final int rate_app = 2131952181;
        public static final int rate_us = 2131952182;
        public static final int reward_remove_ads_ad_id = 2131952183;
        public static final int save = 2131952184;
        public static final int sec = 2131952192;
        public static final int seconds = 2131952193;
        public static final int send_feedback = 2131952195;
        public static final int share = 2131952196;
        public static final int shared_from_time_calculator = 2131952197;
        public static final int show_seconds_for_v1 = 2131952198;
        public static final int snooze = 2131952214;
        public static final int snooze_period_minutes = 2131952215;
        public static final int spread_the_love = 2131952216;
        public static final int start = 2131952217;
        public static final int stop = 2131952219;
        public static final int stop_all = 2131952220;
        public static final int thank_you_for_all_your_support = 2131952229;
        public static final int the_alarm_was_snoozed = 2131952230;
        public static final int the_app_cannot_show_full_screen_notifications = 2131952231;
        public static final int the_app_is_restricted_and_cannot_fire_alarms = 2131952232;
        public static final int the_permission_alarms_and_reminders_is_required_to_schedule_alarms_and_timers = 2131952233;
        public static final int theme = 2131952234;
        public static final int there_is_no_ad_available_please_try_again_later = 2131952235;
        public static final int time_calculator_admob_id = 2131952236;
        public static final int time_calculator_feedback = 2131952237;
        public static final int timer_name = 2131952238;
        public static final int timer_sound = 2131952239;
        public static final int timer_volume = 2131952240;
        public static final int timers = 2131952241;
        public static final int today = 2131952242;
        public static final int tomorrow = 2131952243;
        public static final int txt_delete = 2131952369;
        public static final int use_app_share_message = 2131952372;
        public static final int version_1 = 2131952376;
        public static final int version_2 = 2131952377;
        public static final int version_2_of_time_calculator_was_redesigned_in_order_be_more_flexible_easier_to_use_and_to_expose_more_features = 2131952378;
        public static final int vibrate_on_key_tap = 2131952379;
        public static final int vibration = 2131952380;
        public static final int view_more_apps = 2131952381;
        public static final int watch_a_video_ad = 2131952382;
        public static final int watch_a_video_to_remove_ads_for_the_entire_day = 2131952383;
        public static final int week = 2131952384;
        public static final int world_clock = 2131952385;
        public static final int would_you_mind_giving_us_a_5_star_review = 2131952386;
        public static final int year = 2131952391;
        public static final int yes = 2131952392;
        public static final int you_cannot_set_an_alarm_in_the_past = 2131952393;

        private string() {
        }
    }

    public static final class anim {
        public static final int alpha_0_1 = 2130771980;
        public static final int alpha_1_0 = 2130771981;
        public static final int scale_up_animation = 2130772025;
        public static final int slide_down = 2130772026;
        public static final int slide_up = 2130772027;
        public static final int stay = 2130772028;
        public static final int vibrate_animation = 2130772038;

        private anim() {
        }
    }

    public static final class bool {
        public static final int night_mode = 2131034121;

        private bool() {
        }
    }

    public static final class color {
        public static final int bg_btn_numeric_gray_normal = 2131099712;
        public static final int bg_btn_numeric_gray_pressed = 2131099713;
        public static final int bg_btn_numeric_pink_normal = 2131099714;
        public static final int bg_btn_numeric_pink_pressed = 2131099715;
        public static final int bg_circle_progress = 2131099716;
        public static final int bg_multi_switch = 2131099717;
        public static final int bg_pricing_plan_not_selected = 2131099718;
        public static final int bg_pricing_plan_selected = 2131099719;
        public static final int bg_selected_hour_blue_theme = 2131099720;
        public static final int bg_selected_hour_dark = 2131099721;
        public static final int bg_stroke_selected_hour = 2131099722;
        public static final int bg_view_dismiss_alarm = 2131099723;
        public static final int colorAccent = 2131099752;
        public static final int colorPrimary = 2131099753;
        public static final int colorPrimaryDark = 2131099754;
        public static final int color_background = 2131099755;
        public static final int color_background_accent = 2131099756;
        public static final int color_background_history_item_card = 2131099757;
        public static final int color_blue = 2131099758;
        public static final int color_blue_old_calculator = 2131099759;
        public static final int color_btn_get_premium = 2131099760;
        public static final int color_dark_bottom_container = 2131099761;
        public static final int color_dark_top_container = 2131099762;
        public static final int color_icons = 2131099763;
        public static final int color_light_light_gray = 2131099764;
        public static final int color_light_light_light_gray = 2131099765;
        public static final int color_lighter_blue = 2131099766;
        public static final int color_material_gray_100 = 2131099767;
        public static final int color_material_gray_200 = 2131099768;
        public static final int color_material_gray_300 = 2131099769;
        public static final int color_material_gray_400 = 2131099770;
        public static final int color_material_gray_500 = 2131099771;
        public static final int color_material_gray_600 = 2131099772;
        public static final int color_material_gray_700 = 2131099773;
        public static final int color_material_gray_800 = 2131099774;
        public static final int color_operator = 2131099775;
        public static final int color_super_light_blue = 2131099776;
        public static final int color_text_keyboard = 2131099777;
        public static final int color_tranparent_blue = 2131099778;
        public static final int input_temporary = 2131099890;
        public static final int red_timer_expired = 2131100523;
        public static final int stroke_btn_numeric_gray_normal = 2131100539;
        public static final int text_color_clear_button = 2131100546;
        public static final int text_color_numeric_button = 2131100547;
        public static final int text_color_value_input = 2131100548;
        public static final int text_color_value_result = 2131100549;
        public static final int transparent = 2131100552;
        public static final int transparent_black = 2131100553;
        public static final int white = 2131100571;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ONE_DP = 2131165184;
        public static final int _1dp = 2131165185;
        public static final int calculator_buttons_smaller_text_size = 2131165296;
        public static final int calculator_buttons_text_size = 2131165297;
        public static final int color_pallete_height = 2131165303;
        public static final int corners_background_text_selected = 2131165311;
        public static final int corners_background_text_selected_padding = 2131165312;
        public static final int dimen_circle_min_size = 2131165382;
        public static final int dimen_circle_progress_finished_stroke_width = 2131165383;
        public static final int dimen_circle_progress_unfinished_stroke_width = 2131165384;
        public static final int dimen_stroke_width_dotted_line = 2131165385;
        public static final int height_bar_audio_playing = 2131165491;
        public static final int stroke_width = 2131166320;
        public static final int text_size_calculation_result = 2131166323;
        public static final int text_size_user_input = 2131166324;
        public static final int user_input_max_text_size = 2131166337;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int app_icon = 2131230860;
        public static final int app_icon_round = 2131230861;
        public static final int background_numeric_buttons_gray_normal = 2131230918;
        public static final int background_numeric_buttons_gray_pressed = 2131230919;
        public static final int background_numeric_buttons_green_normal = 2131230920;
        public static final int background_numeric_buttons_green_pressed = 2131230921;
        public static final int background_numeric_buttons_orange_normal = 2131230922;
        public static final int background_numeric_buttons_orange_pressed = 2131230923;
        public static final int background_numeric_buttons_pink_normal = 2131230924;
        public static final int background_numeric_buttons_pink_pressed = 2131230925;
        public static final int bg_anim_audio_playing = 2131230927;
        public static final int bg_btn_reset_timer = 2131230929;
        public static final int bg_day_view = 2131230930;
        public static final int bg_edit_calculation_history = 2131230931;
        public static final int bg_edit_label_not_selected = 2131230932;
        public static final int bg_edit_label_selected = 2131230933;
        public static final int bg_language_selected = 2131230935;
        public static final int bg_multi_switch = 2131230936;
        public static final int bg_notification_icon_rationale = 2131230937;
        public static final int bg_pricing_plan_not_selected = 2131230938;
        public static final int bg_pricing_plan_selected = 2131230939;
        public static final int bg_selected_option_multi_switch = 2131230942;
        public static final int bullet_action_available = 2131231097;
        public static final int ic_5_stars = 2131231268;
        public static final int ic_add_alarm = 2131231270;
        public static final int ic_apps = 2131231271;
        public static final int ic_arrow_back = 2131231272;
        public static final int ic_arrow_drop_down = 2131231275;
        public static final int ic_backspace = 2131231276;
        public static final int ic_baloons = 2131231277;
        public static final int ic_battery_full = 2131231278;
        public static final int ic_check = 2131231285;
        public static final int ic_check_circle_checked = 2131231286;
        public static final int ic_check_circles_unchecked = 2131231287;
        public static final int ic_chevron_right = 2131231288;
        public static final int ic_close = 2131231291;
        public static final int ic_convert = 2131231292;
        public static final int ic_count_down = 2131231293;
        public static final int ic_crown = 2131231294;
        public static final int ic_delete = 2131231296;
        public static final int ic_equal = 2131231299;
        public static final int ic_favorite = 2131231300;
        public static final int ic_feedback = 2131231301;
        public static final int ic_history = 2131231302;
        public static final int ic_label = 2131231306;
        public static final int ic_language = 2131231307;
        public static final int ic_lock = 2131231308;
        public static final int ic_notification = 2131231319;
        public static final int ic_remove_ads = 2131231321;
        public static final int ic_round_access_alarm = 2131231322;
        public static final int ic_round_access_alarm_rationale = 2131231323;
        public static final int ic_round_access_time = 2131231324;
        public static final int ic_round_calendar_month = 2131231325;
        public static final int ic_round_menu = 2131231327;
        public static final int ic_round_pause = 2131231328;
        public static final int ic_round_play = 2131231329;
        public static final int ic_round_restart = 2131231331;
        public static final int ic_round_stop = 2131231333;
        public static final int ic_round_timer = 2131231334;
        public static final int ic_settings = 2131231338;
        public static final int ic_share = 2131231339;
        public static final int ic_star = 2131231340;
        public static final int new_design_calculator_day_theme = 2131231679;
        public static final int new_design_calculator_night_theme = 2131231680;
        public static final int old_design_calculator_day_theme = 2131231694;
        public static final int old_design_calculator_night_theme = 2131231695;
        public static final int premium_icon = 2131231716;
        public static final int round_check_box_selector = 2131231717;
        public static final int rounded_top_corners_shape = 2131231718;
        public static final int selector_bg_edit_label = 2131231719;
        public static final int shape_bg_dismiss_alarm = 2131231728;
        public static final int shape_btn_dismiss_alarm = 2131231729;
        public static final int transition_background_numeric_buttons_gray = 2131231759;
        public static final int transition_background_numeric_buttons_green = 2131231760;
        public static final int transition_background_numeric_buttons_orange = 2131231761;
        public static final int transition_background_numeric_buttons_pink = 2131231762;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_28 = 2131361853;
        public static final int action_29 = 2131361854;
        public static final int action_30 = 2131361855;
        public static final int action_31 = 2131361856;
        public static final int action_365 = 2131361857;
        public static final int action_366 = 2131361858;
        public static final int action_clear_history = 2131361866;
        public static final int action_mean = 2131361871;
        public static final int action_share = 2131361877;
        public static final int adView = 2131361882;
        public static final int alarm_volume_slider2 = 2131361908;
        public static final int alarms_action_available = 2131361909;
        public static final int alarms_list = 2131361910;
        public static final int anim_view_1 = 2131361917;
        public static final int anim_view_2 = 2131361918;
        public static final int anim_view_3 = 2131361919;
        public static final int anim_view_4 = 2131361920;
        public static final int anim_view_5 = 2131361921;
        public static final int bottom_actions = 2131362028;
        public static final int bottom_buttons = 2131362029;
        public static final int bottom_view_with_delete_button = 2131362030;
        public static final int btn_0 = 2131362047;
        public static final int btn_1 = 2131362048;
        public static final int btn_2 = 2131362049;
        public static final int btn_3 = 2131362050;
        public static final int btn_4 = 2131362051;
        public static final int btn_5 = 2131362052;
        public static final int btn_6 = 2131362053;
        public static final int btn_7 = 2131362054;
        public static final int btn_8 = 2131362055;
        public static final int btn_9 = 2131362056;
        public static final int btn_add = 2131362057;
        public static final int btn_add_alarm = 2131362058;
        public static final int btn_add_clock = 2131362059;
        public static final int btn_add_timer = 2131362060;
        public static final int btn_ads_personalization = 2131362061;
        public static final int btn_allow = 2131362062;
        public static final int btn_backspace = 2131362063;
        public static final int btn_calculate = 2131362064;
        public static final int btn_cancel = 2131362065;
        public static final int btn_choose_date = 2131362066;
        public static final int btn_choose_time = 2131362067;
        public static final int btn_clear = 2131362069;
        public static final int btn_clear_all = 2131362070;
        public static final int btn_close = 2131362071;
        public static final int btn_close_history = 2131362072;
        public static final int btn_controll_hour_minutes_seconds = 2131362073;
        public static final int btn_convert = 2131362074;
        public static final int btn_date_and_value = 2131362075;
        public static final int btn_date_range = 2131362076;
        public static final int btn_day_1 = 2131362077;
        public static final int btn_day_2 = 2131362078;
        public static final int btn_day_3 = 2131362079;
        public static final int btn_day_4 = 2131362080;
        public static final int btn_day_5 = 2131362081;
        public static final int btn_day_6 = 2131362082;
        public static final int btn_day_7 = 2131362083;
        public static final int btn_days_in_month = 2131362084;
        public static final int btn_days_in_year = 2131362085;
        public static final int btn_del = 2131362086;
        public static final int btn_delete = 2131362087;
        public static final int btn_delete_selection = 2131362088;
        public static final int btn_deny = 2131362089;
        public static final int btn_divide = 2131362090;
        public static final int btn_done = 2131362091;
        public static final int btn_dot = 2131362092;
        public static final int btn_drawer_menu = 2131362093;
        public static final int btn_edit_alarm_snooze = 2131362094;
        public static final int btn_edit_alarm_sound = 2131362095;
        public static final int btn_edit_timer_sound = 2131362096;
        public static final int btn_edit_vibration = 2131362097;
        public static final int btn_eight = 2131362098;
        public static final int btn_enjoy_app_not_really = 2131362099;
        public static final int btn_enjoy_app_yes = 2131362100;
        public static final int btn_equal = 2131362101;
        public static final int btn_exit_share_mode = 2131362102;
        public static final int btn_five = 2131362103;
        public static final int btn_four = 2131362104;
        public static final int btn_get_premium = 2131362105;
        public static final int btn_history = 2131362107;
        public static final int btn_minus = 2131362108;
        public static final int btn_multiply = 2131362109;
        public static final int btn_nine = 2131362110;
        public static final int btn_ok = 2131362111;
        public static final int btn_one = 2131362112;
        public static final int btn_overflow_menu = 2131362113;
        public static final int btn_parenthesis_left = 2131362114;
        public static final int btn_parenthesis_right = 2131362115;
        public static final int btn_pause = 2131362116;
        public static final int btn_percent = 2131362117;
        public static final int btn_plus = 2131362118;
        public static final int btn_pricing_plan_1 = 2131362119;
        public static final int btn_pricing_plan_2 = 2131362120;
        public static final int btn_pricing_plan_3 = 2131362121;
        public static final int btn_rate_app_in_google_play_maybe_later = 2131362122;
        public static final int btn_rate_app_in_google_play_yes = 2131362123;
        public static final int btn_related_app = 2131362124;
        public static final int btn_reset = 2131362126;
        public static final int btn_save = 2131362127;
        public static final int btn_select_all = 2131362128;
        public static final int btn_send_feedback_maybe_later = 2131362129;
        public static final int btn_send_feedback_yes = 2131362130;
        public static final int btn_setting = 2131362131;
        public static final int btn_settings = 2131362132;
        public static final int btn_seven = 2131362133;
        public static final int btn_share = 2131362134;
        public static final int btn_show_seconds = 2131362135;
        public static final int btn_six = 2131362136;
        public static final int btn_start = 2131362137;
        public static final int btn_stop = 2131362138;
        public static final int btn_substract = 2131362139;
        public static final int btn_subtract = 2131362140;
        public static final int btn_three = 2131362141;
        public static final int btn_time_now = 2131362142;
        public static final int btn_tools = 2131362143;
        public static final int btn_two = 2131362144;
        public static final int btn_use_calculator_new_design = 2131362145;
        public static final int btn_use_calculator_old_design = 2131362146;
        public static final int btn_watch_video_ad = 2131362147;
        public static final int btn_zero = 2131362148;
        public static final int checkbox = 2131362172;
        public static final int circle_progress = 2131362176;
        public static final int container_ad_banner = 2131362199;
        public static final int container_alarm_details = 2131362200;
        public static final int container_alarm_recurring = 2131362201;
        public static final int container_alarms_and_timers_restricted = 2131362202;
        public static final int container_animation_audio_playing = 2131362203;
        public static final int container_app_not_premium = 2131362204;
        public static final int container_app_premium = 2131362205;
        public static final int container_circle_progress = 2131362206;
        public static final int container_current_time = 2131362208;
        public static final int container_custom_snooze = 2131362209;
        public static final int container_date = 2131362210;
        public static final int container_date_1 = 2131362211;
        public static final int container_date_conversion = 2131362212;
        public static final int container_fragment_calculator = 2131362213;
        public static final int container_history = 2131362214;
        public static final int container_history_fragment = 2131362215;
        public static final int container_input_controll = 2131362216;
        public static final int container_main = 2131362217;
        public static final int container_multiple_select = 2131362218;
        public static final int container_review_first_step = 2131362219;
        public static final int container_review_second_step = 2131362220;
        public static final int container_send_feedback = 2131362221;
        public static final int container_time_conversion = 2131362222;
        public static final int container_title = 2131362223;
        public static final int container_toolbar = 2131362224;
        public static final int container_tools = 2131362225;
        public static final int container_user_input = 2131362226;
        public static final int container_volume_slider = 2131362227;
        public static final int days = 2131362244;
        public static final int drawer_layout = 2131362295;
        public static final int drop_down_days_in_month = 2131362296;
        public static final int drop_down_days_in_year = 2131362297;
        public static final int edit_label = 2131362303;
        public static final int edt_alarm_name = 2131362306;
        public static final int edt_timer_name = 2131362307;
        public static final int edt_user_input = 2131362308;
        public static final int empty_view = 2131362312;
        public static final int empty_view_container = 2131362313;
        public static final int grid_view = 2131362407;
        public static final int group1 = 2131362408;
        public static final int group2 = 2131362409;
        public static final int group3 = 2131362410;
        public static final int group4 = 2131362411;
        public static final int history_fragment = 2131362422;
        public static final int history_list = 2131362423;
        public static final int horizontal_progress_bar = 2131362429;
        public static final int hours = 2131362430;
        public static final int hours_picker = 2131362431;
        public static final int image = 2131362487;
        public static final int img_5_stars = 2131362491;
        public static final int img_day_1 = 2131362492;
        public static final int img_day_2 = 2131362493;
        public static final int img_day_3 = 2131362494;
        public static final int img_day_4 = 2131362495;
        public static final int img_day_5 = 2131362496;
        public static final int img_day_6 = 2131362497;
        public static final int img_day_7 = 2131362498;
        public static final int img_new_design = 2131362499;
        public static final int img_old_design = 2131362500;
        public static final int img_selected = 2131362501;
        public static final int item_alarms = 2131362726;
        public static final int item_language = 2131362732;
        public static final int item_privacy_policy = 2131362736;
        public static final int item_rate_app = 2131362737;
        public static final int item_remove_ads_for_free = 2131362738;
        public static final int item_send_feedback = 2131362739;
        public static final int item_settings = 2131362740;
        public static final int item_share_app = 2131362741;
        public static final int item_timers = 2131362745;
        public static final int item_upgrade_to_premium = 2131362748;
        public static final int item_view_more_apps = 2131362749;
        public static final int label_minutes = 2131362758;
        public static final int label_number_of_days_in_a_month = 2131362759;
        public static final int label_number_of_days_in_a_year = 2131362760;
        public static final int language_list = 2131362762;
        public static final int minutes = 2131363009;
        public static final int minutes_picker = 2131363010;
        public static final int months = 2131363019;
        public static final int multi_switch_view = 2131363052;
        public static final int my_toolbar = 2131363055;
        public static final int navigation_view = 2131363083;
        public static final int nested_scroll_view = 2131363084;
        public static final int number_picker = 2131363097;
        public static final int overlay_dark = 2131363107;
        public static final int progress_bar = 2131363157;
        public static final int radio_button = 2131363162;
        public static final int radio_button_select_all = 2131363163;
        public static final int related_app_install_status = 2131363170;
        public static final int root_view = 2131363182;
        public static final int scroll_indicator_view = 2131363195;
        public static final int scroll_view = 2131363196;
        public static final int seconds = 2131363223;
        public static final int seconds_picker = 2131363224;
        public static final int separator_sound_enabled = 2131363231;
        public static final int separator_vibration_enabled = 2131363232;
        public static final int shadow_left_right = 2131363233;
        public static final int shadow_top_down = 2131363234;
        public static final int snooze_list = 2131363271;
        public static final int sound_list = 2131363272;
        public static final int swipe_button = 2131363313;
        public static final int switch_alarm_enabled = 2131363315;
        public static final int switch_show_seconds = 2131363316;
        public static final int switch_sound_enabled = 2131363317;
        public static final int switch_vibrate_on_key_tap = 2131363318;
        public static final int switch_vibration_enabled = 2131363319;
        public static final int time_picker = 2131363356;
        public static final int timer_volume_slider2 = 2131363359;
        public static final int timers_action_available = 2131363360;
        public static final int timers_list = 2131363361;
        public static final int timezone_list = 2131363362;
        public static final int toast_layout_root = 2131363366;
        public static final int toolbar_separator = 2131363369;
        public static final int txt_activity_title = 2131363389;
        public static final int txt_ads_free_time_remaining = 2131363390;
        public static final int txt_alarm_date = 2131363391;
        public static final int txt_alarm_interval = 2131363392;
        public static final int txt_alarm_name = 2131363393;
        public static final int txt_alarm_status = 2131363394;
        public static final int txt_alarm_time = 2131363395;
        public static final int txt_alarms_and_reminders_permission_denied = 2131363396;
        public static final int txt_app_version = 2131363397;
        public static final int txt_background_restricted = 2131363398;
        public static final int txt_battery_saver_mode_activated = 2131363399;
        public static final int txt_change_selected_hour_subunit = 2131363400;
        public static final int txt_current_date = 2131363401;
        public static final int txt_current_time = 2131363402;
        public static final int txt_date = 2131363403;
        public static final int txt_date1 = 2131363404;
        public static final int txt_date2 = 2131363405;
        public static final int txt_date_in_timezone = 2131363406;
        public static final int txt_day_1 = 2131363407;
        public static final int txt_day_2 = 2131363408;
        public static final int txt_day_3 = 2131363409;
        public static final int txt_day_4 = 2131363410;
        public static final int txt_day_5 = 2131363411;
        public static final int txt_day_6 = 2131363412;
        public static final int txt_day_7 = 2131363413;
        public static final int txt_enjoy_app = 2131363414;
        public static final int txt_full_screen_intents_permission_denied = 2131363415;
        public static final int txt_gmt_offset = 2131363416;
        public static final int txt_language_in_english = 2131363417;
        public static final int txt_language_name_not_selected = 2131363418;
        public static final int txt_language_name_selected = 2131363419;
        public static final int txt_name = 2131363420;
        public static final int txt_next_alarm_trigger_time = 2131363421;
        public static final int txt_notification_permission_denied = 2131363422;
        public static final int txt_or = 2131363423;
        public static final int txt_pricing_plan_1 = 2131363424;
        public static final int txt_pricing_plan_2 = 2131363425;
        public static final int txt_pricing_plan_3 = 2131363426;
        public static final int txt_result = 2131363427;
        public static final int txt_result_hours_minutes = 2131363428;
        public static final int txt_selected_sound = 2131363429;
        public static final int txt_selected_vibration = 2131363430;
        public static final int txt_snooze_name = 2131363431;
        public static final int txt_snooze_period = 2131363432;
        public static final int txt_sound_name = 2131363433;
        public static final int txt_time1 = 2131363434;
        public static final int txt_time2 = 2131363435;
        public static final int txt_time_in_timezone_hour_minute = 2131363436;
        public static final int txt_time_in_timezone_second_millisecond = 2131363437;
        public static final int txt_timer_name = 2131363438;
        public static final int txt_timer_remaining_time = 2131363439;
        public static final int txt_timezone = 2131363440;
        public static final int txt_timezone_local_difference = 2131363441;
        public static final int txt_user_input = 2131363442;
        public static final int txt_value = 2131363443;
        public static final int txt_value_result = 2131363444;
        public static final int txt_volume_slider_label = 2131363445;
        public static final int unit_of_measurement_list = 2131363448;
        public static final int unit_of_measurement_name = 2131363449;
        public static final int value_date = 2131363454;
        public static final int value_day = 2131363455;
        public static final int value_hour = 2131363456;
        public static final int value_input = 2131363457;
        public static final int value_label = 2131363458;
        public static final int value_millis = 2131363459;
        public static final int value_min = 2131363460;
        public static final int value_month = 2131363461;
        public static final int value_result = 2131363462;
        public static final int value_seconds = 2131363463;
        public static final int value_week = 2131363464;
        public static final int value_year = 2131363465;
        public static final int vibration_patterns_list = 2131363473;
        public static final int weeks = 2131363493;
        public static final int world_clock_list = 2131363500;
        public static final int years = 2131363507;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_alarm_lock_screen = 2131558428;
        public static final int activity_alarms_list = 2131558429;
        public static final int activity_calculator = 2131558430;
        public static final int activity_choose_language = 2131558431;
        public static final int activity_convert = 2131558432;
        public static final int activity_date_plus_minus_value = 2131558433;
        public static final int activity_date_range_calculator = 2131558434;
        public static final int activity_edit_alarm = 2131558436;
        public static final int activity_edit_timer = 2131558437;
        public static final int activity_history = 2131558438;
        public static final int activity_rate_app = 2131558439;
        public static final int activity_select_snooze_period = 2131558440;
        public static final int activity_select_sound = 2131558441;
        public static final int activity_select_vibration = 2131558442;
        public static final int activity_settings = 2131558443;
        public static final int activity_time_calculator = 2131558444;
        public static final int activity_timer_lock_screen = 2131558445;
        public static final int activity_timers_list = 2131558446;
        public static final int activity_world_clock = 2131558447;
        public static final int fragment_background_restricted_rationale = 2131558666;
        public static final int fragment_calculation_history = 2131558667;
        public static final int fragment_edit_history_label = 2131558668;
        public static final int fragment_notifications_permissions_rationale = 2131558669;
        public static final int fragment_pick_date_time = 2131558670;
        public static final int fragment_schedule_alarms_android_12_permissions_rationale = 2131558671;
        public static final int fragment_time_calculator_version_two = 2131558672;
        public static final int fragment_watch_an_ad_to_remove_ads = 2131558673;
        public static final int fragment_watch_an_ad_to_remove_ads_dialog = 2131558674;
        public static final int header_navigation_drawer = 2131558675;
        public static final int item_alarm = 2131558691;
        public static final int item_history = 2131558692;
        public static final int item_history_new = 2131558693;
        public static final int item_language = 2131558694;
        public static final int item_snooze_layout = 2131558695;
        public static final int item_sound_layout = 2131558696;
        public static final int item_time_zone = 2131558697;
        public static final int item_timer = 2131558698;
        public static final int item_timer_2 = 2131558699;
        public static final int item_timer_3 = 2131558700;
        public static final int item_unit_of_measurement = 2131558701;
        public static final int item_vibration_pattern = 2131558702;
        public static final int layout_multi_switch = 2131558703;
        public static final int layout_toast_alarm_set_for = 2131558704;

        private layout() {
        }
    }

    public static final class menu {
        public static final int history_overflow = 2131689473;
        public static final int menu_days_in_month = 2131689475;
        public static final int menu_days_in_year = 2131689476;
        public static final int navigation_drawer = 2131689477;

        private menu() {
        }
    }

    public static final class styleable {
        public static final int CircleProgress_circle_stroke_background_color = 0;
        public static final int CircleProgress_circle_stroke_color = 1;
        public static final int CircleProgress_min_size = 2;
        public static final int LinearLayoutWithScaleOnTouch_ShouldScaleOnTouch = 0;
        public static final int SwipeButton_button_background = 0;
        public static final int SwipeButton_button_bottom_padding = 1;
        public static final int SwipeButton_button_icon = 2;
        public static final int SwipeButton_button_image_height = 3;
        public static final int SwipeButton_button_image_width = 4;
        public static final int SwipeButton_button_left_padding = 5;
        public static final int SwipeButton_button_right_padding = 6;
        public static final int SwipeButton_button_top_padding = 7;
        public static final int SwipeButton_button_trail_drawable = 8;
        public static final int SwipeButton_left_text = 9;
        public static final int SwipeButton_left_text_color = 10;
        public static final int SwipeButton_left_text_padding = 11;
        public static final int SwipeButton_left_text_size = 12;
        public static final int SwipeButton_right_text = 13;
        public static final int SwipeButton_right_text_color = 14;
        public static final int SwipeButton_right_text_padding = 15;
        public static final int SwipeButton_right_text_size = 16;
        public static final int SwipeButton_view_background = 17;
        public static final int[] CircleProgress = {2130968828, 2130968829, 2130969445};
        public static final int[] LinearLayoutWithScaleOnTouch = {2130968578};
        public static final int[] SwipeButton = {2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130969338, 2130969339, 2130969340, 2130969341, 2130969630, 2130969631, 2130969632, 2130969633, 2130969995};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132148231;

        private xml() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017162;
        public static final int AppThemeWithActionBarBlue = 2132017163;
        public static final int AppThemeWithActionBarDark = 2132017164;
        public static final int DefaultCalendarStyle = 2132017450;
        public static final int DefaultDaySelectedStyle = 2132017451;
        public static final int DefaultNumberPickerTheme = 2132017452;
        public static final int DefaultSnoozeNumberPickerTheme = 2132017453;
        public static final int RoundCheckBoxStyle = 2132017588;
        public static final int ShapeAppearance_App_MediumComponent = 2132017606;
        public static final int ShapeAppearance_App_SmallComponent = 2132017607;
        public static final int TextAppearance_App_Tooltip = 2132017663;
        public static final int TextButton_Dialog1 = 2132017789;
        public static final int ThemeOverlay_App_DatePicker = 2132017893;
        public static final int ThemeOverlay_App_Slider = 2132017894;
        public static final int ThemeOverlay_App_TimePicker = 2132017895;
        public static final int TimerNumberPickerTheme = 2132018007;
        public static final int Widget_App_Slider = 2132018010;
        public static final int Widget_App_Tooltip = 2132018011;

        private style() {
        }
    }
}
