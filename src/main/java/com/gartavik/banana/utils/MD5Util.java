/*
 * Returns the MD5 of a string as 32 lowercase hex characters, or null when hashing throws, for
 * example on null input.
 */
package com.gartavik.banana.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static String md5(String content){
        String s=null;
         /*
      * 用来将字节转换成 16 进制表示的字符
      */
        char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

        try {
            // The bytes use the platform default charset, so non-ASCII text can hash differently
            // where that charset differs.
            byte[] btInput = content.getBytes();
             /*
        * 获得 MD5 摘要算法的 MessageDigest 对象
         */
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(btInput);
              /*
        * 获得摘要
         */
            byte[] md2 = md.digest();
            int j = md2.length;
            char str [] = new char[j*2];
            int k = 0;
            for(int i = 0; i < j; i ++){
                byte  b = md2[i];
                // The high nibble comes first. Byte 0xA5 is sign-extended to 0xFFFFFFA5, then >>>
                // 4 and & 0xf give 0xA, so 'a' is written and then '5'.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                 /*
        * 以下代码可以将字节数组转换成 16 进制字符串
        */
                str[k++] = hexDigits[b & 0xf];
            }
            s = new String(str);
        } catch (Exception e) {
            return null;
        }
        return s;
    }
}
