// Stand-in for the native OCR engine com.idcard (no registry serves it): the engine's calls that this
// project makes. Serializable, since the app hands the engine to the scanner as an Intent extra.
package com.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;

public interface TRECAPI extends Serializable {

    TStatus TR_StartUP(Context context, String key);

    TStatus TR_ClearUP();

    TStatus TR_SetParam(TParam param, int value);

    TStatus TR_SetSupportEngine(TengineID engineID);

    TStatus TR_LoadMemBitMap(Bitmap bitmap);

    TStatus TR_FreeImage();

    /** Which edges of the document lie on the rectangle's edges: 1 left, 2 top, 4 right, 8 bottom. */
    int TR_BankJudgeExist4Margin(int left, int top, int right, int bottom);

    TStatus TR_RECOCR();

    TStatus TR_GetCardNumState();

    String TR_GetOCRFieldStringBuf(TFieldID field);

    String TR_GetOCRStringBuf();

    byte[] TR_GetHeadImgBuf();

    int TR_GetHeadImgBufSize();

    /** 0: whether the text line lies upside down (1); 1-4: left, top, right, bottom of the line. */
    int TR_GetLineRect(int index);
}
