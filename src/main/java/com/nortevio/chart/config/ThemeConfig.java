/*
 * Holds the color, text-size and resource-ID palette that chart drawing reads, in two variants
 * chosen by the Theme enum. ThemeConfig.Builder passes one Theme to a nested Builder for each of
 * ten sections; each nested Builder switches on that theme and fills a new settings object. The
 * assembled ThemeConfig is published through the static themeConfig field, which starts as WHITE
 * and is replaced as a whole by setThemeConfig. Across every section, most values are shared by
 * both themes and mainly the rise and fall pairs differ.
 */
package com.nortevio.chart.config;

import android.graphics.Color;

import com.nortevio.chart.R;

/**
 * The private constructor means instances come only from the nested Builder. Every section field
 * is public and mutable, so code holding a ThemeConfig can change its values in place.
 */
public class ThemeConfig {

    /**
     * Opaque ARGB constants (alpha byte 0xFF), each WHITE value paired with a _BLACK value. The
     * builders below repeat these numbers as literals instead of referencing them, so editing a
     * constant here changes only code that reads it directly, not the built sections. For example,
     * COLOR_RISE equals the WHITE candle_increasing_color and COLOR_RISE_BLACK equals the BLACK
     * one.
     */
    public static final int COLOR_RISE = 0xFFF0082C;
    public static final int COLOR_RISE_BLACK = 0xFFF52D4F;
    public static final int COLOR_FALL = 0xFF2FA931;
    public static final int COLOR_FALL_BLACK = 0xFF36BB70;
    /**
     * COLOR_NORMAL and COLOR_NORMAL_BLACK match the bottom_axis_label_color that each theme's
     * Kline builder sets.
     */
    public static final int COLOR_NORMAL = 0xFF6A788F;
    public static final int COLOR_NORMAL_BLACK = 0xFF787E8C;
    /**
     * Both EQUAL constants hold the same value, which is also candle_immobile_color in both
     * themes.
     */
    public static final int COLOR_EQUAL = 0xFF2A4159;
    public static final int COLOR_EQUAL_BLACK = 0xFF2A4159;

    /**
     * ThemeConfig.Builder.build fills all ten sections from one Theme, so within a freshly built
     * instance every section follows the same theme.
     */
    public Kline kline;
    public LineType lineType;
    public IndexType indexType;
    public IndexSetting indexSetting;
    public Polyline polyline;
    public GoldBsSetting goldBsSetting;
    public MagicTdSetting magicTdSetting;
    public CyqSetting cyqSetting;
    public BdwSetting bdwSetting;
    public DkqsSetting dkqsSetting;

    //default theme
    public static ThemeConfig themeConfig = new Builder(Theme.WHITE).build();

    private ThemeConfig() {}

    /**
     * The new ThemeConfig is fully built before the static reference is swapped. References
     * already taken to the old object or its sections keep the old values. A null theme throws
     * NullPointerException at the first enum switch, in Kline.Builder.build, and themeConfig stays
     * unchanged because the assignment comes after build returns.
     */
    public static void setThemeConfig(Theme theme) {
        themeConfig = new Builder(theme).build();
    }

    /**
     * Selects the branch taken by every nested Builder's switch. None of those switches has a
     * default case, so a new constant needs a case in each build method; otherwise that section
     * keeps Java defaults (0, or field initializers such as axis_label_size = 9).
     */
    public enum Theme {
        BLACK, WHITE
    }

