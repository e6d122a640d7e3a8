/*
 * Fills the "WWE Video Status" folder of external storage with three images and one video, then
 * opens MyCreationActivity without read permission. It grants the permission and calls the result
 * callback by hand, expecting a grid of only the images in descending name order. A second test
 * expects the placeholder when read permission is granted and no saved images exist.
 */
package com.zendaren.WWEVideoStatus;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    @Test
    public void grantingReadPermissionShowsSavedImagesNewestNameFirst() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "WWE Video Status");
        folder.mkdirs();
        // The .mp4 checks that non-image files stay out of the count.
        for (String name : new String[]{"A.jpg", "C.png", "B.jpg", "Clip.mp4"}) {
            new File(folder, name).createNewFile();
        }
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.photosGridView);
        // Before permission is granted, the grid stays hidden and the activity asks for
        // READ_EXTERNAL_STORAGE first.
        assertEquals(View.GONE, grid.getVisibility());

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Robolectric records the request but never answers it, so the test calls the callback
        // directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        grid = activity.findViewById(R.id.photosGridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.novideoimage).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        // C.png first and A.jpg last is descending name order, which puts B.jpg at position 1.
        assertEquals(new File(folder, "C.png").getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(new File(folder, "A.jpg").getAbsolutePath(), grid.getAdapter().getItem(2));

        activity.findViewById(R.id.icBack).performClick();
        // The back icon finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsPlaceholderWithoutSavedImages() {
        // Granted before the build, so the activity can list the folder at once; with no image
        // files there, only the placeholder shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.novideoimage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.photosGridView).getVisibility());
    }
}
