/*
 * Runs on its own thread, sleeping INTERVAL milliseconds between steps and each time posting
 * WHAT_AUTO_PLAY to the gallery's handler, so the page turn itself happens on the handler's
 * thread. The loop ends on interrupt, when the gallery reports itself stopped, or when its handler
 * is gone.
 */
package unnamed;

import android.os.Handler;

import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

/** Turns the gallery on a page every few seconds until it is stopped. */
public class AutoPlayTask implements Runnable {
    private static final long INTERVAL = 3000;
    private final SelfGalleryView4012 galleryView;

    public AutoPlayTask(SelfGalleryView4012 galleryView) {
        this.galleryView = galleryView;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
            // The handler is read again every round because the gallery clears it when the page is
            // left, and it is checked before the send so a null is never called.
            Handler handler = SelfGalleryView4012.getHandler(galleryView);
            if (SelfGalleryView4012.isStopped(galleryView) || handler == null) {
                return;
            }
            handler.sendEmptyMessage(SelfGalleryView4012.WHAT_AUTO_PLAY);
        }
    }
}
