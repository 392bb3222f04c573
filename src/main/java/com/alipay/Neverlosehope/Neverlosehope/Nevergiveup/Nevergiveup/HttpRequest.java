/*
 * Carries one outgoing HTTP call: its URL, body bytes, content type, compression flag, headers and
 * string params. FormRequest fills it and the transport reads it. Equality and hashing look only
 * at the URL, the "id" param and, for equals, the body array. So two requests with the same URL,
 * the same id and the same array count as one key.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public final class HttpRequest extends TransportRequest {
    byte[] body;
    boolean compressed;
    String contentType;
    ArrayList<Header> headers;
    private Map<String, String> params;
    String url;

    public HttpRequest(String url) {
        this.url = url;
        this.headers = new ArrayList<>();
        this.params = new HashMap<>();
        // The content type is form-urlencoded until a caller sets contentType.
        this.contentType = "application/x-www-form-urlencoded";
    }

    private String getContentType() {
        return this.contentType;
    }

    private void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private String getUrl() {
        return this.url;
    }

    private boolean isCompressed() {
        return this.compressed;
    }

    private void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    private byte[] getBody() {
        return this.body;
    }

    private void setBody(byte[] body) {
        this.body = body;
    }

    private ArrayList<Header> getHeaders() {
        return this.headers;
    }

    public final String getParam(String key) {
        if (this.params == null) {
            return null;
        }
        return this.params.get(key);
    }

    public final void putParam(String key, String value) {
        // params is recreated on demand, so putParam works even after params was set to null.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put(key, value);
    }

    /** The params that go out with the request; none when they were never set. */
    final Map<String, String> params() {
        // When params is null, the empty map returned here is new and is not stored, so entries
        // put into it are lost. Use putParam instead.
        return this.params == null ? new HashMap<String, String>() : this.params;
    }

    public final void addHeader(Header header) {
        this.headers.add(header);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        HttpRequest httpRequest = (HttpRequest) obj;
        // Byte arrays compare by reference, so equal contents held in different arrays are
        // unequal. Headers and params other than "id" are ignored here; the "id" param must
        // match, as hashCode uses it.
        if (this.body == null) {
            if (httpRequest.body != null) {
                return false;
            }
        } else if (!this.body.equals(httpRequest.body)) {
            return false;
        }
        if (this.url == null) {
            if (httpRequest.url != null) {
                return false;
            }
        } else if (!this.url.equals(httpRequest.url)) {
            return false;
        }
        if (!java.util.Objects.equals(getParam("id"), httpRequest.getParam("id"))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (id hash + 31) * 31 + url hash, or 31 + url hash when there is no id. With
        // no id and a null URL, the result is 31.
        int idHash = 1;
        if (this.params != null && this.params.containsKey("id")) {
            idHash = this.params.get("id").hashCode() + 31;
        }
        int result = idHash * 31;
        int urlHash = 0;
        if (this.url != null) {
            urlHash = this.url.hashCode();
        }
        return result + urlHash;
    }

    @Override
    public final String toString() {
        // Body and params are left out, so the text shows only the URL and the headers.
        return String.format("Url : %s,HttpHeader: %s", this.url, this.headers);
    }
}
