// Stand-in for the maker's ad network SDK (com.fineboost.ads), which is not rebuilt: the version
// this stand-in stands for. A placement id of letters, digits and '_' loads; any other fails. A
// show of a loaded ad reports shown, (rewarded: rewarded,) closed and uses it up; of none, an
// error. Callbacks are posted on the main looper; nothing is ever clicked.
package com.fineboost.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "1.0.8";
}
