/*
 * Shows the app_name string followed by the installed versionName in one TextView.
 */
package cn.cyrenia.vertify.activity.more;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.cyrenia.ckj10026584.R;

/** The about screen: the app's name and version. */
public class MoreAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setText(getString(R.string.app_name));
        try {
            // Looks up the app's own package; if that throws, only the name is shown.
            about.append(" " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setContentView(about);
    }
}
