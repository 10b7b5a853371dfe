/*
 * Maps a jump key such as "news" or "report" to the title of the tab it should open. The titles
 * equal the news and research report tab titles used by QuoteTabPagerAdp.
 */
package com.dx168.efsmobile.stock.adpater;

import java.util.Arrays;
import java.util.List;

public enum  TabJumper {
    NEWS_JUMPER("news","动态"), RESEARCH_REPORT_JUMPER("report","研报");
    /**
     * Enum constants are single shared instances, so a setter call changes the key or title for
     * every later lookup.
     */
    String tabKey;
    String title;

    TabJumper(String tabKey, String title) {
        this.tabKey = tabKey;
        this.title = title;
    }

    public String getTabKey() {
        return tabKey;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each call returns a new fixed-size list of both constants in declaration order.
     */
    public static List<TabJumper> getTabJumpers(){
        return Arrays.asList(NEWS_JUMPER,RESEARCH_REPORT_JUMPER);
    }

    /**
     * 根据跳转key获取跳转到指定tab的title
     */
    public static String getJumperTitle(String key){
        List<TabJumper> tabJumpers = TabJumper.getTabJumpers();
        for (int i = 0; i < tabJumpers.size(); i++) {
            TabJumper tabJumper = tabJumpers.get(i);
            // A null or unknown key never matches, so the method falls through and returns null.
            if (tabJumper.getTabKey().equals(key)){
                return tabJumper.getTitle();
            }
        }
        return null;
    }
}
