// Replacement for the app's sector ranking endpoints (StockCommonApi curhq/*, not available): sectors and their member stocks
// ranked by today's change, computed from the quote server's instruments (stubs/data/instruments.json). A sector's Ei is the
// number in its code (BK0475 -> 475), a stock's Ei the number of its code.
package stubserver;

import static stubserver.ApiServer.map;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.stream.Collectors;
import stubserver.ApiServer.Handler;
import stubserver.Market.Inst;

final class PlateRoutes {
    private PlateRoutes() {}

    private static final String[] CATEGORIES = {null, "SECTORAHY", "SECTORAGN", "SECTORADY"}; // PlateType 0 = all

    static void register(Map<String, Handler> r) {
        // StockCommonApi (QuoteResult, errorCode 0 = success); RankType 0 = rising first, 1 = falling first
        r.put("curhq/QueryPlateRank", q -> plateRank(q.json()));
        r.put("curhq/QueryInPlateRank", q -> inPlateRank(q.json()));
    }

    private static int ei(Inst i) {
        return Integer.parseInt(i.code.replaceAll("\\D", ""));
    }

    private static int get(JsonObject b, String k, int def) {
        return b.has(k) ? b.get(k).getAsInt() : def;
    }

    /** Rows Start..Start+Lmt of the instruments ranked by change in the RankType's direction. */
    private static List<Inst> page(Market m, List<Inst> all, JsonObject b) {
        Comparator<Inst> c = Comparator.comparingDouble(m::updown);
        all.sort(get(b, "RankType", 0) == 1 ? c : c.reversed());
        int from = Math.max(0, get(b, "Start", 0)), to = Math.min(all.size(), from + Math.max(0, get(b, "Lmt", 20)));
        return from >= to ? new ArrayList<>() : all.subList(from, to);
    }

    private static Object result(Map<String, Object> data) {
        return map("errorCode", 0, "errorMsg", "", "data", data);
    }

    static Object plateRank(JsonObject b) throws Exception {
        Market m = Market.shared();
        int type = get(b, "PlateType", 0);
        String cat = type > 0 && type < CATEGORIES.length ? CATEGORIES[type] : null;
        List<Inst> all = m.data.instruments.stream().filter(i -> "sector".equals(i.type) && (cat == null || cat.equals(i.category)))
                .collect(Collectors.toList());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Inst p : page(m, all, b)) {
            Map<String, Object> row = map("PlateEi", ei(p), "PlateName", p.name, "PlateRate", m.updown(p));
            p.mem.stream().max(Comparator.comparingDouble(m::updown)).ifPresent(t -> row.putAll(map("TopEi", ei(t),
                    "TopSecurityName", t.name, "TopRate", m.updown(t), "TopLsPri", m.price(t, 0, m.step))));
            rows.add(row);
        }
        return result(map("Datas", rows, "PlateType", type, "StockTotal", all.size()));
    }

    static Object inPlateRank(JsonObject b) throws Exception {
        Market m = Market.shared();
        int ei = get(b, "PlateEi", 0);
        Inst p = m.data.instruments.stream().filter(i -> "sector".equals(i.type) && ei(i) == ei).findFirst().orElse(null);
        List<Inst> all = p == null ? new ArrayList<>() : new ArrayList<>(p.mem);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Inst s : page(m, all, b))
            rows.add(map("Ei", ei(s), "SecurityCode", s.market + s.code, "SecurityName", s.name, "Rate", m.updown(s),
                    "LsPri", m.price(s, 0, m.step), "PreClPri", s.preClose, "UpdTm", m.minuteTime(0, m.step)));
        return result(map("Datas", rows, "PlateEi", ei, "StockTotal", all.size(), "PlateRate", p == null ? 0 : m.updown(p)));
    }
}
