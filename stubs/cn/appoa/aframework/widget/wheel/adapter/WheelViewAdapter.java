// Stand-in for the aframework wheel adapter interface (library not served by Maven Central): the
// items a WheelView shows.
package cn.appoa.aframework.widget.wheel.adapter;

public interface WheelViewAdapter {

    int getItemsCount();

    /** Text of item {@code index}, or null when the index is out of range. */
    CharSequence getItemText(int index);
}
