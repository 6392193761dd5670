/*
 * Holds the app's fixed network and storage settings: backend hosts and ports, endpoint URLs for
 * the backend and for external quote and company-profile pages, and local storage paths. Each URL
 * is a prefix, and its ending tells the caller what to append: after '=' a single value, after '?'
 * key=value pairs, and nothing when it ends in a plain path. Most URLs write the host out
 * literally instead of building on Server or NewServer, so a host change has to touch each string.
 * Only SimilarKUrl and SimilarKBDUrl are derived from NewServer. The two path fields are the only
 * non-final members and are computed once when the class loads.
 */
package com.cn.jalrivel.gphq.base.pojo;

import android.os.Environment;

import java.io.File;

public class GlobStr {
    /**
     * Base address of the primary backend; the endpoint strings below repeat this host and port
     * literally rather than concatenating it, so editing Server alone moves none of them.
     */
    public final static String  Server = "http://203.0.113.1:8080/";
    /**
     * ServiceIP and ServicePort restate the host and port inside Server and have to be kept in
     * step with it.
     */
    public final static String  ServiceIP = "203.0.113.1";
    public final static int ServicePort = 8080;
    /**
     * A second port on the ServiceIP host, distinct from the 8080 that every HTTP endpoint on that
     * host uses.
     */
    public final static int ChatPort = 8888;
    /**
     * Ends in a plain path, so it is a full URL as written; a parameter added to it would need its
     * own '?'.
     */
    public final static String ToutiaoUrl = "http://203.0.113.1:8080/danceWithCow/is/leadingCarousel/listAll";
    /**
     * A trailing '?' means the caller supplies its own key=value pairs joined with '&'; for
     * example NewStock + "a=1&b=2" gives ...listAll?a=1&b=2.
     */
    public final static String NewStock = "http://203.0.113.1:8080/danceWithCow/is/sharesCalendar/listAll?";

    public final static String AllZhiboUrl = "http://203.0.113.1:8080/danceWithCow/is/lecturer/listAll";
    /**
     * Already carries recommendFlag=1, so any extra parameter must be joined with '&', not '?';
     * the same holds for AllVideoUrl and VideoVipUrl.
     */
    public final static String TuijianZhiboUrl = "http://203.0.113.1:8080/danceWithCow/is/lecturer/listRecommend?recommendFlag=1";

    public final static String AllVideoUrl = "http://203.0.113.1:8080/danceWithCow/is/liveVideo/listRecommend?recommendFlag=1";
    public final static String FamousVideoUrl = "http://203.0.113.1:8080/danceWithCow/is/liveVideo/listPopularity";
    public final static String OldVideoUrl = "http://203.0.113.1:8080/danceWithCow/is/liveVideo/listAll?";
    public final static String VideoVipUrl = "http://203.0.113.1:8080/danceWithCow/is/liveVideo/listVip?vipFlag=1";

