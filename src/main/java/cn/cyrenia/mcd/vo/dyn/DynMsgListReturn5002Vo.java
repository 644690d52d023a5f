/*
 * A message entry filled by Gson, with counts and time kept as the strings that arrive. Being
 * Serializable, it can be put into an Intent extra.
 */
package cn.cyrenia.mcd.vo.dyn;

import java.io.Serializable;

public class DynMsgListReturn5002Vo implements Serializable {

    private String id;
    private String title;
    private String content;
    private String createTime;
    private String commentNum;
    private String shareNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getShareNum() {
        return shareNum;
    }
}
