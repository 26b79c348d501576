/*
 * Checks the publish gate and identity verification: the home screen's publish menu either prompts
 * for verification or opens category selection depending on the member's verified flag on the stub
 * server. The verification form's save button is tapped after each field is filled, so the test
 * walks its checks in the order the form applies them and ends with a rejected and then an
 * accepted ID number. Acceptance is read both from the server member's fields and, after the home
 * screen resumes, from the publish gate opening the categories.
 */
package com.example.peibei.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.peibei.R;
import com.example.peibei.ui.activity.ChooseCateActivity;
import com.example.peibei.ui.activity.IdentityCheckedActivity;
import com.example.peibei.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.Member;

/** Jobs D1 (publish gate) and D2 (identity verification). */
public class IdentityTest extends PublishBase {

    /** The publish button's "发单": the verification prompt for an unverified member, the categories once verified. */
    private static void publishOrder(MainActivity main) {
        // The publish button opens a menu dialog, and its "ll_send_order" entry starts publishing.
        main.findViewById(R.id.cart_btn).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_send_order).performClick();
        idle();
    }

    @Test
    public void publishGateSendsUnverifiedMembersToVerificationAndVerifiedOnesToCategories() {
        // The member starts unverified, so the menu tap must show the verification prompt.
        Member m = member("13800000701", false);
        MainActivity main = home();
        publishOrder(main);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("完成身份认证即可发布技能"));
        tap(prompt.getWindow().getDecorView(), "去认证");
        // Tapping "去认证" closes the prompt and starts the verification screen.
        assertFalse(prompt.isShowing());
        next(main, IdentityCheckedActivity.class);

        // Only the server flag changes; a fresh home screen is started so the new state is loaded.
        m.identityBool = true;
        // Clears recorded dialogs so the latest dialog below is the new menu and not the earlier
        // prompt.
        ShadowDialog.reset();
        MainActivity again = home();
        publishOrder(again);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());    // the menu closed, no prompt opened
        next(again, ChooseCateActivity.class);
    }

    @Test
    public void verifyingIdentityRefusesEachEmptyFieldThenUnlocksPublishingOnTheNextResume() {
        Member m = member("13800000702", false);
        MainActivity main = home();
        publishOrder(main);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证");
        IdentityCheckedActivity form = next(main, IdentityCheckedActivity.class);
        TextView save = form.findViewById(R.id.bt_save);

        // Each save with a missing field shows that field's toast, in order: name, address,
        // number, gender, birthday.
        save.performClick();
        assertEquals("真实姓名不能为空", toast());
        ((EditText) form.findViewById(R.id.et_realname)).setText("张三");
        save.performClick();
        assertEquals("地址不能为空", toast());
        // Makes any AsyncTask started by the next taps run at once on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        form.findViewById(R.id.iv_address).performClick();
        idle();
        pick();                                        // opens on 四川 / 成都
        assertEquals("四川省成都市", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        save.performClick();
        assertEquals("证件号不能为空", toast());
        EditText number = form.findViewById(R.id.et_number);
        number.setText("510104199110140012");         // wrong check digit
        // A number with a wrong check digit passes the empty check; the form moves on to gender.
        save.performClick();
        assertEquals("性别不能为空", toast());
        form.findViewById(R.id.rl_sex).performClick();
        idle();
        pick(1);
        assertEquals("女生", ((TextView) form.findViewById(R.id.et_sex)).getText().toString());
        save.performClick();
        assertEquals("生日不能为空", toast());
        form.findViewById(R.id.rl_birthday).performClick();
        idle();
        pick();
        assertEquals("1991/10/14", ((TextView) form.findViewById(R.id.et_birthday)).getText().toString());

        save.performClick();
        // The number is validated only after every field is filled, so the error appears here and
        // the form stays open with the member still unverified.
        assertEquals("身份证号码不正确", toast());
        assertFalse(form.isFinishing());
        assertFalse(m.identityBool);
        number.setText("510104199110140015");
        save.performClick();
        // A valid number is accepted, the form closes, and the server member holds the entered
        // name, area and birthday.
        assertEquals("提交成功，请等待审核", toast());
        assertTrue(form.isFinishing());
        assertTrue(m.identityBool);
        assertEquals("张三", m.name);
        assertEquals("四川省成都市", m.idArea);
        assertEquals("1991/10/14", m.idBirthday);
        // The gender picked as "女生" at index 1 is stored as 0 on the server.
        assertEquals(0, m.gender);

        // Resuming the home screen refreshes the saved "identity" flag from the server.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertTrue(sp().getBoolean("identity"));
        // Clears the verification screen's earlier start, so the check below sees only the start
        // from this publish tap.
        shadowOf(main).clearNextStartedActivities();
        publishOrder(main);
        next(main, ChooseCateActivity.class);
    }
}
