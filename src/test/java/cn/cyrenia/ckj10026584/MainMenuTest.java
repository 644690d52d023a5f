/*
 * Tests Main's menu popup, its buttons and banner, the LBS service start, the use log sent on
 * destroy, and getCheck. Each test gets a Main from Launch.start when the test object is built.
 * Tests that need the network first publish a file under files/ in the temporary folder and start
 * the server on it through DynRssWebViewTest.serve. Waits for background work go through
 * Launch.idleUntil, with a condition on a toast, a drawable or the log file.
 */
package cn.cyrenia.ckj10026584;

import android.content.Intent;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.cyrenia.vertify.activity.more.MoreAct;
import cn.cyrenia.vertify.activity.service.LBSService;
import cn.cyrenia.vertify.activity.soft.Soft;
import cn.cyrenia.vertify.base.PushWebView;
import cn.cyrenia.vertify.base.SetAct;
import cn.cyrenia.vertify.network.webservice.SaveLogRequest;
import stub.PublisherServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * The field is set when the test object is built, so each test method gets a new Main, made
     * before the TemporaryFolder rule runs.
     */
    private final Main main = Launch.start();

    private String next() {
        // This takes the next started activity off the queue, so consecutive calls check
        // consecutive starts in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private void offer(String name) throws Exception {
        new File(dir.getRoot(), "files").mkdir();
        // The bundled p1.png is copied under the given name, so the server has a real image to
        // serve.
        Files.copy(new File("src/main/assets/client/p1.png").toPath(), new File(dir.getRoot(), "files/" + name).toPath());
        DynRssWebViewTest.serve(dir.getRoot());
    }

    @Test
    public void menuOpensThePopupAndMenuAgainClosesIt() {
        // The same key toggles the popup: the first press shows it with its exit entry, and the
        // second hides it.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(Main.getLlExit(main).isShown());
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(Main.getLlExit(main).isShown());
    }

    @Test
    public void checkForUpdatesDownloadsTheOfferedFiles() throws Exception {
        // With one file offered, the update check should report one file and save new.png in the
        // resource directory.
        offer("new.png");
        Main.getLlCheckupdate(main).performClick();
        Launch.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已更新 1 个文件", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(HQCHApplication.instance.getResourceDir(), "new.png").exists());
    }

    @Test
    public void theMenuEntriesOpenSettingsAboutAndExit() {
        // Settings and About start their activities, while Exit finishes Main itself.
        Main.getLlSetting(main).performClick();
        assertEquals(SetAct.class.getName(), next());
        Main.getLlMore(main).performClick();
        assertEquals(MoreAct.class.getName(), next());
        Main.getLlExit(main).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMoreAndSoftButtonsOpenTheirScreens() {
        main.btn_more.performClick();
        assertEquals(MoreAct.class.getName(), next());
        // MoreAct shows a single visible text, the client's name and version.
        assertEquals(" 示例客户端 1.0", Launch.texts(Robolectric.setupActivity(MoreAct.class).findViewById(android.R.id.content)));
        main.btn_soft.performClick();
        assertEquals(Soft.class.getName(), next());
    }

    @Test
    public void theSoftButtonAndCountFollowTheVipRule() {
        // A non-zero count shows the badge and zero hides it.
        main.setNum("3");
        main.showNum();
        assertEquals(View.VISIBLE, main.tv_softnum.getVisibility());
        main.setNum("0");
        main.showNum();
        assertEquals(View.GONE, main.tv_softnum.getVisibility());
        main.hiddenSoft();
        assertEquals(View.GONE, main.btn_soft.getVisibility());
        // After updateIsVip("1"), neither the badge nor the soft button shows again, even with a
        // count of 3.
        HQCHApplication.mHelper.updateIsVip("1");
        main.setNum("3");
        main.showNum();
        main.showSoft();
        assertEquals(View.GONE, main.tv_softnum.getVisibility());
        assertEquals(View.GONE, main.btn_soft.getVisibility());
    }

    @Test
    public void theBannerShowsItsPictureClosesAndOpensItsLink() throws Exception {
        offer("ad.png");
        // Both URLs name the publisher's host, which the proxy setting routes to the local server
        // holding files/ad.png.
        main.initMyAd("http://www.publisher.example/files/ad.png", "http://www.publisher.example/");
        ImageView picture = (ImageView) main.rel_ad.getChildAt(0);
        // The picture loads off the main thread, so the test waits for a drawable.
        Launch.idleUntil(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        // A click on the banner opens PushWebView, which must load the link URL.
        main.findViewById(R.id.linear_ad).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        PushWebView page = Robolectric.buildActivity(PushWebView.class, open).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.publisher.example/", shadowOf(web).getLastLoadedUrl());
        // The banner's second child closes it, after which isShowAd is false.
        main.rel_ad.getChildAt(1).performClick();
        assertFalse(main.isShowAd());
    }

    @Test
    public void theLbsServiceStartsUnlessSwitchedOff() {
        // With the preference unset, Main starts LBSService at launch.
        assertEquals(LBSService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // commit writes the preference at once, before the second Main reads it and skips the
        // service start.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("lbs_on_off", false).commit();
        Robolectric.buildActivity(Main.class).setup();
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void closingSendsTheUseLogAndReleasesTheMapManager() throws Exception {
        // offer is called for its server, which receives the log upload.
        offer("none.png");
        // Creating LBSService sets the application's map manager, which onDestroy must release.
        Robolectric.buildService(LBSService.class).create();
        assertNotNull(HQCHApplication.instance.mBMapManager);
        int before = PublisherServer.logLines.size();
        // onDestroy sends the use log. The file is emptied only after the service answered, so
        // waiting for zero length means the upload is done, and exactly one new log entry is
        // expected.
        main.onDestroy();
        assertNull(HQCHApplication.instance.mBMapManager);
        Launch.idleUntil(() -> SaveLogRequest.getLogFile().length() == 0);
        assertEquals(before + 1, PublisherServer.logLines.size());
    }

    @Test
    public void getCheckGivesTheSignatureHashOrZero() {
        Signature signature = new Signature("0a0b");
        // The package's signatures are replaced by one known signature, so getCheck must return
        // its hashCode as a string, and an unknown package gives "0".
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[] {signature};
        assertEquals("" + signature.hashCode(), main.getCheck(main, main.getPackageName()));
        assertEquals("0", main.getCheck(main, "no.such.package"));
    }
}
