// Stand-in for the maker's Firebase wrapper. Firebase is not here:
// - sign-in is a plain stand-in: email accounts are kept in memory (create signs the user in; a
//   wrong password fails); Google and Facebook sign-in complete when their OnActivityResult call
//   brings RESULT_OK (the intent's extras "email" and "displayName" name the user);
// - the realtime database is a small working replacement: values are kept as JSON in
//   SharedPreferences, per signed-in user and per key pair, and read back converted to the class
//   asked for (its public fields);
// - remote config keeps the defaults given; a fetch returns them, overridden by the values of the
//   app configuration's section "remote_config".
// Results come on the main looper.
package com.fineboost.analytics.firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.fineboost.analytics.modle.CurrentUser;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseSdkAgent {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, String[]> accounts = new HashMap<>(); // email -> {password, uid}
    private static final Map<Integer, SignCallBack> pendingSignIns = new HashMap<>();
    private static final int GOOGLE = 1, FACEBOOK = 2;
    private static final Map<String, Object> remoteDefaults = new HashMap<>();
    /**
     * Kept only in memory here, so a new process starts signed out; Firebase Auth keeps the user
     * on the device.
     */
    private static CurrentUser currentUser;

    public static CurrentUser getCurrentUser() {
        return currentUser;
    }

    public static void signOut() {
        currentUser = null;
    }

    public static void createUserWithEmailAndPassword(String email, String password, SignCallBack callBack) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            fail(callBack, "badly formatted email: " + email);
        } else if (password == null || password.length() < 6) {
            fail(callBack, "the password must have at least 6 characters");
        } else if (accounts.containsKey(email)) {
            fail(callBack, "an account already uses " + email);
        } else {
            String uid = UUID.randomUUID().toString();
            accounts.put(email, new String[]{password, uid});
            signIn(uid, email, null, callBack);
        }
    }

    public static void signInWithEmailAndPassword(String email, String password, SignCallBack callBack) {
        String[] account = accounts.get(email);
        if (account == null || !account[0].equals(password)) {
            fail(callBack, "wrong email or password");
        } else {
            signIn(account[1], email, null, callBack);
        }
    }

    public static void signInWithGoogle(Activity activity, SignCallBack callBack) {
        // No sign-in screen opens here and the activity is unused; the callback waits for the
        // matching OnActivityResult call.
        pendingSignIns.put(GOOGLE, callBack);
    }

    public static void signInWithGoogleOnActivityResult(int requestCode, int resultCode, Intent data) {
        completeSignIn(GOOGLE, "google", resultCode, data);
    }

    public static void signInWithFacebook(Activity activity, SignCallBack callBack) {
        pendingSignIns.put(FACEBOOK, callBack);
    }

    public static void signInWithFacebookOnActivityResult(int requestCode, int resultCode, Intent data) {
        completeSignIn(FACEBOOK, "facebook", resultCode, data);
    }

    private static void completeSignIn(int provider, String name, int resultCode, Intent data) {
        SignCallBack callBack = pendingSignIns.remove(provider);
        if (callBack == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            fail(callBack, name + " sign-in canceled");
            return;
        }
        String email = data.getStringExtra("email");
        // Here the uid is provider and email, as google:e for email e (a fresh UUID without one);
        // Firebase generates its own.
        signIn(name + ":" + (email != null ? email : UUID.randomUUID()), email, data.getStringExtra("displayName"), callBack);
    }

    private static void signIn(String uid, String email, String displayName, SignCallBack callBack) {
        CurrentUser user = new CurrentUser();
        user.uid = uid;
        user.email = email;
        user.displayName = displayName;
        // The user is set at once, before the posted callback; Firebase changes the current user
        // only when sign-in completes.
        currentUser = user;
        HANDLER.post(() -> callBack.onSuccess(user));
    }

    private static void fail(SignCallBack callBack, String message) {
        HANDLER.post(() -> callBack.onFailure(message));
    }

    public static boolean writeCurrentUserConfigs(Object data, RealtimeDBSaveListener listener) {
        if (currentUser == null) {
            HANDLER.post(() -> listener.onFailure("no signed-in user"));
            return false;
        }
        return write("users/" + currentUser.uid, data, listener);
    }

    public static <T> void getCurrentUserConfigs(Class<T> clazz, RealtimeDBQueryListener listener) {
        if (currentUser == null) {
            HANDLER.post(() -> listener.onFailure("no signed-in user"));
        } else {
            read("users/" + currentUser.uid, clazz, listener);
        }
    }

    public static void getCurrentUserConfigs(RealtimeDBQueryListener listener) {
        getCurrentUserConfigs(null, listener);
    }

    public static boolean writeConfigs(String key1, String key2, Object data, RealtimeDBSaveListener listener) {
        return write(key1 + "/" + key2, data, listener);
    }

    public static <T> void getConfigs(String key1, String key2, Class<T> clazz, RealtimeDBQueryListener listener) {
        read(key1 + "/" + key2, clazz, listener);
    }

    public static void getConfigs(String key1, String key2, RealtimeDBQueryListener listener) {
        read(key1 + "/" + key2, null, listener);
    }

    /**
     * Stored on this device only, unlike the Firebase Realtime Database, which every client of the
     * app shares.
     */
    private static SharedPreferences db() {
        return AppStart.mApp.getSharedPreferences("realtime_db", Context.MODE_PRIVATE);
    }

    private static boolean write(String path, Object data, RealtimeDBSaveListener listener) {
        try {
            String json = JsonUtils.toJSON(data);
            db().edit().putString(path, json).apply();
            HANDLER.post(listener::onSuccess);
            return true;
        } catch (Exception e) {
            HANDLER.post(() -> listener.onFailure(String.valueOf(e)));
            return false;
        }
    }

    private static void read(String path, Class<?> clazz, RealtimeDBQueryListener listener) {
        String json = db().getString(path, null);
        HANDLER.post(() -> {
            if (json == null) {
                listener.onNotFound();
                return;
            }
            try {
                Object value = new JSONTokener(json).nextValue();
                listener.onSuccess(clazz == null ? plain(value) : convert(value, clazz));
            } catch (Exception e) {
                listener.onFailure(String.valueOf(e));
            }
        });
    }

    /**
     * Whole numbers come out as Integer when they fit in an int, else Long, where Firebase's
     * getValue gives Long for every whole number.
     */
    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject obj = (JSONObject) value;
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(obj.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static Object convert(Object value, Class<?> clazz) throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (clazz == String.class) return String.valueOf(value);
        if (clazz == int.class || clazz == Integer.class) return ((Number) value).intValue();
        if (clazz == long.class || clazz == Long.class) return ((Number) value).longValue();
        if (clazz == double.class || clazz == Double.class) return ((Number) value).doubleValue();
        if (clazz == float.class || clazz == Float.class) return ((Number) value).floatValue();
        if (clazz == boolean.class || clazz == Boolean.class || !(value instanceof JSONObject)) {
            return plain(value);
        }
        if (Map.class.isAssignableFrom(clazz)) {
            return plain(value);
        }
        Object o = clazz.getDeclaredConstructor().newInstance();
        JSONObject obj = (JSONObject) value;
        // Only public fields are filled; Firebase's mapper also uses public getters and setters.
        for (Field f : clazz.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && obj.has(f.getName())) {
                f.set(o, convert(obj.get(f.getName()), f.getType()));
            }
        }
        return o;
    }

    public static boolean initRemoteCofigs(Map<String, Object> defaults) {
        remoteDefaults.putAll(defaults);
        return true;
    }

    public static void getRemoteCofigs(RemoteConfigs.FetchConfigBack callBack) {
        Map<String, Object> values = new HashMap<>(remoteDefaults);
        try {
            JSONObject remote = new JSONObject(AppStart.cache.getString("last_app_cfg")).optJSONObject("remote_config");
            if (remote != null) {
                values.putAll((Map<String, Object>) plain(remote));
            }
        } catch (Exception e) {
            // no configuration loaded yet: the defaults alone
        }
        // Always reports success, even with no configuration; Firebase's fetch can fail, for
        // instance when offline.
        HANDLER.post(() -> callBack.onSuccess(values));
    }
}
