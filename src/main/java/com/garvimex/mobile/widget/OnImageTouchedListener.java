package com.garvimex.mobile.widget;

/**
 * An interface which can be used to be informed when an image is touched by the user.
 */
public interface OnImageTouchedListener {
    /**
     * Called when this image is touched by the user.
     */
    public void onImageTouched();
}
