/*
 * Gives every Robolectric test a local stub server, a loopback-only network guard and synchronous
 * RxJava IO work. All of these are set up in startServer and undone in stopServer. Subclasses
 * drive the app, call idle to run what the main looper has queued, and use loggedIn to seed a
 * member with a saved session.
 */
package com.example.peibei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbenia.common.util.SPUtils;
import com.facebook.soloader.SoLoader;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Member;
import stubserver.PeibeiServer;

/**
 * Starts the server replacement on the app's base URL for each test; requests run on the calling
 * thread and their answers arrive through the main looper, so idle() delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Nothing in a test leaves this machine: connections and name look-ups other than loopback are refused. */
    private static final SecurityManager LOOPBACK_ONLY = new SecurityManager() {
        @Override
        public void checkConnect(String host, int port) {
            if (!host.equals("127.0.0.1") && !host.equals("localhost")) {
                throw new SecurityException("no network in tests: " + host);
            }
        }

        @Override
        public void checkConnect(String host, int port, Object context) {
            checkConnect(host, port);
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    };

    protected PeibeiServer server;

    @Before
    public void startServer() throws Exception {
        System.setSecurityManager(LOOPBACK_ONLY);
        SoLoader.setInTestMode();
        // Trampoline runs IO-scheduled work on the calling thread, so a request finishes before
        // the test's next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = new PeibeiServer().start(8765);
    }

    @After
    public void stopServer() {
        // Posts still queued (ButterKnife re-enables clicks by one) run before the next test.
        idle();
        server.stop();
        RxJavaPlugins.reset();
        System.setSecurityManager(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A member stored as logged in on this device, as after a login. */
    protected Member loggedIn(String mobile) {
        Member m = server.newMember(mobile);
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "token");
        // Writes the same preferences file and key that WXEntryActivity writes after a WeChat
        // login, so the app treats this member as logged in.
        sp.putString("token", server.login(m));
        sp.putLong("mid", m.id);
        return m;
    }
}
