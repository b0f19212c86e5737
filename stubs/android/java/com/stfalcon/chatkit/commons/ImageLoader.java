// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/**
 * Loads the picture at url into imageView; the lists call it for avatars and message images.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String url, Object payload);
}