    /**
     * A prefix ending in '=' takes one value appended directly, for example GetArticlePageUrl + 42
     * gives ...detail?articleId=42; any further parameter then follows with '&'.
     */
    public final static String GetArticlePageUrl = "http://203.0.113.1:8080/danceWithCow/wx/article/detail?articleId=";
    public final static String GetArticleDetail = "http://203.0.113.1:8080/danceWithCow/is/article/getArticle?articleId=";
    /**
     * ArticlesUrl and ArticlesPageUrl pair a full-list endpoint with a paged one on the same path
     * (listAll versus listAllPage), a pairing several groups below repeat.
     */
    public final static String ArticlesUrl = "http://203.0.113.1:8080/danceWithCow/is/article/listAll?module=";
    public final static String ArticlesPageUrl = "http://203.0.113.1:8080/danceWithCow/is/article/listAllPage?module=";
    /**
     * Both take an article id and address separate praise and view counters on the article path;
     * addCPSPraiseUrl and addCPSWatchUrl do the same on operateArticle.
     */
    public final static String addPraiseUrl = "http://203.0.113.1:8080/danceWithCow/is/article/addPraiseNum?articleId=";
    public final static String addWatchUrl = "http://203.0.113.1:8080/danceWithCow/is/article/addSeeNum?articleId=";
    public final static String EveryDayUrl = "http://203.0.113.1:8080/danceWithCow/is/homeGoldShare/listAll?";
    /**
     * Ends in currentPage=, so the page number is appended first and any other parameter has to
     * follow with '&'.
     */
    public final static String EveryDayPageUrl = "http://203.0.113.1:8080/danceWithCow/is/homeGoldShare/listAllPage?currentPage=";
    public final static String HotBeforeUrl = "http://203.0.113.1:8080/danceWithCow/is/homeArticle/listAll";
    public final static String FishGasUrl = "http://203.0.113.1:8080/danceWithCow/is/schoolVideo/listAll";
    public final static String ExpertUrl = "http://203.0.113.1:8080/danceWithCow/is/operateExpertNews/listAll?";
    public final static String ExpertPageUrl = "http://203.0.113.1:8080/danceWithCow/is/operateExpertNews/listAllPage?";
    public final static String GoodStockUrl = "http://203.0.113.1:8080/danceWithCow/is/operateGoldNews/listAll?";
    public final static String GoodStockPageUrl = "http://203.0.113.1:8080/danceWithCow/is/operateGoldNews/listAllPage?";
    public final static String FlashUrl = "http://203.0.113.1:8080/danceWithCow/is/flashNews/listAll?";
    public final static String FlashPageUrl = "http://203.0.113.1:8080/danceWithCow/is/flashNews/listAllPage?";
    /**
     * Log text goes straight into the query string, so it has to be percent-encoded; a raw '&' or
     * '#' would split or cut off the parameter.
     */
    public final static String ErrorLogUrl = "http://203.0.113.1:8080/danceWithCow/is/mobileLog/log?log=";
    public final static String SmartStockUrl = "http://203.0.113.1:8080/danceWithCow/is/stockChoice/listAll?moduleId=";
    public final static String ClassKnowledgeUrl = "http://203.0.113.1:8080/danceWithCow/is/schoolArticle/listAll";
    public final static String ClassKnowledgePageUrl = "http://203.0.113.1:8080/danceWithCow/is/schoolArticle/listAllPage?";
    public final static String ArticleClassUrl = "http://203.0.113.1:8080/danceWithCow/is/schoolCourse/listArticleAll?moduleId=";
    public final static String ArticleClassPageUrl = "http://203.0.113.1:8080/danceWithCow/is/schoolCourse/listArticleAllPage?moduleId=";
    /**
     * Like GetArticlePageUrl this points under wx rather than is, but at operateArticle, the path
     * the CPS list and counter URLs also use.
     */
    public final static String ArticleCPSPageUrl = "http://203.0.113.1:8080/danceWithCow/wx/operateArticle/detail?articleId=";
    public final static String VideoClassUrl = "http://203.0.113.1:8080/danceWithCow/is/schoolCourse/listVideoAll?moduleId=";
    public final static String VideoClassPageUrl = "http://203.0.113.1:8080/danceWithCow/is/schoolCourse/listVideoAllPage?moduleId=";
    public final static String FundHeavyUrl = "http://203.0.113.1:8080/danceWithCow/is/stockRepository/listAll?moduleId=";
    public final static String CPSArticlesUrl = "http://203.0.113.1:8080/danceWithCow/is/operateArticle/listAll?moduleCode=";
    public final static String CPSArticlesPageUrl = "http://203.0.113.1:8080/danceWithCow/is/operateArticle/listAllPage?moduleCode=";
    public final static String addCPSPraiseUrl = "http://203.0.113.1:8080/danceWithCow/is/operateArticle/addPraiseNum?articleId=";
    public final static String addCPSWatchUrl = "http://203.0.113.1:8080/danceWithCow/is/operateArticle/addSeeNum?articleId=";
    /**
     * These four ranking URLs go to an external quote host and end in pageSize=, so the caller
     * appends a count; they differ only in sortType (C, J, K) and the sign of sortRule, DFUrl
     * being the only one with sortRule=1.
     */
    public final static String DFUrl = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=C&sortRule=1&jsName=quote_123&style=33&pageSize=";
    public final static String ZFUrl = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=C&sortRule=-1&jsName=quote_123&style=33&pageSize=";
    public final static String HSLUrl = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=J&sortRule=-1&jsName=quote_123&style=33&pageSize=";
    public final static String ZFBUrl = "http://hqdigi2.eastmoney.com/EM_Quote2010NumericApplication/index.aspx?type=s&sortType=K&sortRule=-1&jsName=quote_123&style=33&pageSize=";
    /**
     * MoneyWhereUrl and MainMoneyUrl are the same string, so both point at one endpoint, and
     * editing only one of them makes them diverge.
     */
    public final static String MoneyWhereUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesPrice/listAllPriceData";//资金流向
    public final static String MainMoneyUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesPrice/listAllPriceData";//主力净额
    public final static String ZFFBUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesQuote/listNormalZFFB";//正负匹比
    public final static String DXJJUrl = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeDxjjList";//定向九节
    public final static String HMQBUrl = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeHmqbList";//黑马强庄
    public final static String DTGZUrl = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeFllsList";//丹田股祖
    public final static String ZLYDUrl = "http://203.0.113.2:8080/danceWithCow/is/shareKLineTest/makeHptpList";//紫罗幽蝶
    public final static String getImageUrl = "http://203.0.113.1:8080/danceWithCow/file/getPic?picId=";
    public final static String UploadPicUrl = "http://203.0.113.1:8080/danceWithCow/is/fileUpload/imageUpload";

