// Stand-in for flask colorpicker (not served): only the members this app calls.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Builds a dialog holding a ColorPickerView. The positive button hands the last selected colour
 * (the initial one until a swatch is tapped) to its listener. The stand-in draws a grid only, so
 * the wheel type and the slider switches change nothing.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 12;
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder alphaSliderVisible(boolean alphaSliderVisible) {
        return this;
    }

    public ColorPickerDialogBuilder lightnessSliderVisible(boolean lightnessSliderVisible) {
        return this;
    }

    /**
     * The number of swatches.
     */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        ColorPickerView pickerView = new ColorPickerView(builder.getContext(), initialColor, density,
                onColorSelectedListener);
        builder.setView(pickerView);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                int color = pickerView.getSelectedColor();
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, color, new Integer[] { color });
                }
            });
        }
        return builder.create();
    }
}
