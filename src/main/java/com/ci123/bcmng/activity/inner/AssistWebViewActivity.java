package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.AssistWebViewPM;
import com.ci123.bcmng.util.JSUtils;
import com.ci123.bcmng.util.NetWorkUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.util.VersionUtils;

import org.robobinding.ViewBinder;

public class AssistWebViewActivity extends AbstractActivity {

    private WebView web_view;
    private ProgressBar progress_bar;
    private ImageView reload_img;

    /**
     * The starting URL from the intent; both the reload image and the same-host check go back to
     * it.
     */
    private String loadUrl = "";
    /**
     * Overwritten in onPageStarted with the URL of the page now loading.
     */
    private String innerUrl = "";
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows it.
     */
    private long exitTime = 0;

    private AssistWebViewPM assistWebViewPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        assistWebViewPM = new AssistWebViewPM(this);

        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_assist_webview, assistWebViewPM);

        // initialView must run after inflateAndBind, since it finds web_view, progress_bar and
        // reload_img inside the bound view.
        initialView(view);
        assistWebViewPM.initialAssistWebView(view);

        setContentView(view);
    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms finishes the activity: presses at t=10000 and t=12000
        // exit, while t=10000 and t=14000 only show the hint again and reset exitTime.
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            ToastUtils.showShort("再按一次退出百策云");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void initialView(View view) {
        web_view = (WebView) view.findViewById(R.id.web_view);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        reload_img = (ImageView) view.findViewById(R.id.reload_img);

        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        web_view.setVerticalScrollBarEnabled(false);
        // Page scripts see a JSUtils instance as the global "posts"; this depends on JavaScript
        // being enabled two lines above.
        web_view.addJavascriptInterface(new JSUtils(this), "posts");

        loadUrl = getIntent().getExtras().getString("url");
        innerUrl = loadUrl;

        reload_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always loads loadUrl, not the page last reached, and hides the WebView
                // until progress shows it again.
                if (NetWorkUtils.isNetWorkConnected()) {
                    web_view.setVisibility(View.GONE);
                    web_view.loadUrl(loadUrl);
                } else {
                    ToastUtils.showShort("网络已断开，请检查网络");
                }
            }
        });

        if (NetWorkUtils.isNetWorkConnected()) {
            web_view.setVisibility(View.GONE);
            // The suffix with the app's agent string and version name is added only when the
            // network is up at start, so an offline launch keeps the default agent for later
            // reloads.
            String userAgent = web_view.getSettings().getUserAgentString();
            web_view.getSettings().setUserAgentString(userAgent + MNGApplication.getInstance().getUserAgent()
                    + " Ci123_bcmng/1.0(Android;Build 1;Version " + VersionUtils.getVersionName() + ";)");
            web_view.loadUrl(loadUrl);
        } else {
            ToastUtils.showShort("网络已断开，请检查网络");
            web_view.setVisibility(View.GONE);
        }

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                assistWebViewPM.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides; below that it is shown again if hidden and set to the new
                // value, so each new load brings the bar back.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                    progress_bar.setProgress(newProgress);
                }

                // Shows the page early once more than 20 percent has loaded, without waiting for
                // onPageFinished.
                if (web_view.getProgress() > 20) {
                    web_view.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);
                web_view.setVisibility(View.VISIBLE);
                // Network images are blocked from onPageStarted until here, so the page's text
                // renders before its images are fetched.
                web_view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                web_view.getSettings().setBlockNetworkImage(true);
                innerUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error, whatever its code, gives the same disconnected toast and hides
                // the WebView.
                ToastUtils.showShort("网络已断开，请检查网络");
                web_view.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Everything after the prefix is passed unparsed as the json_back extra, with an
                // empty cal_id.
                if (url.startsWith("app://cal/photo/")) {

                    String jsonBack = url.replace("app://cal/photo/", "");
                    Intent intent = new Intent(AssistWebViewActivity.this, LessonContentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("json_back", jsonBack);
                    bundle.putString("cal_id", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } else if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(loadUrl).getHost())) {
                    web_view.loadUrl(url);
                } else {
                    // Other sites open outside, away from the page's "posts" bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true tells the WebView that every URL was handled here, including the
                // same-host case loaded explicitly above.
                return true;
            }
        });
    }
}
