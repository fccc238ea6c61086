// Stand-in for the maker's Firebase wrapper: remote config's fetch result.
package com.fineboost.analytics.firebase;

import java.util.Map;

public class RemoteConfigs {
    public interface FetchConfigBack {
        void onSuccess(Map<String, Object> configs);

        void onFailure(String message);
    }
}
