/*
 * Loads a list of NiuguDto for a numeric type from one of five HTTP endpoints, either whole or one
 * page at a time, and reports to the INiugu receiver passed to the constructor. Both methods
 * follow the same path: start a new thread, pick a URL by type, GET it, parse it with the
 * inherited Gson into a BaseResult, then call getNiuguSus or getNiuguFail. Callbacks run on that
 * worker thread, so the receiver must move UI work to the main thread.
 */
package com.cn.jalrivel.gphq.niugu.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.niugu.pojo.NiuguDto;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NiuguPresenterImpl extends BasePresenterImpl implements INiuguPresenter {
    INiugu iNiugu;

    public NiuguPresenterImpl(Context context, INiugu iNiugu) {
        super(context);
        this.iNiugu = iNiugu;
    }

    @Override
    public void getNiuguByType(int type) {
        new Thread() {
            @Override
            public void run() {
                String url = "";
                // Types 1 to 5 each select an endpoint; any other value leaves url empty, and the
                // request is still made with it.
                switch (type) {
                    case 1:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeFllsList";
                        break;
                    case 2:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeDxjjList";
                        break;
                    case 3:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeHmqbList";
                        break;
                    case 4:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeHptpList";
                        break;
                    case 5:
                        url = "http://203.0.113.1:8080/danceWithCow/is/sharesSyl/listTop50ByTime?";
                        break;
                }
                BaseResult<List<NiuguDto>> data = new BaseResult<>();
                try {
                    String result = OkHttpUtil.getInstance().get(url);
                    data = gson.fromJson(result, new TypeToken<BaseResult<List<NiuguDto>>>() {}.getType());
                    // A return code of 1 counts as success; null content there is replaced by an
                    // empty list, so getNiuguSus never receives null.
                    if (data.getReturnCode() == 1) {
                        if (data.getContent() == null) {
                            iNiugu.getNiuguSus(new ArrayList<NiuguDto>());
                        } else {
                            iNiugu.getNiuguSus(data.getContent());
                        }
                    } else {
                        // Otherwise, an isException of 1 passes the content's toString as the
                        // error text, and every other case sends a fixed failure message.
                        if (data.getIsException() == 1) {
                            iNiugu.getNiuguFail(data.getContent().toString());
                        } else {
                            iNiugu.getNiuguFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Network, parsing and callback exceptions all end here, so an exception
                    // thrown inside getNiuguSus also leads to a getNiuguFail call.
                    e.printStackTrace();
                    iNiugu.getNiuguFail("获取失败");
                }
            }
        }.start();
    }

    @Override
    public void getNiuguByTypePage(int type, int page, int size) {
        // Each call starts its own thread, so overlapping page requests can finish and call back
        // in any order, and the callback does not say which page arrived.
        new Thread() {
            @Override
            public void run() {
                String url = "";
                // The endpoints match getNiuguByType, ending in ? for the page parameters; type 5 uses
                // the paged top-50 path.
                switch (type) {
                    case 1:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeFllsList?";
                        break;
                    case 2:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeDxjjList?";
                        break;
                    case 3:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeHmqbList?";
                        break;
                    case 4:
                        url = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeHptpList?";
                        break;
                    case 5:
                        url = "http://203.0.113.1:8080/danceWithCow/is/sharesSyl/listPageTop50ByTime?";
                        break;
                }
                BaseResult<List<NiuguDto>> data = new BaseResult<>();
                try {
                    // The page parameters go straight after the chosen URL's trailing question
                    // mark. For example, type 2, page 1 and size 20 end the request in
                    // makeDxjjList?currentPage=1&pageSize=20, while an unmatched type sends only
                    // the query text.
                    String result = OkHttpUtil.getInstance().get(url + "currentPage=" + page + "&pageSize=" + size);
                    data = gson.fromJson(result, new TypeToken<BaseResult<List<NiuguDto>>>() {}.getType());
                    if (data.getReturnCode() == 1) {
                        if (data.getContent() == null) {
                            iNiugu.getNiuguSus(new ArrayList<NiuguDto>());
                        } else {
                            iNiugu.getNiuguSus(data.getContent());
                        }
                    } else {
                        if (data.getIsException() == 1) {
                            iNiugu.getNiuguFail(data.getContent().toString());
                        } else {
                            iNiugu.getNiuguFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iNiugu.getNiuguFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * Whole and paged loads both report here, so the receiver cannot tell them apart by the
     * callback alone.
     */
    public interface INiugu {
        void getNiuguSus(List<NiuguDto> niuguDtoList);

        void getNiuguFail(String error);
    }
}
