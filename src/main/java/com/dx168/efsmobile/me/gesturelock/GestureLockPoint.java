/*
 * Holds one gesture-lock dot: its centre coordinates, a state taken from the three STATE_
 * constants, and an index.
 */
package com.dx168.efsmobile.me.gesturelock;

/**
 * 点实体类
 */
 public class GestureLockPoint {
     public static int STATE_NORMAL = 0;//正常状态
     public static int STATE_CHECK = 1;//按下状态
     public static int STATE_CHECK_ERROR = 2;//手势输入错误状态

     public float x;//中心点坐标x
     public float y;//中心点坐标y
     /**
      * Starts at 0, which equals STATE_NORMAL.
      */
     public int state = 0;//点的状态
     public int index = 0;
     public GestureLockPoint() {
         super();
     }

     public GestureLockPoint(float x, float y) {
         super();
         this.x = x;
         this.y = y;
     }
 }
