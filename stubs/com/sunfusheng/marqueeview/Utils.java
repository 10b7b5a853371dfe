// Replacement for MarqueeView (com.sunfusheng:marqueeview, not served): the list helper the app uses.
package com.sunfusheng.marqueeview;

import java.util.List;

public class Utils {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
