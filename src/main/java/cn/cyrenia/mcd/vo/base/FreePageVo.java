/*
 * One page as PageGroup reads it: modules in items, and bottomFlag, navId and sys_pageID, which go
 * to Main.createBottom.
 */
package cn.cyrenia.mcd.vo.base;

import cn.cyrenia.mcd.vo.free.SelfGalleryItemVo;
import java.util.ArrayList;

public class FreePageVo {

    private String sys_pageID;
    private String bottomFlag;
    private String navId;
    /**
     * Null when the JSON lacks the key.
     */
    private ArrayList<SelfGalleryItemVo> items;

    public String getSys_pageID() {
        return sys_pageID;
    }

    public String getBottomFlag() {
        return bottomFlag;
    }

    public String getNavId() {
        return navId;
    }

    public ArrayList<SelfGalleryItemVo> getItems() {
        return items;
    }
}
