/*
 * Builds a scrolling, vertical form of warning settings from a flat list of WarningItem. setItems
 * starts a new WarningGroupView whenever the group name changes from the previous item, adds one
 * child row per item to the current group, and records every group and child in order.
 * feedWarningSetting copies saved values into the child rows, matching each child's requestParam
 * against the top-level keys of the serialized settings. buildWarningSettingParam does the
 * reverse: it gathers each child's value under its requestParam, then converts that map into a
 * SetWarning through a JSON round trip.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nortevio.data.warning.WarningItem;
import com.nortevio.data.warning.WarningSettings;
import com.nortevio.data.warning.WarninigParam;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class WarningSettingView extends ScrollView {
    /**
     * Holds a copy of the last list passed to setItems; it is not read anywhere else in this
     * class.
     */
    private List<WarningItem> items = new ArrayList<>();

    private List<WarningGroupView> groupViews = new ArrayList<>();
    private List<WarningChildView> childViews = new ArrayList<>();

    private LinearLayout llContainer;

    public WarningSettingView(Context context) {
        this(context, null);
    }

    public WarningSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        llContainer = new LinearLayout(context);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds only one direct child, so every group is added to this container
        // instead.
        addView(llContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * True as soon as any group reports at least one checked child; it returns false before
     * setItems has run or when setItems was given an empty list.
     */
    public boolean hasCheckedItem() {
        if (groupViews == null || groupViews.isEmpty()) {
            return false;
        }

        for (WarningGroupView groupView : groupViews) {
            if (groupView.getCheckedCount() > 0) {
                return true;
            }
        }

        return false;
    }

    public void setItems(List<WarningItem> items, int childType, boolean isContest) {
        this.items.clear();
        this.items.addAll(items);

        childViews.clear();
        groupViews.clear();
        llContainer.removeAllViews();
        WarningGroupView groupView = null;
        String groupName = "";
        for (WarningItem item : items) {
            boolean isNewGroup = false;
            // Groups only split where the name changes between neighbouring items, so names A, A,
            // B, A give three groups, with the second A group separate from the first.
            if (!item.groupName.equals(groupName)) {
                groupName = item.groupName;
                groupView = new WarningGroupView(getContext(), item.groupName);
                llContainer.addView(groupView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                groupViews.add(groupView);
                isNewGroup = true;
            }
            // isNewGroup is true only for the first child added to each group.
            WarningChildView childView = groupView.addChildView(item, isNewGroup, childType, isContest);
            childViews.add(childView);
        }

        if (groupViews.size() > 1) {//only one keep open
            for (int i = 1; i < groupViews.size(); i++) {
                // For example, with three groups, groups at index 1 and 2 get a click and the
                // first group is left as built.
                groupViews.get(i).performGroupClick();
            }
        }
    }

    public void feedWarningSetting(WarningSettings warningSettings) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        // The settings are serialized with a plain Gson and read back as a raw Map, so each
        // top-level JSON key can be looked up by requestParam.
        String settingsJson = NBSGsonInstrumentation.toJson(new Gson(), warningSettings);
        Type mapType = new TypeToken<Map>() {
        }.getType();
        Map setMap = (Map) NBSGsonInstrumentation.fromJson(gson, settingsJson, mapType);
        for (WarningChildView child : childViews) {
            String param = child.getWarningItem().requestParam;
            if (setMap.containsKey(param)) {
                // Gson reads JSON numbers into a raw Map as Double, so a value of 5 reaches the
                // child as the string "5.0". Children whose key is absent keep their current
                // value.
                child.setValue("" + setMap.get(param));
            }
        }
    }

    public WarninigParam.SetWarning buildWarningSettingParam() {
        if (childViews == null || childViews.isEmpty()) {
            // Returns null instead of an empty request when no child rows exist.
            return null;
        }
        Map<String, Object> stringStringMap = new HashMap<>();
        for (WarningChildView child : childViews) {
            // If two children share a requestParam, the later child's value replaces the earlier
            // one in the map.
            stringStringMap.put(child.getWarningItem().requestParam, child.getValue());
        }

        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String mapToJson = NBSGsonInstrumentation.toJson(gson, stringStringMap);
        // Gson matches map keys to SetWarning field names, and JSON keys with no matching field
        // are ignored.
        return NBSGsonInstrumentation.fromJson(new Gson(), mapToJson, WarninigParam.SetWarning.class);
    }
}
