package com.calteto.radionamkin;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f050021;
        public static int darkgrey = 0x7f05003e;
        public static int fragment_bg_color = 0x7f05006d;
        public static int grey = 0x7f050078;
        public static int tab_icon_tint = 0x7f050265;
        public static int theme_color = 0x7f050269;
        public static int white = 0x7f05026c;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ads_gradient_yellow = 0x7f07005b;
        public static int ads_rounded_border = 0x7f07005c;
        public static int alarm_clock = 0x7f07005d;
        public static int app_logo = 0x7f07005e;
        public static int back_icon = 0x7f070061;
        public static int baseline_info_24 = 0x7f070062;
        public static int big_noti_icon = 0x7f070063;
        public static int bottom_player_bg = 0x7f070064;
        public static int chrome_icon = 0x7f07006d;
        public static int click = 0x7f07006e;
        public static int edittext_curve_bg = 0x7f070087;
        public static int email_icon = 0x7f070088;
        public static int exit_icon = 0x7f070089;
        public static int facebook_icon = 0x7f07008a;
        public static int ic_baseline_email_24 = 0x7f07008f;
        public static int ic_baseline_person_outline_24 = 0x7f070090;
        public static int ic_baseline_phone_android_24 = 0x7f070091;
        public static int ic_launcher_background = 0x7f070094;
        public static int ic_launcher_foreground = 0x7f070095;
        public static int img = 0x7f07009d;
        public static int img_1 = 0x7f07009e;
        public static int img_2 = 0x7f07009f;
        public static int instagram_icon = 0x7f0700a0;
        public static int madeinindialion1 = 0x7f0700a9;
        public static int more_apps_icon = 0x7f0700b4;
        public static int more_icon = 0x7f0700b5;
        public static int moreapps = 0x7f0700b6;
        public static int news_icon = 0x7f0700c2;
        public static int pause_svg = 0x7f0700cf;
        public static int placeholder = 0x7f0700d0;
        public static int play = 0x7f0700d1;
        public static int play_svg = 0x7f0700d2;
        public static int player_rotating_imge = 0x7f0700d3;
        public static int playstore = 0x7f0700d4;
        public static int privacypolicy = 0x7f0700d5;
        public static int radio_app_logo = 0x7f0700d6;
        public static int radio_icon = 0x7f0700d7;
        public static int radiowhite = 0x7f0700d8;
        public static int rate_icon = 0x7f0700d9;
        public static int right_arrow_icon = 0x7f0700da;
        public static int second_news_icon = 0x7f0700db;
        public static int share_icon = 0x7f0700dc;
        public static int share_icon_popup = 0x7f0700dd;
        public static int share_image = 0x7f0700de;
        public static int sleep_clock = 0x7f0700df;
        public static int sleep_timer_bg = 0x7f0700e0;
        public static int sms_icon = 0x7f0700e1;
        public static int social_icon = 0x7f0700e2;
        public static int splash = 0x7f0700e3;
        public static int telegram_icon = 0x7f0700e4;
        public static int twitter_icon = 0x7f0700e9;
        public static int volume_icon = 0x7f0700ea;
        public static int whatsapp_icon = 0x7f0700eb;
        public static int yt_icon = 0x7f0700ec;
    }

    public static final class font {
        private font() {
        }

        public static int arial = 0x7f080000;
        public static int arialbd = 0x7f080001;
        public static int arialbi = 0x7f080002;
        public static int ariali = 0x7f080003;
        public static int ariblk = 0x7f080004;
        public static int audiowide_regular = 0x7f080005;
    }

    public static final class id {
        private id() {
        }

        public static int about_us = 0x7f09000e;
        public static int ads_layout = 0x7f09004c;
        public static int back_button = 0x7f09005d;
        public static int btnAction = 0x7f090070;
        public static int btnLogin = 0x7f090071;
        public static int btnVisit = 0x7f090072;
        public static int cancel_button = 0x7f090077;
        public static int commercial_ad_layout = 0x7f09008e;
        public static int constraintLayout = 0x7f090092;
        public static int constraintLayout2 = 0x7f090093;
        public static int content = 0x7f090095;
        public static int datePicker1 = 0x7f0900a2;
        public static int desc = 0x7f0900aa;
        public static int exit = 0x7f0900cc;
        public static int exit_cancel = 0x7f0900ce;
        public static int exit_hide = 0x7f0900cf;
        public static int exit_ok = 0x7f0900d0;
        public static int exitmessage = 0x7f0900d1;
        public static int home_logo = 0x7f0900ef;
        public static int home_post_ryc = 0x7f0900f0;
        public static int hour = 0x7f0900f3;
        public static int image = 0x7f0900fa;
        public static int imageView = 0x7f0900fb;
        public static int image_ad_layout = 0x7f0900fc;
        public static int img = 0x7f0900fd;
        public static int img_mpscguru = 0x7f0900fe;
        public static int ivBannerImage = 0x7f090106;
        public static int ivLogo = 0x7f090107;
        public static int know_more_button = 0x7f09010a;
        public static int layout_email = 0x7f09010d;
        public static int layout_mobile = 0x7f09010e;
        public static int layout_name = 0x7f09010f;
        public static int linearLayout = 0x7f090117;
        public static int linearLayout2 = 0x7f090118;
        public static int login_headertitle = 0x7f09011b;
        public static int login_title = 0x7f09011c;
        public static int menu = 0x7f090136;
        public static int minute = 0x7f09013a;
        public static int more_option_button = 0x7f090141;
        public static int native_ad = 0x7f09015b;
        public static int nested_scroll_view = 0x7f090164;
        public static int news_icon_img = 0x7f090168;
        public static int normal_ad_layout = 0x7f09016d;
        public static int not_found_layout = 0x7f09016f;
        public static int ok_button = 0x7f090174;
        public static int otp_edit_box1 = 0x7f090177;
        public static int otp_edit_box2 = 0x7f090178;
        public static int otp_edit_box3 = 0x7f090179;
        public static int otp_edit_box4 = 0x7f09017a;
        public static int player_img = 0x7f09018a;
        public static int playpause = 0x7f09018b;
        public static int privacy_policy = 0x7f09018f;
        public static int progressBar1 = 0x7f090190;
        public static int progress_bar = 0x7f090191;
        public static int rate = 0x7f090195;
        public static int rlNormalAdds = 0x7f09019e;
        public static int rl_exitactionbar = 0x7f09019f;
        public static int rl_freads = 0x7f0901a0;
        public static int root = 0x7f0901a1;
        public static int root_otp_layout = 0x7f0901a2;
        public static int rvNewsPapers = 0x7f0901a6;
        public static int scroll = 0x7f0901ac;
        public static int seconds = 0x7f0901bc;
        public static int share = 0x7f0901c0;
        public static int share_button = 0x7f0901c1;
        public static int sleep_timer_button = 0x7f0901cb;
        public static int sleep_timer_txt = 0x7f0901cc;
        public static int social_icon_img = 0x7f0901d2;
        public static int social_root = 0x7f0901d3;
        public static int social_ryc = 0x7f0901d4;
        public static int social_textview = 0x7f0901d5;
        public static int song = 0x7f0901d6;
        public static int splash_img = 0x7f0901da;
        public static int state = 0x7f0901e9;
        public static int tabs = 0x7f0901f3;
        public static int textView = 0x7f09020c;
        public static int timer_count_down = 0x7f090217;
        public static int title = 0x7f090218;
        public static int tvAppDescription = 0x7f090227;
        public static int tvAppName = 0x7f090228;
        public static int tvDescription = 0x7f090229;
        public static int tvTitle = 0x7f09022a;
        public static int tv_title = 0x7f09022b;
        public static int txt1 = 0x7f09022c;
        public static int txt2 = 0x7f09022d;
        public static int verify_otp_btn = 0x7f090233;
        public static int view_pager = 0x7f090236;
        public static int volume = 0x7f09023e;
        public static int wake_up_button = 0x7f09023f;
        public static int wakeup_datePicker = 0x7f090240;
        public static int webView = 0x7f090241;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_about_us = 0x7f0c001c;
        public static int activity_login = 0x7f0c001d;
        public static int activity_main = 0x7f0c001e;
        public static int activity_otpactivity = 0x7f0c001f;
        public static int activity_riggromain = 0x7f0c0020;
        public static int activity_splash_screen = 0x7f0c0021;
        public static int custom_logout_dialog = 0x7f0c0026;
        public static int dialog_menu = 0x7f0c0036;
        public static int fragment_home = 0x7f0c0037;
        public static int fragment_more_apps = 0x7f0c0038;
        public static int fragment_news = 0x7f0c0039;
        public static int fragment_news_website = 0x7f0c003a;
        public static int fragment_social = 0x7f0c003b;
        public static int home_post_list_layout = 0x7f0c003e;
        public static int list_item_news_paper = 0x7f0c003f;
        public static int list_item_social = 0x7f0c0040;
        public static int sleep_timer_dialog = 0x7f0c0081;
        public static int social_list_item_layout = 0x7f0c0082;
        public static int wakeup_timer_dialog = 0x7f0c0093;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
    }

    public static final class raw {
        private raw() {
        }

        public static int songfile = 0x7f0f0000;
        public static int songfiles = 0x7f0f0001;
    }

    public static final class string {
        private string() {
        }

        public static int about = 0x7f10001b;
        public static int about_us = 0x7f10001c;
        public static int adminId = 0x7f10001d;
        public static int app_name = 0x7f10001f;
        public static int app_name_server = 0x7f100020;
        public static int banner = 0x7f100022;
        public static int cancel_timer = 0x7f100025;
        public static int dialog_message = 0x7f10003e;
        public static int dialog_title = 0x7f10003f;
        public static int email_address = 0x7f100040;
        public static int facebook_link = 0x7f10004e;
        public static int hello_blank_fragment = 0x7f100052;
        public static int instagram_link = 0x7f100055;
        public static int interstitial = 0x7f100056;
        public static int know_more = 0x7f100058;
        public static int made_in_india = 0x7f100072;
        public static int massage = 0x7f100073;
        public static int moreapps = 0x7f100088;
        public static int nativeads = 0x7f1000b0;
        public static int powered_by = 0x7f1000c0;
        public static int privacy_policy = 0x7f1000c1;
        public static int privacy_policy_text = 0x7f1000c2;
        public static int rewarded = 0x7f1000c3;
        public static int rewarded_interstitial = 0x7f1000c4;
        public static int scroll = 0x7f1000cc;
        public static int share_this_app = 0x7f1000ce;
        public static int stream_url = 0x7f1000e2;
        public static int telegram_link = 0x7f1000e3;
        public static int twitter_link = 0x7f1000e4;
        public static int update = 0x7f1000e5;
        public static int website_link = 0x7f1000e7;
        public static int youAreNotUpdatedMessage = 0x7f1000e8;
        public static int youAreNotUpdatedMessage1 = 0x7f1000e9;
        public static int youAreNotUpdatedTitle = 0x7f1000ea;
        public static int youtube_link = 0x7f1000eb;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_RadioNamkeen = 0x7f110073;
        public static int SeekBarColor = 0x7f110148;
        public static int Theme_RadioNamkeen = 0x7f110245;
        public static int TransparentAlertDialog = 0x7f1102a8;
        public static int tab_style = 0x7f110404;
        public static int time_picker_style = 0x7f110405;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
    }
}
