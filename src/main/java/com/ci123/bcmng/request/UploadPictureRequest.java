/*
 * Sends a GET when no post parameters are set, otherwise a POST with a url-encoded body, which a
 * set file turns into a multipart upload; the JSON reply is then parsed into the result type.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.UploadPictureBean;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.MultipartContent;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.File;

public class UploadPictureRequest extends BaseSpiceRequest<UploadPictureBean> {
    /**
     * Optional image to upload, read only when post parameters exist; with null parameters a GET
     * goes out and the file is ignored.
     */
    File file;

    public UploadPictureRequest() {
        super(UploadPictureBean.class);
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public UploadPictureBean loadDataFromNetwork() throws Exception {
        GenericUrl genericUrl = new GenericUrl(url);
        HttpRequest request;
        if (postParameters == null) {
            request = getHttpRequestFactory().buildGetRequest(genericUrl);
        } else {
            HttpContent httpContent = new UrlEncodedContent(postParameters);
            // The POST is built with the url-encoded body first, and a set file then swaps that
            // content for the multipart one before execution.
            request = buildPostRequest(genericUrl, httpContent);
            // A file replaces the url-encoded body with multipart: the file goes in field "Img",
            // then the parameters go in field "data", where only their "data" entry is sent.
            if (file != null) {
                FileContent fileContent = new FileContent("application/octet-stream", file);
                HttpContent urlEncodedContent = new UrlEncodedContent(postParameters);
                MultipartFormDataContent multiPart = new MultipartFormDataContent();
                multiPart.addPart(new MultipartContent.Part(fileContent), "Img", file.getName());
                multiPart.addPart(new MultipartContent.Part(urlEncodedContent), "data", null);
                request.setContent(multiPart);
            }
        }
        // The parser has to be set before execute so that parseAs can map the JSON response body
        // into the result type.
        request.setParser(new JacksonFactory().createJsonObjectParser());
        return request.execute().parseAs(getResultType());
    }
}
