package com.gartavik.banana.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtil {
    /**
     * 判断字符串是否为null或者""
     * @param s
     * @return
     */
    public static boolean isNullOrEmpty(String s){
        return TextUtils.isEmpty(s) || "".equals(s);
    }

    /**
     * 判断List是否为null或长度为0
     * @param list
     * @return
     */
    public static boolean hasList(List<?> list){
        return  ( null != list ) && (list.size() != 0 );

    }
    /**
     * 中文转unicode
     * @param utfString
     * @return
     */
    public static String native2Ascii(String utfString) {
        // Each char is converted on its own, so a supplementary character yields two escapes, one
        // per surrogate.
        char[] utfBytes = utfString.toCharArray();
        StringBuilder unicodeBytes = new StringBuilder();
        for (int i = 0; i<utfBytes.length; i++) {
            String hexB = char2Ascii(utfBytes[i]);
            unicodeBytes.append(hexB);
        }
        return unicodeBytes.toString();
    }

    private static String char2Ascii(char c){
        if(c > 0xff) {
            StringBuilder sb = new StringBuilder();
            sb.append("\\u");
            int code = (c >> 8);
            String tmp = Integer.toHexString(code);
            if(tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
            code = (c & 0xff);
            tmp = Integer.toHexString(code);
            if(tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
            return sb.toString();
        }else{
            return Character.toString((char)c);
        }
    }

    /**
     * 判断字符串中是否包含字母
     * @param str
     * @return
     */
    public static boolean isContainsLetter(String str){
        if (isNullOrEmpty(str))
            return false;
        // Only ASCII letters count. The leading and trailing .* are needed because matches() must
        // cover the whole string.
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static int getCharLength( String s ) {
        // Counts UTF-8 bytes, not chars, so "a中" gives 1 + 3 = 4.
        return s.getBytes(StandardCharsets.UTF_8).length;
    }

    public static boolean isX86() {
        String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
        for (String abi : SUPPORTED_ABIS) {
            if ("x86".equals(abi) || "x86_64".equals(abi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a public field of the BuildConfig class in the context's package, and get(null) reads
     * it as a static field. Any lookup failure prints a stack trace and returns null.
     */
    public static Object getBuildConfigValue(Context context, String name) {
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = clazz.getField(name);
            return field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds 2 for each char that AppUtils.isChineseUsingRegex accepts and 1 for any other, and
     * stops once the total passes 100. Any result above 100 is therefore 101 or 102, and "ab中"
     * gives 4.
     */
    public static int getZhTextLength(String s) {
        int caount = 0;
        StringBuffer content = new StringBuffer();
        char[] cc = s.toCharArray();
        for (char c : cc) {
            if (AppUtils.isChineseUsingRegex(c)) {
                caount += 2;
            }else {
                caount += 1;
            }
            if(caount > 100){
                break;
            }
            content.append(c);
        }
        return caount;
    }
}
