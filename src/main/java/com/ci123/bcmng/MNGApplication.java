package com.ci123.bcmng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.bcmng.activity.user.LoginActivity;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.custombind.MyImageViewBinding;
import com.ci123.bcmng.custombind.MyTextViewBinding;
import com.ci123.bcmng.tool.WebkitCookieManagerProxy;
import com.ci123.bcmng.util.ActivityUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.socks.library.KLog;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

import org.robobinding.binder.BinderFactory;
import org.robobinding.binder.BinderFactoryBuilder;
import org.robobinding.customviewbinding.CustomViewBinding;

/**
 * Process-wide application object. It holds the shared binder factory, the stock WebView user
 * agent and the static login helpers.
 */
public class MNGApplication extends Application {

    private static MNGApplication application;
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    private String originUserAgent;
    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be assigned before the WebView below is created, because that reaches the context
        // through getInstance().
        application = this;

        // Built once and shared, so every view bound through this factory uses the custom
        // ImageView and TextView bindings.
        reusableBinderFactory = new BinderFactoryBuilder()
                .add(CustomViewBinding.forView(ImageView.class, new MyImageViewBinding()))
                .add(CustomViewBinding.forView(TextView.class, new MyTextViewBinding()))
                .build();

        // The sync manager instance has to exist before the WebView cookie manager is used on
        // older platform releases.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        CookiePolicy cookiePolicy = CookiePolicy.ACCEPT_ALL;
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, cookiePolicy);
        // Installed as the JVM-wide default CookieHandler, so java.net connections in this process
        // read and store cookies through it, with every cookie accepted.
        CookieHandler.setDefault(coreCookieManager);

        // A WebView is created only to capture the default user agent once. getUserAgent returns
        // this captured string.
        WebSettings ws = new WebView(getInstance().getContext()).getSettings();
        originUserAgent = ws.getUserAgentString();

        KLog.init(false);
    }

    private BinderFactory reusableBinderFactory;

    public BinderFactory getReusableBinderFactory() {
        return reusableBinderFactory;
    }

    public static MNGApplication getInstance() {
        return application;
    }

    public Context getContext(){
        return getApplicationContext();
    }

    public String getUserAgent(){
        return originUserAgent;
    }

    /**
     * Logged in means the site cookie holds a non-empty zmkft value. A missing cookie, a missing
     * key or any other exception yields false. A pair without "=" maps to an empty value.
     */
    public static boolean checkLogin(){
        boolean result = false;
        try {
            CookieSyncManager ck = CookieSyncManager.createInstance(MNGApplication.getInstance().getContext());
            ck.startSync();
            CookieManager cm = CookieManager.getInstance();
            String url = MAPI.HOST;
            String cookie = cm.getCookie(url);
            Map<String, String> content = new HashMap<String, String>();
            String[] temp = cookie.split(";");
            for (int i = 0; i < temp.length; i++) {
                String[] keyPair = temp[i].split("=");
                String key = keyPair[0].trim();
                content.put(key, keyPair.length > 1 ? keyPair[1].trim() : "");
            }

            int id = content.get("zmkft").length();

            result = id > 0;
        }
        catch (Exception e){}
        return result;
    }

    /**
     * Reads the ErrorType-marked field declared on the target's own class; inherited fields are
     * not scanned, and if several are marked the last one wins. Only "need_login" opens the login
     * screen, finishes all activities and returns true. context must be an Activity, since it is
     * cast for the transition.
     */
    public static <T> boolean needLogin(T target, Context context) {
        String type = "";
        Class clazz = target.getClass();
        Field[] fields=clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.getAnnotation(ErrorType.class) != null) {
                field.setAccessible(true);
                try {
                    type = (String) field.get(target);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        if ("need_login".equals(type)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            ToastUtils.showShort("您的账户已在别处登录，请重新登录");
            ActivityUtils.finishAll();
            return true;
        } else {
            return false;
        }

    }
}
