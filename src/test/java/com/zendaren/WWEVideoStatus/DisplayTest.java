/*
 * Drives Display, built from an intent whose "Video" extra is LINK and whose "Title" is "Ring
 * Entrance", through playback, saving, sharing and its home dialog. A save click queues a request
 * in Robolectric's DownloadManager shadow. The file is then written by hand, and a completion
 * broadcast carrying the request's id leads to a share chooser. ImageDisplayTest reuses these
 * static helpers through a static import.
 */
package com.zendaren.WWEVideoStatus;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.support.v4.content.FileProvider;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DisplayTest {
    static final String LINK = "http://localhost:8765/videos/ring-entrance.mp4";
    /**
     * Read when the instance is made, before any test body can call mayWrite, so it holds the
     * runner's own SDK for restoreSdk.
     */
    final int sdk = Build.VERSION.SDK_INT;
    /**
     * A field initializer, so JUnit's fresh instance per test gives each test its own activity,
     * already through setup().
     */
    final Display d = Robolectric.buildActivity(Display.class, new Intent(RuntimeEnvironment.getApplication(),
            Display.class).putExtra("Video", LINK).putExtra("Title", "Ring Entrance")).setup().get();

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * Grants storage, runs at the app's SDK (DownloadManager's folder check) with public dirs in external storage;
     * FileProvider forgets the folder that an earlier test's storage had.
     */
    static void mayWrite() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new java.util.HashMap<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    static String saved(String name) {
        // The folder name matches Globals.Edit_Folder_name, so renaming the folder means changing
        // it here too.
        return new File(Environment.getExternalStorageDirectory(), "WWE Video Status/" + name).getPath();
    }

    /** Writes the file as the download would (its name as content); returns the broadcast of its completion. */
    static Intent downloaded(String name, long id) throws IOException {
        // The folder must already exist or FileWriter throws; every caller writes only after a
        // Save or share click has run.
        try (FileWriter out = new FileWriter(saved(name))) {
            out.write(name);
        }
        // The intent is only built here and the caller decides whether to send it. The activity
        // treats it as the finished download only when the id matches the queued request.
        return new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
    }

    /** What the receiving app reads from the shared stream. */
    static String read(Context c, Object stream) throws IOException {
        // Reading through the content resolver proves the shared URI resolves, through the
        // FileProvider, back to the file that downloaded wrote.
        return new String(c.getContentResolver().openInputStream((Uri) stream).readAllBytes());
    }

    static ShadowDownloadManager.ShadowRequest request(Context c, int count) {
        ShadowDownloadManager dm = shadowOf((DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(count, dm.getRequestCount());
        // Asserts the exact number of queued requests and returns the first one's shadow, or null
        // when none is expected.
        return count == 0 ? null : shadowOf(dm.getRequest(0));
    }

    /** Clicks the view, or in the latest dialog the button of that text; returns the activity started. */
    static Intent click(Activity a, Object view) {
        if (view instanceof String) {
            ArrayList<View> found = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, (String) view, View.FIND_VIEWS_WITH_TEXT);
            // The first view in the latest dialog whose text contains the string gets the click;
            // with no match, get(0) throws.
            found.get(0).performClick();
        } else a.findViewById((Integer) view).performClick();
        // Pops the next started activity, or null when the click started none, which tests assert
        // to show a click only queued work or opened a dialog.
        return shadowOf(a).getNextStartedActivity();
    }

    static Object sharedFile(Intent started) {
        assertEquals(ACTION_CHOOSER, started.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the file URI sits in that
        // inner intent's EXTRA_STREAM.
        return ((Intent) started.getParcelableExtra(EXTRA_INTENT)).getParcelableExtra(EXTRA_STREAM);
    }

    @Test
    public void showsTitlePlaysLinkAndNativeAd() throws Exception {
        assertEquals("Ring Entrance", ((TextView) d.findViewById(R.id.Titale)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) d.findViewById(R.id.Display));
        assertEquals(LINK, video.getVideoPath());
        // Registering media info for LINK lets the shadow player's prepare succeed. The activity's
        // own prepared listener then gets a ready player, and it must start playback and hide the
        // spinner.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LINK), new ShadowMediaPlayer.MediaInfo());
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(LINK);
        player.prepare();
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, d.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.banner_container11)).getChildCount());
    }

    @Test
    public void withoutPermissionSaveOnlyAsksForIt() {
        click(d, R.id.Save);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(d).getLastRequestedPermission().requestedPermissions);
        request(d, 0);
    }

    @Test
    public void saveQueuesTheDownloadAndCompletionSharesIt() throws IOException {
        mayWrite();
        assertNull(click(d, R.id.Save));
        assertEquals(LINK, request(d, 1).getUri().toString());
        assertEquals(saved("Ring Entrance.mp4"), request(d, 1).getDestination().getPath());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // An id that matches no queued request (7, against the shadow's 0) must be ignored:
        // nothing is started, the dialog stays up and no toast appears.
        d.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(d).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        d.sendBroadcast(downloaded("Ring Entrance.mp4", 0)); // the shadow's first id
        shadowOf(Looper.getMainLooper()).idle();
        // With the matching id, the activity shares the saved file and toasts the title followed
        // by "Download Complete".
        assertEquals("Ring Entrance.mp4", read(d, sharedFile(shadowOf(d).getNextStartedActivity())));
        assertEquals("Ring Entrance Download Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareButtonsDownloadFirstThenShareTheFile() throws IOException {
        mayWrite();
        // The first tap of the messaging-app button only queues the download. Once the file
        // exists, with no completion broadcast sent, both buttons share it at once.
        assertNull(click(d, R.id.btn_whatsapp_share));
        request(d, 1);
        downloaded("Ring Entrance.mp4", 0);
        assertEquals("Ring Entrance.mp4", read(d, sharedFile(click(d, R.id.share))));
        Intent whatsApp = click(d, R.id.btn_whatsapp_share);
        // The second tap targets the messaging app's package directly instead of a chooser, so the
        // stream sits on the intent itself.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("Ring Entrance.mp4", read(d, whatsApp.getParcelableExtra(EXTRA_STREAM)));
    }

    @Test
    public void rateLaterGoesHomeAndCreactionOpensSaved() {
        // Home starts nothing by itself; it shows a dialog whose LATER button goes home with
        // CLEAR_TOP and SINGLE_TOP as its only flags.
        assertNull(click(d, R.id.Home));
        Intent home = click(d, "LATER");
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        assertEquals(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        assertEquals(MyCreationActivity.class.getName(), click(d, R.id.creaction).getComponent().getClassName());
    }
}
