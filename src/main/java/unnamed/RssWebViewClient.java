/*
 * WebViewClient for DynRssWebView: every finished load hides the screen's loading view, and every
 * navigation is handed to an ACTION_VIEW intent while the WebView keeps its current page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.cyrenia.vertify.activity.free.dyn.DynRssWebView;

/** Hides the detail screen's progress once the page has loaded; a tapped link opens outside. */
public class RssWebViewClient extends WebViewClient {
    private final DynRssWebView view;

    public RssWebViewClient(DynRssWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        DynRssWebView.getLoad(view).hidden();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        view.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
