// Stand-in for the camera library's button callback (the library isn't served by Maven Central).
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
