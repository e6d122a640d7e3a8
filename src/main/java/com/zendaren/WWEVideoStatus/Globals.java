package com.zendaren.WWEVideoStatus;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class Globals {
    /**
     * Paths of the saved images, shared by the screens that list them.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    /**
     * The folder under external storage that the screens save into.
     */
    public static String Edit_Folder_name = "WWE Video Status";

    /**
     * The content URI through which another app reads the named file of the saved folder; the
     * manifest's FileProvider serves it.
     */
    public static Uri savedFileUri(Context context, String fileName) {
        // The authority is the package name plus ".fileprovider"; getUriForFile throws unless a
        // provider with that authority is declared and its paths cover this folder.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(Environment.getExternalStorageDirectory(), Edit_Folder_name + "/" + fileName));
    }

    /**
     * Adds the path of each image file in the folder to IMAGEALLARY; a missing folder adds none.
     */
    public static void listAllImages(File directory) {
        File[] files = directory.listFiles();
        // listFiles returns null, not an empty array, when the folder is missing or unreadable.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-cased so A.JPG matches too; anything else, such as Clip.mp4, is skipped.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                // Appends only, in the order listFiles gives. Calling twice without clearing
                // IMAGEALLARY lists each image twice.
                IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
    }
}
