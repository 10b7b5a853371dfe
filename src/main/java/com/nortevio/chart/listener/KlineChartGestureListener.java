/*
 * Keeps a window of visible K-line indices, startIndex up to endIndex out of dataSize entries, and
 * turns chart touch callbacks into window moves, highlight display and handler messages. Drags and
 * scales recompute the window and report it to registered GestureObserver instances through
 * updateChart. A long press enters highlight mode; while in it, drags move the highlight and a tap
 * leaves it. initDataSize sets the window for a fresh list, and the fix methods realign it when
 * the list size changes. Drags near the oldest data ask the paging listener for history.
 */
package com.nortevio.chart.listener;

import android.database.Observable;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.listener.OnChartGestureListener;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.view.MainKlineChartView;

import java.util.Locale;

import org.joda.time.DateTime;

public class KlineChartGestureListener implements OnChartGestureListener {

    private static final String TAG = "KlineGestureListener";

    private final GestureObservable observable = new GestureObservable();
    /**
     * An instance field, not a constant: the int constructor overwrites it, and initDataSize
     * resets the page size to it on every reload.
     */
    public int DEFAULT_DATA_NUMBER = 66;
    /**
     * onDrag asks for history whenever the prospective start index is 50 or less.
     */
    private static final int INDEX_TO_QUERY_HISTORY = 50;
    /**
     * Bounds for computeDataNumberOnePage: a zoom that would fit 400 entries still yields 160, and
     * one that would fit 5 yields 20.
     */
    private static final int MAX_DATA_NUMBER_ONE_PAGE = 160;
    private static final int MIN_DATA_NUMBER_ONE_PAGE = 20;
    /**
     * 用于左右滑动的参考点
     */
    private PointF startPoint;
    /**
     * 当前已移动的px距离
     */
    private float movedPx;
    /**
     * 当前是否已经处于查看分时bitmap的状态
     */
    private boolean showingHighlight;
    /**
     * 当前可视区域最多可显示的数据个数
     */
    private int dataNumberOnePage;
    /**
     * 当前可视区域显示的起始数据索引
     */
    private int startIndex;
    /**
     * 当前可视区域显示的结束数据索引
     */
    private int endIndex;
    /**
     * 数据总量
     */
    private int dataSize;
    /**
     * Optional. When null, every message send is skipped.
     */
    private Handler handler;
    /**
     * Starts as EMPTY, but removePagingListener sets it to null, which is why onDrag checks for
     * null.
     */
    private IPagingListener pagingListener;

    /**
     * A startPoint.x of 0 means no drag reference, so moves are ignored until onDown records one.
     */
    public KlineChartGestureListener() {
        dataNumberOnePage = DEFAULT_DATA_NUMBER;
        startPoint = new PointF();
        movedPx = 0F;
        pagingListener = IPagingListener.EMPTY;
    }

