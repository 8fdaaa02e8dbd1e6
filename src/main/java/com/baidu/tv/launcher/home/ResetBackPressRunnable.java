/*
 * Posted by QrCodeKeyListener 2000 ms after a first Back press; it sets the dialog's back-press
 * count back to zero.
 */
package com.baidu.tv.launcher.home;

class ResetBackPressRunnable implements Runnable {
    final QrCodeKeyListener keyListener;

    ResetBackPressRunnable(QrCodeKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void run() {
        this.keyListener.dialog.backPressCount = 0;
    }
}
