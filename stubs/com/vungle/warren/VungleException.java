// Stand-in for Vungle's error (com.vungle.warren), see Vungle.
package com.vungle.warren;

public class VungleException extends Exception {
    VungleException(String message) {
        super(message);
    }
}
