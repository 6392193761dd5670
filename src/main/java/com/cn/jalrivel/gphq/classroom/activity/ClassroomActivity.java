/*
 * Shows a classroom hub screen. On creation it builds two presenters, asks one for articles and
 * the other for videos, and wires click listeners that open other screens. The presenters report
 * back through the callback methods, which copy results into articleDtoList and videoDtoList and
 * fill three article rows and two video slots. The listeners for those rows and slots read the
 * same lists by index and check the size first, so a tap before data arrives, or on a slot with no
 * item, does nothing. Items are handed to detail screens as Gson JSON strings in intent extras.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.activity.ArticlesListActivity;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticlesPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticlesPresenter;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.activity.WeihuActivity;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.zhibo.activity.VideoHengActivity;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;
import com.cn.jalrivel.gphq.zhibo.presenter.IVideoPresenter;
import com.cn.jalrivel.gphq.zhibo.presenter.VideoPresenterImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenters' callback interfaces so that init can pass this activity to each
 * presenter as its result listener.
 */
public class ClassroomActivity extends BaseActivity implements ArticlesPresenterImpl.IArticles, VideoPresenterImpl.IVideo {

    //图片地址
    private static final String PIC_URL = "http://203.0.113.1:8080/danceWithCow/file/getPic?picId=";

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.to_mingshijiepan)
    LinearLayout toFamousTeacher;//名师解盘
    @Bind(R.id.to_niugujingyan)
    LinearLayout toGoodStock;//牛股精研
    @Bind(R.id.to_zhanfazhuanqu)
    LinearLayout toZFZQ;//战法专区
    @Bind(R.id.to_ruanjianjiaoxue)
    LinearLayout toSoftTeach;//软件教学
    @Bind(R.id.to_class_knowledge)
    TextView toKnowClass;//股民学堂更多
    /**
     * Rows for the first, second and third article. Each is hidden when the loaded list has too
     * few articles, and it opens the matching article when tapped.
     */
    @Bind(R.id.knowledge_1)
    RelativeLayout knowledgeView1;
    @Bind(R.id.knowledge_2)
    RelativeLayout knowledgeView2;
    @Bind(R.id.knowledge_3)
    RelativeLayout knowledgeView3;

    @Bind(R.id.title_1)
    TextView title1;
    @Bind(R.id.title_2)
    TextView title2;
    @Bind(R.id.title_3)
    TextView title3;
    @Bind(R.id.date_1)
    TextView date1;
    @Bind(R.id.date_2)
    TextView date2;
    @Bind(R.id.date_3)
    TextView date3;
    /**
     * Cover images for the first two videos. Tapping one opens that video if the list holds it.
     */
    @Bind(R.id.fish_image1)
    ImageView fishImage1;
    @Bind(R.id.fish_image2)
    ImageView fishImage2;
    @Bind(R.id.fish_text1)
    TextView fishText1;
    @Bind(R.id.fish_text2)
    TextView fishText2;
    @Bind(R.id.xinshoubidu)
    TextView xsbd;//新手必读
    @Bind(R.id.fengxianpingce)
    TextView fxpc;//风险评测
    @Bind(R.id.touzianli)
    TextView tzal;//投资案例

    //接口
    IArticlesPresenter iArticlesPresenter;
    /**
     * Both presenters are created in init, and each is given this activity twice, as context and
     * as its result callback.
     */
    IVideoPresenter iVideoPresenter;
    //股民学堂文章数据
    List<ArticleDetailDto> articleDtoList;
    //精彩视频广播数据
    List<VideoDto> videoDtoList;

    /**
     * Order matters. setContentView inflates the layout the bound fields refer to. init creates
     * the presenters and lists before getData uses the presenters and before any callback writes
     * into the lists. setListener dereferences the bound views, so they must already be set by
     * then.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room);
        init();
        getData();
        setListener();
    }

    /**
     * init初始化数据*
     */
    public void init() {
        // Both lists start empty rather than null, so the size checks in the click listeners work
        // before any data arrives.
        articleDtoList = new ArrayList<>();
        iArticlesPresenter = new ArticlesPresenterImpl(this, this);
        iVideoPresenter = new VideoPresenterImpl(this, this);
        videoDtoList = new ArrayList<>();
    }

    private void getData() {
        //股民学堂文章数据
        String url = "http://203.0.113.1:8080/danceWithCow/is/schoolArticle/listAllPage?";
        // Requests articles with the arguments 1 and 3, and the screen has exactly three article
        // rows. The result comes back through getArticlesSus or getArticlesFail.
        iArticlesPresenter.getArticlesPageByUrl(url, 1, 3);
        //精彩视频广播数据
        String urlVideo = "http://203.0.113.1:8080/danceWithCow/is/schoolVideo/listAll";
        // The result comes back through getVideoListSus or getVideoListFail, and only the first
        // two videos are shown.
        iVideoPresenter.getVideoByUrl(urlVideo);
    }

    private void setListener() {

        // The left title button closes this screen with finish.
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        });

        //名师解盘
        toFamousTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three video sections open the same screen and differ only in the module
                // extra, which carries the section's label string.
                Intent intent = new Intent(ClassroomActivity.this, ClassVideoActivity.class);
                intent.putExtra("module", "名师解盘");
                startActivity(intent);
            }
        });

        //牛股精研
        toGoodStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the video sections, this screen takes its label under the key moduleName,
                // not module.
                Intent intent = new Intent(ClassroomActivity.this, ArticlesListActivity.class);
                intent.putExtra("moduleName", "牛股精研");
                startActivity(intent);
            }
        });

        //战法专区
        toZFZQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClassroomActivity.this,ClassVideoActivity.class);
                intent.putExtra("module","战法专区");
                startActivity(intent);
            }
        });
        //软件教学
        toSoftTeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClassroomActivity.this,ClassVideoActivity.class);
                intent.putExtra("module","软件教学");
                startActivity(intent);
            }
        });

        //股民学堂更多
        toKnowClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ClassroomActivity.this, KnowledgeActivity.class));
            }
        });

        //文章点击事件
        knowledgeView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check guards the get call: with an empty list, for example before the
                // articles arrive, the tap is ignored instead of throwing
                // IndexOutOfBoundsException. The article is passed as a Gson JSON string, along
                // with a fixed screen title.
                if (articleDtoList.size() > 0) {
                    Intent intent = new Intent(ClassroomActivity.this, ArticleWebViewActivity.class);
                    intent.putExtra("article",new Gson().toJson(articleDtoList.get(0)));
                    intent.putExtra("title","股民学堂");
                    startActivity(intent);
                }
            }
        });
        knowledgeView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens index 1, so it needs at least two articles. With a single article loaded,
                // this row is hidden and a tap would do nothing.
                if (articleDtoList.size() > 1) {
                    Intent intent = new Intent(ClassroomActivity.this, ArticleWebViewActivity.class);
                    intent.putExtra("article",new Gson().toJson(articleDtoList.get(1)));
                    intent.putExtra("title","股民学堂");
                    startActivity(intent);
                }
            }
        });
        knowledgeView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens index 2, so it needs three or more articles.
                if (articleDtoList.size() > 2) {
                    Intent intent = new Intent(ClassroomActivity.this, ArticleWebViewActivity.class);
                    intent.putExtra("article",new Gson().toJson(articleDtoList.get(2)));
                    intent.putExtra("title","股民学堂");
                    startActivity(intent);
                }
            }
        });

        //新手必读
        xsbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ClassroomActivity.this, XSYDActivity.class));
            }
        });

        //风险评测
        fxpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ClassroomActivity.this, WeihuActivity.class));
            }
        });

        //投资案例
        tzal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ClassroomActivity.this, TZALActivity.class));
            }
        });

        fishImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first video in VideoHengActivity, passed as Gson JSON under the video
                // key. Nothing happens while the video list is empty.
                if (videoDtoList.size() > 0) {
                    Intent intent = new Intent(ClassroomActivity.this, VideoHengActivity.class);
                    intent.putExtra("video", new Gson().toJson(videoDtoList.get(0)));
                    startActivity(intent);
                }
            }

        });

        fishImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs two videos. With only one loaded, fishImage2 keeps whatever the layout
                // shows, and tapping it does nothing.
                if (videoDtoList.size() > 1) {
                    Intent intent = new Intent(ClassroomActivity.this, VideoHengActivity.class);
                    intent.putExtra("video", new Gson().toJson(videoDtoList.get(1)));
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void getArticlesSus(final List<ArticleDetailDto> articleDtoList) {
        this.articleDtoList.clear();
        this.articleDtoList.addAll(articleDtoList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count chooses how many rows to fill. 0 hides all three rows; 1 fills row 1
                // and hides rows 2 and 3; 2 fills rows 1 and 2 and hides row 3.
                switch (articleDtoList.size()) {
                    case 0:
                        knowledgeView1.setVisibility(View.GONE);
                        knowledgeView2.setVisibility(View.GONE);
                        knowledgeView3.setVisibility(View.GONE);
                        break;
                    case 1:
                        knowledgeView2.setVisibility(View.GONE);
                        knowledgeView3.setVisibility(View.GONE);
                        title1.setText(articleDtoList.get(0).getTitle());
                        date1.setText(MainUtils.changeLongToDate(articleDtoList.get(0).getModifyTime(),"yyyy-MM-dd"));
                        break;
                    case 2:
                        knowledgeView3.setVisibility(View.GONE);
                        title1.setText(articleDtoList.get(0).getTitle());
                        date1.setText(MainUtils.changeLongToDate(articleDtoList.get(0).getModifyTime(),"yyyy-MM-dd"));
                        title2.setText(articleDtoList.get(1).getTitle());
                        date2.setText(MainUtils.changeLongToDate(articleDtoList.get(1).getModifyTime(),"yyyy-MM-dd"));
                        break;
                    // Reached for three or more articles. With five, the first three fill the rows
                    // and the other two stay in the stored list without a row.
                    default:
                        title1.setText(articleDtoList.get(0).getTitle());
                        date1.setText(MainUtils.changeLongToDate(articleDtoList.get(0).getModifyTime(),"yyyy-MM-dd"));
                        title2.setText(articleDtoList.get(1).getTitle());
                        date2.setText(MainUtils.changeLongToDate(articleDtoList.get(1).getModifyTime(),"yyyy-MM-dd"));
                        title3.setText(articleDtoList.get(2).getTitle());
                        date3.setText(MainUtils.changeLongToDate(articleDtoList.get(2).getModifyTime(),"yyyy-MM-dd"));
                        break;
                }
            }
        });
    }

    @Override
    public void getArticlesFail(final String error) {
        // Shows the presenter's error text as a short toast on the UI thread. The article rows
        // keep whatever the layout showed before.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ClassroomActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void getVideoListSus(final List<VideoDto> videoDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClassroomActivity.this.videoDtoList.clear();
                ClassroomActivity.this.videoDtoList.addAll(videoDtoList);
                // With one video, only the first slot gets a title and a cover loaded by Glide.
                // With two or more, both slots are filled, and any further videos are not shown.
                if (videoDtoList.size() >= 1) {
                    fishText1.setText(videoDtoList.get(0).getTitle());
                    Glide.with(ClassroomActivity.this).load(PIC_URL + videoDtoList.get(0).getBackImage()).into(fishImage1);
                }
                if (videoDtoList.size() >= 2) {
                    fishText1.setText(videoDtoList.get(0).getTitle());
                    Glide.with(ClassroomActivity.this).load(PIC_URL + videoDtoList.get(0).getBackImage()).into(fishImage1);
                    fishText2.setText(videoDtoList.get(1).getTitle());
                    Glide.with(ClassroomActivity.this).load(PIC_URL + videoDtoList.get(1).getBackImage()).into(fishImage2);
                }
            }
        });
    }

    @Override
    public void getVideoListFail(String error) {

    }
}
