package com.ci123.bcmng.tool;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * java.net cookie handler that keeps its cookies in the WebKit cookie store, so the requests and
 * the WebViews share one login.
 */
public class WebkitCookieManagerProxy extends CookieManager {

    private android.webkit.CookieManager webkitCookieManager = android.webkit.CookieManager.getInstance();

    public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
    }

    /**
     * Stores each Set-Cookie header of the response for the uri.
     */
    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        String url = uri.toString();
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    webkitCookieManager.setCookie(url, cookie);
                }
            }
        }
    }

    /**
     * Returns the WebKit cookies of the uri as a Cookie header, or no header when it has none.
     */
    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        Map<String, List<String>> cookieHeaders = new HashMap<String, List<String>>();
        String cookie = webkitCookieManager.getCookie(uri.toString());
        if (cookie != null) {
            cookieHeaders.put("Cookie", Collections.singletonList(cookie));
        }
        return cookieHeaders;
    }
}
