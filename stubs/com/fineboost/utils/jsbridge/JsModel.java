// Stand-in for the maker's core library (com.fineboost.*): marks the page object that JSBridge
// hands to a module's methods.
package com.fineboost.utils.jsbridge;

public interface JsModel {
}
