/*
 * Robolectric tests of the profile screens reached from the me tab: editing personal info,
 * refusing bad nicknames, privacy switches, cache clearing, and feedback with pictures. Each test
 * logs in a fresh stub-server member and opens screens with MeTestBase.open. It acts through
 * clicks, typed text and dialog buttons. It then checks both what the app shows (toasts, views)
 * and the server's Member record, which the stub server updates as the app calls it. The private
 * helpers find dialog buttons and inputs by walking view trees, since the dialogs are matched by
 * text, not id.
 */
package com.example.peibei.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.peibei.R;
import com.example.peibei.ui.activity.ChooseWordActivity;
import com.example.peibei.ui.activity.EditInfoActivity;
import com.example.peibei.ui.activity.FeedbackActivity;
import com.example.peibei.ui.activity.MyDynamicActivity;
import com.example.peibei.ui.activity.NoticeSettingActivity;
import com.example.peibei.ui.activity.PrivacySettingActivity;
import com.example.peibei.ui.activity.SettingActivity;
import com.example.peibei.ui.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.DynamicApi;
import stubserver.Fail;

public class ProfileTest extends MeTestBase {

    /** The first view under root that shows the text, or null. */
    private static View find(View root, String text) {
        // Matches only the whole text, so pressing "确定" never hits a longer label that merely
        // contains it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void press(Dialog d, String button) {
        // Searches the dialog's whole decor view, so any dialog with a button showing exactly that
        // text can be pressed.
        click(find(d.getWindow().getDecorView(), button));
    }

    private static EditText input(View root) {
        // Returns the first EditText found depth-first, or null when the tree has none.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = input(((ViewGroup) root).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static void nickName(EditInfoActivity edit, String name) {
        // The nickname field opens a dialog rather than taking input itself; the text goes into
        // that dialog's input and is committed with "确定".
        click(edit, R.id.et_nickname);
        input(dialog().getWindow().getDecorView()).setText(name);
        press(dialog(), "确定");
    }

