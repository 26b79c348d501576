/*
 * Lets the signed-in user view and edit a profile. On start it fetches the current user and fills
 * both the form and the mirror fields: nickname, head image path, height, birthday, area, job and
 * sign. Pickers, a nickname dialog, a job screen and an image selector each update a label
 * together with its mirror field. A picked head image is also uploaded, and the returned path
 * replaces ImagePath. Saving runs in two steps: the nickname is first sent to a text check, and
 * only when that succeeds is the full set of mirror fields sent to the edit presenter. Every
 * presenter request carries the stored token prefixed with "Bearer ".
 */
package com.example.peibei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.NumberPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.ChcekTextPresenter;
import com.example.peibei.service.presenter.EditUserInfoPresenter;
import com.example.peibei.service.presenter.UploadImagePresenter;
import com.example.peibei.service.presenter.UserInfoPresenter;
import com.example.peibei.ui.utils.GlideEngine;
import com.example.peibei.ui.weight.AddressPickTask;
import com.example.peibei.ui.weight.NickNameDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wildma.pictureselector.FileUtils;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class EditInfoActivity extends WDActivity {
    @BindView(R.id.et_nickname)
    TextView et_nickname;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_sg)
    TextView tv_sg;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.et_order)
    EditText et_order;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    private SPUtils spUtils;
    private String token;
    private UploadImagePresenter uploadImagePresenter;
    private EditUserInfoPresenter editUserInfoPresenter;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Head image location sent on save: it is set from the loaded profile's image URL and replaced
     * by the value returned from a successful upload.
     */
    private String ImagePath;
    /**
     * Height in centimetres. It stays 0 when the profile has none and nothing is picked, and that
     * 0 is still sent on save.
     */
    private int height;
    /**
     * From here down, the fields mirror the form and are exactly what save sends. A null value
     * means the profile lacked that value and nothing was picked.
     */
    private String birthday;
    private String area;
    private String job;
    private String nickName;
    /**
     * Trimmed nickname captured by save() and passed to the text check.
     */
    private String content;
    private String sign;
    private long memberId;   // 用户id
    private ChcekTextPresenter chcekTextPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editinfo;
    }

    @Override
    protected void initView() {
        // The token is read from the "token" preferences file once, at view setup.
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        uploadImagePresenter = new UploadImagePresenter(new UploadCall());
        editUserInfoPresenter = new EditUserInfoPresenter(new EditUserInfoCall());
        userInfoPresenter = new UserInfoPresenter(new UserInfoCall());
        chcekTextPresenter = new ChcekTextPresenter(new CheckTextCall());
        // Loads the profile immediately. UserInfoCall fills the form when it returns, and until
        // then memberId stays 0.
        userInfoPresenter.reqeust("Bearer " + token);
        et_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens with the current trimmed nickname, and its result sets both the
                // label and nickName.
                NickNameDialog nickNameDialog = new NickNameDialog(EditInfoActivity.this,et_nickname.getText().toString().trim());
                nickNameDialog.setOnClickBottomListener(new NickNameDialog.OnClickBottomListener() {
                    @Override
                    public void onContent(String content) {
                        et_nickname.setText(content);
                        nickName = et_nickname.getText().toString();
                    }
                });
                nickNameDialog.show();
            }
        });
    }




    /**
     * Copies each server value into both its view and its mirror field. Empty strings and a zero
     * height are skipped, so those fields keep their defaults of null or 0.
     */
    class UserInfoCall implements DataCall<User> {

        @Override
        public void success(User data, Object... args) {
            // memberId is only set here and is sent with every save.
            memberId = data.getId();
            et_nickname.setText(data.getNickName());
            nickName = data.getNickName();
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                Glide.with(EditInfoActivity.this).load(data.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
                // The loaded URL itself becomes ImagePath, so a save without a new upload resends
                // the same URL.
                ImagePath = data.getImgUrl();
            }
            if (data.getHeight() != 0) {
                tv_sg.setText(data.getHeight() + "");
                height = data.getHeight();
            }

            if (!TextUtils.isEmpty(data.getBirthday())) {
                tv_age.setText(data.getBirthday());
                birthday = data.getBirthday();
            }
            if (!TextUtils.isEmpty(data.getArea())) {
                tv_address.setText(data.getArea());
                area = data.getArea();
            }
            if (!TextUtils.isEmpty(data.getJob())) {
                tv_work.setText(data.getJob());
                job = data.getJob();
            }
            if (!TextUtils.isEmpty(data.getSign())) {
                et_order.setText(data.getSign());
                sign = data.getSign();
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {


        }
    }

    /**
     * The screen closes only after a successful save. On failure it stays open and shows the
     * server's message.
     */
    class EditUserInfoCall implements DataCall<String> {

        @Override
        public void success(String result, Object... args) {
            UIUtils.showToastSafe("保存成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    /**
     * Called after an upload started from the album or the cropper. On failure ImagePath keeps its
     * previous value even though iv_head already shows the new picture.
     */
    class UploadCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            Log.i("answer", "图片上传成功：" + data);
            ImagePath = data;
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    @OnClick({R.id.rl_img})
    public void chooseHead() {
        showChooseImageDialog();
    }

    @OnClick({R.id.rl_choose_age})
    public void chooseAge() {
        showChooseBirthday();
    }

    @OnClick({R.id.rl_height})
    public void chooseHeight() {
        showChooseHeight();
    }

    @OnClick({R.id.rl_area})
    public void chooseArea() {
        showChooseArea();
    }

    @OnClick({R.id.rl_choose_word})
    public void chooseWork() {
        Bundle bundle = new Bundle();
        bundle.putString("job", tv_work.getText().toString());
        // Request code 1 is matched in onActivityResult, together with result code 3, to read back
        // the chosen job.
        startActivityForResult(new Intent(EditInfoActivity.this, ChooseWordActivity.class).putExtras(bundle), 1);
    }

    @OnClick({R.id.bt_save})
    public void save() {
        content = et_nickname.getText().toString().trim();
        if (content.equals("")){
            UIUtils.showToastSafe("内容不能为空");
        }else {
            chcekTextPresenter.reqeust("Bearer " + token,content);
        }

    }


    /**
     * Picks a province and city with the county hidden. The stored area joins the two with a space
     * while the label joins them directly: province P and city C give area "P C" and label "PC".
     */
    private void showChooseArea() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                area = province.getAreaName() + " " + city.getAreaName();
                tv_address.setText(province.getAreaName() + city.getAreaName());
            }
        });
        task.execute("四川", "成都");
    }

    /**
     * Shows a bottom picker of whole centimetre values from 145 to 200 in steps of 1, starting on
     * 172.
     */
    private void showChooseHeight() {
        NumberPicker picker = new NumberPicker(EditInfoActivity.this);
        final Window window = picker.getWindow();
        // When the picker exposes a window, it is pinned to the bottom and stretched to full
        // width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        picker.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        picker.setCanLoop(false);
        picker.setLineVisible(false);
        picker.setOffset(2);//偏移量
        picker.setLineColor(ContextCompat.getColor(EditInfoActivity.this, R.color.color_EEEEEE));
        picker.setSelectedTextColor(ContextCompat.getColor(EditInfoActivity.this, R.color.text_dark_gray));
        picker.setUnSelectedTextColor(ContextCompat.getColor(EditInfoActivity.this, R.color.color_9C9DA1));
        picker.setGravity(Gravity.BOTTOM);
        picker.setRange(145, 200, 1);//数字范围
        picker.setSelectedItem(172);
        picker.setLabel("厘米");
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                tv_sg.setText(item.intValue() + "");
                // The label and height are updated together, so save sends what is shown.
                height = item.intValue();

            }
        });
        picker.show();
    }


    /**
     * The picked date is stored as the picker's year, month and day strings joined by hyphens, and
     * the same text becomes the label.
     */
    private void showChooseBirthday() {
        DatePicker picker = new DatePicker(this);
        picker.setTopPadding(15);
        // Selectable dates are limited to the start and end given here, and the picker opens on
        // the selected date.
        picker.setRangeStart(1960, 8, 29);//开始范围
        picker.setRangeEnd(2021, 1, 11);//结束范围
        picker.setSelectedItem(1991, 10, 14);
        picker.setWeightEnable(true);
        picker.setLineColor(ContextCompat.getColor(EditInfoActivity.this, R.color.color_EEEEEE));
        picker.setSelectedTextColor(ContextCompat.getColor(EditInfoActivity.this, R.color.text_dark_gray));
        picker.setUnSelectedTextColor(ContextCompat.getColor(EditInfoActivity.this, R.color.color_9C9DA1));
        picker.setGravity(Gravity.BOTTOM);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tv_age.setText(year + "-" + month + "-" + day);
                birthday = year + "-" + month + "-" + day;
            }
        });

        // While a wheel turns, the title previews the date by combining that wheel's value with
        // the other wheels' current selection. The birthday field changes only in onDatePicked.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Request code 21 ties this selector to the branch in onActivityResult that reads the cropped
     * picture.
     */
    private void showChooseImageDialog() {
        PictureSelector
                .create(EditInfoActivity.this, 21)
                .selectPicture(true, 200, 200, 1, 1);
    }

    /**
     * 动态获取存储和相机权限
     */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * After the storage and camera permissions are granted, opens an album and uses only the first
     * selected photo. It shows a compressed preview and uploads the file at the photo's path.
     */
    private void getPermission() {
        PermissionUtil.getInstance().request(EditInfoActivity.this, PERMISSIONS, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                //动态获取权限成功的操作
                EasyPhotos.createAlbum(EditInfoActivity.this, false, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），图片加载引擎
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                //若要处理原图、缩略图，请通过photo.uri、photo.thumbnailUri自行处理，
                                Bitmap smallBitmap = BitmapFactory.decodeFile(photos.get(0).path);//path是Android Q以下版本的图片路径，而不是uri。
                                iv_head.setImageBitmap(compressQuality(smallBitmap));
                                // The original file path is uploaded, not the compressed preview
                                // bitmap.
                                uploadImagePresenter.reqeust(photos.get(0).path, "Bearer " + token);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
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

            @Override
            public void onPermissionGranted(String... grantedPermission) {
            }
        });
    }


    /**
     * Re-encodes the bitmap as JPEG at quality 30 and decodes it back. The result keeps the same
     * pixel size but carries JPEG loss. Only in-memory previews use it.
     */
    private Bitmap compressQuality(Bitmap image) {
        //质量压缩方法，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] bytes = baos.toByteArray();
        // Logs the compressed byte count for size checks.
        Log.e("bitmapsize", String.valueOf(bytes.length));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // An uncropped result is ignored, leaving the previous preview and ImagePath in
                // place.
                if (pictureBean.isCut()) {
                    Bitmap smallBitmap = BitmapFactory.decodeFile(pictureBean.getPath());
                    Bitmap compressBitmap = compressQuality(smallBitmap);
                    iv_head.setImageBitmap(compressBitmap);
                    // The cropped file on disk is uploaded, and UploadCall then replaces ImagePath
                    // with the server's reply.
                    uploadImagePresenter.reqeust(pictureBean.getPath(), "Bearer " + token);
                }
            }
        } else if (requestCode == 1 && resultCode == 3) {
            job = data.getStringExtra("job");
            tv_work.setText(job);
        }
    }

    @OnClick({R.id.iv_back})
    public void onBack() {
        EditInfoActivity.this.finish();
    }

    @Override
    protected void destoryData() {
        FileUtils.deleteAllCacheImage(this);
    }

    /**
     * Second step of saving. Only after the nickname passes the check is sign read from et_order
     * and the whole profile sent. A failed check shows a content warning and sends nothing.
     */
    class CheckTextCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            sign = et_order.getText().toString().trim();
            // Sends nickName, the value set by the dialog or the profile load, alongside the other
            // mirror fields in the order the presenter takes them: token, id, area, birthday,
            // height, image path, job, nickname, sign.
            editUserInfoPresenter.reqeust("Bearer " + token, memberId, area, birthday, height, ImagePath, job, nickName, sign);
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe("您的输入的昵称含有不合法的内容，请遵守用户协议相关内容");
        }
    }
}
