package com.velratix.mpass.mvvm.model.bean.dto;

import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicBean;

import java.util.List;

/**
 * greenDAO entity: a comic in the download queue, keyed by comic id, with its downloaded chapters.
 */
public class ComicDownloadQueueBean {
    /**
     * The primary key. The column is NOT NULL, so an entity without an id cannot be stored, and
     * hasKey is false for it.
     */
    private String comicId;
    private String comicTitle;
    /** Stored as JSON in one TEXT column through DownloadComicListConverter. */
    private List<DownloadComicBean> downloadComics;

    public ComicDownloadQueueBean(String comicId, String comicTitle, List<DownloadComicBean> downloadComics) {
        this.comicId = comicId;
        this.comicTitle = comicTitle;
        this.downloadComics = downloadComics;
    }

    public ComicDownloadQueueBean() {
    }

    public String getComicId() {
        return this.comicId;
    }

    public void setComicId(String comicId) {
        this.comicId = comicId;
    }

    public String getComicTitle() {
        return this.comicTitle;
    }

    public void setComicTitle(String comicTitle) {
        this.comicTitle = comicTitle;
    }

    /**
     * Returns the held list itself; changes reach the database only through a DAO update. Null
     * when the column is NULL.
     */
    public List<DownloadComicBean> getDownloadComics() {
        return this.downloadComics;
    }

    public void setDownloadComics(List<DownloadComicBean> downloadComics) {
        this.downloadComics = downloadComics;
    }
}
