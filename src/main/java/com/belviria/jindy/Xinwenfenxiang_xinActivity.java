package com.belviria.jindy;

import com.belviria.jindy.activity.XinwenWebview_xinActivity;

/**
 * News page with sharing, as XinwenyuanlistActivity opens it: the same extras ("url", "title",
 * "title1", "title2", "pic") and screen as XinwenWebview_xinActivity.
 */
public class Xinwenfenxiang_xinActivity extends XinwenWebview_xinActivity {
}
