/*
 * Receives the results that SoapRequestString.run posts, with what naming the request. A null obj,
 * meaning any failed call, hides the loading view and shows a toast whatever the request was. A
 * detail reply is parsed into DynMsgListReturn5002Vo and fills the web view and both counts. A
 * share reply only starts a fresh detail load.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cyrenia.mcd.util.jsonparse.JsonParserUtil;
import cn.cyrenia.mcd.vo.dyn.DynMsgListReturn5002Vo;
import cn.cyrenia.vertify.activity.free.dyn.DynRssWebView;

/** The detail screen's web service replies: GET_WHAT is the detail, SUBSHARE_WHAT a saved share. */
public class SoapResponseHandler extends Handler {
    private final DynRssWebView view;

    public SoapResponseHandler(DynRssWebView view, Handler.Callback callback) {
        // Handler consults this callback before handleMessage, and a callback that returns true
        // for a message keeps it from reaching handleMessage.
        super(callback);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == null) {
            DynRssWebView.getLoad(view).hidden();
            Toast.makeText(view, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any other what value is ignored.
        switch (msg.what) {
            case DynRssWebView.GET_WHAT:
                DynMsgListReturn5002Vo detail = (DynMsgListReturn5002Vo) JsonParserUtil.parseJson2Vo((String) msg.obj,
                        DynMsgListReturn5002Vo.class);
                // setContent returns the content it stores, so showData draws exactly what is kept
                // on the view.
                DynRssWebView.showData(view, DynRssWebView.setContent(view, detail.getContent()));
                DynRssWebView.getCommentNumView(view).setText(detail.getCommentNum());
                DynRssWebView.getShareNumView(view).setText(detail.getShareNum());
                DynRssWebView.getLoad(view).hidden();
                break;
            case DynRssWebView.SUBSHARE_WHAT:
                // The share is saved: the detail is loaded again so that the new count shows.
                DynRssWebView.loadDetail(view, DynRssWebView.GET_WHAT);
                break;
        }
    }
}
