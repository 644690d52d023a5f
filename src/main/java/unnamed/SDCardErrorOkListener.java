/*
 * Finishes Main for any button that reaches it, since which is ignored, so the dialog offers no
 * path that keeps Main open.
 */
package unnamed;

import android.content.DialogInterface;

import cn.cyrenia.ckj10026584.Main;

/** OK on the SD card dialog closes Main. */
public class SDCardErrorOkListener implements DialogInterface.OnClickListener {
    private final Main main;

    public SDCardErrorOkListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        main.finish();
    }
}
