/*
 * Draws the QR-code card when run (posted after the card's QR image had time to load).
 */
package com.ixronix.prophecy.utils;

import com.ixronix.prophecy.view.MyQrCodeView;

public class WxMiniProgramLoginRunnable implements Runnable {

    private final MyQrCodeView qrCodeView;

    public WxMiniProgramLoginRunnable(MyQrCodeView qrCodeView) {
        this.qrCodeView = qrCodeView;
    }

    @Override
    public void run() {
        qrCodeView.createImage();
    }
}
