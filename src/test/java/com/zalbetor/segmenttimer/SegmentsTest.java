/*
 * Seeds Segment7Bean rows in Realm or builds them through the screens, then checks the programs
 * list, one program's screen and a segment's editor against both the visible rows and the stored
 * rows. A program is a numbered name such as "1.Run" shared by its segments, each holding an
 * order, a run time and a break time in minutes and seconds. Start, stop and reset write commands
 * to the display, checked as hex strings after the two that connecting writes. Dialogs are
 * answered through their positive button, and wheels are set by typing into them.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.segmenttimer.adapter.EventsAdapter;
import com.zalbetor.segmenttimer.bean.Segment7Bean;
import com.zalbetor.segmenttimer.fragment.second.Segmentimer7Fragment;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The segment programs, one program's upload, start, stop and delete, its segments
 * and a segment's editor, kept in the store as Segment7Bean rows.
 */
public class SegmentsTest extends AppCase {

    @Test
    public void programsListAddsOpensAndClears() {
        // Two segments of one program make a single "1.Run" row on the programs list.
        store("1.Run", 1, 1, 30, 0, 20);
        store("1.Run", 2, 2, 0, 0, 30);
        openPrograms();
        click(R.id.fragment_segment_add);
        // The new program takes the next number, so "Bike" is listed as "2.Bike".
        answer("Bike");
        assertEquals(Arrays.asList("1.Run", "2.Bike"), rows());
        open(0);
        assertEquals("1.Run", text(R.id.fragment_segment_item_6_name));
        // The count line reports the two stored segments of the opened program.
        assertEquals("2 Segment timer", text(R.id.fragment_segment_item_6_count));
        back();
        click(R.id.fragment_segment_timer_5_clear);
        // The clear dialog takes no input; confirming empties both the list and the store.
        answer(null);
        assertEquals(0, rows().size());
        assertEquals(0, stored(null));
    }

    @Test
    public void aRenameReachesEverySegmentOfThatProgramAndNoOther() {
        store("1.Run", 1, 1, 30, 0, 20);
        store("1.Run", 2, 2, 0, 0, 30);
        store("2.Walk", 1, 5, 0, 0, 0);
        openPrograms();
        click(R.id.fragment_segment_add);
        answer("Bike");
        // Rows are now 1.Run, 2.Walk and 3.Bike; a long press renames a program and keeps its
        // number.
        row(0).performLongClick();
        answer("Jog");
        row(2).performLongClick();
        answer("Ski");
        assertEquals(Arrays.asList("1.Jog", "2.Walk", "3.Ski"), rows());
        // Both segments of Run now carry "1.Jog", Walk keeps its one, and the added program has no
        // stored segments, so the total stays 3.
        assertEquals(2, stored("1.Jog"));
        assertEquals(1, stored("2.Walk"));
        assertEquals(3, stored(null));
    }

    @Test
    public void aLongPressWithoutAListenerIsIgnored() {
        // No long-press listener is set on this adapter; the test only requires that the long
        // press throws nothing.
        EventsAdapter adapter = new EventsAdapter(activity, Arrays.asList("1.Run"));
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performLongClick();
    }

    @Test
    public void segmentsAreAddedEditedAndCleared() {
        openPrograms();
        click(R.id.fragment_segment_add);
        answer("Run");
        assertEquals(Arrays.asList("1.Run"), rows());
        open(0);
        // Tapping the program name opens its segment list.
        click(R.id.fragment_segment_item_6_name);
        addSegment(1, 30, 0, 20);
        idleFor(1);
        addSegment(2, 0, 0, 30);
        // A segment row reads order, run time and break as minutes'seconds" with unpadded seconds,
        // so 2 minutes 0 seconds shows as 2'0".
        assertEquals(Arrays.asList("1 1'30\" 0'20\"", "2 2'0\" 0'30\""), rows());
        open(0);
        // Only the run time's seconds change, from 30 to 45.
        pick(R.id.fragment_segment_timer_8_time, 1, 45);
        click(R.id.fragment_segment_timer_8_done);
        assertEquals(Arrays.asList("1 1'45\" 0'20\"", "2 2'0\" 0'30\""), rows());
        click(R.id.fragment_segment_timer_7_clear);
        // Clearing the segments empties the list and removes every stored segment of "1.Run".
        answer(null);
        assertEquals(0, rows().size());
        assertEquals(0, stored("1.Run"));
    }

