// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
