// Stand-in for the maker's analytics library: the signed-in user.
package com.fineboost.analytics.modle;

public class CurrentUser {
    public String uid;
    public String displayName;
    public String email;
    public String phoneNumber;
}