    @Test
    public void theEditorShowsTheSegmentAndBackDiscardsTheEdit() {
        store("1.Run", 1, 1, 30, 0, 20);
        openPrograms();
        open(0);
        click(R.id.fragment_segment_item_6_name);
        open(0);
        // The editor names the segment by its order, "SEG 1" for order 1.
        assertEquals("SEG 1", text(R.id.fragment_segment_timer_8_name));
        assertEquals(1, wheel(R.id.fragment_segment_timer_8_time, R.id.pickerview_first).getValue());
        assertEquals(30, wheel(R.id.fragment_segment_timer_8_time, R.id.pickerview_second).getValue());
        assertEquals(20, wheel(R.id.fragment_segment_timer_8_break, R.id.pickerview_second).getValue());
        // The break is changed to 3'0" and back is pressed without Done, so the row keeps 0'20"
        // and reopening shows break minutes 0.
        pick(R.id.fragment_segment_timer_8_break, 3, 0);
        back();
        assertEquals(Arrays.asList("1 1'30\" 0'20\""), rows());
        open(0);
        assertEquals(0, wheel(R.id.fragment_segment_timer_8_break, R.id.pickerview_first).getValue());
    }

    @Test
    public void programStartsStopsDeletesAndOpensItsSegments() {
        store("1.Run", 1, 1, 30, 0, 20);
        store("1.Run", 2, 2, 0, 0, 30);
        store("2.Walk", 1, 5, 0, 0, 0);
        openPrograms();
        open(0);
        click(R.id.fragment_segment_item6_start);
        // Start writes exactly these two commands after the connect's own.
        assertEquals(Arrays.asList("02000E00", "02001102"), written());
        assertTrue(text(R.id.fragment_segment_item_6_update_time).startsWith("Last update: "));
        // Starting stamps the stored rows of "1.Run" with an update time, checked here on the
        // second row found.
        assertTrue(Realm.getDefaultInstance().where(Segment7Bean.class).equalTo("name", "1.Run").findAll().get(1).getUpdateTimer() > 0);
        // After start only stop is enabled; after stop, reset and start are enabled again.
        assertEquals(Arrays.asList(false, true, false), buttons());
        click(R.id.fragment_segment_item6_stop);
        assertEquals("02001100", lastWritten());
        assertEquals(Arrays.asList(true, false, true), buttons());
        click(R.id.fragment_segment_timer_6_delete);
        // Deleting the program clears its count and its segments while "2.Walk" keeps its one row.
        answer(null);
        assertEquals("", text(R.id.fragment_segment_item_6_count));
        assertEquals(1, stored("2.Walk"));
        click(R.id.fragment_segment_item_6_name);
        // With no stored segments left, the segment list shows one row of zero times.
        assertEquals(Arrays.asList("1 0'0\" 0'0\""), rows());
    }

    @Test
    public void resetUploadsTheNinetyNineSlotPassThenTheSegments() {
        store("1.Run", 1, 1, 30, 0, 20);
        store("1.Run", 2, 2, 0, 0, 30);
        openPrograms();
        open(0);
        click(R.id.fragment_segment_item6_reset);
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("uploading......", progress.getContentView().getText().toString());
        // Reset shows an "uploading......" progress dialog, which has closed by the time all the
        // writes are done.
        assertFalse(progress.isShowing());
        // Reset writes a first command, then segment 1 to slot 0, blanks slots 1 to 98, then
        // writes both segments again. Each segment command is the slot byte followed by run
        // minutes, run seconds, break minutes and break seconds, so 1'30" and 0'20" in slot 0 give
        // 00 01 1E 00 14, and 2'0" and 0'30" in slot 1 give 01 02 00 00 1E.
        List<String> expected = new ArrayList<>(Arrays.asList("02000E00", "06000500011E0014"));
        for (int slot = 1; slot < 99; slot++) {
            // %02X writes the slot as two upper-case hex digits, so slot 10 gives "06000
            // 50A00000000" without the space.
            expected.add(String.format("060005%02X00000000", slot));
        }
        expected.addAll(Arrays.asList("06000500011E0014", "060005010200001E"));
        assertEquals(expected, written());
        // After reset only start is enabled.
        assertEquals(Arrays.asList(false, false, true), buttons());
    }

