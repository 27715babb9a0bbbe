/*
 * Custom toolbar view that inflates its own layout with a title and left and right button
 * containers, and builds image buttons on demand. Callers get a ToolbarItemBuilder from a
 * side-specific factory and configure it. The builder's show() calls back into addMenuItem, which
 * inflates a button and appends it to the chosen container. A tap goes to the builder's own
 * listener, or else to the listener set with setOnToolbarViewClick, which receives the button id.
 * The title stays hidden until a non-empty title is set.
 */
package com.mirovel.android.zborsa.util.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.zborsa.R;

import cv.TouchableImageButton;

public class ZBorsaToolbar extends FrameLayout {

    public enum MenuSide {LEFT, RIGHT}

    @BindView(R.id.layoutMirovelToolbar_textView_title)
    TextView textView_title;

    @BindView(R.id.layoutMirovelToolbar_linearLayout_leftMenuContainer)
    LinearLayout linearLayout_leftMenuContainer;

    @BindView(R.id.layoutMirovelToolbar_linearLayout_rightMenuContainer)
    LinearLayout linearLayout_rightMenuContainer;

    private OnToolbarViewClickListener toolbarClickListener;
    private int backIconRes;
    private int closeIconRes;
    private int titleColor;

    public ZBorsaToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }


    /**
     * Order matters: the layout must be inflated before ButterKnife binds the fields, and the
     * attributes must be read before titleColor is applied.
     */
    public void initView(AttributeSet attrs) {
        View.inflate(getContext(), R.layout.layout_mirovel_toolbar, this);
        ButterKnife.bind(this);
        readAttributes(attrs);

        textView_title.setVisibility(View.GONE);
        textView_title.setTextColor(titleColor);

        setPadding(0, 0, 0, 0);
    }


    /**
     * Starts from built-in defaults so each value falls back to them when the attribute set is
     * null or lacks that entry; recycle in finally releases the TypedArray even if a read throws.
     */
    private void readAttributes(AttributeSet attrs) {

        backIconRes = R.drawable.icon_action_back;
        closeIconRes = R.drawable.ic_close_white_24dp;
        titleColor = getContext().getResources().getColor(R.color.white);

        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ZBorsaToolbar, 0, 0);
            try {
                // indices into R.styleable.ZBorsaToolbar
                titleColor = typedArray.getColor(3, titleColor);

                backIconRes = typedArray.getResourceId(0, backIconRes);
                closeIconRes = typedArray.getResourceId(1, closeIconRes);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setOnToolbarViewClick(OnToolbarViewClickListener toolbarClickListener) {
        this.toolbarClickListener = toolbarClickListener;
    }

    /**
     * Fallback for buttons built without their own listener. It forwards the button id, which is
     * the builder's menuId and 0 when unset, and does nothing when no listener was registered.
     */
    private OnClickListener defaultClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (toolbarClickListener != null) {
                toolbarClickListener.onViewClick(v.getId(), v);
            }
        }
    };

    /**
     * Adds a new left button on each call and removes none, so calling this and then
     * setNavigationToClose leaves two left buttons.
     */
    public void setNavigationToBack(OnClickListener onClickListener) {
        LogFacade.logError("MirovelToolbar", "setNavigationToBack");
        leftMenuBuilder() //
                .setIconRes(backIconRes) //
                .setClickListener(onClickListener) //
                .show();
    }

    public void setNavigationToClose(OnClickListener onClickListener) {
        LogFacade.logError("MirovelToolbar", "setNavigationToClose");
        leftMenuBuilder() //
                .setIconRes(closeIconRes) //
                .setClickListener(onClickListener) //
                .show();
    }


    public ToolbarItemBuilder leftMenuBuilder() {
        return new ToolbarItemBuilder(getContext(), this, MenuSide.LEFT);
    }

    public ToolbarItemBuilder rightMenuBuilder() {
        return new ToolbarItemBuilder(getContext(), this, MenuSide.RIGHT);
    }

    public ToolbarItemBuilder trailingMenuBuilder() {
        return new ToolbarItemBuilder(getContext(), this, MenuSide.RIGHT);
    }

    /**
     * Icon, description and id are copied when show() runs. The click lambda keeps the builder and
     * reads its listener at tap time, so a listener set on the builder after show() still applies.
     */
    protected void addMenuItem(ToolbarItemBuilder builder, MenuSide side) {
        TouchableImageButton button = (TouchableImageButton) View.inflate(getContext(), R.layout.layout_menu_item, null);
        button.setImageDrawable(builder.icon);
        button.setContentDescription(builder.contentDescription);
        button.setId(builder.menuId);
        button.setOnClickListener(v -> dispatchClick(builder, v));
        if (MenuSide.RIGHT.equals(side)) {
            linearLayout_rightMenuContainer.addView(button);
        } else {
            linearLayout_leftMenuContainer.addView(button);
        }
    }

    private void dispatchClick(ToolbarItemBuilder builder, View view) {
        if (builder.clickListener != null) {
            builder.clickListener.onClick(view);
        } else {
            defaultClickListener.onClick(view);
        }
    }


    /**
     * Always throws, so any caller that reaches it with a drawer-providing activity fails here.
     */
    public void setupNavigationDrawer(Activity activity, DrawerLayout drawerLayout) {
        throw new IllegalStateException("This project does not support navigation drawer. Consider removing 'NavigationDrawerProvider' from your activity.");
    }


    public void setTitle(CharSequence title) {
        // Null or empty input leaves the current text and visibility unchanged, so a title that is
        // already shown cannot be cleared through this method.
        if (title != null && title.length() > 0) {
            textView_title.setText(title.toString());
            textView_title.setVisibility(VISIBLE);
        }
    }

    public void setTitle(int resTitle) {
        setTitle(getContext().getString(resTitle));
    }

    public void setTitleTextColor(int color) {
        textView_title.setTextColor(color);
    }

    public CharSequence getTitle() {
        return textView_title.getText();
    }
}
