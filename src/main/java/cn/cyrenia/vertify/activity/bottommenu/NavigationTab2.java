/*
 * Reads a NavigationHistoryVo from the file path in the navJson extra and builds a row of
 * equal-width buttons, one per entry. The row's height is sys_h scaled by scaleUnite. A tap sends
 * the tab's target page to Main's PageGroup with isAdd false, so the back stack starts over at
 * that page.
 */
package cn.cyrenia.vertify.activity.bottommenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.mcd.util.file.SDFileUtils;
import cn.cyrenia.mcd.util.jsonparse.JsonParserUtil;
import cn.cyrenia.mcd.vo.free.SelfGalleryItem2Vo;
import cn.cyrenia.mcd.vo.navigation.NavigationHistoryVo;

import java.io.File;

/** The bottom bar: one button per tab of the "navJson" file; a tap opens the tab's page. */
public class NavigationTab2 extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // navJson is a complete file path, not a name inside the resource directory.
        NavigationHistoryVo vo = (NavigationHistoryVo) JsonParserUtil.parseJson2Vo(
                SDFileUtils.readFileSD(new File(getIntent().getStringExtra("navJson"))), NavigationHistoryVo.class);
        LinearLayout bar = new LinearLayout(this);
        for (SelfGalleryItem2Vo tab : vo.getItemArr()) {
            Button button = new Button(this);
            button.setText(tab.getData_text());
            // The tag carries the entry to onClick, which casts it back.
            button.setTag(tab);
            button.setOnClickListener(this);
            // Width 0 with weight 1 shares the row equally: four tabs get a quarter each.
            bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (vo.getSys_h() * HQCHApplication.scaleUnite)));
    }

    @Override
    public void onClick(View v) {
        SelfGalleryItem2Vo tab = (SelfGalleryItem2Vo) v.getTag();
        // Every tab tap resets the back stack, so Back from a tab's page closes the app.
        HQCHApplication.mainActivity.pageGroup.goNextPage(getIntent().getStringExtra("fPageid"), tab.getnPageId(),
                false, tab.getnPageType(), tab.getnPageModuleType());
    }
}
