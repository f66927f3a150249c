/*
 * Hosts one web page, given by the launching intent's "url" extra, under a head bar titled by its
 * "title" extra. initView styles the bars and turns on JavaScript and DOM storage. initEvent adds
 * progress display, link routing and the Native2JsApi bridge, and initData sets the title and
 * loads the page. Links on the start page's host stay inside; everything else goes to other apps.
 * Login and scan results the bridge started come back through onActivityResult and are handed to
 * the page's JavaScript handlers.
 */
package com.example.huayitms.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.databinding.ActivityWebViewH5MainBinding;
import com.example.huayitms.ui.ShopFragment;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.huawei.hms.ml.scan.HmsScan;
import com.yanzhenjie.sofia.Sofia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one H5 page under the head bar with the given title. Back steps through the page's
 * history before closing the screen. Pages reach the app through Native2JsApi.
 */
public class WebViewH5MainActivity extends BaseHeadActivity<ActivityWebViewH5MainBinding> {

    public static void start(Activity activity, String url, String title) {
        // The extra keys "url" and "title" are the ones getUrl and getTitles read back.
        Intent intent = new Intent(activity, WebViewH5MainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * The category of a headline is not used by the page.
     */
    public static void start(Activity activity, String url, String title, int categorySuperId) {
        start(activity, url, title);
    }

    private String getUrl() {
        // A missing extra becomes "", so callers such as Uri.parse never receive null.
        String url = getIntent().getStringExtra("url");
        return url == null ? "" : url;
    }

    private String getTitles() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "" : title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_h5_main;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    protected ActivityWebViewH5MainBinding getViewBinding() {
        // Inflated into the base layout's root with attachToParent true, so the page sits below
        // the head bar.
        return ActivityWebViewH5MainBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public void initView() {
        // Status bar and head bar both use top_bg so they match; the navigation bar background
        // alpha is 0 and content is drawn under it.
        Sofia.with(this).navigationBarBackgroundAlpha(0).
                invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        WebSettings settings = viewBinding.webView.getSettings();
        // The shop pages recognise the app by this user agent, as in ShopFragment.
        settings.setUserAgentString(settings.getUserAgentString().replace("Android", "HuaYiApp Android"));
        // JavaScript must be on for the bridge registered in initEvent to be callable; DOM storage
        // lets pages use localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode fits pages with a wide layout to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void initEvent() {
        viewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is finished and the bar hides; any lower value shows it again,
                // so the next navigation brings it back.
                if (newProgress == 100) {
                    viewBinding.progressBar.setVisibility(View.GONE);
                } else {
                    viewBinding.progressBar.setVisibility(View.VISIBLE);
                    viewBinding.progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        viewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String pageHost = Uri.parse(getUrl()).getHost();
                if (("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                        && pageHost != null && pageHost.equalsIgnoreCase(uri.getHost())) {
                    // False lets the WebView load the link itself.
                    return false;
                }
                // Other schemes (tel:, app links) and pages on other hosts go to the app that handles them.
                try {
                    // If no app handles the link, the exception is only logged, and returning true
                    // still keeps the WebView on its current page.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Registered with no namespace; the bridge holds this activity so it can start login and
        // scan for it.
        viewBinding.webView.addJavascriptObject(new Native2JsApi(this), null);
    }

    @Override
    public void initData() {
        setHeadTitle(getTitles());
        viewBinding.webView.loadUrl(getUrl());
    }

    @Override
    public void onLeftClick(View v) {
        // The head bar's back arrow follows the same rule as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the WebView are undone one at a time; only from the first page does
        // the activity close.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Login (101) and scan (2) were started by Native2JsApi for this page; their results go to
     * the page's handlers, as MainActivity does for the shop tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are dropped, so the handlers are called only
        // with a real result.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == LoginActivity.REQUEST_CODE) {
            JSONObject jsonObject = new JSONObject();
            try {
                // This produces the same {"accessToken": ...} shape getToken returns to a
                // logged-in page. If the extra is missing, put with null removes the key and "{}"
                // is sent.
                jsonObject.put("accessToken", data.getStringExtra("accessToken"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            viewBinding.webView.callHandler("accessToken", new Object[]{jsonObject.toString()});
        } else if (requestCode == ShopFragment.REQUEST_CODE_SCAN_ONE) {
            // The scanner returns an HmsScan under "SCAN_RESULT"; its originalValue, the decoded
            // text, goes to the page's ScanQRCode handler.
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan != null) {
                viewBinding.webView.callHandler("ScanQRCode", new Object[]{hmsScan.originalValue});
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detached first: a WebView must not be destroyed while attached to the window.
        ((ViewGroup) viewBinding.webView.getParent()).removeView(viewBinding.webView);
        viewBinding.webView.destroy();
        super.onDestroy();
    }
}
