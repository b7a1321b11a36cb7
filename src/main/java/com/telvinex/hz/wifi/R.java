package com.telvinex.hz.wifi;

public final class R {
  public static final class attr {
    public static final int freezesAnimation = 0x7f020000;
    public static final int gifSource = 0x7f020001;
    public static final int isOpaque = 0x7f020002;
  }
  public static final class color {
    public static final int appdownloader_detail_download_blue = 0x7f030000;
    public static final int appdownloader_detail_download_blue_pressed = 0x7f030001;
    public static final int appdownloader_detail_download_divider = 0x7f030002;
    public static final int appdownloader_detail_download_gray = 0x7f030003;
    public static final int appdownloader_detail_download_white = 0x7f030004;
    public static final int appdownloader_detail_download_white_pressed = 0x7f030005;
    public static final int appdownloader_notification_material_background_color = 0x7f030006;
    public static final int appdownloader_notification_title_color = 0x7f030007;
    public static final int appdownloader_s1 = 0x7f030008;
    public static final int appdownloader_s13 = 0x7f030009;
    public static final int appdownloader_s18 = 0x7f03000a;
    public static final int appdownloader_s4 = 0x7f03000b;
    public static final int appdownloader_s8 = 0x7f03000c;
    public static final int tt_cancle_bg = 0x7f03000d;
    public static final int tt_divider = 0x7f03000e;
    public static final int tt_download_app_name = 0x7f03000f;
    public static final int tt_download_bar_background = 0x7f030010;
    public static final int tt_download_bar_background_new = 0x7f030011;
    public static final int tt_download_text_background = 0x7f030012;
    public static final int tt_draw_btn_back = 0x7f030013;
    public static final int tt_full_screen_skip_bg = 0x7f030014;
    public static final int tt_header_font = 0x7f030015;
    public static final int tt_heise3 = 0x7f030016;
    public static final int tt_listview = 0x7f030017;
    public static final int tt_listview_press = 0x7f030018;
    public static final int tt_rating_comment = 0x7f030019;
    public static final int tt_rating_comment_vertical = 0x7f03001a;
    public static final int tt_rating_star = 0x7f03001b;
    public static final int tt_skip_red = 0x7f03001c;
    public static final int tt_ssxinbaise4 = 0x7f03001d;
    public static final int tt_ssxinbaise4_press = 0x7f03001e;
    public static final int tt_ssxinheihui3 = 0x7f03001f;
    public static final int tt_ssxinhongse1 = 0x7f030020;
    public static final int tt_ssxinmian1 = 0x7f030021;
    public static final int tt_ssxinmian11 = 0x7f030022;
    public static final int tt_ssxinmian15 = 0x7f030023;
    public static final int tt_ssxinmian6 = 0x7f030024;
    public static final int tt_ssxinmian7 = 0x7f030025;
    public static final int tt_ssxinmian8 = 0x7f030026;
    public static final int tt_ssxinxian11 = 0x7f030027;
    public static final int tt_ssxinxian11_selected = 0x7f030028;
    public static final int tt_ssxinxian3 = 0x7f030029;
    public static final int tt_ssxinxian3_press = 0x7f03002a;
    public static final int tt_ssxinzi12 = 0x7f03002b;
    public static final int tt_ssxinzi15 = 0x7f03002c;
    public static final int tt_ssxinzi4 = 0x7f03002d;
    public static final int tt_ssxinzi9 = 0x7f03002e;
    public static final int tt_text_font = 0x7f03002f;
    public static final int tt_titlebar_background_dark = 0x7f030030;
    public static final int tt_titlebar_background_ffffff = 0x7f030031;
    public static final int tt_titlebar_background_light = 0x7f030032;
    public static final int tt_trans_black = 0x7f030033;
    public static final int tt_trans_half_black = 0x7f030034;
    public static final int tt_transparent = 0x7f030035;
    public static final int tt_video_player_text = 0x7f030036;
    public static final int tt_video_player_text_withoutnight = 0x7f030037;
    public static final int tt_video_playerbg_color = 0x7f030038;
    public static final int tt_video_shadow_color = 0x7f030039;
    public static final int tt_video_shaoow_color_fullscreen = 0x7f03003a;
    public static final int tt_video_time_color = 0x7f03003b;
    public static final int tt_video_traffic_tip_background_color = 0x7f03003c;
    public static final int tt_video_transparent = 0x7f03003d;
    public static final int tt_white = 0x7f03003e;
  }
  public static final class dimen {
    public static final int tt_video_container_maxheight = 0x7f040000;
    public static final int tt_video_container_minheight = 0x7f040001;
    public static final int tt_video_cover_padding_horizon = 0x7f040002;
    public static final int tt_video_cover_padding_vertical = 0x7f040003;
  }
  public static final class drawable {
    public static final int appdownloader_action_bg = 0x7f050000;
    public static final int appdownloader_ad_detail_download_progress = 0x7f050001;
    public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f050002;
    public static final int appdownloader_detail_download_success_bg = 0x7f050003;
    public static final int appdownloader_download_progress_bar_horizontal = 0x7f050004;
    public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f050005;
    public static final int banner_down = 0x7f050006;
    public static final int circle_solid_main = 0x7f050007;
    public static final int gdt_ic_back = 0x7f050008;
    public static final int gdt_ic_browse = 0x7f050009;
    public static final int gdt_ic_download = 0x7f05000a;
    public static final int gdt_ic_enter_fullscreen = 0x7f05000b;
    public static final int gdt_ic_exit_fullscreen = 0x7f05000c;
    public static final int gdt_ic_express_back_to_port = 0x7f05000d;
    public static final int gdt_ic_express_close = 0x7f05000e;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f05000f;
    public static final int gdt_ic_express_pause = 0x7f050010;
    public static final int gdt_ic_express_play = 0x7f050011;
    public static final int gdt_ic_express_volume_off = 0x7f050012;
    public static final int gdt_ic_express_volume_on = 0x7f050013;
    public static final int gdt_ic_pause = 0x7f050014;
    public static final int gdt_ic_play = 0x7f050015;
    public static final int gdt_ic_progress_thumb_normal = 0x7f050016;
    public static final int gdt_ic_replay = 0x7f050017;
    public static final int gdt_ic_seekbar_background = 0x7f050018;
    public static final int gdt_ic_seekbar_progress = 0x7f050019;
    public static final int gdt_ic_volume_off = 0x7f05001a;
    public static final int gdt_ic_volume_on = 0x7f05001b;
    public static final int ic_launcher = 0x7f05001c;
    public static final int push_sdk_notifi_btn_bg = 0x7f05001d;
    public static final int splash_video_log = 0x7f05001e;
    public static final int tt_ad_cover_btn_begin_bg = 0x7f05001f;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f050020;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f050021;
    public static final int tt_ad_logo = 0x7f050022;
    public static final int tt_ad_logo_background = 0x7f050023;
    public static final int tt_ad_logo_reward_full = 0x7f050024;
    public static final int tt_ad_logo_small = 0x7f050025;
    public static final int tt_ad_skip_btn_bg = 0x7f050026;
    public static final int tt_back_video = 0x7f050027;
    public static final int tt_browser_download_selector = 0x7f050028;
    public static final int tt_browser_progress_style = 0x7f050029;
    public static final int tt_circle_solid_mian = 0x7f05002a;
    public static final int tt_close_move_detail = 0x7f05002b;
    public static final int tt_close_move_details_normal = 0x7f05002c;
    public static final int tt_close_move_details_pressed = 0x7f05002d;
    public static final int tt_custom_dialog_bg = 0x7f05002e;
    public static final int tt_detail_video_btn_bg = 0x7f05002f;
    public static final int tt_dislike_bottom_seletor = 0x7f050030;
    public static final int tt_dislike_cancle_bg_selector = 0x7f050031;
    public static final int tt_dislike_icon = 0x7f050032;
    public static final int tt_dislike_middle_seletor = 0x7f050033;
    public static final int tt_dislike_top_bg = 0x7f050034;
    public static final int tt_dislike_top_seletor = 0x7f050035;
    public static final int tt_download_corner_bg = 0x7f050036;
    public static final int tt_enlarge_video = 0x7f050037;
    public static final int tt_forward_video = 0x7f050038;
    public static final int tt_install_bk = 0x7f050039;
    public static final int tt_install_btn_bk = 0x7f05003a;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f05003b;
    public static final int tt_leftbackicon_selector = 0x7f05003c;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f05003d;
    public static final int tt_lefterbackicon_titlebar = 0x7f05003e;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f05003f;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f050040;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f050041;
    public static final int tt_mute = 0x7f050042;
    public static final int tt_mute_btn_bg = 0x7f050043;
    public static final int tt_native_banner_bg = 0x7f050044;
    public static final int tt_native_iad_bg = 0x7f050045;
    public static final int tt_new_pause_video = 0x7f050046;
    public static final int tt_new_pause_video_press = 0x7f050047;
    public static final int tt_new_play_video = 0x7f050048;
    public static final int tt_normalscreen_loading = 0x7f050049;
    public static final int tt_play_movebar_textpage = 0x7f05004a;
    public static final int tt_refreshing_video_textpage = 0x7f05004b;
    public static final int tt_refreshing_video_textpage_normal = 0x7f05004c;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f05004d;
    public static final int tt_reward_countdown_bg = 0x7f05004e;
    public static final int tt_reward_dislike_icon = 0x7f05004f;
    public static final int tt_reward_full_new_bar_bg = 0x7f050050;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f050051;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f050052;
    public static final int tt_reward_video_download_btn_bg = 0x7f050053;
    public static final int tt_seek_progress = 0x7f050054;
    public static final int tt_seek_thumb = 0x7f050055;
    public static final int tt_seek_thumb_fullscreen = 0x7f050056;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f050057;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f050058;
    public static final int tt_seek_thumb_normal = 0x7f050059;
    public static final int tt_seek_thumb_press = 0x7f05005a;
    public static final int tt_shadow_btn_back = 0x7f05005b;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f05005c;
    public static final int tt_shadow_fullscreen_top = 0x7f05005d;
    public static final int tt_shadow_lefterback_titlebar = 0x7f05005e;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f05005f;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f050060;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f050061;
    public static final int tt_shrink_fullscreen = 0x7f050062;
    public static final int tt_shrink_video = 0x7f050063;
    public static final int tt_skip_text_bg = 0x7f050064;
    public static final int tt_splash_mute = 0x7f050065;
    public static final int tt_splash_unmute = 0x7f050066;
    public static final int tt_star_empty_bg = 0x7f050067;
    public static final int tt_star_full_bg = 0x7f050068;
    public static final int tt_stop_movebar_textpage = 0x7f050069;
    public static final int tt_titlebar_close_drawable = 0x7f05006a;
    public static final int tt_titlebar_close_for_dark = 0x7f05006b;
    public static final int tt_titlebar_close_press = 0x7f05006c;
    public static final int tt_titlebar_close_press_for_dark = 0x7f05006d;
    public static final int tt_titlebar_close_seletor = 0x7f05006e;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f05006f;
    public static final int tt_unmute = 0x7f050070;
    public static final int tt_video_black_desc_gradient = 0x7f050071;
    public static final int tt_video_close_drawable = 0x7f050072;
    public static final int tt_video_loading_progress_bar = 0x7f050073;
    public static final int tt_video_progress_drawable = 0x7f050074;
    public static final int tt_video_traffic_continue_play_bg = 0x7f050075;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f050076;
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f050077;
    public static final int ttz_shouye = 0x7f050078;
    public static final int wifiads_launcher_splash_bottom = 0x7f050079;
    public static final int wifiads_launcher_splash_default = 0x7f05007a;
    public static final int wk_auth_progressbar_horizontal = 0x7f05007b;
  }
  public static final class id {
    public static final int appdownloader_action = 0x7f060000;
    public static final int appdownloader_desc = 0x7f060001;
    public static final int appdownloader_download_progress = 0x7f060002;
    public static final int appdownloader_download_size = 0x7f060003;
    public static final int appdownloader_download_status = 0x7f060004;
    public static final int appdownloader_download_success = 0x7f060005;
    public static final int appdownloader_download_success_size = 0x7f060006;
    public static final int appdownloader_download_success_status = 0x7f060007;
    public static final int appdownloader_download_text = 0x7f060008;
    public static final int appdownloader_icon = 0x7f060009;
    public static final int appdownloader_root = 0x7f06000a;
    public static final int btn_native_creative = 0x7f06000b;
    public static final int closeView = 0x7f06000c;
    public static final int iad_view = 0x7f06000d;
    public static final int img_native_bg = 0x7f06000e;
    public static final int img_native_dislike = 0x7f06000f;
    public static final int iv_bottom = 0x7f060010;
    public static final int iv_logo = 0x7f060011;
    public static final int iv_native_image = 0x7f060012;
    public static final int native_insert_ad_img = 0x7f060013;
    public static final int native_insert_ad_logo = 0x7f060014;
    public static final int native_insert_ad_root = 0x7f060015;
    public static final int native_insert_close_icon_img = 0x7f060016;
    public static final int native_insert_dislike_text = 0x7f060017;
    public static final int push_btn = 0x7f060018;
    public static final int push_iv_logo = 0x7f060019;
    public static final int push_layout_btn = 0x7f06001a;
    public static final int push_layout_logo = 0x7f06001b;
    public static final int push_tv_content = 0x7f06001c;
    public static final int push_tv_sub_title = 0x7f06001d;
    public static final int push_tv_sub_title_img_1 = 0x7f06001e;
    public static final int push_tv_sub_title_img_2 = 0x7f06001f;
    public static final int push_tv_sub_title_layout = 0x7f060020;
    public static final int push_tv_time = 0x7f060021;
    public static final int push_tv_title = 0x7f060022;
    public static final int push_tv_title_icon = 0x7f060023;
    public static final int push_tv_title_img_1 = 0x7f060024;
    public static final int push_tv_title_img_2 = 0x7f060025;
    public static final int push_tv_title_layout = 0x7f060026;
    public static final int push_wide_icon = 0x7f060027;
    public static final int skip_txt = 0x7f060028;
    public static final int splashAdView = 0x7f060029;
    public static final int splashAllLayout = 0x7f06002a;
    public static final int splash_image = 0x7f06002b;
    public static final int tt_ad_logo = 0x7f06002c;
    public static final int tt_battery_time_layout = 0x7f06002d;
    public static final int tt_browser_download_btn = 0x7f06002e;
    public static final int tt_browser_download_btn_stub = 0x7f06002f;
    public static final int tt_browser_progress = 0x7f060030;
    public static final int tt_browser_titlebar_dark_view_stub = 0x7f060031;
    public static final int tt_browser_titlebar_view_stub = 0x7f060032;
    public static final int tt_browser_webview = 0x7f060033;
    public static final int tt_browser_webview_loading = 0x7f060034;
    public static final int tt_click_lower_non_content_layout = 0x7f060035;
    public static final int tt_click_upper_non_content_layout = 0x7f060036;
    public static final int tt_column_line = 0x7f060037;
    public static final int tt_comment_backup = 0x7f060038;
    public static final int tt_comment_vertical = 0x7f060039;
    public static final int tt_dislike_header_back = 0x7f06003a;
    public static final int tt_dislike_header_tv = 0x7f06003b;
    public static final int tt_dislike_line1 = 0x7f06003c;
    public static final int tt_dislike_title_content = 0x7f06003d;
    public static final int tt_filer_words_lv = 0x7f06003e;
    public static final int tt_filer_words_lv_second = 0x7f06003f;
    public static final int tt_image = 0x7f060040;
    public static final int tt_insert_ad_img = 0x7f060041;
    public static final int tt_insert_ad_logo = 0x7f060042;
    public static final int tt_insert_ad_text = 0x7f060043;
    public static final int tt_insert_dislike_icon_img = 0x7f060044;
    public static final int tt_insert_express_ad_fl = 0x7f060045;
    public static final int tt_install_btn_no = 0x7f060046;
    public static final int tt_install_btn_yes = 0x7f060047;
    public static final int tt_install_content = 0x7f060048;
    public static final int tt_install_title = 0x7f060049;
    public static final int tt_item_arrow = 0x7f06004a;
    public static final int tt_item_tv = 0x7f06004b;
    public static final int tt_message = 0x7f06004c;
    public static final int tt_native_iad_bg = 0x7f06004d;
    public static final int tt_native_iad_des = 0x7f06004e;
    public static final int tt_native_iad_title = 0x7f06004f;
    public static final int tt_native_video_container = 0x7f060050;
    public static final int tt_native_video_frame = 0x7f060051;
    public static final int tt_native_video_img_cover = 0x7f060052;
    public static final int tt_native_video_img_cover_viewStub = 0x7f060053;
    public static final int tt_native_video_img_id = 0x7f060054;
    public static final int tt_native_video_layout = 0x7f060055;
    public static final int tt_native_video_play = 0x7f060056;
    public static final int tt_native_video_titlebar = 0x7f060057;
    public static final int tt_negtive = 0x7f060058;
    public static final int tt_playable_ad_close = 0x7f060059;
    public static final int tt_playable_ad_close_layout = 0x7f06005a;
    public static final int tt_positive = 0x7f06005b;
    public static final int tt_rb_score = 0x7f06005c;
    public static final int tt_rb_score_backup = 0x7f06005d;
    public static final int tt_reward_ad_appname = 0x7f06005e;
    public static final int tt_reward_ad_appname_backup = 0x7f06005f;
    public static final int tt_reward_ad_download = 0x7f060060;
    public static final int tt_reward_ad_download_backup = 0x7f060061;
    public static final int tt_reward_ad_download_layout = 0x7f060062;
    public static final int tt_reward_ad_icon = 0x7f060063;
    public static final int tt_reward_ad_icon_backup = 0x7f060064;
    public static final int tt_reward_browser_webview = 0x7f060065;
    public static final int tt_reward_full_endcard_backup = 0x7f060066;
    public static final int tt_reward_root = 0x7f060067;
    public static final int tt_rl_download = 0x7f060068;
    public static final int tt_root_view = 0x7f060069;
    public static final int tt_splash_ad_gif = 0x7f06006a;
    public static final int tt_splash_express_container = 0x7f06006b;
    public static final int tt_splash_skip_btn = 0x7f06006c;
    public static final int tt_splash_video_ad_mute = 0x7f06006d;
    public static final int tt_splash_video_container = 0x7f06006e;
    public static final int tt_title = 0x7f06006f;
    public static final int tt_titlebar_back = 0x7f060070;
    public static final int tt_titlebar_close = 0x7f060071;
    public static final int tt_titlebar_title = 0x7f060072;
    public static final int tt_top_countdown = 0x7f060073;
    public static final int tt_top_dislike = 0x7f060074;
    public static final int tt_top_layout_proxy = 0x7f060075;
    public static final int tt_top_mute = 0x7f060076;
    public static final int tt_top_skip = 0x7f060077;
    public static final int tt_video_ad_bottom_layout = 0x7f060078;
    public static final int tt_video_ad_button = 0x7f060079;
    public static final int tt_video_ad_button_draw = 0x7f06007a;
    public static final int tt_video_ad_close = 0x7f06007b;
    public static final int tt_video_ad_close_layout = 0x7f06007c;
    public static final int tt_video_ad_cover = 0x7f06007d;
    public static final int tt_video_ad_cover_center_layout = 0x7f06007e;
    public static final int tt_video_ad_cover_center_layout_draw = 0x7f06007f;
    public static final int tt_video_ad_covers = 0x7f060080;
    public static final int tt_video_ad_finish_cover_image = 0x7f060081;
    public static final int tt_video_ad_full_screen = 0x7f060082;
    public static final int tt_video_ad_logo_image = 0x7f060083;
    public static final int tt_video_ad_name = 0x7f060084;
    public static final int tt_video_ad_replay = 0x7f060085;
    public static final int tt_video_back = 0x7f060086;
    public static final int tt_video_btn_ad_image_tv = 0x7f060087;
    public static final int tt_video_close = 0x7f060088;
    public static final int tt_video_current_time = 0x7f060089;
    public static final int tt_video_draw_layout_viewStub = 0x7f06008a;
    public static final int tt_video_fullscreen_back = 0x7f06008b;
    public static final int tt_video_loading_cover_image = 0x7f06008c;
    public static final int tt_video_loading_progress = 0x7f06008d;
    public static final int tt_video_loading_retry = 0x7f06008e;
    public static final int tt_video_loading_retry_layout = 0x7f06008f;
    public static final int tt_video_play = 0x7f060090;
    public static final int tt_video_progress = 0x7f060091;
    public static final int tt_video_retry = 0x7f060092;
    public static final int tt_video_retry_des = 0x7f060093;
    public static final int tt_video_reward_bar = 0x7f060094;
    public static final int tt_video_reward_container = 0x7f060095;
    public static final int tt_video_seekbar = 0x7f060096;
    public static final int tt_video_time_left_time = 0x7f060097;
    public static final int tt_video_time_play = 0x7f060098;
    public static final int tt_video_title = 0x7f060099;
    public static final int tt_video_top_layout = 0x7f06009a;
    public static final int tt_video_top_title = 0x7f06009b;
    public static final int tt_video_traffic_continue_play_btn = 0x7f06009c;
    public static final int tt_video_traffic_continue_play_tv = 0x7f06009d;
    public static final int tt_video_traffic_tip_layout = 0x7f06009e;
    public static final int tt_video_traffic_tip_layout_viewStub = 0x7f06009f;
    public static final int tt_video_traffic_tip_tv = 0x7f0600a0;
    public static final int tv_native_ad_desc = 0x7f0600a1;
    public static final int viewBg = 0x7f0600a2;
  }
  public static final class integer {
    public static final int tt_video_progress_max = 0x7f070000;
  }
  public static final class layout {
    public static final int activity_launch = 0x7f080000;
    public static final int appdownloader_notification_layout = 0x7f080001;
    public static final int native_ad = 0x7f080002;
    public static final int native_insert_ad_layout = 0x7f080003;
    public static final int own_native_banner = 0x7f080004;
    public static final int own_native_iad = 0x7f080005;
    public static final int own_native_splash = 0x7f080006;
    public static final int push_sdk_noti_img = 0x7f080007;
    public static final int push_sdk_noti_txt = 0x7f080008;
    public static final int push_sdk_noti_txt_big = 0x7f080009;
    public static final int push_sdk_noti_txt_wide_icon = 0x7f08000a;
    public static final int tt_activity_full_video = 0x7f08000b;
    public static final int tt_activity_full_video_new_bar_3_style = 0x7f08000c;
    public static final int tt_activity_full_video_newstyle = 0x7f08000d;
    public static final int tt_activity_reward_and_full_video_bar = 0x7f08000e;
    public static final int tt_activity_reward_and_full_video_new_bar = 0x7f08000f;
    public static final int tt_activity_reward_video_newstyle = 0x7f080010;
    public static final int tt_activity_rewardvideo = 0x7f080011;
    public static final int tt_activity_rewardvideo_new_bar_3_style = 0x7f080012;
    public static final int tt_activity_ttlandingpage = 0x7f080013;
    public static final int tt_activity_ttlandingpage_playable = 0x7f080014;
    public static final int tt_activity_videolandingpage = 0x7f080015;
    public static final int tt_browser_download_layout = 0x7f080016;
    public static final int tt_browser_titlebar = 0x7f080017;
    public static final int tt_browser_titlebar_for_dark = 0x7f080018;
    public static final int tt_custom_dailog_layout = 0x7f080019;
    public static final int tt_dialog_listview_item = 0x7f08001a;
    public static final int tt_dislike_dialog_layout = 0x7f08001b;
    public static final int tt_insert_ad_layout = 0x7f08001c;
    public static final int tt_install_dialog_layout = 0x7f08001d;
    public static final int tt_native_video_ad_view = 0x7f08001e;
    public static final int tt_native_video_img_cover_layout = 0x7f08001f;
    public static final int tt_splash_view = 0x7f080020;
    public static final int tt_top_full_1 = 0x7f080021;
    public static final int tt_top_reward_1 = 0x7f080022;
    public static final int tt_top_reward_dislike_2 = 0x7f080023;
    public static final int tt_video_ad_cover_layout = 0x7f080024;
    public static final int tt_video_detail_layout = 0x7f080025;
    public static final int tt_video_draw_btn_layout = 0x7f080026;
    public static final int tt_video_play_layout_for_live = 0x7f080027;
    public static final int tt_video_traffic_tip = 0x7f080028;
    public static final int tt_video_traffic_tips_layout = 0x7f080029;
    public static final int wifiads_splash = 0x7f08002a;
    public static final int wk_auth_progressbar = 0x7f08002b;
  }
  public static final class string {
    public static final int app_name = 0x7f090000;
    public static final int appdownloader_button_cancel_download = 0x7f090001;
    public static final int appdownloader_button_queue_for_wifi = 0x7f090002;
    public static final int appdownloader_button_start_now = 0x7f090003;
    public static final int appdownloader_download_percent = 0x7f090004;
    public static final int appdownloader_download_remaining = 0x7f090005;
    public static final int appdownloader_download_unknown_title = 0x7f090006;
    public static final int appdownloader_duration_hours = 0x7f090007;
    public static final int appdownloader_duration_minutes = 0x7f090008;
    public static final int appdownloader_duration_seconds = 0x7f090009;
    public static final int appdownloader_label_cancel = 0x7f09000a;
    public static final int appdownloader_label_ok = 0x7f09000b;
    public static final int appdownloader_notification_download = 0x7f09000c;
    public static final int appdownloader_notification_download_complete_open = 0x7f09000d;
    public static final int appdownloader_notification_download_complete_with_install = 0x7f09000e;
    public static final int appdownloader_notification_download_complete_without_install = 0x7f09000f;
    public static final int appdownloader_notification_download_delete = 0x7f090010;
    public static final int appdownloader_notification_download_failed = 0x7f090011;
    public static final int appdownloader_notification_download_install = 0x7f090012;
    public static final int appdownloader_notification_download_open = 0x7f090013;
    public static final int appdownloader_notification_download_pause = 0x7f090014;
    public static final int appdownloader_notification_download_restart = 0x7f090015;
    public static final int appdownloader_notification_download_resume = 0x7f090016;
    public static final int appdownloader_notification_download_space_failed = 0x7f090017;
    public static final int appdownloader_notification_downloading = 0x7f090018;
    public static final int appdownloader_notification_need_wifi_for_size = 0x7f090019;
    public static final int appdownloader_notification_paused_in_background = 0x7f09001a;
    public static final int appdownloader_notification_prepare = 0x7f09001b;
    public static final int appdownloader_notification_request_btn_no = 0x7f09001c;
    public static final int appdownloader_notification_request_btn_yes = 0x7f09001d;
    public static final int appdownloader_notification_request_message = 0x7f09001e;
    public static final int appdownloader_notification_request_title = 0x7f09001f;
    public static final int appdownloader_tip = 0x7f090020;
    public static final int appdownloader_wifi_recommended_body = 0x7f090021;
    public static final int appdownloader_wifi_recommended_title = 0x7f090022;
    public static final int appdownloader_wifi_required_body = 0x7f090023;
    public static final int appdownloader_wifi_required_title = 0x7f090024;
    public static final int auth_alert_msgs = 0x7f090025;
    public static final int auth_alert_posbtn = 0x7f090026;
    public static final int auth_alert_title = 0x7f090027;
    public static final int auth_alert_uninstalled = 0x7f090028;
    public static final int auth_download_fail = 0x7f090029;
    public static final int auth_download_network = 0x7f09002a;
    public static final int auth_download_running = 0x7f09002b;
    public static final int auth_download_url = 0x7f09002c;
    public static final int auth_failed_network = 0x7f09002d;
    public static final int auth_file_downloading = 0x7f09002e;
    public static final int auth_file_notexist = 0x7f09002f;
    public static final int auth_install_fail = 0x7f090030;
    public static final int auth_pay_installed = 0x7f090031;
    public static final int auth_pay_posbtn = 0x7f090032;
    public static final int auth_pay_uninstalled = 0x7f090033;
    public static final int auth_ssl_cancel = 0x7f090034;
    public static final int auth_ssl_continue = 0x7f090035;
    public static final int auth_ssl_msg = 0x7f090036;
    public static final int auth_ssl_title = 0x7f090037;
    public static final int push_dlg_conent_download = 0x7f090038;
    public static final int push_dlg_title_download = 0x7f090039;
    public static final int tt_00_00 = 0x7f09003a;
    public static final int tt_ad = 0x7f09003b;
    public static final int tt_ad_logo_txt = 0x7f09003c;
    public static final int tt_app_name = 0x7f09003d;
    public static final int tt_auto_play_cancel_text = 0x7f09003e;
    public static final int tt_cancel = 0x7f09003f;
    public static final int tt_comment_num = 0x7f090040;
    public static final int tt_comment_num_backup = 0x7f090041;
    public static final int tt_comment_score = 0x7f090042;
    public static final int tt_confirm_download = 0x7f090043;
    public static final int tt_confirm_download_have_app_name = 0x7f090044;
    public static final int tt_dislike_header_tv_back = 0x7f090045;
    public static final int tt_dislike_header_tv_title = 0x7f090046;
    public static final int tt_full_screen_skip_tx = 0x7f090047;
    public static final int tt_label_cancel = 0x7f090048;
    public static final int tt_label_ok = 0x7f090049;
    public static final int tt_no_network = 0x7f09004a;
    public static final int tt_permission_denied = 0x7f09004b;
    public static final int tt_request_permission_descript_external_storage = 0x7f09004c;
    public static final int tt_request_permission_descript_location = 0x7f09004d;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f09004e;
    public static final int tt_reward_feedback = 0x7f09004f;
    public static final int tt_reward_screen_skip_tx = 0x7f090050;
    public static final int tt_splash_skip_tv_text = 0x7f090051;
    public static final int tt_tip = 0x7f090052;
    public static final int tt_unlike = 0x7f090053;
    public static final int tt_video_bytesize = 0x7f090054;
    public static final int tt_video_bytesize_M = 0x7f090055;
    public static final int tt_video_bytesize_MB = 0x7f090056;
    public static final int tt_video_continue_play = 0x7f090057;
    public static final int tt_video_dial_phone = 0x7f090058;
    public static final int tt_video_download_apk = 0x7f090059;
    public static final int tt_video_mobile_go_detail = 0x7f09005a;
    public static final int tt_video_retry_des_txt = 0x7f09005b;
    public static final int tt_video_without_wifi_tips = 0x7f09005c;
    public static final int tt_web_title_default = 0x7f09005d;
    public static final int tt_will_play = 0x7f09005e;
  }
  public static final class style {
    public static final int AppBaseTheme = 0x7f0a0000;
    public static final int AppTheme = 0x7f0a0001;
    public static final int Lt_Dlg_Button = 0x7f0a0002;
    public static final int Lt_Dlg_Translucent_NoTitle = 0x7f0a0003;
    public static final int PushAssistActivityStyle = 0x7f0a0004;
    public static final int Theme_Dialog_TTDownload = 0x7f0a0005;
    public static final int Theme_Dialog_TTDownloadOld = 0x7f0a0006;
    public static final int WkAuthProgressBarHorizontal = 0x7f0a0007;
    public static final int appdownloader_style_detail_download_progress_bar = 0x7f0a0008;
    public static final int appdownloader_style_notification_text = 0x7f0a0009;
    public static final int appdownloader_style_notification_title = 0x7f0a000a;
    public static final int appdownloader_style_progress_bar = 0x7f0a000b;
    public static final int jrtt_native_insert_dialog = 0x7f0a000c;
    public static final int tt_Widget_ProgressBar_Horizontal = 0x7f0a000d;
    public static final int tt_back_view = 0x7f0a000e;
    public static final int tt_custom_dialog = 0x7f0a000f;
    public static final int tt_dislikeDialog = 0x7f0a0010;
    public static final int tt_dislikeDialogAnimation = 0x7f0a0011;
    public static final int tt_ss_popup_toast_anim = 0x7f0a0012;
    public static final int tt_wg_insert_dialog = 0x7f0a0013;
    public static final int tt_widget_gifView = 0x7f0a0014;
  }
  public static final class styleable {
    /** Attributes that can be used with a GifTextureView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GifTextureView_gifSource com.telvinex.hz.wifi:gifSource}</code></td><td> </td></tr>
           <tr><td><code>{@link #GifTextureView_isOpaque com.telvinex.hz.wifi:isOpaque}</code></td><td> </td></tr>
           </table>
           @see #GifTextureView_gifSource
           @see #GifTextureView_isOpaque
         */
    public static final int[] GifTextureView = {
      0x7f020001, 0x7f020002
    };
    /**
          <p>This symbol is the offset where the {@link com.telvinex.hz.wifi.R.attr#gifSource}
          attribute's value can be found in the {@link #GifTextureView} array.
          @attr name com.telvinex.hz.wifi:gifSource
        */
    public static final int GifTextureView_gifSource = 0;
    /**
          <p>This symbol is the offset where the {@link com.telvinex.hz.wifi.R.attr#isOpaque}
          attribute's value can be found in the {@link #GifTextureView} array.
          @attr name com.telvinex.hz.wifi:isOpaque
        */
    public static final int GifTextureView_isOpaque = 1;
    /** Attributes that can be used with a GifView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GifView_freezesAnimation com.telvinex.hz.wifi:freezesAnimation}</code></td><td> </td></tr>
           </table>
           @see #GifView_freezesAnimation
         */
    public static final int[] GifView = {
      0x7f020000
    };
    /**
          <p>This symbol is the offset where the {@link com.telvinex.hz.wifi.R.attr#freezesAnimation}
          attribute's value can be found in the {@link #GifView} array.
          @attr name com.telvinex.hz.wifi:freezesAnimation
        */
    public static final int GifView_freezesAnimation = 0;
  }
  public static final class xml {
    public static final int file_paths = 0x7f0c0000;
    public static final int gdt_file_path = 0x7f0c0001;
    public static final int ow_file_paths = 0x7f0c0002;
    public static final int style = 0x7f0c0003;
    public static final int uniplay_file_path = 0x7f0c0004;
  }
  public static final class anim {
    public static final int tt_dislike_animation_dismiss = 0x7f010000;
    public static final int tt_dislike_animation_show = 0x7f010001;
  }
}
