/*
 * PageGroup calls onDestroy when it replaces the page, and onPause or onResume only when
 * isOnMethod is true.
 */
package cn.cyrenia.vertify.activity;

/** A page module that PageGroup shows and tells of its page's life. */
public interface ISelfView {

    void init();

    void onDestroy();

    void onPause();

    void onResume();

    /** Whether the module wants onPause and onResume. */
    boolean isOnMethod();
}
