/*
 * Stand-in for the maker's ad SDK callback (ad services are not rebuilt).
 */
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean b, String s, int i);

    void onRewardSuccessShow();
}