    @Test
    public void editProfileSavesEveryFieldAndTheNewNameShowsInTheTabAndOnPosts() throws Exception {
        MeFragment tab = loggedInOnMeTab("旧名字");
        DynamicApi.Post post = new DynamicApi.Post();
        // The post is put straight into the server's store before the screens open, so the posts
        // list shown later holds one post by this member.
        post.id = server.nextId();
        post.mid = me.id;
        post.title = "今天天气不错";
        post.addTime = server.now();
        server.dynamics.posts.put(post.id, post);
        ActivityController<EditInfoActivity> screen = open(main, tab.getView().findViewById(R.id.tv_edit), EditInfoActivity.class);
        EditInfoActivity edit = screen.get();
        // Precondition: the edit screen loaded the current name from the server.
        assertEquals("旧名字", text(edit, R.id.et_nickname));

        // Snapshot of the stored file names, so uploadedSince counts only what this test uploads.
        Set<String> files = new HashSet<>(server.files.keySet());
        pickPicture(edit, edit.findViewById(R.id.rl_img), Color.BLUE);
        // The picture is uploaded as soon as it is picked, before save is pressed.
        assertEquals(1, uploadedSince(files).size());
        nickName(edit, "新名字");
        click(edit, R.id.rl_height);
        // Confirms the height dialog without changing it; the value it commits is checked on tv_sg
        // below.
        press(dialog(), "确定");
        click(edit, R.id.rl_choose_age);
        press(dialog(), "确定");
        // Makes AsyncTasks run at once on the calling thread, so anything the area picker loads
        // that way is done inside the click and not on an executor the test never waits for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(edit, R.id.rl_area);
        press(dialog(), "确定");
        ActivityController<ChooseWordActivity> words = open(edit, R.id.rl_choose_word, ChooseWordActivity.class);
        // Picks the eighth laid-out row of the category list; tv_next then sets the words screen's
        // result.
        click(((RecyclerView) words.get().findViewById(R.id.rv_cate)).getChildAt(7));
        click(words.get(), R.id.tv_next);
        // Robolectric does not pass results between separately built activities, so the words
        // screen's result is given to the edit screen by hand, with its start intent as the
        // request.
        shadowOf(edit).receiveResult(words.get().getIntent(), shadowOf(words.get()).getResultCode(), shadowOf(words.get()).getResultIntent());
        ((EditText) edit.findViewById(R.id.et_order)).setText("爱好音乐");
        assertEquals("172", text(edit, R.id.tv_sg));
        assertEquals("1991-10-14", text(edit, R.id.tv_age));
        assertEquals("四川省成都市", text(edit, R.id.tv_address));
        assertEquals("教育/培训", text(edit, R.id.tv_work));

        // Save sends every field in one go; the asserts that follow read them back from the
        // server's record of the member.
        click(edit, R.id.bt_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("新名字", me.nickName);
        assertEquals(uploadedSince(files).get(0), me.imgUrl);
        assertEquals(172, me.height);
        assertEquals("1991-10-14", me.birthday);
        // The server keeps province and city separated by a space, while the screen shows them run
        // together.
        assertEquals("四川省 成都市", me.area);
        assertEquals("教育/培训", me.job);
        assertEquals("爱好音乐", me.sign);

        // Returning to main resumes the tab, which reloads the member and so shows the new name.
        backToMain(screen);
        assertEquals("新名字", text(tab.getView(), R.id.tv_nickname));
        MyDynamicActivity posts = open(main, tab.getView().findViewById(R.id.rl_my_dynamic), MyDynamicActivity.class).get();
        // The post was stored under the member's id only, so finding the new name means the list
        // fetches the author's current nickname.
        assertTrue(texts(posts.getWindow().getDecorView()).contains("新名字"));
    }

    @Test
    public void anEmptyOrUnlawfulNicknameIsRefused() {
        MeFragment tab = loggedInOnMeTab("旧名字");
        EditInfoActivity edit = open(main, tab.getView().findViewById(R.id.tv_edit), EditInfoActivity.class).get();
        // Three spaces count as empty, so the check trims before it tests for emptiness.
        nickName(edit, "   ");
        click(edit, R.id.bt_save);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        nickName(edit, "赌博高手");
        click(edit, R.id.bt_save);
        assertEquals("您的输入的昵称含有不合法的内容，请遵守用户协议相关内容", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the screen open, and the server record keeps the old name.
        assertFalse(edit.isFinishing());
        assertEquals("旧名字", me.nickName);
    }

    @Test
    public void privacySwitchesAreKeptOnTheServerAndShownOnReopen() {
        MeFragment tab = loggedInOnMeTab("小美");
        SettingActivity settings = open(main, tab.getView().findViewById(R.id.rl_setting), SettingActivity.class).get();
        PrivacySettingActivity privacy = open(settings, R.id.rl_privacy_setting, PrivacySettingActivity.class).get();
        // A new member starts with all three flags at 0; each click flips one switch and the
        // server records it at once.
        click(privacy, R.id.switch_dyn);
        click(privacy, R.id.switch_fans);
        assertEquals(1, me.enableDynamic);
        assertEquals(1, me.enableFollower);
        assertEquals(0, me.enableOrder);

        // reopened, the switches show what the server holds: one click turns each the other way
        privacy = open(settings, R.id.rl_privacy_setting, PrivacySettingActivity.class).get();
        click(privacy, R.id.switch_dyn);
        click(privacy, R.id.switch_ord);
        assertEquals(0, me.enableDynamic);
        assertEquals(1, me.enableOrder);
        assertEquals(1, me.enableFollower);

        NoticeSettingActivity notice = open(settings, R.id.rl_message_notice, NoticeSettingActivity.class).get();
        // Checks only that the notice screen's back button finishes it.
        click(notice, R.id.iv_back);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void clearingTheCacheDeletesTheCacheFiles() throws Exception {
        MeFragment tab = loggedInOnMeTab("小美");
        // A 2048-byte file in the glide folder under the external cache dir: 2048 / 1024 gives the
        // "2.0KB" shown on the settings screen.
        File cached = new File(main.getExternalCacheDir(), "glide/pic.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = open(main, tab.getView().findViewById(R.id.rl_setting), SettingActivity.class).get();
        assertEquals("2.0KB", text(settings, R.id.tv_cache));
        // Clearing asks first; only tv_sure in the confirmation dialog deletes.
        click(settings, R.id.rl_clean_cache);
        assertEquals("确定清除缓存吗？", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // The size is worked out again after deletion, giving "0.0KB".
        assertEquals("0.0KB", text(settings, R.id.tv_cache));
    }

    @Test
    public void feedbackWithThreePicturesReachesTheServer() throws Exception {
        MeFragment tab = loggedInOnMeTab("小美");
        FeedbackActivity feedback = open(main, tab.getView().findViewById(R.id.rl_feedback), FeedbackActivity.class).get();
        // Empty content is refused before pictures are looked at.
        click(feedback, R.id.bt_submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        Set<String> files = new HashSet<>(server.files.keySet());
        // Three picks in three colours write three different files, so each upload is a distinct
        // file.
        pickPicture(feedback, feedback.findViewById(R.id.ll_pic), Color.RED);
        pickPicture(feedback, feedback.findViewById(R.id.ll_pic), Color.GREEN);
        pickPicture(feedback, feedback.findViewById(R.id.ll_pic), Color.BLUE);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_imgs).getVisibility());
        // A fourth click is refused with a toast and no selector is started.
        click(feedback, R.id.ll_pic);
        assertEquals("最多选择三张图片哦", ShadowToast.getTextOfLatestToast());
        click(feedback, R.id.bt_submit);
        assertEquals("提交意见成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        assertEquals(1, server.feedbacks.size());
        assertEquals("希望增加夜间模式", server.feedbacks.get(0).getString("content"));
        List<String> pictures = uploadedSince(files);
        assertEquals(3, pictures.size());
        // The server gets the image URLs joined by commas in one "img" field; the test expects
        // them in the order of uploadedSince.
        assertEquals(String.join(",", pictures), server.feedbacks.get(0).getString("img"));
    }

    @Test
    public void aFailedFeedbackPictureUploadIsToldAndItsPreviewCleared() throws Exception {
        MeFragment tab = loggedInOnMeTab("小美");
        FeedbackActivity feedback = open(main, tab.getView().findViewById(R.id.rl_feedback), FeedbackActivity.class).get();
        // The upload route now answers with a failure carrying this message, which the app shows
        // as a toast.
        server.routes.put("/qw/common/upload/img", r -> {
            throw new Fail("图片上传失败");
        });
        pickPicture(feedback, feedback.findViewById(R.id.ll_pic), Color.RED);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // After the failed upload the first preview slot holds no drawable, so a picture that
        // never reached the server is not left on screen.
        assertNull(((ImageView) feedback.findViewById(R.id.iv_img_one)).getDrawable());
    }
}
