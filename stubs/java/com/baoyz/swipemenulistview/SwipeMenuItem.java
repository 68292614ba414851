/*
 * Stand-in for com.baoyz.swipemenulistview (not served by any registry here): only the members
 * the app calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its title, title size and colour, background and width in pixels.
 */
public class SwipeMenuItem {
    private final Context mContext;
    private Drawable background;
    private String title = "";
    private int titleSize = 14;
    private int titleColor = Color.BLACK;
    private int width = 100;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) { this.background = background; }
    public Drawable getBackground() { return background; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public int getTitleSize() { return titleSize; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
    public int getTitleColor() { return titleColor; }
    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return width; }
}
