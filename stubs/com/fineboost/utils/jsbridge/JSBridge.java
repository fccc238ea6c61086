// Stand-in for the maker's core library (com.fineboost.*): the bridge from a web page's
// prompt(message) to a registered module's method, whose result is the prompt's answer.
// Message: <protocol>://<ModuleSimpleClassName>/<method>?<JSON object of arguments>; without the
// "?..." part the arguments are {}. A module is a class given to registerModule; its callable
// methods are public static, with parameters (JsModel model, JSONObject args) and any return type.
// The answer is String.valueOf(result), "" for null or void. Another protocol, an unknown module
// or method, or a method that throws answers {"error":"..."}.
// injectJs defines window.<protocol>.call(module, method, args) in the page, which prompts the
// message and returns JSON.parse of the answer (the raw answer when it does not parse), then calls
// window.onBridgeReady() if the page defines it.
package com.fineboost.utils.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class JSBridge {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    /** Calls the module method the message names with the given model; never throws. */
    public static String callJsPrompt(Activity activity, WebView webView, JsModel model, String message) {
        String prefix = CONFIG.protocol + "://";
        if (CONFIG.protocol == null || message == null || !message.startsWith(prefix)) {
            return error("not a " + CONFIG.protocol + " message: " + message);
        }
        String call = message.substring(prefix.length());
        int query = call.indexOf('?');
        String path = query < 0 ? call : call.substring(0, query);
        int slash = path.indexOf('/');
        Class<?> module = slash < 0 ? null : CONFIG.modules.get(path.substring(0, slash));
        if (module == null) {
            return error("unknown module: " + path);
        }
        try {
            Method method = module.getMethod(path.substring(slash + 1), JsModel.class, JSONObject.class);
            if (!Modifier.isStatic(method.getModifiers())) {
                return error("not static: " + path);
            }
            Object result = method.invoke(null, model, new JSONObject(query < 0 ? "{}" : call.substring(query + 1)));
            return result == null ? "" : String.valueOf(result);
        } catch (InvocationTargetException e) {
            return error(String.valueOf(e.getCause()));
        } catch (Exception e) {
            return error(e.toString());
        }
    }

    /** Defines the page's call function; does nothing while no protocol is set. */
    public static void injectJs(WebView webView) {
        if (CONFIG.protocol == null) {
            return;
        }
        webView.evaluateJavascript("(function(){var p=" + JSONObject.quote(CONFIG.protocol) + ";"
                + "window[p]={call:function(m,f,a){"
                + "var r=prompt(p+'://'+m+'/'+f+'?'+JSON.stringify(a||{}));"
                + "try{return JSON.parse(r);}catch(e){return r;}}};"
                + "if(typeof window.onBridgeReady==='function')window.onBridgeReady();})();", null);
    }

    private static String error(String message) {
        return "{\"error\":" + JSONObject.quote(message) + "}";
    }

    /** The protocol and the modules, by simple class name. */
    public static class Config {
        private String protocol;
        private final Map<String, Class<?>> modules = new HashMap<>();

        public void clear() {
            protocol = null;
            modules.clear();
        }

        public Config setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public void registerModule(Class<?> module) {
            modules.put(module.getSimpleName(), module);
        }
    }
}
