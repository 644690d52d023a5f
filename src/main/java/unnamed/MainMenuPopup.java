/*
 * Inflates the main_menu layout into a full-width popup and hands each of its four entries to Main
 * through static setters. The setters return the view, so the shared listener is attached in the
 * same step. One listener receives the clicks from all four entries, and the entries stay
 * reachable afterwards through Main's getters.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.cyrenia.ckj10026584.Main;
import cn.cyrenia.ckj10026584.R;

/** Main's menu: check for updates, settings, about and exit, each clicked through to the listener. */
public class MainMenuPopup extends PopupWindow {

    public MainMenuPopup(Main main, View.OnClickListener listener) {
        // The layout is inflated with no parent, and the popup's MATCH_PARENT width and
        // WRAP_CONTENT height size it.
        super(main.getLayoutInflater().inflate(R.layout.main_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View menu = getContentView();
        Main.setLlCheckupdate(main, (LinearLayout) menu.findViewById(R.id.btn_config_checkupdate)).setOnClickListener(listener);
        Main.setLlSetting(main, (LinearLayout) menu.findViewById(R.id.btn_config_set)).setOnClickListener(listener);
        Main.setLlMore(main, (LinearLayout) menu.findViewById(R.id.btn_config_about)).setOnClickListener(listener);
        Main.setLlExit(main, (LinearLayout) menu.findViewById(R.id.btn_config_exit)).setOnClickListener(listener);
    }
}
