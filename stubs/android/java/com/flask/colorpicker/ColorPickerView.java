// Stand-in for flask colorpicker (not served): only the members this app calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

/**
 * A grid of colour swatches, hues spread evenly round the colour circle. A tap selects a swatch,
 * frames it and tells the listener. Each swatch's content description is its colour as #RRGGBB.
 */
public class ColorPickerView extends GridLayout {
    public enum WHEEL_TYPE { CIRCLE }

    private int selectedColor;

    public ColorPickerView(Context context, int initialColor, int density,
            OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        setColumnCount(6);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        int margin = size / 10;
        for (int i = 0; i < density; i++) {
            int color = Color.HSVToColor(new float[] { 360f * i / density, 0.85f, 0.85f });
            View swatch = new View(context);
            swatch.setContentDescription(String.format("#%06X", 0xFFFFFF & color));
            swatch.setBackground(swatchBackground(color, color == initialColor, margin));
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                for (int j = 0; j < getChildCount(); j++) {
                    View other = getChildAt(j);
                    ((GradientDrawable) other.getBackground()).setStroke(other == v ? margin : 0, Color.BLACK);
                }
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private static GradientDrawable swatchBackground(int color, boolean selected, int stroke) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setStroke(selected ? stroke : 0, Color.BLACK);
        return background;
    }
}
