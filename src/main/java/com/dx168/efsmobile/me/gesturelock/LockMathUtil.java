/*
 * Static distance and angle helpers for gesture-lock points.
 */
package com.dx168.efsmobile.me.gesturelock;

/**
* func:求各点之间的关系
*/
public class LockMathUtil {
    /**
     * 获取两个点之间的距离
     */
    public static double distance(double x1,double y1,double x2,double y2){
        return Math.sqrt(Math.abs(x1-x2)*Math.abs(x1-x2)+Math.abs(y1-y2)*Math.abs(y1-y2));
    }

    /**
     * 求点x，y和点0,0的角度值
     */
    public static double pointTotoDegrees(double x,double y){
        // With x passed first, the angle is measured from the y axis: (1,0) gives 90 and (0,1)
        // gives 0.
        return Math.toDegrees(Math.atan2(x, y));
    }

}
