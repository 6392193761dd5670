/*
 * Stand-in backend (stubs/server), module: home tab, flash news, notices, every-day gold stocks.
 *
 * Data: data/home-goldshares.json (stock code, days before today, time of the pick; the name and market come from the quote
 * module's data/quotes-market.json), data/home-notices.json (banners; only status 1, ordered by sort; each opens its page
 * wx/homeNotice/detail on this server),
 * and data/home-flash.json (flash news, minutes before now, newest first). Times are laid out relative to the moment the stand-in starts, so "today" is today.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {
    private static final String P = "/danceWithCow/is/";
    private final Server server;
    private final List<Map<String, Object>> goldShares = new ArrayList<>();
    private final List<Map<String, Object>> flashNews = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();

    public HomeApi(Server server) {
        this.server = server;
        long now = System.currentTimeMillis();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);

        Map<String, JsonObject> stocks = new HashMap<>();
        for (JsonElement e : server.data("quotes-market.json").getAsJsonObject().getAsJsonArray("stocks")) {
            stocks.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : server.data("home-goldshares.json").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            JsonObject stock = stocks.get(g.get("code").getAsString());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shareName", stock.get("name").getAsString());
            row.put("shareCode", stock.get("code").getAsString() + "_" + stock.get("setcode").getAsInt());
            row.put("pointTime", today.minusDays(g.get("daysAgo").getAsInt()).atTime(LocalTime.parse(g.get("time").getAsString()))
                    .atZone(zone).toInstant().toEpochMilli());
            goldShares.add(row);
        }
        goldShares.sort(Comparator.comparing((Map<String, Object> r) -> (Long) r.get("pointTime")).reversed());

        for (JsonElement e : server.data("home-flash.json").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", f.get("title").getAsString());
            row.put("content", f.get("content").getAsString());
            row.put("publishTime", now - f.get("minutesAgo").getAsLong() * 60000L);
            flashNews.add(row);
        }
        flashNews.sort(Comparator.comparing((Map<String, Object> r) -> (Long) r.get("publishTime")).reversed());

        server.on(P + "homeGoldShare/listAll", req -> goldShares);
        server.on(P + "homeGoldShare/listAllPage", req -> Server.page(goldShares, req));
        server.on(P + "flashNews/listAllPage", req -> Server.page(flashNews, req));
        for (JsonElement e : server.data("home-notices.json").getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            server.picture(n.get("backImage").getAsLong());
            n.addProperty("httpUrl", server.origin() + "/danceWithCow/wx/homeNotice/detail?noticeId=" + n.get("id").getAsLong());
            notices.add(n);
        }
        notices.sort(Comparator.comparing(n -> n.get("sort").getAsInt()));

        server.on(P + "homeNotice/listAll", req -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject n : notices) {
                if (n.get("status").getAsInt() == 1) {
                    shown.add(n);
                }
            }
            return shown;
        });
        // The page a banner opens: the notice's title.
        server.onRaw("/danceWithCow/wx/homeNotice/detail", (req, ex) -> {
            for (JsonObject n : notices) {
                if (n.get("id").getAsString().equals(req.get("noticeId"))) {
                    String title = n.get("title").getAsString();
                    Server.send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h2>" + title + "</h2></body></html>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Server.send(ex, 404, "text/plain", "no such notice".getBytes(StandardCharsets.UTF_8));
        });
    }
}
