/*
 * Stand-in for XSelector's ShapeSelector (the library is not served here): collects a shape, its
 * fill and stroke colours (colour resources), stroke width and corner radius, and sets the
 * GradientDrawable built from them as a view's background.
 */
package com.android.xselector.selector;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorRes;

import com.android.xselector.XSelector;

public class ShapeSelector {
    private int shape = GradientDrawable.RECTANGLE;
    private int bgColor;
    private int strokeColor;
    private int strokeWidth;
    private float radius;

    public ShapeSelector setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeSelector defaultBgColor(@ColorRes int color) {
        bgColor = color;
        return this;
    }

    public ShapeSelector defaultStrokeColor(@ColorRes int color) {
        strokeColor = color;
        return this;
    }

    public ShapeSelector strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeSelector radius(float radius) {
        this.radius = radius;
        return this;
    }

    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(XSelector.getContext().getResources().getColor(bgColor));
        drawable.setStroke(strokeWidth, XSelector.getContext().getResources().getColor(strokeColor));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
