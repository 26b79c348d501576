/*
 * Lets the user report the person or item given by the "mid" extra. The user picks one or more
 * reasons from a fixed list, can write text and can attach up to four pictures, then submits. Each
 * picked picture is previewed in the next free slot and uploaded at once, and UploadCall stores
 * the returned path in the first empty path field. submit() joins the chosen reason names and the
 * stored paths with commas and sends them with the text, mid and token through ReportPresenter.
 * ReportCall closes the screen on success.
 */
package com.example.peibei.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.ReportBean;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.ReportPresenter;
import com.example.peibei.service.presenter.UploadImagePresenter;
import com.example.peibei.ui.adapter.ChooseReportAdapter;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报页面
 */
public class ReportActivity extends WDActivity {

    @BindView(R.id.rv_report)
    RecyclerView rv_report;
    @BindView(R.id.iv_img_one)
    ImageView iv_img_one; //添加的第一张图片
    @BindView(R.id.iv_img_two)
    ImageView iv_img_two; //添加的第二张图片
    @BindView(R.id.iv_img_three)
    ImageView iv_img_three; //添加的第三张图片
    @BindView(R.id.iv_img_four)
    ImageView iv_img_four; //添加的第四张图片
    @BindView(R.id.rl_add_one)
    RelativeLayout rl_add_one; //添加图片按钮
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;

    /**
     * An empty string means the slot holds no uploaded picture. Slots fill in order from one to
     * four, and both submit() and uploadImage() rely on that order.
     */
    String imagePathOne = ""; //图片路径
    String imagePathTwo = ""; //图片路径
    String imagePathThree = ""; //图片路径
    String imagePathFour = ""; //图片路径

