// Stand-in for Vungle's init callback (com.vungle.warren), see Vungle.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();
    void onError(VungleException exception);
}
