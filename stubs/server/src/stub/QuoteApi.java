/*
 * Stand-in backend (stubs/server), module: quotes, minute lines, K-lines, search, rankings (also the outside quote host), sectors,
 * capital flow, IPO calendar.
 *
 * Data: data/quotes-market.json (eighteen made-up stocks with a base price, shares and earnings; the three indices; the "88" sectors
 * as lists of member stocks) and data/quotes-ipo.json (IPO entries, dated by trading days before the last one).
 * Daily bars: DAYS trading days (weekdays) ending with the last weekday up to today, a seeded random walk per instrument (seed =
 * code + setcode), so every run gives the same prices. A stock with "div" goes ex-dividend "divDay" bars before the end: raw bars
 * gap down there; adjusted bars (BTG=true, 复权) scale every earlier bar by (close-div)/close. A sector's bars are 1000 times the
 * mean of its members' adjusted bars relative to their first close. The last bar is "today" (the market is taken as closed).
 * Minute lines: a seeded Brownian bridge from the day's open to its close, kept inside the day's high/low, with a U-shaped volume.
 * Computed indicators: MA5..MA120, MACD (12,26,9: dif, dea, macd=2*(dif-dea)), KDJ (9,3,3).
 * Fields whose formula nobody knows get plain values:
 *   mac7/mac10 = MA7/MA10 of close, cmaFlag = mac7>=mac10; eeFlag 1/2 = MA5 crosses above/below MA10 on that bar;
 *   a/b = highest high / lowest low of 20 bars; dx = MA5, zd = MA20, dBzd/zdBd = close above/below zd on this and the previous
 *   bar, jx 1/2 = dx crosses above/below zd; xA1/xA4 = EMA10/EMA30 of close, xA1BxA4/xA1LxA4 = xA1 above/below xA4,
 *   crossA1AndA4 = xA1 crosses above xA4; var4 = EMA5 of close, refVar4 = var4 of the bar before; bdjc = close is the lowest of
 *   20 bars and close>open; var8 = max(0, 50 - RSV27); dqs = close*2, cqs = MA10*2, sdVar5 = dqs>cqs.
 *   Detail: normalFlag 0 for stocks, 1 for indices and sectors; ltg, fhs1 (turnover) and circulationmarketvalue of an index
 *   or sector are summed over its member stocks; lead = now - average; inside/outside = volume of falling/rising
 *   minutes; order book = one cent steps around now with seeded volumes; jsmPoint = (40+RSV9/2)/10, zjmPoint = (50+main
 *   net ratio*500)/10, hymPoint = (50+sector change*500)/10, jbmPoint = 8/6/5 for a PE below 15/30/above (each in 0..10, so the
 *   stock doctor's score, the sum times 2.5, is at most 100).
 *   Capital flow: a third of each minute's turnover counts as large orders, signed by the minute's price move.
 * Outside ranking host row: 0 code+market digit (1 SH, 2 SZ), 1 code, 2 name, 3 prev close, 4 open, 5 price, 6 high, 7 low,
 *   8 amount, 9 volume (手), 10 change, 11 change "x.xx%", 12 average, 13 amplitude %, 14 buy1, 15 sell1, 16 inside, 17 outside,
 *   18 PE, 19 market value, 20 float value, 21 float shares, 22 shares, 23 turnover %, 24 time. sortType C/K/J = change/amplitude/
 *   turnover, sortRule -1 descending, 1 ascending.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class QuoteApi {
    static final int DAYS = 250;
    private final Server server;
    private final List<JsonObject> stocks = new ArrayList<>();
    private final List<JsonObject> indices = new ArrayList<>();
    private final List<JsonObject> sectors = new ArrayList<>();
    private final Map<String, JsonObject> byKey = new LinkedHashMap<>();
    private final Map<String, double[][]> raw = new HashMap<>();
    private final Map<String, double[][]> adj = new HashMap<>();
    private final List<LocalDate> days = new ArrayList<>();

    public QuoteApi(Server server) {
        this.server = server;
        JsonObject market = server.data("quotes-market.json").getAsJsonObject();
        LocalDate d = LocalDate.now();
        while (days.size() < DAYS) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(0, d);
            }
            d = d.minusDays(1);
        }
        for (JsonElement e : market.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            stocks.add(s);
            walk(s, 0.022, s.get("code").getAsString().startsWith("300") ? 0.2 : 0.1, s.get("ltg").getAsDouble());
        }
        for (JsonElement e : market.getAsJsonArray("indices")) {
            JsonObject s = e.getAsJsonObject();
            indices.add(s);
            walk(s, 0.011, 0.1, 3e10);
        }
        for (JsonElement e : market.getAsJsonArray("sectors")) {
            JsonObject s = e.getAsJsonObject();
            sectors.add(s);
            byKey.put(key(s), s);
            double[][] bars = new double[DAYS][5];
            JsonArray members = s.getAsJsonArray("members");
            for (JsonElement m : members) {
                double[][] mb = adj.get(key(find(m.getAsString())));
                for (int i = 0; i < DAYS; i++) {
                    for (int j = 0; j < 4; j++) {
                        bars[i][j] += 1000 * mb[i][j] / mb[0][3] / members.size();
                    }
                    bars[i][4] += mb[i][4];
                }
            }
            for (double[] b : bars) {
                for (int j = 0; j < 4; j++) {
                    b[j] = r2(b[j]);
                }
            }
            raw.put(key(s), bars);
            adj.put(key(s), bars);
        }

        server.on("/danceWithCow/is/sharesQuote/getShareDetial", req -> detail(need(req.get("codehead"), req.getInt("num", -1))));
        server.on("/danceWithCow/is/sharesQuote/listShareDetial", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String k : req.get("sharesCodeVosJson").split(",")) {
                if (byKey.containsKey(k.trim())) {
                    out.add(detail(byKey.get(k.trim())));
                }
            }
            return out;
        });
        server.on("/danceWithCow/is/sharesQuote/listShare88Bangdan", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : sectors) {
                out.add(detail(s));
            }
            out.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("zf").getAsDouble()));
            return out;
        });
        server.on("/danceWithCow/is/sharesQuote/listNormalZFFB", req -> zffb());
        server.on("/danceWithCow/is/sharesZS/getShareZSDetail", req -> fenshi(need(req.get("codehead"), req.getInt("num", -1))));
        server.on("/danceWithCow/is/sharesKLine/listAllKLineDataNewPage", req -> {
            List<JsonObject> all = kLines(need(req.get("codehead"), req.getInt("num", -1)), req.getInt("linetype", 4),
                    "true".equals(req.get("BTG")));
            int want = Math.max(1, req.getInt("wantNum", 90));
            int from = Math.min(all.size(), (Math.max(1, req.getInt("pageNo", 1)) - 1) * want);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + want)));
        });
        server.on("/danceWithCow/is/sharesKLine/listAllKLineData", req -> kLines(need(req.get("codehead"), req.getInt("num", -1)),
                req.getInt("linetype", 4), "true".equals(req.get("BTG"))));
        server.on("/danceWithCow/is/sharesPrice/listAllPriceData", req -> moneyFlow());
        server.on("/danceWithCow/is/sharesCalendar/listAll", req -> calendar());
        server.on("/danceWithCow/is/sharesCode/searchShares", req -> search(req.get("keywords")));
        server.onRaw("/EM_Quote2010NumericApplication/index.aspx", (req, ex) -> Server.send(ex, 200, "text/javascript;charset=UTF-8",
                ranking(req).getBytes(StandardCharsets.UTF_8)));
    }

    // ---- what other modules use ----

    /** The stocks of the data set (not the indices nor the sectors): code, name, setcode, py, base, ltg, zgb, eps. */
    public List<JsonObject> stocks() {
        return new ArrayList<>(stocks);
    }

    /** Today's quote of a stock (or else an index or sector) with this code, shaped as listShareDetial returns it. */
    public JsonObject detail(String code) {
        JsonObject s = find(code);
        return s == null ? null : detail(s);
    }

    /** Adjusted daily bars of a code: {open, high, low, close, volume in shares}, oldest first; empty for an unknown code. */
    public List<double[]> dayBars(String code) {
        List<double[]> out = new ArrayList<>();
        JsonObject s = find(code);
        if (s != null) {
            for (double[] b : adj.get(key(s))) {
                out.add(b.clone());
            }
        }
        return out;
    }

    /** The trading days of the bars, oldest first. */
    public List<LocalDate> days() {
        return new ArrayList<>(days);
    }

    // ---- data ----

    private static String key(JsonObject s) {
        return s.get("code").getAsString() + "_" + s.get("setcode").getAsInt();
    }

    private JsonObject find(String code) {
        for (JsonObject s : byKey.values()) {
            if (s.get("code").getAsString().equals(code) && stocks.contains(s)) {
                return s;
            }
        }
        for (JsonObject s : byKey.values()) {
            if (s.get("code").getAsString().equals(code)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject need(String code, int setcode) {
        JsonObject s = byKey.get(code + "_" + setcode);
        if (s == null) {
            throw new Server.Refused("无此股票");
        }
        return s;
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static long seed(JsonObject s) {
        return key(s).hashCode() * 7919L;
    }

    /** The seeded daily walk of one stock or index; limit is the daily price limit. */
    private void walk(JsonObject s, double vol, double limit, double ltg) {
        byKey.put(key(s), s);
        Random r = new Random(seed(s));
        double div = s.has("div") ? s.get("div").getAsDouble() : 0;
        int exDay = s.has("divDay") ? DAYS - s.get("divDay").getAsInt() : -1;
        double[][] bars = new double[DAYS][5];
        double prev = s.get("base").getAsDouble();
        for (int i = 0; i < DAYS; i++) {
            double ref = i == exDay ? prev - div : prev;
            double up = r2(ref * (1 + limit)), down = r2(ref * (1 - limit));
            double close = Math.max(down, Math.min(up, r2(ref * (1 + 0.0004 + r.nextGaussian() * vol))));
            double open = Math.max(down, Math.min(up, r2(ref * (1 + r.nextGaussian() * vol * 0.3))));
            double high = Math.min(up, r2(Math.max(open, close) * (1 + Math.abs(r.nextGaussian()) * vol * 0.4)));
            double low = Math.max(down, r2(Math.min(open, close) * (1 - Math.abs(r.nextGaussian()) * vol * 0.4)));
            double volume = Math.round(ltg * (0.004 + Math.abs(r.nextGaussian()) * 0.008 + Math.abs(close / ref - 1) * 0.3) / 100) * 100.0;
            bars[i] = new double[]{open, high, low, close, volume};
            prev = close;
        }
        raw.put(key(s), bars);
        double[][] a = new double[DAYS][];
        double f = exDay > 0 ? (bars[exDay - 1][3] - div) / bars[exDay - 1][3] : 1;
        for (int i = 0; i < DAYS; i++) {
            a[i] = bars[i].clone();
            for (int j = 0; i < exDay && j < 4; j++) {
                a[i][j] = r2(a[i][j] * f);
            }
        }
        adj.put(key(s), a);
    }

    /** One day's 240 minutes: {price, volume in shares, turnover} each, from the day's bar and a seeded bridge. */
    private double[][] minutes(JsonObject s, double[] bar, int day) {
        Random r = new Random(seed(s) * 31 + day);
        double[] w = new double[241];
        double[] wt = new double[241];
        double sum = 0;
        for (int k = 1; k <= 240; k++) {
            w[k] = w[k - 1] + r.nextGaussian();
            wt[k] = 1 + 1.5 * Math.pow((k - 120.5) / 120, 2) + r.nextDouble() * 0.5;
            sum += wt[k];
        }
        double[][] out = new double[240][3];
        double scale = (bar[1] - bar[2]) / Math.sqrt(240);
        for (int k = 1; k <= 240; k++) {
            double p = bar[0] + (bar[3] - bar[0]) * k / 240 + (w[k] - w[240] * k / 240) * scale;
            p = r2(Math.max(bar[2], Math.min(bar[1], p)));
            double v = Math.round(bar[4] * wt[k] / sum / 100) * 100.0;
            out[k - 1] = new double[]{p, v, v * p};
        }
        return out;
    }

    private static int hhmm(int k) {
        int m = k < 120 ? 9 * 60 + 31 + k : 13 * 60 + 1 + (k - 120);
        return m / 60 * 100 + m % 60;
    }

    private long ymd(int day) {
        LocalDate d = days.get(day);
        return d.getYear() * 10000L + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    private boolean isStock(JsonObject s) {
        return stocks.contains(s);
    }

    /** A StockDetailDto of today (the last bar) for one instrument. */
    private JsonObject detail(JsonObject s) {
        double[][] bars = raw.get(key(s));
        int t = DAYS - 1;
        double[] b = bars[t];
        double close = isStock(s) && s.has("divDay") && s.get("divDay").getAsInt() == 1
                ? bars[t - 1][3] - s.get("div").getAsDouble() : bars[t - 1][3];
        double[][] min = minutes(s, b, t);
        double amount = 0, inside = 0, outside = 0, main = 0;
        for (int k = 0; k < 240; k++) {
            amount += min[k][2];
            double last = k == 0 ? close : min[k - 1][0];
            if (min[k][0] >= last) {
                outside += min[k][1];
            } else {
                inside += min[k][1];
            }
            main += Math.signum(min[k][0] - last) * min[k][2] / 3;
        }
        double now = b[3];
        JsonObject o = new JsonObject();
        o.addProperty("code", s.get("code").getAsString());
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("setcode", s.get("setcode").getAsInt());
        o.addProperty("close", close);
        o.addProperty("yclose", close);
        o.addProperty("open", b[0]);
        o.addProperty("max", b[1]);
        o.addProperty("min", b[2]);
        o.addProperty("now", now);
        o.addProperty("tickdiff", r2(now - close));
        o.addProperty("zf", Math.round((now - close) / close * 10000) / 10000.0);
        o.addProperty("volume", (long) (b[4] / 100));
        o.addProperty("nowvol", (long) (min[239][1] / 100));
        o.addProperty("amout", Math.round(amount));
        o.addProperty("inside", (long) (inside / 100));
        o.addProperty("outside", (long) (outside / 100));
        o.addProperty("averageprice", r2(amount / b[4]));
        o.addProperty("erveyhand", 100);
        o.addProperty("tp_flag", 0);
        o.addProperty("dayincrease", r2(now - close));
        o.addProperty("tradedate", ymd(t));
        o.addProperty("tradetime", 150000);
        o.addProperty("tradehms", 150000);
        o.addProperty("normalFlag", isStock(s) ? 0 : 1);
        double limit = s.get("code").getAsString().startsWith("300") ? 0.2 : 0.1;
        o.addProperty("ztPrice", r2(close * (1 + limit)));
        o.addProperty("dtPrice", r2(close * (1 - limit)));
        int up = 0, down = 0;
        for (JsonObject m : members(s)) {
            double[][] mb = raw.get(key(m));
            if (mb[t][3] > mb[t - 1][3]) {
                up++;
            } else if (mb[t][3] < mb[t - 1][3]) {
                down++;
            }
        }
        o.addProperty("upnum", up);
        // Float shares, turnover and float value: a stock's own, an index's or sector's summed over its member stocks.
        double ltg = 0, volume = 0, floatValue = 0;
        for (JsonObject m : isStock(s) ? Collections.singletonList(s) : members(s)) {
            double[] mb = raw.get(key(m))[t];
            ltg += m.get("ltg").getAsDouble();
            volume += mb[4];
            floatValue += mb[3] * m.get("ltg").getAsDouble();
        }
        o.addProperty("ltg", ltg);
        o.addProperty("fhs1", ltg > 0 ? Math.round(volume / ltg * 10000) / 10000.0 : 0);
        o.addProperty("circulationmarketvalue", Math.round(floatValue));
        o.addProperty("downnum", down);
        if (isStock(s)) {
            Random r = new Random(seed(s) + t);
            JsonArray buyp = new JsonArray(), buyv = new JsonArray(), sellp = new JsonArray(), sellv = new JsonArray();
            for (int i = 0; i < 5; i++) {
                buyp.add(r2(now - 0.01 * (i + 1)));
                sellp.add(r2(now + 0.01 * i));
                buyv.add(50 + r.nextInt(2000));
                sellv.add(50 + r.nextInt(2000));
            }
            o.add("buyp", buyp);
            o.add("buyv", buyv);
            o.add("sellp", sellp);
            o.add("sellv", sellv);
            o.addProperty("buy", buyp.get(0).getAsDouble());
            o.addProperty("sell", sellp.get(0).getAsDouble());
            double zgb = s.get("zgb").getAsDouble(), eps = s.get("eps").getAsDouble();
            double syl = r2(now / eps);
            o.addProperty("syl", syl);
            o.addProperty("totalmarketvalue", Math.round(now * zgb));
            double[][] adjBars = adj.get(key(s));
            double hh = 0, ll = Double.MAX_VALUE;
            for (int i = t - 8; i <= t; i++) {
                hh = Math.max(hh, adjBars[i][1]);
                ll = Math.min(ll, adjBars[i][2]);
            }
            double rsv = hh > ll ? (adjBars[t][3] - ll) / (hh - ll) * 100 : 50;
            double sectorZf = 0;
            for (JsonObject sec : sectors) {
                for (JsonElement m : sec.getAsJsonArray("members")) {
                    if (m.getAsString().equals(s.get("code").getAsString())) {
                        double[][] sb = raw.get(key(sec));
                        sectorZf = sb[t][3] / sb[t - 1][3] - 1;
                    }
                }
            }
            o.addProperty("jsmPoint", clamp(40 + rsv / 2) / 10);
            o.addProperty("zjmPoint", clamp(50 + main / amount * 500) / 10);
            o.addProperty("hymPoint", clamp(50 + sectorZf * 500) / 10);
            o.addProperty("jbmPoint", syl < 15 ? 8 : syl < 30 ? 6 : 5);
        }
        return o;
    }

    private static int clamp(double v) {
        return (int) Math.round(Math.max(0, Math.min(100, v)));
    }

    /** The stocks an index or sector counts for its up/down numbers. */
    private List<JsonObject> members(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : stocks) {
            String code = m.get("code").getAsString();
            if (s.has("members") && s.get("members").isJsonArray()) {
                for (JsonElement e : s.getAsJsonArray("members")) {
                    if (e.getAsString().equals(code)) {
                        out.add(m);
                    }
                }
            } else if (s.has("members")) {
                String rule = s.get("members").getAsString();
                if (rule.length() == 1 ? m.get("setcode").getAsString().equals(rule) : code.startsWith(rule)) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** Today's minute line (FenshiDto list, oldest first). */
    private List<JsonObject> fenshi(JsonObject s) {
        JsonObject d = detail(s);
        double close = d.get("close").getAsDouble();
        double[][] min = minutes(s, raw.get(key(s))[DAYS - 1], DAYS - 1);
        List<JsonObject> out = new ArrayList<>();
        double vol = 0, amount = 0;
        for (int k = 0; k < 240; k++) {
            vol += min[k][1];
            amount += min[k][2];
            double last = k == 0 ? close : min[k - 1][0];
            long hands = (long) (min[k][1] / 100);
            JsonObject o = new JsonObject();
            o.addProperty("miniute", hhmm(k));
            o.addProperty("now", min[k][0]);
            o.addProperty("average", Math.round(amount / vol * 1000) / 1000.0);
            o.addProperty("nowvol", hands);
            o.addProperty("buyvol", min[k][0] >= last ? hands : 0);
            o.addProperty("sellvol", min[k][0] >= last ? 0 : hands);
            o.addProperty("lead", Math.round((min[k][0] - amount / vol) * 1000) / 1000.0);
            o.addProperty("amount", Math.round(amount));
            o.addProperty("close", close);
            out.add(o);
        }
        return out;
    }

    /** K-lines by linetype (0=5min, 1=15min, 2=30min, 3=60min, 4=day, 5=week, 6=month, 7=1min), newest first. */
    private List<JsonObject> kLines(JsonObject s, int lineType, boolean adjusted) {
        double[][] bars = (adjusted ? adj : raw).get(key(s));
        List<double[]> series = new ArrayList<>();
        List<long[]> stamps = new ArrayList<>();
        if (lineType >= 4 && lineType <= 6) {
            for (int i = 0; i < DAYS; i++) {
                LocalDate d = days.get(i);
                long group = lineType == 4 ? i : lineType == 5
                        ? d.get(IsoFields.WEEK_BASED_YEAR) * 100L + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) : d.getYear() * 100L + d.getMonthValue();
                add(series, stamps, group, bars[i], ymd(i), 0);
            }
        } else {
            int size = lineType == 7 ? 1 : lineType == 0 ? 5 : lineType == 1 ? 15 : lineType == 2 ? 30 : 60;
            for (int i = DAYS - 5; i < DAYS; i++) {
                double[][] min = minutes(s, bars[i], i);
                double last = bars[i][0];
                for (int k = 0; k < 240; k++) {
                    double p = min[k][0];
                    add(series, stamps, i * 1000L + k / size, new double[]{last, Math.max(last, p), Math.min(last, p), p, min[k][1]},
                            ymd(i), hhmm(k));
                    last = p;
                }
            }
        }
        List<JsonObject> out = indicators(series, stamps);
        java.util.Collections.reverse(out);
        return out;
    }

    /** Adds a bar to the series, or merges it into the last one when it falls in the same group. */
    private static void add(List<double[]> series, List<long[]> stamps, long group, double[] b, long ymd, int minute) {
        int n = series.size();
        if (n > 0 && stamps.get(n - 1)[2] == group) {
            double[] a = series.get(n - 1);
            a[1] = Math.max(a[1], b[1]);
            a[2] = Math.min(a[2], b[2]);
            a[3] = b[3];
            a[4] += b[4];
            stamps.set(n - 1, new long[]{ymd, minute, group});
        } else {
            series.add(b.clone());
            stamps.add(new long[]{ymd, minute, group});
        }
    }

    private static double ma(List<double[]> s, int t, int n) {
        double sum = 0;
        int from = Math.max(0, t - n + 1);
        for (int i = from; i <= t; i++) {
            sum += s.get(i)[3];
        }
        return sum / (t - from + 1);
    }

    private static double hhv(List<double[]> s, int t, int n, int col, boolean high) {
        double v = s.get(t)[col];
        for (int i = Math.max(0, t - n + 1); i <= t; i++) {
            v = high ? Math.max(v, s.get(i)[col]) : Math.min(v, s.get(i)[col]);
        }
        return v;
    }

    private static float f3(double v) {
        return (float) (Math.round(v * 1000) / 1000.0);
    }

    /** KDto objects (oldest first) with every indicator the client draws. */
    private static List<JsonObject> indicators(List<double[]> s, List<long[]> stamps) {
        List<JsonObject> out = new ArrayList<>();
        double e12 = 0, e26 = 0, dea = 0, k = 50, d = 50, x10 = 0, x30 = 0, var4 = 0, prevVar4 = 0;
        for (int t = 0; t < s.size(); t++) {
            double[] b = s.get(t);
            double c = b[3];
            e12 = t == 0 ? c : (2 * c + 11 * e12) / 13;
            e26 = t == 0 ? c : (2 * c + 25 * e26) / 27;
            double dif = e12 - e26;
            dea = t == 0 ? dif : (2 * dif + 8 * dea) / 10;
            double h9 = hhv(s, t, 9, 1, true), l9 = hhv(s, t, 9, 2, false);
            double rsv = h9 > l9 ? (c - l9) / (h9 - l9) * 100 : 50;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            double h27 = hhv(s, t, 27, 1, true), l27 = hhv(s, t, 27, 2, false);
            double rsv27 = h27 > l27 ? (c - l27) / (h27 - l27) * 100 : 50;
            double px10 = x10, px30 = x30;
            x10 = t == 0 ? c : (2 * c + 9 * x10) / 11;
            x30 = t == 0 ? c : (2 * c + 29 * x30) / 31;
            prevVar4 = t == 0 ? c : var4;
            var4 = t == 0 ? c : (2 * c + 4 * var4) / 6;
            double ma5 = ma(s, t, 5), ma10 = ma(s, t, 10), ma20 = ma(s, t, 20);
            double pma5 = t == 0 ? ma5 : ma(s, t - 1, 5), pma10 = t == 0 ? ma10 : ma(s, t - 1, 10), pma20 = t == 0 ? ma20 : ma(s, t - 1, 20);
            double prevC = t == 0 ? c : s.get(t - 1)[3];
            JsonObject o = new JsonObject();
            o.addProperty("ymd", stamps.get(t)[0]);
            o.addProperty("minute", stamps.get(t)[1]);
            o.addProperty("open", b[0]);
            o.addProperty("high", b[1]);
            o.addProperty("low", b[2]);
            o.addProperty("close", c);
            o.addProperty("amount", Math.round(b[4] * c));
            o.addProperty("maC5", f3(ma5));
            o.addProperty("maC10", f3(ma10));
            o.addProperty("maC20", f3(ma20));
            o.addProperty("maC30", f3(ma(s, t, 30)));
            o.addProperty("maC60", f3(ma(s, t, 60)));
            o.addProperty("maC120", f3(ma(s, t, 120)));
            o.addProperty("dif", f3(dif));
            o.addProperty("dea", f3(dea));
            o.addProperty("macd", f3(2 * (dif - dea)));
            o.addProperty("kdjK", f3(k));
            o.addProperty("kdjD", f3(d));
            o.addProperty("kdjJ", f3(3 * k - 2 * d));
            double mac7 = ma(s, t, 7);
            o.addProperty("mac7", f3(mac7));
            o.addProperty("mac10", f3(ma10));
            o.addProperty("cmaFlag", mac7 >= ma10 ? 1 : 0);
            o.addProperty("eeFlag", t > 0 && pma5 < pma10 && ma5 >= ma10 ? 1 : t > 0 && pma5 > pma10 && ma5 <= ma10 ? 2 : 0);
            o.addProperty("a", hhv(s, t, 20, 1, true));
            o.addProperty("b", hhv(s, t, 20, 2, false));
            o.addProperty("dx", f3(ma5));
            o.addProperty("zd", f3(ma20));
            o.addProperty("dBzd", c > ma20 && prevC > pma20 ? 1 : 0);
            o.addProperty("zdBd", c < ma20 && prevC < pma20 ? 1 : 0);
            o.addProperty("jx", t > 0 && pma5 < pma20 && ma5 >= ma20 ? 1 : t > 0 && pma5 > pma20 && ma5 <= ma20 ? 2 : 0);
            o.addProperty("xA1", f3(x10));
            o.addProperty("xA4", f3(x30));
            o.addProperty("xA1BxA4", x10 > x30 ? 1 : 0);
            o.addProperty("xA1LxA4", x10 < x30 ? 1 : 0);
            o.addProperty("crossA1AndA4", t > 0 && px10 <= px30 && x10 > x30 ? 1 : 0);
            o.addProperty("var4", f3(var4));
            o.addProperty("refVar4", f3(prevVar4));
            o.addProperty("bdjc", c <= hhv(s, t, 20, 3, false) && c > b[0] ? 1 : 0);
            o.addProperty("var8", f3(Math.max(0, 50 - rsv27)));
            o.addProperty("dqs", f3(c * 2));
            o.addProperty("cqs", f3(ma10 * 2));
            o.addProperty("sdVar5", c > ma10 ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** Today's rise/fall distribution over the stocks. */
    private JsonObject zffb() {
        int[] n = new int[11];
        int upN = 0, eqN = 0, downN = 0;
        for (JsonObject s : stocks) {
            JsonObject d = detail(s);
            double zf = d.get("zf").getAsDouble() * 100;
            boolean zt = d.get("now").getAsDouble() >= d.get("ztPrice").getAsDouble();
            boolean dt = d.get("now").getAsDouble() <= d.get("dtPrice").getAsDouble();
            int bucket = zt ? 0 : zf > 7 ? 1 : zf > 5 ? 2 : zf > 3 ? 3 : zf > 0 ? 4 : zf == 0 ? 5
                    : dt ? 10 : zf < -7 ? 9 : zf < -5 ? 8 : zf < -3 ? 7 : 6;
            n[bucket]++;
            if (zf > 0) {
                upN++;
            } else if (zf < 0) {
                downN++;
            } else {
                eqN++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", ymd(DAYS - 1));
        o.addProperty("ymd", days.get(DAYS - 1).toString());
        o.addProperty("upNum", upN);
        o.addProperty("equalNum", eqN);
        o.addProperty("downNum", downN);
        String[] names = {"ztNum", "z7Num", "z5Num", "z3Num", "z0Num", "e0Num", "d0Num", "d3Num", "d5Num", "d7Num", "dtNum"};
        for (int i = 0; i < 11; i++) {
            o.addProperty(names[i], n[i]);
        }
        return o;
    }

    /** The capital-flow list (MoneyWhereDto), largest main net inflow first. */
    private List<JsonObject> moneyFlow() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : stocks) {
            JsonObject d = detail(s);
            double[][] bars = raw.get(key(s));
            double close = d.get("close").getAsDouble();
            double[][] min = minutes(s, bars[DAYS - 1], DAYS - 1);
            double main = 0, amount = 0;
            for (int k = 0; k < 240; k++) {
                main += Math.signum(min[k][0] - (k == 0 ? close : min[k - 1][0])) * min[k][2] / 3;
                amount += min[k][2];
            }
            JsonObject o = new JsonObject();
            o.addProperty("codehead", s.get("code").getAsString());
            o.addProperty("code", s.get("code").getAsString());
            o.addProperty("name", s.get("name").getAsString());
            o.addProperty("setcode", s.get("setcode").getAsInt());
            o.addProperty("price", d.get("now").getAsDouble());
            o.addProperty("zDF", d.get("zf").getAsDouble());
            o.addProperty("zD", d.get("tickdiff").getAsDouble());
            o.addProperty("zLJLR_day", Math.round(main));
            o.addProperty("zLJZB_day", Math.round(main / amount * 10000) / 10000.0);
            out.add(o);
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("zLJLR_day").getAsDouble()));
        return out;
    }

    /** IPO calendar entries (NewStockDto) by pointTime, oldest first. */
    private List<JsonObject> calendar() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data("quotes-ipo.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            LocalDate day = days.get(DAYS - 1 - o.remove("daysAgo").getAsInt());
            o.addProperty("pointTime", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("pointTime").getAsLong()));
        return out;
    }

    /** Stocks and indices whose code, name or initials contain the keyword (all of them for an empty one). */
    private List<JsonObject> search(String keyword) {
        String kw = keyword.trim().toUpperCase();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(stocks);
        all.addAll(indices);
        for (JsonObject s : all) {
            if (s.get("code").getAsString().contains(kw) || s.get("name").getAsString().contains(kw)
                    || s.get("py").getAsString().contains(kw)) {
                JsonObject o = new JsonObject();
                o.addProperty("codehead", s.get("code").getAsString());
                o.addProperty("codeone", s.get("name").getAsString());
                o.addProperty("num", s.get("setcode").getAsInt());
                out.add(o);
            }
        }
        return out;
    }

    /** The outside host's ranking of the stocks, as a script assignment (see the top comment). */
    private String ranking(Server.Req req) {
        final int col = "C".equals(req.get("sortType")) ? 11 : "K".equals(req.get("sortType")) ? 13 : "J".equals(req.get("sortType")) ? 23 : -1;
        final int rule = req.getInt("sortRule", -1) < 0 ? -1 : 1;
        List<String[]> rows = new ArrayList<>();
        for (JsonObject s : stocks) {
            JsonObject d = detail(s);
            double close = d.get("close").getAsDouble(), now = d.get("now").getAsDouble();
            double vol = d.get("volume").getAsDouble();
            rows.add(new String[]{s.get("code").getAsString() + (s.get("setcode").getAsInt() == 1 ? "1" : "2"), s.get("code").getAsString(),
                    s.get("name").getAsString(), fmt(close), fmt(d.get("open").getAsDouble()), fmt(now), fmt(d.get("max").getAsDouble()),
                    fmt(d.get("min").getAsDouble()), String.valueOf(d.get("amout").getAsLong()), String.valueOf((long) vol),
                    fmt(now - close), fmt((now - close) / close * 100) + "%", fmt(d.get("averageprice").getAsDouble()),
                    fmt((d.get("max").getAsDouble() - d.get("min").getAsDouble()) / close * 100), fmt(d.get("buy").getAsDouble()),
                    fmt(d.get("sell").getAsDouble()), String.valueOf(d.get("inside").getAsLong()), String.valueOf(d.get("outside").getAsLong()),
                    fmt(d.get("syl").getAsDouble()), String.valueOf(d.get("totalmarketvalue").getAsLong()),
                    String.valueOf(d.get("circulationmarketvalue").getAsLong()), String.valueOf(s.get("ltg").getAsLong()),
                    String.valueOf(s.get("zgb").getAsLong()), fmt(d.get("fhs1").getAsDouble() * 100), days.get(DAYS - 1) + " 15:00:00"});
        }
        if (col > 0) {
            rows.sort((a, b) -> rule * Double.compare(Double.parseDouble(a[col].replace("%", "")), Double.parseDouble(b[col].replace("%", ""))));
        }
        int size = Math.max(1, req.getInt("pageSize", 20));
        int page = Math.max(1, req.getInt("page", 1));
        StringBuilder sb = new StringBuilder("var " + (req.get("jsName").isEmpty() ? "quote" : req.get("jsName")) + "={rank:[");
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            sb.append(i > (page - 1) * size ? "," : "").append('"').append(String.join(",", rows.get(i))).append('"');
        }
        return sb.append("],pages:").append((rows.size() + size - 1) / size).append("}").toString();
    }

    private static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
