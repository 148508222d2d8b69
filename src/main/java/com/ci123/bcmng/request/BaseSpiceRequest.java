package com.ci123.bcmng.request;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.octo.android.robospice.request.googlehttpclient.GoogleHttpClientSpiceRequest;

import java.io.IOException;
import java.util.HashMap;

/**
 * Base of the app's requests: a GET of url without post parameters, otherwise a url-encoded form
 * POST of them. The JSON reply is parsed into the result type.
 */
public class BaseSpiceRequest<T> extends GoogleHttpClientSpiceRequest<T> {

    protected String url;
    protected HashMap<String, String> postParameters;

    public BaseSpiceRequest(Class<T> resultType) {
        super(resultType);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPostParameters(HashMap<String, String> postParameters) {
        this.postParameters = postParameters;
    }

    protected HttpRequest buildPostRequest(GenericUrl genericUrl, HttpContent content) throws IOException {
        return getHttpRequestFactory().buildPostRequest(genericUrl, content);
    }

    @Override
    public T loadDataFromNetwork() throws Exception {
        GenericUrl genericUrl = new GenericUrl(url);
        HttpRequest request;
        if (postParameters == null) {
            request = getHttpRequestFactory().buildGetRequest(genericUrl);
        } else {
            request = buildPostRequest(genericUrl, new UrlEncodedContent(postParameters));
        }
        request.setParser(new JacksonFactory().createJsonObjectParser());
        return request.execute().parseAs(getResultType());
    }
}
