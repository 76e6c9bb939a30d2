/*
 * Drives the Function tab with the display connected: the display on/off toggle, count-up,
 * count-down and the clock. One test runs without connecting. Each test opens a screen, clicks
 * buttons and spins the number wheels with touch events it builds itself. It then lets the main
 * looper advance and checks the shown time, the display's fields and the commands the display got,
 * in order. Helpers fetch the last n writes, list the labels of the enabled buttons, and format
 * the host's clock shifted by an offset the way the clock view shows it.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalbetor.segmenttimer.event.Session;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The Display toggle of the Function tab, count-up, count-down and the clock.
 */
public class TimersTest extends AppCase {

    @Test
    public void displayTogglesOffThenOn() {
        connect();
        tab(1);
        click(R.id.rb_display);
        // The two writes differ in a single field, and display.showTurn follows it from 1 back to
        // 0.
        assertEquals("0600030105010001", lastWritten());
        assertEquals("Off display", toast());
        assertEquals(1, display.showTurn);
        click(R.id.rb_display);
        assertEquals("0600030105000001", lastWritten());
        assertEquals("On display", toast());
        assertEquals(0, display.showTurn);
    }

    @Test
    public void countUpReadsStartsStopsAndResets() {
        connect();
        // 65,000 ms is 1 min 5 s, shown as 01:05 in minutes:seconds.
        display.countUpMs = 65_000;
        open(R.id.rb_count_up);
        assertEquals("01:05", text(R.id.cv_up));
        click(R.id.fragment_count_up_start);
        assertEquals(Arrays.asList("02000E02", "02001302"), last(2));
        // Three seconds later 65 s has become 68 s, so the view reads 01:08.
        idleFor(3);
        assertEquals("01:08", text(R.id.cv_up));
        click(R.id.fragment_count_up_stop);
        assertEquals("02001300", lastWritten());
        // Once stopped, the same three seconds leave the view at 01:08.
        idleFor(3);
        assertEquals("01:08", text(R.id.cv_up));
        click(R.id.fragment_count_up_reset);
        assertEquals("0300090000", lastWritten());
        assertEquals("00:00", text(R.id.cv_up));
        // Reset writes a command and zeroes both the view and the display's count.
        assertEquals(0, display.countUpMs);
    }

    @Test
    public void countDownSendsAPickCountsPausesAndRestores() {
        connect();
        open(R.id.rb_count_down);
        // The count-down screen opens at 5 minutes.
        assertEquals("05:00", text(R.id.cv_down));
        spin(R.id.pickerview_first, 1);
        spin(R.id.pickerview_second, 30);
        // After the spins the pick is 1 min 30 s.
        assertEquals("01:30", text(R.id.cv_down));
        click(R.id.fragment_count_down_start);
        // Start sends three commands; the middle one is the same command that reset sends again
        // below.
        assertEquals(Arrays.asList("02000E01", "030007011E", "02001202"), last(3));
        // The display holds the seconds part of the pick, 30.
        assertEquals(30, display.countDownSs);
        idleFor(3);
        // 90 s less 3 s is 87 s, shown as 01:28.
        assertEquals("01:28", text(R.id.cv_down));
        click(R.id.fragment_count_down_stop);
        String held = text(R.id.cv_down);
        idleFor(3);
        assertEquals(held, text(R.id.cv_down));
        click(R.id.fragment_count_down_start);
        // Starting again resumes from the held time rather than from the pick.
        assertEquals(held, text(R.id.cv_down));
        click(R.id.fragment_count_down_stop);
        click(R.id.fragment_count_down_reset);
        assertEquals("030007011E", lastWritten());
        // Reset brings back the pick, 01:30, not the time that was left.
        assertEquals("01:30", text(R.id.cv_down));
    }

    @Test
    public void clockReadsTheDisplayAndUploadsThePhonesOrTheWheelsTime() {
        connect();
        // The display's clock runs three hours ahead of the host's.
        display.clockOffset = 3 * 3600_000L;
        open(R.id.rb_clock);
        assertEquals(hhmm(display.clockOffset), text(R.id.fragment_clock_cv_down));
        click(R.id.fragment_clock_upload);
        List<String> upload = last(3);
        assertEquals(Arrays.asList("02000E03", "0600030105000001"), upload.subList(0, 2));
        // The end of the third write depends on the moment, so only its start is checked. The
        // offset then falls under a second, so the phone's own time was uploaded.
        assertTrue(upload.get(2).startsWith("080001"));
        assertTrue(Math.abs(display.clockOffset) < 1000);
        assertEquals(hhmm(0), text(R.id.fragment_clock_cv_down));

        // After the auto switch is clicked, the wheels set the time: 3 on the first wheel and 7 on
        // the second give 03:07.
        click(R.id.fragment_auto_switch);
        spin(R.id.pickerview_first, 3);
        spin(R.id.pickerview_second, 7);
        click(R.id.fragment_clock_upload);
        assertEquals("0600030105000001", last(2).get(0));
        // Only four characters of the last write are checked, those after its first eight.
        assertEquals("0703", lastWritten().substring(8, 12));
        assertEquals("03:07", text(R.id.fragment_clock_cv_down));

        click(R.id.fragment_24_switch);
        click(R.id.fragment_clock_upload);
        // One click on the 24 switch plus an upload leaves t12Or24 at 0 on both the display and
        // the static Session field.
        assertEquals(0, display.t12Or24);
        assertEquals(0, Session.t12Or24);
    }

