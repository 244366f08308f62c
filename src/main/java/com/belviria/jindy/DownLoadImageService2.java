/*
 * Runnable that loads an image from a URL through Glide at its original size and writes the bitmap
 * to a fixed file on external storage. It then reports through ImageDownLoadCallBack. The get()
 * call blocks until loading finishes, so run belongs on a background thread. saveImageToGallery is
 * a separate path: it writes a JPEG under the public Pictures folder, inserts it into MediaStore,
 * broadcasts a media scan, shows a toast and records the file in currentFile.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description:
 *      下载图片到本地
 */

public class DownLoadImageService2 implements Runnable {
    //图片下载的地址
    private String url;
    //回调 返回图片
    private ImageDownLoadCallBack callBack;
    //上下文
    private Context context;

    /**
     * Set only by saveImageToGallery, to the file it last wrote.
     */
    private File currentFile;
    public DownLoadImageService2(Context context,String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            //加载图片显示的大小，获取Bitmap
            bitmap = Glide
                    .with(context)
                    .load(url)
                    .asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            //保存图片
            if (bitmap != null) {
                // The returned path is ignored, so the callback outcome depends only on whether a
                // bitmap was obtained, not on whether the write worked.
                saveMyBitmap(bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Being in finally, exactly one callback fires per run, even after an exception; the
            // File overload of onDownLoadSuccess is never called here.
            if (bitmap != null) {
                callBack.onDownLoadSuccess(bitmap);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }



    public File saveImageToGallery(Context context, Bitmap bmp) {

        File appDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "sdcards");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The fixed name means each save overwrites the previous image in the same folder.
        String fileName = "idcard.jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An open failure returns null, but an IOException during compress or flush falls
            // through and the method still registers the file and returns it.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(new File(file.getPath()));
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
        currentFile = file;
        return currentFile;
    }

    /**
     * Writes the bitmap as PNG to a fixed path. It returns that path, or "create_bitmap_error" if
     * compress throws.
     */
    public static String saveMyBitmap(Bitmap mBitmap) {

        File f = new File("/sdcard/idcard.jpg");

        try {
            // createNewFile returns false if the file exists; the FileOutputStream below truncates
            // it either way.
            f.createNewFile();

        } catch (IOException e) {
            System.out.println("在保存图片时出错："+e.toString());
        }

        FileOutputStream fOut = null;
        try {
            // If opening fails, fOut stays null, and the compress call below throws; that is
            // caught and turns into the error return.
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String filePath = "create_bitmap_error";
        try {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            return filePath;
        }

        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "/sdcard/idcard.jpg";
    }

    /**
     * 保存成功后的回调接口
     */
    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();

        void onDownLoadSuccess(File file);
    }


}
