/*
 * A two-level ImageCache for Volley's ImageLoader: an in-memory LruCache, backed by a bitmap
 * folder in the app cache directory. getBitmap checks memory first, then decodes the disk file and
 * puts it into memory. putBitmap writes to both levels.
 */
package com.example.sodasoccer.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import org.sollavio.android.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 两级图片缓存：内存LruCache，其次是缓存目录下的文件
 */
public class LevelTwoLruBitmapCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> mMemory;
    private final File mDir;

    public LevelTwoLruBitmapCache(Context context) {
        // Both sides use KB. The limit is maxMemory/1024/8, e.g. a 64 MB heap gives 8192 KB.
        // sizeOf divides each bitmap's byte count by 1024 to match.
        mMemory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
        mDir = new File(context.getCacheDir(), "bitmap");
        mDir.mkdirs();
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = mMemory.get(url);
        if (bitmap == null) {
            File file = new File(mDir, MD5Utils.encode(url));
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    mMemory.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mMemory.put(url, bitmap);
        try {
            FileOutputStream out = new FileOutputStream(new File(mDir, MD5Utils.encode(url)));
            // PNG is lossless, so the quality value 100 is ignored and the file decodes back to
            // the same pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
