// Stand-in for the aframework wheel change listener (library not served by Maven Central).
package cn.appoa.aframework.widget.wheel.listener;

import cn.appoa.aframework.widget.wheel.WheelView;

public interface OnWheelChangedListener {
    /** Called whenever the wheel's current item changes from {@code oldValue} to {@code newValue}. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
