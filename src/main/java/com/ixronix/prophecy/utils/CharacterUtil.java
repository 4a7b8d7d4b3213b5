/*
 * Tests characters against U+4E00 to U+9FA5; a null string returns false, while an empty string
 * returns true.
 */
package com.ixronix.prophecy.utils;

public class CharacterUtil {
    public static boolean isAllChinese(String str) {
        if(str == null){
            return false;
        }

        char strChar[] = str.toCharArray();
        for (char c : strChar) {
            if(!isChinese(c)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isChinese(char str) {
        // Chinese punctuation and full-width digits fall outside this range.
        if(str >= '\u4E00' && str <= '\u9FA5'){
            return true;
        }

        return false;
    }
}
