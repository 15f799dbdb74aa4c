package cn.appoa.aframework.listener;

/**
 * Stand-in for the aframework library's listener (not served by Maven Central): the confirm button
 * of a hint dialog was tapped.
 */
public interface ConfirmHintDialogListener {

    void clickConfirmButton();
}
