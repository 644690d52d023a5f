/*
 * Tests the type 4012 gallery page that Main opens first: the previous and next buttons, swipes
 * and taps on the two pictures, autoplay, the back key and the bottom tabs. Each check reads the
 * page's visible texts through Launch.texts, so a page reads as the two buttons around one or two
 * captions. The first gallery has four items, which make two pages of two. goNextPage to gallery 2
 * opens one with three items, whose second page holds a single item.
 */
package cn.cyrenia.ckj10026584;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.cyrenia.vertify.activity.free.typegallery.SelfGalleryView4012;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Main main = Launch.start();

    private String page() {
        return Launch.texts(main.findViewById(R.id.main_linear_middle));
    }

    private void click(int id) {
        // The buttons live in the page group's current view, not in Main's own layout.
        main.pageGroup.findViewById(id).performClick();
    }

    private void touch(int pictureId, int downX, int upX) {
        // Lets queued main-looper work for the next 100 ms run before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View picture = main.pageGroup.findViewById(pictureId);
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp because only their x values matter; a difference under
        // SWIPE_MIN counts as a tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, upX, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private SelfGalleryView4012 gallery() {
        ViewGroup content = main.pageGroup.findViewById(android.R.id.content);
        // The gallery is the first child, three levels down, of the current page's content view.
        return (SelfGalleryView4012) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void nextAndPreviousTurnAndWrapForAnEvenCount() {
        click(R.id.modelnew_freemodule_gallery4012_nextLL);
        assertEquals(" 上一页 蓝 黄 下一页", page());
        // With four items, next from the last page wraps to the first, and previous from the first
        // page goes to the last.
        click(R.id.modelnew_freemodule_gallery4012_nextLL);
        assertEquals(" 上一页 红 绿 下一页", page());
        click(R.id.modelnew_freemodule_gallery4012_preLL);
        assertEquals(" 上一页 蓝 黄 下一页", page());
    }

    @Test
    public void nextAndPreviousTurnAndWrapForAnOddCount() {
        // Gallery 2 has three items: items 0 and 1 on the first page, and item 2 alone on the
        // second.
        main.pageGroup.goNextPage("1", "2", true, "1", "4012");
        click(R.id.modelnew_freemodule_gallery4012_nextLL);
        assertEquals(" 上一页 绿 下一页", page());
        click(R.id.modelnew_freemodule_gallery4012_nextLL);
        // Next from the single-item page wraps to the first pair, and previous goes back to the
        // single item.
        assertEquals(" 上一页 黄 蓝 下一页", page());
        click(R.id.modelnew_freemodule_gallery4012_preLL);
        assertEquals(" 上一页 绿 下一页", page());
    }

    @Test
    public void aSwipeTurnsOnePage() {
        // A finger going from 200 to 20 is a left swipe of -180, which turns forward; going from
        // 20 to 200 turns back.
        touch(R.id.modelnew_freemodule_gallery4012_leftPicIV, 200, 20);
        assertEquals(" 上一页 蓝 黄 下一页", page());
        touch(R.id.modelnew_freemodule_gallery4012_leftPicIV, 20, 200);
        assertEquals(" 上一页 红 绿 下一页", page());
    }

    @Test
    public void autoplayTurnsPagesUntilThePageIsLeft() throws Exception {
        main.pageGroup.goNextPage("1", "2", true, "1", "4012");
        SelfGalleryView4012 gallery = gallery();
        // Autoplay turns one page every 3000 ms, and index 2 is gallery 2's second page.
        Launch.idleUntil(() -> SelfGalleryView4012.getCurrentIndex(gallery) == 2);
        assertEquals(" 上一页 绿 下一页", page());
        // Leaving the page with back stops the gallery and clears its handler, which ends
        // AutoPlayTask's loop.
        back();
        assertTrue(SelfGalleryView4012.isStopped(gallery));
        assertNull(SelfGalleryView4012.getHandler(gallery));
    }

    @Test
    public void aTapOpensTheLinkedPageAndBackReturns() {
        // A tap on the first page's left picture opens its linked page, which shows gallery 2's
        // first pair. Back returns to the first gallery, and a second back finishes Main.
        touch(R.id.modelnew_freemodule_gallery4012_leftPicIV, 20, 20);
        assertEquals(" 上一页 黄 蓝 下一页", page());
        back();
        assertEquals(" 上一页 红 绿 下一页", page());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRightTapOpensItsPageOnlyWhereThePageHasARightItem() {
        // A right tap opens a page with one caption and hides the bottom bar. On that page the
        // right picture has no item, so the second tap does nothing and one back returns to the
        // first gallery.
        touch(R.id.modelnew_freemodule_gallery4012_rightPicIV, 20, 20);
        assertEquals(" 上一页 红 下一页", page());
        assertEquals(View.GONE, main.findViewById(R.id.linear_bottom).getVisibility());
        touch(R.id.modelnew_freemodule_gallery4012_rightPicIV, 20, 20);
        back();
        assertEquals(" 上一页 红 绿 下一页", page());
    }

    @Test
    public void theBottomBarShowsItsTabsAndATabOpensItsPage() {
        // The bottom bar is an activity kept in Main's LocalActivityManager under the id
        // foot_1.json.
        Activity bar = main.getLocalActivityManager().getActivity("foot_1.json");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(" 首页 图集", Launch.texts(tabs));
        // The bar's height is 50 units scaled by scaleUnite and truncated to an int.
        assertEquals((int) (50 * HQCHApplication.scaleUnite), tabs.getLayoutParams().height);
        // The second tab opens the same page as the left tap, and back from it finishes Main.
        tabs.getChildAt(1).performClick();
        assertEquals(" 上一页 黄 蓝 下一页", page());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aMissingFootFileShowsItsToast() {
        // createBottom returns 0 and shows a toast when foot_9.json is absent.
        assertEquals(0, main.createBottom("1", "9", "1"));
        assertEquals("foot_9.json 不存在", ShadowToast.getTextOfLatestToast());
    }
}
