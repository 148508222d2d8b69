package com.ci123.bcmng.request;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpEncoding;
import com.google.api.client.http.HttpEncodingStreamingContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.MultipartContent;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.util.Data;
import com.google.api.client.util.FieldInfo;
import com.google.api.client.util.StreamingContent;
import com.google.api.client.util.escape.CharEscapers;
import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * multipart/form-data content serializer.
 */
@Beta
@NotThreadSafe
public class MultipartFormDataContent extends MultipartContent {

    /**
     * Static disposition string, with 1 parameter, field name "String.format(DISPOSITION_STRING,
     * fieldName)".
     */
    private static final String DISPOSITION_STRING = "form-data; name=\"%s\"";

    /**
     * Static disposition string extended, with 2 parameters, field name and filename, "String.format(
     * DISPOSITION_STRING_EXT, fieldName, fileName)".
     */
    private static final String DISPOSITION_STRING_EXT = "form-data; name=\"%1$s\"; filename=\"%2$s\"";

    /**
     * Header names are lower case, which matches how HttpHeaders stores and looks them up.
     */
    private static final String CONTENT_DISPOSITION = "content-disposition";
    private static final String CONTENT_TRANSFER_ENCODING = "content-transfer-encoding";
    /**
     * Prefix for every boundary line and suffix for the closing one.
     */
    private static final String TWO_DASHES = "--";

    /** Boundary for multipart/form-data. */
    protected static final String DEFAULT_BOUNDARY = "__0xKhTmLbOuNdArY__";

    /** Returns new instance of multipart/form-data media type. */
    protected static final HttpMediaType getMultipartFormDataMediaType() {
        // A new instance is built on each call because setParameter mutates the media type, so a
        // shared one would keep earlier boundary values.
        return new HttpMediaType("multipart/form-data");
    }

    /** Creates multipart request content with default multipart/form-data media type. */
    public MultipartFormDataContent() {
        super();
        // getBoundary() reads this "boundary" parameter back, so the Content-Type header and the
        // delimiters in writeTo always agree.
        setMediaType(getMultipartFormDataMediaType().setParameter("boundary", DEFAULT_BOUNDARY));
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // Body bytes go straight to outputStream below, so this writer has to be flushed before
        // each raw write or the header text lands after the body.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, getCharset());

        // Write each part of the multipart request.
        String boundary = getBoundary();
        Collection<Part> parts = getParts();
        for (Part part : parts) {

            // HttpHeaders starts with Accept-Encoding set to gzip; clearing it keeps that header
            // out of each part.
            HttpHeaders headers = new HttpHeaders().setAcceptEncoding(null);
            HttpHeaders partHttpHeaders = part.getHeaders();
            // The part's content may be null; contentType is null then too.
            HttpContent partContent = part.getContent();
            String contentType = partContent != null ? partContent.getType() : null;

            // Url-encoded parts are written as a plain-text field.
            if(part.getContent() instanceof UrlEncodedContent){

                writer.write(TWO_DASHES);
                writer.write(boundary);
                writer.write("\r\n");

                // Only nested multipart parts keep all of their own headers; every other part
                // keeps just its content-disposition.
                if (contentType != null && contentType.contains("multipart")
                        && partHttpHeaders != null) {
                    headers.fromHttpHeaders(partHttpHeaders);
                } else {
                    headers
                            .setContentEncoding(null)
                            .setUserAgent(null)
                            .setContentType(null)
                            .setContentLength(null)
                            .set(CONTENT_TRANSFER_ENCODING, null)
                            .set(CONTENT_DISPOSITION, partHttpHeaders == null ? null
                                    : partHttpHeaders.getFirstHeaderStringValue(CONTENT_DISPOSITION));
                }
                // These two headers are forced for every url-encoded part, whatever the part
                // declared.
                headers.setContentType("text/plain; charset=US-ASCII");
                headers.set(CONTENT_TRANSFER_ENCODING, "8bit");
                HttpHeaders.serializeHeadersForMultipartRequests(headers, null, null, writer);
                // The empty line ends the part headers; serializeHeadersForMultipartRequests ends
                // each header with CRLF.
                writer.write("\r\n");

                writer.flush();

                // A HashMap contributes only its "data" entry; if that entry is missing, null
                // reaches writer.write and a NullPointerException is thrown. Any other data type
                // must be a String or the cast throws ClassCastException.
                if(((UrlEncodedContent) part.getContent()).getData() instanceof HashMap ){
                    HashMap<String,String> data = (HashMap<String, String>) ((UrlEncodedContent) part.getContent()).getData();
                    writer.write(data.get("data"));
                }else {
                    writer.write((String) ((UrlEncodedContent) part.getContent()).getData());
                }

                writer.write("\r\n");

                // Skips the generic header and body path below.
                continue;
            }

            // Calculate headers for each parts.
            if (contentType != null && contentType.contains("multipart") && partHttpHeaders != null) {
                headers.fromHttpHeaders(partHttpHeaders);
            } else {
                headers
                        .setContentEncoding(null)
                        .setUserAgent(null)
                        .setContentType(null)
                        .setContentLength(null)
                        .set(CONTENT_TRANSFER_ENCODING, null)
                        .set(CONTENT_DISPOSITION, partHttpHeaders == null ? null
                                : partHttpHeaders.getFirstHeaderStringValue(CONTENT_DISPOSITION));
            }

            // Only parts with content get their body written.
            StreamingContent content = null;
            // Any part with content gets its type and binary transfer encoding; with an
            // HttpEncoding set, its body is written through that encoding and named in its header.
            if (partContent != null) {
                headers.setContentType(contentType);
                headers.set(CONTENT_TRANSFER_ENCODING, "binary");
                HttpEncoding contentEncoding = part.getEncoding();
                if (contentEncoding == null) {
                    content = partContent;
                } else {
                    headers.setContentEncoding(contentEncoding.getName());
                    content = new HttpEncodingStreamingContent(partContent, contentEncoding);
                }
            }

            // Write headers and content.
            writer.write(TWO_DASHES);
            writer.write(boundary);
            writer.write("\r\n");

            HttpHeaders.serializeHeadersForMultipartRequests(headers, null, null, writer);

            if (content != null) {
                // Blank line, then flush so the headers are in the stream before content.writeTo
                // appends raw bytes.
                writer.write("\r\n");
                writer.flush();
                content.writeTo(outputStream);
                writer.write("\r\n");
            }

        }

        // Write ending boundary.
        writer.write(TWO_DASHES);
        writer.write(boundary);
        writer.write(TWO_DASHES);
        writer.flush();
    }

