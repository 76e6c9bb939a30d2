/*
 * Opens the scoreboard from the Function tab after connecting, then drives it as a user would.
 * Team names are renamed through a MaterialDialog, counters are set by typing into two
 * NumberPicker wheels, and the upload and clear buttons are tapped. Each step is checked both on
 * the screen and in what the display then holds. Names show upper-cased on screen and reach the
 * display padded with spaces to four bytes.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scoreboard, opened from the Function tab, shows the display's counters and team
 * names, renames a team through a dialog, and uploads the wheels' counters with the names.
 */
public class ScoreboardTest extends AppCase {

    /**
     * Connecting first lets the scoreboard read the display's counters and names when it opens.
     */
    private void open() {
        connect();
        tab(1);
        click(R.id.rb_score);
    }

    /** Taps the name, types text into the dialog it opens, and returns the dialog's Submit. */
    private View rename(int nameId, String text) {
        click(nameId);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        // Idling lets the dialog react to the typed text, so Submit's enabled state is current
        // when returned.
        idle();
        return dialog.getActionButton(DialogAction.POSITIVE);
    }

    /** Types value into the wheel's middle field and confirms it, as a user editing the wheel. */
    private void turn(int wheelId, int value) {
        NumberPicker wheel = find(R.id.fragment_score_board_wheel).findViewById(wheelId);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // A NumberPicker keeps the typed value in an inner EditText, found among the wheel's
            // children.
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                input.requestFocus();
                input.setText(String.valueOf(value));
                // IME_ACTION_DONE commits the typed text to the wheel's value, as a keyboard's
                // Done key would.
                input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            }
        }
        idle();
    }

    @Test
    public void showsRenamesUploadsAndClears() {
        display.score1 = 7;
        display.score2 = 12;
        display.name1 = "GST";
        display.name2 = "VIS";
        open();
        assertEquals("7", text(R.id.fragment_score_board_t1));
        assertEquals("12", text(R.id.fragment_score_board_t2));
        // A three-letter name comes back from the display with a trailing space that fills its
        // four bytes, and the screen shows it as read.
        assertEquals("GST ", text(R.id.fragment_score_t1_name));
        assertEquals("VIS ", text(R.id.fragment_score_t2_name));

        rename(R.id.fragment_score_t1_name, "home").performClick();
        idle();
        // The typed "home" is shown upper-cased.
        assertEquals("HOME", text(R.id.fragment_score_t1_name));
        turn(R.id.pickerview_first, 21);
        turn(R.id.pickerview_second, 35);
        click(R.id.fragment_score_board_upload);
        assertEquals("HOME", display.name1);
        // Only the renamed team changes; the other name goes back as read, space included.
        assertEquals("VIS ", display.name2);
        assertEquals(21, display.score1);
        assertEquals(35, display.score2);
        assertEquals("21", text(R.id.fragment_score_board_t1));
        assertEquals("35", text(R.id.fragment_score_board_t2));

        click(R.id.fragment_score_board_clear);
        assertEquals(0, display.score1);
        assertEquals(0, display.score2);
        assertEquals("0", text(R.id.fragment_score_board_t1));
        assertEquals("0", text(R.id.fragment_score_board_t2));
    }

    @Test
    public void namesTakeOneToFourCharactersAndFillTheirFourBytes() {
        open();
        // Submit stays disabled both for empty text and for five characters.
        assertFalse(rename(R.id.fragment_score_t1_name, "").isEnabled());
        assertFalse(rename(R.id.fragment_score_t1_name, "abcde").isEnabled());
        rename(R.id.fragment_score_t1_name, "ab").performClick();
        idle();
        assertEquals("AB", text(R.id.fragment_score_t1_name));
        click(R.id.fragment_score_board_upload);
        // "ab" reaches the display as "AB" plus two spaces.
        assertEquals("AB  ", display.name1);
        // The display's second name, not set in this test, is "AWAY" and goes back unchanged.
        assertEquals("AWAY", display.name2);
    }
}