    /**
     * Color ints for the candle chart's axes, grid, border, highlight, candles, volume and seven
     * index_* slots, plus three text sizes.
     */
    public static class Kline {
        public int bottom_axis_label_color;//底部x轴坐标文字颜色
        public int bottom_axis_line_color;
        public int grid_color;
        public int border_color;
        public int background;
        public int high_light_color;
        public int high_light_frame;
        public int high_light_bg;//背景色
        public int high_light_text;//直线文字颜色
        public int axis_label_color_up;//坐标上升文字颜色
        public int axis_label_color;//坐标文字颜色
        public int axis_label_color_below;//坐标下跌文字颜色
        /**
         * The value 9 is only the default for a bare Kline. Both theme branches overwrite
         * axis_label_size and bottom_axis_label_size with 11, and neither touches
         * line_label_text_size, so it stays 13.
         */
        public int axis_label_size = 9;//左侧标签文字大小
        public int bottom_axis_label_size = 9;//底部标签文字大小
        public int line_label_text_size = 13;//直线文字大小
        public int avg_line_color;
        public int close_line_color;
        public int candle_increasing_color;
        public int candle_decreasing_color;
        public int candle_immobile_color;
        public int candle_dash_color;
        public int candle_weex_increasing_color;
        public int volume_line_color;
        public int volume_label_color;
        /**
         * index_a through index_g receive identical values in WHITE and BLACK.
         */
        public int index_a;
        public int index_b;
        public int index_c;
        public int index_d;
        public int index_e;
        public int index_f;
        public int index_g;

        static class Builder {

            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            public Kline build() {
                Kline kline = new Kline();
                switch (theme) {
                    case WHITE:
                        // white and red are declared inside this case but scoped to the whole
                        // switch block. The BLACK case reuses the name white by plain assignment.
                        // Jumping straight to BLACK skips this initializer, so BLACK must assign
                        // white before reading it. red is never read in BLACK, which writes its
                        // own literals.
                        int white = 0xFFFFFFFF;
                        int red = 0xFFF0082C;
                        kline.index_a =  0XFF2A4159 ;
                        kline.index_b =  0XFFFFC23A ;
                        kline.index_c =  0XFFD44DA7 ;
                        kline.index_d =  0XFF15B5A0 ;
                        kline.index_e =  0XFFFF7400 ;
                        kline.index_f =  0XFFFD5151 ;
                        kline.index_g =  0XFF12D8FF ;
                        kline.background = white;
                        kline.axis_label_color_up = red;
                        kline.axis_label_color = 0xFF2A4159;
                        kline.axis_label_color_below = 0XFF2FA931;
                        kline.axis_label_size = 11;
                        kline.bottom_axis_label_color = 0xFF6A788F;
                        kline.bottom_axis_label_size = 11;
                        kline.bottom_axis_line_color = 0XFFE1E7F1;
                        kline.grid_color = 0XFFE1E7F1;
                        kline.border_color = 0XFFE1E7F1;
                        // candle_weex_increasing_color is a separate literal from
                        // candle_increasing_color (red) and is the same in both themes.
                        kline.candle_weex_increasing_color = 0xFFEF5151;
                        kline.candle_increasing_color = red;
                        kline.candle_decreasing_color = 0XFF2FA931;
                        kline.candle_immobile_color = 0xFF2A4159;
                        kline.candle_dash_color = 0XFFE1E7F1;
                        kline.avg_line_color = 0XFFFF7400;
                        kline.close_line_color = 0XFF2184FF;
                        kline.volume_line_color = 0XFF2987ee;
                        kline.volume_label_color = 0XFF2A4159;
                        // The four high_light_* values are identical across both themes.
                        kline.high_light_color = 0XFF4a4a4a;
                        kline.high_light_text = 0xffffffff;
                        kline.high_light_bg = 0XFF2A4159;
                        kline.high_light_frame = 0XFFe0e0e0;
                        break;
                    // BLACK differs from WHITE only in bottom_axis_label_color and in the rise and
                    // fall values (axis_label_color_up/below, candle_increasing/decreasing_color),
                    // which take the _BLACK constants' numbers. Every other assignment repeats
                    // WHITE.
                    case BLACK:
                        white = 0xFFFFFFFF;
                        kline.index_a =  0XFF2A4159 ;
                        kline.index_b =  0XFFFFC23A ;
                        kline.index_c =  0XFFD44DA7 ;
                        kline.index_d =  0XFF15B5A0 ;
                        kline.index_e =  0XFFFF7400 ;
                        kline.index_f =  0XFFFD5151 ;
                        kline.index_g =  0XFF12D8FF ;
                        kline.background = white;
                        kline.axis_label_color_up = 0xFFF52D4F;
                        kline.axis_label_color = 0xFF2A4159;
                        kline.axis_label_color_below = 0XFF36BB70;
                        kline.axis_label_size = 11;
                        kline.bottom_axis_label_color = 0xFF787E8C;
                        kline.bottom_axis_label_size = 11;
                        kline.bottom_axis_line_color = 0XFFE1E7F1;
                        kline.grid_color = 0XFFE1E7F1;
                        kline.border_color = 0XFFE1E7F1;
                        kline.candle_weex_increasing_color = 0xFFEF5151;
                        kline.candle_increasing_color = 0xFFF52D4F;
                        kline.candle_decreasing_color = 0XFF36BB70;
                        kline.candle_immobile_color = 0xFF2A4159;
                        kline.candle_dash_color = 0XFFE1E7F1;
                        kline.avg_line_color = 0XFFFF7400;
                        kline.close_line_color = 0XFF2184FF;
                        kline.volume_line_color = 0XFF2987ee;
                        kline.volume_label_color = 0XFF2A4159;
                        kline.high_light_color = 0XFF4a4a4a;
                        kline.high_light_text = 0xffffffff;
                        kline.high_light_bg = 0XFF2A4159;
                        kline.high_light_frame = 0XFFe0e0e0;
                        break;
                }
                return kline;
            }
        }
    }

