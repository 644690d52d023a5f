/*
 * The constructor that layout inflation calls creates the bar and the text itself and adds them in
 * that order. show and hidden only change visibility, text and colour, so one instance can be
 * shown again and again.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading overlay: a spinning bar and a text over a dark background. */
public class LoadDataProgress extends LinearLayout {
    private final ProgressBar bar;
    private final TextView text;

    public LoadDataProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new ProgressBar(context);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        addView(bar);
        addView(text);
    }

    /** Shows the text textId; bgAlpha (0-255) is the opacity of the background. */
    public void show(int textId, boolean showBar, boolean showText, String bgAlpha) {
        // textId is a string resource id; an unknown id throws Resources.NotFoundException.
        text.setText(textId);
        bar.setVisibility(showBar ? VISIBLE : GONE);
        text.setVisibility(showText ? VISIBLE : GONE);
        // Black with the given alpha: "0" is fully clear, "255" solid black; a non-number makes
        // parseInt throw.
        setBackgroundColor(Color.argb(Integer.parseInt(bgAlpha), 0, 0, 0));
        setVisibility(VISIBLE);
    }

    public void hidden() {
        setVisibility(GONE);
    }
}
