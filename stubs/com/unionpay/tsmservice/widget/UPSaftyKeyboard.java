// Stand-in for the UnionPay TSM SDK's safety keyboard (com.unionpay.tsmservice.widget, vendor jar not
// served by Maven Central), reduced to the package-private members UPSaftyKeyboardHandler uses: the
// three listener fields, the active editor index and the hidden-keyboard hook. No keyboard is shown.
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorListener {
        void onEditorChanged(int index);
    }

    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorListener editorListener;
    /** Index of the editor the keyboard types into; -1 when none. */
    int editorIndex = -1;

    /**
     * Called by the handler after a hide message (after it has notified hideListener itself, so
     * hideListener is not called again here): once hidden, the keyboard types into no editor.
     */
    static void onKeyboardHidden(UPSaftyKeyboard keyboard) {
        if (keyboard != null) {
            keyboard.editorIndex = -1;
        }
    }
}
