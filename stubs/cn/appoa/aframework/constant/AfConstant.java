package cn.appoa.aframework.constant;

/**
 * Stand-in for the aframework library's constants base (not served by Maven Central); the app's
 * Constant class extends it.
 */
public class AfConstant {
}
