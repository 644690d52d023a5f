/*
 * Tells a tap from a swipe by the horizontal distance between ACTION_DOWN and ACTION_UP, both x
 * values stored on the gallery. Under SWIPE_MIN pixels it calls onTap, which subclasses override.
 * Otherwise it moves the item index by one pair and moves the screen with it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

/**
 * A tap on the left picture opens its item's page; a horizontal swipe turns one page back or on.
 * The parent ScrollView is kept from taking the gesture.
 */
public class LeftImageTouchListener implements View.OnTouchListener {
    private static final int SWIPE_MIN = 30;
    protected final SelfGalleryView4012 galleryView;

    public LeftImageTouchListener(SelfGalleryView4012 galleryView) {
        this.galleryView = galleryView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This is asked on every event, down included, so the ScrollView cannot claim the gesture
        // partway through.
        SelfGalleryView4012.getParentScroll(galleryView).requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SelfGalleryView4012.setDownX(galleryView, (int) event.getX());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // setUpX returns the value it stores, so moved is up minus down; going from 20 to 200
            // gives 180, a swipe to the right.
            int moved = SelfGalleryView4012.setUpX(galleryView, (int) event.getX()) - SelfGalleryView4012.getDownX(galleryView);
            if (Math.abs(moved) < SWIPE_MIN) {
                onTap();
            } else {
                // A swipe to the right goes back, as the previous control does.
                int index = SelfGalleryView4012.getCurrentIndex(galleryView) + (moved > 0 ? -2 : 2);
                // Items show two per page, so the index steps by 2 and the screen is index / 2.
                // From index 2, a right swipe gives index 0 and screen 0. setCurrentIndex returns
                // the index that updateImageView draws.
                SelfGalleryView4012.setCurrentScreen(galleryView, index / 2);
                SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.setCurrentIndex(galleryView, index));
            }
        }
        // Always consuming the event keeps the whole gesture on the picture, and the view's own
        // click handling never runs.
        return true;
    }

    protected void onTap() {
        // The page that the left picture opens is chosen by whoever handles WHAT_CLICK_LEFT_IV.
        SelfGalleryView4012.getHandler(galleryView).sendEmptyMessage(SelfGalleryView4012.WHAT_CLICK_LEFT_IV);
    }
}
