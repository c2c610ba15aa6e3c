// Stand-in for the private com.colorful.mylibrary (not served by any registry): the home screen
// tells each tab fragment which tab is now selected.
package com.colorful.mylibrary.impl;

public interface HomeTabChangeListener {
    void onTabChange(int index);
}
