/*
 * A feed item with title, description, link and date, all kept as strings; being Serializable, it
 * can go into an Intent extra.
 */
package cn.cyrenia.mcd.vo.dyn;

import java.io.Serializable;

public class DynRssItem5003Vo implements Serializable {

    private String title;
    private String description;
    private String link;
    private String pubDate;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }
}
