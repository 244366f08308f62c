package com.belviria.jindy;

public final class R {

    public static final class styleable {
        public static final int[] AutoRatioImageView = { 2130903089,
                2130903110 };
        public static final int AutoRatioImageView_prefer = 0;
        public static final int AutoRatioImageView_ratio = 1;
        public static final int[] CircleImageView = { 2130903050,
                2130903051, 2130903052,
                2130903053 };
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int[] CircularProgress = { 2130903046 };
        public static final int CircularProgress_borderWidth = 0;
        public static final int[] CropImageView = { 2130903044,
                2130903045, 2130903065,
                2130903076, 2130903077 };
        public static final int CropImageView_aspectRatioX = 0;
        public static final int CropImageView_aspectRatioY = 1;
        public static final int CropImageView_fixAspectRatio = 2;
        public static final int CropImageView_guidelines = 3;
        public static final int CropImageView_imageResource = 4;
        public static final int[] FontFamilyFont = { 2130903066,
                2130903073, 2130903074 };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamily = { 2130903067, 2130903068,
                2130903069, 2130903070, 2130903071, 2130903072 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int LoadingViewFinal_loadMoreMode = 0;
        public static final int LoadingViewFinal_loadMoreView = 1;
        public static final int LoadingViewFinal_noLoadMoreHideView = 2;
        public static final int[] LoadingViewFinal = { 2130903082,
                2130903083, 2130903086 };
        public static final int[] MyRadioButton = { 2130903055,
                2130903056, 2130903057,
                2130903058, 2130903059 };
        public static final int MyRadioButton_drawableBottom = 0;
        public static final int MyRadioButton_drawableLeft = 1;
        public static final int MyRadioButton_drawableRight = 2;
        public static final int MyRadioButton_drawableSize = 3;
        public static final int MyRadioButton_drawableTop = 4;
        public static final int NumberPicker_isEnable = 0;
        public static final int NumberPicker_itemNumber = 1;
        public static final int NumberPicker_lineColor = 2;
        public static final int NumberPicker_maskHight = 3;
        public static final int NumberPicker_noEmpty = 4;
        public static final int NumberPicker_normalTextColor = 5;
        public static final int NumberPicker_normalTextSize = 6;
        public static final int NumberPicker_selecredTextColor = 7;
        public static final int NumberPicker_selecredTextSize = 8;
        public static final int NumberPicker_unitHight = 9;
        public static final int[] NumberPicker = { 2130903078,
                2130903079, 2130903081, 2130903084,
                2130903085, 2130903087,
                2130903088, 2130903112,
                2130903113, 2130903118 };
        public static final int PagerSlidingTabStrip_SelectedTabTextColor = 0;
        public static final int PagerSlidingTabStrip_SelectedTabTextSize = 1;
        public static final int PagerSlidingTabStrip_TabTextColor = 2;
        public static final int PagerSlidingTabStrip_TabTextSize = 3;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 4;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 6;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 7;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 10;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 11;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 12;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 13;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 14;
        public static final int[] PagerSlidingTabStrip = {
                2130903040, 2130903041,
                2130903042, 2130903043,
                2130903090, 2130903091,
                2130903092, 2130903093,
                2130903094, 2130903095,
                2130903096, 2130903097,
                2130903098, 2130903099,
                2130903100 };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrClassicHeader = { 2130903109 };
        public static final int PtrFrameLayout_ptr_content = 0;
        public static final int PtrFrameLayout_ptr_duration_to_close = 1;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 2;
        public static final int PtrFrameLayout_ptr_header = 3;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 4;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 5;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 6;
        public static final int PtrFrameLayout_ptr_resistance = 7;
        public static final int[] PtrFrameLayout = { 2130903101,
                2130903102,
                2130903103, 2130903104,
                2130903105,
                2130903106,
                2130903107,
                2130903108 };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = {
                android.R.attr.orientation,
                android.R.attr.descendantFocusability,
                2130903060, 2130903061, 2130903062,
                2130903063, 2130903064, 2130903080, 2130903111, 2130903114,
                2130903115 };
        public static final int roundedimageview_border_inside_color = 0;
        public static final int roundedimageview_border_outside_color = 1;
        public static final int roundedimageview_border_thickness = 2;
        public static final int[] roundedimageview = { 2130903047,
                2130903048, 2130903049 };
        public static final int wheelview_dividerColor = 0;
        public static final int wheelview_gravity = 1;
        public static final int wheelview_textColorCenter = 2;
        public static final int wheelview_textColorOut = 3;
        public static final int[] wheelview = { 2130903054,
                2130903075, 2130903116,
                2130903117 };
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131623936;
        public static final int ActionSheetDialogStyle = 2131623937;
        public static final int AppBaseTheme = 2131623938;
        public static final int AppTheme = 2131623939;
        public static final int DialgoStyle = 2131623940;
        public static final int Dialog_loading = 2131623941;
        public static final int Dialog_loading_noDim = 2131623942;
        public static final int MyCheckBox = 2131623943;
        public static final int MyDialgoStyle = 2131623944;
        public static final int MyDialgoStyle_new = 2131623945;
        public static final int MyDialgoStyle_xin_x = 2131623946;
        public static final int MyDialgoStyle_xuanze = 2131623947;
        public static final int Payeco_MyDialog = 2131623948;
        public static final int PopupWindowAnimation = 2131623949;
        public static final int RoboTheme = 2131623950;
        public static final int TextAppearance_Compat_Notification = 2131623951;
        public static final int TextAppearance_Compat_Notification_Info = 2131623952;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131623953;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131623954;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131623955;
        public static final int TextAppearance_Compat_Notification_Media = 2131623956;
        public static final int TextAppearance_Compat_Notification_Time = 2131623957;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131623958;
        public static final int TextAppearance_Compat_Notification_Title = 2131623959;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131623960;
        public static final int Theme_Dialog_Scale = 2131623961;
        public static final int Theme_Dialog_Scales = 2131623962;
        public static final int Widget_Compat_NotificationActionContainer = 2131623963;
        public static final int Widget_Compat_NotificationActionText = 2131623964;
        public static final int activity_animation = 2131623965;
        public static final int buttom_animation = 2131623966;
        public static final int buttom_animation_xuan = 2131623967;
        public static final int dialog_animationalpha_scale = 2131623968;
        public static final int payeco_ckb_hintMsg1 = 2131623969;
        public static final int payeco_ckb_hintMsg2 = 2131623970;
        public static final int payeco_datepPickDialog = 2131623971;
        public static final int payeco_fullHeightDialog = 2131623972;
        public static final int payeco_keyboardButton = 2131623973;
        public static final int payeco_pluginNormalText = 2131623974;
        public static final int payeco_qunar_creditKeyboardDigitButton = 2131623975;
        public static final int welcomeTheme = 2131623976;
    }
}
