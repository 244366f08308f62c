/*
 * Maps a gravity to a slide animation resource, entering or leaving.
 */
package com.dalvetix.pickerview.utils;

import android.view.Gravity;

import com.belviria.jindy.R;

/**
 * @Description:动画工具
 */
public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 获取动画资源，不支持的 gravity 返回 INVALID
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {

        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom
                        : R.anim.slide_out_bottom;

            // Any gravity other than BOTTOM, e.g. TOP, yields -1, so callers must check it before
            // loading a resource.
            default:
                return INVALID;
        }
    }

}