    /**
     * Text, background and border colors, with selected and unselected variants.
     */
    public static class LineType {
        public int selected_text_color;
        public int unselect_text_color;
        public int selected_background;
        public int background;
        public int border_color;
        /**
         * Neither theme assigns the text sizes, so both keep 13.
         */
        public int unselect_text_size = 13;
        public int selected_text_size = 13;

        static class Builder {

            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            public LineType build() {
                LineType lineType = new LineType();
                switch (theme) {
                    case WHITE:
                        // red is declared here and reassigned in BLACK because the switch block
                        // shares one scope. In each theme, red feeds both selected_background and
                        // selected_text_color, so the two always match.
                        int red = 0xFFF0082C;
                        // 0x00000000 has alpha 0, so background and border_color are fully
                        // transparent in both themes.
                        lineType.background = 0x00000000;
                        lineType.selected_background = red;
                        lineType.unselect_text_color = 0xFF2A4159;
                        lineType.selected_text_color = red;
                        lineType.border_color = 0x00000000;
                        break;
                    case BLACK:
                        red = 0xFFF52D4F;
                        lineType.background = 0x00000000;
                        lineType.selected_background = red;
                        lineType.unselect_text_color = 0xFF2A4159;
                        lineType.selected_text_color = red;
                        lineType.border_color = 0x00000000;
                        break;
                }
                return lineType;
            }
        }
    }

    public static class IndexType {
        public int text_unselect_color;
        public int text_selected_color;

        static class Builder {

            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Only text_selected_color differs between themes. It follows the same shared-red
             * pattern as LineType, and the unselected color is identical.
             */
            public IndexType build() {
                IndexType indexType = new IndexType();
                switch (theme) {
                    case WHITE:
                        int red = 0xFFF0082C;
                        indexType.text_unselect_color = 0xFF2A4159;
                        indexType.text_selected_color = red;
                        break;
                    case BLACK:
                        red = 0xFFF52D4F;
                        indexType.text_unselect_color = 0xFF2A4159;
                        indexType.text_selected_color = red;
                        break;
                }
                return indexType;
            }
        }
    }

    public static class IndexSetting {
        public int background;

        static class Builder {

            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * The background local is declared before the switch and assigned in each case before
             * it is copied into the result.
             */
            public IndexSetting build() {
                IndexSetting indexSetting = new IndexSetting();
                int background;
                switch (theme) {
                    case WHITE:
                        // Color.parseColor given a six-digit string supplies an opaque alpha,
                        // yielding 0xFFFFFFFF. Both branches produce this same value.
                        background = Color.parseColor("#ffffff");
                        indexSetting.background = background;
                        break;
                    case BLACK:
                        background = Color.parseColor("#ffffff");
                        indexSetting.background = background;
                        break;
                }
                return indexSetting;
            }
        }
    }

