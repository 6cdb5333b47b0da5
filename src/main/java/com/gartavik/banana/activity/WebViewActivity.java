/*
 * Shows a web page in an in-app WebView, configured from three intent extras that gotoWebView
 * packs: the URL, whether to show a dialog over the page, and whether the title bar gets a
 * right-hand button that opens TeachActivity. The left title button closes the screen.
 */
package com.gartavik.banana.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;
import com.gartavik.banana.dialog.OpenKeybordSuccessDialog;
import com.peldelor.blind.library.base.BaseActivity;

public class WebViewActivity extends BaseActivity implements OnTitleBarListener {

    private WebView mWebView;
    private String url;
    private boolean isShowDialog,showRight;
    private TitleBar titleBar;

    /**
     * Packs the extras under the same keys that onInitData reads, so callers don't need to know
     * them.
     */
    public static void gotoWebView(Context context, String url,boolean isShowDialog,boolean showRight) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showDialog", isShowDialog);
        intent.putExtra("showRight", showRight);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onFindView() {
        titleBar = findViewById(R.id.title_bar);
        mWebView = findViewById(R.id.webview);
    }

    @Override
    protected boolean onInitData() {
        url = getIntent().getStringExtra("url");
        // Both flags default to false when the extra is missing.
        isShowDialog = getIntent().getBooleanExtra("showDialog",false);
        showRight = getIntent().getBooleanExtra("showRight",false);
        if(showRight){
            titleBar.setRightTitle("新手教程");
            titleBar.setRightTitleColor(getResources().getColor(R.color.black,null));
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Setting a client whose override returns the default makes tapped links load inside this
        // WebView instead of an external browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.loadUrl(url);

        // The dialog is shown right away, alongside the page load, not after the page finishes
        // loading.
        if (isShowDialog) {
            OpenKeybordSuccessDialog openKeybordSuccessDialog = new OpenKeybordSuccessDialog();
            openKeybordSuccessDialog.show(getSupportFragmentManager());
        }

        return true;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onRequestData() {

    }

    @Override
    protected void onSetListener() {
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        Intent intent = new Intent(WebViewActivity.this,TeachActivity.class);
        // Tags where the tutorial was opened from.
        intent.putExtra("eventFrom","board_learning_button");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
