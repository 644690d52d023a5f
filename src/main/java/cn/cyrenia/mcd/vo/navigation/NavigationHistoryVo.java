/*
 * The bottom bar: NavigationTab2 scales the inherited sys_h for the height and makes one tab per
 * itemArr entry.
 */
package cn.cyrenia.mcd.vo.navigation;

import cn.cyrenia.mcd.vo.base.BasePageItemVo;
import cn.cyrenia.mcd.vo.free.SelfGalleryItem2Vo;
import java.util.ArrayList;

public class NavigationHistoryVo extends BasePageItemVo {

    private ArrayList<SelfGalleryItem2Vo> itemArr;

    public ArrayList<SelfGalleryItem2Vo> getItemArr() {
        return itemArr;
    }
}
