/*
 * A page module: the inherited height and type, background settings in the form
 * FunctionPublic.setBackground takes, an auto-play flag and its entries. PageGroup builds a
 * SelfGalleryView4012 from it when sys_moduleType is 4012.
 */
package cn.cyrenia.mcd.vo.free;

import cn.cyrenia.mcd.vo.base.BasePageItemVo;
import java.util.ArrayList;

public class SelfGalleryItemVo extends BasePageItemVo {

    private String style_bgType;
    private String style_bgPic;
    private String style_bgColor;
    /**
     * A string, parsed to 0-255 only when it is applied.
     */
    private String style_bgAlpha;
    private String style_autoPlayFlag;
    private ArrayList<SelfGalleryItem2Vo> itemArr;

    public String getStyle_bgType() {
        return style_bgType;
    }

    public String getStyle_bgPic() {
        return style_bgPic;
    }

    public String getStyle_bgColor() {
        return style_bgColor;
    }

    public String getStyle_bgAlpha() {
        return style_bgAlpha;
    }

    public String getStyle_autoPlayFlag() {
        return style_autoPlayFlag;
    }

    public ArrayList<SelfGalleryItem2Vo> getItemArr() {
        return itemArr;
    }
}
