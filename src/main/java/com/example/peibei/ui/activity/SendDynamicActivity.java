/*
 * Composes a post from trimmed text and up to three pictures. Each picture picked is previewed and
 * uploaded at once. Upload successes fill the URL fields in order, and those fields also decide
 * which preview slot the next picture uses. Tapping send first passes the text through
 * ChcekTextPresenter, and only that check's success sends the publish request with the URLs joined
 * by commas; publish success closes the screen.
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
import android.widget.TextView;

import butterknife.BindView;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.ChcekTextPresenter;
import com.example.peibei.service.presenter.SendPublishPresenter;
import com.example.peibei.service.presenter.UploadImagePresenter;
import com.wildma.pictureselector.FileUtils;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

public class SendDynamicActivity extends WDActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;

    @BindView(R.id.iv_img_one)
    ImageView iv_img_one;

    @BindView(R.id.iv_img_two)
    ImageView iv_img_two;

    @BindView(R.id.iv_img_three)
    ImageView iv_img_three;

    @BindView(R.id.tv_send_publish)
    TextView tv_send_publish;

    @BindView(R.id.et_dynamic)
    EditText et_dynamic;

    /**
     * URLs of uploaded pictures, where "" means the slot is still free; they are filled in order,
     * one then two then three, and nothing on this screen clears them.
     */
    String picturePathOne = "";
    String picturePathTwo = "";
    String picturePathThree = "";

    private UploadImagePresenter uploadImagePresenter;

    private SendPublishPresenter sendPublishPresenter;

    private ChcekTextPresenter chcekTextPresenter;

    private SPUtils spUtils;

    private String token;

    /**
     * Set when send is tapped and read later by CheckTextCall.
     */
    private String content;

    @Override
    protected void initView() {
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        uploadImagePresenter = new UploadImagePresenter(new UploadCall());
        sendPublishPresenter = new SendPublishPresenter(new SendPublishCall());
        chcekTextPresenter = new ChcekTextPresenter(new CheckTextCall());
        iv_back.setOnClickListener(view -> {
            finish();
        });

        ll_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No pick while an upload is still running, so each preview keeps its own view. Only
                // the third slot is checked. Once it holds a URL, further picks are refused.
                if (uploadImagePresenter.isRunning()) {
                    UIUtils.showToastSafe("图片上传中，请稍候");
                } else if (picturePathThree.equals("")) {
                    showChooseImageDialog();
                } else {
                    UIUtils.showToastSafe("最多选择三张图片哦");
                }
            }
        });

        tv_send_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content = et_dynamic.getText().toString().trim();
                // Empty or whitespace-only text shows a toast and sends no check request.
                if (content.equals("")) {
                    UIUtils.showToastSafe("内容不能为空");
                } else {
                    chcekTextPresenter.reqeust("Bearer " + token, content);
                }
            }
        });
    }

    private void showChooseImageDialog() {
        // Request code 21 must match the code tested in onActivityResult, or the result is
        // ignored.
        PictureSelector.create(this, 21).selectPicture(true);
    }

    /**
     * 处理回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // A cropped result is previewed and uploaded; any other result is only shown in
                // the first slot, with no upload and no URL recorded.
                if (pictureBean.isCut()) {
                    uploadImage(pictureBean.getPath());
                } else {
                    iv_img_one.setImageURI(pictureBean.getUri());
                }
            }
        }
    }

    /**
     * The preview slot is chosen from the URL fields, which fill only after an upload succeeds. No
     * second pick is taken before the first upload finishes.
     */
    private void uploadImage(String path) {
        // For example, after one successful upload picturePathOne holds a URL and picturePathTwo
        // is "", so this preview goes to iv_img_two.
        if (picturePathOne.equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_img_one.setImageBitmap(bitmap);
        } else if (picturePathTwo.equals("")){
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_img_two.setImageBitmap(bitmap);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_img_three.setImageBitmap(bitmap);
        }
        // The upload starts after the preview is set, and UploadCall records the returned URL in
        // the matching slot.
        uploadImagePresenter.reqeust(path, "Bearer " + token);
    }

    @Override
    protected void destoryData() {
        //清除压缩图片所产生的缓存
        FileUtils.deleteAllCacheImage(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_dynamic;
    }

    class UploadCall implements DataCall<String> {

        @Override
        public void success(String imageUrl, Object... args) {
            // The slot chosen here follows the same empty-field order that uploadImage used for
            // the preview, so the URL lines up with its image.
            Log.i("answer", "图片上传成功：" + imageUrl);
            // The URL goes into the first empty slot. A failed upload leaves the slots unchanged
            // and clears its preview.
            if (picturePathOne.equals("")) {
                picturePathOne = imageUrl;
            } else if (picturePathTwo.equals("")){
                picturePathTwo = imageUrl;
            } else {
                picturePathThree = imageUrl;
            }
        }

        @Override
        public void fail(ApiException apiException, Object... args) {
            UIUtils.showToastSafe(apiException.getDisplayMessage());
            if (picturePathOne.equals("")) {
                iv_img_one.setImageDrawable(null);
            } else if (picturePathTwo.equals("")){
                iv_img_two.setImageDrawable(null);
            } else {
                iv_img_three.setImageDrawable(null);
            }
        }
    }

    class SendPublishCall implements DataCall<String> {

        @Override
        public void success(String answer, Object... args) {
            UIUtils.showToastSafe("发布成功");
            finish();
            Log.i("answer", "发布动态成功：" + answer);
        }

        @Override
        public void fail(ApiException apiException, Object... args) {
            // The screen stays open with the text and URLs kept, so send can be tapped again.
            UIUtils.showToastSafe(apiException.getDisplayMessage());
        }
    }

    class CheckTextCall implements DataCall<String> {

        @Override
        public void success(String answer, Object... args) {
            // Joins the filled slots: with one URL "u1" the result is "u1", with two it is
            // "u1,u2", and with no pictures it is "".
            String images = picturePathOne;
            if (!picturePathTwo.equals("")) {
                images = picturePathOne + "," + picturePathTwo;
            }
            if (!picturePathThree.equals("")) {
                images = picturePathOne + "," + picturePathTwo + "," + picturePathThree;
            }
            // The trimmed content that was checked is published, whatever the field holds now.
            sendPublishPresenter.reqeust("Bearer " + token, content, images, "", "");
        }

        @Override
        public void fail(ApiException apiException, Object... args) {
            // Any failure of the check shows this same toast, and no publish request is sent.
            UIUtils.showToastSafe("您的输入含有不合法的内容或图片，请遵守用户协议相关内容");
        }
    }
}
