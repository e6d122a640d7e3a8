/*
 * Feeds a grid with one image cell per path in the list it is handed, keeping that list itself
 * rather than a copy. Each cell shows its file through a file URI, and a row's position doubles as
 * its item id.
 */
package com.zendaren.WWEVideoStatus.adepater;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zendaren.WWEVideoStatus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid cells that show the saved images at the given paths.
 */
public class MyPhotoGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imagePaths;

    public MyPhotoGridAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Only when none is offered is grid_item inflated, and
        // its root must be an ImageView or the cast throws.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        imageView.setImageURI(Uri.fromFile(new File(imagePaths.get(position))));
        return imageView;
    }
}