    public KlineChartGestureListener(int showingKNum) {
        DEFAULT_DATA_NUMBER = showingKNum;
        dataNumberOnePage = DEFAULT_DATA_NUMBER;
        startPoint = new PointF();
        movedPx = 0F;
        pagingListener = IPagingListener.EMPTY;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The flag is set before showHighlight, because that method returns early while the flag is
     * false. Every long press still sends onChartLongClick.
     */
    @Override
    public void onChartLongPressed(MotionEvent ev) {
        if (!showingHighlight) {
            showingHighlight = true;
            showHighlight(ev);
        }
        onLongClickIntercept();
    }

    /**
     * Leaves highlight mode: it clears the flag, hides the highlight on every observer, then sends
     * message 102 if a handler is set.
     */
    public void setShowingHighlight() {
        showingHighlight = false;
        hideHighlight();
        if (handler != null) {
            handler.sendEmptyMessage(102);
        }
    }

    public boolean isShowingHighlight() {
        return showingHighlight;
    }

    @Override
    public void onChartDoubleTapped(MotionEvent e) {
        if (handler != null) {
            handler.sendEmptyMessage(101);
        }
    }

    /**
     * A tap while the highlight shows only dismisses it. Otherwise tap areas 1, 2 and 3 send
     * messages 103, 104 and 105, and any other area is ignored.
     */
    @Override
    public void onChartSingleTapped(MotionEvent e, int tapArea) {
        if (showingHighlight) {
            setShowingHighlight();
            return;
        }
        if (handler == null) {
            return;
        }
        switch (tapArea) {
            case 1:
                handler.sendEmptyMessage(103);
                break;
            case 2:
                handler.sendEmptyMessage(104);
                break;
            case 3:
                handler.sendEmptyMessage(105);
                break;
        }
    }

    @Override
    public void onChartFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {

    }

    /**
     * Ignored in highlight mode. A window starting at index 0 keeps its start; any other window
     * keeps its end. For example, end 200 with a new count of 100 gives start 100, and start 0
     * with count 40 over 200 entries gives end 40.
     */
    @Override
    public void onChartScale(float scaleX, float scaleY, BarLineChartBase chart) {
        if (showingHighlight) {
            return;
        }
        computeDataNumberOnePage(scaleX, chart);
        if (startIndex == 0) {
            endIndex = limitEndIndex(startIndex + dataNumberOnePage);
        } else {
            startIndex = limitStartIndex(endIndex - dataNumberOnePage);
        }
        updateChart(GESTURE_SCALE);
        Log.d(TAG, "onChartScale, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    /**
     * Recomputes the page size at scale 1 and refits the end index, but sends no updateChart.
     */
    public void onChartWidthChanged(BarLineChartBase chart) {
        computeDataNumberOnePage(chart);
        endIndex = limitEndIndex(startIndex + dataNumberOnePage);
        Log.d(TAG, "onChartWidthChanged, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    public void computeDataNumberOnePage(BarLineChartBase chart) {
        computeDataNumberOnePage(1F, chart);
    }

    /**
     * Entries per page = content width / scaled spacing, clamped to 20..160 and rounded up. Width
     * 1000, spacing 10 and scale 2 give 50. A zero spacing with a positive width gives infinity,
     * which clamps to 160.
     */
    public void computeDataNumberOnePage(float scaleX, BarLineChartBase chart) {
        float xDistance = scaleX * chart.getRenderer().xDistanceBetweenData();
        float contentWidth = chart.getViewPortHandler().contentWidth();
        float expectDataNumberOnePageByCurrentScale = contentWidth / xDistance;
        expectDataNumberOnePageByCurrentScale = Math.max(expectDataNumberOnePageByCurrentScale, MIN_DATA_NUMBER_ONE_PAGE);
        expectDataNumberOnePageByCurrentScale = Math.min(expectDataNumberOnePageByCurrentScale, MAX_DATA_NUMBER_ONE_PAGE);
        dataNumberOnePage = (int) Math.ceil(expectDataNumberOnePageByCurrentScale);
    }

    /**
     * Type tags passed to GestureObserver.updateChart.
     */
    public static final String GESTURE_DRAG = "drag";
    public static final String GESTURE_SCALE = "scale";

    /**
     * Pans in whole data steps. Nothing happens until the unconsumed movement, scaled by the
     * chart's getScaleX, reaches one spacing. Then the whole delta is consumed, including any
     * fraction. Example: spacing 10, scale 1 and a finger 25 px to the right give deltaX -25 and
     * movedIndex 2.
     */
    @Override
    public void onChartDragging(MotionEvent ev, BarLineChartBase chart) {
        if (showingHighlight) {
            showHighlight(ev);
            return;
        }
        if (startPoint.x == 0F) {
            return;
        }
        float xDistance = chart.getRenderer().xDistanceBetweenData();
        Log.d(TAG, "===onChartDragging, xDistanceBetweenData:" + xDistance);
        // Positive when the finger moved left since the last consumed step. That makes movedIndex
        // negative, and the window moves toward newer entries.
        float deltaX = (this.startPoint.x - ev.getX()) - movedPx;
        // movedPx counts unscaled pixels; only the threshold and index use the scaled distance
        float scaledDeltaX = deltaX * chart.getScaleX();
        float deltaXAbs = Math.abs(scaledDeltaX);
        if (deltaXAbs < xDistance) {
            return;
        }
        movedPx += deltaX;
        int movedIndex = (int) (-scaledDeltaX / xDistance);
        Log.d(TAG, "===onChartDragging, movedIndex:" + movedIndex);
        onDrag(movedIndex, chart);
        onChartDragingIntercept();
    }

    /**
     * Uses the left-axis transformer to map the chart's full pixel width to an x value; that value
     * plus one is the page width in entries. It then shifts the window by movedIndex and clamps
     * it.
     */
    public void onDrag(int movedIndex, BarLineChartBase chart) {
        float[] pointValues = new float[]{0F, 0F};
        pointValues[0] = chart.getViewPortHandler().getChartWidth();
        chart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pointValues);
        int maxDataCount = (int) pointValues[0] + 1;
        int tempStartIndex = startIndex - movedIndex;
        // Capped at the entries left after the new start, so near the newest data the span shrinks
        // and can even go negative before the fix-up below.
        int tempEndIndex = tempStartIndex + Math.min(dataSize - tempStartIndex, maxDataCount);
        Log.d(TAG, String.format(Locale.getDefault(), "===onDrag, startIndex:%d, endIndex:%d, moved:%d, start:%d, end:%d, time:%s",
                startIndex, endIndex, movedIndex, tempStartIndex, tempEndIndex, DateTime.now().toString()));
        // 请求历史数据
        if (tempStartIndex <= INDEX_TO_QUERY_HISTORY && pagingListener != null) {
            // Fires on every step while the start is 50 or less, including repeated steps at 0.
            pagingListener.onQueryHistory();
        }
        // When dragged past the oldest entry, the window snaps to 0 and spans dataNumberOnePage
        // entries, not maxDataCount.
        if (tempStartIndex < 0) {
            tempStartIndex = 0;
            tempEndIndex = limitEndIndex(tempStartIndex + dataNumberOnePage);
        }
        // 请求未来数据
        if (tempEndIndex > dataSize) {
            tempEndIndex = dataSize;
            if (pagingListener != null) {
                pagingListener.onQueryFuture();
            }
        }
        // At the newest edge, a short window is widened back to a full page. Example: 200 entries,
        // start 180 and movedIndex -30 give tempStart 210 and end 200; with a page of 67, start
        // becomes 133.
        if (tempEndIndex == dataSize && (tempEndIndex - tempStartIndex) < maxDataCount) {
            tempStartIndex = tempEndIndex - maxDataCount;
            tempStartIndex = limitStartIndex(tempStartIndex);
        }
        // Both fields are set before updateChart, because the observable reads them directly.
        startIndex = tempStartIndex;
        endIndex = tempEndIndex;
        Log.d(TAG, "===onDrag complete, startIndex: " + startIndex + ", endIndex: " + endIndex);
        updateChart(GESTURE_DRAG);
    }

    private int limitEndIndex(int tempEndIndex) {
        return Math.min(tempEndIndex, dataSize);
    }

    /**
     * Floors at 0 only; there is no upper cap.
     */
    private int limitStartIndex(int tempStartIndex) {
        tempStartIndex = Math.max(tempStartIndex, 0);
        return tempStartIndex;
    }

    @Override
    public void onDown(MotionEvent e) {
        this.startPoint.set(e.getX(), e.getY());
        movedPx = 0F;
    }

    /**
     * Zeroing startPoint disables panning until the next onDown.
     */
    @Override
    public void onUp(MotionEvent e) {
        this.startPoint.set(0F, 0F);
        movedPx = 0F;
    }

    /**
     * For history, the start moves right by however far end plus expandSize exceeds start plus a
     * page, capped at dataSize. Example: start 0, end 66, page 66 and expand 100 give start 100.
     * Otherwise the start moves left by expandSize, floored at 0. The end index and dataSize are
     * untouched.
     */
    public void fixExpandDataSize(boolean isHistory, int expandSize) {
        if (isHistory) {
            int extraInvisibleCount = endIndex + expandSize - startIndex - dataNumberOnePage;
            extraInvisibleCount = Math.max(0, extraInvisibleCount);
            startIndex += extraInvisibleCount;
            startIndex = Math.min(startIndex, dataSize);
        } else {
            startIndex -= expandSize;
            startIndex = limitStartIndex(startIndex);
        }
    }

    /**
     * Shows the newest page: 500 entries give 434..500, and 30 entries give 0..30. Observers are
     * not notified.
     */
    public void initDataSize(int dataSize) {
        dataNumberOnePage = DEFAULT_DATA_NUMBER;
        this.dataSize = dataSize;
        endIndex = this.dataSize;
        startIndex = endIndex - dataNumberOnePage;
        startIndex = limitStartIndex(startIndex);
        Log.d(TAG, "initDataSize, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    /**
     * Only a window ending at the old size follows the growth. Example: old 200, window 134..200
     * and new 205 give 139..205. dataSize is stored last because the check needs the old value.
     */
    public void fixDataSizeForFuture(int dataSize) {
        if (endIndex == this.dataSize) {
            startIndex = startIndex + (dataSize - this.dataSize);
            endIndex = endIndex + (dataSize - this.dataSize);
        }
        this.dataSize = dataSize;
        Log.d(TAG, "fixDataSizeForFuture, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Entries added in front shift old indices right by the growth. Example: old 200, start 10,
     * page 66 and new 300 give 110..176.
     */
    public void fixDataSizeForHistory(int dataSizeNow) {
        int dataSizeOld = this.dataSize;
        this.dataSize = dataSizeNow;
        this.startIndex = this.startIndex + (dataSizeNow - dataSizeOld);
        this.endIndex = startIndex + dataNumberOnePage;
        this.endIndex = limitEndIndex(this.endIndex);
        Log.d(TAG, "fixDataSizeForHistory, startIndex: " + this.startIndex + ", endIndex: " + this.endIndex);
    }

    public int getDataSize() {
        return this.dataSize;
    }

    public void registerObserver(GestureObserver observer) {
        this.observable.registerObserver(observer);
    }

    /**
     * The override below ignores null or unregistered observers instead of throwing.
     */
    public void unregisterObserver(GestureObserver observer) {
        this.observable.unregisterObserver(observer);
    }

    private void updateChart(String type) {
        observable.updateChart(type);
    }

    /******************* Interface ********************/
    public interface GestureObserver {

        /**
         * 显示分时Bitmap
         *
         * @param e     点击处的坐标
         * @param chart 显示bitmap的yAxis信息
         */
        void showHighlight(MotionEvent e, BarLineChartBase chart);

        void hideHighlight();

        /**
         * Receives the window as it stands after a drag or scale, with type GESTURE_DRAG or
         * GESTURE_SCALE.
         */
        void updateChart(int fromIndex, int toIndex, String type);

        void onChartLongClick();

        void onChartDraging();
    }

    /**
     * Events reach observers only while the flag is set.
     */
    protected void showHighlight(MotionEvent e) {
        if (!showingHighlight) {
            return;
        }
        observable.showHighlight(e);
    }

    private void onLongClickIntercept() {
        observable.onLongClickIntercept();
    }

    private void onChartDragingIntercept() {
        observable.onChartDragingIntercept();
    }

    /**
     * Hides the highlight on the observers without clearing showingHighlight; setShowingHighlight
     * does both.
     */
    public void hideHighlight() {
        observable.hideHighlight();
    }

    public final class GestureObservable extends Observable<GestureObserver> {
        public void onLongClickIntercept() {
            for (GestureObserver o : mObservers) {
                o.onChartLongClick();
            }
        }

        public void onChartDragingIntercept() {
            for (GestureObserver o : mObservers) {
                o.onChartDraging();
            }
        }


        public void updateChart(String type) {
            for (GestureObserver o : mObservers) {
                o.updateChart(startIndex, endIndex, type);
            }
        }

        /**
         * chart stays null until the loop reaches a MainKlineChartView and keeps that value
         * afterwards. Observers registered before that view therefore receive null.
         */
        public void showHighlight(MotionEvent e) {
            BarLineChartBase chart = null;
            for (GestureObserver o : mObservers) {
                if (o instanceof MainKlineChartView) {
                    chart = (BarLineChartBase) o;
                }
                o.showHighlight(e, chart);
            }
        }

        public void hideHighlight() {
            for (GestureObserver o : mObservers) {
                o.hideHighlight();
            }
        }

        /**
         * The base throws for null or unknown observers; this override returns silently.
         */
        @Override
        public void unregisterObserver(GestureObserver observer) {
            if (observer == null) {
                return;
            }
            synchronized (mObservers) {
                int index = mObservers.indexOf(observer);
                if (index == -1) {
                    return;
                }
                mObservers.remove(index);
            }
        }
    }

    public void setPagingListener(IPagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    /**
     * Sets null rather than EMPTY, so paging requests stop.
     */
    public void removePagingListener() {
        this.pagingListener = null;
    }
}
