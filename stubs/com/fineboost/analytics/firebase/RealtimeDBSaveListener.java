// Stand-in for the maker's Firebase wrapper: the result of a realtime-database write.
package com.fineboost.analytics.firebase;

public interface RealtimeDBSaveListener {
    void onSuccess();

    void onFailure(String message);
}
