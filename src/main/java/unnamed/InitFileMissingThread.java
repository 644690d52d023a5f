/*
 * Runs SDFileUtils.copyClientFiles on its own thread, with Main as the context and the same
 * getyygyPath resource path used elsewhere, so the copy does not block the screen that starts it.
 */
package unnamed;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.ckj10026584.Main;
import cn.cyrenia.mcd.util.file.SDFileUtils;

/** Copies the built-in client files back into the resource directory, for the next start. */
public class InitFileMissingThread extends Thread {
    private final Main main;

    public InitFileMissingThread(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        SDFileUtils.copyClientFiles(main, HQCHApplication.mDirGenerator.getyygyPath());
    }
}
