/*
 * Gives a button a focus highlight: while it holds the focus, its background drawable is
 * multiplied by gray, and the filter is cleared when the focus leaves.
 */
package cn.cyrenia.mcd.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

public class ButtonColorFilter {

    /** Darkens the button's background while it has the focus. */
    public static void setButtonFocusChanged(View button) {
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The view must have a background, since the drawable is used directly.
                    v.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    v.getBackground().clearColorFilter();
                }
            }
        });
    }
}
