/*
 * Stand-in for com.snatik.storage.Storage (the android-storage library, which is not on Maven
 * Central). Only the members the app calls, doing plain file I/O on the external storage folder.
 */
package com.snatik.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Storage {

    public Storage(Context context) {
    }

    public String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** Writes the text, replacing any old content. False when it cannot be written. */
    public boolean createFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public String readTextFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
