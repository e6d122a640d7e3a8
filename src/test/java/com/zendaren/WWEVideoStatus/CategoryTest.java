/*
 * Checks Category against the content server on port 8765 serving stubs/content: its two tabs, its
 * ad banner, that each tab's list fills with two entries, and that a tap starts Display or
 * ImageDisplay with "Video" and "Title" extras. A failing base URL must raise toasts instead.
 * ApiClient.BASE_URL is a static shared by every test in the run, so it is reset after each test.
 */
package com.zendaren.WWEVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.zendaren.WWEVideoStatus.Api.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * The test expects a tapped image's link to be this prefix followed by the entry's title.
     */
    private static final String IMAGES = "http://localhost:8765/images/wallpapers-for-whatsapp-status-in-full-quality/shared-from-the-status-app-photos/";

    @Before
    public void startServer() throws Exception {
        ContentServer.start(8765, Paths.get("stubs/content"));
    }

    @After
    public void restoreServer() {
        // Without this reset, the URL set by failedAnswerShowsNetworkFail would make later tests
        // in the same run fetch from the missing path.
        ApiClient.BASE_URL = "http://localhost:8765/";
    }

    @Test
    public void showsVideoAndImageTabsAndBanner() {
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        TabLayout tabs = category.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Video", tabs.getTabAt(0).getText());
        assertEquals("Image", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // Selecting a tab must move the pager to the same page.
        assertEquals(1, ((ViewPager) category.findViewById(R.id.container)).getCurrentItem());
        ViewGroup banner = category.findViewById(R.id.banner_container2);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void videoTabListsEntriesAndOpensDisplay() throws Exception {
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        RecyclerView list = loaded(category, R.id.GujaratiR);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is the second entry, whose link and title are checked below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(category).getNextStartedActivity();
        assertEquals(Display.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost:8765/videos/title-match.mp4", intent.getStringExtra("Video"));
        assertEquals("Title Match", intent.getStringExtra("Title"));
    }

    @Test
    public void imageTabListsImagesAndOpensImageDisplay() throws Exception {
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        RecyclerView list = loaded(category, R.id.sadR);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(category).getNextStartedActivity();
        assertEquals(ImageDisplay.class.getName(), intent.getComponent().getClassName());
        assertEquals(IMAGES + "Ring%20Entrance", intent.getStringExtra("Video"));
        // The title keeps the encoded %20, so nothing decodes the name between the list and the
        // intent.
        assertEquals("Ring%20Entrance", intent.getStringExtra("Title"));
    }

    @Test
    public void failedAnswerShowsNetworkFail() throws Exception {
        ApiClient.BASE_URL = "http://localhost:8765/missing/";
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        idleUntil(() -> ShadowToast.shownToastCount() >= 2);
        // Exactly two toasts have appeared when the wait ends, and at least one of them must read
        // NETWORK FAIL.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("NETWORK FAIL"));
    }

    private static RecyclerView loaded(Category category, int id) throws InterruptedException {
        RecyclerView list = category.findViewById(id);
        // A laid-out first row means the answer arrived, its list reached the adapter and a layout
        // pass ran.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Runs the main looper while the server's answers arrive, for 5 s at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, so 5 s. The condition is checked before each sleep, so one
        // already met returns at once. A timeout returns quietly, leaving the caller's asserts to
        // fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
