/*
 * Stand-in backend (stubs/server), module: articles, classroom, stock doctor, lecturers and live videos.
 *
 * Data: data/article-articles.json ("articles": the article table, module codes as in res/values arrays article_part_code, plus
 * "school" for the 股民学堂 articles; "operateArticles": the operation (CPS) articles) and data/article-live.json (lecturers =
 * live rooms, and videos: "school" featured classroom videos, "course" course videos by classvideo_code module, "live" past
 * videos of a lecturer with recommend/VIP flags). Ids of the article table are numbered from 1 in file order, operation
 * articles likewise in their own table. Lists are newest first and paged by currentPage/pageSize; an unknown module is refused.
 * addSeeNum/addPraiseNum add one to the article's counters in memory (no per-user check: the detail page sends a view on each
 * showing and a praise on each tap).
 * 热点前瞻 (homeArticle/listAll): the three most-read articles of the article table (modules other than 股民学堂).
 * Rooms: lecturer/listAll all rooms, live ones first; homeVideo/listAll the recommended ones, most watched first.
 * Videos: liveVideo/listAll by lecturerId, listRecommend by recommendFlag, listPopularity by views, listVip by vipFlag.
 * Pictures (covers, rooms, lecturers, videos) are named to the server's getPic; addresses are built from its own origin.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArticleApi {
    private final Server server;
    private final Map<Long, JsonObject> articles = new LinkedHashMap<>();
    private final Map<Long, JsonObject> operateArticles = new LinkedHashMap<>();
    private final List<JsonObject> lecturers = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();

    public ArticleApi(Server server) {
        this.server = server;
        JsonObject data = server.data("article-articles.json").getAsJsonObject();
        load(data.getAsJsonArray("articles"), articles);
        load(data.getAsJsonArray("operateArticles"), operateArticles);
        JsonObject live = server.data("article-live.json").getAsJsonObject();
        for (JsonElement e : live.getAsJsonArray("lecturers")) {
            JsonObject l = e.getAsJsonObject();
            long id = l.get("id").getAsLong();
            l.addProperty("headImage", server.picture("lecturer" + id));
            l.addProperty("backImage", server.picture("room" + id));
            l.addProperty("liveUrl", server.origin() + "/live/room" + id + ".m3u8");
            l.addProperty("lastLiveTime", time(l.get("lastLiveTime").getAsString()));
            lecturers.add(l);
        }
        for (JsonElement e : live.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            long id = v.get("id").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", v.get("t").getAsString());
            o.addProperty("backImage", server.picture("video" + id));
            o.addProperty("videoUrl", server.origin() + "/video/" + id + ".mp4");
            o.addProperty("seeNum", v.get("see").getAsInt());
            o.addProperty("name", lecturer(v.get("lec").getAsLong()).get("name").getAsString());
            o.addProperty("publishTime", time(v.get("at").getAsString()));
            // kept for filtering only; the app reads none of these
            String[][] keys = {{"src", "src"}, {"m", "moduleId"}, {"lec", "lecturerId"}, {"rec", "recommendFlag"}, {"vip", "vipFlag"}};
            for (String[] k : keys) {
                if (v.has(k[0])) {
                    o.add(k[1], v.get(k[0]));
                }
            }
            videos.add(o);
        }

        // articles
        server.on("/danceWithCow/is/article/listAllPage", req -> Server.page(byModule(articles, req.get("module")), req));
        server.on("/danceWithCow/is/schoolCourse/listArticleAllPage", req -> Server.page(byModule(articles, req.get("moduleId")), req));
        server.on("/danceWithCow/is/schoolArticle/listAllPage", req -> Server.page(byModule(articles, "school"), req));
        server.on("/danceWithCow/is/homeArticle/listAll", req -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject a : articles.values()) {
                if (!a.get("module").getAsString().equals("school")) {
                    hot.add(a);
                }
            }
            hot.sort(Comparator.comparingInt((JsonObject a) -> -a.get("seeNum").getAsInt()));
            return shown(hot.subList(0, Math.min(3, hot.size())));
        });
        server.on("/danceWithCow/is/article/getArticle", req -> shown(find(articles, req)));
        server.on("/danceWithCow/is/article/addSeeNum", req -> count(find(articles, req), "seeNum"));
        server.on("/danceWithCow/is/article/addPraiseNum", req -> count(find(articles, req), "praiseNum"));
        server.onRaw("/danceWithCow/wx/article/detail", (req, ex) -> page(ex, find(articles, req)));
        server.on("/danceWithCow/is/operateArticle/listAllPage", req -> Server.page(byModule(operateArticles, req.get("moduleCode")), req));
        server.on("/danceWithCow/is/operateArticle/addSeeNum", req -> count(find(operateArticles, req), "seeNum"));
        server.on("/danceWithCow/is/operateArticle/addPraiseNum", req -> count(find(operateArticles, req), "praiseNum"));
        server.onRaw("/danceWithCow/wx/operateArticle/detail", (req, ex) -> page(ex, find(operateArticles, req)));

        // classroom videos
        server.on("/danceWithCow/is/schoolVideo/listAll", req -> videos("school", "src", "school"));
        server.on("/danceWithCow/is/schoolCourse/listVideoAllPage", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : videos("course", "src", "course")) {
                if (v.get("moduleId").getAsString().equals(req.get("moduleId"))) {
                    list.add(v);
                }
            }
            if (list.isEmpty()) {
                throw new Server.Refused("栏目不存在");
            }
            return Server.page(list, req);
        });

        // lecturers (live rooms) and their videos
        server.on("/danceWithCow/is/lecturer/listAll", req -> {
            List<JsonObject> all = new ArrayList<>(lecturers);
            all.sort(Comparator.comparingInt((JsonObject l) -> l.get("status").getAsInt() == 1 ? 0 : 1));
            return all;
        });
        server.on("/danceWithCow/is/homeVideo/listAll", req -> recommended());
        server.on("/danceWithCow/is/liveVideo/listAll", req -> {
            lecturer(req.getInt("lecturerId", -1));
            return videos("live", "lecturerId", req.get("lecturerId"));
        });
        server.on("/danceWithCow/is/liveVideo/listRecommend", req -> videos("live", "recommendFlag", req.get("recommendFlag")));
        server.on("/danceWithCow/is/liveVideo/listVip", req -> videos("live", "vipFlag", req.get("vipFlag")));
        server.on("/danceWithCow/is/liveVideo/listPopularity", req -> {
            List<JsonObject> list = videos("live", "src", "live");
            list.sort(Comparator.comparingInt((JsonObject v) -> -v.get("seeNum").getAsInt()));
            return list;
        });
    }

    private void load(Iterable<JsonElement> rows, Map<Long, JsonObject> table) {
        long id = 1;
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("title", r.get("t").getAsString());
            a.addProperty("publishTime", time(r.get("at").getAsString()));
            a.addProperty("modifyTime", time(r.get("at").getAsString()));
            a.addProperty("seeNum", r.get("see").getAsInt());
            a.addProperty("praiseNum", r.get("zan").getAsInt());
            a.addProperty("attachedPic", server.picture("article" + id));
            a.addProperty("module", r.get("m").getAsString());
            table.put(id++, a);
        }
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (Exception e) {
            throw new IllegalStateException(text, e);
        }
    }

    /** Articles of one module, newest first; an unknown module (e.g. the text "null") is refused. */
    private List<JsonObject> byModule(Map<Long, JsonObject> table, String module) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : table.values()) {
            if (a.get("module").getAsString().equals(module)) {
                list.add(a);
            }
        }
        if (list.isEmpty()) {
            throw new Server.Refused("栏目不存在");
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> -a.get("publishTime").getAsLong()));
        return shown(list);
    }

    /** Copies without the server-side module field. */
    private static List<JsonObject> shown(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            out.add(shown(a));
        }
        return out;
    }

    private static JsonObject shown(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("module");
        return o;
    }

    private static JsonObject find(Map<Long, JsonObject> table, Server.Req req) {
        JsonObject a = null;
        try {
            a = table.get(Long.parseLong(req.get("articleId")));
        } catch (NumberFormatException ignored) {
        }
        if (a == null) {
            throw new Server.Refused("文章不存在");
        }
        return a;
    }

    private static JsonObject count(JsonObject a, String counter) {
        synchronized (a) {
            a.addProperty(counter, a.get(counter).getAsInt() + 1);
            return shown(a);
        }
    }

    private void page(com.sun.net.httpserver.HttpExchange ex, JsonObject a) throws Exception {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(a.get("title").getAsString()) + "</title></head><body><h2>" + esc(a.get("title").getAsString()) + "</h2>"
                + "<p>" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(a.get("publishTime").getAsLong()) + " 阅读 "
                + a.get("seeNum").getAsInt() + " 赞 " + a.get("praiseNum").getAsInt() + "</p>"
                + "<img style=\"width:100%\" src=\"" + server.origin() + "/danceWithCow/file/getPic?picId=" + a.get("attachedPic").getAsString() + "\"></body></html>";
        Server.send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonObject lecturer(long id) {
        for (JsonObject l : lecturers) {
            if (l.get("id").getAsLong() == id) {
                return l;
            }
        }
        throw new Server.Refused("讲师不存在");
    }

    private List<JsonObject> recommended() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : lecturers) {
            if (l.get("recommendFlag").getAsInt() == 1) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject l) -> -l.get("seeNum").getAsInt()));
        return list;
    }

    /** Videos of one kind (school, course, live) whose field has this value (compared as text), newest first. */
    private List<JsonObject> videos(String src, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos) {
            if (v.get("src").getAsString().equals(src) && v.has(field) && v.get(field).getAsString().equals(value)) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject v) -> -v.get("publishTime").getAsLong()));
        return list;
    }
}
