package com.daldeLia.telegram.widget.webView;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The web view of the match analysis page (AnalysisWebFragment): loads a page address, and is
 * blanked, cleared and destroyed when the page is released.
 */
public class LoadWebView extends WebView {

    public LoadWebView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    public void setUrlAddress(String url) {
        loadUrl(url);
    }

    public void loadBlankPage() {
        loadUrl("about:blank");
    }

    public void clearWebCache(boolean includeDiskFiles) {
        clearHistory();
        clearCache(includeDiskFiles);
    }

    public void destroyWebView() {
        removeAllViews();
        destroy();
    }
}
