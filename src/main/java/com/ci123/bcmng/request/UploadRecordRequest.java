/*
 * Sends a request whose JSON reply is parsed into a RecordUploadBean. With no post parameters it
 * is a GET. Otherwise it is a URL-encoded POST, whose body becomes a multipart form when a file
 * has been set. In that form the file and the encoded parameters travel as separate parts. setFile
 * must be called before the request executes for the file to be sent.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.RecordUploadBean;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.MultipartContent;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.File;

public class UploadRecordRequest extends BaseSpiceRequest<RecordUploadBean> {
    File file;
    public UploadRecordRequest() {
        super(RecordUploadBean.class);
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public RecordUploadBean loadDataFromNetwork() throws Exception {
        HttpRequest request = null;
        GenericUrl genericUrl=new GenericUrl(url);
        // Without post parameters a GET is built, and any file set through setFile is not sent.
        if(postParameters==null){
            request=getHttpRequestFactory().buildGetRequest(genericUrl);
        }else {
            HttpContent httpContent=new UrlEncodedContent(postParameters);
            request=buildPostRequest(genericUrl,httpContent);
            // The multipart body replaces the URL-encoded body set just above. The file goes as
            // part "file" under its own name, and the parameters go as part "data".
            if(file!=null){
                FileContent fileContent=new FileContent("application/octet-stream",file);
                UrlEncodedContent urlEncodedContent= new UrlEncodedContent(postParameters);
                MultipartFormDataContent multipartFormDataContent=new MultipartFormDataContent();
                multipartFormDataContent.addPart(new MultipartContent.Part(fileContent), "file", file.getName());
                multipartFormDataContent.addPart(new MultipartContent.Part(urlEncodedContent), "data", null);
                request.setContent(multipartFormDataContent);
            }
        }
        // The body is read as JSON by Jackson and mapped onto the class given to the constructor.
        request.setParser(new JacksonFactory().createJsonObjectParser());
        return request.execute().parseAs(getResultType());
    }
}
