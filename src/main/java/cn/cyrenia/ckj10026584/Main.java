/*
 * Hosts the app's main screen as an activity group: page content and an optional bottom navigation
 * bar run as embedded activities, and their decor views are placed into layout slots. onCreate
 * stores the screen metrics in HQCHApplication statics, then starts client setup only if a
 * resource directory exists. Setup either parses clientBase.json directly or first runs InitClient
 * for a result. On success it parses, applies the global settings and builds the PageGroup, in
 * that order, because createPageGroup reads clientBaseVo. The back key is passed to the PageGroup,
 * and the menu key toggles a popup whose button clicks arrive in onClick.
 */
package cn.cyrenia.ckj10026584;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.mcd.util.ButtonColorFilter;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.MyAlphaAnima;
import cn.cyrenia.mcd.util.file.SDFileUtils;
import cn.cyrenia.mcd.util.jsonparse.JsonParserUtil;
import cn.cyrenia.mcd.vo.base.BasePageItemVo;
import cn.cyrenia.mcd.vo.base.ClientBaseVo;
import cn.cyrenia.mcd.vo.navigation.NavigationHistoryVo;
import cn.cyrenia.mcd.widget.PhoneDialog;
import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.PageGroup;
import cn.cyrenia.vertify.activity.bottommenu.NavigationTab2;
import cn.cyrenia.vertify.activity.more.MoreAct;
import cn.cyrenia.vertify.activity.service.LBSService;
import cn.cyrenia.vertify.activity.soft.Soft;
import cn.cyrenia.vertify.base.ClientInitInfoHelpler;
import cn.cyrenia.vertify.base.InitClient;
import cn.cyrenia.vertify.base.PushWebView;
import cn.cyrenia.vertify.base.SetAct;
import cn.cyrenia.vertify.network.FileUpdater;
import cn.cyrenia.vertify.network.webservice.SaveLogRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.InitFileMissingThread;
import unnamed.SDCardErrorOkListener;
import unnamed.SDCardErrorCancelListener;
import unnamed.MainMenuPopup;

/**
 * The activity is handed to MainMenuPopup as its click listener, so the popup's buttons are
 * handled by onClick here.
 */
public class Main extends ActivityGroup implements OnClickListener {

    /**
     * Stays null until createPageGroup runs; while it is null, onKeyDown finishes the activity on
     * back instead of delegating.
     */
    public PageGroup pageGroup;//主页面
    public LinearLayout linearLayoutMain;
    private LinearLayout linearLayoutMiddle, linearLayoutBottom, linearLayoutad;
    private static final int BITS_PER_UNIT = 8;
    public TextView tv_softnum;
    public Button btn_soft, btn_more;
    private MainMenuPopup myMenu;
    private LinearLayout ll_exit, ll_more, ll_setting, ll_checkupdate;
    private LocalActivityManager localActivityManager;
    /**
     * Set by parserClientBase. It stays null when clientBase.json is missing, and the later calls
     * that read it then throw into the caller's catch block.
     */
    public ClientBaseVo clientBaseVo;

    /**
     * The resource directory plus a separator, used to build foot_*.json paths and passed to
     * InitClient. It stays null when onCreate finds no resource directory.
     */
    private String sdcardPath;


    /**
     * Once the menu's check-update has set this, initClient no longer starts its own automatic
     * non-manual FileUpdater.
     */
    public boolean manualCheckUpdate = false;

    /**
     * Holds the manual updater only between creation and execute; onClick nulls it after execute,
     * so each click gets a fresh task.
     */
    private FileUpdater fileUpdater;
    private ImageView img;

    public boolean finish = false;

    /**
     * Static accessors that take the activity explicitly for the four private menu layouts; each
     * setter returns the value it stored.
     */
    public static LinearLayout getLlSetting(Main mainActivity) {
        return mainActivity.ll_setting;
    }

    public static LinearLayout setLlSetting(Main mainActivity, LinearLayout llSetting) {
        mainActivity.ll_setting = llSetting;
        return llSetting;
    }

