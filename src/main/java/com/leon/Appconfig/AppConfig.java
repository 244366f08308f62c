package com.leon.Appconfig;

import android.os.Environment;

import com.belviria.jindy.appconfig.Clone;

/**
 * Shared storage path constants used by the image loaders and viewer.
 */
public class AppConfig {
	/** Host of the api.php?m=..&a=.. requests. */
	public static final String SERVER_HOST = Clone.HOST;
	/** Host of the api.php/module/action requests. */
	public static final String SERVER_HOST_new = Clone.HOST;
	/*
	* 图片的缓存地址
	* */
	public static final String PATH_IMG = "L_IMG_jindy";
	/**
	 * 图片存储目录
	 */
	public static final String PATH_PHOTO = Environment.getExternalStorageDirectory().toString() + "/L_jindy_IMG/Camera/";
}
