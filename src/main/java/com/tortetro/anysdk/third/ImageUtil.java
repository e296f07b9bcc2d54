/*
 * Static helpers for copying files, reading and writing clipboard text, saving a bitmap as a JPEG
 * to shared storage, downloading an image from a URL, and writing a text file. init must run first
 * with the Application, because savePhotoToDevice and the internal-storage fallback of
 * getSdCardPath read the stored context. Copy results are posted to the main thread through a
 * shared main-looper Handler, while download results arrive on the worker thread that fetched the
 * bytes. Most failures are caught and printed rather than thrown, so callers see an empty path,
 * null, or a failure callback instead of an exception.
 */
package com.tortetro.anysdk.third;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class ImageUtil {

    /**
     * Application
     */
    private static Application _context;

    /**
     * Bound to the main looper, so Runnables posted from CopyFileToFile run on the UI thread
     * whichever thread did the copy.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hook Debug
     */
    private final static Logger _LOGGER = LoggerFactory.getLogger(ImageUtil.class);

    /**
     * @param context
     */
    public static void init(Application context) {
        // Must run before savePhotoToDevice, or before getSdCardPath on a device without mounted
        // external storage; until then _context is null and those calls fail.
        _context = context;
    }

    /**
     * 复制文件(以超快的速度复制文件)
     *
     * @param srcFileName 原文件名 如：data/user/0/com.drutil.demo/files/aa.dat
     * @param destDirName 目标目录 如：/mnt/sdcard
     * @param fileName 复制后的文件名 如：bb.dat
     * @param listener 在主线程回调复制的文件的大小或错误
     */
    public static void CopyFileToFile(final String srcFileName, final String destDirName, final String fileName, final FileCallbackListener listener) {
        // The copy itself runs synchronously on the calling thread, and only the callback is
        // deferred to the main thread. A failure such as a missing source is posted to onFailure
        // instead of being thrown.
        try {
            File srcFile = new File(srcFileName);
            // Nothing here creates destDirName, so the directory must already exist; an existing
            // file of this name is truncated and overwritten.
            File destFile = new File(destDirName, fileName);
            long size;
            try (FileInputStream fis = new FileInputStream(srcFile);
                 FileOutputStream fos = new FileOutputStream(destFile)) {
                FileChannel fc = fis.getChannel();
                FileChannel fcout = fos.getChannel();

                // The reported size is the source length read before the transfer, e.g. a
                // 4096-byte source yields "4096" in onSuccess.
                size = fc.size();
                fc.transferTo(0, fc.size(), fcout);
            }
            final String copySize = String.valueOf(size);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(listener != null){
                        listener.onSuccess(copySize);
                    }
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(listener != null){
                        listener.onFailure(e.getMessage(), e);
                    }
                }
            });
        }
    }

    /**
     * 复制文本
     *
     * @param context
     * @param str 复制的文本
     */
    public static void setCopy(Context context, String str) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(str); // 复制
    }

    /**
     * 粘贴文本
     *
     * @param context
     * @return 粘贴的文本
     */
    public static String getPaste(Context context) {
        // Returns the trimmed clipboard text. When the clipboard holds no text, getText returns
        // null, the resulting exception is caught, and null is returned.
        try {
            ClipboardManager cbm = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            return cbm.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片到手机
     *
     * @param bitmap
     * @param fileName
     * @return
     */
    public static String savePhotoToDevice(Bitmap bitmap, String fileName) {
        // Stays empty when bitmap is null or any step fails, so callers should treat an empty
        // result as failure.
        String filePath = "";
        if (null != bitmap) {
            try {
                // Images go under <storage root>/<package name>/Images/, where the root comes from
                // getSdCardPath.
                File file = new File(getSdCardPath() + "/" + _context.getPackageName() + "/Images/");
                if (!file.exists()) {
                    file.mkdirs();
                }

                file = new File(file, fileName);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Quality 100 is the maximum JPEG quality setting; an existing file with the
                    // same name is overwritten.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                /*
                 * 通知Android更新 ContentProvider 不执行下面代码将在Gallery看不到刚保存的图片
                 */
                ContentResolver cr = _context.getContentResolver();
                // If either media step throws, the JPEG stays on disk but the method still returns
                // an empty path, because filePath is set only after both steps succeed.
                MediaStore.Images.Media.insertImage(cr, file.getAbsolutePath(), fileName, null);
                // 更新图库
                _context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
                filePath = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Both callbacks run on the download worker thread, not the main thread, so UI work must be
     * posted by the caller.
     */
    public interface DownLoadPicCallbackListener {
        void onDownLoadSuccess(String savePath, String fileName);

        void onDownLoadFailure(String error);
    }

    /**
     * download_pic 下载大图
     *
     */
    public static void downLoadPic(final String url, final String fileName, final DownLoadPicCallbackListener listener) {
        // An empty url only logs and never calls the listener. A null url throws at isEmpty; the
        // outer catch prints it, again with no callback.
        try {
            if (!url.isEmpty()) {
                // The trailing slash lets savePath + fileName form the full path, e.g. root +
                // "/Download/Images/" + "a.jpg".
                final String savePath = getSdCardPath() + "/Download/Images/";
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            URL downloadUrl = new URL(url);
                            URLConnection urlConnection = downloadUrl.openConnection();
                            // Only connecting is bounded, at 10 seconds.
                            urlConnection.setConnectTimeout(10000);
                            byte[] buffer = new byte[1024];
                            try (InputStream inputs = urlConnection.getInputStream();
                                 FileOutputStream fos = new FileOutputStream(savePath + fileName)) {
                                int len = 0;

                                // Copies in 1 KB chunks until read returns -1 at end of stream,
                                // writing only the len bytes actually read.
                                while ((len = inputs.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }
                            }

                            // Reached only after both streams have closed. Any network or IO
                            // failure goes to onDownLoadFailure with the exception message
                            // instead.
                            listener.onDownLoadSuccess(savePath, fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onDownLoadFailure(e.getMessage());
                        }
                    }
                }).start();


            } else {
                _LOGGER.debug("TAG", "url is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WriteText
     *
     * @param content
     */
    public static void writeText(String filePath, String fileName, String content) {
        // Creates any missing directories, then overwrites fileName with content encoded in the
        // platform default charset.
        File path = new File(filePath);
        _LOGGER.debug("TAG", "WriteText path is " + path);
        if (!path.exists()) {
            path.mkdirs();
        }
        File f = new File(path, fileName);
        FileOutputStream fos = null;
        // Errors are printed and swallowed, so the caller cannot tell whether the write succeeded;
        // the finally block still closes the stream after a failed write.
        try {
            fos = new FileOutputStream(f);
            fos.write(content.getBytes());
            _LOGGER.debug("TAG", "WriteText Success");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文件路径
     * @return
     */
    public static String getSdCardPath() {
        // Uses the external storage root when it is mounted with read/write access. Otherwise it
        // falls back to the app's internal files directory, which needs init to have run.
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());// 判断SD卡是否存在
        if (isMounted) {
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getPath();
        } else {
            File sdDir = _context.getFilesDir();
            return sdDir.getAbsolutePath();
        }
    }

    /** 耗时回调 */
    public interface FileCallbackListener {
        /**
         * result carries the copied byte count as a decimal string.
         */
        void onSuccess(String result);

        /**
         * error is the exception message, which may be null.
         */
        void onFailure(String error, Throwable throwable);
    }

}
