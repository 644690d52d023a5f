/*
 * Keeps a stack of page ids and shows the top one. Each page is read from page_<id>.json in the
 * resource directory, and each module of type 4012 becomes a SelfGalleryView4012, stacked
 * vertically inside one ScrollView; Main then rebuilds its bottom bar for the page. Every move,
 * forward through goNextPage or back, rebuilds the whole view and destroys the old modules first.
 * Pause and resume reach only modules that ask for them. HQCHApplication.mainActivity must be set
 * before any page is shown.
 */
package cn.cyrenia.vertify;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.mcd.util.file.SDFileUtils;
import cn.cyrenia.mcd.util.jsonparse.JsonParserUtil;
import cn.cyrenia.mcd.vo.base.FreePageVo;
import cn.cyrenia.mcd.vo.free.SelfGalleryItemVo;
import cn.cyrenia.vertify.activity.ISelfView;
import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

import java.io.File;
import java.util.ArrayList;

/** Shows the client's pages, one at a time, in Main's middle area, and keeps their back stack. */
public class PageGroup extends Activity {
    /**
     * Back stack of page ids, oldest first; the last one is the page shown.
     */
    private final ArrayList<String> pageIds = new ArrayList<String>();
    /**
     * Modules of the page shown, kept so they can be destroyed on the next move and paused or
     * resumed with the activity.
     */
    private final ArrayList<ISelfView> selfViews = new ArrayList<ISelfView>();
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollView = new ScrollView(this);
        setContentView(scrollView);
    }

    /** Shows page nPageId; isAdd keeps the pages before it for Back, false starts the stack anew. */
    public void goNextPage(String fPageId, String nPageId, boolean isAdd, String nPageType, String nPageModuleType) {
        if (!isAdd) {
            pageIds.clear();
        }
        pageIds.add(nPageId);
        showPage(nPageId);
    }

    private void showPage(String pageId) {
        // Page id 12 reads page_12.json from the resource directory.
        FreePageVo pageVo = (FreePageVo) JsonParserUtil.parseJson2Vo(SDFileUtils.readFileSD(
                new File(HQCHApplication.mDirGenerator.getyygyPath() + "page_" + pageId + ".json")), FreePageVo.class);
        // Old modules are destroyed before the new ones are built, and the list is emptied so none
        // is destroyed twice.
        for (ISelfView view : selfViews) {
            view.onDestroy();
        }
        selfViews.clear();
        LinearLayout modules = new LinearLayout(this);
        modules.setOrientation(LinearLayout.VERTICAL);
        for (SelfGalleryItemVo item : pageVo.getItems()) {
            // Modules of other types are skipped and take no space.
            if (item.getSys_moduleType() == 4012) {
                SelfGalleryView4012 view = new SelfGalleryView4012(this, pageVo, item, item.getItemArr(), scrollView);
                // Height is sys_h times scaleUnite, truncated: 100 at 1.5 gives 150 pixels.
                modules.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, (int) (item.getSys_h() * HQCHApplication.scaleUnite));
                selfViews.add(view);
            }
        }
        // The old layout is removed only after the new one is complete.
        scrollView.removeAllViews();
        scrollView.addView(modules);
        HQCHApplication.mainActivity.createBottom(pageVo.getBottomFlag(), pageVo.getNavId(), pageVo.getSys_pageID());
    }

    /** Back shows the previous page, or closes the app at the first one. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With [a, b], Back drops b and shows a; with only [a], Main is finished and the stack
        // stays as it is.
        if (pageIds.size() > 1) {
            pageIds.remove(pageIds.size() - 1);
            showPage(pageIds.get(pageIds.size() - 1));
        } else {
            HQCHApplication.mainActivity.finish();
        }
        // Returns true in both cases so the default Back handling, which would finish this
        // activity, does not run.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ISelfView view : selfViews) {
            if (view.isOnMethod()) {
                view.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ISelfView view : selfViews) {
            if (view.isOnMethod()) {
                view.onResume();
            }
        }
    }
}
