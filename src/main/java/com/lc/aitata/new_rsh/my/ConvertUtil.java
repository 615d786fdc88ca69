/*
 * Parses a string into a float, double or int, returning the caller's default for null, empty or
 * unparseable text instead of throwing.
 */
package com.lc.aitata.new_rsh.my;

import android.text.TextUtils;

public class ConvertUtil {
    /**
     *将字符串转化为float
     */
    public static float convertToFloat(String str,float defValue){
        if (TextUtils.isEmpty(str)){
            return defValue;
        }else {
            // Any parse exception is swallowed: "3.5" yields 3.5f, while "abc" falls back to
            // defValue.
            try {
                return Float.parseFloat(str);
            }catch (Exception e){
                return defValue;
            }
        }
    }
    /**
     *将字符串转化为double
     */
    public static double convertToDouble(String str,double defValue){
        if (TextUtils.isEmpty(str)){
            return defValue;
        }else {
            try {
                return Double.parseDouble(str);
            }catch (Exception e){
                return defValue;
            }
        }
    }
    /**
     *将字符串转化为int
     */
    public static int convertToInt(String str,int defValue){
        if (TextUtils.isEmpty(str)){
            return defValue;
        }else {
            // parseInt accepts only whole numbers within int range, so both "12.0" and
            // "3000000000" return defValue.
            try {
                return Integer.parseInt(str);
            }catch (Exception e){
                return defValue;
            }
        }
    }
}
