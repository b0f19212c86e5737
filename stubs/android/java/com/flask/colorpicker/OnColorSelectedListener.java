// Stand-in for flask colorpicker (not served): only the members this app calls.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
