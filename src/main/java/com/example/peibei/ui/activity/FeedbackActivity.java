/*
 * Collects a feedback text and up to three pictures, then submits them. addPic opens a picture
 * picker with request code 21. onActivityResult takes its result, and for a cropped picture
 * uploadImage previews it in the first free slot and uploads it. UploadCall stores the returned
 * URL in the first empty picturePath field, or clears that slot's preview on failure. submit joins
 * the stored URLs with commas and sends them with the text through FeedbackPresenter. Both
 * presenters receive the saved token with a "Bearer " prefix.
 */
package com.example.peibei.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.FeedbackPresenter;
import com.example.peibei.service.presenter.UploadImagePresenter;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

public class FeedbackActivity extends WDActivity {

    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @BindView(R.id.iv_img_one)
    ImageView iv_img_one;

    @BindView(R.id.iv_img_two)
    ImageView iv_img_two;

    @BindView(R.id.iv_img_three)
    ImageView iv_img_three;

    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;

    private String token;
    private SPUtils spUtils;

    /**
     * Uploaded URLs, filled in the order one, two, three. The empty string marks a free slot, and
     * every slot check in this class depends on that.
     */
    String picturePathOne = "";
    String picturePathTwo = "";
    String picturePathThree = "";

    private UploadImagePresenter uploadImagePresenter;
    private FeedbackPresenter feedbackPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        uploadImagePresenter = new UploadImagePresenter(new UploadCall());
        feedbackPresenter = new FeedbackPresenter(new FeedbackCall());
    }

    @Override
    protected void destoryData() {

    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.bt_submit})
    public void submit() {
        if (et_feedback.getText().toString().equals("")) {
            UIUtils.showToastSafe("内容不能为空");
            return;
        }
        // Example: with URLs a and b stored, imgs becomes "a,b"; with all three stored, "a,b,c";
        // with none, the empty string is sent.
        String imgs = picturePathOne;
        if (!picturePathTwo.equals("")) {
            imgs = picturePathOne + "," + picturePathTwo;
        }
        if (!picturePathThree.equals("")) {
            imgs = picturePathOne + "," + picturePathTwo + "," + picturePathThree;
        }
        feedbackPresenter.reqeust("Bearer " + token, et_feedback.getText().toString(), imgs);
    }

    @OnClick({R.id.ll_pic})
    public void addPic() {
        // One upload at a time, so each preview and its URL take the same slot.
        if (uploadImagePresenter.isRunning()) {
            UIUtils.showToastSafe("图片上传中，请稍候");
            return;
        }
        // The third slot fills last, so a non-empty picturePathThree means all three slots are
        // used.
        if (picturePathThree.equals("")) {
            showChooseImageDialog();
        } else {
            UIUtils.showToastSafe("最多选择三张图片哦");
        }

    }

    private void showChooseImageDialog() {
        // 21 must match the request code that onActivityResult checks, or picked pictures are
        // ignored.
        PictureSelector.create(FeedbackActivity.this, 21)
                .selectPicture(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with a different request code or null data are ignored.
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // Only a cropped picture is uploaded and gets a URL. The other branch just previews
            // its Uri in the first slot.
            if (pictureBean.isCut()) {
                ll_imgs.setVisibility(View.VISIBLE);
                String path = pictureBean.getPath();
                uploadImage(path);
            } else {
                ll_imgs.setVisibility(View.VISIBLE);
                iv_img_one.setImageURI(pictureBean.getUri());
            }
        }
    }

    /**
     * The bitmap is decoded from the local path before the request is sent, so the preview shows
     * while the upload is still running.
     */
    private void uploadImage(String path) {
        ll_imgs.setVisibility(View.VISIBLE);
        // The preview slot is chosen by the same emptiness check UploadCall uses; addPic waits
        // for each upload to finish, so preview and stored URL land in the same slot.
        if (picturePathOne.equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_img_one.setImageBitmap(bitmap);
        } else if (picturePathTwo.equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_img_two.setImageBitmap(bitmap);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_img_three.setImageBitmap(bitmap);
        }
        // The reply goes to UploadCall, which uses the same first-empty-slot rule to decide where
        // the URL is stored.
        uploadImagePresenter.reqeust(path, "Bearer " + token);
    }


    class UploadCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            Log.i("answer", "图片上传成功：" + data);
            if (picturePathOne.equals("")) {
                picturePathOne = data;
            } else if (picturePathTwo.equals("")) {
                picturePathTwo = data;
            } else {
                picturePathThree = data;
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
            // The failed picture's preview sits in the first slot without a URL.
            if (picturePathOne.equals("")) {
                iv_img_one.setImageDrawable(null);
            } else if (picturePathTwo.equals("")) {
                iv_img_two.setImageDrawable(null);
            } else {
                iv_img_three.setImageDrawable(null);
            }
        }
    }

    class FeedbackCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            // Finishing on success drops the stored URLs along with the screen. On failure the
            // text and pictures stay, so the user can submit again.
            UIUtils.showToastSafe("提交意见成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