    public static LinearLayout getLlCheckupdate(Main mainActivity) {
        return mainActivity.ll_checkupdate;
    }

    public static LinearLayout setLlCheckupdate(Main mainActivity, LinearLayout llCheckupdate) {
        mainActivity.ll_checkupdate = llCheckupdate;
        return llCheckupdate;
    }

    public static LinearLayout getLlMore(Main mainActivity) {
        return mainActivity.ll_more;
    }

    public static LinearLayout setLlMore(Main mainActivity, LinearLayout llMore) {
        mainActivity.ll_more = llMore;
        return llMore;
    }

    public static LinearLayout getLlExit(Main mainActivity) {
        return mainActivity.ll_exit;
    }

    public static LinearLayout setLlExit(Main mainActivity, LinearLayout llExit) {
        mainActivity.ll_exit = llExit;
        return llExit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.main);

        myMenu = new MainMenuPopup(this, this);

        initMoreSoft();

        // The metrics are written to HQCHApplication statics before any layout is built;
        // scaleUnite later sizes the ad strip and the bottom bar.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        HQCHApplication.screenHeight = dm.heightPixels; //得到当前窗口高度
        HQCHApplication.screenWidth = dm.widthPixels; //得到当前窗口宽度
        HQCHApplication.scaleUnite = ClientInitInfoHelpler.getScaleFloat(HQCHApplication.screenWidth);
        HQCHApplication.dpi = dm.densityDpi;
        HQCHApplication.dpiScaleUnite = ClientInitInfoHelpler.getScaleDipFloat(dm.densityDpi);

        linearLayoutMain = (LinearLayout) findViewById(R.id.main_linear);
        linearLayoutMiddle = (LinearLayout) findViewById(R.id.main_linear_middle);
        linearLayoutBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        linearLayoutad = (LinearLayout) findViewById(R.id.linear_ad);
        img = (ImageView) findViewById(R.id.img_menu);

        // Registered globally here and again in onResume, so the most recently resumed Main
        // instance is the one others reach.
        HQCHApplication.mainActivity = this;

        localActivityManager = this.getLocalActivityManager();

        // Without a resource directory only the SD-card dialog is shown, and no client setup runs
        // in this call.
        if (HQCHApplication.instance.getResourceDir() == null) {
            this.showSDCardErrorMessage();
        } else {
            sdcardPath = HQCHApplication.instance.getResourceDir() + File.separator;
            initClient();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored preference wins; HQCHApplication.isLBSopen is only the default when the key
        // is absent.
        boolean isOpenLBS = preferences.getBoolean("lbs_on_off", HQCHApplication.isLBSopen);
        if (isOpenLBS) {
            this.startService(new Intent(this, LBSService.class));
        }
    }


