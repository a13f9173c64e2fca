/*
 * Reads org.json values with fallbacks and joins two arrays of JSON objects into one array string.
 * The getters never return null: they give "" or 0 when the object is null, or when the key is
 * absent or holds JSON null.
 */
package com.neusoft.edu.core.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSon 工具类
 *
 */
public final class JsonUtil {

    /**
     * 合并两个JSonArray
     * @param a
     * @param b
     * @return a[],b[]
     */
    public static String mergeArrays(JSONArray a,JSONArray b){

        StringBuffer sb = new StringBuffer();
        // Stays null if anything in the try throws, for example an element that is not a
        // JSONObject, so callers get null and never partial text.
        String c = null;
        try{
            JSONObject json = null;
            int sizea = a.length();
            // Each element's toString is written with commas between. The brackets are added only
            // at the end, so a=[{"x":1}] and b=[{"y":2}] give [{"x":1},{"y":2}].
            for(int i=0;i<sizea;i++){
                json = (JSONObject) a.get(i);
                if(i == sizea-1){
                    sb.append(json.toString());
                }else{
                    sb.append(json.toString()).append(",");
                }

            }
            int sizeb = b.length();
            // The joining comma is added only when both sides are non-empty, so an empty a or b
            // leaves no stray comma, and two empty arrays give [].
            if(sizea>0 && sizeb>0){
                sb.append(",");
            }
            for(int j=0;j<sizeb;j++){
                json = (JSONObject) b.get(j);
                if(j == sizeb-1){
                    sb.append(json.toString());
                }else{
                    sb.append(json.toString()).append(",");
                }

            }
            sb.insert(0, "[").append("]");
            c = sb.toString();

        }catch(Exception e){
        }

        return c;
     }

    public static String getString(final JSONObject object, final String name) {
        return object == null ? "" : object.isNull(name) ? "": object.optString(name);
    }

    public static int getInt(final JSONObject object, final String name) {
        return object == null ? 0 : object.isNull(name) ? 0 : object.optInt(name);
    }
}
