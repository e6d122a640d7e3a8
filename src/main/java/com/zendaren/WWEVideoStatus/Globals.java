package com.zendaren.WWEVideoStatus;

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
     * Adds the path of each image file in the folder to IMAGEALLARY; a missing folder adds none.
     */
    public static void listAllImages(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
    }
}
