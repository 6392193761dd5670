package com.cn.jalrivel.gphq.base;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.Server;

import static org.junit.Assert.assertEquals;

/**
 * Paging as the list screens do it: a PageManager whose load asks a presenter-style worker for
 * currentPage/pageSize on the app's fixed host (sent to the stand-in), and whose callbacks replace
 * the list on the first page, append on later ones, and keep the page on a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PageManagerTest {
    private final List<String> shown = new ArrayList<>();
    private volatile boolean refuse;
    private volatile int replies;

    private final PageManager pageManager = new PageManager() {
        @Override
        public void load(final int page, final int pageSize) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        String json = OkHttpUtil.getInstance().get("http://203.0.113.10:8080/danceWithCow/is/basetest/listAllPage?currentPage="
                                + page + "&pageSize=" + pageSize);
                        BaseResult<List<String>> result = new Gson().fromJson(json, new TypeToken<BaseResult<List<String>>>() {
                        }.getType());
                        if (result.getReturnCode() == 1) {
                            loaded(result.getContent());
                        } else {
                            failed();
                        }
                    } catch (Exception e) {
                        failed();
                    }
                }
            }.start();
        }
    };

    private synchronized void loaded(List<String> items) {
        if (pageManager.isFirstPage()) {
            shown.clear();
        }
        shown.addAll(items);
        pageManager.finishLoad(true);
        replies++;
    }

    private synchronized void failed() {
        pageManager.finishLoad(false);
        replies++;
    }

    private void loadAndWait(boolean firstPage) {
        final int before = replies;
        pageManager.loadPage(firstPage);
        TestSupport.waitFor("page reply", () -> replies > before);
    }

    @Test
    public void firstPageNextPageAndFailedLoad() {
        final List<String> all = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            all.add("item" + i);
        }
        TestSupport.server().on("/danceWithCow/is/basetest/listAllPage", req -> {
            if (refuse) {
                throw new Server.Refused("获取失败");
            }
            return Server.page(all, req);
        });

        loadAndWait(true);
        assertEquals(15, shown.size());
        assertEquals("item1", shown.get(0));

        loadAndWait(false);
        assertEquals(30, shown.size());
        assertEquals("item16", shown.get(15));

        // A refused next page keeps the list and the page: the next try asks for page 3 again.
        refuse = true;
        loadAndWait(false);
        assertEquals(30, shown.size());
        refuse = false;
        loadAndWait(false);
        assertEquals(40, shown.size());
        assertEquals("item31", shown.get(30));

        // Refresh starts over from page 1.
        loadAndWait(true);
        assertEquals(15, shown.size());
    }
}
