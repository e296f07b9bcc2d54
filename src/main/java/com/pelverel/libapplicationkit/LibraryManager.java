package com.pelverel.libapplicationkit;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LibraryManager {

    private static final String TAG = LibraryManager.class.getSimpleName();

    /**
     * Loads a library updated on storage (sourcePath) from a copy in the app's private "libs" dir,
     * named libraryName; without one, or when the copy fails, loads the bundled library name.
     */
    public static void loadFromSdCard(Context context, String sourcePath, String libraryName, String name) {
        File source = new File(sourcePath);
        if (source.isFile()) {
            File target = new File(context.getDir("libs", Context.MODE_PRIVATE), libraryName);
            try {
                copy(source, target);
                Logger.d(TAG, "load " + target.getAbsolutePath());
                System.load(target.getAbsolutePath());
                return;
            } catch (IOException e) {
                Logger.d(TAG, "copy " + sourcePath + " failed: " + e);
            }
        }
        Logger.d(TAG, "loadLibrary " + name);
        System.loadLibrary(name);
    }

    private static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
