/*
 * Recognizes bank cards with the TRECAPI engine, from either a live NV21 preview frame or an
 * encoded photo. Both paths rotate the image to WztUtils.currentOri, load it into the engine, run
 * OCR, read the card number, issuer, organization code, card class and card name, and crop the
 * card-number line. A result is built only when the number field is non-null. The source and
 * cropped bitmaps are then stored on the CaptureActivity and optionally saved. Every path that
 * loaded an image frees it in the engine before returning.
 */
package com.evrozo.ocr.scanner.engine.recognizers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.idcard.TFieldID;
import com.idcard.TRECAPI;
import com.idcard.TStatus;
import com.evrozo.ocr.scanner.AppLog;
import com.evrozo.ocr.scanner.CaptureActivity;
import com.evrozo.ocr.scanner.camera.CameraFramingHelper;
import com.evrozo.ocr.scanner.common.WztUtils;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.RecognitionEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BankCardRecognizer implements RecognitionEngine {
    private static final String TAG = BankCardRecognizer.class.getSimpleName();
    /**
     * Reset to null at the start of each call, so any early return yields null.
     */
    InfoCollection result = null;

    @Override
    public InfoCollection recognizeFrame(byte[] data, int width, int height, Context context, TRECAPI mEngine) {
        result = null;
        Bitmap scaledBitmap = null;

        // The NV21 preview bytes are re-encoded as a full-frame JPEG at quality 100 and decoded
        // back as an RGB_565 Bitmap, which is the form the engine is given.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();       //数据保持流
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);  //转化成jpeg
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap takeBitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);    //数据转bitmap，参见前面参数
        try {
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The current framing rectangle bounds where TR_BankJudgeExist4Margin looks for a card and
        // is also copied into the result.
        android.graphics.Rect framingRect = CameraFramingHelper.getFramingRect();
        takeBitmap = WztUtils.adjustPhotoRotation(takeBitmap, WztUtils.currentOri);
        // A failed load returns null without calling TR_FreeImage.
        if (mEngine.TR_LoadMemBitMap(takeBitmap) == TStatus.TR_FAIL) {
            AppLog.debug("engine load bitmap faild");
            return result;
        }
        // The returned code is pushed to the scan box through setAlignmentLine before it is
        // tested.
        int ret = mEngine.TR_BankJudgeExist4Margin(framingRect.left, framingRect.top, framingRect.right, framingRect.bottom);   //判定取景框
        ((CaptureActivity) context).getScanBoxView().setAlignmentLine(ret);
        AppLog.debug("finded ret:" + ret);
        // Recognition continues only for 0xf, 7, 0xb, 0xd or 0xe, which are exactly the 4-bit
        // values with at least three bits set. For example, 0xb is 1011 and passes, while 3 (0011)
        // does not and falls through to free the image and return null.
        if (ret == 0xf || ret == 7 || ret == 0xb || ret == 0xd || ret == 0xe) {
            //找到了

            TStatus recStatus = mEngine.TR_RECOCR();   //识别

            AppLog.debug("recStatus:" + recStatus);
            if (recStatus == null || recStatus != TStatus.TR_OK) {
                mEngine.TR_FreeImage();
                return result;    //识别失败
            }

            // Indexes 1 to 4 give the number line's left, top, right and bottom. Index 0 equal to
            // 1 makes the crop below come from a copy rotated 180 degrees.
            int lineLeft = mEngine.TR_GetLineRect(1);
            int lineTop = mEngine.TR_GetLineRect(2);
            int lineRight = mEngine.TR_GetLineRect(3);
            int lineBottom = mEngine.TR_GetLineRect(4);
            int upsideDown = mEngine.TR_GetLineRect(0);

            String strBankNum = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NUM);
            String strBankName = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NAME);
            String strOrgCode = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_ORGCODE);
            String strClass = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CLASS);
            String strCardName = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CARD_NAME);
            // strAll puts each field on its own labelled line; a null field appears as the text
            // null.
            String strAll = "";
            strAll = "银行卡号: " + strBankNum + "\n";
            strAll += "发卡行    : " + strBankName + "\n";
            strAll += "机构代码: " + strOrgCode + "\n";
            strAll += "卡种         : " + strClass + "\n";
            strAll += "卡名         : " + strCardName + "\n";

            if (strBankNum != null) {
                //裁出卡号区域
                if (takeBitmap != null && width != 0 && height != 0) {
                    if (upsideDown == 1) {  //需要翻转
                        Matrix matrix = new Matrix();
                        matrix.postRotate(180);
                        int width2 = takeBitmap.getWidth();
                        int height2 = takeBitmap.getHeight();
                        // Rotating by 180 keeps the bitmap's width and height, so the same line
                        // coordinates are used on the rotated copy.
                        Bitmap rotated = Bitmap.createBitmap(takeBitmap, 0, 0, width2, height2, matrix, true);
                        if (null != rotated)
                            scaledBitmap = Bitmap.createBitmap(rotated, lineLeft, lineTop, lineRight - lineLeft, lineBottom - lineTop);
                    } else
                        scaledBitmap = Bitmap.createBitmap(takeBitmap, lineLeft, lineTop, lineRight - lineLeft, lineBottom - lineTop);
                }

                result = new InfoCollection();

                // Only the frame path records the framing rectangle, as left, top, right, bottom.
                result.setFramingRectIntArr(new int[]{framingRect.left,framingRect.top,framingRect.right,framingRect.bottom});
                result.setFieldString(TFieldID.TBANK_NUM, strBankNum);
                result.setFieldString(TFieldID.TBANK_NAME, strBankName);
                result.setFieldString(TFieldID.TBANK_ORGCODE, strOrgCode);
                result.setFieldString(TFieldID.TBANK_CLASS, strClass);
                result.setFieldString(TFieldID.TBANK_CARD_NAME, strCardName);
                result.setAllinfo(strAll);

                // When isSaveToData is set, both the full bitmap and the crop are written as PNG
                // through WztUtils.
                if (((CaptureActivity) context).isSaveToData) {
                    WztUtils.saveBitmapToData(context, takeBitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                    WztUtils.saveBitmapToData(context, scaledBitmap, "smallBitmap", WztUtils.Extension.png, 100);
                }

                ((CaptureActivity) context).takeBitmap = takeBitmap;
                ((CaptureActivity) context).smallBitmap = scaledBitmap;

                mEngine.TR_FreeImage();
                return result;
            }
        }
        // Reached when the detection code is rejected or the number is null; the result stays
        // null.
        mEngine.TR_FreeImage();

        return result;
    }

    @Override
    public InfoCollection recognizePhoto(byte[] data, int width, int height, Context context, TRECAPI mEngine) {
        // Reset so a failed photo never returns the previous photo's result.
        result = null;
        Bitmap scaledBitmap = null;

        // Photo bytes are decoded directly as an encoded image, unlike the YUV conversion in the
        // frame path, and then rotated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //按当前方向旋转图片
        Bitmap takeBitmap = WztUtils.adjustPhotoRotation(BitmapFactory.decodeByteArray(data, 0, data.length, options),
                WztUtils.currentOri);

        //区域识别
        if (((CaptureActivity) context).isDecodeInRect) {
            android.graphics.Rect framingRect = CameraFramingHelper.getFramingRect();

            // With isDecodeInRect set and a framing rectangle available, the bitmap is cut to that
            // rectangle, so later line coordinates are relative to the cut.
            if (framingRect != null) {
                takeBitmap = Bitmap.createBitmap(takeBitmap, framingRect.left, framingRect.top, framingRect.right - framingRect.left, framingRect.bottom - framingRect.top);
            }
        }

        if (mEngine.TR_LoadMemBitMap(takeBitmap) == TStatus.TR_FAIL) {
            AppLog.debug("engine load bitmap faild");
            return result;
        }

        // No card-detection step runs here; OCR is attempted on every photo.
        TStatus recStatus = mEngine.TR_RECOCR();   //识别
        if (recStatus == null || recStatus != TStatus.TR_OK) {
            mEngine.TR_FreeImage();
            return result;    //识别失败
        }

        int lineLeft = mEngine.TR_GetLineRect(1);
        int lineTop = mEngine.TR_GetLineRect(2);
        int lineRight = mEngine.TR_GetLineRect(3);
        int lineBottom = mEngine.TR_GetLineRect(4);
        int upsideDown = mEngine.TR_GetLineRect(0);

        String strBankNum = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NUM);
        String strBankName = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NAME);
        String strOrgCode = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_ORGCODE);
        String strClass = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CLASS);
        String strCardName = mEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CARD_NAME);
        String strAll = "";
        strAll = "银行卡号: " + strBankNum + "\n";
        strAll += "发卡行    : " + strBankName + "\n";
        strAll += "机构代码: " + strOrgCode + "\n";
        strAll += "卡种         : " + strClass + "\n";
        strAll += "卡名         : " + strCardName + "\n";

        if (strBankNum != null) {
            //裁出卡号区域
            if (takeBitmap != null && width != 0 && height != 0) {
                if (upsideDown == 1) {  //需要翻转
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    int width2 = takeBitmap.getWidth();
                    int height2 = takeBitmap.getHeight();
                    Bitmap rotated = Bitmap.createBitmap(takeBitmap, 0, 0, width2, height2, matrix, true);
                    if (null != rotated)
                        scaledBitmap = Bitmap.createBitmap(rotated, lineLeft, lineTop, lineRight - lineLeft, lineBottom - lineTop);
                } else
                    scaledBitmap = Bitmap.createBitmap(takeBitmap, lineLeft, lineTop, lineRight - lineLeft, lineBottom - lineTop);
            }

            // Unlike recognizeFrame, this result carries no framing rectangle.
            result = new InfoCollection();

            result.setFieldString(TFieldID.TBANK_NUM, strBankNum);
            result.setFieldString(TFieldID.TBANK_NAME, strBankName);
            result.setFieldString(TFieldID.TBANK_ORGCODE, strOrgCode);
            result.setFieldString(TFieldID.TBANK_CLASS, strClass);
            result.setFieldString(TFieldID.TBANK_CARD_NAME, strCardName);
            result.setAllinfo(strAll);

            if (((CaptureActivity) context).isSaveToData) {
                WztUtils.saveBitmapToData(context, takeBitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                WztUtils.saveBitmapToData(context, scaledBitmap, "smallBitmap", WztUtils.Extension.png, 100);
            }

            ((CaptureActivity) context).takeBitmap = takeBitmap;
            ((CaptureActivity) context).smallBitmap = scaledBitmap;

            mEngine.TR_FreeImage();
            return result;
        }
        // Reached when no card number was read; result is still null.
        mEngine.TR_FreeImage();

        return result;
    }
}
