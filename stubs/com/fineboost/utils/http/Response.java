// Stand-in for the maker's core library (com.fineboost.*): the body of a successful answer.
package com.fineboost.utils.http;

public class Response {
    public byte[] responseContent;

    Response(byte[] responseContent) {
        this.responseContent = responseContent;
    }
}
