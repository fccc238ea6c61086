// Stand-in for Google's AdMob mediation adapter (com.google.ads.mediation.admob), which is not
// rebuilt: its class only keys the network extras of an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