    /**
     * Login and registration values are appended after '=' as they are; a value holding '&', '+'
     * or spaces must be percent-encoded first or the query splits.
     */
    public final static String RegisterUrl = "http://203.0.113.1:8080/danceWithCow/is/member/toRegister?userName=";
    public final static String LoginByCode = "http://203.0.113.1:8080/danceWithCow/is/member/toLoginSms?loginStr=";
    /**
     * Ends in '?', so the caller passes the login fields as key=value pairs joined with '&'.
     */
    public final static String LoginByPass = "http://203.0.113.1:8080/danceWithCow/is/member/toLogin?";
    public final static String SendCode = "http://203.0.113.1:8080/danceWithCow/is/member/sendSmsCode?mobile=";
    public final static String detailSignalUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesQuote/getShareDetial?codehead=";
    /**
     * Takes a JSON array of share codes as a query value; the JSON has to be percent-encoded,
     * since raw braces and quotes are not valid in a URL. SendChatGetUrl and SimilarKBDUrl take
     * JSON the same way.
     */
    public final static String detailArrayUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesQuote/listShareDetial?sharesCodeVosJson=";
    public final static String StockSearchUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesCode/searchShares?keywords=";
    /**
     * GetChatGetUrl, oldData and newData all end in '?' and take their parameters as key=value
     * pairs.
     */
    public final static String GetChatGetUrl = "http://203.0.113.1:8080/danceWithCow/is/onlineConsult/toDetails?";
    public final static String SendChatGetUrl = "http://203.0.113.1:8080/danceWithCow/is/onlineConsult/toSendContentGet?changeMessageJson=";
    public final static String oldData = "http://203.0.113.1:8080/danceWithCow/is/onlineConsult/getOldData?";
    public final static String newData = "http://203.0.113.1:8080/danceWithCow/is/onlineConsult/getNewData?";

    public final static String HomeNoticeURL = "http://203.0.113.1:8080/danceWithCow/is/homeNotice/listAll";
    public final static String homeZhibo = "http://203.0.113.1:8080/danceWithCow/is/homeVideo/listAll";

    /**
     * KUrl and KPageUrl start their query with codehead=, so the code value comes first and any
     * paging parameter follows with '&'.
     */
    public final static String KUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesKLine/listAllKLineData?codehead=";
    public final static String KPageUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesKLine/listAllKLineDataNewPage?codehead=";
    public final static String JBMUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesSyl/listTop50ByTime?";
    public final static String JBMPageUrl = "http://203.0.113.1:8080/danceWithCow/is/sharesSyl/listPageTop50ByTime?";
    public final static String RegisterVipUrl = "http://203.0.113.1:8080/danceWithCow/is/appServiceApply/applyByMobile?mobile=";
    public final static String RegisterServiceUrl = "http://203.0.113.1:8080/danceWithCow/is/appServiceMobileApply/applyByMobile?mobile=";
    public final static String VipListUrl = "http://203.0.113.1:8080/danceWithCow/is/appServiceApply/listAllByMobile?mobile=";
    public final static String SuggestUrl = "http://203.0.113.1:8080/danceWithCow/is/suggestion/toSuggest?content=";


    public final static String BD88Url = "http://203.0.113.1:8080/danceWithCow/is/sharesQuote/listShare88Bangdan";//88板块表




    //F10
    public final static String F10Hudong = "http://tdiqa.test.upchina.com/";//互动平台
    /**
     * F10Hudong, F10Jianjie and F10Zijin end in '/', so the caller appends a path segment, while
     * F10Article ends in '?' and takes query pairs instead.
     */
    public final static String F10Jianjie = "http://f.upchina.com/mobile/";//简介
    public final static String F10Article = "http://zx.test.upchina.com/f10?";//文章
    public final static String F10Zijin = "http://tdf10.test.upchina.com/capital/";//资金概况


    /**
     * NewServer, ServiceNewIp and ServiceNewDataPort describe the same address in three forms and
     * must change together.
     */
    public final static String NewServer = "http://203.0.113.2:8080/";
    public final static String ServiceNewIp = "203.0.113.2";
    public final static int ServiceNewDataPort = 8080;
    /**
     * Concatenating two constants keeps this a compile-time constant, so classes that read it
     * embed the value and need recompiling when NewServer changes.
     */
    public final static String SimilarKUrl = NewServer + "danceWithCow/is/shareSimilarKLineData/getTop10?codehead=";//相似K线的前10
    public final static String SimilarKBDUrl = NewServer + "danceWithCow/is/shareSimilarKLineData/listTopNum?sharesCodeVosJson=";


    /**
     * Computed once when GlobStr is first loaded, as the external storage root plus a dancecow
     * folder and a trailing separator, so file names can be appended directly. For a root of
     * /storage/emulated/0 it is /storage/emulated/0/dancecow/. It is not final, so it can be
     * reassigned at run time.
     */
    public static String localPath = Environment.getExternalStorageDirectory() + File.separator + "dancecow" + File.separator;
    /**
     * Built from localPath at class load, giving .../dancecow/db/; a later reassignment of
     * localPath does not update it.
     */
    public static String dbLocalPath = localPath + "db" + File.separator;
}
