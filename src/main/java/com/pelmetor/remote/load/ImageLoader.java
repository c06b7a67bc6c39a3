/*
 * One loader is shared across the app, created on the first getInstance; later calls get the same
 * instance whatever they pass. loadImage shows a resource id or a cached bitmap at once, and
 * otherwise downloads and decodes on the pool, keeps the bitmap when asked, and sets it from the
 * main thread.
 */
package com.pelmetor.remote.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.pelmetor.utils.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads an image into an ImageView: "res://<id>" from the app's resources, any other URI over the
 * network on a small pool (newest request first), posted back on the main thread.
 */
public class ImageLoader {
    public enum Type {
        LIFO
    }

    private static ImageLoader instance;
    private final ThreadPoolExecutor pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * An LruCache without sizeOf counts entries, so it holds at most 16 bitmaps and evicts the
     * least recently used.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(16);

    private ImageLoader(int threadCount) {
        pool = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>() {
                    @Override
                    public boolean offer(Runnable runnable) {
                        // The executor queues tasks through offer; putting each at the head makes
                        // a free worker take the newest request first.
                        return offerFirst(runnable);
                    }
                });
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount);
        }
        return instance;
    }

    public void loadImage(final String uri, final ImageView imageView, final boolean useCache) {
        if (uri == null) {
            return;
        }
        if (uri.startsWith("res://")) {
            imageView.setImageResource(Integer.parseInt(uri.substring("res://".length())));
            return;
        }
        Bitmap cached = useCache ? cache.get(uri) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(uri).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream returns null for data it cannot decode; then nothing is cached
                    // or shown.
                    if (bitmap == null) {
                        return;
                    }
                    if (useCache) {
                        cache.put(uri, bitmap);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Views may only be touched on the main thread, hence the post.
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        });
    }
}
