package com.zalbetor.segmenttimer.event;

/**
 * The connected display's name, passcode and settings, shared by every screen. The settings are
 * read from the display after connecting and change when the display acknowledges an upload.
 */
public class Session {

    public static String bleName = "";
    public static String psw = "";
    /**
     * Buzzer level 1..5, 0 when off.
     */
    public static int buzzer;
    /**
     * Brightness 1..5.
     */
    public static int light;
    /**
     * 0 shows the display, 1 turns it off.
     */
    public static int showTurn;
    /**
     * 0 is the default font, 1 the other.
     */
    public static int font;
    /**
     * 0 for 12-hour, 1 for 24-hour time.
     */
    public static int t12Or24;

    static {
        reset();
    }

    /**
     * Puts the display settings back to their defaults; the name and passcode stay.
     */
    public static void reset() {
        buzzer = 1;
        light = 5;
        showTurn = 0;
        font = 0;
        t12Or24 = 1;
    }
}
