package com.zalredex.android.tzconverter;

public final class R {
    public static final class array {
        public static final int theme=0x7f070000;
        public static final int themes=0x7f070001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int backgroundColor=0x7f010006;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int keywords=0x7f010009;
        public static final int primaryTextColor=0x7f010007;
        public static final int refreshInterval=0x7f01000a;
        public static final int secondaryTextColor=0x7f010008;
    }
    public static final class styleable {
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        public static final int[] AdsAttrs=new int[]{
            R.attr.adSize,
            R.attr.adSizes,
            R.attr.adUnitId};
        public static final int[] LoadingImageView=new int[]{
            R.attr.imageAspectRatioAdjust,
            R.attr.imageAspectRatio,
            R.attr.circleCrop};
        public static final int[] com_admob_android_ads_AdView={
            R.attr.backgroundColor,
            R.attr.primaryTextColor,
            R.attr.secondaryTextColor,
            R.attr.keywords,
            R.attr.refreshInterval};
    }
public static final class dimen {
        public static final int rateme_button_title_size=0x7f090000;
        public static final int rateme_default_padding=0x7f090001;
        public static final int rateme_dialog_title_height=0x7f090002;
        public static final int rateme_horizontal_spacing=0x7f090003;
        public static final int rateme_horizontal_spacing_small=0x7f090004;
        public static final int rateme_icon_size=0x7f090005;
        public static final int rateme_small_padding=0x7f090006;
        public static final int rateme_text_size=0x7f090007;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=0x7f020000;
        public static final int common_ic_googleplayservices=0x7f020001;
        public static final int common_signin_btn_icon_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020005;
        public static final int common_signin_btn_icon_disabled_light=0x7f020006;
        public static final int common_signin_btn_icon_focus_dark=0x7f020007;
        public static final int common_signin_btn_icon_focus_light=0x7f020008;
        public static final int common_signin_btn_icon_light=0x7f020009;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000a;
        public static final int common_signin_btn_icon_normal_light=0x7f02000b;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000c;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000d;
        public static final int common_signin_btn_text_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020011;
        public static final int common_signin_btn_text_disabled_light=0x7f020012;
        public static final int common_signin_btn_text_focus_dark=0x7f020013;
        public static final int common_signin_btn_text_focus_light=0x7f020014;
        public static final int common_signin_btn_text_light=0x7f020015;
        public static final int common_signin_btn_text_normal_dark=0x7f020016;
        public static final int common_signin_btn_text_normal_light=0x7f020017;
        public static final int common_signin_btn_text_pressed_dark=0x7f020018;
        public static final int common_signin_btn_text_pressed_light=0x7f020019;
        public static final int configure=0x7f02001a;
        public static final int exit=0x7f02001b;
        public static final int ic_action_search=0x7f02001c;
        public static final int ic_action_share=0x7f02001d;
        public static final int ic_action_share_dark=0x7f02001e;
        public static final int ic_plusone_medium_off_client=0x7f02001f;
        public static final int ic_plusone_small_off_client=0x7f020020;
        public static final int ic_plusone_standard_off_client=0x7f020021;
        public static final int ic_plusone_tall_off_client=0x7f020022;
        public static final int icon=0x7f020023;
        public static final int search=0x7f020024;
    }
    public static final class layout {
        public static final int feedback_dialog_message=0x7f030000;
        public static final int feedback_dialog_title=0x7f030001;
        public static final int list_item=0x7f030002;
        public static final int main=0x7f030003;
        public static final int rateme_dialog_message=0x7f030004;
        public static final int rateme_dialog_title=0x7f030005;
        public static final int reminder_dialog=0x7f030006;
        public static final int search_dialog=0x7f030007;
    }
    public static final class menu {
        public static final int menu=0x7f0c0000;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f050000;
    }

public static final class style {
        public static final int AppTheme=0x7f0b0000;
        public static final int Theme_IAPTheme=0x7f0b0001;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
    public static final class id {
        public static final int DestinationTZSpinner=0x7f0d000d;
        public static final int DestinationTimeView=0x7f0d0010;
        public static final int InputEditText=0x7f0d001c;
        public static final int SourceDatePicker=0x7f0d000b;
        public static final int SourceTZSpinner=0x7f0d0009;
        public static final int SourceTimePicker=0x7f0d000c;
        public static final int UTCTimeView=0x7f0d0011;
        public static final int actionbar_more_apps=0x7f0d0023;
        public static final int actionbar_rate=0x7f0d0022;
        public static final int actionbar_share=0x7f0d001f;
        public static final int actionbar_share_app=0x7f0d0021;
        public static final int addremoveitem=0x7f0d0020;
        public static final int adjust_height=0x7f0d0000;
        public static final int adjust_width=0x7f0d0001;
        public static final int adView=0x7f0d0008;
        public static final int app_icon_dialog_mail=0x7f0d0003;
        public static final int app_icon_dialog_rating=0x7f0d0013;
        public static final int autocomplete_timezone=0x7f0d001d;
        public static final int buttonCancel=0x7f0d0005;
        public static final int buttonClose=0x7f0d0018;
        public static final int buttonRateMe=0x7f0d0016;
        public static final int buttonShare=0x7f0d0019;
        public static final int buttonThanks=0x7f0d0017;
        public static final int buttonYes=0x7f0d0006;
        public static final int configureitem=0x7f0d001e;
        public static final int confirmDialogTitle=0x7f0d0007;
        public static final int ConvertButton=0x7f0d000f;
        public static final int dialog_title=0x7f0d001a;
        public static final int exititem=0x7f0d0024;
        public static final int mail_dialog_message=0x7f0d0004;
        public static final int none=0x7f0d0002;
        public static final int ratingBar=0x7f0d0015;
        public static final int rating_dialog_message=0x7f0d0014;
        public static final int reminderButton=0x7f0d0012;
        public static final int reminder_dialog=0x7f0d001b;
        public static final int searchButton=0x7f0d000e;
        public static final int sourceSearchButton=0x7f0d000a;
    }
    public static final class string {
        public static final int accept=0x7f060028;
        public static final int app_name=0x7f060020;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f060029;
        public static final int auth_google_play_services_client_google_display_name=0x7f06002a;
        public static final int buttonHandler=0x7f06002b;
        public static final int common_android_wear_notification_needs_update_text=0x7f060000;
        public static final int common_android_wear_update_text=0x7f060001;
        public static final int common_android_wear_update_title=0x7f060002;
        public static final int common_google_play_services_api_unavailable_text=0x7f060003;
        public static final int common_google_play_services_enable_button=0x7f060004;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060006;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f060007;
        public static final int common_google_play_services_install_button=0x7f060008;
        public static final int common_google_play_services_install_text_phone=0x7f060009;
        public static final int common_google_play_services_install_text_tablet=0x7f06000a;
        public static final int common_google_play_services_install_title=0x7f06000b;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000d;
        public static final int common_google_play_services_needs_enabling_title=0x7f06000e;
        public static final int common_google_play_services_network_error_text=0x7f06000f;
        public static final int common_google_play_services_network_error_title=0x7f060010;
        public static final int common_google_play_services_notification_needs_update_title=0x7f060011;
        public static final int common_google_play_services_notification_ticker=0x7f060012;
        public static final int common_google_play_services_sign_in_failed_text=0x7f060013;
        public static final int common_google_play_services_sign_in_failed_title=0x7f060014;
        public static final int common_google_play_services_unknown_issue=0x7f060015;
        public static final int common_google_play_services_unsupported_text=0x7f060016;
        public static final int common_google_play_services_unsupported_title=0x7f060017;
        public static final int common_google_play_services_update_button=0x7f060018;
        public static final int common_google_play_services_update_text=0x7f060019;
        public static final int common_google_play_services_update_title=0x7f06001a;
        public static final int common_google_play_services_updating_text=0x7f06001b;
        public static final int common_google_play_services_updating_title=0x7f06001c;
        public static final int common_open_on_phone=0x7f06001d;
        public static final int common_signin_button_text=0x7f06001e;
        public static final int common_signin_button_text_long=0x7f06001f;
        public static final int convert=0x7f06002c;
        public static final int create_calendar_message=0x7f06002d;
        public static final int create_calendar_title=0x7f06002e;
        public static final int decline=0x7f06002f;
        public static final int eula_accept=0x7f060030;
        public static final int eula_refuse=0x7f060031;
        public static final int eula_title=0x7f060032;
        public static final int rateme=0x7f060021;
        public static final int rateme_icon_content_description=0x7f060022;
        public static final int rateme_message=0x7f060023;
        public static final int rateme_message_confirm_dialog=0x7f060024;
        public static final int rateme_no_thanks=0x7f060025;
        public static final int rateme_subject_email=0x7f060026;
        public static final int rateme_title=0x7f060027;
        public static final int savefromtzPref=0x7f060033;
        public static final int show_utc_time=0x7f060034;
        public static final int src24hourPref=0x7f060035;
        public static final int store_picture_message=0x7f060036;
        public static final int store_picture_title=0x7f060037;
        public static final int timezone_prompt=0x7f060038;
        public static final int tzoffsetPref=0x7f060039;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f080000;
        public static final int common_signin_btn_dark_text_default=0x7f080001;
        public static final int common_signin_btn_dark_text_disabled=0x7f080002;
        public static final int common_signin_btn_dark_text_focused=0x7f080003;
        public static final int common_signin_btn_dark_text_pressed=0x7f080004;
        public static final int common_signin_btn_default_background=0x7f080005;
        public static final int common_signin_btn_light_text_default=0x7f080006;
        public static final int common_signin_btn_light_text_disabled=0x7f080007;
        public static final int common_signin_btn_light_text_focused=0x7f080008;
        public static final int common_signin_btn_light_text_pressed=0x7f080009;
        public static final int common_signin_btn_text_dark=0x7f08000e;
        public static final int common_signin_btn_text_light=0x7f08000f;
        public static final int dialog_primary=0x7f08000a;
        public static final int dialog_primary_dark=0x7f08000b;
        public static final int dialog_primary_light=0x7f08000c;
        public static final int dialog_text_foreground=0x7f08000d;
    }
}
