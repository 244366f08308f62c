/*
 * Starts the camera with request code rol, asking it to write into a new empty .jpg named by the
 * current time in milliseconds under AppConfig.PATH_PHOTO, and returns that path so the caller can
 * load the photo when the result arrives.
 */
package com.belviria.jindy.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.belviria.jindy.appconfig.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

public class TakePhotoUtil
{
	public static String TakePhoto(Activity act, int rol)
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String path_photo = null;
		File dir1 = new File(AppConfig.PATH_PHOTO);
		if (!dir1.exists())
		{
			dir1.mkdirs();
		}
		String time = System.currentTimeMillis() + "";
		File myimagefile = new File(dir1, time + ".jpg");
		// This string names the same file as myimagefile only if PATH_PHOTO ends with a separator.
		path_photo = AppConfig.PATH_PHOTO + time + ".jpg";
		log.e("path_photo...=" + path_photo);
		if (myimagefile.exists())
		{
			log.e("文件已存在！！");
		} else
		{
			// A failure here is only logged; the camera is still started with this file as its
			// output.
			try
			{
				myimagefile.createNewFile();
				FileOutputStream bos = new FileOutputStream(myimagefile);
				bos.flush();
				bos.close();
			} catch (Exception e)
			{
				e.printStackTrace();
				log.e(e + "");
			}
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myimagefile));
		act.startActivityForResult(intent, rol);
		log.e("path_photo=" + path_photo);
		return path_photo;
	}
}
