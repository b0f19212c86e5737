// Stand-in for the CarouselView library (not served by any registry here): only the members the home screen calls.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {

    void setImageForPosition(int position, ImageView imageView);
}
