package com.gartavik.banana.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框字数控制
 */
public class NameLengthFilter implements InputFilter {
    String regEx="[\\u4e00-\\u9fa5]";
    int MAX_EN ;//最大英文/数字字符
    /**
     * MAX_EN is a width limit: a character in the regex range counts 2, and any other character
     * counts 1.
     */
    public NameLengthFilter(int maxEn) {
        MAX_EN = maxEn;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example, dest "ab" is 2 wide and source "中" is 2 wide, so the total is 4.
        // Only the text kept outside the replaced range dstart..dend counts.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int destLen = kept.length() + getChineseCount(kept);//获取字符个数(一个中文汉字算2个字符)
        int sourceLen = (source.toString()).length() + getChineseCount(source.toString());
        if(destLen + sourceLen > MAX_EN){
            // Over the limit, the input is cut down rather than rejected. Text already in dest is
            // never changed.
            return getSubString(source, MAX_EN - destLen);
        }
        return source;
    }

    private int getChineseCount(String str){
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while(m.find()){
            // The pattern has no groups, so groupCount() is 0 and each match adds exactly 1.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    //获取截取后的字符串
    private String getSubString(CharSequence source, int room){
        int count=0;
        StringBuffer sb=new StringBuffer();
        char[] arr=source.toString().toCharArray();
        for(char c:arr){
            boolean isChineseUsingRegex = AppUtils.isChineseUsingRegex(c);
            count+=isChineseUsingRegex?2:1;
            // Stops before the character that would push the running width past the room left, so
            // a wide character is never half kept.
            if (count>room){
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
