// Stand-in for AppLovin's banner display error (com.applovin.adview), see AppLovinAdView: never
// made here, since the plain view never fails to display.
package com.applovin.adview;

public class AppLovinAdViewDisplayErrorCode {
}
