package com.velratix.mpass.mvvm.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * Carries only the flag below, which FreeActivity sets when it hosts this fragment.
 */
public final class HomeFreeFragment extends Fragment {
    /**
     * True when a screen of its own (FreeActivity) hosts it rather than the home screen.
     */
    public boolean fromActivity;
}
