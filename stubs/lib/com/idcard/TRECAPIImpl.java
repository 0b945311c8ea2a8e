// Plain stand-in for the native OCR engine com.idcard (no registry serves it; there is no native code
// here). It reads no text: it loads the bitmap it is given and judges from the pixels whether a document
// lies on the edges of the framing rectangle; the field calls answer what a test or a run has set with
// setFields(...), else the marker NOT_RECOGNISED, which says that no text was recognised.
package com.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public class TRECAPIImpl implements TRECAPI {

    /** What a field answers when nothing has been set for it: no text was recognised. */
    public static final String NOT_RECOGNISED = "未识别(离线)";

    /** Brightness step across an edge of the rectangle (0-255) that counts as a document's edge. */
    static final int EDGE_CONTRAST = 40;

    // Static: the scanner gets a deserialized copy of the app's engine.
    private static final Map<TFieldID, String> sFields = new EnumMap<>(TFieldID.class);
    private static Bitmap sImage;

    /** The fields that the next recognitions answer (null: none set, the marker answers). */
    public static synchronized void setFields(Map<TFieldID, String> fields) {
        sFields.clear();
        if (fields != null) {
            sFields.putAll(fields);
        }
    }

    @Override
    public TStatus TR_StartUP(Context context, String key) {
        Log.i("TRECAPI", "OCR stand-in: no text recognition on this machine");
        return TStatus.TR_OK;
    }

    @Override
    public TStatus TR_ClearUP() {
        return TR_FreeImage();
    }

    @Override
    public TStatus TR_SetParam(TParam param, int value) {
        return TStatus.TR_OK;
    }

    @Override
    public TStatus TR_SetSupportEngine(TengineID engineID) {
        return TStatus.TR_OK;
    }

    @Override
    public synchronized TStatus TR_LoadMemBitMap(Bitmap bitmap) {
        if (bitmap == null) {
            return TStatus.TR_FAIL;
        }
        sImage = bitmap;
        return TStatus.TR_OK;
    }

    @Override
    public synchronized TStatus TR_FreeImage() {
        sImage = null;
        return TStatus.TR_OK;
    }

    /**
     * An edge counts when the brightness just inside the rectangle differs by EDGE_CONTRAST from just
     * outside it, along most of that edge.
     */
    @Override
    public synchronized int TR_BankJudgeExist4Margin(int left, int top, int right, int bottom) {
        Bitmap b = sImage;
        int d = 4;
        if (b == null || left < d || top < d || right + d > b.getWidth() || bottom + d > b.getHeight()
                || right - left < 4 * d || bottom - top < 4 * d) {
            return 0;
        }
        int ret = 0;
        if (edge(b, left + d, top + d, left - d, top + d, 0, bottom - top - 2 * d)) ret |= 1;
        if (edge(b, left + d, top + d, left + d, top - d, right - left - 2 * d, 0)) ret |= 2;
        if (edge(b, right - d, top + d, right + d, top + d, 0, bottom - top - 2 * d)) ret |= 4;
        if (edge(b, left + d, bottom - d, left + d, bottom + d, right - left - 2 * d, 0)) ret |= 8;
        return ret;
    }

    /** Samples 16 points along a line inside (ix, iy) and its twin outside (ox, oy). */
    private static boolean edge(Bitmap b, int ix, int iy, int ox, int oy, int dx, int dy) {
        int hits = 0;
        for (int i = 0; i < 16; i++) {
            int sx = dx * i / 15, sy = dy * i / 15;
            if (Math.abs(luma(b.getPixel(ix + sx, iy + sy)) - luma(b.getPixel(ox + sx, oy + sy))) >= EDGE_CONTRAST) {
                hits++;
            }
        }
        return hits >= 12;
    }

    private static int luma(int c) {
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    @Override
    public synchronized TStatus TR_RECOCR() {
        return sImage == null ? TStatus.TR_FAIL : TStatus.TR_OK;
    }

    @Override
    public TStatus TR_GetCardNumState() {
        return TStatus.TR_OK;
    }

    @Override
    public synchronized String TR_GetOCRFieldStringBuf(TFieldID field) {
        String value = sFields.get(field);
        return value != null ? value : NOT_RECOGNISED;
    }

    @Override
    public synchronized String TR_GetOCRStringBuf() {
        return sFields.isEmpty() ? "OCR engine unavailable: image accepted without recognition" : sFields.toString();
    }

    @Override
    public byte[] TR_GetHeadImgBuf() {
        return null;
    }

    @Override
    public int TR_GetHeadImgBufSize() {
        return 0;
    }

    @Override
    public synchronized int TR_GetLineRect(int index) {
        Bitmap b = sImage;
        switch (index) {
            case 3:
                return b == null ? 0 : b.getWidth();
            case 4:
                return b == null ? 0 : b.getHeight();
            default:
                return 0;
        }
    }
}
