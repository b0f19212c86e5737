// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.commons.models;

/**
 * Marks a message that can carry other content than text. A message whose Image url is not null
 * is shown with the image holders.
 */
public interface MessageContentType extends IMessage {

    interface Image extends IMessage {

        String getImageUrl();
    }
}
