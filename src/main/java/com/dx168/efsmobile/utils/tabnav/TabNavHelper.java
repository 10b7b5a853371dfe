/*
 * Routes a navigation request to MainActivity. The first tab chooses the main screen index, which
 * is passed as the "selectedIndex" extra. The second tab is kept in the singleton until pickSubTab
 * takes it. A path such as "quote/scene" is first split into these two tabs.
 */
package com.dx168.efsmobile.utils.tabnav;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dx168.efsmobile.application.MainActivity;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

public class TabNavHelper {
    private static TabNavHelper instance;
    private NavTab subTab;

    private TabNavHelper() {
    }

    public static TabNavHelper getInstance() {
        if (instance == null) {
            synchronized (TabNavHelper.class) {
                if (instance == null) {
                    instance = new TabNavHelper();
                }
            }
        }

        return instance;
    }

    public void handleTabsJump(Context context, NavTab... tabs) {
        if (tabs == null
                || tabs.length == 0
                || tabs[0] == null) {
            return;
        }
        MainActivity.NavigateType navigateType = MainActivity.NavigateType.getFromTabName(tabs[0]);
        if(navigateType == null){
            return;
        }
        // A missing or null second tab leaves any sub-tab stored by an earlier jump in place.
        if(tabs.length > 1 && tabs[1] != null){
            subTab = tabs[1];
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selectedIndex", navigateType.index);
        context.startActivity(intent);
    }

    public void handlePathJump(Context context, String path){
        if(TextUtils.isEmpty(path)){
            return;
        }

        // Empty segments are dropped, so "/news//" gives ["news"]; the sub-tab name is then empty,
        // and getByName maps it to null.
        Iterable<String> iterable = Iterables.filter(Arrays.asList(path.split("/")),
                segment -> !TextUtils.isEmpty(segment));
        List<String> names = Lists.newArrayList(iterable);
        if(names.size() < 1){
            return;
        }

        String mainTab = names.get(0);
        String subTab = names.size() > 1 ? names.get(1) : "";
        handleTabsJump(context, NavTab.getByName(mainTab), NavTab.getByName(subTab));
    }

    /**
     * Hands out the stored sub-tab once; further calls return null until another jump stores one.
     */
    public NavTab pickSubTab(){
        NavTab tab = subTab;
        subTab = null;
        return tab;
    }
}
