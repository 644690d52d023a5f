/*
 * Copies on the UI thread inside onCreate and finishes at once without showing anything. The init
 * flag is set only when every file was copied.
 */
package cn.cyrenia.vertify.base;

import android.app.Activity;
import android.os.Bundle;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.mcd.util.file.SDFileUtils;

/** Copies the built-in client into the "sdcardPath" extra; RESULT_OK only when all was copied. */
public class InitClient extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SDFileUtils.copyClientFiles(this, getIntent().getStringExtra("sdcardPath"))) {
            HQCHApplication.mHelper.updateInitFlag();
            // Otherwise the result stays RESULT_CANCELED, the default.
            setResult(RESULT_OK);
        }
        finish();
    }
}
