/*
 * Wraps a platform popup anchored to the given view and exposes its Menu so items can be added;
 * menuPopupHelper is what gets shown. The click handler reads the public listener field at tap
 * time, so the listener can be set or replaced at any point before a tap.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * A popup menu on android.widget.PopupMenu; a tap on an item reaches listener.
 */
public class PopupMenu {

    public Context context;
    public Menu menu;
    public android.widget.PopupMenu menuPopupHelper;
    public MenuItemClickListener listener;

    public PopupMenu(Context context, View anchor) {
        this.context = context;
        this.menuPopupHelper = new android.widget.PopupMenu(context, anchor);
        this.menu = menuPopupHelper.getMenu();
        menuPopupHelper.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // With no listener set, the tap is reported as unhandled by returning false.
                return listener != null && listener.onMenuItemClick(item);
            }
        });
    }

    public interface MenuItemClickListener {

        boolean onMenuItemClick(MenuItem menuItem);
    }
}
