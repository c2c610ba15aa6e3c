/*
 * Implements ErrorListener with empty close and error callbacks, so both are ignored.
 */
package com.daldeLia.telegram.module.other;

import app.callback.ErrorListener;

public final class NoOpErrorListener implements ErrorListener {
    @Override
    public void onClose() {
    }

    @Override
    public void onError() {
    }
}
