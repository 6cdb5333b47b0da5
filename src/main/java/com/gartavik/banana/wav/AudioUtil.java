/*
 * Turns byte arrays into comma-separated text, as hex or as signed decimals, each entry followed
 * by a comma.
 */
package com.gartavik.banana.wav;

public class AudioUtil {
    public static String getHexString(byte[] mBytes ) {
        StringBuffer sb = new StringBuffer() ;
        for (byte b : mBytes){
            // toHexString widens the signed byte, so -1 prints as ffffffff, not ff.
            sb.append( Integer . toHexString(b) ).append(",");
        }
        return sb.toString();
    }

    public static String getNormalString(byte[] mBytes) {
        StringBuffer sb = new StringBuffer();
        for (byte b : mBytes){
            sb.append(String.valueOf(b)).append(",");
        }
        return sb.toString();
    }
}
