package com.dortelor.demo;

public final class R {

    private R() { }

    public static final class array {
        private array() { }

        public static int array_codes = 2130903040;

        public static int array_countries = 2130903041;
    }


    public static final class color {
        private color() { }

        public static int black = 2131099681;

        public static int colorAccent = 2131099700;

        public static int colorPrimaryDark = 2131099702;

        public static int colorPrimary = 2131099701;

        public static int grey = 2131099760;

        public static int white = 2131100441;
    }


    public static final class drawable {
        private drawable() { }

        public static int baseline_arrow_drop_down_24 = 2131230845;

        public static int baseline_close_24 = 2131230846;

        public static int baseline_delete_24 = 2131230847;

        public static int baseline_fact_check_24 = 2131230848;

        public static int baseline_faq_24 = 2131230849;

        public static int baseline_feedback_24 = 2131230850;

        public static int baseline_info_24 = 2131230851;

        public static int baseline_privacy_24 = 2131230852;

        public static int baseline_rate_review_24 = 2131230853;

        public static int baseline_share_24 = 2131230854;

        public static int baseline_terms_24 = 2131230855;

        public static int c2 = 2131230864;

        public static int c3 = 2131230865;

        public static int c4 = 2131230866;

        public static int capture = 2131230867;

        public static int food = 2131230892;

        public static int ic_launcher_background = 2131230905;

        public static int ic_launcher_foreground = 2131230906;

        public static int repeating = 2131230990;

        public static int rounded = 2131230991;

        public static int rounded_button = 2131230992;

        public static int rounded_edit = 2131230993;
    }


    public static final class id {
        private id() { }

        public static int about = 2131296270;

        public static int adChoices = 2131296324;

        public static int buttonBusiness = 2131296358;

        public static int buttonSend = 2131296360;

        public static int display_message = 2131296417;

        public static int dummy_bottom = 2131296426;

        public static int feedback = 2131296451;

        public static int main_part = 2131296512;

        public static int rate = 2131296625;

        public static int share = 2131296660;

        public static int terms = 2131296707;

        public static int toolbar = 2131296729;

        public static int privacy = 2131296621;

        public static int card_region = 2131296363;

        public static int code = 2131296379;

        public static int country = 2131296391;

        public static int app_bar_layout_sc = 2131296337;

        public static int toolbar_sc = 2131296730;

        public static int app_bar_layout = 2131296336;

        public static int edit_delete_sc = 2131296431;

        public static int edit_message = 2131296432;

        public static int enter_message_optional = 2131296443;

        public static int enter_phone_number = 2131296444;

        public static int edit_number = 2131296433;

        public static int delete_message = 2131296402;

        public static int delete_number = 2131296403;

        public static int adView_sc_bottom = 2131296325;

        public static int edit_search_sc = 2131296435;

        public static int code_version = 2131296380;

        public static int drop_down = 2131296424;

        public static int layout_edit_sc = 2131296497;

        public static int layout_entire_message = 2131296498;

        public static int layout_message = 2131296499;

        public static int layout_number = 2131296500;

        public static int layout_region = 2131296501;

        public static int message = 2131296537;

        public static int recycler_view_sc = 2131296628;

        public static int fast_scroller_sc = 2131296450;

        public static int appTitle = 2131296335;

        public static int button_layout = 2131296361;

        public static int app_layout = 2131296338;

        public static int version = 2131296750;
    }


    public static final class layout {
        private layout() { }

        public static int activity_about = 2131492892;

        public static int activity_main = 2131492893;

        public static int activity_select_country = 2131492894;

        public static int item_select_country = 2131492916;
    }


    public static final class menu {
        private menu() { }

        public static int options = 2131623936;
    }


    public static final class mipmap {
        private mipmap() { }

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_round = 2131689473;

        public static int logo = 2131689474;
    }


    public static final class string {
        private string() { }

        public static int ADMOB_APP_ID = 2131820544;

        public static int FAQ = 2131820559;

        public static int Send_via_Business = 2131820571;

        public static int Send_Watch_Ad = 2131820570;

        public static int Send = 2131820569;

        public static int Select_Country_Code = 2131820568;

        public static int Rate = 2131820567;

        public static int Privacy_Policy = 2131820566;

        public static int Interstitial_showed = 2131820565;

        public static int Interstitial_not_loaded = 2131820564;

        public static int Interstitial_failed_to_load = 2131820563;

        public static int Interstitial_ad_loaded = 2131820562;

        public static int INTERSTITIAL_5_MID = 2131820561;

        public static int Banner_failed_to_load_in_select = 2131820554;

        public static int Banner_failed_to_load_in_main = 2131820553;

        public static int Banner_ad_loaded_in_select = 2131820552;

        public static int Check_WhatsApp_Business = 2131820556;

        public static int BANNER_4_Select_Bottom = 2131820550;

        public static int Banner_ad_loaded_in_main = 2131820551;

        public static int Version = 2131820574;

        public static int Terms_of_Use = 2131820573;

        public static int Share = 2131820572;

        public static int Feedback = 2131820560;

        public static int Country = 2131820558;

        public static int Code = 2131820557;

        public static int Check_WhatsApp = 2131820555;

        public static int BANNER_3_Select_Top = 2131820549;

        public static int AdChoices = 2131820546;

        public static int BANNER_2_Main_Bottom = 2131820548;

        public static int app_name = 2131820604;

        public static int contact = 2131820641;

        public static int email_clients_not_installed = 2131820646;

        public static int invite_via = 2131820661;

        public static int download_app = 2131820644;

        public static int email = 2131820645;

        public static int search_country_code = 2131820790;

        public static int no_results_found = 2131820766;

        public static int install_play_store = 2131820660;

        public static int send_mail = 2131820795;

        public static int hint_enter_message_here = 2131820657;

        public static int feedback = 2131820655;

        public static int hint_enter_phone_number = 2131820658;

        public static int display_message = 2131820643;

        public static int about_message = 2131820602;

        public static int BANNER_1_Main_Top = 2131820547;

        public static int About = 2131820545;
    }


    public static final class style {
        private style() { }

        public static int Base_Theme_WhatzDirectMessage = 2131886200;

        public static int Base_Theme_WhatzDirectMessage1 = 2131886201;

        public static int Theme_WhatsDemo = 2131886711;
    }


    public static final class xml {
        private xml() { }

        public static int backup_rules = 2132017152;

        public static int data_extraction_rules = 2132017153;
    }

}
