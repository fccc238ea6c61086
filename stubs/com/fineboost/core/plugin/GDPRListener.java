// Stand-in for the maker's core library: the user's answer to the GDPR consent.
package com.fineboost.core.plugin;

public interface GDPRListener {
    void agree();

    void disagree();
}
