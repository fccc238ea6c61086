/*
 * Exposes the SDK's Firebase features (account sign-in, Realtime Database reads and writes, Remote
 * Config) as static methods that forward straight to FirebaseSdkAgent, holding no state of its
 * own. Callbacks are typed with this package's listener interfaces, which extend the SDK's, so the
 * SDK accepts them unchanged. Only getCurrentUser does work here, copying the SDK user into a
 * FireUser.
 */
package com.my.mansion.puzzle.match.design.home.firebase;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fineboost.analytics.firebase.FirebaseSdkAgent;
import com.fineboost.analytics.modle.CurrentUser;

import java.util.Map;

public class FirebaseAgent {

    @Nullable
    public static FireUser getCurrentUser() {
        // A null from the SDK is passed on as null rather than as an empty FireUser.
        CurrentUser currentUser = FirebaseSdkAgent.getCurrentUser();
        if (currentUser==null){
            return null;
        }
        // Only uid, displayName, email and phoneNumber are copied into a new object; any other
        // CurrentUser field stays at its default in the returned FireUser.
        FireUser user = new FireUser();
        user.uid = currentUser.uid;
        user.displayName = currentUser.displayName;
        user.email = currentUser.email;
        user.phoneNumber = currentUser.phoneNumber;
        return user;
    }

    public static void signOut() {
        FirebaseSdkAgent.signOut();
    }

    public static void createUserWithEmailAndPassword(@NonNull String email, @NonNull String password, @NonNull SignListener listener) {
        FirebaseSdkAgent.createUserWithEmailAndPassword(email, password, listener);
    }

    public static void signInWithEmailAndPassword(@NonNull String email, @NonNull String password, @NonNull SignListener listener) {
        FirebaseSdkAgent.signInWithEmailAndPassword(email, password, listener);
    }

    /**
     * Passes the SDK's boolean result through unchanged.
     */
    public static boolean writeCurrentUserConfigs(@NonNull Object data,@NonNull RDBSaveListener listener) {
        return FirebaseSdkAgent.writeCurrentUserConfigs(data, listener);
    }

    /**
     * Overload of the one below that also hands the SDK a target class.
     */
    public static <T extends Object> void getCurrentUserConfigs(@NonNull Class<T> clazz,@NonNull RDBQueryListener listener) {
        FirebaseSdkAgent.getCurrentUserConfigs(clazz, listener);
    }

    public static void getCurrentUserConfigs(@NonNull RDBQueryListener listener) {
        FirebaseSdkAgent.getCurrentUserConfigs(listener);
    }

    /**
     * key1 and key2 pass to the SDK's writeConfigs in the same order that getDBConfigs passes them
     * to getConfigs.
     */
    public static boolean writeDBConfigs(@NonNull String key1, @NonNull String key2, @NonNull Object data, @NonNull RDBSaveListener listener) {
        return FirebaseSdkAgent.writeConfigs(key1, key2, data, listener);
    }

    public static <T extends Object> void getDBConfigs(@NonNull String key1, @NonNull String key2, @NonNull Class<T> clazz,@NonNull RDBQueryListener listener) {
        FirebaseSdkAgent.getConfigs(key1, key2, clazz, listener);
    }

    public static void getDBConfigs(@NonNull String key1, @NonNull String key2,  @NonNull RDBQueryListener listener) {
        FirebaseSdkAgent.getConfigs(key1, key2,  listener);
    }

    public static void signInWithGoogle(@NonNull Activity activity, @NonNull SignListener listener) {
        FirebaseSdkAgent.signInWithGoogle(activity, listener);
    }

    /**
     * The three parameters match those of Activity.onActivityResult and go to the SDK unchanged,
     * with no filtering on requestCode.
     */
    public static void signInWithGoogleOnActivityResult(int requestCode, int resultCode, Intent data){
        FirebaseSdkAgent.signInWithGoogleOnActivityResult(requestCode, resultCode, data);
    }

    public static void signInWithFacebook(@NonNull Activity activity, @NonNull SignListener listener){
        FirebaseSdkAgent.signInWithFacebook(activity, listener);
    }

    public static void signInWithFacebookOnActivityResult(int requestCode, int resultCode, Intent data){
        FirebaseSdkAgent.signInWithFacebookOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * defaults is passed to the SDK as is, and the SDK's boolean result is returned.
     */
    public static boolean initRemoteCofigs(@NonNull Map<String,Object> defaults){
        return FirebaseSdkAgent.initRemoteCofigs(defaults);
    }

    public static void getRemoteCofigs(@NonNull RemoteConfigCallBack callBack){
        FirebaseSdkAgent.getRemoteCofigs(callBack);
    }

}
