package com.belviria.jindy;

import android.content.Context;

/**
 * Saves a picture from the network to the phone (runs on its own thread). The same job as
 * DownLoadImageService2, under the name the picture screens use; its callback is
 * DownLoadImageService2.ImageDownLoadCallBack.
 */
public class DownLoadImageService extends DownLoadImageService2 {

	public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
		// Nothing is overridden; all the work is in DownLoadImageService2.
		super(context, url, callBack);
	}
}
