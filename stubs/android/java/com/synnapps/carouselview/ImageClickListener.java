// Stand-in for the CarouselView library (not served by any registry here): only the members the home screen calls.
package com.synnapps.carouselview;

public interface ImageClickListener {

    void onClick(int position);
}
