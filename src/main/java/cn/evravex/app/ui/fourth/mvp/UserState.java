/*
 * Wraps a single int state value in a public, mutable field.
 */
package cn.evravex.app.ui.fourth.mvp;

public class UserState {

    public int state;

    public UserState(int state) {
        this.state = state;
    }

}
