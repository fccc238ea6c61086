// Stand-in for the maker's Firebase wrapper: the result of a realtime-database read. The value is
// of the class asked for, or plain (Map, List, String, Number, Boolean) when none was asked.
package com.fineboost.analytics.firebase;

public interface RealtimeDBQueryListener {
    void onSuccess(Object value);

    void onNotFound();

    void onFailure(String message);
}
