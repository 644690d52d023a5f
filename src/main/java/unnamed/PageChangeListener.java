/*
 * Keeps the gallery's state in line with the ViewPager. When a page is selected, the screen
 * becomes that position and the item index becomes its first item, at two items per page; the
 * pictures and captions are then redrawn from that index.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

/** A page swiped to becomes the gallery's current one, with its pictures and captions. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final SelfGalleryView4012 galleryView;

    public PageChangeListener(SelfGalleryView4012 galleryView) {
        this.galleryView = galleryView;
    }

    @Override
    public void onPageSelected(int position) {
        SelfGalleryView4012.setCurrentScreen(galleryView, position);
        // Page 1 maps to index 2, the first item of the second pair.
        SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.setCurrentIndex(galleryView, position * 2));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
