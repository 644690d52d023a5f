/*
 * Client-wide settings filled by Gson, which sets the private fields by name. The field names must
 * therefore match the JSON keys, and no setters are needed. Every value, including flags such as
 * isVip and fullScreenFlag, stays a string.
 */
package cn.cyrenia.mcd.vo.base;

public class ClientBaseVo {

    private String id;
    private String nPageId;
    private String isVip;
    private String shareUrl;
    private String shareContent;
    private String fullScreenFlag;
    /**
     * Read the way FunctionPublic.setBackground reads them: type "1" uses bgColor, "2" the picture
     * bgPic.
     */
    private String bgType;
    private String bgPic;
    private String bgColor;
    private String startPageWatermark;
    private String disclaimerDeclare;

    public String getId() {
        return id;
    }

    public String getnPageId() {
        return nPageId;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getFullScreenFlag() {
        return fullScreenFlag;
    }

    public String getBgType() {
        return bgType;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getStartPageWatermark() {
        return startPageWatermark;
    }

    public String getDisclaimerDeclare() {
        return disclaimerDeclare;
    }
}
