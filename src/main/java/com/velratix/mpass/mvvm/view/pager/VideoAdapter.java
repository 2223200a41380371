/*
 * Binds each VideoHolder's own VideoView into a plain, full-size FrameLayout page. The page shell
 * is recycled by RecyclerView, while each VideoView stays with its holder.
 */
package com.velratix.mpass.mvvm.view.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.mpass.mvvm.view.adapter.holder.VideoHolder;

import tools.base.BaseAdapter;

/**
 * ViewPager2 pages, one VideoHolder each.
 */
public final class VideoAdapter extends BaseAdapter<VideoHolder> {
    public final Fragment fragment;
    public final Lifecycle lifecycle;

    public VideoAdapter(Fragment fragment, Lifecycle lifecycle) {
        this.fragment = fragment;
        this.lifecycle = lifecycle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        // ViewPager2 pages must fill the pager
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout page = (FrameLayout) holder.itemView;
        // getView returns the holder's single cached view, which may still sit inside another
        // recycled page.
        View video = items.get(position).getView(page.getContext());
        // A view can have only one parent, so adding it without detaching it first would throw
        // IllegalStateException.
        if (video.getParent() != null) {
            ((ViewGroup) video.getParent()).removeView(video);
        }
        // Clears whatever video this recycled page showed before.
        page.removeAllViews();
        page.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
