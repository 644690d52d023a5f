/*
 * Applies server-described backgrounds and pictures to views. Picture names are appended to the
 * DirGenerator path and loaded from file as drawables. The five-argument setBackground applies the
 * type first and the alpha after it, so the alpha lands on whatever background is present at that
 * point.
 */
package cn.cyrenia.mcd.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.cyrenia.ckj10026584.HQCHApplication;

public class FunctionPublic {

    /**
     * bgType "1" paints bgColor (#RRGGBB), "2" shows the picture bgPic of the resource directory.
     */
    public static void setBackground(View view, String bgType, String bgPic, String bgColor) {
        if ("1".equals(bgType)) {
            // Color.parseColor throws IllegalArgumentException for a string it can't read as a
            // colour.
            view.setBackgroundColor(Color.parseColor(bgColor));
        } else if ("2".equals(bgType)) {
            view.setBackgroundDrawable(getDrawable(bgPic));
        }
    }

    /** As above, then applies bgAlpha (0-255) to the background. */
    public static void setBackground(View view, String bgType, String bgPic, String bgColor, String bgAlpha) {
        setBackground(view, bgType, bgPic, bgColor);
        // With no background drawable, for instance when a picture could not be loaded, the alpha
        // step is skipped.
        if (view.getBackground() != null) {
            // "128" makes it about half transparent; a non-number makes parseInt throw
            // NumberFormatException.
            view.getBackground().setAlpha(Integer.parseInt(bgAlpha));
        }
    }

    /** Shows the picture pic of the resource directory. */
    public static void setImageDrawable(String pic, ImageView imageView) {
        imageView.setImageDrawable(getDrawable(pic));
    }

    private static Drawable getDrawable(String pic) {
        // createFromPath gives null when the file is missing or can't be decoded.
        return Drawable.createFromPath(HQCHApplication.mDirGenerator.getyygyPath() + pic);
    }
}