    /**
     * Reason rows shown by the adapter. The adapter is given this same list, so changes here
     * appear after notifyDataSetChanged.
     */
    private List<ReportBean> reportBeans = new ArrayList<>();
    private ChooseReportAdapter chooseReportAdapter;
    private String mid;
    private SPUtils spUtils;
    private String token;
    private UploadImagePresenter uploadImagePresenter;
    private ReportPresenter reportPresenter;
    /**
     * Comma-joined names of the chosen reasons, rebuilt on each submit.
     */
    private String report;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        // The starting Intent must carry extras holding "mid". Without extras, getExtras() returns
        // null and this line throws.
        mid=getIntent().getExtras().getString("mid");
        spUtils=new SPUtils(this,"token");
        token=spUtils.getString("token");
        rv_report.setLayoutManager(new LinearLayoutManager(this));
        chooseReportAdapter = new ChooseReportAdapter(reportBeans);
        rv_report.setAdapter(chooseReportAdapter);
        addReportData();
        chooseReportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap flips the row's chosen flag, so any number of reasons can be picked or
                // unpicked.
                reportBeans.get(position).setChoosed(!reportBeans.get(position).isChoosed());
                chooseReportAdapter.notifyDataSetChanged();
            }
        });
        uploadImagePresenter=new UploadImagePresenter(new UploadCall());
        reportPresenter=new ReportPresenter(new ReportCall());
    }

    /**
     * 添加举报信息
     */
    private void addReportData(){

        // The order here is both the order shown and the order in which names appear in the
        // submitted text.
        reportBeans.add(new ReportBean("色情"));
        reportBeans.add(new ReportBean("诈骗"));
        reportBeans.add(new ReportBean("转单"));
        reportBeans.add(new ReportBean("政治"));
        reportBeans.add(new ReportBean("标价与实际不符"));
        reportBeans.add(new ReportBean("侮辱诋毁"));
        reportBeans.add(new ReportBean("广告酒托"));
        reportBeans.add(new ReportBean("涉未成年人有害信息"));
        reportBeans.add(new ReportBean("其他原因"));

        chooseReportAdapter.notifyDataSetChanged();
    }

    @Override
    protected void destoryData() {

    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.rl_add_one)
    public void addImgs(){
        showChooseImageDialog();
    }

    @OnClick(R.id.bt_submit)
    public void submit(){
        StringBuilder stringBuilder=new StringBuilder();
        // Walks the rows in list order and adds a comma only before the second and later names.
        // Choosing the first and fourth rows gives "色情,政治".
        for (int i=0;i<reportBeans.size();i++){
            if (reportBeans.get(i).isChoosed()){
                if (stringBuilder.length()>0){
                    stringBuilder.append(",");
                }
                stringBuilder.append(reportBeans.get(i).getName());
            }
        }
        report=stringBuilder.toString();
        // At least one reason is required; if none is chosen, nothing is sent.
        if (TextUtils.isEmpty(report)){
            UIUtils.showToastSafe("至少选择一个举报原因");
            return;
        }
        String content=et_feedback.getText().toString();
        // Builds the picture list from the filled slots. Each later check overwrites the earlier
        // result, so the last filled slot decides the length. With two uploads the result is
        // "p1,p2"; with none it stays the empty string.
        String imgs=imagePathOne;
        if (!imagePathTwo.equals("")){
            imgs=imagePathOne+","+imagePathTwo;
        }
        if (!imagePathThree.equals("")){
            imgs=imagePathOne+","+imagePathTwo+","+imagePathThree;
        }
        if (!imagePathFour.equals("")){
            imgs=imagePathOne+","+imagePathTwo+","+imagePathThree+","+imagePathFour;
        }
        reportPresenter.reqeust("Bearer "+token,content,mid,imgs,report);
    }

    private void showChooseImageDialog() {
        // Request code 21 must match the check in onActivityResult.
        PictureSelector.create(this, 21).selectPicture(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            // A pick that returns no data is ignored, and a result whose isCut() is false is not
            // uploaded.
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                if (pictureBean.isCut()){
                    uploadImage(pictureBean.getPath());
                }
            }
        }
    }

    private void uploadImage(String path){
        ll_imgs.setVisibility(View.VISIBLE);
        // The add button stays visible until slot four holds a path. UploadCall hides it once the
        // fourth upload succeeds.
        if (imagePathFour.equals("")){
            rl_add_one.setVisibility(View.VISIBLE);
        }else {
            rl_add_one.setVisibility(View.GONE);
        }
        // The preview goes to the first slot whose path is still empty, so it follows the uploads
        // that have already succeeded. Only the first preview passes through compressQuality.
        if (imagePathOne.equals("")){
            Bitmap bitmap=BitmapFactory.decodeFile(path);
            iv_img_one.setImageBitmap(compressQuality(bitmap));
        }else if (imagePathTwo.equals("")){
            iv_img_two.setImageBitmap(BitmapFactory.decodeFile(path));
        }else if (imagePathThree.equals("")){
            iv_img_three.setImageBitmap(BitmapFactory.decodeFile(path));
        }else {
            iv_img_four.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        // The path is recorded only when UploadCall.success runs. A failed upload leaves the
        // preview shown with no path stored.
        uploadImagePresenter.reqeust(path,"Bearer "+token);
    }

    /**
     * 压缩图片质量
     */
    private Bitmap compressQuality(Bitmap bitmap){
        // Encodes the bitmap to JPEG and decodes the bytes back, so the preview shows the lossy
        // result. The logged number is the encoded size in bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，这里30表示压缩70%，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        //得到图片的大小
        byte[] bytes = baos.toByteArray();
        Log.e("bitmapsize",String.valueOf(bytes.length));

        //返回压缩后的图片
        return BitmapFactory.decodeByteArray(
                bytes, 0, bytes.length);
    }

    class UploadCall implements DataCall<String>{

        @Override
        public void success(String data, Object... args) {
            Log.i("answer", "图片上传成功：" + data);
            // Each result fills the first empty path, which keeps the set paths contiguous from
            // slot one. The fourth hides the add button.
            if (imagePathOne.equals("")){
                imagePathOne=data;
            }else if (imagePathTwo.equals("")){
                imagePathTwo=data;
            }else if (imagePathThree.equals("")){
                imagePathThree=data;
            }else {
                imagePathFour=data;
                rl_add_one.setVisibility(View.GONE);
            }
        }

        @Override
        public void fail(ApiException err, Object... args) {
            UIUtils.showToastSafe(err.getDisplayMessage());
        }
    }

    class ReportCall implements DataCall<String>{

        @Override
        public void success(String data, Object... args) {
            // Confirms that the report arrived and closes the screen.
            UIUtils.showToastSafe("已收到您的举报，我们会尽快核实情况");
            finish();
        }

        @Override
        public void fail(ApiException err, Object... args) {
            // The screen stays open with its entered data, so the user can submit again.
            UIUtils.showToastSafe(err.getDisplayMessage());
        }
    }
}
