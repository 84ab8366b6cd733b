/*
 * Plain bean of a notice's title, content and publishtime, each with a getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * A notice; content is HTML.
 */
public class NoticeBean implements Serializable {

    private String title;
    /**
     * Raw markup; rendering it is left to the reader.
     */
    private String content;
    /**
     * Kept as text, so ordering by it needs parsing first.
     */
    private String publishtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
}
