package com.cn.jalrivel.gphq.chat.base;

import android.support.v4.app.Fragment;

/**
 * Base of the chat panel fragments. Subclasses create and bind their own views in onCreateView.
 */
public class BaseFragment extends Fragment {
}
