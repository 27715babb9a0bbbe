/*
 * Collects the settings for one toolbar button through chained setters and hands itself to the
 * owning ZBorsaToolbar, which reads the fields when show() is called. Instances come from the
 * toolbar's left, right or trailing builder methods, which fix the side the button goes to.
 */
package com.mirovel.android.zborsa.util.view.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

public class ToolbarItemBuilder {

    private Context context;
    protected int menuId = 0;
    protected String contentDescription = "";
    protected String label = "";
    protected Drawable icon = null;
    protected int mode = MenuItem.SHOW_AS_ACTION_ALWAYS;
    protected View.OnClickListener clickListener;
    private ZBorsaToolbar toolbar;
    private ZBorsaToolbar.MenuSide side;

    /**
     * Protected, so builders normally come from ZBorsaToolbar's builder methods, which supply the
     * toolbar and the side.
     */
    protected ToolbarItemBuilder(Context context, ZBorsaToolbar toolbar, ZBorsaToolbar.MenuSide side) {
        this.context = context;
        this.toolbar = toolbar;
        this.side = side;
    }

    public ToolbarItemBuilder setMenuId(int menuId) {
        this.menuId = menuId;
        return this;
    }

    public ToolbarItemBuilder setContentDescription(String description) {
        this.contentDescription = description;
        return this;
    }


    public ToolbarItemBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public ToolbarItemBuilder setIconRes(int iconRes) {
        return setIcon(context.getResources().getDrawable(iconRes));
    }

    public ToolbarItemBuilder resetMode() {
        this.mode = MenuItem.SHOW_AS_ACTION_ALWAYS;
        return this;
    }

    public ToolbarItemBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each call adds a new button, so calling show() twice on one builder adds two buttons.
     */
    public void show() {
        this.toolbar.addMenuItem(this, this.side);
    }
}