    @Test
    public void theClockSwitchesModeBeforeTheDisplaysTimeIsIn() {
        // With no connect(), the display has sent no time yet when the switch is clicked. The test
        // only needs the wheel view to still be there.
        open(R.id.rb_clock);
        click(R.id.fragment_24_switch);
        assertNotNull(find(R.id.pickerview_first));
    }

    @Test
    public void buttonsFollowEachTimersState() {
        connect();
        open(R.id.rb_count_up);
        int[] up = {R.id.fragment_count_up_reset, R.id.fragment_count_up_stop, R.id.fragment_count_up_start};
        // Labels come in reset, stop, start order, so Reset Start means both reset and start are
        // enabled.
        assertEquals("Start", enabled(up));
        click(R.id.fragment_count_up_start);
        assertEquals("Stop", enabled(up));
        click(R.id.fragment_count_up_stop);
        assertEquals("Reset Start", enabled(up));
        click(R.id.fragment_count_up_reset);
        assertEquals("Start", enabled(up));
        back();

        open(R.id.rb_count_down);
        int[] down = {R.id.fragment_count_down_reset, R.id.fragment_count_down_stop, R.id.fragment_count_down_start};
        assertEquals("Start", enabled(down));
        click(R.id.fragment_count_down_start);
        assertEquals("Stop", enabled(down));
        // A pick while the count runs is ignored.
        String running = text(R.id.cv_down);
        spin(R.id.pickerview_first, 2);
        assertEquals(running, text(R.id.cv_down));
        click(R.id.fragment_count_down_stop);
        assertEquals("Reset Start", enabled(down));
        click(R.id.fragment_count_down_reset);
        assertEquals("Start", enabled(down));
    }

    @Test
    public void twelveHourModeShowsMidnightAndNoonAs12AndAfternoonFrom1() {
        connect();
        int[][] hours = {{0, 12}, {12, 12}, {13, 1}};
        for (int[] hour : hours) {
            // The offset is a whole number of hours from the host's current hour, so the display
            // shows hour[0] with the host's minutes. For example, at host 15:40 the hour 13 gives
            // -2 h, shown as 13:40, and 01:40 in 12-hour mode.
            display.clockOffset = (hour[0] - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) * 3600_000L;
            open(R.id.rb_clock);
            // substring(2) keeps the colon and the minutes, such as :40, so only the hour part is
            // compared by format.
            String minutes = hhmm(display.clockOffset).substring(2);
            assertEquals(String.format(Locale.US, "%02d", hour[0]) + minutes, text(R.id.fragment_clock_cv_down));
            click(R.id.fragment_24_switch);
            assertEquals(String.format(Locale.US, "%02d", hour[1]) + minutes, text(R.id.fragment_clock_cv_down));
            // Going back lets the next pass reopen the clock and read the new offset.
            back();
        }
    }

    /** Opens a timer from the Function tab. */
    private void open(int radio) {
        tab(1);
        click(radio);
    }

    /** The last n commands the display got. */
    private List<String> last(int n) {
        List<String> written = display.written();
        // The result is a view over the list written() returned. It throws
        // IndexOutOfBoundsException when fewer than n commands were written.
        return written.subList(written.size() - n, written.size());
    }

    /** The labels of the enabled buttons among ids. */
    private String enabled(int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            if (find(id).isEnabled()) {
                // A space goes before every label but the first, and no enabled button gives an
                // empty string.
                sb.append(sb.length() > 0 ? " " : "").append(text(id));
            }
        }
        return sb.toString();
    }

    /** The hour and minute shown of the host's clock plus offset ms. */
    private static String hhmm(long offset) {
        Calendar clock = Calendar.getInstance();
        // Shifts the current host time by offset ms; the clock test uses 3 h ahead.
        clock.setTimeInMillis(clock.getTimeInMillis() + offset);
        return String.format(Locale.US, "%02d:%02d", clock.get(Calendar.HOUR_OF_DAY), clock.get(Calendar.MINUTE));
    }

    /** Drags a wheel slowly up past the touch slop and then by rows rows (its value up by rows), and lets go. */
    private void spin(int id, int rows) {
        View wheel = find(id);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // Each row is taken as a third of the wheel's height. With height 300 and rows 2, the
        // finger ends at 150 - 20 - 200 = -70 px.
        float to = y - 20 - rows * wheel.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first 20 px move gets past the touch slop, so the next move counts as a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 20, 0));
        // Events a second apart keep the drag slow, so letting go carries little speed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, to, 0));
        // Lets the wheel's posted work run before the caller reads its value.
        idle();
    }
}
