/*
 * Static helpers that turn a raw response string into JSON-friendly data. getJsonData drops
 * everything before the first brace, and getMapFromJson flattens one JSON object into a map whose
 * array values become maps or lists of maps.
 */
package com.belviria.jindy;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONutils {
	/**
	 * 处理JSON工具类
	 * 从一个字符串中剥离出json对象
	 * 有字符固定以｛开头
	 */
	public static String getJsonData(String string) {
		String finalString = new String();
		if (string == null || string.equals("")) {
			System.out.println("\ufffd\u05b7\ufffd\u03aa\ufffd\ufffd");
			finalString="";
		} else {
		
				try {
					// For "ab{x}" this yields "{x}"; with no brace indexOf gives -1, substring
					// throws, and the empty string set at the start is returned.
					int  first = string.indexOf("{");
					finalString = string.substring(first);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			
		}
		return finalString   ;
	}
	
	
	
	/* 
	 * 将Json字符串转换成Map
	 * @param jsonStr json字符串
	 * @return Map对象，出错时为null
	 */

	public static Map<String, Object> getMapFromJson(String jsonStr) {
		if (jsonStr == null||jsonStr == "") { // 为空直接返回
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// 获取所有的keys
			Iterator<String> keyIter = jsonObject.keys();
			String key;
			Object value;
			Map<String, Object> valueMap = new HashMap<String, Object>();
			while (keyIter.hasNext()) {
				key = keyIter.next();
				value = jsonObject.get(key);
				// Every array element must be an object, and its keys are copied flat. Two or more
				// elements give a list, so [{x:1},{x:2}] becomes [{x=1},{x=2}]; one element gives
				// the single map {x=1}; an empty array stays a JSONArray.
				if (value instanceof JSONArray) {
					ArrayList<Object> list = new ArrayList<Object>();
					System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
					JSONArray arr = (JSONArray) value;

					for (int i = 0; i < arr.length(); i++) {
						System.out.println("array length" + arr.length());
						JSONObject qs = (JSONObject) arr.get(i);
						Iterator<String> keyIter2 = qs.keys();
					
						Map<String, Object> valueMap2 = new HashMap<String, Object>();
						while (keyIter2.hasNext()) {
							String key2 = keyIter2.next();
							Object value2 = qs.get(key2);
							valueMap2.put(key2, value2);
							
						}
						if (arr.length() > 1) {
							list.add(i, valueMap2);

						}
						if (arr.length() == 1)  {
							value = valueMap2;
						}
						
					}
					if (arr.length() > 1) {
						value = list;
				
					}

				}
				System.out.println("\ufffd\ufffd\ufffd2de value" + value);
				valueMap.put(key, value);
			}
			return valueMap;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("json", e.toString());
		}
		return null;
	}

	
	
}
