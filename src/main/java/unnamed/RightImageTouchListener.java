/*
 * Reuses the left listener's swipe handling and changes only what a tap does.
 */
package unnamed;

import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

/** As the left picture's listener; a tap opens the right item's page where the page has one. */
public class RightImageTouchListener extends LeftImageTouchListener {

    public RightImageTouchListener(SelfGalleryView4012 galleryView) {
        super(galleryView);
    }

    @Override
    protected void onTap() {
        // The right item is at index + 1. On a last page with a single item, such as index 2 of 3,
        // nothing is sent.
        if (SelfGalleryView4012.getCurrentIndex(galleryView) + 1 < SelfGalleryView4012.getSize(galleryView)) {
            SelfGalleryView4012.getHandler(galleryView).sendEmptyMessage(SelfGalleryView4012.WHAT_CLICK_RIGHT_IV);
        }
    }
}
