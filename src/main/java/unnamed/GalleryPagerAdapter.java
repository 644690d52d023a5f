/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page view is its own key object:
 * it is added to the container when shown and removed when the pager drops it. The gallery
 * argument is not kept.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

import java.util.ArrayList;

/** The gallery pager's pages. */
public class GalleryPagerAdapter extends PagerAdapter {
    private final ArrayList<View> pages;

    public GalleryPagerAdapter(SelfGalleryView4012 galleryView, ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works only because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws if the view still has a parent, so each page must have been removed by
        // destroyItem before it is shown again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
