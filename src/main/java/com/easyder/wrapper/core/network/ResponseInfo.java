/*
 * An immutable pair of the request path and the failure text, either the server's message or an
 * exception's.
 */
package com.easyder.wrapper.core.network;

public class ResponseInfo {

    private final String url;
    private final String message;

    public ResponseInfo(String url, String message) {
        this.url = url;
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
