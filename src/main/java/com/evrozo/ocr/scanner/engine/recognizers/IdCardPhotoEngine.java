/*
 * Reads ID card fields such as number, name, birthday, address, folk, sex, period and issue,
 * together with a head image, from a camera preview frame or a still photo through a
 * caller-supplied TRECAPI handle. The frame path turns NV21 preview bytes into a rotated bitmap
 * and lets the engine judge the card's position against the framing rectangle. The scan box shows
 * that answer, and OCR runs only for a few accepted answers, followed by a card number check. The
 * photo path decodes compressed bytes, optionally crops to the framing rectangle and runs OCR
 * directly. A hit fills an InfoCollection, and the source bitmap and head image go to the
 * CaptureActivity.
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

public class IdCardPhotoEngine implements RecognitionEngine  {

    private static final String TAG = IdCardPhotoEngine.class.getSimpleName();

    /**
     * Reset to null at the start of each call, so a call that finds no number returns null instead
     * of a previous call's fields.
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
        // context must be a CaptureActivity, since it is cast to one for the scan box and to
        // receive both bitmaps; any other Context throws ClassCastException.
        result = null;
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // NV21 preview bytes cannot be decoded by BitmapFactory, so the full frame is re-encoded
        // as JPEG at quality 100 and then decoded as RGB_565 at two bytes per pixel.
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);
        try {
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This rectangle is passed to the margin check and copied into the result unchanged.
        final Rect framing = CameraFramingHelper.getFramingRect();
        bitmap = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);
        // A load failure returns null immediately and skips TR_FreeImage.
        if (trapi.TR_LoadMemBitMap(bitmap) == TStatus.TR_FAIL) {
            AppLog.log("engine load bitmap faild");
            return result;
        }
        // Every loaded frame updates the scan box alignment line with the engine's answer, even
        // when that answer does not lead to OCR.
        int ret = trapi.TR_BankJudgeExist4Margin(framing.left, framing.top, framing.right, framing.bottom);
        ((CaptureActivity)context).getScanBoxView().setAlignmentLine(ret);
        AppLog.log("finded ret:" + ret);
        // Any answer other than these four skips OCR, frees the image and returns null.
        if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
            TStatus recStatus = trapi.TR_RECOCR();
            AppLog.log("recStatus:" + recStatus);
            // Read after TR_RECOCR and tested before recStatus, so a TR_FAIL discards the frame
            // even if recognition reported TR_OK.
            TStatus cardNumState = trapi.TR_GetCardNumState();
            if (cardNumState == TStatus.TR_FAIL){
                //卡号未通过校验
                AppLog.log("status check faild");
                trapi.TR_FreeImage();
                return result;
            }

            if (recStatus != null && recStatus == TStatus.TR_OK) {
                String num = trapi.TR_GetOCRFieldStringBuf(TFieldID.NUM);
                String name = trapi.TR_GetOCRFieldStringBuf(TFieldID.NAME);
                String birthday = trapi.TR_GetOCRFieldStringBuf(TFieldID.BIRTHDAY);
                String address = trapi.TR_GetOCRFieldStringBuf(TFieldID.ADDRESS);
                String folk = trapi.TR_GetOCRFieldStringBuf(TFieldID.FOLK);
                String sex = trapi.TR_GetOCRFieldStringBuf(TFieldID.SEX);
                String period = trapi.TR_GetOCRFieldStringBuf(TFieldID.PERIOD);
                String issue = trapi.TR_GetOCRFieldStringBuf(TFieldID.ISSUE);
                String allInfo = trapi.TR_GetOCRStringBuf();

                // Success depends only on a non-null number; every other field, empty or null, is
                // stored as returned.
                if (null != num) {
                    // The head image is fetched only once a number exists; its bytes and its size
                    // come from two separate engine calls, and the decode below uses the reported
                    // size as the length.
                    byte[] smallbmpData = trapi.TR_GetHeadImgBuf();
                    int smallbmpsz = trapi.TR_GetHeadImgBufSize();
                    Bitmap smallbmp = null;

                    // smallbmpData为返回头像的二进制数据，smallbmpsz为数据缓冲区大小
                    // 可以使用下面代码转换为bitmap,在显示头像时使用
                    if (smallbmpsz > 0 && smallbmpData != null && smallbmpData.length > 0) {
                        // If the check above fails, smallbmp stays null and null is what ends up
                        // in the activity's smallBitmap.
                        smallbmp = BitmapFactory.decodeByteArray(smallbmpData, 0, smallbmpsz);
                    }

                    result = new InfoCollection();
                    // Framing coordinates in the order left, top, right, bottom, e.g. {100, 200,
                    // 700, 600} for a rectangle from (100, 200) to (700, 600).
                    result.setFramingRectIntArr(new int[]{framing.left,framing.top,framing.right,framing.bottom});
                    result.setFieldString(TFieldID.NAME, name);
                    result.setFieldString(TFieldID.SEX, sex);
                    result.setFieldString(TFieldID.FOLK, folk);
                    result.setFieldString(TFieldID.BIRTHDAY, birthday);
                    result.setFieldString(TFieldID.ADDRESS, address);
                    result.setFieldString(TFieldID.NUM, num);
                    result.setFieldString(TFieldID.PERIOD, period);
                    result.setFieldString(TFieldID.ISSUE, issue);
                    result.setAllinfo(allInfo);
                    // With isSaveToData set, the full bitmap and the head image are saved as PNG
                    // files named "sourceBitmap" and "smallBitmap".
                    if (((CaptureActivity)context).isSaveToData){
                        WztUtils.saveBitmapToData(context, bitmap,"sourceBitmap",WztUtils.Extension.png,100);
                        WztUtils.saveBitmapToData(context, smallbmp,"smallBitmap",WztUtils.Extension.png,100);
                    }
                    ((CaptureActivity)context).takeBitmap = bitmap;
                    ((CaptureActivity)context).smallBitmap = smallbmp;
                }
            }
        }
        // Frees the image on the rejected-position path and after fields are read; the card number
        // failure path frees it itself.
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
        // data is an already-encoded image here, decoded directly by BitmapFactory; width and
        // height are ignored.
        result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        bitmap = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);


        // Cropping happens after rotation: a rectangle from (100, 200) to (700, 600) keeps a
        // 600x400 region at (100, 200). It must fit inside the rotated bitmap or createBitmap
        // throws IllegalArgumentException.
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

        // This path has no margin check and no card number check; any loaded photo is recognized.
        TStatus recStatus = trapi.TR_RECOCR();

        if (recStatus != null && recStatus == TStatus.TR_OK) {

            String num = trapi.TR_GetOCRFieldStringBuf(TFieldID.NUM);
            String name = trapi.TR_GetOCRFieldStringBuf(TFieldID.NAME);
            String birthday = trapi.TR_GetOCRFieldStringBuf(TFieldID.BIRTHDAY);
            String address = trapi.TR_GetOCRFieldStringBuf(TFieldID.ADDRESS);
            String folk = trapi.TR_GetOCRFieldStringBuf(TFieldID.FOLK);
            String sex = trapi.TR_GetOCRFieldStringBuf(TFieldID.SEX);
            String period = trapi.TR_GetOCRFieldStringBuf(TFieldID.PERIOD);
            String issue = trapi.TR_GetOCRFieldStringBuf(TFieldID.ISSUE);
            String allInfo = trapi.TR_GetOCRStringBuf();

            // As on the frame path, a non-null number is the only success test and gates the head
            // image fetch.
            if (null != num) {
                byte[] smallbmpData = trapi.TR_GetHeadImgBuf();
                int smallbmpsz = trapi.TR_GetHeadImgBufSize();
                Bitmap smallbmp = null;

                // smallbmpData为返回头像的二进制数据，smallbmpsz为数据缓冲区大小
                // 可以使用下面代码转换为bitmap,在显示头像时使用
                if (smallbmpsz > 0 && smallbmpData != null && smallbmpData.length > 0) {
                    smallbmp = BitmapFactory.decodeByteArray(smallbmpData, 0, smallbmpsz);
                }

                // Unlike recognizeFrame, no framing rectangle is stored in this result.
                result = new InfoCollection();
                result.setFieldString(TFieldID.NAME, name);
                result.setFieldString(TFieldID.SEX, sex);
                result.setFieldString(TFieldID.FOLK, folk);
                result.setFieldString(TFieldID.BIRTHDAY, birthday);
                result.setFieldString(TFieldID.ADDRESS, address);
                result.setFieldString(TFieldID.NUM, num);
                result.setFieldString(TFieldID.PERIOD, period);
                result.setFieldString(TFieldID.ISSUE, issue);
                result.setAllinfo(allInfo);
                if (((CaptureActivity)context).isSaveToData){

                    WztUtils.saveBitmapToData(context,bitmap,"sourceBitmap",WztUtils.Extension.png,100);
                    WztUtils.saveBitmapToData(context,smallbmp,"smallBitmap",WztUtils.Extension.png,100);
                }
                ((CaptureActivity)context).takeBitmap = bitmap;
                ((CaptureActivity)context).smallBitmap = smallbmp;
            }
        }
        trapi.TR_FreeImage(); // 当调用TR_RECOCR后，必须通过此函数释放掉与此张图片相关的全部资源
        return result;
    }
}
