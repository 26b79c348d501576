/*
 * Screen for composing and publishing an order. The category id and time limit come from intent
 * extras, and the token and city come from stored preferences. The user can add up to three
 * images; each one is shown in the next free slot and uploaded, and each upload result fills the
 * next empty path. Submitting runs in a fixed order: the text goes to a content check first, and
 * only that check's success callback gathers the image paths and amount and sends the order. A
 * successful send opens MainActivity and closes this screen.
 */
package com.example.peibei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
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
import butterknife.OnClick;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.ChcekTextPresenter;
import com.example.peibei.service.presenter.SendOrderPresenter;
import com.example.peibei.service.presenter.UploadImagePresenter;
import com.example.peibei.ui.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ChooseOrderContentActivity extends WDActivity {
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
    @BindView(R.id.rl_edit_money)
    RelativeLayout rl_edit_money;
    @BindView(R.id.rl_edit_money_right)
    RelativeLayout rl_edit_money_right;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    private UploadImagePresenter uploadImagePresenter;
    private SendOrderPresenter sendOrderPresenter;
    private ChcekTextPresenter chcekTextPresenter;
    /**
     * Storage and camera permissions requested by getPermission before it opens the album.
     */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Server results from UploadCall, filled in upload-success order; an empty string means that
     * slot has no uploaded path yet, and both uploadImage and UploadCall use this to pick a slot.
     */
    String imagePathOne = "";
    String imagePathTwo = "";
    String imagePathThree = "";
    /**
     * Both come from the launching intent and are passed unchanged into the order request.
     */
    private int categoryId;
    private String timeLimit;
    private SPUtils spUtils;
    private String token;
    private String cityName;
    private String cityCode;
    /**
     * Saved by submit so that CheckTextCall sends exactly the text that was checked.
     */
    private String content;

    @Override
    protected void initView() {
        // Expects the launching intent to carry extras with "categoryId" and "timeLimit".
        Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getInt("categoryId");
        timeLimit = bundle.getString("timeLimit");
        // The token, city name and city code all come from the "token" preferences file; the city
        // code and name go into the order request.
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        cityName = spUtils.getString("cityName");
        cityCode = spUtils.getString("cityCode");
        tv_city_name.setText(cityName);
        // Each presenter reports through its own inner callback class, which carries the next step
        // of the flow.
        uploadImagePresenter = new UploadImagePresenter(new UploadCall());
        sendOrderPresenter = new SendOrderPresenter(new SendOrderCall());
        chcekTextPresenter = new ChcekTextPresenter(new CheckTextCall());
        // All three add areas open the same picker; uploadImage decides which slot receives the
        // image.
        rl_add_one.setOnClickListener(view -> showChooseImageDialog());
        rl_add_two.setOnClickListener(view -> showChooseImageDialog());
        rl_add_three.setOnClickListener(view -> showChooseImageDialog());
        // Decrease button: lowers the amount only while it is above 1, e.g. "3" becomes "2" but
        // "1" stays "1"; an empty field is left untouched.
        rl_edit_money.setOnClickListener(view -> {
            String value = et_money.getText().toString().trim();
            if(!value.equals("")){
                int temp = Integer.parseInt(value);
                if(temp>1){
                    temp--;
                    et_money.setText(""+temp);
                }
            }
        });
        // Increase button: e.g. "5" becomes "6"; an empty field is left empty, so it never starts
        // from nothing.
        rl_edit_money_right.setOnClickListener(view -> {
            String value = et_money.getText().toString().trim();
            if(!value.equals("")){
                int temp = Integer.parseInt(value);
                temp++;
                et_money.setText(""+temp);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    /**
     * Preset amounts replace whatever is in the money field.
     */
    @OnClick(R.id.tv_money_one)
    public void setMoneyOne(){
        et_money.setText("50");
    }

    @OnClick(R.id.tv_money_two)
    public void setMoneyTwo(){
        et_money.setText("100");
    }

    @OnClick(R.id.tv_money_three)
    public void setMoneyThree(){
        et_money.setText("200");
    }
    /**
     * Only checks that the text is non-empty; the order is not sent here but from CheckTextCall
     * once the text check succeeds.
     */
    @OnClick(R.id.btn_submit)
    public void submit(){
        content = et_order.getText().toString().trim();
        if(content.equals("")){
            UIUtils.showToastSafe("内容不能为空");
            return;
        }
        chcekTextPresenter.reqeust("Bearer " + token, content);
    }


    /**
     * The result comes back through onActivityResult under request code 21.
     */
    private void showChooseImageDialog() {
        PictureSelector
                .create(this, 21)
                .selectPicture(true);
    }
    /**
     * When permission is granted it opens the album and uploads the first chosen photo; on denial
     * or rationale it shows a toast and requests again.
     */
    private void getPermission() {
        PermissionUtil
                .getInstance()
                .request(this, PERMISSIONS, new PermissionResultCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        EasyPhotos.createAlbum(ChooseOrderContentActivity.this, false, true, GlideEngine.getInstance())

                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                        // Only the first selected photo is used.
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
                        getPermission();

                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // picture selector result
            case 21:
                // Null data, as when the picker is left without a result, is ignored.
                if (data != null) {
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    // A cropped picture's file path goes through uploadImage, which shows it and
                    // uploads it.
                    if (pictureBean.isCut()) {
                        uploadImage(pictureBean.getPath());
                    } else {
                        iv_img_one.setImageURI(pictureBean.getUri());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_order_content;
    }
    /**
     * Picks the first slot whose stored path is still empty, hides its add area and shows the next
     * one. For example, on the first image, slot one is empty, so the image goes to iv_img_one,
     * rl_add_one hides and rl_add_two appears. The third slot only hides its own add area.
     */
    private void uploadImage(String path){
        if(imagePathOne.equals("")){
            rl_add_one.setVisibility(View.GONE);
            rl_add_two.setVisibility(View.VISIBLE);
            Bitmap bitmap= BitmapFactory.decodeFile(path);
            // Only slot one's bitmap goes through compressQuality; the other slots show the
            // decoded file as is.
            iv_img_one.setImageBitmap(compressQuality(bitmap));
        }else if(imagePathTwo.equals("")){
            rl_add_two.setVisibility(View.GONE);
            rl_add_three.setVisibility(View.VISIBLE);
            Bitmap bitmap= BitmapFactory.decodeFile(path);
            iv_img_two.setImageBitmap(bitmap);
        }else {
            rl_add_three.setVisibility(View.GONE);
            Bitmap bitmap= BitmapFactory.decodeFile(path);
            iv_img_three.setImageBitmap(bitmap);
        }
        // The file at path is uploaded for every slot, so the compression above only affects what
        // is displayed.
        uploadImagePresenter.reqeust(path, "Bearer " + token);
    }
    /**
     * Each success stores the returned string in the first empty path, so paths fill in the order
     * uploads succeed; a failure only shows a toast and leaves every path unchanged.
     */
    class UploadCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            Log.i("answer", "图片上传成功：" + data);
            if(imagePathOne.equals("")){
                imagePathOne = data;
            }else if(imagePathTwo.equals("")){
                imagePathTwo = data;
            }else {
                imagePathThree = data;
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe("您的输入含有不合法的内容或图片，请遵守用户协议相关内容");
        }
    }
    /**
     * Encodes the bitmap as JPEG at quality 30 into memory, logs the byte count and decodes the
     * bytes back into a new bitmap; the input bitmap is left unchanged.
     */
    private Bitmap compressQuality(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);

        final byte[] bytes = baos.toByteArray();

        Log.e("bitmapsize", String.valueOf(bytes.length));

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }
    class CheckTextCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            // Joins the uploaded paths with commas, e.g. one "a", two "b", three "" gives "a,b".
            String s = imagePathOne;
            if (!imagePathTwo.equals("")) {
                s = imagePathOne+","+imagePathTwo;
            }
            if (!imagePathThree.equals("")) {
                s = imagePathOne+","+imagePathTwo+","+imagePathThree;
            }
            // An empty first path with no later paths leaves s empty, so the order is blocked
            // until an image has uploaded.
            if(TextUtils.isEmpty(s)){
                UIUtils.showToastSafe("图片不能为空");
                return;
            }
            String moneyValue = et_money.getText().toString().trim();
            if(TextUtils.isEmpty(moneyValue)){
                UIUtils.showToastSafe("金额不能为空");
                return;
            }
            // The money text is parsed as a double here; the other literal arguments are passed as
            // fixed values.
            sendOrderPresenter.reqeust("Bearer " + token, categoryId, cityCode,
                    cityName, "", s, 0.0,
                    0.0, content, Double.parseDouble(moneyValue),timeLimit,0);
        }
        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
    class SendOrderCall implements DataCall<String> {

        /**
         * finish() after opening MainActivity removes this screen, so pressing back does not
         * return to the submitted form.
         */
        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("发布成功");
            intent(MainActivity.class);
            finish();
        }
        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
    /**
     * Nothing to release, since the presenters and listeners are owned by this activity.
     */
    @Override
    protected void destoryData() {

    }
}
