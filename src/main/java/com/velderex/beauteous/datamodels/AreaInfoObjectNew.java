/*
 * Holds area data as a list of string-to-list maps plus a sign string, and can merge that list
 * into a single ordered AreaInfoObject.
 */
package com.velderex.beauteous.datamodels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

public class AreaInfoObjectNew {
	private String sign;
	
	/**
	 * Reads only "sign" from the JSON and leaves data untouched. A parse error is caught and
	 * ignored, so sign keeps its previous value.
	 */
	public void from(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			this.setSign(jo.optString("sign"));
		} catch(Exception e) {

		}
	}
	
	private ArrayList<HashMap<String, ArrayList<String>>> data;
	
	public ArrayList<HashMap<String, ArrayList<String>>> getData() {
		return data;
	}
	
	public String getSign() {
		return sign;
	}
	
	public void setData(ArrayList<HashMap<String, ArrayList<String>>> data) {
		this.data = data;
	}
	
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Merges the maps in list order into one LinkedHashMap. A repeated key keeps its first
	 * position but takes the later value, so [{a:[1]},{a:[2]}] gives {a:[2]}. Keys within one
	 * HashMap come in that map's own unspecified order. The lists are shared, not copied. Returns
	 * null if data was never set.
	 */
	public AreaInfoObject toAreaInfoObject() {
		if (data != null) {
			AreaInfoObject o = new AreaInfoObject();
			LinkedHashMap<String, ArrayList<String>> tmpData = new LinkedHashMap<String, ArrayList<String>>();
			for (HashMap<String, ArrayList<String>> entry :data) {
				for (String key:(Set<String>) entry.keySet()) {
					tmpData.put(key, entry.get(key));
				}
			}
			o.setAreaInfo(tmpData);
			return o;
		}
		return null;
	}
}
