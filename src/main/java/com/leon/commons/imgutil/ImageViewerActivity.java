/*
 * Shows one image, named by the "imageURL" intent extra, full screen, with pinch, double-tap, drag
 * and fling gestures and toolbar buttons to rotate, zoom, save and close. onCreate reads the URL,
 * derives imageID from its hash code and a save directory on external storage, then runs
 * initComponent, bindEvent and initImageData in that order, because the last two use the views and
 * animations the first looks up. The isImageLoaded flag is set only after a non-null bitmap is
 * shown, and it gates saving, rotating and the zoom buttons. Touches reach onTouchEvent, which
 * feeds the scale detector and, when no pinch is in progress, the gesture detector. Their inner
 * listeners drive imageview_IVTB and share mCurrentScale and the toolbar visibility flag.
 */
package com.leon.commons.imgutil;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belviria.jindy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 点击图片后浏览原大小图像的activity。
 */
public class ImageViewerActivity extends Activity {
	/** 被点击的图片imageurl */
	private String imageURL;
	/** 被点击的图片ID */
	private String imageID;
	/** 存放下载图片的图片加载器 */
	private ImageLoader imageloader;
	/** 用于获取图片的异步图片加载器 */
	private AsyncImageLoader4ImageViewerActivity asyncImageLoader;
	/** 默认保存图片的路径 */
	private String defaultSaveDirectory_String;
	/** 保存图片的路径 */
	private String saveDirectory_String;
	/** 保存图片的路径File */
	private File saveDirectory_File;
	/** 图片加载器的进度条 */
	private ProgressBar progressBar_PB;
	/** 用于载入"无图片"图标的Bitmap */
	private Bitmap noimage;
	/** 自定义的可拖动自由缩放ImageView */
	private ImageViewTouchBase imageview_IVTB;
	/** 图片是否已加载完毕 */
	private boolean isImageLoaded = false;
	/** 返回 设置返回主页面的布局 */
	private LinearLayout return_LL;
	/** 保存 保存当前图片到文件的布局 */
	private LinearLayout save_LL;
	/** 旋转、自由缩放的布局 */
	private RelativeLayout toolbar_RL;
	/** 向左、向右旋转的ImageView */
	private ImageView rotateLeft_IV, rotateRight_IV;
	/** 放大、缩小的ImageView */
	private ImageView zoomIn_IV, zoomOut_IV;
	/** 最开始显示工具栏？false隐藏、true显示,设置该按钮为false可以启动隐藏工具栏的效果 */
	private boolean isInitShowToolbar = true;
	/** 当前工具栏的显示or隐藏状态，false隐藏、true显示 */
	private boolean isShowingToolbar = isInitShowToolbar;
	/** 过渡动画：布局 - 从左向右隐藏 */
	private Animation fade_out_left;
	/** 过渡动画：布局 - 从右向左显示 */
	private Animation fade_in_right;
	/** 过渡动画：布局 - 从右向左隐藏 */
	private Animation fade_out_right;
	/** 过渡动画：布局 - 从左向右显示 */
	private Animation fade_in_left;
	/** 过渡动画：布局 - 从上向下隐藏 */
	private Animation fade_out_down;
	/** 过渡动画：布局 - 从下向上显示 */
	private Animation fade_in_up;
	/** 自由缩放的--比例 */
	protected float mScaleFactor;
	/** 自由缩放的--当前的比例 */
	protected float mCurrentScale = 1.0f;
	/** 自由缩放的--双击方向 1放大，-1缩小 */
	protected int mDoubleTapDirection = 1;
	/** 用于手势识别 */
	protected GestureDetector mGestureDetector;
	/** 自定义的手势动作 */
	protected MyGestureListener mGestureListener;
	/** 用于缩放图片 */
	protected ScaleGestureDetector mScaleGestureDetector;
	/** 自定义的缩放动作 */
	protected MyScaleGestureListener mScaleGestureListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android refuses window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		setContentView(R.layout.imageviewer);

