/*
 * Re-exports the core plugin's consent listener in this package, with its agree and disagree
 * callbacks.
 */
package com.my.mansion.puzzle.match.design.home;

public interface GDPRListener extends com.fineboost.core.plugin.GDPRListener {
    @Override
    void agree();
    @Override
    void disagree();
}
