/*
 * Robolectric tests that drive the app's launch path: SplashActivity either counts down or is
 * skipped with its tv_time button, records an intent for MainActivity, and MainActivity is then
 * built from that same intent. startApp, openMain and shown are shared helpers, and the other
 * tests reuse them. All tests share state through the "token" SPUtils file, which holds the
 * agreement flag, the member fields and the stored city. Tests must write to it before startApp,
 * because the expected behaviour depends on what startup finds there.
 */
package com.example.peibei.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.AppTestBase;
import com.example.peibei.R;
import com.example.peibei.ui.activity.ChooseCateActivity;
import com.example.peibei.ui.activity.LoginActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.SplashActivity;
import com.example.peibei.ui.fragment.ChatFragment;
import com.example.peibei.ui.fragment.HomeFragmentThree;
import com.example.peibei.ui.fragment.MeFragment;
import com.example.peibei.ui.fragment.SquareFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubserver.Member;

/**
 * idle() and loggedIn(...) used below come from AppTestBase.
 */
public class StartTest extends AppTestBase {

    /** The launcher start: the splash, skipped with its button, opens the main screen. */
    public static MainActivity startApp() {
        // setup() takes the splash through create, start and resume. Clicking tv_time skips the
        // countdown, so the intent for MainActivity is recorded without advancing the looper
        // clock.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_time).performClick();
        return openMain(splash);
    }

    private static MainActivity openMain(SplashActivity splash) {
        // getNextStartedActivity removes the intent from the shadow's queue and gives null when
        // nothing was started, which would fail here with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash's own intent is passed so MainActivity receives whatever extras the splash
        // put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /**
     * Filtering on R.id.container skips fragments that sit elsewhere, such as the one tagged
     * "permission". Returns null when no tab has been added yet, which the agreement test relies
     * on.
     */
    public static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void firstStartAsksForTheAgreementOnceThenShowsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 2 s no activity has been started, and after 2 s more (4 s in all) MainActivity
        // has. So the countdown ends somewhere in (2 s, 4 s].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = openMain(splash);
        // The latest dialog is the agreement. Until it is accepted, no tab fragment is shown in
        // the container.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertNull(shown(main));
        agreement.findViewById(R.id.bt_agree).performClick();
        idle();
        assertFalse(agreement.isShowing());
        assertTrue(shown(main) instanceof HomeFragmentThree);
        // Acceptance must be stored under "userAgreement", because the second start below depends
        // on it.
        assertTrue(new SPUtils(main, "token").getBoolean("userAgreement"));

        // The reset clears the latest dialog, so the null check that follows proves the second
        // start opened no dialog at all.
        ShadowDialog.reset();
        MainActivity again = startApp();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(shown(again) instanceof HomeFragmentThree);
    }

    @Test
    public void loggedInStartLoadsTheMemberAndEveryTabShowsItsScreen() {
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "token");
        sp.putBoolean("userAgreement", true);
        Member m = loggedIn("13800000011");
        // Written after loggedIn, so that a matching "mid" below can only come from startup
        // storing the member's id, not from a leftover value.
        sp.putLong("mid", 0);
        // Set before startApp, so the member loaded at startup carries identity true. Startup is
        // expected to copy it to "identity".
        m.identityBool = true;
        MainActivity main = startApp();
        assertEquals(m.id, sp.getLong("mid"));
        assertTrue(sp.getBoolean("identity"));
        assertEquals(m.autoId, sp.getInt("autoId"));
        // zfbOpenId is expected as the string "false", not as a missing value.
        assertEquals("false", sp.getString("zfbOpenId"));

        // Each click is followed by idle() so the fragment transaction has committed before
        // shown() is read.
        main.findViewById(R.id.circle_btn).performClick();
        idle();
        assertTrue(shown(main) instanceof SquareFragment);
        main.findViewById(R.id.chat_btn).performClick();
        idle();
        assertTrue(shown(main) instanceof ChatFragment);
        main.findViewById(R.id.me_btn).performClick();
        idle();
        assertTrue(shown(main) instanceof MeFragment);
        main.findViewById(R.id.home_btn).performClick();
        idle();
        assertTrue(shown(main) instanceof HomeFragmentThree);

