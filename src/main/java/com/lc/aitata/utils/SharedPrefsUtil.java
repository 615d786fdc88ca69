/*
 * Persists values in one private SharedPreferences file named by Constant.SP_FILE_NAME, read
 * through the application context. The login result is stored as Gson JSON under a single key,
 * while the typed putValue and getValue overloads store primitives under the caller's keys.
 */
package com.lc.aitata.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.Constant;
import com.lc.aitata.common.entity.LoginResult;

public class SharedPrefsUtil {
    private static Gson sJsonProxy = new Gson();
    private static String Key_User_Info = "mie_user_info";

    public static void putUserInfo(LoginResult userInfo){
        SharedPreferences.Editor editor = getEditor();
        // putUserInfo saves with commit, which writes synchronously. The putValue overloads use
        // apply, which writes in the background.
        editor.putString(Key_User_Info,sJsonProxy.toJson(userInfo));
        editor.commit();
    }

    private static LoginResult getUserInfo(String name){
        String json = getSharedPreferences().getString(name,"");
        // Returns null when no login has been saved, so callers must check before reading its
        // data.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return sJsonProxy.fromJson(json,LoginResult.class);
    }

    public static LoginResult getUserInfo(){
        return getUserInfo(Key_User_Info);
    }

    public static void putValue(String key,int value){
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key,value);
        editor.apply();
    }

    public static void putValue(String key,boolean value){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key,value);
        editor.apply();
    }

    public static void putValue(String key,String value){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key,value);
        editor.apply();
    }

    public static void putValue(String key,float value){
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(key,value);
        editor.apply();
    }

    public static void putValue(String key,long value){
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key,value);
        editor.apply();
    }

    /**
     * Each getter returns the default when the key is absent. A key must be read with the same
     * type it was written with; SharedPreferences throws ClassCastException on a mismatch.
     */
    public static int getValue(String key,int defValue){
        return getSharedPreferences().getInt(key,defValue);
    }

    public static boolean getValue(String key,boolean defValue){
        return getSharedPreferences().getBoolean(key,defValue);
    }

    public static String getValue(String key,String defValue){
        return getSharedPreferences().getString(key,defValue);
    }

    public static float getValue(String key,float defValue){
        return getSharedPreferences().getFloat(key,defValue);
    }

    public static long getValue(String key,long defValue){
        return getSharedPreferences().getLong(key,defValue);
    }

    private static SharedPreferences.Editor getEditor(){
        return getSharedPreferences().edit();
    }

    /**
     * Fetches the preferences on each call rather than caching them, so BaseApplication's context
     * must be available first.
     */
    private static SharedPreferences getSharedPreferences(){
        return BaseApplication.getContext().getSharedPreferences(Constant.SP_FILE_NAME,Context.MODE_PRIVATE);
    }

    public static String getAndroidId(){
        // Returns an empty string when no value is stored under Constant.ANDROID_ID.
        return getValue(Constant.ANDROID_ID,"");
    }
}
