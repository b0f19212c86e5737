// Stand-in for the rotate-layout library (not served by any registry here): only the members this app calls.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.github.rongi.rotate_layout.R;

/**
 * Shows its one child turned by app:angle degrees (a multiple of 90). For 90 and 270 the child is
 * measured with the width and height swapped, and this layout takes the turned size.
 */
public class RotateLayout extends ViewGroup {

    private final int angle;

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateLayout);
        angle = ((a.getInt(R.styleable.RotateLayout_angle, 0) % 360) + 360) % 360;
        a.recycle();
    }

    private boolean sideways() {
        return angle == 90 || angle == 270;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        if (child == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        if (sideways()) measureChild(child, heightMeasureSpec, widthMeasureSpec);
        else measureChild(child, widthMeasureSpec, heightMeasureSpec);
        int width = sideways() ? child.getMeasuredHeight() : child.getMeasuredWidth();
        int height = sideways() ? child.getMeasuredWidth() : child.getMeasuredHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if (child == null) return;
        // The child turns about its centre, which is placed at this layout's centre, so the
        // turned child covers this layout.
        int left = (r - l - child.getMeasuredWidth()) / 2;
        int top = (b - t - child.getMeasuredHeight()) / 2;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        child.setRotation(angle);
    }
}