        // When logged in, cart_btn opens a dialog containing ll_send_order. The next test shows
        // that the same button without a login starts LoginActivity instead.
        main.findViewById(R.id.cart_btn).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_send_order));
    }

    @Test
    public void publishWithoutLoginOpensLoginAndBackTwiceExits() {
        new SPUtils(RuntimeEnvironment.getApplication(), "token").putBoolean("userAgreement", true);
        MainActivity main = startApp();
        main.findViewById(R.id.cart_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows the press_again_exit toast and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back press is expected to call System.exit(0). This manager turns that call
        // into a SecurityException, so the test JVM keeps running. The empty checkPermission lets
        // every other check pass, including restoring the previous manager in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // finish() must already have run by the time exit is attempted.
        assertTrue(main.isFinishing());
    }

    /**
     * The three location permissions, in the same order as the three results passed to
     * onRequestPermissionsResult.
     */
    private static final String[] LOCATION = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", "android.permission.ACCESS_FINE_LOCATION"};

    @Test
    public void leavingTheSplashWithBackStopsItsCountdown() {
        // Back is pressed at 1 s, then the splash is destroyed. Idling 3 s more goes past the 4 s
        // point where the first test saw MainActivity start, so a null intent shows the countdown
        // was stopped.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void agreeingThenLoggingInLoadsTheMemberOnReturn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_time).performClick();
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        // The user agrees while no member is logged in.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        idle();
        // The login happens while MainActivity is already running.
        loggedIn("13800000012").identityBool = true;
        // Only this pause and resume can pick up the new member. Reaching ChooseCateActivity
        // through ll_send_order below is expected only once a member with identity true has been
        // loaded.
        main.pause().resume();
        idle();
        main.get().findViewById(R.id.cart_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_send_order).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(new ComponentName(main.get(), ChooseCateActivity.class), next.getComponent());
    }

    @Test
    public void aFailedLocationFixKeepsTheStoredCity() throws Exception {
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "token");
        sp.putBoolean("userAgreement", true);
        // A stored city and code that the failed fix must leave untouched.
        sp.putString("cityName", "深圳");
        sp.putString("cityCode", "0755");
        // Permissions are granted before startApp so that MainActivity's location client starts
        // with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MainActivity main = startApp();
        // The SDK keeps the listeners of its client in the list "e" of its manager "b".
        Field manager = AMapLocationClient.class.getDeclaredField("b");
        manager.setAccessible(true);
        Object m = manager.get(main.mLocationClient);
        Field listeners = m.getClass().getDeclaredField("e");
        listeners.setAccessible(true);
        AMapLocationListener listener = ((List<AMapLocationListener>) listeners.get(m)).get(0);

        AMapLocation failed = new AMapLocation("lbs");
        // An error code marks the fix as failed, and the stored city and code are expected to stay
        // as they were.
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
        listener.onLocationChanged(failed);
        assertEquals("深圳", sp.getString("cityName"));
        assertEquals("0755", sp.getString("cityCode"));

        // A fix with no error code set is expected to overwrite both cityName and cityCode.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("上海市");
        fix.setCityCode("021");
        listener.onLocationChanged(fix);
        assertEquals("上海市", sp.getString("cityName"));
        assertEquals("021", sp.getString("cityCode"));
    }

    @Test
    public void locationIsAskedAgainOnlyUntilItIsDeniedForGood() {
        new SPUtils(RuntimeEnvironment.getApplication(), "token").putBoolean("userAgreement", true);
        MainActivity main = startApp();
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED};
        for (String p : LOCATION) {
            // With rationale true, a refusal counts as not permanent.
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        // The "permission" fragment must already exist after startApp, or this call fails with a
        // NullPointerException. The 1 is the request code it is called back with.
        main.getSupportFragmentManager().findFragmentByTag("permission").onRequestPermissionsResult(1, LOCATION, refused);
        idle();
        // The toast is expected, and the "permission" fragment stays, ready to ask again.
        assertEquals("部分权限被禁止需要手动开启", ShadowToast.getTextOfLatestToast());
        Fragment askedAgain = main.getSupportFragmentManager().findFragmentByTag("permission");
        assertNotNull(askedAgain);

        for (String p : LOCATION) {
            // With rationale false, the refusal counts as permanent, so the fragment is expected
            // to be removed and "北京" written as the default cityName.
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        }
        askedAgain.onRequestPermissionsResult(1, LOCATION, refused);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("permission"));
        assertEquals("北京", new SPUtils(main, "token").getString("cityName"));
    }
}
