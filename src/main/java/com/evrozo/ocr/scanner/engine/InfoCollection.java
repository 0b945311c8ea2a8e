package com.evrozo.ocr.scanner.engine;

import com.idcard.TFieldID;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a recognizer read from one document; handed back to the caller as the extra "info".
 */
public class InfoCollection implements Serializable {

    /**
     * A field set twice keeps only the last value; a field never set is absent here and reads back
     * as "" through getFieldString.
     */
    private final HashMap<TFieldID, String> fields = new HashMap<>();
    private int[] framingRectIntArr;
    private String allinfo;

    public void setFieldString(TFieldID field, String value) {
        fields.put(field, value);
    }

    /** The field's text, "" when it was not read. */
    public String getFieldString(TFieldID field) {
        String value = fields.get(field);
        return value == null ? "" : value;
    }

    /**
     * Returns the stored array itself, so changes a caller makes show up here too; null until a
     * setter has run.
     */
    public int[] getFramingRectIntArr() {
        return framingRectIntArr;
    }

    public void setFramingRectIntArr(int[] framingRectIntArr) {
        this.framingRectIntArr = framingRectIntArr;
    }

    public String getAllinfo() {
        return allinfo;
    }

    public void setAllinfo(String allinfo) {
        this.allinfo = allinfo;
    }
}
