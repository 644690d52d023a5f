/*
 * Asks the gallery's parent ScrollView not to intercept on every touch of the pager. It returns
 * false so the ViewPager still handles the touch and can page sideways.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

/** Keeps the parent ScrollView from taking the pager's swipe. */
public class ViewPagerTouchListener implements View.OnTouchListener {
    private final SelfGalleryView4012 galleryView;

    public ViewPagerTouchListener(SelfGalleryView4012 galleryView) {
        this.galleryView = galleryView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SelfGalleryView4012.getParentScroll(galleryView).requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
