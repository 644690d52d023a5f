/*
 * Runs the Main activity under Robolectric through each start-up path and checks what it shows or
 * launches. Four tests call Launch.start() first so that clientBase.json exists, then change or
 * delete that file before building a fresh Main. The other two set the external storage state
 * instead. Results are read through clientBase(), Robolectric's toast, dialog and activity
 * shadows, and Main's public fields.
 */
package cn.cyrenia.ckj10026584;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import cn.cyrenia.vertify.base.InitClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The path is resolved again on every call from HQCHApplication.instance, so it follows the
     * application that Robolectric created for the current test.
     */
    private static File clientBase() {
        return new File(HQCHApplication.instance.getResourceDir(), "clientBase.json");
    }

    @Test
    public void firstStartCopiesTheClientAndShowsPage1() {
        Main main = Launch.start();
        assertTrue(clientBase().exists());
        assertEquals(" 上一页 红 绿 下一页", Launch.texts(main.findViewById(R.id.main_linear_middle)));
        assertEquals(View.VISIBLE, main.btn_soft.getVisibility());
    }

    @Test
    public void secondStartSkipsInitClient() {
        Launch.start();
        // setup() takes this second Main through create, start and resume. With the file already
        // present, it must start no other activity and must build pageGroup itself.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(main.pageGroup);
    }

    @Test
    public void removedStorageShowsTheDialogAndOkCloses() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's work may only be posted to the main looper, so the looper is idled before
        // isFinishing() is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void corruptClientBaseGoesBackThroughInitClient() throws Exception {
        Launch.start();
        // Closing the writer before Main is built makes sure the invalid JSON is on disk when Main
        // reads the file.
        FileWriter writer = new FileWriter(clientBase());
        writer.write("{corrupt");
        writer.close();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(InitClient.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void missingClientBaseShowsTheHintAndComesBack() throws Exception {
        Launch.start();
        // A true result confirms that the earlier start left the file in place, so the toast below
        // comes from its absence.
        assertTrue(clientBase().delete());
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(" 初始化文件不存在,请检测更新 ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_menu).getVisibility());
        Launch.idleUntil(() -> clientBase().exists());
        assertTrue(clientBase().exists());
    }

    @Test
    public void failedCopyShowsTheToastAndBuildsNoPage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Answering that same request with RESULT_CANCELED is taken as a failed copy. It must
        // produce the copy-error toast and leave pageGroup null.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, new Intent());
        assertEquals(main.getString(R.string.copy_sd_error_message), ShadowToast.getTextOfLatestToast());
        assertNull(main.pageGroup);
    }
}
