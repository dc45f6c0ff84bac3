/*
 * Holds area data as one LinkedHashMap from a string key to a list of strings, whose iteration
 * follows insertion order.
 */
package com.velderex.beauteous.datamodels;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AreaInfoObject {

    private LinkedHashMap<String, ArrayList<String>> areaInfo;

    public LinkedHashMap<String, ArrayList<String>> getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(LinkedHashMap<String, ArrayList<String>> areaInfo) {
        this.areaInfo = areaInfo;
    }

}
