/*
 * Watches a view's layout to detect the soft keyboard and tells registered listeners when it
 * opens, changes height or closes. Each global layout compares the root view's height with the
 * visible display frame. A gap over 500 px counts as an open keyboard. The wasOpen flag, derived
 * from the status and navigation bar heights, is passed along as the second argument of
 * onKeyboardShown.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.util.DisplayUtils;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Registers itself at once; the flag sets the starting open state.
	 */
	public KeyboardWatcher(View view, boolean on) {
		super();
		rootView = view;
		navBarHeight = DisplayUtils.Companion.getNavBarHeight(rootView.getContext());
		keyboardOpen = on;
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	
	public void addListener(KeyboardListener listener) {
		listeners.add(listener);
	}

	public interface KeyboardListener {
		void onKeyboardShown(int keyboardSize, boolean liveLog);
		void onKeyboardHidden();
	}

	public final View rootView;
	public boolean keyboardOpen;
	public int keyboardHeight;
	public final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();

	/**
	 * Null entries are skipped in both notify methods.
	 */
	public final void notifyHidden() {
		Iterator<KeyboardListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			KeyboardListener listener = iter.next();
			if (listener != null)
				listener.onKeyboardHidden();
		}
	}
	
	public final void notifyShown(int keyboardSize, boolean liveLog) {
		// Stores the latest height before listeners run, so they can read it.
		keyboardHeight = keyboardSize;
		Iterator<KeyboardListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			KeyboardListener listener = iter.next();
			if (listener != null) {
				listener.onKeyboardShown(keyboardSize, liveLog);
			}
		}
	}

	public int statusBarHeight = 0;
	public int navBarHeight;
	public int lastKeyboardHeight = 0;
	public boolean wasOpen = false;
	
	@Override
	public void onGlobalLayout() {
		final Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);

		// This local root view is used for the gap; the frame checks below use the watched view's
		// own height.
		View rootView = KeyboardWatcher.this.rootView.getRootView();
		statusBarHeight = r.top;

		// Height of the root view not covered by the visible frame
		int heightDiff = rootView.getHeight() - (r.bottom - r.top);
		
		// Open is reported when the keyboard was closed, or re-reported when an open keyboard
		// changes height. For a 2000 px root and a frame from 60 to 1100, the gap is 960, which
		// counts as open. A gap of exactly 500 matches neither branch.
		if(!keyboardOpen && heightDiff > 500 || keyboardOpen && heightDiff > 500 && heightDiff != lastKeyboardHeight) {
			lastKeyboardHeight = heightDiff ;
			keyboardOpen = true;
			notifyShown(heightDiff, wasOpen);
		} else if(keyboardOpen && heightDiff < 500) {
			keyboardOpen = false;
			notifyHidden();
		}

		// Only small gaps, no larger than the status bar, update wasOpen.
		if (heightDiff <= statusBarHeight) {
			if (!keyboardOpen && this.rootView.getHeight()-r.height() == statusBarHeight)
				wasOpen = true;
			else
				wasOpen = false;
		}

		// Clears wasOpen when both gaps equal the status bar plus the navigation bar.
		if(heightDiff == statusBarHeight + navBarHeight && this.rootView.getHeight()-r.height() == statusBarHeight + navBarHeight && wasOpen)
			wasOpen = false;
	}
}
