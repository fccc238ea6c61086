// Stand-in for Vungle's banner view (com.vungle.warren), see Vungle: a plain View.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class VungleBanner extends View {
    VungleBanner(Context context) {
        super(context);
    }
}
