/*
 * Draws a single price line from chart entries and overlays alarm labels on it. Each point that
 * carries an alarm gets a dot, a connector line and a two-line box. Each box is placed above or
 * below the point so it does not overlap boxes already placed in the same pass. drawLine rebuilds
 * alarmItems on every draw before drawAlarmItems assigns their rects, and onTouchEvent then
 * hit-tests those rects to toggle currentSelectAlarm. The listener receives the rebuilt list
 * whenever the selection or the alarm count changes.
 */
package com.dx168.efsmobile.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.AlarmDataEntry;
import com.dx168.efsmobile.chart.IBlockAlarmSelectListener;
import com.dx168.efsmobile.chart.renderer.AlarmBlockRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.data.AlarmColorType;
import com.obnoria.quoteqas.data.AlarmType;

import java.util.ArrayList;
import java.util.List;

public class AlarmBlockChartView extends BaseChartView<LineChartData<DataEntry>> {

    private static final float DOT_RADIUS = 2.5f;
    private static final int TEXT_SIZE = 11;
    private static final int LINE_WIDTH = 1;
    private static final int AREA_GAP = 1; //区域间隙，单位dp
    //区域边距
    private static final int AREA_PADDING_H = 4; //水平边距
    private static final int AREA_PADDING_V = 2; //垂直边距
    private static final int RED_TEXT = 0xfff0082c;
    private static final int RED_BG_UNSELECT = 0x33f0082c;
    private static final int RED_BG_SELECTED = 0xccf0082c;

    private static final int GREEN_TEXT = 0xff2fa931;
    private static final int GREEN_BG_UNSELECT = 0x332fa931;
    private static final int GREEN_BG_SELECTED = 0xcc2fa931;
    private static final int WHITE_TEXT = 0xffffffff;

    private static final int ALARM_INTERVAL = 30; //信号间隔，单位为点数

    private static final int LINE_MIN_LENGTH = 10;//信号显示的最小长度，单位dp
    protected Paint alarmTextPaint;
    protected Paint alarmBgPaint;

    /**
     * Rebuilt from scratch on every drawLine, so each wrapper's rect is only set if the current
     * pass placed it; these rects are the hit areas for onTouchEvent.
     */
    protected List<AlarmDataWrapper> alarmItems;
    /**
     * Kept as the raw alarm rather than a wrapper so the selection survives the rebuild; new
     * wrappers are matched against it through AlarmDataWrapper.equals.
     */
    protected Sysalarm.SysAlarm currentSelectAlarm;
    /**
     * Set by updateSelectAlarm and by taps, and cleared in drawLine only after a listener has been
     * notified, so it stays true while no listener is set.
     */
    protected boolean isSelectAlarmChanged;
    protected IBlockAlarmSelectListener selectListener;
    protected boolean isSelectEnabled;

    public AlarmBlockChartView(Context context) {
        this(context, null);
    }

