/*
 * Opens the camera as soon as the screen is created and shows the captured photo, scaled down, in
 * the avatar image view. onCreate reads the stored login data for its share link, picks a request
 * code from the static mode field and hands it to TakePhotoUtil, which returns the file path kept
 * in path. When the camera returns OK for PHOTO_CAMERA, onActivityResult decodes a reduced bitmap
 * from that path. It then passes the bitmap and the mode to showphoto, which draws it only in
 * PHOTO mode.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.Tencent;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.util.PictureUtil;
import com.belviria.jindy.util.TakePhotoUtil;

public class PaizhaoActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private ImageView imageV_touxiang;
    private ImageView imageV_erwei;

    private ImgAsync_List mImgAsync_List;

    private Tencent mTencent;
    private String invite_reg_url;
    private String url_fengxiang;
    private String url_pig;
    private String mobile;
    private SPConfig spConfig;
    //调用系统照相机和选择一张图片设置头像
    private final int PHOTO_ALBUM = 0;
    /**
     * Request codes and display modes are plain ints with distinct values, so one number never
     * means both a camera request and a display mode.
     */
    private final int PHOTO_CAMERA = 1;
    private final int PHOTO = 4;

    private final int BACKGROUND_ALBUM = 2;
    private final int BACKGROUND_CAMERA = 3;
    private final int BACKGROUND = 5;

    private final int CUT_PHOTO = 6;//返回剪切图片
    /**
     * Holds the display mode passed to showphoto, PHOTO or BACKGROUND; it starts at -1, so the
     * first onCreate switches it to PHOTO.
     */
    private static int PHOTO_OR_BACKGROUND = -1;
    /**
     * Request code handed to TakePhotoUtil; onActivityResult acts only on PHOTO_CAMERA (1), so a
     * BACKGROUND_CAMERA (3) result reaches no case.
     */
    private static int REQUEST_CODE = -1;

    private Dialog editShop_dialog;

    private Dialog dialog;

    private double picScale;//缩放比列

    private Bitmap bitmap;

    private String ts;

    private Handler handler;

    private Bitmap load_img_head_new;
    /**
     * File path returned by TakePhotoUtil in onCreate; onActivityResult decodes the photo from it,
     * so it must be set before the camera returns.
     */
    private String path;
    private TextView right_tv;

    private String sharelink;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touxiang);
        mContext = this;
        mImgAsync_List = new ImgAsync_List();
        mTencent = Tencent.createInstance(Constant.APPID,getApplicationContext());
        spConfig = SPConfig.getInstance(getApplicationContext());

        // The stored login record and its data are used without a null check; sharelink is only
        // logged here.
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        sharelink = data.getSharelink();
        log.e("$$$" + sharelink);
        data.getProfile();

        findViewById(R.id.head_img_left).setOnClickListener(this);
        imageV_touxiang = (ImageView)findViewById(R.id.imageV_touxiang);
        // PHOTO_OR_BACKGROUND and REQUEST_CODE are static, so they keep their values across
        // instances of this activity; any value other than BACKGROUND is treated as PHOTO.
        if(PHOTO_OR_BACKGROUND!=BACKGROUND){
            PHOTO_OR_BACKGROUND = PHOTO;
            REQUEST_CODE = PHOTO_CAMERA;

        }
        else if(PHOTO_OR_BACKGROUND==BACKGROUND){
            REQUEST_CODE = BACKGROUND_CAMERA;
        }

        // Starts the capture right away, with no button press; the result comes back to
        // onActivityResult tagged with this REQUEST_CODE.
        path = TakePhotoUtil.TakePhoto(PaizhaoActivity.this,REQUEST_CODE);
        log.e("" + path);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.erweima, menu);
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		/*
		 * 拍照后的返回结果
		 */
        if(resultCode == RESULT_OK){
            switch(requestCode){
                case PHOTO_CAMERA://照相
                    // getSmallBitmap decodes a reduced bitmap from the saved file; a null result
                    // skips the display step.
                    Bitmap bitmap_save = PictureUtil.getSmallBitmap(path);
                    if(bitmap_save!=null)
                    {
                        showphoto(bitmap_save,PHOTO_OR_BACKGROUND);
                    }
                    break;

            }
        }
    }

    private void showphoto(final Bitmap paizhao_avator_bitmap, int head_OR_back){
        // Only PHOTO draws into imageV_touxiang; BACKGROUND and every other mode return without
        // changing a view.
        switch(head_OR_back){
            case PHOTO: //头像
                imageV_touxiang.setImageBitmap(paizhao_avator_bitmap);
                break;
            case BACKGROUND:


            default:
                break;
        }



    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        }

    }
}