    @Test
    public void resetWithoutSegmentsToasts() {
        openPrograms();
        click(R.id.fragment_segment_add);
        answer("Run");
        open(0);
        click(R.id.fragment_segment_item6_reset);
        // A program with no segments toasts and writes nothing.
        assertEquals("none segment time for this item", toast());
        assertEquals(0, written().size());
    }

    /** Connects, then opens the programs from the Function tab. */
    private void openPrograms() {
        connect();
        tab(1);
        click(R.id.rb_segment);
    }

    private static void store(String name, int order, int timeMM, int timeSS, int breakMM, int breakSS) {
        Segment7Bean bean = new Segment7Bean();
        bean.setName(name);
        bean.setOrder(order);
        bean.setTimeMM(timeMM);
        bean.setTimeSS(timeSS);
        bean.setBreakMM(breakMM);
        bean.setBreakSS(breakSS);
        // Derived from order and name so each seeded segment gets its own value: order 2 of
        // "1.Run" gives 2000 plus the name's hash.
        bean.setCreatedTimer(order * 1000L + name.hashCode());
        Realm.getDefaultInstance().copyToRealmOrUpdate(bean);
    }

    /** How many segments are stored for the name, or in all for null. */
    private static int stored(String name) {
        RealmQuery<Segment7Bean> query = Realm.getDefaultInstance().where(Segment7Bean.class);
        // A null name counts the rows of every program.
        return (name == null ? query : query.equalTo("name", name)).findAll().size();
    }

    /** Adds a segment through the editor. */
    private void addSegment(int timeMM, int timeSS, int breakMM, int breakSS) {
        click(R.id.fragment_segment_item_7_add);
        pick(R.id.fragment_segment_timer_8_time, timeMM, timeSS);
        pick(R.id.fragment_segment_timer_8_break, breakMM, breakSS);
        click(R.id.fragment_segment_timer_8_done);
    }

    /** The commands the display got after connecting. */
    private List<String> written() {
        List<String> all = display.written();
        // The first two entries are the commands connecting writes, so the list holds at least two
        // only after connect; the returned subList is a view over the display's list.
        return all.subList(2, all.size());
    }

    /** Reset, stop and start enabled. */
    private List<Boolean> buttons() {
        return Arrays.asList(find(R.id.fragment_segment_item6_reset).isEnabled(),
                find(R.id.fragment_segment_item6_stop).isEnabled(), find(R.id.fragment_segment_item6_start).isEnabled());
    }

    /** Types the value into a wheel and leaves it, as a user picks it. */
    private void pick(int frame, int first, int second) {
        type(wheel(frame, R.id.pickerview_first), first);
        type(wheel(frame, R.id.pickerview_second), second);
    }

    private NumberPicker wheel(int frame, int id) {
        return find(frame).findViewById(id);
    }

    private static void type(NumberPicker wheel, int value) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                // %02d pads the value, so 5 is typed as "05".
                input.setText(String.format("%02d", value));
                // Calling the focus listener with false, as leaving the field would, makes the
                // wheel take the typed value; the scoreboard's helper uses the Done action
                // instead.
                input.getOnFocusChangeListener().onFocusChange(input, false);
            }
        }
    }

    /** Types the input, if any, into the latest dialog and taps its positive button. */
    private static void answer(String input) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (input != null) {
            dialog.getInputEditText().setText(input);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private RecyclerView list() {
        // The segment screen and the programs screen each have their own list, so the one measured
        // depends on the screen on top.
        RecyclerView list = (RecyclerView) find(top() instanceof Segmentimer7Fragment
                ? R.id.fragment_segment_item_7_rc : R.id.fragment_segment_recycler);
        // Measured and laid out here so the rows are attached children that row and rows can read
        // by index.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private View row(int position) {
        return list().getChildAt(position);
    }

    private void open(int position) {
        row(position).performClick();
        idle();
    }

    /** The rows' texts; a row of several texts joins them with spaces. */
    private List<String> rows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            // Segment rows are groups whose children are all read as TextViews; a program row is a
            // single TextView and is read whole.
            for (int j = 0; row instanceof ViewGroup && j < ((ViewGroup) row).getChildCount(); j++) {
                texts.add(((TextView) ((ViewGroup) row).getChildAt(j)).getText().toString());
            }
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString() : String.join(" ", texts));
        }
        return rows;
    }
}
