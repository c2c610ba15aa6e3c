/*
 * Shows a web page in an in-app web view under a title bar, with the title and address taken from
 * the "title" and "url" intent extras. The loading indicator in contentLayout is hidden when the
 * page finishes or when either error callback fires. The back area finishes the activity, and
 * onDestroy destroys the web view. binding is set in createContentView and read everywhere else
 * through a guard that throws while it is still unset.
 */
package com.daldeLia.telegram.module.other;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.WebViewBinding;

import com.daldeLia.telegram.core.BaseAct;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends BaseAct {
    /**
     * Public so that the static getBinding can hand it to the anonymous web view client below.
     */
    public WebViewBinding binding;

    /**
     * Returns the field as is, possibly null; each caller applies its own guard.
     */
    public static final WebViewBinding getBinding(WebActivity activity) {
        return activity.binding;
    }

    @Override
    public View createContentView() {
        WebViewBinding inflate = WebViewBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void initData() {
        WebViewBinding webViewBinding = this.binding;
        WebViewBinding webViewBinding2 = null;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            webViewBinding = null;
        }
        // A missing "title" extra yields null, which a TextView shows as empty text.
        webViewBinding.titleText.setText(getIntent().getStringExtra("title"));
        WebViewBinding webViewBinding3 = this.binding;
        if (webViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            webViewBinding3 = null;
        }
        webViewBinding3.webView.loadUrl(getIntent().getStringExtra("url"));
        WebViewBinding webViewBinding4 = this.binding;
        if (webViewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            webViewBinding2 = webViewBinding4;
        }
        // Hide the loading indicator once the page has finished or failed
        webViewBinding2.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // super runs first, then hideLoading. The same step runs for page finish and for
                // both error forms, so the indicator may be hidden more than once for one load.
                super.onPageFinished(view, url);
                WebViewBinding pageBinding = WebActivity.getBinding(WebActivity.this);
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    pageBinding = null;
                }
                pageBinding.contentLayout.hideLoading();
            }

            // Older error callback keyed by error code and failing URL. It is overridden alongside
            // the request-based form below, so whichever form is delivered hides the indicator.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewBinding pageBinding = WebActivity.getBinding(WebActivity.this);
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    pageBinding = null;
                }
                pageBinding.contentLayout.hideLoading();
            }

            // Request-based error callback. It only hides the indicator and does not change what
            // the web view displays.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewBinding pageBinding = WebActivity.getBinding(WebActivity.this);
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    pageBinding = null;
                }
                pageBinding.contentLayout.hideLoading();
            }
        });
    }

    @Override
    public void initListener() {
        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            webViewBinding = null;
        }
        // relativeLayout acts as the back control: tapping it only finishes the activity.
        webViewBinding.relativeLayout.setOnClickListener(view -> initListeners$lambda$0(this, view));
    }

    public static final void initListeners$lambda$0(WebActivity webActivity, View view) {
        Intrinsics.checkNotNullParameter(webActivity, "this$0");
        webActivity.finish();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the web view is destroyed. After this point the binding's
        // webView must not be used.
        super.onDestroy();
        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            webViewBinding = null;
        }
        webViewBinding.webView.destroy();
    }
}
