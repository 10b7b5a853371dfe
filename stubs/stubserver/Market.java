// Replacement for the app's TCP quote server (not available): the market it serves. Instruments come from
// stubs/data/instruments.json; every price is computed deterministically from the instrument's pre-close.
package stubserver;

import com.alvelor.quote.DynaOuterClass.Dyna;
import com.alvelor.quote.DynaOuterClass.KindsUpdownInfo;
import com.alvelor.quote.DynaOuterClass.SectorSortData;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.KlineOuterClass.Kline;
import com.alvelor.quote.MinOuterClass.Min;
import com.alvelor.quote.Service.PeriodType;
import com.alvelor.quote.StaticOuterClass.Static;
import com.alvelor.quote.StaticOuterClass.TradeTime;
import com.alvelor.quote.StatisticsOuterClass.Statistics;
import com.alvelor.quote.Sysalarm;
import com.alvelor.quote.TickOuterClass.Tick;
import com.google.gson.Gson;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.*;
import java.time.temporal.IsoFields;
import java.util.*;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import quote.Baseprice.BasePrice;
import quote.Fundflow.FundFlow;

/**
 * Today's price of an instrument at minute step t is preClose * (1 + volatility * wave(t)), wave a fixed sum of
 * sines in [-1, 1]; past days run from the previous close to their close along the same kind of curve. A stock's price
 * stays within its daily limits (10%, 20% on KCB and CYB): a stock with a high volatility reaches them.
 * {@link #step} is the number of minutes traded so far (it may pass the close: the last bar then moves on).
 */
class Market {
    static class Inst {
        String code, market, name, type = "stock", board = "MAIN", category;
        int decimals = 2;
        double preClose, volatility = 0.02, avgVolume = 1e7, totStock, cirStock, eps;
        List<String> members = new ArrayList<>();
        List<Integer> limitDays = new ArrayList<>();
        transient List<Inst> mem = new ArrayList<>();
        transient double[] closes;
        long seed() { return (code + market).hashCode(); }
        String key() { return code + "." + market; }
    }

    static class Alarm { String market, rule, instrument, subType, subTypeName, content; int minute; }

    /**
     * instruments.json: tradingDay (yyyy-MM-dd or "today"), timezone (UTC offset hours), sessions (HHMM start/end pairs),
     * elapsedMinutes (initial step), historyDays; instruments {code, market, name, type stock|index|sector, board
     * MAIN|KCB|CYB|ZXB, category (sectors: SECTORAHY|SECTORAGN|SECTORADY), decimals, preClose, volatility, avgVolume
     * (per day), totStock, cirStock, eps, members ["code.market"], limitDays [k: closed at its limit-up k trading days ago
     * (1 = yesterday), -k: at its limit-down]}; alarms {market, rule (EnumRuleType name),
     * instrument "code.market", minute (step it falls due), subType, subTypeName, content (JSON as the app reads it for
     * sub-types 37/38 {"TICK_VOL": shares} and 47-49 {"PRE_MIN12_AVG_VOL", "MIN3_AVG_VOL"}, else text)}.
     */
    static class Data {
        String tradingDay = "today";
        int timezone = 8, elapsedMinutes = 241, historyDays = 500;
        long[] sessions = {930, 1130, 1300, 1500};
        List<Inst> instruments = new ArrayList<>();
        List<Alarm> alarms = new ArrayList<>();
    }

    static final int TICKS_PER_MINUTE = 3, MAX_ROWS = 300;
    final Data data;
    final Map<String, Inst> byKey = new HashMap<>();
    final List<LocalDate> days = new ArrayList<>(); // trading days, index 0 = today
    final List<Long> minuteOffsets = new ArrayList<>(); // seconds after midnight of each minute bar
    volatile int step;

