// Stand-in for the maker's core library (com.fineboost.*), which no registry serves: a small
// working replacement. AppStart is the Application that the manifest names. It keeps the
// application, a key-value store on SharedPreferences, and the current activity for BaseAgent.
package com.fineboost.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

public class AppStart extends Application {
    public static Application mApp;
    public static Cache cache;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        cache = new Cache(this);
        Constant.appStartTime = System.currentTimeMillis();
        Constant.language = Locale.getDefault().getLanguage();
        Constant.publicResourceDir = getFilesDir().getAbsolutePath() + "/";
        Constant.agreeChildren = cache.getInt("age");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                BaseAgent.currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                BaseAgent.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (BaseAgent.currentActivity == activity) {
                    BaseAgent.currentActivity = null;
                }
            }
        });
    }

    /** The key-value store; Serializable values are kept as Base64 of their serialized form. */
    public static class Cache {
        private final SharedPreferences prefs;

        Cache(Context context) {
            prefs = context.getSharedPreferences("fineboost_cache", Context.MODE_PRIVATE);
        }

        public String getString(String key) {
            return prefs.getString(key, "");
        }

        public void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public boolean getBoolean(String key) {
            return getBoolean(key, false);
        }

        public boolean getBoolean(String key, boolean def) {
            return prefs.getBoolean(key, def);
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public int getInt(String key) {
            return getInt(key, 0);
        }

        public int getInt(String key, int def) {
            return prefs.getInt(key, def);
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        public long getLong(String key) {
            return prefs.getLong(key, 0L);
        }

        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        /** Null when absent or unreadable. */
        public Object getSerializable(String key) {
            String data = prefs.getString(key, null);
            if (data == null) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
                return in.readObject();
            } catch (Exception e) {
                return null;
            }
        }

        public void putSerializable(String key, Serializable value) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (Exception e) {
                throw new IllegalArgumentException("not serializable: " + key, e);
            }
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        }
    }
}
