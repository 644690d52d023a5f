/*
 * Shows one news item in a WebView: either an external RSS entry passed whole in the launching
 * intent, or a circle post whose body is fetched over SOAP. onCreate reads "type" and the
 * serialized "vo" from the "bund" bundle and fills title, time and content. initWidget binds the
 * views, and initData then renders the HTML. For posts, getData runs a SoapRequestString on a new
 * thread that reports to a SoapResponseHandler built with this activity. Sharing opens ShareAct,
 * and a result code of 1 then calls subShareData.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.cyrenia.ckj10026584.R;
import cn.cyrenia.mcd.util.ButtonColorFilter;
import cn.cyrenia.mcd.vo.dyn.DynMsgListReturn5002Vo;
import cn.cyrenia.mcd.vo.dyn.DynRssItem5003Vo;
import cn.cyrenia.mcd.widget.LoadDataProgress;
import cn.cyrenia.vertify.activity.more.ShareAct;
import cn.cyrenia.vertify.network.webservice.SoapRequestString;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.RssWebViewClient;
import unnamed.SoapResponseHandler;

public class DynRssWebView extends Activity implements View.OnClickListener {
	private WebView mWebView;
	private TextView tv_title,tv_time,tv_commentnum,tv_sharenum;
	private Button btn_finish,btn_comment,btn_share;
	private int type;//type:1为外部rss资讯,type:2为圈子动态
	/**以下变量为外部分享数据*/
	private DynRssItem5003Vo rssVo;
	/**
	 * content holds the HTML body; setContent replaces it from outside, so it may differ from what
	 * the vo first supplied.
	 */
	private String title,time,link,content;
	/**以下变量为圈子动态数据**/
	private DynMsgListReturn5002Vo msgVo;
	/**
	 * Request tag passed to SoapRequestString so responses to the share call can be told apart
	 * from GET_WHAT detail responses.
	 */
	public static final int SUBSHARE_WHAT=2;
	private static final String METHOD_SHARE = "saveShare";
	public static final int GET_WHAT=1;
	private static final String METHOD="detail";
	private SoapResponseHandler handler;
	private LoadDataProgress load;
	
	// 供外部的 WebViewClient 与 Handler 访问本页面数据
	public static LoadDataProgress getLoad(DynRssWebView view) {
		return view.load;
	}
	
	public static String setContent(DynRssWebView view, String content) {
		view.content = content;
		return content;
	}
	
	public static void loadDetail(DynRssWebView view, int what) {
		view.getData(GET_WHAT);
	}
	
	public static String getContent(DynRssWebView view) {
		return view.content;
	}
	
	public static void showData(DynRssWebView view, String html) {
		view.initData(html);
	}
	
	public static DynMsgListReturn5002Vo getMsgVo(DynRssWebView view) {
		return view.msgVo;
	}
	
	public static TextView getCommentNumView(DynRssWebView view) {
		return view.tv_commentnum;
	}
	
	public static TextView getShareNumView(DynRssWebView view) {
		return view.tv_sharenum;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dyn_rss_webview);
		handler = new SoapResponseHandler(this,null);
		load = (LoadDataProgress) findViewById(R.id.load);
		// A missing "type" extra defaults to 1, the external RSS path.
		type = this.getIntent().getIntExtra("type", 1);
		if (type==1) {
			rssVo = (DynRssItem5003Vo) this.getIntent().getBundleExtra("bund").getSerializable("vo");
			if (rssVo==null) {
				// Returning here skips initWidget, so every view field stays null and the screen
				// shows only the inflated layout.
				return ;
			}
			
			title = rssVo.getTitle();
			content = rssVo.getDescription();
			link = rssVo.getLink();
			time = rssVo.getPubDate();
			initWidget();
			initData(content);
			// Everything for an RSS item is already local, so the loader is hidden at once.
			load.hidden();
		}else if (type==2) {
			msgVo = (DynMsgListReturn5002Vo) this.getIntent().getBundleExtra("bund").getSerializable("vo");
			if (msgVo==null) {
				return ;
			}
			
			title = msgVo.getTitle();
			content = msgVo.getContent();
			time = msgVo.getCreateTime();
			initWidget();
			load.show(R.string.loading, true, true, "255");
			// initData is not called on this path; the WebView stays empty until showData passes
			// in HTML.
			getData(GET_WHAT);
		}
	}
	
	private void initWidget() {
		mWebView = (WebView) findViewById(R.id.rss_webview);
		
		tv_title = (TextView) findViewById(R.id.rsswebview_tv_title);
		tv_commentnum = (TextView) findViewById(R.id.rsswebview_tv_commentnum);
		tv_sharenum = (TextView) findViewById(R.id.rsswebview_tv_sharenum);
		btn_comment = (Button) findViewById(R.id.rsswebview_btn_comment);
		btn_share = (Button) findViewById(R.id.rsswebview_btn_share);
		tv_time = (TextView) findViewById(R.id.rsswebview_tv_time);
		// Hiding the share and comment buttons keeps onClick from reaching the msgVo branches when
		// msgVo is null.
		if (type==1) {//外部资讯,不显示评论以及分享
			btn_share.setVisibility(View.GONE);
			btn_comment.setVisibility(View.GONE);
			tv_commentnum.setVisibility(View.GONE);
			tv_sharenum.setVisibility(View.GONE);
		}
		mWebView.clearCache(true);

		btn_finish = (Button) findViewById(R.id.rsswebview_btn_finish);
		btn_finish.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_comment.setOnClickListener(this);
		//设置按钮滤镜
		ButtonColorFilter.setButtonFocusChanged(btn_finish);
		ButtonColorFilter.setButtonFocusChanged(btn_share);
		ButtonColorFilter.setButtonFocusChanged(btn_comment);
		mWebView.getSettings().setCacheMode(
				android.webkit.WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setJavaScriptEnabled(false);// 外部内容不运行脚本
		mWebView.getSettings().setPluginsEnabled(true);
		mWebView.requestFocus();
		mWebView.setBackgroundColor(Color.TRANSPARENT);

		mWebView.clearCache(true);// 清除缓存
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置字符编码

		mWebView.getSettings().setAllowFileAccess(false);// 不可读取文件系统

		// 设置Web视图
		mWebView.setWebViewClient(new RssWebViewClient(this));
	}
	
	private void initData(String html){		
		tv_title.setText(title);
		tv_time.setText(time);
		if (type==1) {//外部资讯显示详情连接
			// String.valueOf turns a null link into the text "null". htmlEncode escapes quotes and
			// angle brackets so the link cannot close the href attribute early.
			mWebView.loadDataWithBaseURL(null, html+"<a href='"+TextUtils.htmlEncode(String.valueOf(link))+"'>点击查看详情</a>", "text/html", "utf-8", null);
		}else {
			try {
				// Post bodies are URL-encoded, so "%3Cp%3E" decodes to "<p>" and "+" becomes a
				// space; if decoding throws, nothing is loaded.
				mWebView.loadDataWithBaseURL(null, URLDecoder.decode(html,"utf-8"), "text/html", "utf-8", null);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rsswebview_btn_finish:
				this.finish();
				break;
			case R.id.rsswebview_btn_share://分享
				Intent intent = new Intent(this, ShareAct.class);
				Bundle bm = new Bundle();
				// msgVo is non-null here because this button is visible only for type 2. Request
				// code 1 is not checked in onActivityResult.
				bm.putString("content", "分享来自示例平台的文章:"+msgVo.getTitle());
				bm.putString("imgpath", "");
				intent.putExtras(bm);
				startActivityForResult(intent, 1);
				break;
			case R.id.rsswebview_btn_comment://评论
				Intent intent2 = new Intent(this, DynComment.class);
				intent2.putExtra("id", msgVo.getId());
				startActivity(intent2);
				break;

			default:
				break;
		}
	}
	
	
	private void getData(int what) {
		// The JSON is built by concatenation, so id 42 gives {"interfaces":"42" }; quotes inside
		// the id are not escaped.
		String json="{\"interfaces\":\""+msgVo.getId()+"\" }";
		SoapRequestString request = new SoapRequestString(what, handler, "json", json, "http://ws.soap.example",
				"http://www.publisher.example/info.ws", METHOD);
		 // The request runs off the UI thread, and its result reaches handler tagged with what.
		 new Thread(request).start();

	}
	//分享
	private void subShareData(int what){
		// Same payload as getData, sent to the "saveShare" method instead of "detail".
		String json="{\"interfaces\":\""+msgVo.getId()+"\" }";
		SoapRequestString request = new SoapRequestString(what, handler, "json", json, "http://ws.soap.example",
						"http://www.publisher.example/info.ws", METHOD_SHARE);
		 new Thread(request).start();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode: only a code of 1 records the share.
		// RESULT_OK (-1) and RESULT_CANCELED (0) do nothing.
		switch (resultCode) {
			case 1:
				subShareData(SUBSHARE_WHAT);
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
