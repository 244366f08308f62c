/*
 * Shows an animated image in a WebView by caching it on disk and loading a tiny HTML page that
 * refers to the cached file. DisplayImage configures the WebView and queues a PhotosLoader; on a
 * pool thread that calls getGif, which checks the cache and otherwise downloads the URL while
 * posting progress messages. The handler, bound to the constructing thread, applies progress and,
 * on message 2, builds a file base URL and loads the page. Fields such as progress, imageView, url
 * and imageFileName are shared by caller, pool thread and handler, so a second DisplayImage call
 * before the first finishes overwrites them.
 */
package com.leon.commons.imgutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.leon.Appconfig.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GifLoader {
    FileCache fileCache;
    private ProgressBar progress;//进度条
    private Context context;
    private Activity activity;
    public String url;
    /**
     * Byte counters for the download; downLoadSize feeds the progress bar and is compared with
     * fileSize.
     */
    private int downLoadSize = 0, fileSize = 0;
    private String imageFileName;
    private String baseUrl;
    private Bitmap bitmap;
    private WebView imageView;
    /**
     * Set to 1 when the image is found in cache or fully downloaded, and to 2 while chunks are
     * still arriving.
     */
    private int isLoad;
    private File cacheFile;
    /**
     * App cache directory path; set only when external storage is not mounted, and used by the
     * handler for the base URL in that case.
     */
    private String cachePath;
    ExecutorService executorService;
    private int screenDensity;
    private int POOL_SIZE=3;

    public GifLoader(Context context, Activity activity) {

        fileCache = new FileCache(context);
        this.context = context;
        this.activity = activity;
        int cpunums=Runtime.getRuntime().availableProcessors();
        // Three threads per core, e.g. 4 cores give a pool of 12 threads.
        executorService = Executors.newFixedThreadPool(POOL_SIZE*cpunums);
        screenDensity = activity.getResources()
                .getDisplayMetrics().densityDpi;
    }

    @SuppressLint("JavascriptInterface")
    public void DisplayImage(String url, WebView imageView, ProgressBar view) {

        this.progress = view;
        this.imageView = imageView;

        imageView.setBackgroundColor(Color.BLACK);

        WebSettings settings = imageView.getSettings();

        ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
        // adjust initial scale based on screen density
        switch ( screenDensity ) {

            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = ZoomDensity.FAR;
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = ZoomDensity.MEDIUM;
                break;

            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = ZoomDensity.CLOSE;
                break;
        }

        settings.setDefaultZoom(zoomDensity);
        settings.setJavaScriptEnabled(true);
        imageView.addJavascriptInterface(this, "android");
        imageView.requestFocus();
        this.url = url;

        // Runs getGif off the UI thread; the page loads only when message 2 arrives.
        executorService.execute(new PhotosLoader());
    }

    /**
     * Created at construction, so it runs on the thread that built the loader; message 1 updates
     * progress and message 2 shows the image.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progress.setProgress(downLoadSize);// 更新进度

                    break;

                case 2: {
                    progress.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // Picks the same directory getGif decoded from, so the relative image name
                    // resolves against it.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {

                        baseUrl = "file:///"
                                + ImageCache.getDiskCacheDir(context, AppConfig.PATH_IMG)
                                + "/";
                    } else {
                        baseUrl = "file://" + cachePath + "/";
                    }

                    String html = new String();
                    // imageFileName is the cache key returned by getGif, so the img src is a file
                    // name relative to baseUrl.
                    html = "<html><center><img src=\""
                            + imageFileName
                            + "\"></center></html>";
                    imageView.loadDataWithBaseURL(baseUrl, html, "text/html",
                            "UTF-8", "");
                    break;
                }

            }
            super.handleMessage(msg);
        }
    };

    private void SendMessage(int i) {
        Message msg = new Message();
        msg.what = i;
        handler.sendMessage(msg);
    }

    // In thread.
    public String getGif(String url) {
        // Download target; reading the cache goes through ImageCache paths, while writing goes to
        // this FileCache file.
        cacheFile = fileCache.getFile(url);
        // Cache key string, returned as the file name the handler places in the HTML.
        String url1 = ImageCache.hashKeyForDisk(url) + "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String dd = ImageCache.getDiskCacheDir(context, AppConfig.PATH_IMG)
                    + "/" + ImageCache.hashKeyForDisk(url);
            Log.e("dd", dd);
            // Decoding serves only to test whether a readable cached image exists; a null result
            // leads to the download branch.
            bitmap = BitmapFactory
                    .decodeFile(ImageCache.getDiskCacheDir(context, AppConfig.PATH_IMG)
                            + "/" + ImageCache.hashKeyForDisk(url));
        } else {
            File directory = context.getCacheDir();
            cachePath = directory.getPath();
            Log.e("path..", cachePath);
            bitmap = BitmapFactory.decodeFile(cachePath + "/" + url1);
        }
        if (bitmap != null) {
            isLoad = 1;
        } else {
            try {

                // The visibility change is posted to the UI thread; setMax runs on the pool thread.
                final ProgressBar bar = progress;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bar.setVisibility(View.VISIBLE);
                    }
                });

                URL imgUrl = new URL(url);

                HttpURLConnection connection = (HttpURLConnection) imgUrl
                        .openConnection();
                // The connection reports -1 when the server sends no length; the bar's maximum is
                // set from this value either way.
                fileSize = connection.getContentLength();
                progress.setMax(fileSize);
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                connection.setInstanceFollowRedirects(true);
                InputStream inputStream = connection.getInputStream();

                OutputStream outStream = new FileOutputStream(cacheFile);
                byte[] buffer = new byte[1024];
                int readcount = 0;
                while (true) {
                    readcount = inputStream.read(buffer, 0, buffer.length);
                    downLoadSize += readcount;

                    if (readcount == -1) {
                        break;
                    }
                    outStream.write(buffer, 0, readcount);
                    // One progress message per chunk read, each chunk up to 1024 bytes.
                    SendMessage(1);

                    isLoad = 2;
                    if (fileSize == downLoadSize) {
                        isLoad = 1;

                    }
                }
                outStream.flush();
                outStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url1;

    }

    /**
     * Ties getGif to the display step: message 2 is sent only after getGif returns, whether or not
     * it succeeded.
     */
    class PhotosLoader implements Runnable {

        @Override
        public void run() {
            imageFileName = getGif(url);
            SendMessage(2);

        }
    }

}
