/*
 * Static helpers that parse JSON text and read values from it, turning a JSONException into null,
 * "" or an empty array after printing the stack trace, so no JSONException reaches callers.
 */
package com.example.administrator.conveniencestore.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	
	/**
	 * Returns null for null or empty text and for text that is not a valid JSON object; getJson
	 * behaves the same way.
	 */
	public static JSONObject parseJson(String s){
		JSONObject json = null;
        try {
        	if(!TextUtils.isEmpty(s))
            json = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
	}
	
	public static JSONObject getJson(String result){
		JSONObject bjson = null;
		if(!TextUtils.isEmpty(result)){
         try {
        	 bjson = new JSONObject(result);
		   } catch (JSONException e) {
			   e.printStackTrace();
		   }
		}
		return bjson;
	}
	
	/**
	 * Returns null when result is empty; invalid JSON or a missing key gives "".
	 */
	public static String getString(String result,String s){
		String result1 = null;
		if(!TextUtils.isEmpty(result)){
		JSONObject json = getJson(result);
		result1 = JsonUtil.getString(json,s);
		}
		return result1;
	}
	
	public static String getString(JSONObject json,String s){
		String obj = "";
		try {
			// A null json, for instance when getJson failed, gives "" like a missing key.
			if(json != null)
			obj = json.getString(s);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * json must not be null, because only JSONException is caught; a missing key or a non-array
	 * value gives an empty JSONArray instead of null.
	 */
	public static JSONArray getJsonArray(JSONObject json,String s){
		JSONArray jsonArray = null;
		try {
			jsonArray = json.getJSONArray(s);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}
		return jsonArray;
	}
}
