/*
 * Compares two download entries by their position through Kotlin's compareValues, which puts a
 * null position before any non-null one, so sorting yields ascending position order.
 */
package com.velratix.mpass.mvvm.view.activity;

import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders download entries by their position value.
 */
public final class DownloadComicPositionComparator implements Comparator<DownloadComicBean> {
    @Override
    public final int compare(DownloadComicBean first, DownloadComicBean second) {
        return ComparisonsKt.compareValues(first.getPosition(), second.getPosition());
    }
}
