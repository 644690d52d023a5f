/*
 * Loads pictures off the UI thread. Each setImageUrl call starts its own thread, which opens the
 * URL, decodes the picture with BitmapFactory and posts the bitmap back to the view's thread.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** An ImageView that shows a picture downloaded from a URL. */
public class RemoteImageView extends ImageView {

    public RemoteImageView(Context context) {
        super(context);
    }

    /** Downloads the picture in the background and shows it once it has come. */
    public void setImageUrl(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Network access is not allowed on the main thread, which is why this runs in
                    // its own thread.
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // post runs the Runnable on the UI thread, where views may be changed. When
                    // calls overlap, the last download to finish is shown. decodeStream gives null
                    // for data it can't decode, and the picture is then cleared.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
