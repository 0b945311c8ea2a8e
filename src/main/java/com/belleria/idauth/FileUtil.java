/*
 * Copies raw resources into the app's private model directory so native code can open them as
 * files, and gives small helpers to delete a file and create a directory. getRawFilePath writes
 * each resource under a fixed file name for the known models, or under its numeric id for any
 * other, and returns the absolute paths in input order. deleteFile, after a successful delete,
 * sends a media-scanner broadcast for that path. makeDir reports whether the path ends up as a
 * directory.
 */
package com.belleria.idauth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {

    /**
     * Passed to Context.getDir, which creates the directory with an "app_" prefix in the app's
     * private storage.
     */
    public static final String modelDir = "ll_model";

    public static String[] getRawFilePath(Context mContext, int... fileId) {
        String[] path = null;
        // No ids gives null, not an empty array.
        if (fileId == null || fileId.length == 0) {
            return path;
        }
        path = new String[fileId.length];
        for (int i = 0; i < fileId.length; i++) {
            // Each resource is copied in its own try, so one failure leaves only its slot null and
            // the loop goes on.
            try {
                InputStream open = mContext.getResources().openRawResource(fileId[i]);
                File dir = mContext.getDir(modelDir, Context.MODE_PRIVATE);
                FileOutputStream fileOutputStream = null;
                File file = null;
                // Identifiers are resolved again for each id; for example the eye_open resource is
                // written as eye_open.bin.
                if (fileId[i] == mContext.getResources().getIdentifier("angle_super_v1", "raw", mContext.getPackageName())) {
                    file = new File(dir, "angle_super_v1.bin");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("eye_close", "raw", mContext.getPackageName())) {
                    file = new File(dir, "eye_close.bin");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("eye_open", "raw", mContext.getPackageName())) {
                    file = new File(dir, "eye_open.bin");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("eye_svm", "raw", mContext.getPackageName())) {
                    file = new File(dir, "eye_svm.bin");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("lab", "raw", mContext.getPackageName())) {
                    file = new File(dir, "lab.bin");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("ll_md", "raw", mContext.getPackageName())) {
                    file = new File(dir, "ll_md.bin");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("ll_ss", "raw", mContext.getPackageName())) {
                    file = new File(dir, "ll_ss.bin");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("haarcascade_frontalface_alt2", "raw", mContext.getPackageName())) {
                    file = new File(dir, "haarcascade_frontalface_alt2.xml");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("lbpcascade_frontalface", "raw", mContext.getPackageName())) {
                    file = new File(dir, "lbpcascade_frontalface.xml");
                    fileOutputStream = new FileOutputStream(file);
                } else if (fileId[i] == mContext.getResources().getIdentifier("haarcascade_eye", "raw", mContext.getPackageName())) {
                    file = new File(dir, "haarcascade_eye.xml");
                    fileOutputStream = new FileOutputStream(file);
                } else {
                    // Unknown ids are written under their decimal id, for example 2131623936
                    // becomes a file of that name.
                    file = new File(dir, fileId[i] + "");
                    fileOutputStream = new FileOutputStream(file);
                }
                // Copies in 4096-byte chunks; FileOutputStream truncates, so an older copy is
                // replaced rather than appended to.
                byte[] buffer = new byte[4096];
                int count = 0;
                while ((count = open.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, count);
                }
                open.close();
                fileOutputStream.close();
                // Set only after the full copy and both closes succeed.
                path[i] = file.getAbsolutePath();
            } catch (Exception e) {
                // Errors are printed and swallowed; callers see them only as a null entry.
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(Context context, String filename) {
        File file = new File(filename);
        if (file != null && file.exists()) {
            // The broadcast is sent only when the delete succeeded; a missing file or failed
            // delete returns false without it.
            if (file.delete()) {
                scanFileAsync(context, filename);
                return true;
            }
        }
        return false;
    }

    /**
     * 更新广播
     */
    private static void scanFileAsync(Context ctx, String filePath) {
        // Asks the media scanner to rescan the path, so its index drops the deleted file.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        ctx.sendBroadcast(scanIntent);
    }

    public static boolean makeDir(String dir) {
        File folderDir = new File(dir);
        // True if the directory was created or already exists; false if mkdirs fails or the path
        // is an existing file.
        return !folderDir.exists() ? folderDir.mkdirs() : folderDir.isDirectory();
    }
}