    /**
     * Adds a part to current multipart, inserting {@link #getBoundary()} between each previously
     * added part.
     *
     * @param fieldName required parameter determining the field name of the part. It's added as
     *        parameter to content disposition header
     * @param fileName optional parameter determining the filename of the part. It's added as
     *        parameter to content disposition header
     */
    public MultipartFormDataContent addPart(
            @Nonnull Part part,
            @Nonnull String fieldName,
            @Nullable String fileName) {
        // fieldName is checked first, so a null throws before the part's headers are touched.
        Preconditions.checkNotNull(fieldName);
        String dispositionString;
        if (fileName == null) {
            // Locale.US keeps the output the same on any device locale. For example, "Img" and
            // "a.jpg" give: form-data; name="Img"; filename="a.jpg".
            dispositionString = String.format(Locale.US, DISPOSITION_STRING, fieldName);
        } else {
            dispositionString =
                    String.format(Locale.US, DISPOSITION_STRING_EXT, fieldName, fileName);
        }
        // Headers are created on demand, with the default gzip Accept-Encoding removed.
        if (part.getHeaders() == null) {
            part.setHeaders(new HttpHeaders().setAcceptEncoding(null));
        }
        // This replaces any content-disposition already on the part; writeTo reads it back from
        // there.
        part.getHeaders().set(CONTENT_DISPOSITION, dispositionString);
        return (MultipartFormDataContent) super.addPart(part);
    }

    /**
     * Adds a part to current multipart, inserting {@link #getBoundary()} between each previously
     * added part.
     */
    @Override
    public MultipartFormDataContent addPart(@Nonnull Part part) {
        return (MultipartFormDataContent) super.addPart(part);
    }

    /**
     * Sets the multipart parts to use.
     *
     * @param parts multipart parts to use
     */
    @Override
    public MultipartFormDataContent setParts(@Nonnull Collection<Part> parts) {
        return (MultipartFormDataContent) super.setParts(parts);
    }

    /**
     * Sets the multipart parts to use from the given contents.
     *
     * @param contentParts multipart content parts to use
     */
    @Override
    public MultipartFormDataContent setContentParts(@Nonnull Collection<? extends HttpContent> contentParts) {
        return (MultipartFormDataContent) super.setContentParts(contentParts);
    }

    /**
     * Final because the constructor calls it, so a subclass override cannot run before its own
     * fields exist.
     */
    @Override
    public final MultipartFormDataContent setMediaType(@Nullable HttpMediaType mediaType) {
        super.setMediaType(mediaType);
        return this;
    }

    /**
     * Sets the "multipart/form-data" boundary.
     *
     * @param boundary contents of the boundary to use
     */
    @Override
    public MultipartFormDataContent setBoundary(@Nonnull String boundary) {
        return (MultipartFormDataContent) super.setBoundary(boundary);
    }

    private static boolean appendParam(
            boolean first, Writer writer, String name, Object value) throws IOException {
        if (value == null || Data.isNull(value)) {
            return first;
        }
        if (!first) {
            writer.write("&");
        }
        writer.write(name);
        String stringValue;
        if (value instanceof Enum<?>) {
            stringValue = FieldInfo.of((Enum<?>) value).getName();
        } else {
            stringValue = value.toString();
        }
        stringValue = CharEscapers.escapeUri(stringValue);
        if (stringValue.length() != 0) {
            writer.write("=");
            writer.write(stringValue);
        }
        return false;
    }

}
