/*
 * Builds layout params of the given size whose class matches the view's current parent, so they
 * fit that parent's type.
 */
package com.norbeza.marathinewspaper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Utill {

    /**
     * New layout params of the given size, of the type that the view's parent takes.
     */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) {
        ViewParent parent = view.getParent();
        // Subclasses match too: a parent extending FrameLayout gets FrameLayout params.
        if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        } else if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        } else if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        // A parent of any other type, or none (null fails every instanceof), gets plain params
        // without margins.
        return new ViewGroup.LayoutParams(width, height);
    }
}
