/*
 * Fetches a ranked stock list from a remote quote endpoint and turns each ranked row into a
 * BDStockDto for the IBD listener. Each call starts its own thread and picks a URL by type. It
 * downloads the page, strips a script prefix and quotes the bare keys so the inherited gson can
 * read it into BDTempResult, then splits every comma-separated row into fields. On success the
 * whole list goes to getBDSus; any exception along the way sends a fixed message to getDBFail.
 * Both callbacks run on the worker thread, not on the caller's thread.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.BDStockDto;

import java.util.ArrayList;
import java.util.List;

public class BDPresenterImpl extends BasePresenterImpl implements IBDPresenter {

    /**
     * Listener shared by both requests; it is set once in the constructor and called from worker
     * threads, so concurrent calls may report in any order.
     */
    IBD ibd;

    /**
     * Gson target for the reply after its keys are quoted: rank holds one comma-separated string
     * per stock, and pages is parsed but never read here.
     */
    class BDTempResult{
        private List<String>rank;
        private int pages;

        public List<String> getRank() {
            return rank;
        }

        public void setRank(List<String> rank) {
            this.rank = rank;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }

    public BDPresenterImpl(Context context, IBD ibd){
        super(context);
        this.ibd = ibd;
    }
    /**
     * Always asks for page 1 with the given pageSize and is otherwise identical to getBDPage, so a
     * change to the parsing must be made in both.
     */
    @Override
    public void getBD(final int type, final int pageSize) {
        new Thread(){
            @Override
            public void run() {
                String url = "";
                // Types 1 and 2 request the same sort column with sortRule -1 and 1; types 3 and 4
                // request two other columns with sortRule -1. Any other type leaves url empty.
                switch (type){
                    case 1:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=C&sortRule=-1&jsName=quote_123&style=33&pageSize=";
                        break;
                    case 2:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=C&sortRule=1&jsName=quote_123&style=33&pageSize=";
                        break;
                    case 3:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=K&sortRule=-1&jsName=quote_123&style=33&pageSize=";
                        break;
                    case 4:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=J&sortRule=-1&jsName=quote_123&style=33&pageSize=";
                        break;
                }
                BDTempResult bdTempResult = new BDTempResult();
                try {
                    String result = OkHttpUtil.getInstance().get(url + pageSize + "&page=1");
                    // The reply is a script assignment, not JSON: removing the prefix and quoting
                    // rank and pages turns var quote_123={rank:[...],pages:3} into
                    // {"rank":[...],"pages":3}, which Gson can parse.
                    bdTempResult = gson.fromJson(result.replace("var quote_123=","")
                            .replace("rank","\"rank\"").replace("pages","\"pages\""), BDTempResult.class);
                    List<BDStockDto> bdStockDtoList = new ArrayList<>();
                    for(String s : bdTempResult.getRank()){
                        // Fields are read by position, up to index 23 for type 4; a row too short
                        // for an index throws, and the catch then fails the whole list, not just
                        // that row.
                        String[] temps = s.split(",");
                        BDStockDto bdStockDto = new BDStockDto();
                        bdStockDto.setName(temps[2]);
                        bdStockDto.setCode(temps[1]);
                        // The code is removed from the first field, and num is 1 only if exactly
                        // "1" remains; for example, code 600000 with first field 6000001 leaves
                        // "1" and gives 1, while 6000002 gives 0.
                        bdStockDto.setNum(temps[0].replace(bdStockDto.getCode(),"").equals("1")?1:0);
                        bdStockDto.setPrice(temps[5]);
                        // Types 1 and 2 take field 11 as it stands; types 3 and 4 take fields 13
                        // and 23 and append a percent sign.
                        switch (type){
                            case 1:
                                bdStockDto.setPercent(temps[11]);
                                break;
                            case 2:
                                bdStockDto.setPercent(temps[11]);
                                break;
                            case 3:
                                bdStockDto.setPercent(temps[13]+"%");
                                break;
                            case 4:
                                bdStockDto.setPercent(temps[23]+"%");
                                break;
                        }
                        bdStockDtoList.add(bdStockDto);
                    }
                    ibd.getBDSus(bdStockDtoList);
                }catch (Exception e){
                    // Any failure, including a null rank list, ends here; only the fixed message
                    // reaches the listener, and the exception itself is just printed.
                    e.printStackTrace();
                    ibd.getDBFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * Same flow as getBD but with the caller's page number in the query, so paging reuses the row
     * parsing unchanged.
     */
    @Override
    public void getBDPage(final int type, final int page, final int pageSize) {
        new Thread(){
            @Override
            public void run() {
                String url = "";
                switch (type){
                    case 1:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=C&sortRule=-1&jsName=quote_123&style=33&pageSize=";
                        break;
                    case 2:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=C&sortRule=1&jsName=quote_123&style=33&pageSize=";
                        break;
                    case 3:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=K&sortRule=-1&jsName=quote_123&style=33&pageSize=";
                        break;
                    case 4:
                        url = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=J&sortRule=-1&jsName=quote_123&style=33&pageSize=";
                        break;
                }
                BDTempResult bdTempResult = new BDTempResult();
                try {
                    String result = OkHttpUtil.getInstance().get(url + pageSize + "&page="+page);
                    bdTempResult = gson.fromJson(result.replace("var quote_123=","")
                            .replace("rank","\"rank\"").replace("pages","\"pages\""), BDTempResult.class);
                    List<BDStockDto> bdStockDtoList = new ArrayList<>();
                    for(String s : bdTempResult.getRank()){
                        String[] temps = s.split(",");
                        BDStockDto bdStockDto = new BDStockDto();
                        bdStockDto.setName(temps[2]);
                        bdStockDto.setCode(temps[1]);
                        bdStockDto.setNum(temps[0].replace(bdStockDto.getCode(),"").equals("1")?1:0);
                        bdStockDto.setPrice(temps[5]);
                        switch (type){
                            case 1:
                                bdStockDto.setPercent(temps[11]);
                                break;
                            case 2:
                                bdStockDto.setPercent(temps[11]);
                                break;
                            case 3:
                                bdStockDto.setPercent(temps[13]+"%");
                                break;
                            case 4:
                                bdStockDto.setPercent(temps[23]+"%");
                                break;
                        }
                        bdStockDtoList.add(bdStockDto);
                    }
                    ibd.getBDSus(bdStockDtoList);
                }catch (Exception e){
                    e.printStackTrace();
                    ibd.getDBFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * getBDSus receives the parsed list and getDBFail the fixed failure text; an exception thrown
     * inside getBDSus is also caught and leads to getDBFail.
     */
    public interface IBD{
        void getBDSus(List<BDStockDto> bdStockDtoList);
        void getDBFail(String e);
    }
}
