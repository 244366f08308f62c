/*
 * Title-less activity that shows an animated image from a URL passed in the intent and lets the
 * user save a copy. onCreate reads the URL, derives an ID from its hash, creates a GifLoader, then
 * wires views, listeners and the load in that order. The save button copies the loader's
 * disk-cache file to img-<id>.gif in a fixed external directory, creating the directory first if
 * needed and reporting each outcome with a toast. Touches go to a gesture detector, where a
 * confirmed single tap toggles the return and save bars with fade animations.
 */
package com.leon.commons.imgutil;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.leon.Appconfig.AppConfig;
import com.belviria.jindy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GifViewerActivity extends Activity {

    private WebView webview;
    private LinearLayout return_LL;
    private LinearLayout save_LL;
    private File saveDirectory_File;
    private Animation fade_in_right;
    private Animation fade_out_left;
    private Animation fade_out_right;
    private Animation fade_in_left;
    private String saveDirectory_String;
    private String defaultSaveDirectory_String;
    private String imageURL;
    private String imageID;
    private ProgressBar progressBar_PB;
    private GifLoader gifloader;
    protected float mScaleFactor;
    protected float mCurrentScale = 1f;
    private boolean isImageLoaded = false;
    /**
     * Toolbars start visible; isShowToolbar tracks the current state flipped by single taps.
     */
    private boolean isInitShowToolbar = true, isShowToolbar = isInitShowToolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gifviewer);
        System.gc();
        // Expects an imageURL extra; without one, the hashCode call below throws.
        imageURL = getIntent().getStringExtra("imageURL");
        // String form of the URL's hash, possibly negative such as "-1234"; it names the saved
        // file img-<id>.gif and drives the duplicate check.
        imageID = imageURL.hashCode() + "";

        defaultSaveDirectory_String = Environment.getExternalStorageDirectory() + "/L_IMG_jindy";
        saveDirectory_String = defaultSaveDirectory_String;
        // This activity serves as both the context and the activity for the loader.
        gifloader = new GifLoader(this,this);
        // Views must be found before listeners are bound and before the loader is handed the
        // WebView and progress bar.
        initComponent();
        bindEvent();
        initImageData();

    }

    private void initComponent() {

        // Built before any touch can reach onTouchEvent, which calls it unconditionally.
        mGestureListener = new MyGestureListener();
        mGestureDetector = new GestureDetector(this, mGestureListener, null);

        webview = (WebView) findViewById(R.id.gifviewer_webview);
        progressBar_PB = (ProgressBar) findViewById(R.id.gifviewer_progressbar);
        return_LL = (LinearLayout) findViewById(R.id.gifviewer_linearlayout_return);
        save_LL = (LinearLayout) findViewById(R.id.gifviewer_linearlayout_save);

        if (isInitShowToolbar) {
            return_LL.setVisibility(View.VISIBLE);
            save_LL.setVisibility(View.VISIBLE);
        }

        // Showing uses fade_in_right on return and fade_in_left on save; hiding uses fade_out_left
        // and fade_out_right respectively.
        fade_out_left = AnimationUtils.loadAnimation(this,
                R.anim.fade_out_left);
        fade_in_right = AnimationUtils.loadAnimation(this,
                R.anim.fade_in_right);
        fade_out_right = AnimationUtils.loadAnimation(this,
                R.anim.fade_out_right);
        fade_in_left = AnimationUtils.loadAnimation(this,
                R.anim.fade_in_left);


    }

    private void bindEvent() {

        return_LL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Saving runs only after the load has started and the progress bar is gone; the nested
        // branches then handle an existing copy, missing storage, and an existing or newly created
        // directory.
        save_LL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isImageLoaded is set as soon as the load is started; the download has finished
                // once the loader has hidden the progress bar.
                if (isImageLoaded && progressBar_PB.getVisibility() == View.GONE) {
                    // A file of 1000 bytes or more already at the target path blocks a second
                    // save.
                    if (isImageExists(saveDirectory_String, imageID)) {
                        Toast.makeText(GifViewerActivity.this,
                                "图片已经保存过了，在 " + saveDirectory_String + "/img-" + imageID + ".gif",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Saving needs mounted external storage, since the target directory lives
                        // on it.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // An existing directory copies right away; otherwise it is created
                            // first.
                            saveDirectory_File = new File(saveDirectory_String);
                            if (saveDirectory_File.exists()) {
                                try {
                                    // Same directory and key GifLoader uses to show the image, so
                                    // the copy comes from the displayed cache file.
                                    String url = ImageCache
                                            .hashKeyForDisk(imageURL) + "";
                                    File file = new File(
                                            ImageCache.getDiskCacheDir(
                                                    GifViewerActivity.this,
                                                    AppConfig.PATH_IMG)
                                                    + "/" + url);

                                    // If opening fails the stream stays null; saveImage then
                                    // throws on its first read, returns false and the failure
                                    // toast shows, leaving an empty target file that isImageExists
                                    // deletes on the next tap.
                                    FileInputStream cacheFileInputStream = null;
                                    try {
                                        cacheFileInputStream = new FileInputStream(
                                                file);
                                    } catch (Exception e) {
                                        Log.e("eee", e + "");
                                    }
                                    if (saveImage(saveDirectory_String, imageID,
                                            cacheFileInputStream))
                                        Toast.makeText(
                                                GifViewerActivity.this,
                                                "图片已保存到：" + saveDirectory_String + "/img-"
                                                        + imageID + ".gif",
                                                Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(GifViewerActivity.this,
                                                "图片保存失败，请重试！", Toast.LENGTH_SHORT)
                                                .show();
                                } catch (Exception e) {
                                    // Errors here are only printed; the user sees no toast.
                                    e.printStackTrace();
                                }
                            } else {
                                // Newly created directory: copies from the same disk-cache file
                                // as the existing-directory branch.
                                if (createFile(saveDirectory_String)) {
                                    try {
                                        String url = ImageCache
                                                .hashKeyForDisk(imageURL) + "";
                                        File file = new File(
                                                ImageCache.getDiskCacheDir(
                                                        GifViewerActivity.this,
                                                        AppConfig.PATH_IMG)
                                                        + "/" + url);
                                        Log.e("file", file + "");
                                        // Unlike the branch above, a missing cache file throws
                                        // here and is caught below with no toast.
                                        if (saveImage(
                                                saveDirectory_String,
                                                imageID,
                                                new FileInputStream(
                                                        file)))
                                            Toast.makeText(
                                                    GifViewerActivity.this,
                                                    "图片已保存到："
                                                            + saveDirectory_String
                                                            + "/img-" + imageID
                                                            + ".gif",
                                                    Toast.LENGTH_SHORT).show();
                                        else
                                            Toast.makeText(
                                                    GifViewerActivity.this,
                                                    "图片保存失败，请重试！",
                                                    Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else
                                    Toast.makeText(GifViewerActivity.this,
                                            "创建图片保存目录失败，请重试！",
                                            Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(GifViewerActivity.this,
                                    "无法找到SD卡，请检查设备后重试！", Toast.LENGTH_SHORT)
                                    .show();
                    }
                } else
                    Toast.makeText(GifViewerActivity.this, "图片正在加载中，请稍候保存。",
                            Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Marks the image as loaded right after scheduling the download; save also waits for the
     * loader to hide the progress bar, which it does once the cache file is complete.
     */
    private void initImageData() {

        // Starts the load and the zoom-in animation together; the load itself continues on
        // GifLoader's pool.
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.imageviewer_zoom_in);
        gifloader.DisplayImage(imageURL, webview, progressBar_PB);
        webview.startAnimation(animation);
        isImageLoaded = true;
    }


    /**
     * Reports whether a non-trivial copy already sits at img-<id>.gif in the given directory;
     * missing or unreadable files count as absent.
     */
    private boolean isImageExists(String saveDirectory_String, String imageID) {

        Boolean isExists = false;
        File imageFile = new File(saveDirectory_String + "/img-" + imageID + ".gif");
        int fileSize = 0;

        try {

            FileInputStream fis = new FileInputStream(imageFile);
            // Integer division in thousands of bytes: e.g. 999 bytes gives 0, so such a file is
            // deleted below and treated as absent.
            fileSize = fis.available() / 1000;

            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return isExists;
        } catch (IOException e) {
            e.printStackTrace();
            return isExists;
        }

        // Reached only after the file opened; a zero result deletes it so a fresh save can write
        // it.
        if (imageFile.isFile() && fileSize > 0)
            isExists = true;
        else if (fileSize == 0)
            imageFile.delete();

        return isExists;
    }

    /**
     * Creates or reuses img-<id>.gif and copies the stream into it 4 KB at a time; any exception
     * makes it return false, and the output stream is closed either way.
     */
    private boolean saveImage(String saveDirectory_String, String imageID,
                              FileInputStream inputStream) {

        final int BUFFER_SIZE = 1024 * 4;
        boolean isSaved = true;
        FileOutputStream outStream = null;

        try {
            File f = new File(saveDirectory_String + "/img-" + imageID + ".gif");
            // Returns false without error if the file exists; the output stream then overwrites
            // it.
            f.createNewFile();

            outStream = new FileOutputStream(f);

            byte[] buffer = new byte[BUFFER_SIZE];

            int readCount;
            while ((readCount = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, readCount);
            }
            outStream.flush();
        } catch (Exception e) {
            Log.e("eegif", "" + e);
            e.printStackTrace();
            isSaved = false;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isSaved;
    }

    /**
     * Only called when the directory is absent, so mkdirs returning false means creation failed.
     */
    private boolean createFile(String filePath_String) {

        File file = new File(filePath_String);
        return file.mkdirs();
    }

    protected MyGestureListener mGestureListener;
    protected GestureDetector mGestureDetector;

    protected int mDoubleTapDirection = 1;

    /**
     * Every touch reaching the activity goes to the detector and is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return true;
    }


    /**
     * Handles confirmed single taps only, so a double tap does not toggle the bars.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Flip first, then animate and set visibility to match the new state.
            isShowToolbar = !isShowToolbar;
            if (isShowToolbar) {
                return_LL.startAnimation(fade_in_right);
                save_LL.startAnimation(fade_in_left);

                return_LL.setVisibility(View.VISIBLE);
                save_LL.setVisibility(View.VISIBLE);
            } else {
                return_LL.startAnimation(fade_out_left);
                save_LL.startAnimation(fade_out_right);

                return_LL.setVisibility(View.INVISIBLE);
                save_LL.setVisibility(View.INVISIBLE);
            }

            // The base result does not matter, since onTouchEvent ignores the detector's return
            // value.
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * Lifecycle overrides only delegate to Activity, adding no behavior.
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

}
