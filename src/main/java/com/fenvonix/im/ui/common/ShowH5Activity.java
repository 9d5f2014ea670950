/*
 * Shows a web page in a WebView, chosen by a type passed in the launch extras. A static starter
 * puts the type, which is a URL or URL template, and optionally a value or title into the Intent.
 * onCreate binds the views, and initView picks the title and builds the final URL, filling the
 * template with the stored token and account id. initWebView then configures the WebView and loads
 * that URL with an Authorization header. Back presses walk the WebView history before closing, and
 * onDestroy wipes cookies, cache and history and tears the WebView down.
 */
package com.fenvonix.im.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShowH5Activity extends BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.id_llayout)
    LinearLayout mIdLlayout;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    private String url;

    private String userToken;
    private String userId;
    private String type;
    private String value;
    private String title;


    /**
     * Launches with only a type, so initView reads value and title as null and keeps the title
     * chosen by type.
     */
    public static void startByType(Context context, String type) {
        Intent intent = new Intent(context, ShowH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public static void startWithTitle(Context context, String type,String title,String extra) {
        Intent intent = new Intent(context, ShowH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public static void startWithValue(Context context, String type,String value) {
        Intent intent = new Intent(context, ShowH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("value", value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView writes to them, and initView runs before initWebView
        // because it computes url.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_h5);
        ButterKnife.bind(this);
        initView();
        initWebView();
    }

    private void initView() {
        type = getIntent().getExtras().getString("type");
        value = getIntent().getExtras().getString("value");
        title = getIntent().getExtras().getString("title");
        // Types with no formatting branch below, such as the app market, online game and app list
        // pages, load the type string itself.
        url = type;
        userId = AccountManager2.getInstance(mContext).getAccount();
        userToken = AccountManager2.getInstance(mContext).getToken();
        mIvBack.setImageResource(R.mipmap.icon_h5_delete);

        if(AppConstants.URL_APP_MARKET.equals(type)){
            mTvTitle.setText(R.string.find_main_app_download);
        }else if (AppConstants.URL_ONLINE_GAME.equals(type)){
            mTvTitle.setText(R.string.find_main_online_game);
        }else if (AppConstants.URL_RECHARGE_ENTRANCE.equals(type)){
            mTvTitle.setText(R.string.h5_recharge_title);
            // String.format fills placeholders in order, so the template's first placeholder gets
            // the token and the second the account id; extra arguments are ignored and too few
            // throw MissingFormatArgumentException.
            url = String.format(type, userToken, userId);
            mTvRight.setText(R.string.h5_recharge_right_title);
            mTvRight.setVisibility(View.VISIBLE);
            // Tapping the right-hand text opens the recharge list as a second ShowH5Activity on
            // top of this one.
            mTvRight.setOnClickListener(new RechargeClickListener(this));
        }else if(AppConstants.URL_RECHARGE_LIST.equals(type)){
            mTvTitle.setText(R.string.h5_recharge_right_title);
            url = String.format(type, userToken, userId);
        }else if(AppConstants.URL_TRANSFER.equals(type)){
            mTvTitle.setText(R.string.h5_recharge_transfer);
            // Transfer is the only branch that adds value as a third argument after the token and
            // account id.
            url = String.format(AppConstants.URL_TRANSFER, userToken, userId,value);
        }else if(AppConstants.URL_PAY_PASSWORD.equals(type)){
            mTvTitle.setText(R.string.h5_pay_passwd);
            url = String.format(type, userToken, userId);
        }else if (AppConstants.URL_BANK_CARD_LIST.equals(type)){
            mTvTitle.setText(R.string.h5_bind_card);
            url = String.format(type, userToken, userId);
        }else if(AppConstants.URL_TAKE_CASH_ENTRANCE.equals(type)){
            mTvTitle.setText(R.string.h5_tixian);
            url = String.format(type, userToken, userId);
        }else if(AppConstants.URL_DB_RECHARGE_LIST.equals(type)){
            mTvTitle.setText(R.string.db_other_buy_record);
            url = String.format(type, userToken, userId);
        }else if(AppConstants.URL_APP_LIST.equals(type)){
            mTvTitle.setText("系统公告");
        }else if(AppConstants.URL_GROUP_RECOMMENDER_LIST.equals(type)||AppConstants.URL_RECOMMENDER_LIST.equals(type)){
            mTvTitle.setText("推荐人列表");
            // Recommender lists are formatted with value alone, so these pages receive no token or
            // account id in the URL.
            url = String.format(type, value);
        }
        // Checked last, so a non-empty title extra wins over any title set by type.
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        if(CommonUtils.isFastClick()){
            return;
        }
        finish();
    }

    @JavascriptInterface
    private void initWebView() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Multiple windows are off while scripts may still open windows;
        // H5ChromeClient.onCreateWindow answers such a request with this same WebView.
        configureWindows(settings);
        //允许 DomStorage 及缓存
        configureStorage(settings);

        mWebview.setWebChromeClient(new H5ChromeClient());
        mWebview.setWebViewClient(new H5WebViewClient());

        Map<String,String> header = new HashMap<String, String>();
        // This header is sent only on this first load; links followed through H5WebViewClient are
        // loaded with plain loadUrl and carry no extra headers.
        header.put("Authorization", AppConstants.ENCRYPT_KEY);
        // 只记录未填入用户凭据的地址模板
        Logger.logDebug("ShowH5Activity url: " + type);
        mWebview.loadUrl(url,header);
    }

    class  H5ChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again if hidden, so a later
            // navigation in the same view shows progress anew.
            if (100 == newProgress) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
            // Handing the existing view to the transport makes a popup load in place; sending
            // resultMsg completes the request, and returning true tells WebView a window was
            // supplied.
            WebView.WebViewTransport wvt = (WebView.WebViewTransport) resultMsg.obj;
            wvt.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    }

    public class  H5WebViewClient extends WebViewClient{

        /**
         * Loading the link into the same view and returning true keeps navigation inside this
         * WebView instead of leaving it to the system.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //加载网页请求
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Fetches url synchronously with OkHttp and the same Authorization header, wrapping a 200
     * reply as a WebResourceResponse; any other status or an IOException gives null, and the
     * blocking execute must not run on the main thread.
     */
    private WebResourceResponse fetchResource(String url) {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url.trim())
                .addHeader("Authorization",AppConstants.ENCRYPT_KEY)
                .build();
        try {
            Response response = client.newCall(request).execute();
            Logger.logDebug("请求结果：" + response.toString());
            int code = response.code();
            if (200 == code) {
                // Missing headers fall back to the body's top-level media type, for example text
                // for text/html, and to utf-8 as the encoding.
                return new WebResourceResponse(
                        response.header("content-type", response.body().contentType().type()),
                        response.header("content-encoding", "utf-8"),
                        response.body().byteStream()
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and closes the activity only when none is left;
        // returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void configureWindows(WebSettings mWebSettings) {
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void configureStorage(WebSettings mWebSettings) {
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity, so its extra processing stops
        // while the activity is in the background.
        mWebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebview != null) {

            // Removes every cookie in the app's shared CookieManager, not only this page's, and
            // syncs the removal; createInstance must come before CookieSyncManager.getInstance.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();

            // With both clients detached, the about:blank load and stopLoading below no longer
            // reach the progress bar through H5ChromeClient or reload links through
            // H5WebViewClient.
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearHistory();
            mWebview.clearCache(true);
            mWebview.loadUrl("about:blank");
            mWebview.stopLoading();

            //You are not supposed to call destroy() while the WebView is still added to a view hierarchy.
            mIdLlayout.removeView(mWebview);
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview = null;
        }
    }
}