    /**
     * Axis, grid, border, highlight and axis-label colors laid out like Kline, plus one color per
     * named line series.
     */
    public static class Polyline {
        public int background;
        public int bottom_axis_line_color;
        public int grid_color;
        public int border_color;
        public int high_light_color;
        public int high_light_frame;
        public int high_light_bg;//背景色
        public int high_light_text;//直线文字颜色
        public int bottom_axis_label_color;//底部x轴坐标文字颜色
        public int axis_label_color;//坐标文字颜色
        public int axis_label_color_up;//坐标上升文字颜色
        public int axis_label_color_below;//坐标下跌文字颜色
        public int alarmIndex;
        public int alarmPrice;
        public int alarmAvg;
        public int capitalFlowTotalIn;
        public int capitalFlowPrice;
        public int upAndDownTrackUp;
        public int upAndDownTrackDown;
        public int upAndDownTrackNonDailyLimit;
        public int upAndDownTrackStockFried;
        public int trendVsStock;
        public int trendVsMarket;
        public int makeMoneyEffectLimitUp;
        public int makeMoneyEffectSsciUp;

        static class Builder {

            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Hex literals and Color.parseColor strings are mixed here. parseColor("#RRGGBB")
             * yields the same int as the literal 0xFFRRGGBB, so the two forms are interchangeable.
             * parseColor runs on every build and throws IllegalArgumentException if a string is
             * malformed.
             */
            public Polyline build() {
                Polyline polyline = new Polyline();
                switch (theme) {
                    case WHITE:
                        polyline.bottom_axis_line_color = 0XFFE1E7F1;
                        polyline.grid_color = 0XFFE1E7F1;
                        polyline.border_color = 0XFFE1E7F1;
                        polyline.bottom_axis_label_color = 0xFF6A788F;
                        polyline.axis_label_color = 0xFFA4B1C7;
                        polyline.axis_label_color_up = 0xFFF0082C;
                        polyline.axis_label_color_below = 0XFF2FA931;
                        polyline.high_light_color = 0XFF2A4159;
                        polyline.high_light_text = 0xffffffff;
                        polyline.high_light_bg = 0XFF2A4159;
                        polyline.high_light_frame = 0XFFe0e0e0;
                        polyline.alarmIndex = Color.parseColor("#2184FF");
                        polyline.alarmPrice = Color.parseColor("#2184FF");
                        polyline.alarmAvg = Color.parseColor("#FF7400");
                        polyline.capitalFlowTotalIn = Color.parseColor("#FF7400");
                        polyline.capitalFlowPrice = Color.parseColor("#2184FF");
                        // upAndDownTrackUp and upAndDownTrackDown repeat the axis_label_color_up
                        // and axis_label_color_below values of the same theme.
                        polyline.upAndDownTrackUp = 0xFFF0082C;
                        polyline.upAndDownTrackDown = 0XFF2FA931;
                        polyline.upAndDownTrackNonDailyLimit = Color.parseColor("#FF7400");
                        polyline.upAndDownTrackStockFried = Color.parseColor("#FFA800");
                        polyline.trendVsStock = Color.parseColor("#FF7400");
                        polyline.trendVsMarket = Color.parseColor("#2184FF");
                        polyline.makeMoneyEffectLimitUp = Color.parseColor("#FF7400");
                        polyline.makeMoneyEffectSsciUp = Color.parseColor("#2184FF");
                        break;
                    // As in Kline, the only theme-dependent values are bottom_axis_label_color and
                    // the rise/fall pairs (axis_label_color_up/below, upAndDownTrackUp/Down). The
                    // series colors are shared.
                    case BLACK:
                        polyline.bottom_axis_line_color = 0XFFE1E7F1;
                        polyline.grid_color = 0XFFE1E7F1;
                        polyline.border_color = 0XFFE1E7F1;
                        polyline.bottom_axis_label_color = 0XFF787E8C;
                        polyline.axis_label_color = 0xFFA4B1C7;
                        polyline.axis_label_color_up = 0xFFF52D4F;
                        polyline.axis_label_color_below = 0XFF36BB70;
                        polyline.high_light_color = 0XFF2A4159;
                        polyline.high_light_text = 0xffffffff;
                        polyline.high_light_bg = 0XFF2A4159;
                        polyline.high_light_frame = 0XFFe0e0e0;
                        polyline.alarmIndex = Color.parseColor("#2184FF");
                        polyline.alarmPrice = Color.parseColor("#2184FF");
                        polyline.alarmAvg = Color.parseColor("#FF7400");
                        polyline.capitalFlowTotalIn = Color.parseColor("#FF7400");
                        polyline.capitalFlowPrice = Color.parseColor("#2184FF");
                        polyline.upAndDownTrackUp = 0xFFF52D4F;
                        polyline.upAndDownTrackDown = 0XFF36BB70;
                        polyline.upAndDownTrackNonDailyLimit = Color.parseColor("#FF7400");
                        polyline.upAndDownTrackStockFried = Color.parseColor("#FFA800");
                        polyline.trendVsStock = Color.parseColor("#FF7400");
                        polyline.trendVsMarket = Color.parseColor("#2184FF");
                        polyline.makeMoneyEffectLimitUp = Color.parseColor("#FF7400");
                        polyline.makeMoneyEffectSsciUp = Color.parseColor("#2184FF");
                        break;
                }
                return polyline;
            }
        }
    }

