// Replacement for the app's sector cloud-map H5 page (not available): the sectors of a category, or the stocks of one
// sector, with today's change computed by the replacement quote market (stubs/data/instruments.json); a tap asks the
// app, through its JS bridge, for the sector's page (navigation 301) or the stock (302, the id with its market prefix).
package stubserver;

import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;
import stubserver.Market.Inst;

final class MarketRoutes {
    private MarketRoutes() {}

    private static final String[] CATEGORIES = {"SECTORAHY", "SECTORAGN", "SECTORADY"}, TITLES = {"行业", "概念", "地域"};

    static void register(Map<String, Handler> r) {
        r.put("jsapp/business/cloud-chart/cloud-chart.html", MarketRoutes::cloudChart);
    }

    /** ?PlateType=1|2|3: that category's sectors; ?PlateEi=code: that sector's stocks; biggest change first. */
    static Object cloudChart(Req q) throws Exception {
        Market m = Market.shared();
        Inst plate = q.param("PlateEi") == null ? null : m.find("AHZSECTOR", q.param("PlateEi"));
        int type = Math.max(1, Math.min(3, q.intParam("PlateType", 1)));
        List<Inst> items = new ArrayList<>();
        if (plate != null) items.addAll(plate.mem);
        else for (Inst i : m.data.instruments) if ("sector".equals(i.type) && CATEGORIES[type - 1].equals(i.category)) items.add(i);
        items.sort(Comparator.comparingDouble(i -> -m.updown(i)));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(plate != null ? plate.name : TITLES[type - 1] + "云图").append("</title><style>a{display:inline-block;margin:4px;padding:12px;color:#fff}</style></head><body>");
        for (Inst i : items) {
            double d = m.updown(i);
            String nav = plate != null ? "{type:302,param:{stockId:'" + i.market + i.code + "',stockName:'" + i.name + "'}}"
                    : "{type:301,param:{plateEi:'" + i.code + "',plateName:'" + i.name + "'}}";
            b.append("<a style=\"background:").append(d > 0 ? "#e63c3c" : d < 0 ? "#2daa50" : "#999").append("\" onclick=\"go(").append(nav).append(")\">")
                    .append(i.name).append("<br>").append(String.format("%+.2f%%", d * 100)).append("</a>");
        }
        if (items.isEmpty()) b.append("<p>暂无数据</p>");
        b.append("<script>function go(nav){window.WebViewJavascriptBridge.callHandler('yskj:navigate',JSON.stringify(nav));}</script></body></html>");
        return new ApiServer.Raw(b.toString(), "text/html;charset=UTF-8");
    }
}
