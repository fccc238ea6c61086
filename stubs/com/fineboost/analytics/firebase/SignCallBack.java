// Stand-in for the maker's Firebase wrapper: the result of a sign-in or account creation.
package com.fineboost.analytics.firebase;

import com.fineboost.analytics.modle.CurrentUser;

public interface SignCallBack {
    void onSuccess(CurrentUser user);

    void onFailure(String message);
}
