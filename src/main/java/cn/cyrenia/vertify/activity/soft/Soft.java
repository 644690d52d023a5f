/*
 * A single TextView with the soft_title string resource fills the screen; nothing else is built.
 */
package cn.cyrenia.vertify.activity.soft;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.cyrenia.ckj10026584.R;

/** The soft screen that Main's soft button opens. */
public class Soft extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.soft_title);
        setContentView(title);
    }
}
