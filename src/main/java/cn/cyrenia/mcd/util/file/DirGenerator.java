/*
 * Turns the resource directory into a prefix that file names are appended to directly.
 */
package cn.cyrenia.mcd.util.file;

import cn.cyrenia.ckj10026584.HQCHApplication;

import java.io.File;

public class DirGenerator {

    /** The resource directory with a trailing separator. */
    public String getyygyPath() {
        return HQCHApplication.instance.getResourceDir() + File.separator;
    }
}
