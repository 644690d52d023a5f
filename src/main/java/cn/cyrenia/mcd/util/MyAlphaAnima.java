/*
 * Attached with setOnTouchListener: a press halves the view's opacity, and a release or cancel
 * brings it back to full.
 */
package cn.cyrenia.mcd.util;

import android.view.MotionEvent;
import android.view.View;

/** Fades the touched view while it is pressed; the touch still goes on to its click listener. */
public class MyAlphaAnima implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        // The event is not consumed, so the view's own pressed state still runs.
        return false;
    }
}
