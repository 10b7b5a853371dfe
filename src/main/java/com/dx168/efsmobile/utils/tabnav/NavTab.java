/*
 * Maps each navigation tab to a short path name and finds a tab by that name.
 */
package com.dx168.efsmobile.utils.tabnav;

public enum NavTab{
    MAIN_CUSTOM("custom"),
    MAIN_QUOTE("quote"),
    MAIN_HOME("live"),
    MAIN_NEWS("news"),
    MAIN_SQUARE("square"),
    MAIN_ME("me"),
    CUSTOM_SCENE("scene"),
    CUSTOM_CUSTOM("custom");

    private String tabName;

    NavTab(String name) {
        tabName = name;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * Scans the constants in declaration order and returns the first whose name matches, so
     * "custom" gives MAIN_CUSTOM; a null or unknown name gives null.
     */
    public static NavTab getByName(String name) {
        for (int i = 0; i < NavTab.values().length; i++) {
            if (NavTab.values()[i].tabName.equals(name)) {
                return NavTab.values()[i];
            }
        }

        return null;
    }
}
