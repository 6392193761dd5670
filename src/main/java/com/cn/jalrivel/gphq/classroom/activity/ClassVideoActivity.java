/*
 * Shows a paged, pull-to-refresh list of videos for the module named in the launching intent. A
 * PageManager drives loading: resume and pull-down reload the first page, load-more asks for the
 * next, and each request goes through the video presenter, which reports back through
 * getVideoListSus or getVideoListFail. Those callbacks switch to the UI thread, merge results into
 * the shared list the adapter displays, and tell the PageManager the load finished. Tapping a row
 * opens VideoHengActivity with that video serialized as JSON.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.classroom.adapter.ClassVideoRvAdapter;
import com.cn.jalrivel.gphq.zhibo.activity.VideoHengActivity;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;
import com.cn.jalrivel.gphq.zhibo.presenter.IVideoPresenter;
import com.cn.jalrivel.gphq.zhibo.presenter.VideoPresenterImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ClassVideoActivity extends BaseActivity implements VideoPresenterImpl.IVideo {
	@Bind(R.id.customTitleBar)
	CustomTitleBar customTitleBar;

	@Bind(R.id.video_list)
	RecyclerView videoRv;

	@Bind(R.id.easylayout)
	EasyRefreshLayout easyRefreshLayout;

	ClassVideoRvAdapter videoRvAdapter;

	// 视频列表
	private List<VideoDto> videoDtoList;

	private String module = "";

	// 视频列表的 ppresenter 层
	IVideoPresenter iVideoPresenter;

	PageManager pageManager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		// init must run before setListener, which uses the adapter, refresh layout and PageManager
		// that init creates.
		init();
		setListener();
	}

	 @Override
	 protected void onResume() {
	 super.onResume();
	 // Reloads from the first page on every resume, including the one right after onCreate, so no
	 // separate initial fetch is needed.
	 pageManager.loadPage(true);
	 }

	private void init() {
		// The module string serves both as the title and as the key into the application's module
		// map used in the request.
		module = getIntent().getStringExtra("module");
		customTitleBar.setMiddleTitle(module);
		videoDtoList = new ArrayList<>();

		videoRvAdapter = new ClassVideoRvAdapter(this, videoDtoList);
		videoRv.setLayoutManager(new LinearLayoutManager(this));
		videoRv.setAdapter(videoRvAdapter);

		iVideoPresenter = new VideoPresenterImpl(this, this);

		pageManager = new PageManager() {
			@Override
			public void load(int currentPage, int pageSize) {
				// Builds the request from the module's mapped id and hands the page number and
				// size that PageManager supplies to the presenter.
				iVideoPresenter.getVideoByPageUrl("http://203.0.113.18:8080/danceWithCow/is/schoolCourse/listVideoAllPage?moduleId="
							+ MyApplication.getInstance().getClassVideoPart().get(module)+ "&",
				currentPage, pageSize);
			}
		};
	}

	private void setListener() {
		easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
			@Override
			public void onLoadMore() {
				pageManager.loadPage(false);
			}

			@Override
			public void onRefreshing() {
				pageManager.loadPage(true);
			}
		});
		customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
			@Override
			public void onLeftClick() {
				ClassVideoActivity.this.finish();
			}

			@Override
			public void onRightClick() {
			}
		});
		videoRvAdapter.setOnItemClickListener(new ClassVideoRvAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// 点击视频，反向页面直播
				Intent i = new Intent(ClassVideoActivity.this, VideoHengActivity.class);
				// position indexes videoDtoList, the same list the adapter was built on, so rows
				// and items line up.
				i.putExtra("video", new Gson().toJson(videoDtoList.get(position)));
				startActivity(i);
			}
		});
	}

	@Override
	public void getVideoListSus(final List<VideoDto> videoList) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A non-empty first page replaces the list and a later page appends, so pages of
				// 10 then 4 give 14 rows; an empty page shows the nothing-loaded state, then
				// closes the footer after 800 ms.
				if (videoList.size() > 0) {
					if (pageManager.isFirstPage()) {
						videoDtoList.clear();
						videoDtoList.addAll(videoList);
					} else {
						videoDtoList.addAll(videoList);
					}
					videoRvAdapter.notifyDataSetChanged();
					easyRefreshLayout.closeLoadView();
				} else {
					easyRefreshLayout.loadNothing();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Checks the field again because the delayed close runs 800 ms later,
							// when the view may already be unbound.
							if (easyRefreshLayout != null)
								easyRefreshLayout.closeLoadView();
						}
					}, 800);
				}
				// Both branches count as a successful load for PageManager; only the failure
				// callback passes false.
				pageManager.finishLoad(true);
				easyRefreshLayout.refreshComplete();
			}
		});

	}

	@Override
	public void getVideoListFail(final String error) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ClassVideoActivity.this, error, Toast.LENGTH_LONG).show();
				// Reports the failed load so PageManager does not treat the page as fetched, then
				// clears both the footer and the refresh spinner.
				pageManager.finishLoad(false);
				easyRefreshLayout.closeLoadView();
				easyRefreshLayout.refreshComplete();
			}
		});

	}
}
