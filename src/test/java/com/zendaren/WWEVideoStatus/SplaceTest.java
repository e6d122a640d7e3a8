/*
 * Checks, under Robolectric's paused main looper, that Splace starts nothing at setup, then after
 * two seconds of looper time starts HomePage and is finishing.
 */
package com.zendaren.WWEVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplaceTest {

    @Test
    public void opensHomePageAfterTwoSecondsAndFinishes() {
        Splace splace = Robolectric.buildActivity(Splace.class).setup().get();
        assertNull(shadowOf(splace).getNextStartedActivity());

        // Runs only the tasks due within two seconds, so a launch posted with a longer delay would
        // leave next null and fail at getComponent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splace).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertTrue(splace.isFinishing());
    }
}
