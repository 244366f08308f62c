/*
 * Loads a remote image from a URL into an ImageView through ImgAsync_List.loadDrawable. If that
 * call returns a non-null bitmap, it is shown at once. Otherwise a placeholder resource is shown,
 * and the callback may set the bitmap later. All five methods follow this same two-path flow,
 * differing in placeholder and sizing. Two of them also resize the ImageView from the screen width
 * and the bitmap's height-to-width ratio, on both the immediate and the callback paths.
 */
package com.leon.commons.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belviria.jindy.R;

public class Img_headUtil {
	/**
	 * 头像
	 * @param context
	 * @param img_head_url
	 * @param img
	 */
	public static void load_img_head(final Context context,
			String img_head_url, final ImageView img) {

		// A null URL skips loading entirely, so the method falls through to the placeholder.
		Bitmap cachedImage = null;
		if (img_head_url != null) {
			ImgAsync_List mImgAsync_List = new ImgAsync_List();
			// The return value is used synchronously below; the callback runs separately and only
			// replaces the image when it receives a non-null bitmap, so a failed load leaves the
			// placeholder in place.
			cachedImage = mImgAsync_List.loadDrawable(context, img_head_url,
					new ImgAsync_List.ImageCallback_LW() {
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								img.setImageBitmap(imageBitmap);
							}

						}
					}, null);
		}

		if (cachedImage != null) {
			img.setImageBitmap(cachedImage);
		} else {
			img.setImageResource(R.drawable.app_default_img);
		}
	}
	/**
	 * 按屏幕宽度等比例显示的图片
	 * @param context
	 * @param img_head_url
	 * @param img
	 */
	public static void load_img_head_xin(final Context context,String img_head_url, final ImageView img) {
		
		// Same flow as load_img_head, but the view is also sized to the full screen width with
		// height following the bitmap's aspect ratio.
		Bitmap cachedImage = null;
		if (img_head_url != null) {
			ImgAsync_List mImgAsync_List = new ImgAsync_List();
			cachedImage = mImgAsync_List.loadDrawable(context, img_head_url,
					new ImgAsync_List.ImageCallback_LW() {
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								img.setImageBitmap(imageBitmap);
								 Drawable drawable = img.getDrawable();
							     // The cast relies on setImageBitmap having just installed a
							     // BitmapDrawable in the view.
							     BitmapDrawable bd=(BitmapDrawable)drawable;
							     Bitmap bm=bd.getBitmap();
							     int bheight = bm.getHeight();
							     int bwidth = bm.getWidth();
							     // Example: a bitmap 600 wide and 400 high gives picScale 0.666…;
							     // on a 1080-pixel-wide screen the height becomes 720.
							     double picScale=(double)bheight/bwidth;
							     WindowManager wm = (WindowManager)
							     context.getSystemService(context.WINDOW_SERVICE);
							     int width=wm.getDefaultDisplay().getWidth();
							     // The height is truncated to int when the params are built. The
							     // params are LinearLayout.LayoutParams, so this suits an
							     // ImageView placed in a LinearLayout.
							     double  height=width*picScale;
							    //取到了图片的宽度，和高度，按比例取到高度，用一个layoutparams显示图片
							    
						         img.setLayoutParams(new LinearLayout.LayoutParams(width,(int)height));
							}
							
						}
					}, null);
		}

		// The immediate path repeats the callback's sizing so a returned bitmap gets the same
		// layout at once.
		if (cachedImage != null) {
			img.setImageBitmap(cachedImage);
			   Drawable drawable = img.getDrawable();
		       BitmapDrawable bd=(BitmapDrawable)drawable;
		       Bitmap bm=bd.getBitmap();
		       int bheight = bm.getHeight();
		       int bwidth = bm.getWidth();
		       double picScale=(double)bheight/bwidth;
		       WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		       int width=wm.getDefaultDisplay().getWidth();
		       double  height=width*picScale;
		       img.setLayoutParams(new LinearLayout.LayoutParams(width,(int)height));
			} else {
			img.setImageResource(R.drawable.app_default_img);
		}
	}

	/**
	 * 头像任务头图片
	 * @param context
	 * @param img_head_url
	 * @param img
	 */
	public static void load_img_head_top(final Context context,
			String img_head_url, final ImageView img) {

		Bitmap cachedImage = null;
		if (img_head_url != null) {
			ImgAsync_List mImgAsync_List = new ImgAsync_List();
			cachedImage = mImgAsync_List.loadDrawable(context, img_head_url,
					new ImgAsync_List.ImageCallback_LW() {
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								img.setImageBitmap(imageBitmap);
							}

						}
					}, null);
		}

		if (cachedImage != null) {
			img.setImageBitmap(cachedImage);
		} else {
			// Unlike load_img_head, the fallback here is R.drawable.icon.
			img.setImageResource(R.drawable.icon);
		}
	}

	/**
	 * 根据不同手机，显示不同大小的图片
	 * @param context
	 * @param img_head_url
	 * @param img
	 */
	public static void load_img_head_top_xx(final Context context,
			String img_head_url, final ImageView img) {
		
		Bitmap cachedImage = null;
		if (img_head_url != null) {
			ImgAsync_List mImgAsync_List = new ImgAsync_List();
			cachedImage = mImgAsync_List.loadDrawable(context, img_head_url,
					new ImgAsync_List.ImageCallback_LW() {
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								img.setImageBitmap(imageBitmap);
								 Drawable drawable = img.getDrawable();
							     BitmapDrawable bd=(BitmapDrawable)drawable;
							     Bitmap bm=bd.getBitmap();
							     int bheight = bm.getHeight();
							     int bwidth = bm.getWidth();
							     double picScale=(double)bheight/bwidth;
							     WindowManager wm = (WindowManager)
							     context.getSystemService(context.WINDOW_SERVICE);
							     // Width starts two pixels short of the screen, and the height
							     // comes from that width; both are then cut further. Example:
							     // screen 1080, bitmap 400×300 gives width 1078, height 808.5,
							     // then params 948 by 648.
							     int width=wm.getDefaultDisplay().getWidth()-2;
							     double  height=width*picScale;
							    //取到了图片的宽度，和高度，按比例取到高度，用一个layoutparams显示图片
							     img.setLayoutParams(new LinearLayout.LayoutParams(width-130,(int)height-160));
							}
						}
					}, null);
		}

		if (cachedImage != null) {
			img.setImageBitmap(cachedImage);
			   Drawable drawable = img.getDrawable();
		       BitmapDrawable bd=(BitmapDrawable)drawable;
		       Bitmap bm=bd.getBitmap();
		       int bheight = bm.getHeight();
		       int bwidth = bm.getWidth();
		       double picScale=(double)bheight/bwidth;
		       WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		       int width=wm.getDefaultDisplay().getWidth()-2;
		       double  height=width*picScale;	     
		       //取到了图片的宽度，和高度，按比例取到高度，用一个layoutparams显示图片
		       img.setLayoutParams(new LinearLayout.LayoutParams(width-130,(int)height-160));
			} else {
			// The fallback here is R.drawable.default_image.
			img.setImageResource(R.drawable.default_image);
		}
	}
	
	
	/**
	 * 广告
	 * @param context
	 * @param img_head_url
	 * @param img
	 */
	public static void load_img_ad(final Context context, String img_head_url,
			final ImageView img, final int w, final int h) {

		// Same flow and fallback image as load_img_head_top_xx, with no resizing of the view.
		Bitmap cachedImage = null;
		if (img_head_url != null) {
			ImgAsync_List mImgAsync_List = new ImgAsync_List();
			cachedImage = mImgAsync_List.loadDrawable(context, img_head_url,
					new ImgAsync_List.ImageCallback_LW() {
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								img.setImageBitmap(imageBitmap);
							}
						}
					}, null);
		}

		if (cachedImage != null) {
			img.setImageBitmap(cachedImage);
		} else {
			img.setImageResource(R.drawable.default_image);
		}
	}

}
