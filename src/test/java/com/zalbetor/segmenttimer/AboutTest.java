/*
 * Opens the fourth tab, checks the version row reads "1.0", then for each guide row taps it,
 * checks the toolbar title and the asset URL its web view loaded, and taps back to About.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zalbetor.segmenttimer.fragment.fourth.AboutFragment;

import org.junit.Test;

/**
 * About shows the version name and opens the two guides from assets.
 */
public class AboutTest extends AppCase {

    @Test
    public void showsTheVersionAndOpensBothGuides() {
        // Index 3 is the fourth bottom tab, the one that shows AboutFragment.
        tab(3);
        assertEquals("1.0", ((TextView) find(R.id.current_version).findViewById(R.id.simple_item_des)).getText().toString());
        openGuide(R.id.frg_remote_instruction, "Remote Instruction", "file:///android_asset/remote.html");
        openGuide(R.id.frg_app_instruction, "App Instruction", "file:///android_asset/app.html");
    }

    private void openGuide(int row, String title, String url) {
        click(row);
        assertEquals(title, text(R.id.toolbar_title));
        // Robolectric's shadow records the URL passed to the WebView's last load, as nothing is
        // rendered here.
        assertEquals(url, shadowOf((WebView) find(R.id.guide_web)).getLastLoadedUrl());
        click(R.id.toolbar_back);
        assertTrue(top() instanceof AboutFragment);
    }
}
