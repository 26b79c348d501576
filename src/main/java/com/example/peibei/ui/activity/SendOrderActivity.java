/*
 * Lets the user write order text and attach up to three pictures, uploads each picked picture, and
 * passes the text with the joined upload results to SendOrderNextActivity. Tapping any add button
 * opens PictureSelector with request code 21. onActivityResult sends a cropped picture's path to
 * uploadImage, which previews it in the first empty slot and calls the presenter.
 * UploadCall.success then stores the returned string in the first empty imagePath field. These
 * three fields are the shared state read by uploadImage, UploadCall and the send button, and slot
 * order comes only from which fields are still empty.
 */
package com.example.peibei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.UploadImagePresenter;
import com.example.peibei.ui.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wildma.pictureselector.FileUtils;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;

public class SendOrderActivity extends WDActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_send_order)
    TextView tv_send_order;
    @BindView(R.id.et_order)
    EditText et_order;

    @BindView(R.id.iv_img_one)
    ImageView iv_img_one;
    @BindView(R.id.rl_add_one)
    RelativeLayout rl_add_one;

    @BindView(R.id.iv_img_two)
    ImageView iv_img_two;
    @BindView(R.id.rl_add_two)
    RelativeLayout rl_add_two;


    @BindView(R.id.iv_img_three)
    ImageView iv_img_three;
    @BindView(R.id.rl_add_three)
    RelativeLayout rl_add_three;

    /**
     * Hold the upload results for slots one to three. An empty string means the slot has no result
     * yet, and uploadImage and UploadCall both pick the first empty field.
     */
    String imagePathOne = "";
    String imagePathTwo = "";
    String imagePathThree = "";


    private UploadImagePresenter uploadImagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_order;
    }

    @Override
    protected void initView() {
        // Created before any click can happen, so every later uploadImage call reports back
        // through UploadCall.
        uploadImagePresenter = new UploadImagePresenter(new UploadCall());

        // All three add buttons open the same picker, so the slot that gets the picture is chosen
        // in uploadImage, not by which button was tapped.
        rl_add_one.setOnClickListener(view -> {
            showChooseImageDialog();
        });

        rl_add_two.setOnClickListener(view -> {
            showChooseImageDialog();
        });
        rl_add_three.setOnClickListener(view -> {
            showChooseImageDialog();
        });

        tv_send_order.setOnClickListener(view -> {
            String content = et_order.getText().toString().trim();
            if (content.equals("")) {
                UIUtils.showToastSafe("内容不能为空");
                return;
            }
            // The images are joined with commas in slot order. Example: with results "a" and "b"
            // in slots one and two, image becomes "a,b"; with "c" also in slot three it becomes
            // "a,b,c".
            String image = imagePathOne;
            if (!imagePathTwo.equals("")) {
                image = imagePathOne + "," + imagePathTwo;
            }
            if (!imagePathThree.equals("")) {
                image = imagePathOne + "," + imagePathTwo + "," + imagePathThree;
            }

            if (TextUtils.isEmpty(image)){
                UIUtils.showToastSafe("图片不能为空");
                return;
            }

            // The text goes under "content" and the joined image string under "filePath". Calling
            // finish removes this screen, so pressing back on the next screen does not return
            // here.
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            bundle.putString("filePath", image);
            intent(SendOrderNextActivity.class, bundle);
            finish();

        });
    }

    private static String[] PERMISSIONS = new String[]{

            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    };

    /**
     * Request code 21 must match the check in onActivityResult, or the picked picture is ignored.
     */
    private void showChooseImageDialog() {
        PictureSelector.create(SendOrderActivity.this, 21)
                .selectPicture(true);
    }

    /**
     * Asks for the storage and camera permissions. When they are granted, it opens the EasyPhotos
     * album and uploads the first chosen photo. On denial or rationale, it shows a toast and asks
     * again.
     */
    private void getPermission() {
        PermissionUtil.getInstance().request(this, PERMISSIONS,
                new PermissionResultCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        EasyPhotos.createAlbum(SendOrderActivity.this,
                                false,
                                true,
                                GlideEngine.getInstance())
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                        // Only the first photo of the selection is used.
                                        uploadImage(photos.get(0).path);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                    }

                    @Override
                    public void onPermissionGranted(String... permission) {

                    }

                    @Override
                    public void onPermissionDenied(String... permission) {
                        UIUtils.showToastSafe("部分权限被禁止需要手动开启");
                        getPermission();

                    }

                    @Override
                    public void onRationalShow(String... permission) {
                        UIUtils.showToastSafe("部分权限被禁止需要手动开启");
                        //再次去申请
                        getPermission();

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data and falls through here with nothing changed.
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // Only a cropped picture goes through uploadImage. Otherwise the URI is shown in the
            // first preview and no upload starts.
            if (pictureBean.isCut()) {
                uploadImage(pictureBean.getPath());
            } else {
                iv_img_one.setImageURI(pictureBean.getUri());
            }
        }
    }


    /**
     * Picks the first slot whose imagePath is still empty, hides its add button, shows the next
     * slot's add button (slot three has none), and previews the decoded file. Example: with
     * imagePathOne set and imagePathTwo empty, slot two shows the picture and slot three's add
     * button appears.
     */
    private void uploadImage(String path) {
        if (imagePathOne.equals("")) {
            rl_add_one.setVisibility(View.GONE);
            rl_add_two.setVisibility(View.VISIBLE);

            iv_img_one.setImageBitmap(BitmapFactory.decodeFile(path));

        } else if (imagePathTwo.equals("")) {
            rl_add_two.setVisibility(View.GONE);
            rl_add_three.setVisibility(View.VISIBLE);

            iv_img_two.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            rl_add_three.setVisibility(View.GONE);

            iv_img_three.setImageBitmap(BitmapFactory.decodeFile(path));
        }

        // The result comes back through UploadCall, which fills the first empty imagePath field.
        uploadImagePresenter.reqeust(path);

    }

    @Override
    protected void destoryData() {
        //删除缓存的图片
        FileUtils.deleteAllCacheImage(this);
    }

    /**
     * Receives upload results. On success, the returned string goes into the first empty imagePath
     * field, in the same order uploadImage used. On failure, the error's display message is shown
     * as a toast.
     */
    class UploadCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            Log.i("answer", "图片上传成功：" + data);

            if (imagePathOne.equals("")) {
                imagePathOne = data;
            } else if (imagePathTwo.equals("")) {
                imagePathTwo = data;
            } else {
                imagePathThree = data;
            }

        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }


    }

}
