/*
 * Holds a video screen's views: a FrameLayout root, an open button inside a ConstraintLayout
 * panel, a SpringLayout for refresh and load-more, a mask View and a ViewPager2. inflate finds
 * each child by id and hands them to the constructor in its parameter order. The fields are final,
 * so the same objects stay bound for the binding's whole life.
 */
package com.velratix.mpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.shulin.tools.widget.nestedscrolling.SpringLayout;
import com.velratix.mpass.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentVideoBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView btnOpen;
    public final ConstraintLayout clOpen;
    public final SpringLayout refreshLayout;
    public final View vMask;
    public final ViewPager2 vp2;

    public FragmentVideoBinding(FrameLayout rootView, TextView btnOpen, ConstraintLayout clOpen, SpringLayout refreshLayout, View vMask, ViewPager2 vp2) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.clOpen = clOpen;
        this.refreshLayout = refreshLayout;
        this.vMask = vMask;
        this.vp2 = vp2;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentVideoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no parent layout params; the fragment
        // framework attaches whatever BaseFragment.onCreateView returns.
        View root = inflater.inflate(R.layout.fragment_video, null, false);
        // findViewById returns null for an id absent from the layout, leaving that field null; the
        // cast throws if the layout's root is not a FrameLayout.
        return new FragmentVideoBinding((FrameLayout) root, root.findViewById(R.id.btn_open), root.findViewById(R.id.cl_open),
                root.findViewById(R.id.refresh_layout), root.findViewById(R.id.v_mask), root.findViewById(R.id.vp2));
    }
}