    public AlarmBlockChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmBlockChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHasGestureDetector(false);
        setDrawRightCenterLabel(false);
    }

    public void setDrawRightCenterLabel(boolean showRightCenterLabel) {
        // The call is skipped until a left axis renderer exists.
        if (leftAxisRenderer == null) {
            return;
        }
        leftAxisRenderer.setDrawRightCenterLabel(showRightCenterLabel);
    }

    @Override
    protected AlarmBlockRenderer createLeftAxisRender() {
        return new AlarmBlockRenderer(mContext, 1, this,
                getContext().getResources().getDimensionPixelSize(R.dimen.min_label_text_size));
    }

    @Override
    protected void init() {
        super.init();
        // Selection by tap is on unless enableAlarmSelect(false) is called.
        isSelectEnabled = true;
        alarmItems = new ArrayList<>();
        alarmTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        alarmTextPaint.setTextSize(Utils.convertDpToPixel(TEXT_SIZE));
        alarmBgPaint = new Paint();
        // This stroke width applies to the connector line drawn by drawAlarmItem; the dot and box
        // use the same paint with other colors.
        alarmBgPaint.setStrokeWidth(Utils.convertDpToPixel(LINE_WIDTH));
    }

    @Override
    protected void drawExtra(Canvas canvas) {
    }

    @Override
    protected void drawLine(Canvas canvas, Line<DataEntry> line) {
        List<DataEntry> dataEntries = line == null ? null : line.getPoints();
        if (ArrayUtils.isEmpty(dataEntries)) {
            return;
        }
        // The path starts at the first point, and the loop below also does lineTo for index 0,
        // adding a zero-length segment.
        path.moveTo(computePx(0), computePy(dataEntries.get(0).yValue));

        // The previous count is captured before clearing so that a change in the number of alarms
        // also triggers the listener below.
        int alarmSize = alarmItems == null ? 0 : alarmItems.size();
        if (alarmItems != null) {
            alarmItems.clear();
        }

        float top = Float.MAX_VALUE;
        for (int i = 0; i < dataEntries.size(); i++) {
            // Every entry must be an AlarmDataEntry, otherwise this cast throws
            // ClassCastException.
            AlarmDataEntry defaultDataEntry = (AlarmDataEntry) dataEntries.get(i);
            float xValue = computePx(i);
            float yValue = computePy(defaultDataEntry.yValue);
            if (top > yValue) {
                top = yValue;
            }
            path.lineTo(xValue, yValue);
            Sysalarm.SysAlarm alarmData = defaultDataEntry.alarmData;
            if (alarmData == null) {
                continue;
            }

            AlarmDataWrapper alarmDataWrapper = new AlarmDataWrapper(alarmData, xValue, yValue);
            alarmDataWrapper.setChartIndex(i);
            // equals compares alarm time, exchange, instrument and rule subtype, so a freshly
            // built wrapper is selected when those match the stored alarm.
            alarmDataWrapper.isSelected = alarmDataWrapper.equals(currentSelectAlarm);
            alarmItems.add(alarmDataWrapper);
        }

        canvas.drawPath(path, linePaint);
        // Resetting keeps the next drawLine call from appending to this line's path.
        path.reset();

        drawAlarmItems(canvas);
        // The listener gets every alarm item, including ones left unplaced with a null rect, which
        // isShowing reports as false.
        if (selectListener != null && (isSelectAlarmChanged || alarmSize != alarmItems.size())) {
            selectListener.onUpdate(alarmItems);
            isSelectAlarmChanged = false;
        }
    }

    /**
     * 绘制信号点
     */
    private void drawAlarmItems(Canvas canvas) {
        // Starting at minus the interval lets an item at index 0 pass the spacing test (0 - (-30)
        // = 30, not below 30). lastIndex advances only when a box is actually placed. For example,
        // after a box at index 10, an alarm at 35 is skipped (25 < 30) and one at 40 is drawn.
        int lastIndex = - ALARM_INTERVAL;
        AlarmDataWrapper selectItem = null;
        String selectName = "";
        for (AlarmDataWrapper item : alarmItems) {
            if ((item.getChartIndex() - lastIndex) < ALARM_INTERVAL) {
                continue;
            }

            // Alarms with an unknown rule subtype are skipped and keep a null rect.
            AlarmType type = AlarmType.getFromType(item.alarmData.getRuleSubType());
            if (type == null) {
                continue;
            }

            //过滤下，大于四字的都减去后面的
            String name = item.alarmData.getInstrumentName();
            // Names are shortened to three characters plus an ellipsis only when longer than four
            // characters and wider than a fixed four-character sample plus 8 px.
            if (name.length() > 4 && alarmTextPaint.measureText(name) > alarmTextPaint.measureText("四个汉字") + 8) {
                name = name.substring(0, 3) + "…";
            }
            // Box width is the wider of the two text lines plus horizontal padding on both sides.
            float alarmLength = Math.max(alarmTextPaint.measureText(name),
                    alarmTextPaint.measureText(item.alarmData.getRuleSubTypeName()))
                    + Utils.convertDpToPixel(AREA_PADDING_H) * 2;
            // Box height fits two text lines plus vertical padding above and below.
            float alarmHeight = Utils.convertDpToPixel(TEXT_SIZE) * 2 + Utils.convertDpToPixel(AREA_PADDING_V) * 2;
            Rect newRect = computeRect(canvas, item, alarmLength, alarmHeight);
            if (newRect == null) {
                continue;
            }
            item.rect = newRect;
            lastIndex = item.getChartIndex();

            // The selected item is held back and drawn after the loop so its box is painted on top
            // of the others.
            if (!item.isSelected) {
                drawAlarmItem(canvas, item, type, name);
            } else {
                selectItem = item;
                selectName = name;
            }
        }

        if (selectItem != null) {
            drawAlarmItem(canvas, selectItem, AlarmType.getFromType(selectItem.alarmData.getRuleSubType()), selectName);
        }
    }

    private void drawAlarmItem(Canvas canvas, AlarmDataWrapper item, AlarmType type, String name) {
        //此处采用colortype，可根据需要更改为postive和negative
        AlarmColorType colorType = type.getColorTypeWithSysalarm(item.alarmData);
        // NEGATIVE maps to green; any other color type is drawn red.
        int textColor = colorType == AlarmColorType.NEGATIVE ? GREEN_TEXT : RED_TEXT;
        int bgColor = colorType == AlarmColorType.NEGATIVE ? GREEN_BG_UNSELECT : RED_BG_UNSELECT;
        Rect rect = item.rect;
        alarmBgPaint.setColor(textColor);
        canvas.drawCircle(item.xPos, item.yPos, Utils.convertDpToPixel(DOT_RADIUS), alarmBgPaint);
        // The connector runs from the dot to the box's top edge when the dot lies below the box
        // centre, otherwise to its bottom edge; the box fill drawn next covers any part inside the
        // box.
        canvas.drawLine(item.xPos, item.yPos, item.xPos, item.yPos > rect.centerY() ? rect.top : rect.bottom, alarmBgPaint);

        // A selected box gets the stronger background and white text; an unselected one keeps the
        // lighter background and colored text.
        alarmBgPaint.setColor(item.isSelected ? colorType == AlarmColorType.NEGATIVE ? GREEN_BG_SELECTED : RED_BG_SELECTED : bgColor);
        canvas.drawRect(rect, alarmBgPaint);

        //绘制指数名称
        alarmTextPaint.setColor(item.isSelected ? WHITE_TEXT : textColor);
        // The name's baseline sits one text size below the box top, and the rule name's baseline
        // sits two vertical paddings above the box bottom.
        canvas.drawText(name, rect.left + Utils.convertDpToPixel(AREA_PADDING_H),
                rect.top + Utils.convertDpToPixel(TEXT_SIZE), alarmTextPaint);
        //绘制信号名称
        canvas.drawText(item.alarmData.getRuleSubTypeName(),rect.left + Utils.convertDpToPixel(AREA_PADDING_H),
                rect.bottom - Utils.convertDpToPixel(AREA_PADDING_V) * 2, alarmTextPaint);
    }

    /**
     * @param width 需要显示的大小
     * @return 返回Rect为null则为不需要显示
     */
    private Rect computeRect(Canvas canvas, AlarmDataWrapper item, float width, float height) {
        //信号点位于下半部分时优先显示在上方，否则优先显示在下方；放不下时换到另一侧
        float lineLength = Utils.convertDpToPixel(LINE_MIN_LENGTH);
        float yPos = item.yPos;
        float center = canvas.getHeight() / 2f;
        // Screen y grows downward, so a y above the canvas middle means the point is in the lower
        // half.
        boolean preferTop = yPos > center;
        Rect rect = new Rect();
        rect.left = (int) item.xPos;
        rect.right = rect.left + (int) width;
        // A box that would run past the right edge is flipped to end at the dot. With a 300 px
        // canvas, a 60 px box and x = 280, right would be 340, so the box becomes left 220, right
        // 280.
        if (rect.right > canvas.getWidth()) {
            rect.right = rect.left;
            rect.left = rect.right - (int) width;
        }
        rect.top = (int) (preferTop ? item.yPos - lineLength - height : item.yPos + lineLength);
        rect.bottom = rect.top + (int) height;
        Rect preferRect = new Rect(rect);
        // adjustRect works on a copy, so a failed first side leaves rect untouched for the attempt
        // on the opposite side.
        if (!adjustRect(canvas, (int) height, preferTop, preferRect)) {
            rect.top = (int) (!preferTop ? item.yPos - lineLength - height : item.yPos + lineLength);
            rect.bottom = rect.top + (int) height;
            preferRect = new Rect(rect);
            if (!adjustRect(canvas, (int) height, !preferTop, preferRect)) {
                // Returning null leaves the item unplaced: no rect, no drawing, and lastIndex does
                // not advance.
                return null;
            }
        }
        return preferRect;
    }

    private boolean adjustRect(Canvas canvas, int height, boolean preferTop, Rect rect) {
        int canvasHeight = canvas.getHeight();
        int gap = (int) Utils.convertDpToPixel(AREA_GAP);
        // Only items already placed in this pass have a rect, because the wrappers are rebuilt
        // each draw.
        for (int i = alarmItems.size() - 1; i >= 0; i--) {
            AlarmDataWrapper anotherItem = alarmItems.get(i);
            if (anotherItem.rect == null) {
                continue;
            }
            // Boxes lying entirely left of this one cannot overlap it and are ignored.
            if (anotherItem.rect.right <= rect.left) {
                continue;
            }
            Rect big = new Rect(anotherItem.rect);
            // The gap widens only the vertical extent, so boxes side by side may touch
            // horizontally.
            big.top -= gap;
            big.bottom += gap;
            // Rect.intersect changes only big; rect keeps its bounds unless it is moved below.
            if (big.intersect(rect)) {
                // On a collision the box is moved just past the other box, above or below, and
                // rechecked against all boxes. For example, with preferTop, another top of 100, a
                // gap of 3 and a height of 40, bottom becomes 97 and top 57.
                rect.bottom = preferTop ? anotherItem.rect.top - gap : anotherItem.rect.bottom + height + gap;
                rect.top = rect.bottom - height;
                return adjustRect(canvas, height, preferTop, rect);
            }
        }
        // A box with no collisions is accepted only if it lies vertically inside the canvas.
        return rect.top >= 0 && rect.bottom <= canvasHeight;
    }

    /**
     * Lets outside code select an alarm; the listener is notified on the next draw.
     */
    public void updateSelectAlarm(Sysalarm.SysAlarm currentSelectAlarm) {
        this.currentSelectAlarm = currentSelectAlarm;
        isSelectAlarmChanged = true;
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    public void setSelectListener(IBlockAlarmSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void enableAlarmSelect(boolean enabled) {
        this.isSelectEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, against the rects from the last draw.
        if (isSelectEnabled && event.getAction() == MotionEvent.ACTION_DOWN && alarmItems != null && !alarmItems.isEmpty()) {
            for (AlarmDataWrapper item : alarmItems) {
                if (item.rect != null && item.rect.contains((int) event.getX(), (int) event.getY())) {
                    // Tapping the already selected alarm clears the selection; tapping any other
                    // placed box selects it.
                    currentSelectAlarm = !item.equals(currentSelectAlarm) ? item.alarmData : null;
                    isSelectAlarmChanged = true;
                    // Records an analytics click event for the tap.
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), "hqyd_plate_card");
                    postInvalidate();
                    return true;
                }
            }
        }
        // Touches that miss every box go to the base view's handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean shouldDraw() {
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }

    /**
     * Pairs one alarm with its pixel position, its chart index, its placed box and its selection
     * state for the duration of one draw.
     */
    public static class AlarmDataWrapper {
        private Sysalarm.SysAlarm alarmData;
        private float xPos;
        private float yPos;
        private Rect rect;
        public boolean isSelected;
        private int chartIndex;

        public AlarmDataWrapper(Sysalarm.SysAlarm alarmData, float xPos, float yPos) {
            this.alarmData = alarmData;
            this.xPos = xPos;
            this.yPos = yPos;
        }

        public Sysalarm.SysAlarm getAlarmData() {
            return alarmData;
        }

        public boolean isShowing() {
            return rect != null;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public int getChartIndex() {
            return chartIndex;
        }

        public void setChartIndex(int chartIndex) {
            this.chartIndex = chartIndex;
        }

        /**
         * Equality is defined against either a raw SysAlarm or another wrapper, using the same
         * four fields; null gives false through Object.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return super.equals(o);
            }

            if (o instanceof Sysalarm.SysAlarm) {
                Sysalarm.SysAlarm item = (Sysalarm.SysAlarm) o;
                return (this.alarmData.getAlarmTime() == item.getAlarmTime())
                        && (TextUtils.equals(this.alarmData.getExchangeID(), item.getExchangeID()))
                        && (TextUtils.equals(this.alarmData.getInstrumentID(), item.getInstrumentID()))
                        && (TextUtils.equals(this.alarmData.getRuleSubType(), item.getRuleSubType()));
            }

            if (o instanceof AlarmDataWrapper) {
                return this.equals(((AlarmDataWrapper) o).alarmData);
            }
            return super.equals(o);
        }
    }
}
