/*
 * Shows one post passed in through the intent extras (author name, area and avatar, text, up to
 * three images) and lets the user follow its author, like the post, send comments and like
 * comments. initView reads the extras and the saved token, fills the header, and creates one
 * presenter per server action, each paired with a DataCall inner class that handles the reply.
 * Every request carries "Bearer " plus the token read once at start. The callbacks update the
 * shared `dynamic` record and the views. A sent comment or a comment like reloads the list with
 * the same arguments as the first load, and each list reply replaces the adapter's data. While the
 * keyboard opens, the content height is held fixed and a spacer view grows to the keyboard height
 * reported by SoftKeyBoardListener.
 */
package com.example.peibei.ui.activity;

import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.Dynamic;
import com.belbenia.common.bean.GetComment;
import com.belbenia.common.bean.RefreshResult;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.DateUtils;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.CommentFollowPresenter;
import com.example.peibei.service.presenter.DynamicComPresenter;
import com.example.peibei.service.presenter.FollowPresenter;
import com.example.peibei.service.presenter.FollowUserPresenter;
import com.example.peibei.service.presenter.GetComentListPresenter;
import com.example.peibei.service.presenter.GiveUpPresenter;
import com.example.peibei.ui.utils.SoftKeyBoardListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailActivity extends WDActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_img_one)
    ImageView imgOne;
    @BindView(R.id.iv_img_two)
    ImageView imgTwo;
    @BindView(R.id.iv_img_three)
    ImageView imgThree;
    @BindView(R.id.ll_no_follow)
    LinearLayout ll_no_follow;
    @BindView(R.id.ll_followed)
    LinearLayout ll_followed;

    @BindView(R.id.commentList)
    RecyclerView commentList;
    @BindView(R.id.zan)
    ImageView zan;
    @BindView(R.id.zan_tv)
    TextView zan_tv;

    @BindView(R.id.zan_ly)
    View zan_ly;

    /**
     * In setOrderDetail, "0" hides both follow buttons and any other value shows the one that
     * matches dynamic.getFollow(). It must not be null, because status.equals would throw.
     */
    private String status;
    /**
     * Record read from the "dynamic" extra. Every request and callback reads it, and FollowCall
     * changes its follow value in place.
     */
    Dynamic.RecordsDTO dynamic;
    private SPUtils spUtils;
    /**
     * Read once in initView. Each request sends it with the "Bearer " prefix.
     */
    private String token;


    private FollowPresenter followPresenter;
    private GiveUpPresenter giveUpPresenter;
    private FollowUserPresenter followUserPresenter;
    private CommentFollowPresenter commentFollowPresenter;
    DynamicComPresenter dynamicComPresenter;
    GetComentListPresenter comentListPresenter;


    @BindView(R.id.llContent)
    View llContent;
    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.view_keybord)
    View view_keybord;
    @BindView(R.id.scroll_view)
    View scroll_view;

    private InputMethodManager mInputManager;
    @BindView(R.id.com_num)
    TextView com_num;

    List<GetComment> list = new ArrayList<>();
     /**
      * Created with the activity, so it already exists when initView attaches it and initEditHight
      * registers its child-click ids.
      */
     QuickAdapter quickAdapter = new QuickAdapter();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initView() {

        mInputManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);

        // The intent must carry extras with a "status" string and a serialized "dynamic" record.
        // With no extras, the bundle is null and getString throws.
        Bundle bundle = getIntent().getExtras();

        status = bundle.getString("status");
        dynamic= (Dynamic.RecordsDTO) bundle.getSerializable("dynamic");

        // The token is kept under the key "token" in the SPUtils store that is also named "token".
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");

        setOrderDetail(dynamic);

        followPresenter = new FollowPresenter(new FollowCall());
        // Post-like replies go to a FollowCall instance, which flips dynamic's follow value and
        // redraws the like button only on success.
        giveUpPresenter = new GiveUpPresenter(new FollowCall());
        dynamicComPresenter = new DynamicComPresenter(new CommentCall());
        // FollowUserCall puts the follow buttons back when the server rejects the change.
        followUserPresenter = new FollowUserPresenter(new FollowUserCall());

        // DianzanCall reloads the comment list after a comment like succeeds, so the like state
        // shown comes from the server.
        commentFollowPresenter = new CommentFollowPresenter(new DianzanCall());
        comentListPresenter = new GetComentListPresenter(new GetCommentListCall());



        ll_followed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views switch at once without waiting for the server; FollowUserCall switches
                // them back when the request fails. Here 0 is sent from the followed state and 1
                // from the not-followed state.
                followUserPresenter.reqeust(0, "Bearer "+token,""+dynamic.getMid());
                ll_followed.setVisibility(View.GONE);
                ll_no_follow.setVisibility(View.VISIBLE);
            }
        });
        ll_no_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUserPresenter.reqeust(1, "Bearer "+token,""+dynamic.getMid());
                ll_followed.setVisibility(View.VISIBLE);
                ll_no_follow.setVisibility(View.GONE);
            }
        });
        // Likes the post itself. The button changes only when FollowCall reports success.
        zan_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(linearLayoutManager);
        commentList.setAdapter(quickAdapter);


        // First comment-list load. GetCommentListCall fills the adapter and the comment count.
        comentListPresenter.reqeust(true, "Bearer "+token,dynamic.getId());
        // Registers the keyboard listener and the comment-row click handler. quickAdapter must
        // exist by this point.
        initEditHight();

        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action sends. Every other editor action falls through untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // The text is read before setText("") clears it; swapping these two lines
                    // would send an empty comment. A blank input sends nothing.
                    if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                        dynamicComPresenter.reqeust("Bearer "+token,mEtContent.getText().toString(),String.valueOf(dynamic.getId()));
                        mEtContent.setText("");
                    }

                    //隐藏软键盘
                    mInputManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
                    mEtContent.clearFocus();

                }

                // Returning false leaves the action to the editor's default handling as well.
                return false;
            }
        });

        //点击输入框时锁定内容高度并弹出软键盘
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, so each tap locks the height once and not again on the
                // move events.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The height is locked before the keyboard appears, so a window resize cannot
                    // squeeze llContent. The 200 ms post here, plus the 200 ms post inside
                    // unlockContentHeightDelayed, restores the weight about 400 ms after the tap.
                    lockContentHeight();
                    showSoftInput();
                    mEtContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                }
                // Returning false lets the EditText still take focus and place the cursor.
                return false;
            }
        });
        //点击除输入框以外的区域自动隐藏键盘
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll area hides the keyboard. Returning false keeps scrolling
                // working.
                mInputManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
                mEtContent.clearFocus();
                return false;
            }
        });


    }

    /**
     * Focus is requested first. The keyboard request is posted so that it runs after the focus
     * change has been handled.
     */
    public void showSoftInput() {
        mEtContent.requestFocus();
        mEtContent.post(new Runnable() {
            public void run() {
                mInputManager.showSoftInput(mEtContent, 0);
            }
        });


    }
    /**
     * Pins llContent to its current pixel height and sets its weight to 0, so the parent
     * LinearLayout stops stretching it. The params are changed in place without setLayoutParams,
     * so the change applies when the view is next laid out.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        params.height = llContent.getHeight();
        params.weight = 0.0F;
    }

    /**
     * On keyboard show, view_keybord takes the reported height, which pushes the content above it
     * up by exactly that amount. On hide it goes back to 0. This method also wires clicks inside
     * comment rows.
     */
    private void initEditHight() {

        SoftKeyBoardListener.setListener(DynamicDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_keybord.getLayoutParams();
                params.height = height;
                view_keybord.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_keybord.getLayoutParams();
                params.height = 0;
                view_keybord.setLayoutParams(params);
            }
        });

        // Only zan_ly is registered as a child-click id, so the listener receives clicks from that
        // view.
        quickAdapter.addChildClickViewIds(R.id.zan_ly);
        quickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (view.getId() == R.id.zan_ly) {
                    GetComment.TDynamicComment comment= (GetComment.TDynamicComment) adapter.getData().get(position);
                    String commentId = comment.getId();
                    // A comment already liked sends 0 and one not liked sends 1. For example,
                    // tapping a liked comment sends 0 with its id.
                    int flag =comment.isDianzan()?0:1;

                    commentFollowPresenter.reqeust(flag, "Bearer " + token, commentId);

                }else if (view.getId() == R.id.iv_head) {
                    Dynamic.RecordsDTO record= (Dynamic.RecordsDTO) adapter.getData().get(position);
                    Bundle bundle =new Bundle();
                    bundle.putString("mid",""+record.getMember().getId());
                    intent(PersonalInfoActivity.class,bundle);
                }


            }

        });

    }

    /**
     * Sets llContent's weight back to 1 after another 200 ms, changing the params in place. Before
     * this runs, lockContentHeight has set that weight to 0.
     */
    public void unlockContentHeightDelayed() {
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) llContent.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * Sends the post's current follow value along with its id. FollowCall flips the value after
     * the server accepts it.
     */
    private void zan() {

        int follow = dynamic.getFollow();
        long id = dynamic.getId();

        giveUpPresenter.reqeust(follow, "Bearer " + token, "" + id);


    }

    /**
     * The generated binding wires this to iv_back through a debounced click listener.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
    /**
     * Fills the header from the record. getMember() must be non-null, and getItem() must be a
     * non-null list.
     */
    private void setOrderDetail(Dynamic.RecordsDTO dynamic) {


        tv_name.setText(dynamic.getMember().getNickName());
        tv_address.setText("来自"+dynamic.getMember().getArea());

        Glide.with(this).load(dynamic.getMember().getImgUrl()).into(iv_head);

        tv_content.setText(dynamic.getTitle());
        // With status "0", neither follow button shows. Otherwise a follow value of 0 shows
        // ll_no_follow and any other value shows ll_followed.
        if (status.equals("0")){
            ll_no_follow.setVisibility(View.GONE);
            ll_followed.setVisibility(View.GONE);
        }else {
            if (dynamic.getFollow()==0){
                ll_no_follow.setVisibility(View.VISIBLE);
                ll_followed.setVisibility(View.GONE);
            }else {
                ll_no_follow.setVisibility(View.GONE);
                ll_followed.setVisibility(View.VISIBLE);

            }
        }
        //显示图片
        List<Dynamic.RecordsDTO.ItemDTO> item = dynamic.getItem();
        // Loads up to three images in order. For example, a list of size 2 fills imgOne and imgTwo
        // and leaves imgThree untouched. ll_imgs shows whenever the list has any entry, even when
        // every URL is empty.
        if (item.size()>0){
            ll_imgs.setVisibility(View.VISIBLE);
            // Null entries are skipped before getUrl is called. A non-null entry must have a
            // non-null URL, because equals is called on it.
            if (item.get(0)!=null&&!item.get(0).getUrl().equals("")){
                Glide.with(this).load(item.get(0).getUrl()).into(imgOne);
            }
            if (item.size()>1){
                if (item.get(1)!=null&&!item.get(1).getUrl().equals("")){
                    Glide.with(this).load(item.get(1).getUrl()).into(imgTwo);
                }
            }
            if (item.size()>2) {
                if (item.get(2) != null && !item.get(2).getUrl().equals("")) {
                    Glide.with(this).load(item.get(2).getUrl()).into(imgThree);
                }
            }
        }else {
            ll_imgs.setVisibility(View.GONE);
        }


        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    protected void destoryData() {



    }

    /**
     * On success, flips dynamic's follow value between 0 and 1 and redraws the post's like button.
     * For example, when 0 becomes 1, the icon turns to zan_yellow and the label shows "1" in
     * #F76307. When 1 becomes 0, the label shows the default text in grey. The reply data is
     * ignored.
     */
    class FollowCall implements DataCall<Dynamic> {
        @Override
        public void success(Dynamic data, Object... args) {

            int follow = dynamic.getFollow();
            dynamic.setFollow(follow == 0 ? 1 : 0);
            if (dynamic.getFollow()== 0) {
                zan.setImageResource(R.drawable.zan_img);
                zan_tv.setText("点赞");
                zan_tv.setTextColor(Color.parseColor("#ff6a6b6e"));

            } else {
                zan.setImageResource(R.drawable.zan_yellow);
                zan_tv.setText(String.valueOf(dynamic.getFollow()));
                zan_tv.setTextColor(Color.parseColor("#F76307"));

            }


        }

        @Override
        public void fail(ApiException e, Object... args) {


            // A failure leaves dynamic and the views unchanged. It posts
            // RefreshResult.getInstance(true, true) on the default EventBus.
            EventBus.getDefault().post(RefreshResult.getInstance(true, true));
        }
    }




    /**
     * An inner class, so each row can read dynamic. The reply name and the small avatar in every
     * row always come from the post's author.
     */
    public class QuickAdapter extends BaseQuickAdapter<GetComment.TDynamicComment, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.comment_list_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetComment.TDynamicComment item) {
            // Only ParseException is caught. addTime must be a numeric string, or Long.parseLong
            // throws before formatting to yyyy-MM-dd.
            try {
                helper.setText(R.id.commentMember,item.getCommentMember())
                        .setText(R.id.message,item.getMessage())
                        .setText(R.id.addTime,DateUtils.dateTransformer(Long.parseLong(item.getAddTime()),"yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            View rply_ly = helper.getView(R.id.rply_ly);
            // A null or empty reply hides the reply block. Otherwise the block is shown, labelled
            // with the post author's nickname.
            if (TextUtils.isEmpty(item.getReply())){
                rply_ly.setVisibility(View.GONE);
            }else {
                rply_ly.setVisibility(View.VISIBLE);
                helper.setText(R.id.reply_name,dynamic.getMember().getNickName())
                        .setText(R.id.reply,item.getReply());
            }

            ImageView iv_head = helper.getView(R.id.iv_head);
            ImageView iv_head_small = helper.getView(R.id.iv_head_small);
            ImageView zan = helper.getView(R.id.zan);
            TextView zan_tv  = helper.getView(R.id.zan_tv);

            Glide.with(DynamicDetailActivity.this).load(item.getMemberHead()).into(iv_head);
            Glide.with(DynamicDetailActivity.this).load(dynamic.getMember().getImgUrl()).into(iv_head_small);

            // getFollow must parse as an int. "0" shows the grey default label, and any other
            // value is shown as given; for example, "3" shows 3 in #F76307.
            if (Integer.parseInt(item.getFollow()) == 0) {
                zan.setImageResource(R.drawable.zan_img);
                zan_tv.setText("点赞");
                zan_tv.setTextColor(Color.parseColor("#ff6a6b6e"));

            } else {
                zan.setImageResource(R.drawable.zan_yellow);
                zan_tv.setText(item.getFollow());
                zan_tv.setTextColor(Color.parseColor("#F76307"));

            }

        }
    }


    /**
     * Success needs no work, because the click handler has already switched the views.
     */
    class FollowUserCall implements DataCall<Dynamic> {
        @Override
        public void success(Dynamic data, Object... args) {

        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
            // args[0] is the type sent: 0 was sent from the followed state, 1 from the other.
            boolean followed = (int) args[0] == 0;
            ll_followed.setVisibility(followed ? View.VISIBLE : View.GONE);
            ll_no_follow.setVisibility(followed ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * On success, reloads the comments with the same arguments as the first load and shows a
     * toast.
     */
    class CommentCall implements DataCall<Dynamic> {
        @Override
        public void success(Dynamic data, Object... args) {

            comentListPresenter.reqeust(true, "Bearer "+token,dynamic.getId());
            UIUtils.showToastSafe("评论成功");

        }

        @Override
        public void fail(ApiException e, Object... args) {
            // The input was cleared when the comment was sent; the text comes back to be sent again.
            mEtContent.setText((String) args[1]);
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    /**
     * Each reply replaces the adapter's data with this page's records. The count shows
     * data.getTotal(), not the number of rows; for example, 10 records with a total of 37 shows
     * "37".
     */
    class GetCommentListCall implements DataCall<GetComment> {
        @Override
        public void success(GetComment data, Object... args) {

            if (comentListPresenter.getPage() == 1) {
                list.clear();
            }

            quickAdapter.setNewInstance(data.getRecords());
            quickAdapter.notifyDataSetChanged();
            com_num.setText(String.valueOf(data.getTotal()));

        }

        @Override
        public void fail(ApiException e, Object... args) {
            // Failure is only logged. The list and the count keep their previous values.
            Log.e("eeeeeee",e.toString());
        }
    }

    /**
     * Success reloads the list, so the comment's like state and count come from the server.
     * Failure changes nothing and shows no message.
     */
    class DianzanCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {

            comentListPresenter.reqeust(true, "Bearer "+token,dynamic.getId());

        }

        @Override
        public void fail(ApiException e, Object... args) {
        }
    }
}
