/*
 * Holds NavigateEvent, a bus message asking MainActivity to navigate to a NavigateType with
 * optional arguments.
 */
package com.dx168.efsmobile.application;

public class MainEvent {
    public static class NavigateEvent {
        public MainActivity.NavigateType type;
        public Object args;

        /**
         * The single-argument form leaves args null.
         */
        public NavigateEvent(MainActivity.NavigateType type) {
            this(type, null);
        }

        public NavigateEvent(MainActivity.NavigateType type, Object args) {
            this.type = type;
            this.args = args;
        }
    }
}
