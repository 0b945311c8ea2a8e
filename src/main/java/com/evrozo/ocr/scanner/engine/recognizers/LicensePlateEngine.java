/*
 * Reads a licence plate's number and colour from a camera preview frame or a still photo through a
 * caller-supplied TRECAPI handle. The frame path converts NV21 preview bytes into a rotated
 * bitmap, reports the engine's margin check to the scan box, and runs OCR on every frame that
 * loads. It then accepts a result only when recognition and the card number state are both TR_OK
 * and the number is non-empty. The photo path decodes compressed bytes, optionally crops to the
 * framing rectangle and accepts any non-null number. A hit fills an InfoCollection and hands the
 * bitmap to the CaptureActivity.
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

public class LicensePlateEngine implements RecognitionEngine  {

    private static final String TAG = LicensePlateEngine.class.getSimpleName();

    /**
     * Reset to null at the start of each call, so a failed call returns null rather than stale
     * fields.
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
        // context must be a CaptureActivity, as it is cast to one for the scan box and the bitmap
        // hand-off.
        result = null;
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);
        try {
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Rect framing = CameraFramingHelper.getFramingRect();
        bitmap = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);
        if (trapi.TR_LoadMemBitMap(bitmap) == TStatus.TR_FAIL) {
            AppLog.log("engine load bitmap faild");
            return result;
        }
        // The margin check here only drives the scan box alignment line; OCR below runs whatever
        // value it returns.
        int ret = trapi.TR_BankJudgeExist4Margin(framing.left, framing.top, framing.right, framing.bottom);
        ((CaptureActivity)context).getScanBoxView().setAlignmentLine(ret);
        AppLog.log("finded ret:" + ret);
        TStatus recStatus = trapi.TR_RECOCR();
        AppLog.log("recStatus:" + recStatus);

        if (recStatus != null && recStatus == TStatus.TR_OK) {
            // Checked only after recognition succeeds, and it must equal TR_OK: a null state is
            // rejected as well as TR_FAIL.
            TStatus cardNumState = trapi.TR_GetCardNumState();
            if (cardNumState != null && cardNumState == TStatus.TR_OK){
                //识别结果
                String num = trapi.TR_GetOCRFieldStringBuf(TFieldID.LPR_NUM);
                String color = trapi.TR_GetOCRFieldStringBuf(TFieldID.LPR_PLATECOLOR);
                String allInfo = trapi.TR_GetOCRStringBuf();

                // The frame path rejects an empty number as well as a null one; the photo path
                // below rejects only null.
                if (null != num && !"".equals(num)) {
                    result = new InfoCollection();
                    // Coordinates in the order left, top, right, bottom of the framing rectangle
                    // used for the margin check.
                    result.setFramingRectIntArr(new int[]{framing.left,framing.top,framing.right,framing.bottom});
                    result.setFieldString(TFieldID.LPR_NUM, num);
                    result.setFieldString(TFieldID.LPR_PLATECOLOR, color);
                    result.setAllinfo(allInfo);
                    if (((CaptureActivity)context).isSaveToData){
                        WztUtils.saveBitmapToData(context, bitmap,"sourceBitmap",WztUtils.Extension.png,100);
                    }
                    ((CaptureActivity)context).takeBitmap = bitmap;
                }
            }
        }
        // Reached on every path after a successful load, so each loaded frame frees its image
        // here.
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
        // data is an already-encoded image decoded directly by BitmapFactory; width and height are
        // not used.
        result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        bitmap = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);

        // Crops the rotated bitmap when isDecodeInRect is set: a rectangle from (100, 200) to
        // (700, 600) keeps 600x400 pixels at (100, 200), and a rectangle outside the bitmap makes
        // createBitmap throw IllegalArgumentException.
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

        TStatus recStatus = trapi.TR_RECOCR();

        if (recStatus != null && recStatus == TStatus.TR_OK) {

            //识别结果
            String num = trapi.TR_GetOCRFieldStringBuf(TFieldID.LPR_NUM);
            String color = trapi.TR_GetOCRFieldStringBuf(TFieldID.LPR_PLATECOLOR);
            String allInfo = trapi.TR_GetOCRStringBuf();
            // There is no card number state check on this path, and an empty number still produces
            // a result.
            if (null != num) {
                result = new InfoCollection();
                result.setFieldString(TFieldID.LPR_NUM, num);
                result.setFieldString(TFieldID.LPR_PLATECOLOR, color);
                result.setAllinfo(allInfo);
                if (((CaptureActivity)context).isSaveToData) {
                    WztUtils.saveBitmapToData(context, bitmap,"sourceBitmap",WztUtils.Extension.png,100);
                }
                ((CaptureActivity)context).takeBitmap = bitmap;
            }
        }
        trapi.TR_FreeImage(); // 当调用TR_RECOCR后，必须通过此函数释放掉与此张图片相关的全部资源
        return result;
    }
}
