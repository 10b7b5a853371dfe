/*
 * Event payloads for the bus. UINativeProviderImpl posts the first two, and
 * updateStatusAndNaviBarEvent's scale holds the status font color it receives. openLeftView
 * carries no data.
 */
package com.obnoria.weex;

public class WeexBridgeEvent {

    public static class updateStatusAndNaviBarEvent {
        public float scale;

        public updateStatusAndNaviBarEvent(float scale) {
            this.scale = scale;
        }
    }

    public static class showOrHinddenNaviBarEvent {
        public boolean show;

        public showOrHinddenNaviBarEvent(boolean show) {
            this.show = show;
        }
    }

    public static class openLeftView {

    }
}
