// Stand-in for the maker's core library (com.fineboost.*): a GET request for a URL.
package com.fineboost.utils.http;

public class Request {
    final String url;

    public Request(String url) {
        this.url = url;
    }
}
