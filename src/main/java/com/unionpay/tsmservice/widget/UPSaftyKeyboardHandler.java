/*
 * Translates Handler messages into calls on listener fields held by the given keyboard, reading
 * and updating that keyboard's state directly.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches keyboard show (0), hide (1) and editor change (2) messages to the keyboard's listeners.
 */
final class UPSaftyKeyboardHandler implements Handler.Callback {
    /**
     * Keyboard whose listeners and editor index each message reads or updates; set once by the
     * constructor.
     */
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardHandler(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            if (this.keyboard.showListener != null) {
                this.keyboard.showListener.onShow();
            }
            return true;
        } else if (msg.what == 1) {
            if (this.keyboard.hideListener != null) {
                this.keyboard.hideListener.onHide();
            }
            // Runs even when no hide listener is registered.
            UPSaftyKeyboard.onKeyboardHidden(this.keyboard);
            return true;
        } else if (msg.what == 2) {
            if (this.keyboard.editorListener != null) {
                // Updated only when an editor listener exists; arg1 of 3 stores index 3 and passes
                // 3 on.
                this.keyboard.editorIndex = msg.arg1;
                this.keyboard.editorListener.onEditorChanged(this.keyboard.editorIndex);
            }
            return true;
        } else {
            return false;
        }
    }
}
