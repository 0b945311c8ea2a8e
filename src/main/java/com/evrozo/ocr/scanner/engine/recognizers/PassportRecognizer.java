/*
 * Turns a camera preview frame or a captured photo into passport fields through the TRECAPI
 * engine. Both methods decode the bytes to an RGB_565 bitmap and rotate it by WztUtils.currentOri.
 * They then load it with TR_LoadMemBitMap, run TR_RECOCR, read eleven PAS_* fields plus the full
 * text, and call TR_FreeImage on every path after a successful load. A null return means no
 * passport was accepted. On success the rotated bitmap is published in CaptureActivity.takeBitmap
 * and, if the activity asks, saved as a PNG.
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

public class PassportRecognizer implements RecognitionEngine {

    private static final String TAG = PassportRecognizer.class.getSimpleName();

    /**
     * Both methods share this field; each call resets it to null first, so every early return
     * hands back null rather than the previous call's result.
     */
    InfoCollection result = null;

    /**
     * Expects NV21 preview bytes of width x height. ctx is cast to CaptureActivity, so any other
     * Context fails with ClassCastException.
     */
    @Override
    public InfoCollection recognizeFrame(byte[] data, int width, int height, Context ctx, TRECAPI api) {
        result = null;

        // BitmapFactory cannot read raw YUV, so the whole frame is first re-encoded as a
        // quality-100 JPEG and then decoded.
        YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4, so a 1920x1080 frame needs about 4.1 MB
        // rather than 8.3 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        try {
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The same rectangle serves as the engine's search margin and is copied into a successful
        // result.
        Rect frameRect = CameraFramingHelper.getFramingRect();

        // The engine, the saved file and takeBitmap all receive this rotated bitmap, not the
        // decoded original.
        Bitmap src = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);

        int ret = 0;
        // When the load fails, the method returns null without calling TR_FreeImage, because no
        // image is held.
        if (TStatus.TR_FAIL == api.TR_LoadMemBitMap(src)) {
            AppLog.log("engine load bitmap faild");
            return result;
        }

        // The int returned for the framing rectangle drives both the scan box's alignment lines
        // and whether OCR runs on this frame.
        ret = api.TR_BankJudgeExist4Margin(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);

        //设置对齐线状态
        ((CaptureActivity) ctx).getScanBoxView().setAlignmentLine(ret);

        AppLog.log("finded ret:" + ret);
        // Only the values 15, 7, 11 and 13 let OCR run; any other value goes straight to
        // TR_FreeImage and returns null.
        if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
            TStatus recStatus = api.TR_RECOCR();

            AppLog.log("recStatus:" + recStatus);
            // This check comes before recStatus is looked at. Only TR_FAIL aborts, so any other
            // card-number state falls through to the TR_OK test.
            if (TStatus.TR_FAIL == api.TR_GetCardNumState()) {
                AppLog.log("status check faild");
                api.TR_FreeImage();
                return result;
            }

            if (recStatus != null && recStatus == TStatus.TR_OK) {

                String passportno = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PASNO);
                String name = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NAME);
                String sex = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_SEX);
                String idcardnum = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_IDCARDNUM);
                String birth = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_BIRTH);
                String place_birth = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_BIRTH);
                String date_issue = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_ISSUE);
                String date_expiry = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_EXPIRY);
                String place_issue = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_ISSUE);
                String nation_name = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NATION_NAME);
                String machine_rcode = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_MACHINE_RCODE);

                String allinfo = api.TR_GetOCRStringBuf();

                // Only the passport number and the name must be non-null. Empty strings pass, and
                // the other nine fields are stored as returned, null included.
                if (passportno != null && name != null) {
                    result = new InfoCollection();
                    // Stored in the order left, top, right, bottom.
                    result.setFramingRectIntArr(new int[]{frameRect.left, frameRect.top, frameRect.right, frameRect.bottom});

                    result.setFieldString(TFieldID.PAS_PASNO, passportno);
                    result.setFieldString(TFieldID.PAS_NAME, name);
                    result.setFieldString(TFieldID.PAS_SEX, sex);
                    result.setFieldString(TFieldID.PAS_IDCARDNUM, idcardnum);
                    result.setFieldString(TFieldID.PAS_BIRTH, birth);
                    result.setFieldString(TFieldID.PAS_PLACE_BIRTH, place_birth);
                    result.setFieldString(TFieldID.PAS_DATE_ISSUE, date_issue);
                    result.setFieldString(TFieldID.PAS_DATE_EXPIRY, date_expiry);
                    result.setFieldString(TFieldID.PAS_PLACE_ISSUE, place_issue);
                    result.setFieldString(TFieldID.PAS_NATION_NAME, nation_name);
                    result.setFieldString(TFieldID.PAS_MACHINE_RCODE, machine_rcode);

                    result.setAllinfo(allinfo);

                    // The PNG is written at quality 100 under the name "sourceBitmap".
                    if (((CaptureActivity) ctx).isSaveToData) {
                        WztUtils.saveBitmapToData(ctx, src, "sourceBitmap", WztUtils.Extension.png, 100);
                    }

                    // The static field keeps the bitmap reachable after this call returns.
                    CaptureActivity.takeBitmap = src;
                }

            }
        }
        // Releases the engine's copy of the image on both the success and the rejection paths.
        api.TR_FreeImage();
        return result;
    }

    /**
     * data is an already encoded image decoded as-is; width and height are not read. There is no
     * alignment check and no card-number state check, so OCR runs on every loaded photo.
     */
    @Override
    public InfoCollection recognizePhoto(byte[] data, int width, int height, Context ctx, TRECAPI api) {
        result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap src = WztUtils.adjustPhotoRotation(BitmapFactory.decodeByteArray(data, 0, data.length, options), WztUtils.currentOri);

        // Cropping to the framing rectangle makes the engine see only that area. For example, a
        // rect of (100,200)-(700,600) yields a 600x400 bitmap. The rect must lie inside the
        // rotated bitmap, or createBitmap throws IllegalArgumentException.
        if (((CaptureActivity) ctx).isDecodeInRect) {
            Rect frameRect = CameraFramingHelper.getFramingRect();
            if (frameRect != null) {
                src = Bitmap.createBitmap(src, frameRect.left, frameRect.top, frameRect.right - frameRect.left, frameRect.bottom - frameRect.top);
            }
        }

        if (TStatus.TR_FAIL == api.TR_LoadMemBitMap(src)) {
            AppLog.log("engine load bitmap faild");
            return result;
        }

        TStatus recStatus = api.TR_RECOCR();

        if (recStatus != null && recStatus == TStatus.TR_OK) {

            String passportno = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PASNO);
            String name = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NAME);
            String sex = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_SEX);
            String idcardnum = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_IDCARDNUM);
            String birth = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_BIRTH);
            String place_birth = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_BIRTH);
            String date_issue = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_ISSUE);
            String date_expiry = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_EXPIRY);
            String place_issue = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_ISSUE);
            String nation_name = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NATION_NAME);
            String machine_rcode = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_MACHINE_RCODE);

            String allinfo = api.TR_GetOCRStringBuf();

            // Uses the same acceptance rule as the frame path, but the result carries no framing
            // rectangle.
            if (passportno != null && name != null) {
                result = new InfoCollection();

                result.setFieldString(TFieldID.PAS_PASNO, passportno);
                result.setFieldString(TFieldID.PAS_NAME, name);
                result.setFieldString(TFieldID.PAS_SEX, sex);
                result.setFieldString(TFieldID.PAS_IDCARDNUM, idcardnum);
                result.setFieldString(TFieldID.PAS_BIRTH, birth);
                result.setFieldString(TFieldID.PAS_PLACE_BIRTH, place_birth);
                result.setFieldString(TFieldID.PAS_DATE_ISSUE, date_issue);
                result.setFieldString(TFieldID.PAS_DATE_EXPIRY, date_expiry);
                result.setFieldString(TFieldID.PAS_PLACE_ISSUE, place_issue);
                result.setFieldString(TFieldID.PAS_NATION_NAME, nation_name);
                result.setFieldString(TFieldID.PAS_MACHINE_RCODE, machine_rcode);

                result.setAllinfo(allinfo);

                if (((CaptureActivity) ctx).isSaveToData) {
                    WztUtils.saveBitmapToData(ctx, src, "sourceBitmap", WztUtils.Extension.png, 100);
                }

                CaptureActivity.takeBitmap = src;
            }

        }
        api.TR_FreeImage();
        return result;
    }
}
