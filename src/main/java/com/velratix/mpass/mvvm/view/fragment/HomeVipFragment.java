/*
 * Empty fragment with no members beyond those of Fragment.
 */
package com.velratix.mpass.mvvm.view.fragment;

import androidx.fragment.app.Fragment;

public final class HomeVipFragment extends Fragment {
}
