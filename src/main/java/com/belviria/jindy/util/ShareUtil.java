/*
 * Builds share payloads for WeChat, QQ and plain-text sending from one lazily created shared
 * instance. Both WeChat methods create and register a client in the api field, wrap a web link in
 * a message, choose friend chat or timeline from flag, attach a thumbnail and send at once; they
 * differ only in where the thumbnail comes from. The QQ methods and smsShare send nothing
 * themselves but return a Bundle or Intent for the caller to pass on.
 */
package com.belviria.jindy.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.Constant;

import java.io.File;

public class ShareUtil
{
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 微信AppID
	/**
	 * Shared by every caller of getInstance, so the api field holds the client of whichever WeChat
	 * share ran last.
	 */
	private static ShareUtil instance;
	private IWXAPI api;
	private Bitmap bmp;

	/**
	 * Double-checked locking: the outer null test skips the lock once the instance exists, and the
	 * inner test stops a second thread that also saw null from creating another.
	 */
	public static ShareUtil getInstance()
	{
		if (instance == null)
		{
			synchronized (ShareUtil.class)
			{
				if (instance == null)
				{
					synchronized (ShareUtil.class)
					{
						instance = new ShareUtil();
					}
				}
			}
		}
		return instance;
	}

	/** 微信分享
	 * @param flag
	 *            0:分享到微信好友，1：分享到微信朋友圈
	 * @param webpageUrl
	 *            分享网页地址
	 * @param title
	 *            分享的标题（仅分享给好友时使用）
	 * @param content
	 *            分享的详细描述（分享到朋友圈时作为标题）
	 * @param pic_path
	 *            缩略图的本地路径，"APP_IMG"表示使用应用图标
	 * @param activity
	 *            上下文 */
	public void wechatShare(int flag, String webpageUrl, String title, String content, String pic_path, Activity activity)
	{
		// A new client is created and registered with APP_ID on every call, before sendReq.
		api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(APP_ID);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// Flag 0 sends to a friend chat with both title and description; any other flag goes to
		// the timeline, where content becomes the title. For flag 1, title "A" and content "B",
		// the message shows title "B" and an empty description.
		if (flag == 0)
		{
			msg.title = title;
			msg.description = content;
		} else
		{
			msg.title = content;
			msg.description = "";
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		// The message is attached by reference, so the thumbnail set further down still travels
		// with this request.
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		// pic_path must not be null because equals is called on it; a path that fails to decode,
		// such as a missing file, falls back to the app icon just like "APP_IMG".
		if (pic_path.equals("APP_IMG") || BitmapFactory.decodeFile(pic_path) == null)
		{
			log.e("1");
			Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		} else
		{
			Bitmap bmp = BitmapFactory.decodeFile(pic_path);
			// A decoded file becomes a 20 by 20 thumbnail, while the icon fallback above is 100 by
			// 100; the full-size bitmap is recycled only after the thumbnail bytes exist.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 20, 20, true);
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			bmp.recycle();
			log.e("2");
		}
		api.sendReq(req);
	}

	/** 微信分享
	 * @param flag
	 *            0:分享到微信好友，1：分享到微信朋友圈
	 * @param webpageUrl
	 *            跳转连接
	 * @param title
	 *            分享的标题（仅分享给好友时使用）
	 * @param content
	 *            分享的详细描述（分享到朋友圈时作为标题）
	 * @param bmp
	 *            缩略图，为null时使用应用图标；传入的图片会被回收
	 * @param activity
	 *            上下文 */
	public void wechatShare_bit(int flag, String webpageUrl, String title, String content, Bitmap bmp, Activity activity)
	{
		api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(APP_ID);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (flag == 0) {
			msg.title = title;
			msg.description = content;
		} else {
			msg.title = content;
			msg.description = "";
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		// Both branches give a 100 by 100 thumbnail; after the else branch the caller's bitmap can
		// no longer be drawn.
		if (bmp == null) {
			Bitmap iconBmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(iconBmp, 100, 100, true);
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		}
		else
		{
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			bmp.recycle();
			log.e("2");
		}

		api.sendReq(req);
	}

	/** QQ分享
	 * @param url
	 *            跳转连接
	 * @param imageurl
	 *            图片地址（未使用，始终使用服务器上的固定图片）
	 * @param title
	 *            标题
	 * @param remark
	 *            详细描述
	 * @param appname
	 *            应用名称
	 * @return 分享参数 */
	public Bundle qqShare(String url, String imageurl, String title, String remark, String appname)
	{
		Bundle bundle = new Bundle();
		bundle.putString("targetUrl", url);
		bundle.putString("title", title);
		bundle.putString("imageUrl", AppConfig.SERVER_HOST_new + "Upload/tkzf.png");
		bundle.putString("summary", remark);
		bundle.putString("appName", appname);
		// site is appname with Constant.APPID appended directly, with no separator.
		bundle.putString("site", appname + Constant.APPID);
		return bundle;
	}

	/**
	 * bitmap must not be null; it is scaled to 100 by 100, written through FileCache under
	 * "/share", and that file's absolute path becomes imageUrl, so a local path rather than a web
	 * address is shared. Unlike the other overload, site starts with a fixed label instead of
	 * appname.
	 */
	public Bundle qqShare(String url, Bitmap bitmap, String title, String remark, String appname)
	{
		log.e("bit" + bitmap);
		Bundle bundle = new Bundle();
		bundle.putString("targetUrl", url);
		bundle.putString("title", title);
		// 缩放后保存为本地文件，以文件路径作为分享图片
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
		File file = FileCache.getInstance().saveBitmapToFile("/share", scaledBitmap);
		log.e("fiel=" + file.getAbsolutePath());
		bundle.putString("imageUrl", file.getAbsolutePath());
		bundle.putString("summary", remark);
		bundle.putString("appName", appname);
		bundle.putString("site", "示例应用" + Constant.APPID);
		return bundle;
	}

	/** 短信分享
	 * @param title
	 *            主题
	 * @param content
	 *            内容
	 * @return */
	public Intent smsShare(String title, String content)
	{
		// The ACTION_SEND text/plain intent is not limited to SMS; once started, any app that
		// accepts shared text can receive the subject and body.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sendIntent.putExtra(Intent.EXTRA_TEXT, content);
		return sendIntent;
	}
}
