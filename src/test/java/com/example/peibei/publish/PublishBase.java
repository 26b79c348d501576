/*
 * Shared helpers for the publish tests, built on AppTestBase's server and looper idling. Each
 * screen is built with Robolectric from the intent the previous screen started. Views are found by
 * id or by their exact shown text, and lists are laid out at a fixed size so their rows exist.
 * Picker dialogs are driven by setting wheel values and firing the change listener by hand. member
 * and published prepare the preferences and server records that the screens read once they open,
 * so they must run before the screen is opened.
 */
package com.example.peibei.publish;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbenia.common.util.SPUtils;
import com.example.peibei.AppTestBase;
import com.example.peibei.R;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Member;
import stubserver.OrderApi;

/** Helpers of the publish tests: opening the screen an intent names, reading and tapping views, turning picker wheels. */
abstract class PublishBase extends AppTestBase {

    protected SPUtils sp() {
        // Every call wraps the "token" preferences file anew. Values written here are the ones the
        // app reads from that file.
        return new SPUtils(RuntimeEnvironment.getApplication(), "token");
    }

    /** A logged-in member on a device where the agreement was accepted. */
    protected Member member(String mobile, boolean verified) {
        // The agreement flag is written first, so every screen opened afterwards finds it
        // accepted.
        sp().putBoolean("userAgreement", true);
        Member m = loggedIn(mobile);
        // identityBool on the server's member record takes the verified flag as passed.
        m.identityBool = verified;
        return m;
    }

    /** The app started from its launcher, skipping the splash's countdown as a user may. */
    protected static MainActivity home() {
        // setup runs the splash through create, start and resume. Tapping tv_time then starts
        // MainActivity, which next checks and builds.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.tv_time);
        return next(splash, MainActivity.class);
    }

    /** The screen the activity started last, built as Android would from that intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns. Calling next twice for a single
        // start therefore fails the not-null check.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        // The class name is compared before building, so a wrong screen fails with a clear
        // assertion instead of a later cast error.
        org.junit.Assert.assertEquals(expected.getName(), i.getComponent().getClassName());
        return open(expected, i);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent i) {
        // Idling after setup lets posted work, such as loaded data, reach the views before the
        // activity is returned.
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    protected static Intent to(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Idling first lets a toast posted by a pending callback appear. If no toast was shown,
        // the result is null.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Invisible or gone subtrees add nothing, so screen reads only what a user could see.
        if (v.getVisibility() != View.VISIBLE) return out;
        // A RecyclerView is laid out through row first, so its children exist before they are
        // walked. The row that row returns is not used.
        if (v instanceof RecyclerView) row((RecyclerView) v, 0);
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    protected static String screen(Activity a) {
        // Joining with "|" lets tests pin a text exactly by its delimiters, as in "|61|".
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    /** Taps a view; idling lets the next tap through ButterKnife's debounce. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the view showing exactly this text. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // The search is depth first in child order, and the first exact match wins; a substring
        // does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Row i of a list, laid out. */
    protected static View row(RecyclerView list, int i) {
        // The list is measured exactly 1080 wide and at most 5000 high. A row below that height is
        // not laid out, and findViewByPosition then returns null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The open picker: turns its wheels to the given positions (-1 leaves one) as a user would, then taps 确定. */
    protected static void pick(int... positions) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker w = wheels.get(i);
            // Negative positions, and positions equal to the current value, are skipped. More
            // positions than there are wheels makes wheels.get throw.
            if (positions[i] < 0 || positions[i] == w.getValue()) continue;
            int old = w.getValue();
            // NumberPicker.setValue does not notify its listener. The listener is therefore taken
            // from the shadow and called with the old and new values, as a user's scroll would do.
            w.setValue(positions[i]);
            ((ShadowNumberPicker) Shadow.extract(w)).getOnValueChangeListener().onValueChange(w, old, positions[i]);
        }
        // The dialog is confirmed by its button text only after every wheel has been set.
        tap(picker.getWindow().getDecorView(), "确定");
    }

    private static void collect(View v, List<NumberPicker> out) {
        // Wheels are collected in view-tree order, and positions are matched to them in that
        // order.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A real image file on the device, as the picture selector writes it. */
    protected static File photo(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 20x20 bitmap of one colour is written as a PNG into the app's cache dir. Reusing a
        // name overwrites the earlier file.
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A published order of m held by the server: Monday 09-18, one picture. */
    protected OrderApi.Po published(Member m, int categoryId, String text, double price) {
        OrderApi.Po p = new OrderApi.Po();
        // Ids come from the server's counter, so orders and files made in one test never share
        // one.
        p.id = server.nextId();
        p.mid = m.id;
        p.categoryId = categoryId;
        p.cityCode = "101010100";
        p.cityName = "北京";
        p.otherDesc = text;
        p.price = price;
        // The picture is a one-byte placeholder. Tests that need a real image replace imgs.
        p.imgs.add(server.putFile("p" + p.id + ".png", new byte[]{1}));
        // The slot triple {1, 9, 18} and timeLimit "1_09:00-18:00" describe the same Monday slot
        // and are set together so they agree.
        p.slots.add(new int[]{1, 9, 18});
        p.timeLimit = "1_09:00-18:00";
        p.addTime = server.now();
        // Stored in the server's published map under its id.
        server.orders.published.put(p.id, p);
        return p;
    }
}
