/*
 * Starts the app under Robolectric the way the launcher does and drives it through screens for the
 * me-tab tests. startOnMeTab writes the agreement flag and, for a member, the token and id into
 * the "token" preferences. It then runs the splash screen and builds MainActivity from the intent
 * the splash started, and finally selects the me tab. It fills main and mainScreen, which open and
 * backToMain need, so a test calls it or loggedInOnMeTab first. open and pickPicture catch the
 * intent a click started and build the next activity from it, because separately built activities
 * never start each other. uploadedSince compares the server's stored file names with a snapshot
 * taken earlier.
 */
package com.example.peibei.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbenia.common.util.SPUtils;
import com.example.peibei.AppTestBase;
import com.example.peibei.R;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.SplashActivity;
import com.example.peibei.ui.fragment.MeFragment;
import com.wildma.pictureselector.PictureSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.Member;

/** The app started as the launcher does, with the me tab shown; helpers to go from screen to screen. */
abstract class MeTestBase extends AppTestBase {
    /**
     * Set by loggedInOnMeTab; tests that call member and startOnMeTab themselves assign it. The
     * server's record is read back here to check what the app saved.
     */
    Member me;
    /**
     * Kept so backToMain can drive the main screen's lifecycle; main is its activity.
     */
    ActivityController<MainActivity> mainScreen;
    MainActivity main;

    /** A user's click: the click, then what it posted. */
    static void click(View v) {
        v.performClick();
        // Without this, assertions right after a click would see the state from before whatever
        // the click posted to the main looper.
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The member stored as logged in (null: logged out); the app started, the agreement accepted. */
    MeFragment startOnMeTab(Member member) {
        // Written before the splash activity is built, so its startup reads these values.
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "token");
        // Stored whether or not a member is given, so a logged-out start also gets past the
        // agreement.
        sp.putBoolean("userAgreement", true);
        if (member != null) {
            sp.putString("token", server.login(member));
            sp.putLong("mid", member.id);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the paused main looper's clock forward three seconds, so anything the splash
        // posted with a delay runs and its started intent can be read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // MainActivity is built from the splash's own intent, so any extras the splash added reach
        // it.
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = mainScreen.get();
        idle();
        click(main, R.id.me_btn);
        // The cast throws ClassCastException if the tab click did not leave a MeFragment shown, so
        // a failed switch stops the test here.
        return (MeFragment) StartTest.shown(main);
    }

    /** A member of the server with the given nickname (to be logged in by startOnMeTab). */
    Member member(String nickName) {
        // The phone number grows with the server's member count: with no members it is
        // "13900001000", after five it is "13900001005". It stays unique while the list only
        // grows.
        Member m = server.newMember("1390000" + (1000 + server.members.size()));
        // The nickname is set on the server's record, so the app receives it when it loads the
        // member after login.
        m.nickName = nickName;
        return m;
    }

    /** A member with the given nickname, logged in, the app on the me tab. */
    MeFragment loggedInOnMeTab(String nickName) {
        me = member(nickName);
        return startOnMeTab(me);
    }

    /** Clicks the view of the screen and starts the screen that it opened. */
    <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> screen) {
        return open(from, from.findViewById(viewId), screen);
    }

    <T extends Activity> ActivityController<T> open(Activity from, View view, Class<T> screen) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        // The drain loop above empties the queue of started intents, so the one read after the
        // click is the one this click started.
        click(view);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test when the click opened a different screen, or opened none (then next is
        // null).
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup takes the new screen through create, start and resume, so its views exist and its
        // first requests have been made.
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        idle();
        return c;
    }

    /** Going back from the screen to the main screen: it finishes, the main screen resumes. */
    void backToMain(ActivityController<?> screen) {
        // Main is paused and stopped first so that restart() is a legal transition. The screen is
        // destroyed before main resumes, so main's onRestart and onResume run as when the user
        // presses back and can reload data.
        mainScreen.pause().stop();
        screen.pause().stop().destroy();
        mainScreen.restart().resume();
        idle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // This is the latest dialog shown anywhere in the app, so if a click shows none it is
        // still a dialog from an earlier step.
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under the view. */
    static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        // EditText and Button extend TextView, so typed input and button labels are collected too.
        if (v instanceof TextView) all.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Depth-first, children in index order, so the texts appear in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }

    /**
     * The user picks a picture: the click starts the picture selector, the gallery answers with a real
     * image file, and the selector's result goes back to the screen.
     */
    void pickPicture(Activity screen, View click, int colour) throws Exception {
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        // Drains the intents started earlier, as open does, so selectorIntent is the one this
        // click started.
        click(click);
        Intent selectorIntent = shadowOf(screen).getNextStartedActivity();
        // The selector's setup starts the gallery intent read on the next line; Robolectric does
        // not launch it, so its answer is made up below.
        ActivityController<PictureSelectActivity> selector = Robolectric.buildActivity(PictureSelectActivity.class, selectorIntent).setup();
        Intent gallery = shadowOf(selector.get()).getNextStartedActivity();
        // The file name carries the colour's int value, so each picked colour writes its own file;
        // Color.RED (0xFFFF0000) gives "photo-65536.png".
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + colour + ".png");
        // A 300×400 bitmap filled with the colour and written as a PNG; PNG is lossless, so the
        // quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer is a file Uri, and the selector turns it into its own result. The
        // second call hands that result code and intent to the screen as if the selector had
        // finished.
        shadowOf(selector.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(screen).receiveResult(selectorIntent, shadowOf(selector.get()).getResultCode(), shadowOf(selector.get()).getResultIntent());
        // Lets the upload the screen starts on receiving the picture run before the test checks
        // the server.
        idle();
    }

    /** The URLs of the files the server received since it held the given names. */
    List<String> uploadedSince(Set<String> before) {
        List<String> urls = new ArrayList<>();
        // Each new name becomes base + "/files/" + name. The list follows the iteration order of
        // server.files' key set.
        for (String name : server.files.keySet()) if (!before.contains(name)) urls.add(server.base() + "/files/" + name);
        return urls;
    }
}