    /**
     * Buy and sell color pairs plus an arrow color for each side.
     */
    public static class GoldBsSetting {
        public int buy_start_color;
        public int buy_end_color;
        public int sell_start_color;
        public int sell_end_color;
        public int buy_arrow_color;
        public int sell_arrow_color;

        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            public GoldBsSetting build() {
                GoldBsSetting polyline = new GoldBsSetting();
                switch (theme) {
                    case WHITE:
                        // Eight-digit strings are #AARRGGBB. Each start/end pair shares one RGB
                        // and drops alpha from 0x80 (128 of 255, about 50%) to 0x0D (13 of 255,
                        // about 5%).
                        polyline.buy_start_color = Color.parseColor("#80FF0000");
                        polyline.buy_end_color = Color.parseColor("#0DFF0000");
                        polyline.sell_start_color = Color.parseColor("#802184FF");
                        polyline.sell_end_color = Color.parseColor("#0D2184FF");
                        polyline.buy_arrow_color = Color.parseColor("#ff0000");
                        polyline.sell_arrow_color = Color.parseColor("#2184FF");
                        break;
                    case BLACK:
                        polyline.buy_start_color = Color.parseColor("#80FF0000");
                        polyline.buy_end_color = Color.parseColor("#0DFF0000");
                        polyline.sell_start_color = Color.parseColor("#802184FF");
                        polyline.sell_end_color = Color.parseColor("#0D2184FF");
                        // Color.RED is 0xFFFF0000, the same int that parseColor("#ff0000") gives
                        // in WHITE, so all six fields end up equal across the two themes.
                        polyline.buy_arrow_color = Color.RED;
                        polyline.sell_arrow_color = Color.parseColor("#2184FF");
                        break;
                }
                return polyline;
            }
        }
    }

    /**
     * Up, down, common and tag colors, plus two limit-line colors.
     */
    public static class MagicTdSetting {
        public int upColor;
        public int downColor;
        public int commonColor;
        public int commonTagColor;
        public int lastTagColor;
        public int limitUpLineColor;
        public int limitDownLineColor;

        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            public MagicTdSetting build() {
                MagicTdSetting polyline = new MagicTdSetting();
                switch (theme) {
                    case WHITE:
                        // Only upColor and downColor follow the theme, with the same rise and fall
                        // values Kline uses. The other five fields are shared.
                        polyline.upColor = 0xFFF0082C;
                        polyline.downColor = 0XFF2FA931;
                        polyline.commonColor = Color.parseColor("#FF7400");
                        polyline.commonTagColor = Color.parseColor("#FF7400");
                        // Color.WHITE is the opaque int 0xFFFFFFFF.
                        polyline.lastTagColor = Color.WHITE;
                        polyline.limitUpLineColor = Color.parseColor("#F8AF07");
                        polyline.limitDownLineColor = Color.parseColor("#2184FF");
                        break;
                    case BLACK:
                        polyline.upColor = 0xFFF52D4F;
                        polyline.downColor = 0XFF36BB70;
                        polyline.commonColor = Color.parseColor("#FF7400");
                        polyline.commonTagColor = Color.parseColor("#FF7400");
                        polyline.lastTagColor = Color.WHITE;
                        polyline.limitUpLineColor = Color.parseColor("#F8AF07");
                        polyline.limitDownLineColor = Color.parseColor("#2184FF");
                        break;
                }
                return polyline;
            }
        }
    }

    /**
     * Bar colors for increasing and decreasing values, and line plus background colors for the
     * avg, support, pressure and common prices.
     */
    public static class CyqSetting {
        public int bar_increasing_color;
        public int bar_decreasing_color;
        public int avg_color;
        public int bg_avg_color;
        public int support_price_color;
        public int bg_support_price_color;
        public int pressure_price_color;
        public int bg_pressure_price_color;
        public int bg_common_price_color;

        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            public CyqSetting build() {
                CyqSetting polyline = new CyqSetting();
                switch (theme) {
                    case WHITE:
                        polyline.bar_increasing_color = 0xFFF0082C;
                        polyline.bar_decreasing_color = 0XFF2FA931;
                        polyline.avg_color = Color.parseColor("#F67404");
                        // Each bg_* color is its line color's RGB with alpha 0x80 (about 50%). For
                        // example, avg_color #F67404 becomes #80F67404.
                        polyline.bg_avg_color = Color.parseColor("#80F67404");
                        polyline.support_price_color = Color.parseColor("#F8AF07");
                        polyline.bg_support_price_color = Color.parseColor("#80F8AF07");
                        polyline.pressure_price_color = Color.parseColor("#2184FF");
                        polyline.bg_pressure_price_color = Color.parseColor("#802184FF");
                        // An alpha byte of 00 makes bg_common_price_color fully transparent
                        // whatever its RGB.
                        polyline.bg_common_price_color = Color.parseColor("#00000000");
                        break;
                    case BLACK:
                        // As elsewhere, only the increasing and decreasing bar colors change with
                        // theme.
                        polyline.bar_increasing_color = 0xFFF52D4F;
                        polyline.bar_decreasing_color = 0XFF36BB70;
                        polyline.avg_color = Color.parseColor("#F67404");
                        polyline.bg_avg_color = Color.parseColor("#80F67404");
                        polyline.support_price_color = Color.parseColor("#F8AF07");
                        polyline.bg_support_price_color = Color.parseColor("#80F8AF07");
                        polyline.pressure_price_color = Color.parseColor("#2184FF");
                        polyline.bg_pressure_price_color = Color.parseColor("#802184FF");
                        polyline.bg_common_price_color = Color.parseColor("#00000000");
                        break;
                }
                return polyline;
            }
        }
    }

    /**
     * Unlike most sections, these fields hold Android resource IDs from R.color and R.drawable,
     * not ARGB values. A reader must resolve them through Resources (getColor, getDrawable or
     * similar) before drawing; using an ID directly as a color int would not give the intended
     * color.
     */
    public static class BdwSetting {
        public int colorS;
        public int colorB;
        public int colorTag;
        public int tagPoint;
        public int tagBPoint;
        public int tagSPoint;

        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            public BdwSetting build() {
                BdwSetting polyline = new BdwSetting();
                switch (theme) {
                    case WHITE:
                        polyline.colorS = R.color.line_bdw_s;
                        polyline.colorB = R.color.line_bdw_b;
                        polyline.colorTag = R.color.line_bdw_tag;
                        polyline.tagPoint = R.drawable.ic_bdw_tag;
                        polyline.tagBPoint = R.drawable.ic_bdw_b;
                        polyline.tagSPoint = R.drawable.ic_bdw_s;
                        break;
                    // BLACK swaps colorS, colorB and the B and S drawables for their _black
                    // resources. colorTag and tagPoint are the same in both themes.
                    case BLACK:
                        polyline.colorS = R.color.line_bdw_black_s;
                        polyline.colorB = R.color.line_bdw_black_b;
                        polyline.colorTag = R.color.line_bdw_tag;
                        polyline.tagPoint = R.drawable.ic_bdw_tag;
                        polyline.tagBPoint = R.drawable.ic_bdw_b_black;
                        polyline.tagSPoint = R.drawable.ic_bdw_s_black;
                        break;
                }
                return polyline;
            }
        }
    }

    /**
     * Mixes ARGB color ints (colorK, shapeColorK, colorD, shapeColorD) with drawable resource IDs
     * (tagKPoint, tagDPoint) that must be resolved through Resources.
     */
    public static class DkqsSetting {
        public int colorK;
        public int shapeColorK;
        public int tagKPoint;
        public int colorD;
        public int shapeColorD;
        public int tagDPoint;

        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            public DkqsSetting build() {
                DkqsSetting polyline = new DkqsSetting();
                // The K values are set before the switch, so they are identical in both themes.
                // Each shapeColor keeps its color's RGB with alpha 0x33, which is 51 of 255 or 20%
                // opacity.
                polyline.shapeColorK = 0x332184FF;
                polyline.colorK = 0xFF2184FF;
                polyline.tagKPoint = R.drawable.ic_dkqs_k;
                switch (theme) {
                    case WHITE:
                        // The D values use the theme's rise RGB: 0xF0082C in WHITE and 0xF52D4F in
                        // BLACK, matching COLOR_RISE and COLOR_RISE_BLACK. The BLACK branch also
                        // switches to the _black drawable.
                        polyline.shapeColorD = 0x33F0082C;
                        polyline.colorD = 0xFFF0082C;
                        polyline.tagDPoint = R.drawable.ic_dkqs_d;
                        break;
                    case BLACK:
                        polyline.shapeColorD = 0x33F52D4F;
                        polyline.colorD = 0xFFF52D4F;
                        polyline.tagDPoint = R.drawable.ic_dkqs_d_black;
                        break;
                }
                return polyline;
            }
        }
    }


    /**
     * This Builder is package-private, so code outside this package installs a new palette only
     * through setThemeConfig.
     */
    static class Builder {

        private final Theme theme;

        Builder(Theme theme) {
            this.theme = theme;
        }

        public ThemeConfig build() {
            // Each section builder reads only the theme and no other section, so the order of
            // these calls does not affect the result. A new section needs both a field above and a
            // line here, or it stays null.
            ThemeConfig themeConfig = new ThemeConfig();
            themeConfig.kline = new Kline.Builder(theme).build();
            themeConfig.lineType = new LineType.Builder(theme).build();
            themeConfig.indexType = new IndexType.Builder(theme).build();
            themeConfig.indexSetting = new IndexSetting.Builder(theme).build();
            themeConfig.polyline = new Polyline.Builder(theme).build();
            themeConfig.goldBsSetting = new GoldBsSetting.Builder(theme).build();
            themeConfig.magicTdSetting = new MagicTdSetting.Builder(theme).build();
            themeConfig.cyqSetting = new CyqSetting.Builder(theme).build();
            themeConfig.bdwSetting = new BdwSetting.Builder(theme).build();
            themeConfig.dkqsSetting = new DkqsSetting.Builder(theme).build();
            return themeConfig;
        }
    }
}
