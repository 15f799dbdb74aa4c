/*
 * Class with no fields or methods, so its instances hold nothing.
 */
package cn.evravex.app.bean;

public class MineFieldBean {
}
