/*
 * Hosts the shop web app inside a DWebView for this tab. initView grabs the progress bar and web
 * view and shows a loading dialog. initEvent installs a chrome client that drives the progress bar
 * and hides that dialog once the page is fully loaded. initData applies the settings and
 * navigation client, registers Native2JsApi for page-to-native calls, routes downloads to the
 * system and then loads the shop home. Links on the shop's own scheme and host stay in the view;
 * all others go to external apps. onDestroyView tears the view down.
 */
package com.example.huayitms.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.huayitms.R;
import com.example.huayitms.contract.ShopContract;
import com.example.huayitms.databinding.FragmentFourthBinding;
import com.example.huayitms.webview.Native2JsApi;
import com.example.mvplibrary.base.BaseActivity;
import com.example.mvplibrary.mvp.MvpFragment;

import wendu.dsbridge.DWebView;

public class ShopFragment extends MvpFragment<ShopContract.MyPresenter, FragmentFourthBinding> implements ShopContract.ImView{


    private ProgressBar mProgressBar;
    private DWebView mWebView;

    public static final int REQUEST_CODE_SCAN_ONE = 2;

    /**
     * This is both the first page loaded and the reference for isShopUrl, which compares only its
     * scheme and host, so the part after # does not matter there.
     */
    private static final String SHOP_URL = "https://shop.example/hybuyer/#";

    @Override
    protected ShopContract.MyPresenter createPresent() {
        return new ShopContract.MyPresenter();
    }

    @Override
    protected FragmentFourthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFourthBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        mProgressBar = viewBinding.progressBar;
        mWebView = viewBinding.webView;
        // The dialog stays up until onProgressChanged reports 100.
        showLoadingDialog();
    }


    @Override
    public void initEvent() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            //进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100. At 100 both indicators are hidden; below
                // it the bar shows the current value.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    hideLoadingDialog();
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            //文件选择
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                Log.e("ShopFragment", "运行方法 onShowFileChooser");
                return true;
            }
        });
    }

    @Override
    public void initData() {
        initWebViewSettings();
        // The hosting activity is cast to BaseActivity, so this fragment must live in one, or a
        // ClassCastException is thrown. A null namespace registers the object as the default one.
        mWebView.addJavascriptObject(new Native2JsApi((BaseActivity) this.getActivity()),null);
        // Downloads are handed to whichever app handles ACTION_VIEW for the link. If none exists,
        // the link is only logged.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.e("ShopFragment", "无法打开下载链接: " + url);
            }
        });
        // Loading comes last so the first page already has the settings, client and JS object in
        // place.
        mWebView.loadUrl(SHOP_URL);

    }

    private static boolean isShopUrl(Uri uri) {
        Uri home = Uri.parse(SHOP_URL);
        // Both comparisons ignore letter case, so a link differing only in case or path counts as
        // the shop. Another host, another scheme such as http, or a link with no scheme or host
        // yields false.
        return home.getScheme() != null && home.getScheme().equalsIgnoreCase(uri.getScheme())
                && home.getHost() != null && home.getHost().equalsIgnoreCase(uri.getHost());
    }
    public DWebView getWebView(){
        return mWebView;
    }
    private void initWebViewSettings() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                if (isShopUrl(uri)) {
                    // Returning false lets the WebView load the page itself.
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.e("ShopFragment", "无法打开链接: " + url);
                }
                // Returning true stops the WebView from navigating, even when no app could open
                // the link.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });

        WebSettings settings = mWebView.getSettings();
        //修改UA
        String newUA = settings.getUserAgentString().replace("Android", "HuaYiApp Android");
        settings.setUserAgentString(newUA);
        settings.setJavaScriptEnabled(true);
        //支持自动弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持文件读取
        settings.setAllowFileAccess(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 设置WebView使用内置的缩放机制
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // 新窗口链接在当前WebView中打开
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        // 开启dom缓存
        settings.setDomStorageEnabled(true);
        // 支持定位
        settings.setGeolocationEnabled(true);
        // 设置最大的缓存的大小,最大无限
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        //将图片调整到适合webview大小
        settings.setLoadWithOverviewMode(true);
        // 缩放操作
        settings.setDisplayZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void onDestroyView() {
        // The null check and the nulling of the field at the end make a second call do nothing.
        // After teardown, getWebView returns null.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearMatches();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fourth;
    }

    @Override
    public void lazyLoad() {
    }

}
