/*
 * Wraps the private clientInitInfo SharedPreferences: integer flags that go from 0 to 1, and
 * string values. Every write uses commit, so the value is on disk when the method returns. The
 * static methods only compute screen scale factors and need no instance.
 */
package cn.cyrenia.vertify.base;

import android.content.Context;
import android.content.SharedPreferences;

/** Screen scale factors, and the client's stored init state and settings. */
public class ClientInitInfoHelpler {
    private final SharedPreferences preferences;

    public ClientInitInfoHelpler(Context context) {
        preferences = context.getSharedPreferences("clientInitInfo", Context.MODE_PRIVATE);
    }

    /** The layout scale: the screen width over the 320 pixels that sizes are given for. */
    public static float getScaleFloat(int width) {
        // A 480-pixel-wide screen gives 1.5, so a size of 100 is laid out as 150 pixels.
        return width / 320f;
    }

    public static float getScaleDipFloat(int densityDpi) {
        // 160 dpi is the baseline density: 240 gives 1.5 pixels per dp, 320 gives 2.
        return densityDpi / 160f;
    }

    /** 0 until InitClient has copied the built-in files. */
    public int getInitFlag() {
        return preferences.getInt("initFlag", 0);
    }

    public void updateInitFlag() {
        preferences.edit().putInt("initFlag", 1).commit();
    }

    public String getLastCopyTime() {
        // Null until a copy time has been stored.
        return preferences.getString("lastCopyTime", null);
    }

    public void updateLastCopyTime(String lastCopyTime) {
        update("lastCopyTime", lastCopyTime);
    }

    /** 0 until the client's VIP values have been stored. */
    public int getVipFlag() {
        return preferences.getInt("vipFlag", 0);
    }

    public void updateVipFlag() {
        preferences.edit().putInt("vipFlag", 1).commit();
    }

    public String getIsVip() {
        // Null until a value has been stored.
        return preferences.getString("isVip", null);
    }

    public void updateIsVip(String isVip) {
        update("isVip", isVip);
    }

    public void updateShowWaterMarker(String showWaterMarker) {
        update("showWaterMarker", showWaterMarker);
    }

    public void updateIsShowDeclare(String isShowDeclare) {
        update("isShowDeclare", isShowDeclare);
    }

    public void updateWeiboShareContent(String weiboShareContent) {
        update("weiboShareContent", weiboShareContent);
    }

    /**
     * All the string setters go through here; a null value removes the key.
     */
    private void update(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