    private void initMoreSoft() {
        btn_soft = (Button) findViewById(R.id.btn_soft);
        btn_more = (Button) findViewById(R.id.btn_more);

        tv_softnum = (TextView) findViewById(R.id.tv_softnum);

        // The soft button and its count start hidden; showSoft and showNum reveal them after
        // clientBase.json has been parsed for a non-VIP client.
        btn_soft.setVisibility(View.GONE);
        tv_softnum.setVisibility(View.GONE);

        ButtonColorFilter.setButtonFocusChanged(btn_soft);
        ButtonColorFilter.setButtonFocusChanged(btn_more);

        btn_more.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Main.this, MoreAct.class));
            }
        });

        btn_soft.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Main.this, Soft.class));
                // Called right after startActivity so the zoom_out resource applies as the enter
                // animation of that transition.
                overridePendingTransition(R.anim.zoom_out, 0);
            }
        });

    }

    RelativeLayout rel_ad;

    /**
     * 配置自己的广告url
     *
     * @param imgUrl  图片地址
     * @param linkUrl 点击的linkurl
     */
    public void initMyAd(String imgUrl, final String linkUrl) {

        // Kept in a field so the close button and isShowAd can reach it; each call adds another
        // strip to linearLayoutad.
        rel_ad = new RelativeLayout(this);

        // rl1 makes a 20dip square close button at the right edge, vertically centred. rl makes
        // the image full width and 30 × scaleUnite pixels tall, e.g. scaleUnite 1.5 gives 45 px.
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(HQCHApplication.dip2px(20), HQCHApplication.dip2px(20));
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (HQCHApplication.scaleUnite * 30));
        rl1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl1.addRule(RelativeLayout.CENTER_VERTICAL);
        rl1.rightMargin = 10;


        Button btn_ad = new Button(this);
        btn_ad.setBackgroundResource(R.drawable.btn_close_bg);
        btn_ad.getBackground().setAlpha(100);

        btn_ad.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing hides only the inner strip; linearLayoutad itself stays visible, and
                // isShowAd then returns false.
                rel_ad.setVisibility(View.GONE);

            }
        });
        RemoteImageView img_ad = new RemoteImageView(this);
        img_ad.setImageUrl(imgUrl);
        img_ad.setScaleType(ImageView.ScaleType.FIT_XY);
        img_ad.setOnTouchListener(new MyAlphaAnima());

        rel_ad.addView(img_ad, rl);
        rel_ad.addView(btn_ad, rl1);
        linearLayoutad.addView(rel_ad);

        // The click listener sits on the outer container and opens PushWebView with the link URL
        // and an empty id.
        linearLayoutad.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Main.this, PushWebView.class);
                intent.putExtra("urlStr", linkUrl);
                intent.putExtra("id", "");
                Main.this.startActivity(intent);

            }
        });

    }

    /**
     * Bit mask for bit i inside an 8-bit unit, most significant first: i = 0 gives 1 << 7 = 128,
     * and i = 9 gives 9 % 8 = 1, so 1 << 6 = 64.
     */
    private static int postion(final int i) {
        return 1 << (BITS_PER_UNIT - 1 - (i % BITS_PER_UNIT));
    }

    @Override
    protected void onResume() {
        HQCHApplication.mainActivity = this;
        super.onResume();
    }

    protected void initClient() {
        // An init flag of 0 always sends setup through InitClient first.
        int tmpFlag = HQCHApplication.mHelper.getInitFlag();
        if (tmpFlag == 0) { //首先用内置的解
            Intent intentInitClient = new Intent(this, InitClient.class);
            intentInitClient.putExtra("sdcardPath", sdcardPath);
            startActivityForResult(intentInitClient, 1);
        } else {
            // The direct path is taken only when the last copy time is null or equals the marker
            // string that onActivityResult writes; any other stored value reruns InitClient.
            if (tmpFlag == 0 || HQCHApplication.mHelper.getLastCopyTime() == null
                    || "2013-07-24 17:40:021".equals(HQCHApplication.mHelper.getLastCopyTime())) {
                try {
                    //如果不用复制文件就直接跳到文件解析和父页
                    parserClientBase();
                    initClientBase();
                    createPageGroup();

                    if (!manualCheckUpdate) {
                        new FileUpdater(Main.this, false, 0).execute((Void) null);
                    }

                    // Makes sure a .nomedia entry exists under the path from getyygyPath.
                    File tmpFile = new File(HQCHApplication.mDirGenerator.getyygyPath() + ".nomedia");
                    if (!tmpFile.exists()) {
                        tmpFile.mkdir();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    initClinetFromRecource();
                }
            } else {
                initClinetFromRecource();
            }
        }
    }

    /**
     * 解析 ClientBase
     *
     * @throws FileNotFoundException
     */
    protected void parserClientBase() throws FileNotFoundException {
        File clientBaseFile = new File(HQCHApplication.instance.getResourceDir(), "clientBase.json");
        if (checkCilentBase(clientBaseFile)) {
            // The menu image is hidden when the file exists; checkCilentBase shows it when the
            // file is missing.
            img.setVisibility(View.GONE);
            clientBaseVo = (ClientBaseVo) JsonParserUtil.parseJson2Vo(new FileInputStream(clientBaseFile), ClientBaseVo.class);

            // For non-VIP clients the share text is content, a space, then the URL, with nulls
            // treated as empty: content "Hi" and a null URL give "Hi ".
            if (clientBaseVo != null && !"1".equals(clientBaseVo.getIsVip())) {
                String shareUrl = clientBaseVo.getShareUrl() == null ? "" : clientBaseVo.getShareUrl();
                String shareContent = clientBaseVo.getShareContent() == null ? "" : clientBaseVo.getShareContent();
                HQCHApplication.mHelper.updateWeiboShareContent(shareContent + " " + shareUrl);
                showSoft();
                showNum();
            }
        }
    }

    /**
     * 从recource中初始化client
     */
    private void initClinetFromRecource() {
        // Uses the same request code 1 as initClient; onActivityResult handles every result
        // without checking the code.
        Intent intentInitClient = new Intent(this, InitClient.class);
        intentInitClient.putExtra("sdcardPath", sdcardPath);
        startActivityForResult(intentInitClient, 1);
    }

    protected void createPageGroup() {
        Intent intent = new Intent(this, PageGroup.class);
        // Cleared first so the slot holds only the PageGroup's decor view.
        linearLayoutMiddle.removeAllViews();
        View view = localActivityManager.startActivity("PageGroup", intent).getDecorView();
        linearLayoutMiddle.addView(view, new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));
        pageGroup = (PageGroup) localActivityManager.getActivity("PageGroup");
        // Opens the start page named by the parsed client's id and nPageId, so clientBaseVo must
        // already be set.
        pageGroup.goNextPage(clientBaseVo.getId(), clientBaseVo.getnPageId(), false, "", "");

    }

    private boolean checkCilentBase(File clientBaseFile) {
        boolean flag = false;

        // A missing file gives a toast, shows the menu image and starts InitFileMissingThread. It
        // then returns false, so parserClientBase leaves clientBaseVo unchanged.
        if (!clientBaseFile.exists()) {
            Toast.makeText(this, " 初始化文件不存在,请检测更新 ", Toast.LENGTH_LONG).show();
            img.setVisibility(View.VISIBLE);
            new InitFileMissingThread(this).start();
        } else {
            flag = true;
        }

        return flag;

    }

    /**
     * 初始化全局变量
     */
    protected void initClientBase() {
        // Full screen is applied only when the flag is exactly "1".
        if ("1".equals(clientBaseVo.getFullScreenFlag())) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去除状态条
        }

        // The translucent no-title theme is set here, after setContentView has already run in
        // onCreate.
        this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);

        FunctionPublic.setBackground(linearLayoutMain,
                "" + clientBaseVo.getBgType(), clientBaseVo.getBgPic(),
                clientBaseVo.getBgColor());


        // These values are copied into the helper only while getVipFlag() returns 0; updateVipFlag
        // is called last, after the other values are written.
        if (HQCHApplication.mHelper.getVipFlag() == 0) {
            HQCHApplication.mHelper.updateShowWaterMarker(clientBaseVo.getStartPageWatermark());
            HQCHApplication.mHelper.updateIsShowDeclare(clientBaseVo.getDisclaimerDeclare());
            if (!"1".equals(clientBaseVo.getIsVip())) {
                HQCHApplication.mHelper.updateWeiboShareContent((clientBaseVo.getShareContent() == null ? "" : clientBaseVo.getShareContent())
                        + " " + (clientBaseVo.getShareUrl() == null ? "" : clientBaseVo.getShareUrl()));
            }
            HQCHApplication.mHelper.updateIsVip(clientBaseVo.getIsVip());

            HQCHApplication.mHelper.updateVipFlag();
        }


    }

    /**
     * 创建底部导航页
     *
     * @param bottomFlag 底部导航启用标识
     * @param navId      底部导航id
     * @param fPageId    从点击按钮传递来的父页面id
     */
    public int createBottom(String bottomFlag, String navId, String fPageId) {
        // Returns 0 when the bar is disabled or its JSON file is missing. Otherwise it returns
        // sys_h × scaleUnite: sys_h 50 at scale 1.5 gives 75.
        int bottomHeight = 0;

        if ("0".equals(bottomFlag)) {
            //底部导航未启用
            linearLayoutBottom.setVisibility(View.GONE);
        } else {
            linearLayoutBottom.setVisibility(View.VISIBLE);
            // navId 12 gives foot_12.json, looked up directly under sdcardPath.
            String jsonName = "foot_" + navId + ".json";
            Intent intent = null;
            File navoFile = new File(sdcardPath + jsonName);

            if (!navoFile.exists()) {
                Toast.makeText(this, jsonName + " 不存在", Toast.LENGTH_LONG)
                        .show();
            } else {

                BasePageItemVo vo = (BasePageItemVo) JsonParserUtil
                        .parseJson2Vo(SDFileUtils.readFileSD(navoFile),
                                NavigationHistoryVo.class);
                bottomHeight = (int) (vo.getSys_h() * HQCHApplication.scaleUnite);
                // Only module type 2001 builds an intent. Other types leave it null, so nothing is
                // started, but the computed height is still returned.
                switch (vo.getSys_moduleType()) {
                    case 2001: {
                        // An activity already registered under this file name is reused with its
                        // own intent, updated with the new fPageid. Otherwise a new NavigationTab2
                        // intent carries the JSON path.
                        if (localActivityManager.getActivity(jsonName) != null) {
                            intent = localActivityManager.getActivity(jsonName).getIntent();
                            intent.putExtra("fPageid", fPageId);
                        } else {

                            intent = new Intent(this, NavigationTab2.class);
                            intent.putExtra("navJson",
                                    navoFile.getAbsolutePath());
                            intent.putExtra("fPageid", fPageId);
                        }

                        break;
                    }
                    default:
                        break;
                }

                if (intent != null) {
                    startBottomActivity(jsonName, intent);
                }
            }
        }

        return bottomHeight;
    }


    protected void startBottomActivity(String jsonName, Intent intent) {
        // Cleared first so only one navigation view occupies the bottom slot.
        linearLayoutBottom.removeAllViews();
        View view = localActivityManager.startActivity(jsonName, intent)
                .getDecorView();
        linearLayoutBottom.addView(view, new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK stores the marker and builds the UI. Any other result just shows the copy
        // error toast.
        if (resultCode != RESULT_OK) {
            Toast.makeText(this, R.string.copy_sd_error_message, Toast.LENGTH_SHORT).show();
        } else {
            // Stores the marker that initClient compares on later launches to skip InitClient.
            HQCHApplication.mHelper.updateLastCopyTime("2013-07-24 17:40:021");
            try {
                parserClientBase();
                initClientBase();
                createPageGroup();
                // Unlike initClient, this path starts the automatic updater without checking
                // manualCheckUpdate.
                new FileUpdater(Main.this, false, 0).execute((Void) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showSDCardErrorMessage() {
        // Pressing OK and cancelling the dialog are handled by two separate listener classes that
        // receive this activity.
        PhoneDialog phoneDialog = new PhoneDialog.Builder(this)
                .setTitle(R.string.sd_error_title)
                .setMessage(R.string.sd_error_message)
                .setPositiveButton(R.string.sd_error_ok,
                        new SDCardErrorOkListener(this)).create();
        phoneDialog
                .setOnCancelListener(new SDCardErrorCancelListener(this));
        phoneDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The usage log is saved before teardown. The map manager is destroyed and nulled, with
        // any exception it throws ignored.
        SaveLogRequest.updateLogFile();
        new SaveLogRequest().saveUseLog("1", SaveLogRequest.getLogFile());
        try {
            if (HQCHApplication.instance.mBMapManager != null) {
                HQCHApplication.instance.mBMapManager.destroy();
                HQCHApplication.instance.mBMapManager = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showAbout() {
        if (null != btn_more) {
            btn_more.setVisibility(View.VISIBLE);
        }
    }

    public void hiddenAbout() {
        if (null != btn_more) {
            // INVISIBLE keeps the button's space in the layout, unlike hiddenSoft, which uses
            // GONE.
            btn_more.setVisibility(View.INVISIBLE);
        }
    }

    public void showSoft() {
        // A helper VIP value of "1" keeps the soft button hidden.
        if (null != btn_soft && !"1".equals(HQCHApplication.mHelper.getIsVip())) {
            btn_soft.setVisibility(View.VISIBLE);
        }
    }

    public void hiddenSoft() {
        if (null != btn_soft) {
            btn_soft.setVisibility(View.GONE);
            tv_softnum.setVisibility(View.GONE);
        }
    }

    public void showNum() {
        if (null != tv_softnum) {
            String text = tv_softnum.getText().toString();
            // The count shows only for non-empty text other than "0" and a non-VIP client, so call
            // setNum before showNum.
            if (!"".equals(text) && !"0".equals(text) && !"1".equals(HQCHApplication.mHelper.getIsVip())) {
                tv_softnum.setVisibility(View.VISIBLE);
            } else {
                tv_softnum.setVisibility(View.GONE);
            }
        }
    }

    public void setNum(String num) {
        // Only changes the text; visibility is left to showNum.
        tv_softnum.setText(num);
    }

    public void setBannerGone() {
        linearLayoutad.setVisibility(View.GONE);
    }

    public void setBannerVisible() {
        linearLayoutad.setVisibility(View.VISIBLE);
    }

    public boolean isShowAd() {
        // True only when initMyAd has built a strip and its close button has not hidden it.
        if (rel_ad != null && rel_ad.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    public String getPKGName() {
        return HQCHApplication.getInstance().PKGNAME;
    }

    /**
     * Returns the hash code of the package's first signing signature as decimal text. Any
     * exception, such as an unknown package, leaves mark at 0, so the result is "0".
     */
    public String getCheck(Context ctx, String checkPkgName) {
        PackageManager pm = ctx.getPackageManager();
        int mark = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(checkPkgName, PackageManager.GET_SIGNATURES);
            Signature[] s = pi.signatures;
            mark = s[0].hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mark + "";
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the popup menu's buttons.
        switch (v.getId()) {
            case R.id.btn_config_checkupdate:
                myMenu.dismiss();
                manualCheckUpdate = true;
                if (fileUpdater == null) {
                    fileUpdater = new FileUpdater(Main.this, true, 0);
                }
                // The task is nulled right after execute, so each click creates and runs a new
                // updater.
                if (!fileUpdater.isCancelled()) {
                    fileUpdater.execute((Void) null);
                    fileUpdater = null;
                }

                break;
            case R.id.btn_config_set:
                Intent it = new Intent(this, SetAct.class);
                startActivity(it);
                break;
            case R.id.btn_config_about:
                myMenu.dismiss();
                HQCHApplication.mainActivity.startActivity(
                        new Intent(HQCHApplication.mainActivity, MoreAct.class));
                break;
            case R.id.btn_config_exit:
                myMenu.dismiss();
                // After finish, control falls through to the default case's break.
                finish();

            default:
                break;
        }
    }

    /**
     * 在activityGroup中的事件处理，需要动态的调用实际的activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for back. A menu press toggles the popup but returns false, so the
        // event continues to default handling.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myMenu.dismiss();
            if (pageGroup == null) {
                this.finish();
            } else {
                pageGroup.onKeyDown(keyCode, event);
            }
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {


            if (myMenu.isShowing()) {
                myMenu.dismiss();
            } else {
                myMenu.showAtLocation(linearLayoutMain, Gravity.BOTTOM, 0, 0);//需要指定Gravity 
            }
        }
        return flag;
    }

}
