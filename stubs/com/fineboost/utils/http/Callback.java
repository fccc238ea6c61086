// Stand-in for the maker's core library (com.fineboost.*): the outcome of HttpClient.get, told on
// its background thread.
package com.fineboost.utils.http;

import java.io.IOException;

public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response);
}
