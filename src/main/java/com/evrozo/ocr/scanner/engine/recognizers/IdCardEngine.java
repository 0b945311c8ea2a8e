/*
 * Reads card fields keyed by the EEP_ identifiers from either a camera preview frame or a still
 * photo, through a TRECAPI handle the caller passes in. The frame path turns NV21 preview bytes
 * into a rotated bitmap and asks the engine where the card sits against the framing rectangle. It
 * shows that answer on the scan box and runs OCR only for a few accepted answers. The photo path
 * decodes already-compressed bytes, can crop to the framing rectangle, and runs OCR directly.
 * Calls on the handle follow the order load, recognize, read fields, TR_FreeImage, and a hit fills
 * an InfoCollection and hands the bitmap to the CaptureActivity.
 */
package com.evrozo.ocr.scanner.engine.recognizers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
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

public class IdCardEngine implements RecognitionEngine  {

    private static final String TAG = IdCardEngine.class.getSimpleName();

    /**
     * Each recognize method resets this to null first, so a call that recognizes nothing returns
     * null rather than an earlier call's fields.
     */
    InfoCollection result = null;

    /**
     * recogize data
     *
     * @param data
     * @param width
     * @param height
     * @return InfoCollection
     */
    @Override
    public InfoCollection recognizeFrame(byte[] data, int width, int height, Context context, TRECAPI trapi) {
        // context must be a CaptureActivity: it is cast to one to reach the scan box and to store
        // the bitmap, and any other Context throws ClassCastException.
        result = null;
        // BitmapFactory cannot decode raw NV21, so the width by height preview buffer is wrapped
        // in a YuvImage to be re-encoded as JPEG first.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes two bytes per pixel, so a 1920x1080 frame decodes to about 4.1 MB rather
        // than about 8.3 MB with ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);
        try {
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The same framing rectangle feeds the margin check below and is copied into the result.
        final Rect framing = CameraFramingHelper.getFramingRect();
        bitmap = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);
        // On a load failure the method returns null at once, without calling TR_FreeImage.
        if (trapi.TR_LoadMemBitMap(bitmap) == TStatus.TR_FAIL) {
            AppLog.log("engine load bitmap faild");
            return result;
        }
        // The engine's answer goes to the scan box through setAlignmentLine on every frame that
        // loads, whether or not OCR runs afterwards.
        int ret = trapi.TR_BankJudgeExist4Margin(framing.left, framing.top, framing.right, framing.bottom);
        ((CaptureActivity)context).getScanBoxView().setAlignmentLine(ret);
        AppLog.log("finded ret:" + ret);
        // Only these four answers lead to OCR; any other value skips recognition, frees the image
        // and returns null.
        if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
            TStatus recStatus = trapi.TR_RECOCR();
            AppLog.log("recStatus:" + recStatus);
            // The card number state is read after TR_RECOCR and tested before recStatus, so a
            // TR_FAIL here discards the frame even when recognition reported TR_OK.
            TStatus cardNumState = trapi.TR_GetCardNumState();
            if (cardNumState == TStatus.TR_FAIL){
                //卡号未通过校验
                AppLog.log("status check faild");
                trapi.TR_FreeImage();
                return result;
            }

            if (recStatus != null && recStatus == TStatus.TR_OK) {
                String num = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_NUM);
                String name = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_NAME);
                String birth = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_BIRTH);
                String sex = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_SEX);
                String period = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_PERIOD);
                String placeIssue = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_PLACE_ISSUE);
                String machineRcode = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_MACHINE_RCODE);
                String allInfo = trapi.TR_GetOCRStringBuf();

                // Only the number field decides success; the other fields are stored exactly as
                // the engine returned them, null included.
                if (null != num) {
                    result = new InfoCollection();
                    // Stored in the order left, top, right, bottom; a rectangle from (100, 200) to
                    // (700, 600) gives {100, 200, 700, 600}.
                    result.setFramingRectIntArr(new int[]{framing.left, framing.top, framing.right, framing.bottom});
                    result.setFieldString(TFieldID.EEP_NUM, num);
                    result.setFieldString(TFieldID.EEP_NAME, name);
                    result.setFieldString(TFieldID.EEP_BIRTH, birth);
                    result.setFieldString(TFieldID.EEP_SEX, sex);
                    result.setFieldString(TFieldID.EEP_PERIOD, period);
                    result.setFieldString(TFieldID.EEP_PLACE_ISSUE, placeIssue);
                    result.setFieldString(TFieldID.EEP_MACHINE_RCODE, machineRcode);
                    result.setAllinfo(allInfo);

                    // With the activity's isSaveToData flag set, the rotated source bitmap is also
                    // saved as a PNG named "sourceBitmap" before it is handed over in takeBitmap.
                    if (((CaptureActivity)context).isSaveToData){
                        WztUtils.saveBitmapToData(context, bitmap,"sourceBitmap",WztUtils.Extension.png,100);
                    }
                    ((CaptureActivity)context).takeBitmap = bitmap;
                }
            }
        }
        // Frees the engine's resources for this image on the rejected-position path and after
        // reading fields; the card number failure path frees it on its own above.
        trapi.TR_FreeImage();
        return result;
    }

    /**
     * recogize data
     *
     * @param data
     * @param width
     * @param height
     * @return InfoCollection
     */
    @Override
    public InfoCollection recognizePhoto(byte[] data, int width, int height, Context context, TRECAPI trapi) {
        // Here data is an already-encoded image that BitmapFactory decodes directly; width and
        // height are not used.
        result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        bitmap = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);


        // With isDecodeInRect set, the rotated bitmap is cropped to the framing rectangle: a
        // rectangle from (100, 200) to (700, 600) keeps a 600x400 region starting at (100, 200).
        // The rectangle must lie inside the bitmap or createBitmap throws
        // IllegalArgumentException; a null rectangle leaves the full image.
        if (((CaptureActivity)context).isDecodeInRect) {
            Rect framingRect = CameraFramingHelper.getFramingRect();
            if (null != framingRect){
                bitmap = Bitmap.createBitmap(bitmap,framingRect.left,framingRect.top,framingRect.right - framingRect.left, framingRect.bottom -framingRect.top);
            }
        }

        if (trapi.TR_LoadMemBitMap(bitmap) == TStatus.TR_FAIL) {
            AppLog.log("engine load bitmap faild");
            return result;
        }

        // No margin check and no card number check run on this path; a loaded photo goes straight
        // to OCR.
        TStatus recStatus = trapi.TR_RECOCR();

        if (recStatus != null && recStatus == TStatus.TR_OK) {

            String num = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_NUM);
            String name = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_NAME);
            String birth = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_BIRTH);
            String sex = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_SEX);
            String period = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_PERIOD);
            String placeIssue = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_PLACE_ISSUE);
            String machineRcode = trapi.TR_GetOCRFieldStringBuf(TFieldID.EEP_MACHINE_RCODE);
            String allInfo = trapi.TR_GetOCRStringBuf();

            // As in recognizeFrame, a non-null number is the only test, but no framing rectangle
            // is stored in this result.
            if (null != num) {
                result = new InfoCollection();
                result.setFieldString(TFieldID.EEP_NUM, num);
                result.setFieldString(TFieldID.EEP_NAME, name);
                result.setFieldString(TFieldID.EEP_BIRTH, birth);
                result.setFieldString(TFieldID.EEP_SEX, sex);
                result.setFieldString(TFieldID.EEP_PERIOD, period);
                result.setFieldString(TFieldID.EEP_PLACE_ISSUE, placeIssue);
                result.setFieldString(TFieldID.EEP_MACHINE_RCODE, machineRcode);
                result.setAllinfo(allInfo);

                if (((CaptureActivity)context).isSaveToData){
                    WztUtils.saveBitmapToData(context,bitmap,"sourceBitmap",WztUtils.Extension.png,100);
                }
                ((CaptureActivity)context).takeBitmap = bitmap;
            }
        }
        trapi.TR_FreeImage();
        return result;
    }
}
