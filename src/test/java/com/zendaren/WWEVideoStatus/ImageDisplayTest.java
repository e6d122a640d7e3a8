package com.zendaren.WWEVideoStatus;

import static com.zendaren.WWEVideoStatus.DisplayTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.widget.ImageView;
import contentserver.ContentServer;
import java.nio.file.Paths;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageDisplayTest {
    static final String URL = "http://localhost:8765/images/wallpapers-for-whatsapp-status-in-full-quality/shared-from-the-status-app-photos/Ring%20Entrance";
    final int sdk = Build.VERSION.SDK_INT;
    ImageDisplay d;

    /** Opens it as the Image tab does, after Category has set up the ImageLoader. */
    @Before
    public void open() throws Exception {
        ContentServer.start(8765, Paths.get("stubs/content"));
        Robolectric.buildActivity(Category.class).setup();
        d = Robolectric.buildActivity(ImageDisplay.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageDisplay.class).putExtra("Video", URL).putExtra("Title", URL.substring(110))).setup().get();
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheImageFromItsUrl() {
        ImageView view = d.findViewById(R.id.ImageDisplay);
        assertTrue(view.getHeight() > 0);
        BitmapDrawable image = (BitmapDrawable) view.getDrawable();
        assertEquals(320, image.getBitmap().getWidth());
        assertEquals(180, image.getBitmap().getHeight());
    }

    @Test
    public void saveQueuesTheJpgThenSharesIt() {
        mayWrite();
        assertNull(click(d, R.id.Save));
        assertEquals(URL, request(d, 1).getUri().toString());
        assertEquals(saved("Ring Entrance.jpg"), request(d, 1).getDestination().getPath());

        d.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse(saved("Ring Entrance.jpg")), sharedFile(shadowOf(d).getNextStartedActivity()));
        assertEquals(Uri.parse(saved("Ring Entrance.jpg")), sharedFile(click(d, R.id.share)));
    }

    @Test
    public void home1RateLaterGoesHome() {
        assertNull(click(d, R.id.Home1));
        assertEquals(HomePage.class.getName(), click(d, "LATER").getComponent().getClassName());
    }
}
