package com.zalbetor.segmenttimer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.host.Display;
import com.zalbetor.segmenttimer.view.BottomBar;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user would: the display stand-in in range, MainActivity started, taps on
 * the screen on top, and the main looper run after each step.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected Display display;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        Realm realm = Realm.getDefaultInstance();
        realm.deleteAll();
        realm.close();
        Session.reset();
        Session.bleName = "";
        Session.psw = "";
        display = Display.inRange();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the scan end, then taps the first display listed and waits for the replies. */
    protected void connect() {
        idleFor(10);
        RecyclerView list = (RecyclerView) find(R.id.equipment_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();
    }

    /** The bottom bar; Function's radio group shares its id. */
    protected ViewGroup bar() {
        ViewGroup row = (ViewGroup) activity.findViewById(R.id.fr_main_content).getParent();
        for (int i = 0; ; i++) {
            if (row.getChildAt(i) instanceof BottomBar) {
                return (ViewGroup) row.getChildAt(i);
            }
        }
    }

    /** Taps the bottom tab at position. */
    protected void tab(int position) {
        bar().getChildAt(position).performClick();
        idle();
    }

    /** The screen the user sees: the last shown fragment. */
    protected Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (!fragments.get(i).isHidden()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    protected View find(int id) {
        return top().getView().findViewById(id);
    }

    protected void click(int id) {
        find(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    protected void back() {
        activity.onBackPressed();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last command the display got. */
    protected String lastWritten() {
        List<String> written = display.written();
        return written.isEmpty() ? null : written.get(written.size() - 1);
    }
}
