/*
 * Checks ImageDisplay opened with a "Video" extra that points at an image on the content server.
 * The image must appear only after it is fetched, and Save must queue a .jpg download whose
 * completion shares the file. Destroying the screen must leave no completion receiver registered,
 * and Home1's dialog must lead home. The controller is built in open, but each test drives the
 * lifecycle itself, using helpers and mayWrite from DisplayTest.
 */
package com.zendaren.WWEVideoStatus;

import static com.zendaren.WWEVideoStatus.DisplayTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import contentserver.ContentServer;
import java.nio.file.Paths;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageDisplayTest {
    static final String URL = "http://localhost:8765/images/wallpapers-for-whatsapp-status-in-full-quality/shared-from-the-status-app-photos/Ring%20Entrance";
    final int sdk = Build.VERSION.SDK_INT;
    ActivityController<ImageDisplay> screen;

    /** Opens it as the Image tab does, after Category has set up the ImageLoader. */
    @Before
    public void open() throws Exception {
        ContentServer.start(8765, Paths.get("stubs/content"));
        Robolectric.buildActivity(Category.class).setup();
        // Emptied so the bitmap comes from the server rather than from memory filled by a test
        // that ran earlier.
        ImageLoader.getInstance().clearMemoryCache();
        screen = Robolectric.buildActivity(ImageDisplay.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageDisplay.class).putExtra("Video", URL).putExtra("Title", URL.substring(110)));
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheImageFromItsUrlFetchedOffTheMainThread() throws Exception {
        ImageView view = screen.create().get().findViewById(R.id.ImageDisplay);
        // Right after onCreate the view is still empty, so the image is not set synchronously.
        assertNull(view.getDrawable());
        screen.start().postCreate(null).resume().visible();
        CategoryTest.idleUntil(() -> view.getDrawable() != null);
        // The wait can last up to 5 s. After it, the view must have been laid out and the bitmap
        // must be the served image at 320 by 180 pixels.
        assertTrue(view.getHeight() > 0);
        BitmapDrawable image = (BitmapDrawable) view.getDrawable();
        assertEquals(320, image.getBitmap().getWidth());
        assertEquals(180, image.getBitmap().getHeight());
    }

    @Test
    public void saveQueuesTheJpgThenSharesItAndLeavingUnregisters() throws Exception {
        ImageDisplay d = screen.setup().get();
        // Permission and SDK are set after setup, since only the later click needs them.
        mayWrite();
        assertNull(click(d, R.id.Save));
        assertEquals(URL, request(d, 1).getUri().toString());
        assertEquals(saved("Ring Entrance.jpg"), request(d, 1).getDestination().getPath());

        d.sendBroadcast(downloaded("Ring Entrance.jpg", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ring Entrance.jpg", read(d, sharedFile(shadowOf(d).getNextStartedActivity())));
        assertEquals("Ring Entrance.jpg", read(d, sharedFile(click(d, R.id.share))));

        screen.pause().stop().destroy();
        // No receiver for download completion is left in the application after destroy, so the
        // screen removed the one that took the broadcast above.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void home1RateLaterGoesHome() {
        ImageDisplay d = screen.setup().get();
        assertNull(click(d, R.id.Home1));
        assertEquals(HomePage.class.getName(), click(d, "LATER").getComponent().getClassName());
    }
}
