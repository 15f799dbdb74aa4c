package cn.appoa.aframework.listener;

/**
 * Stand-in for the aframework library's listener (not served by Maven Central): a dialog hands a
 * choice back with its position and values.
 */
public interface OnCallbackListener {

    void onCallback(int position, Object... objects);
}
