/*
 * Collects cell information as a plugin observer. Construction reads a type filter and a limit
 * from the harvest configuration. collect() asks the shared CellInfoCollector for matching cells
 * and sets ready when any come back. asJsonObject() serializes the last collected list.
 */
package com.networkbench.agent.impl.cell;

import com.networkbench.agent.impl.config.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.PluginObserver;
import com.networkbench.agent.impl.plugin.observer.PluginObservable;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoPlugin extends PluginObserver {
    private List<CellInfo> cellInfos = new ArrayList<CellInfo>();
    private JSONArray types;
    private int limit;
    JSONObject config;

    public CellInfoPlugin(PluginObservable observable, HarvestConfiguration harvestConfiguration) {
        super(HarvestableType.OBJECT, observable, harvestConfiguration);
        parseConfig(observable.getAttributes());
    }

    @Override
    protected void collect() {
        try {
            // Replaces the previous list on each run. Types and limit are null and 0 if
            // parseConfig found no config.
            cellInfos = CellInfoCollector.getInstance().getCellInfos(types, limit);

            if(cellInfos != null && cellInfos.size() > 0){
                ready = true;
            }
        } catch (Throwable e) {
           log.error("CellInfoPlugin error: ",e);
        } finally {
            // Runs even after an error, so the observable always learns that this observer
            // finished.
            observable.markObserverFinished();
        }
    }

    @Override
    protected void parseConfig(Map<String, Object> attrs) {
        try {
            // The attrs argument is ignored, and settings come only from the harvest
            // configuration.
            config = configuration.cellInfoConfig;
            if(config == null){
                ready = false;
                return;
            }
            types = config.optJSONArray("type");
            // optInt yields 0 when the key is missing or not numeric.
            limit = config.optInt("limit");
        } catch (Throwable e) {
        }
    }

    @Override
    public JsonObject asJsonObject() {
        JsonArray cellJsons = new JsonArray();

        for (CellInfo cellInfo : cellInfos) {
            cellJsons.add(cellInfo.asJson());
        }

        JsonObject resultJson = new JsonObject();
        // Yields {"result":{"cellInfos":[...]}}, with one element per collected cell in list
        // order.
        resultJson.add("cellInfos", cellJsons);

        JsonObject infoJson = new JsonObject();
        infoJson.add("result", resultJson);

        return infoJson;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
