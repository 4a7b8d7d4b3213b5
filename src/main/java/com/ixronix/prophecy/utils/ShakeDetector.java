/*
 * The shake detector DebugOnOff refers to; only its listener type is used.
 */
package com.ixronix.prophecy.utils;

public class ShakeDetector {

    public interface ShakeListener {
        void onShake();
    }
}
