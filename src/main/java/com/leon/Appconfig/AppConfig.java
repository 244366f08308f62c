package com.leon.Appconfig;

import android.os.Environment;

/**
 * Shared storage path constants used by the image loaders and viewer.
 */
public class AppConfig {
	/*
	* 图片的缓存地址
	* */
	public static final String PATH_IMG = "L_IMG_jindy";
	/**
	 * 图片存储目录
	 */
	public static final String PATH_PHOTO = Environment.getExternalStorageDirectory().toString() + "/L_jindy_IMG/Camera/";
}
