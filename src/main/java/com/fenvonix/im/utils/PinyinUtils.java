/*
 * Converts Chinese text to pinyin with pinyin4j: toPinyin spells each character out in full, and
 * toPinyinInitials keeps only the first letter. Both produce lowercase text without tone marks and
 * take the first reading pinyin4j lists, so a character with several readings always gets the
 * first one.
 */
package com.fenvonix.im.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     */
    public static String toPinyin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // Only leading and trailing whitespace is removed, and syllables are joined with no
        // separator, so " 张三 A" becomes "zhangsan a".
        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                // Only U+4E00 to U+9FA5 is converted; other characters, including Chinese
                // punctuation, are copied unchanged, as is a character pinyin4j has no reading
                // for. WITH_V writes ü as v.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    output += temp != null && temp.length > 0 ? temp[0] : java.lang.Character.toString(curchar);
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * 获取汉字的拼音首字母，遇到如特殊符号的特殊处理
     */
    public static String toPinyinInitials(String chinese) {
        String pinyinName = "";
        char[] nameChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char aNameChar : nameChar) {
            // 判断是否为汉字字符
            if (aNameChar > 128) {
                try {
                    String[] arr = PinyinHelper.toHanyuPinyinStringArray(
                            aNameChar, defaultFormat);

                    if (arr != null && arr.length > 0) {
                        pinyinName += arr[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                // ASCII is kept as is, uppercase included, and the final replaceAll drops
                // everything except letters, digits and underscores, so "李A-1" gives "lA1".
                pinyinName += aNameChar;
            }
        }
        // 把特殊符号过滤掉
        return pinyinName.replaceAll("\\W", "").trim();
    }


}