		// 请求回收内存空间
		System.gc();
		// 接受 传递过来的ImageURL
		imageURL = getIntent().getStringExtra("imageURL");
		// 生成imageID
		StringBuilder build = new StringBuilder();
		// imageID is the decimal text of the URL's hashCode, so it can be negative: a hash of
		// -4821 gives the file name img--4821.jpg. URLs with equal hashes map to the same file
		// name.
		imageID = build.append(imageURL.hashCode()).toString();
		// 默认保存地址
		defaultSaveDirectory_String = Environment.getExternalStorageDirectory() + "/L_IMG_jindy";
		// 初始化保存路径
		saveDirectory_String = defaultSaveDirectory_String;

		// 初始化图片加载器
		imageloader = new ImageLoader(this);
		// 初始化异步图片加载器
		asyncImageLoader = new AsyncImageLoader4ImageViewerActivity(this);

		// 初始化组件
		initComponent();
		// 初始化绑定事件
		bindEvent();
		// 加载图片
		initImageData();
	}

	/**
	 * 初始化组件
	 */
	private void initComponent() {
		// 自定义的手势动作 & 手势识别类
		mGestureListener = new MyGestureListener();
		// The detectors hand their callbacks to the inner listener classes, which act on
		// imageview_IVTB and the toolbar views looked up below.
		mGestureDetector = new GestureDetector(this, mGestureListener, null);
		// 自定义的缩放动作 & 缩放识别类
		mScaleGestureListener = new MyScaleGestureListener();
		mScaleGestureDetector = new ScaleGestureDetector(this, mScaleGestureListener);

		// 可拖动自由缩放ImageView
		imageview_IVTB = (ImageViewTouchBase) findViewById(R.id.imageviewer_imageviewtouchbase);
		// 图片加载器的进度条
		progressBar_PB = (ProgressBar) findViewById(R.id.imageviewer_progressbar);

		// 设置返回主页面的控件
		return_LL = (LinearLayout) findViewById(R.id.imageviewer_linearlayout_return);
		// 保存当前页面到文件的控件
		save_LL = (LinearLayout) findViewById(R.id.imageviewer_linearlayout_save);

		// 向左、向右旋转的ImageView
		rotateLeft_IV = (ImageView) findViewById(R.id.imageviewer_imageview_rotateleft);
		rotateRight_IV = (ImageView) findViewById(R.id.imageviewer_imageview_rotateright);

		// 放大、缩小的ImageView
		zoomIn_IV = (ImageView) findViewById(R.id.imageviewer_imageview_zoomin);
		zoomOut_IV = (ImageView) findViewById(R.id.imageviewer_imageview_zoomout);

		// 旋转、自由缩放的布局
		toolbar_RL = (RelativeLayout) findViewById(R.id.imageviewer_relativelayout_toolbar);

		// 是否最开始就显示工具栏
		if (isInitShowToolbar) {
			// 显示返回主页面的控件
			return_LL.setVisibility(View.VISIBLE);
			// 显示保存当前页面到文件的控件
			save_LL.setVisibility(View.VISIBLE);
			// 旋转、自由缩放的布局
			toolbar_RL.setVisibility(View.VISIBLE);
		}
		// 从左到右--渐变消失的效果
		fade_out_left = AnimationUtils.loadAnimation(this, R.anim.fade_out_left);
		// 从右到左--渐变出现的效果
		fade_in_right = AnimationUtils.loadAnimation(this, R.anim.fade_in_right);
		// 从右到左--渐变消失的效果
		fade_out_right = AnimationUtils.loadAnimation(this, R.anim.fade_out_right);
		// 从左到右--渐变出现的效果
		fade_in_left = AnimationUtils.loadAnimation(this, R.anim.fade_in_left);
		// 从上到下的渐变消失
		fade_out_down = AnimationUtils.loadAnimation(this, R.anim.fade_out_down);
		// 从下到上的渐变出现
		fade_in_up = AnimationUtils.loadAnimation(this, R.anim.fade_in_up);
	}// end of initComponent()

	/**
	 * 绑定事件
	 */
	private void bindEvent() {
		// 返回主页面
		return_LL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}

		});

		// 保存文件操作
		save_LL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Saving waits for a real bitmap, because the placeholder icon never sets
				// isImageLoaded. isImageExists returns false for a file under 1000 bytes and
				// deletes it, so that case falls through to the save branch.
				if (isImageLoaded == true) {
					// 如果存在当前图片就提示不需要重复保存了
					if (isImageExists(saveDirectory_String, imageID)) {
						Toast.makeText(ImageViewerActivity.this, "图片已经保存过了，在 " + saveDirectory_String + "/img-" + imageID + ".jpg", Toast.LENGTH_SHORT).show();
					}
					// 如果图片还不存在就保存
					else {
						// 保存文件逻辑
						// 検査SDカードの存在と読み取り許可
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							// 获取路径对应的File
							saveDirectory_File = new File(saveDirectory_String);
							// 如果路径存在、表示上次保存过
							if (saveDirectory_File.exists()) {
								// The directory already exists, so only the file is written.
								// saveImage returns false on any exception, which includes a null
								// bitmap from imageloader.
								boolean isSaveImage = saveImage(saveDirectory_String, imageID, imageURL);
								if (isSaveImage == true) {
									Toast.makeText(ImageViewerActivity.this, "图片已保存到：" + saveDirectory_String + "/img-" + imageID + ".jpg", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(ImageViewerActivity.this, "图片保存失败，请重试！", Toast.LENGTH_SHORT).show();
								}
							}
							// 如果路径不存在就新建路径
							else {
								// 创建路径
								boolean createFile = createFile(saveDirectory_String);
								// mkdirs also creates missing parent directories. Its false result
								// ends the save with the directory-error toast.
								if (createFile == true) {
									boolean isSaveImage = saveImage(saveDirectory_String, imageID, imageURL);
									if (isSaveImage == true) {
										Toast.makeText(ImageViewerActivity.this, "图片已保存到：" + saveDirectory_String + "/img-" + imageID + ".jpg", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(ImageViewerActivity.this, "图片保存失败，请重试！", Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(ImageViewerActivity.this, "创建图片保存目录失败，请重试！", Toast.LENGTH_SHORT).show();
								}
							}
						}
						// 如果没找到SD卡就提示检查后重试
						else {
							// Any storage state other than MEDIA_MOUNTED lands here, including
							// MEDIA_MOUNTED_READ_ONLY.
							Toast.makeText(ImageViewerActivity.this, "无法找到SD卡，请检查设备后重试！", Toast.LENGTH_SHORT).show();
						}
					}
				}
				// 显示图片正在加载中，请稍候
				else {
					Toast.makeText(ImageViewerActivity.this, "图片正在加载中，请稍候保存。", Toast.LENGTH_SHORT).show();
				}
			}// end of onClick()

		});


		// 向左旋转
		rotateLeft_IV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (imageview_IVTB != null) {
					if (isImageLoaded == true) {
						// The rotate and zoom buttons act only once isImageLoaded is true, so the
						// placeholder is never transformed. Left rotates by -90 and right by +90.
						imageview_IVTB.rotate(-90);
					}
				}
			}

		});

		// 向右旋转
		rotateRight_IV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (imageview_IVTB != null) {
					if (isImageLoaded == true) {
						imageview_IVTB.rotate(90);
					}
				}
			}

		});

		// 拉近
		zoomIn_IV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (imageview_IVTB != null) {
					if (isImageLoaded == true) {
						imageview_IVTB.zoomIn(1.5f, 200f);
					}
				}
			}

		});

		// 拉远
		zoomOut_IV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (imageview_IVTB != null) {
					if (isImageLoaded == true) {
						imageview_IVTB.zoomOut(1.5f, 200f);
					}
				}
			}

		});
	}// end of bindEvent()

	/**
	 * 加载图片
	 */
	private void initImageData() {
		// 缩放变大的动画
		final Animation zoomIn_Animation = AnimationUtils.loadAnimation(this, R.anim.imageviewer_zoom_in);

		// 载入"无图片"图标到Bitmap
		noimage = readNoImageBitmap(this, R.drawable.icon);
		// 获取当前图片的Bitmap文件,如果为空表示本地没有就去网上下载、下载完后就返回Bitmap
		Bitmap downloadBitmap = asyncImageLoader.loadBitmap(imageURL, new AsyncImageLoader4ImageViewerActivity.ImageCallback() {

			// The async loader calls this with its bitmap. A null bitmap leaves the progress bar
			// up and isImageLoaded false, so save, rotate and the zoom buttons stay inert.
			@Override
			public void imageLoaded(Bitmap imageBitmap, String imageurl) {
				if (imageBitmap != null) {
					// This replaces whatever bitmap is currently set, then runs the same show
					// steps as the immediate branch below.
					imageview_IVTB.setImageBitmapResetBase(imageBitmap, true);
					// 隐藏进度条
					progressBar_PB.setVisibility(View.GONE);
					// 显示ImageView
					imageview_IVTB.setVisibility(View.VISIBLE);
					// 图片放大效果
					imageview_IVTB.startAnimation(zoomIn_Animation);
					// 图片已加载完毕
					isImageLoaded = true;
				}
			}
		});

		// 如果为空，则显示"无图片"图标
		if (downloadBitmap == null) {
			// A null return means no bitmap was ready. The icon is set while the progress bar
			// stays up and imageview_IVTB keeps its layout visibility.
			imageview_IVTB.setImageBitmap(noimage);
		}
		// 如果不为空，则显示
		else {
			// The loader returned a bitmap at once, so it is shown here, following the same steps
			// as the callback.
			imageview_IVTB.setImageBitmap(downloadBitmap);
			// 隐藏进度条
			progressBar_PB.setVisibility(View.GONE);
			// 显示ImageView
			imageview_IVTB.setVisibility(View.VISIBLE);
			// 图片放大效果
			imageview_IVTB.startAnimation(zoomIn_Animation);
			// 图片已加载完毕
			isImageLoaded = true;
		}
	}// end of initImageData()

	/**
	 * 判断图片文件是否存在
	 */
	private boolean isImageExists(String storageDirectory, String fileName) {
		// Returns false when the file cannot be opened, when it is not a regular file, or when it
		// holds fewer than 1000 bytes.
		Boolean imageExists = false;
		int imageSize;
		// 保存地址和图片名称
		StringBuilder pathBuilder = new StringBuilder();
		String picStorePath = pathBuilder.append(storageDirectory).append("/img-").append(fileName).append(".jpg").toString();
		// 用于检查该路径的文件是否存在
		File pictureFile = new File(picStorePath);

		// 检查文件大小是否正常
		try {
			FileInputStream fis = new FileInputStream(pictureFile);
			// available() on a freshly opened stream is taken as the byte count and
			// integer-divided by 1000: 999 bytes gives 0 and 2048 gives 2.
			imageSize = fis.available() / 1000;
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return imageExists;
		} catch (IOException e) {
			e.printStackTrace();
			return imageExists;
		}

		// A file sized 0 here is deleted, so the next save writes a fresh copy instead of showing
		// the already-saved toast.
		if (pictureFile.isFile() && imageSize > 0) {
			imageExists = true;
		} else if (imageSize == 0) {
			pictureFile.delete();
		}

		return imageExists;
	}// end of isImageExists()

	/**
	 * 设置为壁纸
	 */
	private boolean setWallpaper(String imgageUrl) {
		// The bitmap comes from imageloader for the imageURL field. An IOException from
		// WallpaperManager.setBitmap yields false.
		Bitmap mBitmap = imageloader.getBitmap(imageURL);
		WallpaperManager mWallManager = WallpaperManager.getInstance(this);
		try {
			mWallManager.setBitmap(mBitmap);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 保存图片
	 */
	private boolean saveImage(String saveDirectory, String ImageId, String imgageUrl) {
		// 获取当前图片的Bitmap文件
		Bitmap saveBitmap = imageloader.getBitmap(imgageUrl);
		try {
			// The path img-<ImageId>.jpg matches the one isImageExists checks and the toasts
			// report. compress writes JPEG at quality 100, and a null saveBitmap throws there,
			// which the catch turns into false.
			FileOutputStream fos = new FileOutputStream(saveDirectory + "/img-" + ImageId + ".jpg");
			saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 创建目录
	 */
	private boolean createFile(String path) {
		File newFile = new File(path);
		// mkdirs also returns false when the directory already exists. The caller reaches this
		// only after exists() returned false.
		if (newFile.mkdirs()) {
			return true;
		} else {
			return false;
		}
	}

	/** 加载"无图片"图标，以免因没有读到空指针 */
	private Bitmap readNoImageBitmap(Context context, int resId) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the icon's memory.
		// The purgeable and input-shareable flags let platforms that honour them free and
		// re-decode the pixels.
		op.inPreferredConfig = Bitmap.Config.RGB_565;
		op.inPurgeable = true;
		op.inInputShareable = true;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, op);
	}

	/** 对图片手势做出识别 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Do some gestures recognition
		mScaleGestureDetector.onTouchEvent(event);
		// The scale detector sees every event so it can track pointers. The gesture detector is
		// skipped during a pinch, so two-finger moves don't also scroll or count as taps.
		if (!mScaleGestureDetector.isInProgress()) {
			mGestureDetector.onTouchEvent(event);
		}
		// Returning true consumes every touch, so later events of the same gesture keep arriving
		// here.
		return true;
	}

	/** 双击图片放大查看 */
	protected float onDoubleTapPost(float scale, float maxZoom) {
		// Cycles through zoom levels. With mScaleFactor 1, maxZoom 4 and scale 1, 1+2 <= 4 returns
		// 2. At scale 3, 3+2 > 4 flips the direction and returns 4, and the next call flips it
		// back and returns 1.
		if (mDoubleTapDirection == 1) {
			if ((scale + (mScaleFactor * 2)) <= maxZoom) {
				return scale + mScaleFactor;
			} else {
				mDoubleTapDirection = -1;
				return maxZoom;
			}
		} else {
			mDoubleTapDirection = 1;
			return 1f;
		}
	}

	/** 自定义的缩放动作 */
	class MyScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		/** 缩放开始 */
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Returning true accepts the pinch, so onScale and onScaleEnd are delivered.
			return true;
		}

		/** 缩放中 */
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// getScaleFactor is the change since the previous event, so it multiplies the current
			// scale: at 2.0 a factor of 1.1 gives 2.2. No bound is applied while pinching.
			float targetScale = imageview_IVTB.getScale() * detector.getScaleFactor();

			mCurrentScale = targetScale;

			if (detector.isInProgress()) {
				imageview_IVTB.zoomTo(targetScale, detector.getFocusX(), detector.getFocusY());
			}

			return true;
		}

		/** 缩放结束的时候如果太大就缩小到最大值，如果太小就放大到最小值 */
		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// When the pinch ends, the scale animates over 200 around the view centre: above
			// getMaxZoom it goes back to the max, below getMinZoom it goes up to the min, and
			// in-range values stay as they are.
			if (mCurrentScale > imageview_IVTB.getMaxZoom()) {
				imageview_IVTB.zoomTo(imageview_IVTB.getMaxZoom(), imageview_IVTB.getWidth() / 2, imageview_IVTB.getHeight() / 2, 200);
				mCurrentScale = imageview_IVTB.getMaxZoom();
			} else if (mCurrentScale != imageview_IVTB.getMaxZoom() && mCurrentScale != imageview_IVTB.getMinZoom() && mCurrentScale < imageview_IVTB.getMinZoom()) {
				imageview_IVTB.zoomTo(imageview_IVTB.getMinZoom(), imageview_IVTB.getWidth() / 2, imageview_IVTB.getHeight() / 2, 200);
				mCurrentScale = imageview_IVTB.getMinZoom();
			}
		}

	}// end of class MyScaleGestureListener

	/** 自定义的手势动作 */
	class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		/** 双击 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// A double-tap zooms around the view centre, not around the tap point.
			float x = imageview_IVTB.getWidth() / 2;
			float y = imageview_IVTB.getHeight() / 2;

			float scale = imageview_IVTB.getScale();

			// This is an exact float comparison, so only a scale sitting precisely at getMaxZoom,
			// as left by the cap below or by onScaleEnd, resets to 1.0.
			if (scale == imageview_IVTB.getMaxZoom()) {
				// 双击后将图缩放至原图大小
				imageview_IVTB.zoomTo(1.0f, x, y, 200);
				mCurrentScale = 1.0f;
				imageview_IVTB.invalidate();
				return super.onDoubleTap(e);
			}

			// Doubles the scale, capped at getMaxZoom: 1.5 becomes 3.0, and with a max of 4 a
			// scale of 3.0 becomes 4 rather than 6, so the next double-tap resets.
			float targetScale = scale * 2;
			if (targetScale <= imageview_IVTB.getMaxZoom()) {
				imageview_IVTB.zoomTo(targetScale, x, y, 200);
			} else if (targetScale > imageview_IVTB.getMaxZoom()) {
				imageview_IVTB.zoomTo(imageview_IVTB.getMaxZoom(), x, y, 200);
			}

			mCurrentScale = targetScale;
			imageview_IVTB.invalidate();

			return super.onDoubleTap(e);
		}

		/** 滑动 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// A missing start or end event ends the scroll without moving anything.
			if (e1 == null || e2 == null)
				return false;
			// 如果起始接触点大于1个、当前接触点大于2个或者正在缩放则什么都不做
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 2 || mScaleGestureDetector.isInProgress())
				return false;
			// 如果缩放比为1.0f则什么都不做
			if (imageview_IVTB.getScale() != 1.0f) {
				// The image pans only when zoomed, meaning the scale is not exactly 1.0. distanceX
				// and distanceY are the previous position minus the current one, so they are
				// negated to move the image with the finger.
				imageview_IVTB.scrollBy(-distanceX, -distanceY, 100);
				imageview_IVTB.invalidate();
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
			// At scale 1.0 the scroll is not consumed.
			return false;
		}

		/** 单击确认,显示或隐藏按钮 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// 跟踪工具栏的当前显示状态
			isShowingToolbar = !isShowingToolbar;
			// 如果工具栏刚刚被显示
			if (isShowingToolbar) {
				// 返回主页面的控件
				return_LL.startAnimation(fade_in_right);
				// 保存当前页面到文件的控件
				save_LL.startAnimation(fade_in_left);
				// 旋转、自由缩放的布局
				toolbar_RL.startAnimation(fade_in_up);
				// 显示返回主页面的控件
				return_LL.setVisibility(View.VISIBLE);
				// 显示保存当前页面到文件的控件
				save_LL.setVisibility(View.VISIBLE);
				// 显示旋转、自由缩放的布局
				toolbar_RL.setVisibility(View.VISIBLE);
			} else {
				// 隐藏返回主页面的控件
				return_LL.startAnimation(fade_out_left);
				// 隐藏保存当前页面到文件的控件
				save_LL.startAnimation(fade_out_right);
				// 隐藏旋转、自由缩放的布局
				toolbar_RL.startAnimation(fade_out_down);
				// 隐藏返回主页面的控件
				return_LL.setVisibility(View.INVISIBLE);
				// 隐藏保存当前页面到文件的控件
				save_LL.setVisibility(View.INVISIBLE);
				// 隐藏旋转、自由缩放的布局
				toolbar_RL.setVisibility(View.INVISIBLE);
			}
			// The flag flipped at the top now matches the bars' new visibility. INVISIBLE, unlike
			// GONE, keeps the bars' space in the layout.
			return super.onSingleTapConfirmed(e);
		}

		/** 惯性滑动 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// 如果手势接触点大于1个或者正在缩放则什么都不做
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1 || mScaleGestureDetector.isInProgress()) {
				return false;
			}
			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();
			// Only flings faster than 800 px/s on either axis move the image, by half the total
			// displacement from down to up: a 300 px swipe to the right scrolls 150.
			if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
				imageview_IVTB.scrollBy(diffX / 2, diffY / 2, 100);
				imageview_IVTB.invalidate();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}// end of class MyGestureListener

	/**
	 * These lifecycle overrides only call through to Activity and add no behaviour of their own.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/** 通过按键返回 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not just Back, closes the viewer, and returning true marks the key as
		// handled.
		finish();
		return true;
	}
}// end of class ImageViewerActivity
