/*
 * Stand-in for the XSelector library (not served by the registries here): it keeps the
 * application context that its selectors resolve colour resources with, and hands out selectors.
 */
package com.android.xselector;

import android.app.Application;
import android.content.Context;

import com.android.xselector.selector.ShapeSelector;

public class XSelector {
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static ShapeSelector shapeSelector() {
        return new ShapeSelector();
    }

    public static Context getContext() {
        return context;
    }
}
