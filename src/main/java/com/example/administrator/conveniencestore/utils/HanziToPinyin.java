/*
 * Each char of the input is handled on its own: pinyin4j is asked for that char's readings, and
 * the first reading or, failing that, the char itself is appended to one builder. The output
 * format is built afresh on every call.
 */
package com.example.administrator.conveniencestore.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Han characters into their Latin pinyin (first reading, no tones); other characters pass
 * through as they are.
 */
public class HanziToPinyin {

    /**
     * A null input gives an empty string instead of throwing. Because chars are looked up singly,
     * a character stored as two chars passes through as those two halves.
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a char that is not a Han character. A char with more
                // than one reading gives several entries.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // After this exception readings is still null, so the char is appended unchanged
                // and the loop goes on.
                e.printStackTrace();
            }
            // Only the first reading is kept, with no tone mark; for example "A中" gives "Azhong".
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
