/*
 * File helpers built on one copy loop. readFileSD copies a file into memory and decodes it as
 * UTF-8, and copyClientFiles copies each bundled asset under client into a folder. Failures are
 * printed and turned into null or false, not thrown.
 */
package cn.cyrenia.mcd.util.file;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SDFileUtils {

    /** The file's text, or null when it can't be read. */
    public static String readFileSD(File file) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // copy closes the file stream even when reading fails.
            copy(new FileInputStream(file), out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies every built-in file of assets/client into dir (a path ending in a separator). */
    public static boolean copyClientFiles(Context context, String dir) {
        AssetManager assets = context.getAssets();
        try {
            for (String name : assets.list("client")) {
                // An existing file of the same name is overwritten. The first failure stops the
                // loop, and the files copied before it stay in place.
                copy(assets.open("client/" + name), new FileOutputStream(dir + name));
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies in to out and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at the end of the stream and may fill less than the buffer, so
            // only n bytes are written each time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed whatever the loop did, so callers hand over freshly opened
            // streams and never close them.
            in.close();
            out.close();
        }
    }
}
