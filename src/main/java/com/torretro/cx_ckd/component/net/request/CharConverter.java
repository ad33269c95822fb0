/*
 * Maps the first character of a string through CharTable.lookup.
 */
package com.torretro.cx_ckd.component.net.request;

import com.text.chars.convert.CharTable;

public class CharConverter {

    /**
     * 转换首字母
     */
    public static String convertFirstChar(String str){
        // An empty string throws StringIndexOutOfBoundsException.
        return CharTable.lookup(str.charAt(0));
    }

}
