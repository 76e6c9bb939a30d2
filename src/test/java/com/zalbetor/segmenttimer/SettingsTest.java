/*
 * Drives the Setting tab of the running app with the display connected. Each test opens the tab,
 * clicks a settings row into its screen and changes a value. It then checks the display's fields,
 * the command the display got last, toasts and the row hints after going back. Helpers read a
 * row's right-hand text, reach the latest MaterialDialog and move the level seek bar. Tests that
 * preset display fields do so before calling settings().
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.segmenttimer.fragment.third.SettingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Setting tab's rows and the screens they open, with the display stand-in
 * connected.
 */
public class SettingsTest extends AppCase {

    /** Connects, then opens the Setting tab. */
    private void settings() {
        connect();
        // Index 2 is the third tab, the one titled Setting in StartTest's list of titles.
        tab(2);
    }

    /** The right-hand text of a settings row. */
    private String hint(int row) {
        // Looks up the description view inside the given row only, so rows that share the
        // simple_item_des id don't get mixed up. A row without that child throws a
        // NullPointerException here.
        return ((TextView) find(row).findViewById(R.id.simple_item_des)).getText().toString();
    }

    private static MaterialDialog dialog() {
        // Takes whichever dialog was shown last. The cast throws ClassCastException if that one is
        // not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work the click queued, such as a write or leaving the screen, so the next
        // assertion sees its result.
        idle();
    }

    /**
     * The buzzer screen and the light screen both keep their bar under light_seekBar, so this one
     * helper serves both. Progress p means level p + 1, so slide(2) uploads level 3.
     */
    private void slide(int progress) {
        ((SeekBar) find(R.id.light_seekBar)).setProgress(progress);
    }

    @Test
    public void settingsShowTheDisplaysValues() {
        display.buzzer = 2;
        display.light = 3;
        display.font = 1;
        settings();
        // The Bluetooth row shows the device's name rather than a number.
        assertEquals("Bluetooth Segment", hint(R.id.set_bluetooth));
        assertEquals("2", hint(R.id.set_buzzer));
        assertEquals("3", hint(R.id.set_light));
        // Font 1 only has to move the hint off Default; the exact label is not checked.
        assertNotEquals("Default", hint(R.id.set_font));
    }

    @Test
    public void bluetoothShowsNameAndPasscodeAndForgets() {
        display.passcode = "4321";
        settings();
        click(R.id.set_bluetooth);
        assertEquals("Bluetooth Segment", hint(R.id.frag_set_ble_name));
        click(R.id.frag_set_ble_passcode);
        // The passcode preset on the display is what the passcode screen shows.
        assertEquals("4321", text(R.id.frg_setting_show_psw));
        // Back returns from the passcode screen to the Bluetooth screen, where the forget row is.
        back();
        click(R.id.forget_this_ble);
        confirm();
        // Confirming the forget sends this command and leaves the Setting root on top.
        assertEquals("010010", lastWritten());
        assertTrue(top() instanceof SettingFragment);
        click(R.id.set_bluetooth);
        click(R.id.frag_set_ble_passcode);
        // After forgetting, the passcode screen shows an empty passcode.
        assertEquals("", text(R.id.frg_setting_show_psw));
    }

