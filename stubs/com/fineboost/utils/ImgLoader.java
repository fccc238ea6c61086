// Stand-in for the maker's core library (com.fineboost.*): images kept in a local cache, fetched
// through HttpClient. As the offer and more-games pages expect, an image is kept in
// Constant.publicResourceDir under the MD5 of its URL's last path segment.
package com.fineboost.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.http.Callback;
import com.fineboost.utils.http.HttpClient;
import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImgLoader {
    private static final ImgLoader INSTANCE = new ImgLoader();

    public static ImgLoader getInstance() {
        return INSTANCE;
    }

    public boolean exists(String url) {
        return !TextUtils.isEmpty(url) && file(url).isFile();
    }

    /** Downloads the image into the cache in the background, unless it is there. */
    public void cacheImg(String url) {
        if (!exists(url)) {
            fetch(url, null);
        }
    }

    /** Shows the cached image, downloading it first when absent; the view is set on the main looper. */
    public void loadImg(String url, ImageView view) {
        fetch(url, view);
    }

    private void fetch(String url, ImageView view) {
        boolean cached = exists(url);
        HttpClient.get(new Request(cached ? file(url).toURI().toString() : url), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DLog.e("image not loaded: " + url, e);
            }

            @Override
            public void onResponse(Response response) {
                byte[] data = response.responseContent;
                if (!cached) {
                    try {
                        save(file(url), data);
                    } catch (IOException e) {
                        DLog.e("image not cached: " + url, e);
                    }
                }
                if (view != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        DLog.e("not an image: " + url);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                    }
                }
            }
        });
    }

    private static File file(String url) {
        return new File(Constant.publicResourceDir + EncryptUtils.encryptMD5(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** Written to a temporary file first, so a partial download never counts as cached. */
    private static void save(File file, byte[] data) throws IOException {
        File temp = new File(file.getPath() + ".part");
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + file.getParent());
        }
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }
}
