/*
 * Abstract base fragment that inflates the subclass's layout, binds its optional header views with
 * ButterKnife and installs the toolbar as the hosting activity's action bar. The order is fixed:
 * onCreateView inflates getLayoutId(), binds, then calls initView with the root. onActivityCreated
 * later sets the toolbar and calls initData, so initData runs after the activity exists and after
 * initView. The getters return the bound header views, any of which is null when the layout lacks
 * it.
 */
package com.cn.jalrivel.gphq.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;

/**
 * Fragment基类<br/>
 */
public abstract class BaseFragmentOld extends Fragment {
	@Nullable
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Nullable
	@Bind(R.id.btn_left)
	ImageButton btnLeft;
	@Nullable
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Nullable
	@Bind(R.id.btn_right)
	ImageButton btnRight;
	@Nullable
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Nullable
	@Bind(R.id.tv_title)
	TextView tvTitle;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this, view);
		initView(view, savedInstanceState);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		initData();
	}

	/**
	 * 获取布局文件ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化View
	 */
	protected abstract void initView(View view, Bundle savedInstanceState);

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	public ImageButton getBtnLeft() {
		return btnLeft;
	}

	public TextView getTvLeft() {
		return tvLeft;
	}

	public ImageButton getBtnRight() {
		return btnRight;
	}

	public TextView getTvRight() {
		return tvRight;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public TextView getTvTitle() {
		return tvTitle;
	}
}
