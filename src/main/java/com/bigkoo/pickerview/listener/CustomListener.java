package com.bigkoo.pickerview.listener;

/**
 * Hands a picker's inflated layout to the screen, so it can set up its own views in it.
 */
public interface CustomListener {
    void customLayout(android.view.View v);
}
