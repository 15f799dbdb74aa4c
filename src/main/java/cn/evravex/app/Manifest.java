/*
 * Holds the app's custom permission names as constants, each prefixed with the app's package name.
 */
package cn.evravex.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.evravex.app.permission.JPUSH_MESSAGE";

    public static final String PROCESS_PUSH_MSG = "cn.evravex.app.permission.PROCESS_PUSH_MSG";

    public static final String MIPUSH_RECEIVE = "cn.evravex.app.permission.MIPUSH_RECEIVE";
  }
}