    Market(Data data) {
        this.data = data;
        for (Inst i : data.instruments) byKey.put(i.key().toLowerCase(), i);
        for (Inst i : data.instruments) for (String m : i.members) if (find(m) != null) i.mem.add(find(m));
        LocalDate d = "today".equals(data.tradingDay) ? LocalDate.now(ZoneOffset.ofHours(data.timezone)) : LocalDate.parse(data.tradingDay);
        while (days.size() <= data.historyDays + 1) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) days.add(d);
            d = d.minusDays(1);
        }
        long[] s = data.sessions;
        minuteOffsets.add(hhmm(s[0]));
        for (int k = 0; k + 1 < s.length; k += 2) for (long m = hhmm(s[k]) + 60; m <= hhmm(s[k + 1]); m += 60) minuteOffsets.add(m);
        step = data.elapsedMinutes;
    }

    private static volatile Market shared;

    /** The market last loaded (the QuoteServer's), so that the HTTP quote services answer from the same prices. */
    static Market shared() throws Exception {
        return shared != null ? shared : load();
    }

    static Market load() throws Exception {
        File f = new File(System.getProperty("stubs.data", "stubs/data"), "instruments.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return shared = new Market(new Gson().fromJson(r, Data.class));
        }
    }

    private static long hhmm(long v) { return (v / 100 * 60 + v % 100) * 60; }

    Inst find(String market, String code) { return market == null || code == null ? null : find(code + "." + market); }
    Inst find(String key) { return byKey.get(key.toLowerCase()); }

    int bars() { return minuteOffsets.size(); }
    long dayStart(int k) { return days.get(k).atStartOfDay(ZoneOffset.ofHours(data.timezone)).toEpochSecond(); }
    long minuteTime(int k, int t) { return dayStart(k) + minuteOffsets.get(Math.min(t, bars() - 1)); }
    double round(Inst i, double v) { double f = Math.pow(10, i.decimals); return Math.round(v * f) / f; }

    private static double wave(long seed, double x) {
        double s = seed % 1000;
        return 0.5 * Math.sin(x * 0.043 + s) + 0.3 * Math.sin(x * 0.17 + 2 * s) + 0.2 * Math.sin(x * 0.9 + 3 * s);
    }

    /** Close of trading day k (k >= 1), going back from the pre-close by daily moves of at most 2.5%, or at the limit on limitDays. */
    double close(Inst i, int k) {
        if (i.closes == null) {
            double[] c = new double[days.size() + 1];
            c[1] = i.preClose;
            for (int j = 1; j < days.size(); j++) {
                int l = i.limitDays.contains(j) ? 1 : i.limitDays.contains(-j) ? -1 : 0;
                c[j + 1] = round(i, c[j] / (1 + (l == 0 ? 0.025 * wave(i.seed() + 11, j * 7.3) : l * limit(i))));
                // a pre-close whose limit price is that close, a tick off the quotient if its rounding misses
                if (l != 0) c[j + 1] = round(i, c[j + 1] + Math.signum(c[j] - limitPrice(i, c[j + 1], l > 0)) / Math.pow(10, i.decimals));
            }
            i.closes = c;
        }
        return i.closes[k];
    }

    /** Price at minute t of day k (0 = today); a stock's stays within its daily limits of the day's pre-close. */
    double price(Inst i, int k, int t) {
        double pre = k == 0 ? i.preClose : close(i, k + 1), c = k == 0 ? 0 : close(i, k), n = bars() - 1;
        double p = round(i, k == 0 ? pre * (1 + i.volatility * wave(i.seed(), t))
                : pre + (c - pre) * t / n + pre * i.volatility * wave(i.seed() + k, t) * Math.sin(Math.PI * t / n));
        return "stock".equals(i.type) ? Math.max(limitPrice(i, pre, false), Math.min(limitPrice(i, pre, true), p)) : p;
    }

    /** A stock's daily limit as a fraction: 20% on KCB and CYB, else 10%. */
    static double limit(Inst i) { return "KCB".equals(i.board) || "CYB".equals(i.board) ? 0.2 : 0.1; }

    /** The limit-up (or limit-down) price over the pre-close pre. */
    double limitPrice(Inst i, double pre, boolean up) { return round(i, pre * (1 + (up ? limit(i) : -limit(i)))); }

    long volume(Inst i, int k, int t) {
        double v = i.avgVolume / bars() * (1 + 0.5 * wave(i.seed() + 7, t + k * 241.0));
        return Math.max(100, Math.round(v / 100) * 100);
    }

    /** Today's quote at the current step; Updown, SA and TurnoverRate are fractions, Ratio is the volume ratio. */
    Dyna dyna(Inst i) {
        int s = step;
        double last = price(i, 0, s), hi = last, lo = last, amount = 0;
        long vol = 0, inner = 0, outer = 0;
        for (int t = 0; t <= s; t++) {
            double p = price(i, 0, t);
            long v = volume(i, 0, t);
            hi = Math.max(hi, p); lo = Math.min(lo, p); vol += v; amount += v * p;
            if (t > 0 && p < price(i, 0, t - 1)) inner += v; else outer += v;
        }
        double pre = i.preClose, tick = 1 / Math.pow(10, i.decimals), p3 = price(i, 0, Math.max(0, s - 3));
        Dyna.Builder b = Dyna.newBuilder().setTime(minuteTime(0, s)).setLastPrice(last).setHighestPrice(hi).setLowestPrice(lo)
                .setAveragePrice(round(i, amount / vol)).setVolume(vol).setAmount(Math.round(amount))
                .setUpdown((last - pre) / pre).setRatio(Math.round(vol / (s + 1.0) / (i.avgVolume / bars()) * 100) / 100.0)
                .setSA((hi - lo) / pre).setWP(outer).setNP(inner)
                .setKindsUpdown(KindsUpdownInfo.newBuilder().setThreeMinsUpdown((last - p3) / p3));
        if ("stock".equals(i.type)) {
            b.setTurnoverRate(vol / i.cirStock).setTotStock(i.totStock).setCirStock(i.cirStock)
                    .setTotVal(last * i.totStock).setCirVal(last * i.cirStock)
                    .setLimitUp(limitPrice(i, pre, true)).setLimitDown(limitPrice(i, pre, false));
            if (i.eps > 0) b.setPERatio(Math.round(last / i.eps * 100) / 100.0).setPES(Math.round(last / i.eps * 100) / 100.0);
            long buy = 0, sell = 0;
            for (int l = 1; l <= 5; l++) {
                long bv = volume(i, 0, s + 10 * l) / 10, sv = volume(i, 0, s + 10 * l + 5) / 10;
                b.addBuyPrice(round(i, last - l * tick)).addBuyVolume(bv).addSellPrice(round(i, last + l * tick)).addSellVolume(sv);
                buy += bv; sell += sv;
            }
            b.setCommittee((buy - sell) / (double) (buy + sell));
        } else {
            int z = 0, d = 0;
            Inst top = null;
            for (Inst m : i.mem) {
                double u = price(m, 0, s) - m.preClose;
                if (u > 0) z++; else if (u < 0) d++;
                if (top == null || updown(m) > updown(top)) top = m;
            }
            b.setZ(z).setP(i.mem.size() - z - d).setD(d);
            if (top != null) b.setSectorSortData(SectorSortData.newBuilder().setMaxUpInstruName(top.name)
                    .setMaxUpLastPrice(price(top, 0, s)).setMaxUpValue(updown(top)));
        }
        return b.build();
    }

    double updown(Inst i) { return (price(i, 0, step) - i.preClose) / i.preClose; }

    Static staticData(Inst i) {
        List<Long> duration = new ArrayList<>();
        for (long v : data.sessions) duration.add(v);
        return Static.newBuilder().setExchangeID(i.market).setExchangeName(exchangeName(i.market)).setInstrumentID(i.code)
                .setInstrumentName(i.name).setTradingVariety(i.type).setPriceDecimalBitNum(i.decimals).setPriceMoneyType(1)
                .setTradingUnit("stock".equals(i.type) ? 100 : 1).setMinPriceChange(1 / Math.pow(10, i.decimals))
                .setMaxPriceLimitPerc(limit(i))
                .setTradetime(TradeTime.newBuilder().setTimezone(data.timezone).addAllDuration(duration)).build();
    }

    private static String exchangeName(String market) {
        return "sh".equalsIgnoreCase(market) ? "上海证券交易所" : "sz".equalsIgnoreCase(market) ? "深圳证券交易所" : "板块";
    }

    Statistics statistics(Inst i) {
        Statistics.Builder b = Statistics.newBuilder().setTradingDay(dayStart(0)).setPreTradingDay(dayStart(1))
                .setPreClosePrice(i.preClose).setPreSettlementPrice(i.preClose).setOpenPrice(price(i, 0, 0));
        if (step >= bars() - 1) b.setClosePrice(price(i, 0, step));
        return b.build();
    }

    Inststatus.TypeInstStatus status() {
        return step >= bars() - 1 ? Inststatus.TypeInstStatus.TypeInst_Trade_Close : Inststatus.TypeInstStatus.TypeInst_Trade_Ing;
    }

    /** Minute bars of day k as the socket sends them: Volume and Amount summed from the day's open. */
    List<Min> mins(Inst i, int k) {
        List<Min> out = new ArrayList<>();
        long vol = 0;
        double amount = 0;
        for (Min m : minBars(i, k)) {
            vol += m.getVolume(); amount += m.getAmount();
            out.add(m.toBuilder().setVolume(vol).setAmount(Math.round(amount)).build());
        }
        return out;
    }

    /** Minute bars of day k; today's end at the current step, its last bar holding any minutes past the close. */
    private List<Min> minBars(Inst i, int k) {
        int s = k == 0 ? step : bars() - 1, last = Math.min(s, bars() - 1);
        List<Min> out = new ArrayList<>();
        for (int t = 0; t <= last; t++) {
            double p = price(i, k, t == last ? s : t), amount = 0;
            long vol = 0;
            for (int u = t; u <= (t == last ? s : t); u++) { vol += volume(i, k, u); amount += volume(i, k, u) * price(i, k, u); }
            out.add(Min.newBuilder().setTradingDay(dayStart(k)).setTime(minuteTime(k, t)).setPrice(p).setVolume(vol)
                    .setAmount(Math.round(amount)).setTickCount(TICKS_PER_MINUTE).build());
        }
        return out;
    }

    private static final PeriodType[] INTRADAY = {PeriodType.Min1, PeriodType.Min3, PeriodType.Min5, PeriodType.Min15,
            PeriodType.Min30, PeriodType.Min60, PeriodType.Min120, PeriodType.Min180, PeriodType.Min240};
    private static final int[] MINUTES = {1, 3, 5, 15, 30, 60, 120, 180, 240};

    static boolean daily(PeriodType p) { return p.getNumber() >= PeriodType.Day.getNumber(); }

    /** Bars of the period with begin <= key <= end (key = TradingDay for daily and longer periods, else Time; 0 = open), at most 300. */
    List<Kline> klines(Inst i, PeriodType period, long begin, long end) {
        List<Kline> bars = new ArrayList<>();
        if (daily(period)) {
            for (int k = data.historyDays; k >= 0; k--) bars.add(bar(k, minBars(i, k), minuteTime(k, bars() - 1)));
            ToLongFunction<LocalDate> group = period == PeriodType.Day ? LocalDate::toEpochDay
                    : period == PeriodType.Week ? d -> d.get(IsoFields.WEEK_BASED_YEAR) * 100L + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                    : period == PeriodType.Month ? d -> d.getYear() * 12L + d.getMonthValue()
                    : period == PeriodType.Season ? d -> d.getYear() * 4L + (d.getMonthValue() - 1) / 3 : d -> d.getYear();
            List<Kline> merged = new ArrayList<>();
            long prev = Long.MIN_VALUE;
            for (int k = data.historyDays, n = 0; k >= 0; k--, n++) {
                long g = group.applyAsLong(days.get(k));
                if (g == prev) merged.set(merged.size() - 1, merge(merged.get(merged.size() - 1), bars.get(n)));
                else merged.add(bars.get(n));
                prev = g;
            }
            bars = merged;
        } else {
            int per = 1;
            for (int j = 0; j < INTRADAY.length; j++) if (INTRADAY[j] == period) per = MINUTES[j];
            for (int k = Math.min(data.historyDays, MAX_ROWS * per / (bars() - 1) + 1); k >= 0; k--) {
                List<Min> m = minBars(i, k);
                for (int from = 0; from < m.size(); ) {
                    int to = Math.min(m.size(), from == 0 ? per + 1 : from + per);
                    bars.add(bar(k, m.subList(from, to), minuteTime(k, Math.min(bars() - 1, from == 0 ? per : from + per - 1))));
                    from = to;
                }
            }
        }
        boolean d = daily(period);
        List<Kline> out = bars.stream().filter(b -> (begin <= 0 || (d ? b.getTradingDay() : b.getTime()) >= begin)
                && (end <= 0 || (d ? b.getTradingDay() : b.getTime()) <= end)).collect(Collectors.toList());
        return out.subList(Math.max(0, out.size() - MAX_ROWS), out.size());
    }

    /** A bar over the minute bars m of day k, stamped with the end of its period. */
    private Kline bar(int k, List<Min> m, long time) {
        double open = m.get(0).getPrice(), hi = open, lo = open, amount = 0;
        long vol = 0;
        for (Min x : m) { hi = Math.max(hi, x.getPrice()); lo = Math.min(lo, x.getPrice()); vol += x.getVolume(); amount += x.getAmount(); }
        Min last = m.get(m.size() - 1);
        return Kline.newBuilder().setTradingDay(dayStart(k)).setTime(time).setOpen(open).setHigh(hi).setLow(lo)
                .setClose(last.getPrice()).setVolume(vol).setAmount(amount).build();
    }

    private static Kline merge(Kline a, Kline b) {
        return a.toBuilder().setTradingDay(b.getTradingDay()).setTime(b.getTime()).setHigh(Math.max(a.getHigh(), b.getHigh()))
                .setLow(Math.min(a.getLow(), b.getLow())).setClose(b.getClose()).setVolume(a.getVolume() + b.getVolume())
                .setAmount(a.getAmount() + b.getAmount()).build();
    }

    /** Today's trades so far: TICKS_PER_MINUTE per minute step, ids from 1. Property 1 = sell (price down), 2 = buy, 3 = flat. */
    List<Tick> ticks(Inst i) {
        List<Tick> out = new ArrayList<>();
        double prev = i.preClose;
        for (int t = 0, s = step; t <= s; t++) {
            double p = price(i, 0, t);
            for (int j = 0; j < TICKS_PER_MINUTE; j++) {
                double tp = round(i, prev + (p - prev) * (j + 1) / TICKS_PER_MINUTE), before = j == 0 ? prev : round(i, prev + (p - prev) * j / TICKS_PER_MINUTE);
                long time = t == 0 || t >= bars() ? minuteTime(0, t) : minuteTime(0, t) - 60 + 20 * (j + 1);
                out.add(Tick.newBuilder().setTradingDay(dayStart(0)).setID(t * TICKS_PER_MINUTE + j + 1).setTime(time).setPrice(tp)
                        .setVolume(Math.max(100, volume(i, 0, t) / TICKS_PER_MINUTE / 100 * 100))
                        .setProperty(tp < before ? 1 : tp > before ? 2 : 3).build());
            }
            prev = p;
        }
        return out;
    }

    FundFlow fundFlow(Inst i) {
        double amount = dyna(i).getAmount(), in = Math.round(amount * (0.3 + 0.05 * wave(i.seed() + 3, step))),
                out = Math.round(amount * (0.3 - 0.05 * wave(i.seed() + 5, step)));
        return FundFlow.newBuilder().setExchangeID(i.market).setInstrumentID(i.code).setInstrumentName(i.name)
                .setFlowMainIn(in).setFlowMainOut(out).setFlowMainNetIn(in - out).build();
    }

    /** Closes 5..250 trading days ago and at the end of last year. */
    BasePrice basePrice(Inst i) {
        int y = 1;
        while (y < days.size() - 1 && days.get(y).getYear() == days.get(0).getYear()) y++;
        return BasePrice.newBuilder().setPriceDay5(close(i, 5)).setPriceDay10(close(i, 10)).setPriceDay20(close(i, 20))
                .setPriceDay60(close(i, 60)).setPriceDay120(close(i, 120)).setPriceDay250(close(i, 250)).setPriceYear(close(i, y)).build();
    }

    /** Alarms of the market and rule type that fell in minutes (fromStep, toStep]. */
    List<Sysalarm.SysAlarm> alarms(String market, Sysalarm.EnumRuleType rule, int fromStep, int toStep) {
        List<Sysalarm.SysAlarm> out = new ArrayList<>();
        for (Alarm a : data.alarms) {
            Inst i = find(a.instrument);
            if (i == null || !a.market.equalsIgnoreCase(market) || rule == null || !rule.name().equals(a.rule)
                    || a.minute <= fromStep || a.minute > toStep) continue;
            double p = price(i, 0, a.minute);
            out.add(Sysalarm.SysAlarm.newBuilder().setID(out.size() + 1 + data.alarms.indexOf(a) * 1000L).setAlarmTime(minuteTime(0, a.minute))
                    .setQuoteTime(minuteTime(0, a.minute)).setTradingDay(dayStart(0)).setExchangeID(i.market)
                    .setExchangeName(exchangeName(i.market)).setInstrumentID(i.code).setInstrumentName(i.name)
                    .setRuleType(rule).setRuleSubType(a.subType).setRuleSubTypeName(a.subTypeName).setDisplayKey(a.subTypeName)
                    .setAlarmContent(a.content).setLastPrice(p).setLastUpDown((p - i.preClose) / i.preClose).build());
        }
        return out;
    }

    /**
     * Instruments of a list request: in market AHZSECTOR the sectors of a category (SECTORAHY, SECTORAGN, SECTORADY, all)
     * as plain codes, else the members of the index/sector named by the industry, or the stocks of STOCK.SHSZ,
     * STOCK.SH, STOCK.SZ, MAIN.SHSZ, SHSZKCB, SHSZCYB, SHSZZXB, sh, sz; sorted by the sort field, rows StartID..EndID.
     */
    List<String> instrumentList(String market, String industry, String sortField, boolean desc, long start, long end) {
        boolean sectors = "AHZSECTOR".equalsIgnoreCase(market) && industry.toUpperCase().matches("SECTORA..|ALL");
        Inst holder = find(industry) != null ? find(industry) : byKey.values().stream()
                .filter(x -> x.code.equalsIgnoreCase(industry) && !x.mem.isEmpty()).findFirst().orElse(null);
        List<Inst> list = new ArrayList<>();
        for (Inst i : data.instruments) {
            String ind = industry.toUpperCase(), board = i.board.toUpperCase();
            boolean stock = "stock".equals(i.type);
            if (sectors ? "sector".equals(i.type) && ("ALL".equals(ind) || ind.equals(i.category))
                    : holder != null ? holder.mem.contains(i)
                    : stock && (ind.equals("STOCK.SHSZ") || ind.equals("STOCK." + i.market.toUpperCase()) || ind.equals(i.market.toUpperCase())
                    || ind.equals("MAIN.SHSZ") && board.equals("MAIN") || ind.equals("SHSZ" + board))) list.add(i);
        }
        Comparator<Inst> c = Comparator.comparingDouble((Inst i) -> metric(i, sortField == null ? "" : sortField.toUpperCase()));
        list.sort(desc ? c.reversed() : c);
        List<String> out = new ArrayList<>();
        for (int n = (int) Math.max(0, start); n < list.size() && n <= end; n++)
            out.add(sectors ? list.get(n).code : list.get(n).key());
        return out;
    }

    private double metric(Inst i, String field) {
        if (field.startsWith("UPDOWN") && field.length() > 6 && !field.equals("UPDOWNVALUE") && !field.equals("UPDOWNSPEED")) {
            BasePrice b = basePrice(i);
            double base = field.endsWith("CURRYEAR") ? b.getPriceYear() : field.equals("UPDOWN5D") ? b.getPriceDay5()
                    : field.equals("UPDOWN10D") ? b.getPriceDay10() : field.equals("UPDOWN20D") ? b.getPriceDay20()
                    : field.equals("UPDOWN60D") ? b.getPriceDay60() : field.equals("UPDOWN120D") ? b.getPriceDay120() : b.getPriceDay250();
            return (price(i, 0, step) - base) / base;
        }
        Dyna d = dyna(i);
        FundFlow f = field.startsWith("NET") || field.startsWith("TOTAL") ? fundFlow(i) : null;
        switch (field) {
            case "UPDOWN": return d.getUpdown();
            case "UPDOWNVALUE": return d.getLastPrice() - i.preClose;
            case "UPDOWNSPEED": return d.getKindsUpdown().getThreeMinsUpdown();
            case "LASTPRICE": return d.getLastPrice();
            case "TURNRATE": return d.getTurnoverRate();
            case "VOLUME": return d.getVolume();
            case "AMOUNT": return d.getAmount();
            case "VOLUMERATIO": return d.getRatio();
            case "AMPLITUDE": return d.getSA();
            case "HIGHESTPRICE": return d.getHighestPrice();
            case "LOWESTPRICE": return d.getLowestPrice();
            case "PERATIO": return d.getPERatio();
            case "TOTALVALUE": return d.getTotVal();
            case "CIRVALUE": return d.getCirVal();
            case "NETBIGIN": return f.getFlowMainNetIn();
            case "TOTALIN": return f.getFlowMainIn();
            case "TOTALOUT": return f.getFlowMainOut();
            case "Z": return d.getZ();
            case "D": return d.getD();
            case "ZRATIO": return d.getZ() / Math.max(1, i.mem.size());
            default: return 0;
        }
    }
}
