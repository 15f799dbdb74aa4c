/*
 * Declares an empty class with no fields, methods or constructors.
 */
package cn.evravex.app.ui.fourth.mvp;

public class model {

}
