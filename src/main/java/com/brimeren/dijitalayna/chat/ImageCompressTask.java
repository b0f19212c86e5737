/*
 * Compresses images on a worker thread and reports the outcome on the main thread. run walks
 * originalPaths. For each path, getCompressed downsamples the image with decodeImageFromFiles,
 * encodes it as JPEG at quality 80 and writes it to a new file in a cache subfolder. The written
 * files collect in result, which is handed to the listener's onComplete through mHandler. Any
 * exception is sent to notifyError instead, also through mHandler.
 */
package com.brimeren.dijitalayna.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ImageCompressTask implements Runnable {

    private Context mContext;
    private List<String> originalPaths = new ArrayList<>();
    /**
     * This handler is bound to the main looper, so listener callbacks posted from run execute on
     * the main thread whichever thread runs the task.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private IImageCompressTaskListener mIImageCompressTaskListener;

    private List<File> result = new ArrayList<>();

    public ImageCompressTask(Context context, String path, IImageCompressTaskListener iImageCompressTaskListener) {
        this.originalPaths.add(path);
        this.mContext = context;
        this.mIImageCompressTaskListener = iImageCompressTaskListener;
    }

    /**
     * Picks the largest power-of-two inSampleSize that keeps both halved sides at or above the
     * requested size, using integer division. For a 4000x3000 image at 300x300, scale goes 1, 2,
     * 4, 8. It stops there because 4000/8/2 = 250 is below 300, so the image decodes at roughly
     * 500x375.
     */
    public static Bitmap decodeImageFromFiles(String path, int width, int hight) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);

        int scale = 1;
        //实际图片宽高除以2后 >= 规定宽高
        while (option.outWidth / scale / 2 >= width && option.outHeight / scale / 2 >= hight) {
            scale *= 2;
        }

        BitmapFactory.Options option2 = new BitmapFactory.Options();
        option2.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, option2);
    }

    /**
     * The external cache is preferred, and the internal cache is used when it is unavailable. Each
     * call writes under a fresh random name, so earlier output is not reused.
     */
    public static File getCompressed(Context context, String path) throws IOException {
        Objects.requireNonNull(context, "Context must not be null.");
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String cachePath = cacheDir.getAbsolutePath() +
                "/ImageCompressor";

        File fileDir = new File(cachePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        Bitmap bitmap = decodeImageFromFiles(path, 300, 300);
        // 生成压缩文件的名字
        File file = new File(fileDir, UUID.randomUUID() + ".jpg");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(bos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        return file;

    }

    void notifyError(Exception e) {
        if (mIImageCompressTaskListener != null) {
            mIImageCompressTaskListener.onError(e);
        }
    }

    @Override
    public void run() {
        // The first failure (an IOException, or an image that cannot be decoded) stops the loop.
        // Files already written stay in the cache, and onComplete is not called.
        try {
            for (String path : originalPaths) {
                File file = getCompressed(mContext, path);
                result.add(file);
            }

            mHandler.post(() -> {
                if (mIImageCompressTaskListener != null) {
                    mIImageCompressTaskListener.onComplete(result);
                }
            });

        } catch (Exception e) {
            mHandler.post(() -> notifyError(e));
        }

    }
}
