/*
 * One entry of a module's itemArr: a picture and text, and the target page nPageId with its type
 * and module type, which NavigationTab2 passes to goNextPage.
 */
package cn.cyrenia.mcd.vo.free;

public class SelfGalleryItem2Vo {

    private String data_pic;
    private String data_text;
    private String nPageId;
    private String nPageType;
    private String nPageModuleType;

    public String getData_pic() {
        return data_pic;
    }

    public String getData_text() {
        return data_text;
    }

    public String getnPageId() {
        return nPageId;
    }

    public String getnPageType() {
        return nPageType;
    }

    public String getnPageModuleType() {
        return nPageModuleType;
    }
}
