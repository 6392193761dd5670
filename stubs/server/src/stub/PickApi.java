/*
 * Stand-in backend (stubs/server), module: stock picking, trading rooms, similar K-lines.
 *
 * Everything is computed from QuoteApi's stocks and daily bars (adjusted, oldest first) and from two small data files:
 * data/pick-gold.json (金股 picks: stock, reason, trading days ago, time) and data/pick-expert.json (expert views, dated the
 * same way). The pick screens (shareKLineTest) are plain rules on the last bars:
 *   makeFllsList 多头共振: MA5 > MA10 > MA20 and close above MA5; ordered by close / MA20, highest first.
 *   makeDxjjList 短线狙击: rose over the last 5 bars and the last volume is above its 5-bar mean; by the 5-bar rise.
 *   makeHmqbList 黑马起步: close in the lower half of the 60-bar range and higher than 3 bars before; by the 3-bar rise.
 *   makeHptpList 主力异动: the last volume is at least 1.2 times its 20-bar mean; by that ratio.
 * sharesSyl: stocks with a positive P/E (today's quote), lowest first, at most 50, paged.
 * shareSimilarKLineData: the last 60 closes of a stock, divided by their first, are compared with every earlier 60-bar window
 * of every stock that still has the 15 bars after it (of the stock itself only windows ending before those 60 bars). The match
 * degree d is the correlation of the two normalised series; each stock gives its best window, the best stocks come first.
 * star: 5 for d >= 0.9, 4 for d >= 0.8, else 3. A match carries 75 bars (its window and the 15 after); the list ends with the
 * stock's own 60 bars.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PickApi {
    private final Server server;

    public PickApi(Server server) {
        this.server = server;
        server.on("/danceWithCow/is/shareKLineTest/makeFllsList", req -> screen(1));
        server.on("/danceWithCow/is/shareKLineTest/makeDxjjList", req -> screen(2));
        server.on("/danceWithCow/is/shareKLineTest/makeHmqbList", req -> screen(3));
        server.on("/danceWithCow/is/shareKLineTest/makeHptpList", req -> screen(4));
        server.on("/danceWithCow/is/sharesSyl/listPageTop50ByTime", req -> Server.page(lowPe(), req));
        server.on("/danceWithCow/is/operateGoldNews/listAllPage", req -> Server.page(dated("pick-gold.json"), req));
        server.on("/danceWithCow/is/operateExpertNews/listAllPage", req -> Server.page(dated("pick-expert.json"), req));
        server.on("/danceWithCow/is/shareSimilarKLineData/getTop10", req -> {
            JsonObject s = stock(req.get("codehead"), req.getInt("num", -1));
            if (s == null) {
                throw new Server.Refused("无此股票");
            }
            return similar(s, 10);
        });
        server.on("/danceWithCow/is/shareSimilarKLineData/listTopNum", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String key : req.get("sharesCodeVosJson").split(",")) {
                String[] parts = key.trim().split("_");
                JsonObject s = parts.length == 2 ? stock(parts[0], toInt(parts[1])) : null;
                if (s != null) {
                    JsonObject o = head(s);
                    o.add("topResults", server.gson.toJsonTree(similar(s, Math.max(1, req.getInt("wantNum", 1)))));
                    out.add(o);
                }
            }
            return out;
        });
    }

    private QuoteApi quotes() {
        return server.module(QuoteApi.class);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject stock(String code, int setcode) {
        for (JsonObject s : quotes().stocks()) {
            if (s.get("code").getAsString().equals(code) && s.get("setcode").getAsInt() == setcode) {
                return s;
            }
        }
        return null;
    }

    private JsonObject stock(String code) {
        for (JsonObject s : quotes().stocks()) {
            if (s.get("code").getAsString().equals(code)) {
                return s;
            }
        }
        throw new IllegalStateException("unknown stock in data: " + code);
    }

    /** A NiuguDto: codehead, codeone (the name), num (the market). */
    private static JsonObject head(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("codehead", s.get("code").getAsString());
        o.addProperty("codeone", s.get("name").getAsString());
        o.addProperty("num", s.get("setcode").getAsInt());
        return o;
    }

    /** Mean of field f over the n bars ending at index end (inclusive). */
    private static double mean(List<double[]> bars, int end, int n, int f) {
        double sum = 0;
        for (int i = end - n + 1; i <= end; i++) {
            sum += bars.get(i)[f];
        }
        return sum / n;
    }

    /** The stocks a pick screen finds, best first (rules in the top comment). */
    private List<JsonObject> screen(int type) {
        List<JsonObject> out = new ArrayList<>();
        List<Double> score = new ArrayList<>();
        for (JsonObject s : quotes().stocks()) {
            List<double[]> b = quotes().dayBars(s.get("code").getAsString());
            int t = b.size() - 1;
            double close = b.get(t)[3];
            double value;
            if (type == 1) {
                double ma5 = mean(b, t, 5, 3), ma10 = mean(b, t, 10, 3), ma20 = mean(b, t, 20, 3);
                value = ma5 > ma10 && ma10 > ma20 && close > ma5 ? close / ma20 : Double.NaN;
            } else if (type == 2) {
                double rise = close / b.get(t - 5)[3] - 1;
                value = rise > 0 && b.get(t)[4] > mean(b, t, 5, 4) ? rise : Double.NaN;
            } else if (type == 3) {
                double high = 0, low = Double.MAX_VALUE;
                for (int i = t - 59; i <= t; i++) {
                    high = Math.max(high, b.get(i)[1]);
                    low = Math.min(low, b.get(i)[2]);
                }
                double rise = close / b.get(t - 3)[3] - 1;
                value = close <= (high + low) / 2 && rise > 0 ? rise : Double.NaN;
            } else {
                double ratio = b.get(t)[4] / mean(b, t, 20, 4);
                value = ratio >= 1.2 ? ratio : Double.NaN;
            }
            if (!Double.isNaN(value)) {
                int at = 0;
                while (at < score.size() && score.get(at) >= value) {
                    at++;
                }
                score.add(at, value);
                out.add(at, head(s));
            }
        }
        return out;
    }

    /** Stocks with a positive P/E, lowest first, at most 50; each a NiuguDto with its syl. */
    private List<JsonObject> lowPe() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : quotes().stocks()) {
            double syl = quotes().detail(s.get("code").getAsString()).get("syl").getAsDouble();
            if (syl > 0) {
                JsonObject o = head(s);
                o.addProperty("syl", syl);
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble(o -> o.get("syl").getAsDouble()));
        return out.size() > 50 ? new ArrayList<>(out.subList(0, 50)) : out;
    }

    /**
     * The entries of a data file with modifyTime set from their trading day (daysAgo before the last bar's day) and time,
     * newest first. Gold picks also get the stock's name and market.
     */
    private List<JsonObject> dated(String file) {
        List<LocalDate> days = quotes().days();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data(file).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            LocalDate day = days.get(days.size() - 1 - o.remove("daysAgo").getAsInt());
            LocalTime time = LocalTime.parse(o.remove("time").getAsString());
            o.addProperty("modifyTime", day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            if (o.has("shareCode")) {
                JsonObject s = stock(o.get("shareCode").getAsString());
                o.addProperty("shareName", s.get("name").getAsString());
                o.addProperty("num", s.get("setcode").getAsInt());
            }
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> -o.get("modifyTime").getAsLong()));
        return out;
    }

    // ---- similar K-lines ----

    private static final int WINDOW = 60;
    private static final int AFTER = 15;

    /** Correlation of two series after dividing each by its first value. */
    private static double correlation(double[] a, double[] b) {
        int n = a.length;
        double ma = 0, mb = 0;
        for (int i = 0; i < n; i++) {
            ma += a[i] / a[0];
            mb += b[i] / b[0];
        }
        ma /= n;
        mb /= n;
        double sab = 0, saa = 0, sbb = 0;
        for (int i = 0; i < n; i++) {
            double x = a[i] / a[0] - ma, y = b[i] / b[0] - mb;
            sab += x * y;
            saa += x * x;
            sbb += y * y;
        }
        return saa == 0 || sbb == 0 ? 0 : sab / Math.sqrt(saa * sbb);
    }

    private static double[] closes(List<double[]> bars, int from, int n) {
        double[] c = new double[n];
        for (int i = 0; i < n; i++) {
            c[i] = bars.get(from + i)[3];
        }
        return c;
    }

    /** A SimilarKDto of the n bars of s starting at from. */
    private JsonObject kLines(JsonObject s, List<double[]> bars, int from, int n, double d) {
        List<LocalDate> days = quotes().days();
        int offset = days.size() - bars.size();
        JsonObject o = new JsonObject();
        String key = s.get("code").getAsString() + "_" + s.get("setcode").getAsInt();
        o.addProperty("codeKey", key);
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("d", Math.round(d * 10000) / 10000.0);
        o.addProperty("star", d >= 0.9 ? 5 : d >= 0.8 ? 4 : 3);
        o.addProperty("srcFlag", "day");
        List<JsonObject> list = new ArrayList<>();
        for (int i = from; i < from + n; i++) {
            double[] b = bars.get(i);
            LocalDate day = days.get(offset + i);
            JsonObject k = new JsonObject();
            k.addProperty("ymd", day.getYear() * 10000L + day.getMonthValue() * 100 + day.getDayOfMonth());
            k.addProperty("open", b[0]);
            k.addProperty("high", b[1]);
            k.addProperty("low", b[2]);
            k.addProperty("close", b[3]);
            k.addProperty("amount", Math.round(b[4] * b[3]));
            list.add(k);
        }
        o.addProperty("topKey", key + "_" + list.get(0).get("ymd").getAsLong());
        o.add("kLineVoList", server.gson.toJsonTree(list));
        return o;
    }

    /** The want best matches of the stock's last 60 bars, then the stock itself (see the top comment). */
    private List<JsonObject> similar(JsonObject target, int want) {
        List<double[]> own = quotes().dayBars(target.get("code").getAsString());
        int start = own.size() - WINDOW;
        double[] pattern = closes(own, start, WINDOW);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject s : quotes().stocks()) {
            List<double[]> bars = s == target ? own : quotes().dayBars(s.get("code").getAsString());
            int last = (s == target ? start : bars.size()) - WINDOW - AFTER;
            int best = -1;
            double bestD = -2;
            for (int from = 0; from <= last; from++) {
                double d = correlation(pattern, closes(bars, from, WINDOW));
                if (d > bestD) {
                    bestD = d;
                    best = from;
                }
            }
            if (best >= 0) {
                matches.add(kLines(s, bars, best, WINDOW + AFTER, bestD));
            }
        }
        matches.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("d").getAsDouble()));
        List<JsonObject> out = new ArrayList<>(matches.subList(0, Math.min(want, matches.size())));
        out.add(kLines(target, own, start, WINDOW, 1));
        return out;
    }
}
