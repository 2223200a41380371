package com.velratix.mpass.mvvm.view.activity;

import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders download entries by their position value; the unchecked casts throw ClassCastException if
 * the list holds anything other than DownloadComicBean.
 */
public final class DownloadComicPositionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((DownloadComicBean) first).getPosition(), ((DownloadComicBean) second).getPosition());
    }
}
