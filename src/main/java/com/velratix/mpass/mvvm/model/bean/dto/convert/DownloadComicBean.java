/*
 * Holds one downloaded chapter's position and name as a bean with a no-argument constructor and
 * setters, which the list converter's Gson round trip uses to rebuild entries.
 */
package com.velratix.mpass.mvvm.model.bean.dto.convert;

/**
 * One downloaded chapter of a comic; stored as JSON through Gson.
 */
public class DownloadComicBean {
    /**
     * This is the chapter's sort key: DownloadListActivityTest stores chapters out of order and
     * expects rows in ascending position.
     */
    private int position;
    private String chapterName;

    public DownloadComicBean() {
    }

    public DownloadComicBean(int position, String chapterName) {
        this.position = position;
        this.chapterName = chapterName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