    @Test
    public void syncSwitchesItsCheckMark() {
        settings();
        click(R.id.set_syn);
        assertEquals(View.VISIBLE, find(R.id.cb_syn_app).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.cb_syn_ble).getVisibility());
        click(R.id.syn_ble);
        // Choosing BLE sync shows this toast, yet the check mark still moves to BLE.
        assertEquals("There are problem in this matter.", toast());
        assertEquals(View.INVISIBLE, find(R.id.cb_syn_app).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.cb_syn_ble).getVisibility());
        // Choosing app again moves the mark back.
        click(R.id.syn_app);
        assertEquals(View.VISIBLE, find(R.id.cb_syn_app).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.cb_syn_ble).getVisibility());
    }

    @Test
    public void passcodeTakesExactlyFourDigits() {
        settings();
        click(R.id.set_app_pas);
        click(R.id.frg_setting_psw_change);
        // The button is fetched once and checked again after each text change, so it must stay the
        // same live view.
        View submit = dialog().getActionButton(DialogAction.POSITIVE);
        // Three and five digits both leave submit disabled: one digit too few and one too many.
        for (String typed : new String[]{"123", "12345"}) {
            dialog().getInputEditText().setText(typed);
            assertFalse(typed, submit.isEnabled());
        }
        // Four digits enable submit, and confirming stores them on the display.
        dialog().getInputEditText().setText("5678");
        confirm();
        assertEquals("5678", display.passcode);
    }

    @Test
    public void buzzerOffThenLevelThree() {
        settings();
        click(R.id.set_buzzer);
        // The switch turns the buzzer off, and the upload then sets level 0.
        click(R.id.fragment_setting_buzzer_switch);
        click(R.id.frg_setting_buzzer_upload);
        assertEquals(0, display.buzzer);
        assertEquals(activity.getString(R.string.upload_success), toast());
        back();
        // After going back, the row hint reads the new 0.
        assertEquals("0", hint(R.id.set_buzzer));
        click(R.id.set_buzzer);
        click(R.id.fragment_setting_buzzer_switch);
        // With the buzzer on again, progress 2 gives level 3, one above the progress.
        slide(2);
        click(R.id.frg_setting_buzzer_upload);
        assertEquals(3, display.buzzer);
    }

    @Test
    public void lightFive() {
        display.light = 2;
        settings();
        click(R.id.set_light);
        // The light screen opens on the display's level 2.
        assertEquals("2", text(R.id.light_size));
        // Progress 4 is the top of 0..4 and is uploaded as level 5.
        slide(4);
        click(R.id.frg_setting_light_upload);
        assertEquals(5, display.light);
        back();
        assertEquals("5", hint(R.id.set_light));
    }

    @Test
    public void fontRl() {
        settings();
        click(R.id.set_font);
        // Choosing the rl font and uploading sets font 1.
        click(R.id.frg_font_rl);
        click(R.id.frg_setting_font_upload);
        assertEquals(1, display.font);
        back();
        assertNotEquals("Default", hint(R.id.set_font));
    }

    @Test
    public void resetsRestoreTheHintsAndTheFullOneClearsTheDisplay() {
        display.buzzer = 3;
        display.font = 1;
        display.passcode = "4321";
        settings();
        click(R.id.set_reset_all);
        // Resetting the app settings alone puts the buzzer hint to 1 and the font hint to Default.
        // It leaves the display's passcode at 4321.
        click(R.id.reset_app_setting);
        back();
        assertEquals("1", hint(R.id.set_buzzer));
        assertEquals("Default", hint(R.id.set_font));
        assertEquals("4321", display.passcode);
        click(R.id.set_reset_all);
        // The full reset also writes to the display, which afterwards holds passcode 1234.
        click(R.id.reset_app_setting_and_ble);
        assertEquals("01000D", lastWritten());
        assertEquals("1234", display.passcode);
        assertEquals(activity.getString(R.string.upload_success), toast());
    }

    /** Levels 1..5 sit on progress 0..4; the buzzer off puts the bar back to level 1. */
    @Test
    public void seekBarsOffsetTheLevelByOne() {
        display.buzzer = 4;
        settings();
        click(R.id.set_buzzer);
        // Level 4 sits at progress 3, while the label shows the level, not the progress.
        assertEquals(3, ((SeekBar) find(R.id.light_seekBar)).getProgress());
        assertEquals("4", text(R.id.light_size));
        click(R.id.fragment_setting_buzzer_switch);
        assertEquals(View.INVISIBLE, find(R.id.seek_bar_layout).getVisibility());
        click(R.id.fragment_setting_buzzer_switch);
        // Turning the buzzer back on starts the bar at level 1, not the earlier 4, and that 1 is
        // what gets uploaded.
        assertEquals("1", text(R.id.light_size));
        click(R.id.frg_setting_buzzer_upload);
        assertEquals(1, display.buzzer);
    }

    /** Every upload resends the whole block: buzzer light showTurn font t12Or24, as acknowledged. */
    @Test
    public void uploadsCarryTheOtherSettings() {
        display.showTurn = 1;
        display.t12Or24 = 0;
        settings();
        click(R.id.set_font);
        click(R.id.frg_font_rl);
        click(R.id.frg_setting_font_upload);
        // The font upload carries the showTurn 1 and t12Or24 0 preset above, along with the new
        // font.
        assertEquals("0600030105010100", lastWritten());
        back();
        click(R.id.set_light);
        slide(1);
        click(R.id.frg_setting_light_upload);
        // This write differs from the last one only in the light field, now 02 from progress 1.
        // The font picked before is kept.
        assertEquals("0600030102010100", lastWritten());
        back();
        click(R.id.set_buzzer);
        click(R.id.fragment_setting_buzzer_switch);
        click(R.id.frg_setting_buzzer_upload);
        // This write differs only in the buzzer field, now 00, so the light 02 set before stays.
        assertEquals("0600030002010100", lastWritten());
    }
}
