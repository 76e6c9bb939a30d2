package com.zalbetor.segmenttimer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.host.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric, its host here: a phone with Bluetooth LE whose user grants the
 * Bluetooth permissions, the display stand-in in range, then MyApplication and MainActivity as
 * Robolectric builds them. Prints the texts the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Display.inRange();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("MainActivity shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
