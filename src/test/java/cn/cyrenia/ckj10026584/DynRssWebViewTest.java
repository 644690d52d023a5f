/*
 * Drives DynRssWebView under Robolectric in its two modes: type 1 shows an RSS item's own fields,
 * and type 2 fetches a message's detail from the web service. Each test builds the activity from a
 * vo parsed from JSON, put in a Bundle under vo, with the type as an extra. HTTP goes to
 * PublisherServer serving the temporary folder, so the files a test writes there become the
 * service's data. The share and comment tests follow the started intents into ShareAct and
 * DynComment and back.
 */
package cn.cyrenia.ckj10026584;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;

import cn.cyrenia.mcd.util.jsonparse.JsonParserUtil;
import cn.cyrenia.mcd.vo.dyn.DynMsgListReturn5002Vo;
import cn.cyrenia.mcd.vo.dyn.DynRssItem5003Vo;
import cn.cyrenia.vertify.activity.free.dyn.DynComment;
import cn.cyrenia.vertify.activity.free.dyn.DynRssWebView;
import cn.cyrenia.vertify.activity.more.ShareAct;
import stub.PublisherServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynRssWebViewTest {
    /**
     * Each test gets a fresh folder, so the files one test writes never reach the next.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Starts the stand-in web service on DIR and points the app's HTTP at it. */
    static void serve(File dir) throws IOException {
        // The port is read back from the server's address below, so whatever port it bound is
        // used.
        HttpServer server = PublisherServer.start(0, dir);
        // These system properties make HttpURLConnection send plain HTTP through the given proxy,
        // so requests to the publisher's host reach the local server. They stay set for the rest
        // of the JVM.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    private DynRssWebView open(int type, Class<?> voClass, String json) throws IOException {
        serve(dir.getRoot());
        // This is the detail served for id m1; the ampersand and the non-ASCII text check that the
        // content arrives unchanged.
        Files.write(new File(dir.getRoot(), "msg_m1.html").toPath(), "<b>你好 & hi</b>".getBytes("UTF-8"));
        Bundle bund = new Bundle();
        // Single quotes keep the JSON readable inside Java strings and are turned into double
        // quotes before parsing. The cast is needed because putSerializable takes a Serializable.
        bund.putSerializable("vo", (Serializable) JsonParserUtil.parseJson2Vo(json.replace('\'', '"'), voClass));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynRssWebView.class).putExtra("type", type).putExtra("bund", bund);
        // setup takes the activity through create, start and resume, so the views are ready when
        // it returns.
        return Robolectric.buildActivity(DynRssWebView.class, intent).setup().get();
    }

    private DynRssWebView openMessage(String id) throws Exception {
        DynRssWebView view = open(2, DynMsgListReturn5002Vo.class, "{'id':'" + id + "','title':'T','createTime':'2026-12-01'}");
        // The fetch runs on another thread, so the looper is pumped until either outcome shows;
        // for an unknown id, the toast ends the wait.
        Launch.idleUntil(() -> html(view) != null || ShadowToast.getLatestToast() != null);
        return view;
    }

    private static String html(DynRssWebView view) {
        // The shadow has no data until the activity calls loadDataWithBaseURL, and html returns
        // null in that case.
        return shadowOf((WebView) view.findViewById(R.id.rss_webview)).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf((WebView) view.findViewById(R.id.rss_webview)).getLastLoadDataWithBaseURL().data;
    }

    private static String text(DynRssWebView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void anRssItemShowsItsDescriptionAndLinkAndFinishCloses() throws Exception {
        DynRssWebView view = open(1, DynRssItem5003Vo.class,
                "{'title':'T','description':'<p>D</p>','link':'http://news.example/1','pubDate':'2026-12-01'}");
        assertEquals("T 2026-12-01", text(view, R.id.rsswebview_tv_title) + " " + text(view, R.id.rsswebview_tv_time));
        // The description is shown with the link appended as an anchor, and an RSS item hides both
        // share and comment.
        assertEquals("<p>D</p><a href='http://news.example/1'>点击查看详情</a>", html(view));
        assertEquals(View.GONE, view.findViewById(R.id.rsswebview_btn_share).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rsswebview_btn_comment).getVisibility());
        WebView web = view.findViewById(R.id.rss_webview);
        // Both JavaScript and file access must be off.
        assertFalse(web.getSettings().getJavaScriptEnabled() || web.getSettings().getAllowFileAccess());
        // This calls the client directly, as a tapped link would, and expects an ACTION_VIEW
        // activity instead of a load inside the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/1");
        assertEquals(Intent.ACTION_VIEW, shadowOf(view).getNextStartedActivity().getAction());
        view.findViewById(R.id.rsswebview_btn_finish).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void aMessageShowsItsFetchedDetailAndCounts() throws Exception {
        DynRssWebView view = openMessage("m1");
        assertEquals("<b>你好 & hi</b>", html(view));
        // The vo passed in carries no counts, so these come from the fetched detail.
        assertEquals("0 0", text(view, R.id.rsswebview_tv_commentnum) + " " + text(view, R.id.rsswebview_tv_sharenum));
        // The loading view is hidden once the detail has been drawn.
        assertEquals(View.GONE, view.findViewById(R.id.load).getVisibility());
    }

    @Test
    public void anUnknownMessageShowsTheToast() throws Exception {
        // An id with no detail on the server makes the call fail, which the handler reports with
        // its toast.
        openMessage("none");
        assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareIsSavedAndTheCountShownRises() throws Exception {
        DynRssWebView view = openMessage("m1");
        // The count is read before sharing, so the check holds whatever count the server starts
        // from.
        int before = Integer.parseInt(text(view, R.id.rsswebview_tv_sharenum));
        view.findViewById(R.id.rsswebview_btn_share).performClick();
        // The share screen is started for a result, and its intent is kept so the result can be
        // handed back.
        Intent share = shadowOf(view).getNextStartedActivityForResult().intent;
        ShareAct act = Robolectric.buildActivity(ShareAct.class, share).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        // Launch.texts joins the visible texts of ShareAct's layout, each after a space, and the
        // article title T must appear among them.
        assertEquals(" 分享来自示例平台的文章:T 分享", Launch.texts(layout));
        // The second child sends the share. It starts a chooser, and the ACTION_SEND intent inside
        // the chooser is read from EXTRA_INTENT.
        layout.getChildAt(1).performClick();
        assertEquals(Intent.ACTION_SEND, ((Intent) shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // ShareAct's result code is handed back by hand. The detail screen should then save the
        // share and, through SUBSHARE_WHAT, load the detail again with the count one higher.
        shadowOf(view).receiveResult(share, shadowOf(act).getResultCode(), null);
        Launch.idleUntil(() -> text(view, R.id.rsswebview_tv_sharenum).equals("" + (before + 1)));
        assertEquals("" + (before + 1), text(view, R.id.rsswebview_tv_sharenum));
    }

    @Test
    public void aSentCommentRaisesTheCount() throws Exception {
        DynRssWebView view = openMessage("m1");
        view.findViewById(R.id.rsswebview_btn_comment).performClick();
        // The comment screen is built from the intent that the button started.
        DynComment act = Robolectric.buildActivity(DynComment.class, shadowOf(view).getNextStartedActivity()).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("好文");
        // PublisherServer.comments is static and lives across tests, so the count is read before
        // sending.
        int before = PublisherServer.comments.getOrDefault("m1", 0);
        // The second child sends the comment, and the screen finishes once the service has taken
        // it.
        layout.getChildAt(1).performClick();
        Launch.idleUntil(act::isFinishing);
        assertEquals(before + 1, (int) PublisherServer.comments.get("m1"));
    }
}
