/*
 * Keeps the process-wide state other classes read through static fields: the application, the main
 * activity, screen size and scale factors, the settings helper and the directory helper. onCreate
 * fills instance, PKGNAME, mHelper and mDirGenerator, so these are usable only once the
 * application has been created. getResourceDir places the resource folder on external storage
 * under the package name.
 */
package cn.cyrenia.ckj10026584;

import android.app.Application;
import android.os.Environment;

import cn.cyrenia.mcd.util.file.DirGenerator;
import cn.cyrenia.vertify.base.ClientInitInfoHelpler;

import com.baidu.mapapi.BMapManager;

import java.io.File;

public class HQCHApplication extends Application {

    public static HQCHApplication instance;
    public static Main mainActivity;
    public static int screenWidth, screenHeight, dpi;
    public static float scaleUnite, dpiScaleUnite;
    /** Whether LBSService starts while the user has not set "lbs_on_off". */
    public static boolean isLBSopen = true;
    public static ClientInitInfoHelpler mHelper;
    public static DirGenerator mDirGenerator;
    public String PKGNAME;
    public BMapManager mBMapManager;

    public static HQCHApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PKGNAME = getPackageName();
        mHelper = new ClientInitInfoHelpler(this);
        mDirGenerator = new DirGenerator();
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at 1.5 is 4.5, plus 0.5 gives
     * 5. Until dpiScaleUnite is set it is 0, so every result is 0.
     */
    public static int dip2px(float dp) {
        return (int) (dp * dpiScaleUnite + 0.5f);
    }

    /**
     * The directory that holds the client's files, created on first use, or null while external
     * storage is not mounted.
     */
    public File getResourceDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), PKGNAME);
        // Also creates missing parents; a folder that already exists is left as it is.
        dir.mkdirs();
        return dir;
    }
}
