/*
 * Shows a grid of saved images read from the app's edit folder on external storage. bindView wires
 * the back icon, fills the shared Globals.IMAGEALLARY list through getImage, and switches between
 * the empty-state image and the grid. It then sorts the list in reverse natural order and hands it
 * to the adapter. On API 23 and above, reading needs the read-storage grant, and a granted
 * permission result calls bindView again to redo the whole sequence.
 */
package com.zendaren.WWEVideoStatus;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zendaren.WWEVideoStatus.adepater.MyPhotoGridAdapter;

import java.io.File;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    ImageView noImage;

    /**
     * Ties the requestPermissions calls to the check in onRequestPermissionsResult.
     */
    private static final int MY_REQUEST_CODE = 5;

    private ImageView icBack;
    private GridView photoGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        bindView();
    }

    private void bindView() {
        noImage = findViewById(R.id.novideoimage);
        icBack = findViewById(R.id.icBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        photoGrid = findViewById(R.id.photosGridView);
        // On API 23+ without read permission this only requests it; the grant binds the view again.
        getImage();
        // Visibility is chosen before sorting; sorting and reversing only reorder the list, so
        // they don't change this size test.
        if (Globals.IMAGEALLARY.size() > 0) {
            noImage.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);

        } else {
            noImage.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
        }

        // Ascending natural order followed by reverse gives descending order; for example, a, c, b
        // becomes c, b, a. The list's elements must be Comparable.
        Collections.sort(Globals.IMAGEALLARY);
        Collections.reverse(Globals.IMAGEALLARY);

        // The adapter receives the shared static list after it has been sorted.
        MyPhotoGridAdapter adapter = new MyPhotoGridAdapter(MyCreationActivity.this, Globals.IMAGEALLARY);
        photoGrid.setAdapter(adapter);

    }


    private void getImage() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                fetchImage();

            } else {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }

            }

        } else {
            fetchImage();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_REQUEST_CODE) {
            // A grant reruns bindView, which fetches the images and rebinds the views; a denial
            // asks again at once while the permission is still missing.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bindView();
            } else {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }
            }
        }
    }

    private void fetchImage() {
        // Cleared first so repeated fetches don't stack duplicates in the static list. The folder
        // is then handed to Globals.listAllImages: the one under the external storage root named
        // by Globals.Edit_Folder_name.
        Globals.IMAGEALLARY.clear();
        File targetDirector = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/");
        Globals.listAllImages(targetDirector);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
