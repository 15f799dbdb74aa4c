/*
 * Declares an empty public class with no fields or methods.
 */
package cn.evravex.app.bean;

public class SelectAddressBean {
}
