/*
 * Finishes Main when the dialog is cancelled by back or by a touch outside, the same end as
 * SDCardErrorOkListener gives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.cyrenia.ckj10026584.Main;

/** Cancelling the SD card dialog closes Main. */
public class SDCardErrorCancelListener implements DialogInterface.OnCancelListener {
    private final Main main;

    public SDCardErrorCancelListener(Main main) {
        this.main = main;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        main.finish();
    }
}
