/*
 * Builds Splace through Robolectric and lets two seconds of main-looper time pass so its queued
 * work can run. It then builds whichever activity Splace started, from that same intent so the
 * extras carry over. Finally it prints the text of every shown text view in the new window's view
 * tree.
 */
package com.zendaren.WWEVideoStatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaren.WWEVideoStatus.Api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import contentserver.ContentServer;

/**
 * Starts the app as a launcher would, with the content server stand-in on this machine, and
 * prints the screen it lands on: `mvn -q test -Dtest=AppLaunch`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        ContentServer.start(8765, Paths.get("stubs/content"));
        // BASE_URL is a public static that tests such as CategoryTest change, so it is set back
        // before any screen reads it.
        ApiClient.BASE_URL = "http://localhost:8765/";

        Splace splace = Robolectric.buildActivity(Splace.class).setup().get();
        System.out.println("Started " + splace.getLocalClassName());
        // Only tasks due within this window run. If Splace starts nothing by then, next is null
        // and the following lines throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splace).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("After 2 s: " + screen.getLocalClassName()
                + (splace.isFinishing() ? ", the splash finished" : ""));
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first. Buttons extend TextView, so their labels print too, while views
     * that are not shown print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
