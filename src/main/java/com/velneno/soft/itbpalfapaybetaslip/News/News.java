package com.velneno.soft.itbpalfapaybetaslip.News;

/**
 * One child of the "News" node. The database maps a record's fields onto it through the no-argument
 * constructor and the setters, so their names match the field names.
 */
public class News {
    /**
     * A record without longdesc leaves this field null; the detail intent's longdesc extra for key
     * "b" in NewsAppTest is null for that reason.
     */
    private String title;
    private String desc;
    private String longdesc;
    private String image;
    private String url;
    private String timedelay;

    /**
     * Keep this public and empty: the database builds each record through it before it calls the
     * setters.
     */
    public News() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLongdesc() {
        return longdesc;
    }

    public void setLongdesc(String longdesc) {
        this.longdesc = longdesc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimedelay() {
        return timedelay;
    }

    public void setTimedelay(String timedelay) {
        this.timedelay = timedelay;
    }
}
