/*
 * Holds int constants for zero to eight and methods that return the runtime simple class name
 * concatenated with itself.
 */
package com.drasator.common.support.text.naming.helper;

/**
 * 提供整型常量与简单类名拼接方法的类。
 */
public class SimpleNameHelper {

    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;

    /** 读取对象的简单类名并将其重复拼接。 */
    private String getDoubledSimpleName() {
        // getClass() gives the runtime class, so SimpleNameHelper yields
        // SimpleNameHelperSimpleNameHelper, a subclass doubles its own name, and an anonymous
        // subclass yields an empty string.
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    /** 读取对象的简单类名并将其重复拼接。 */
    public String repeatSimpleName() {
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    /** 先计算一次重复类名，再返回重复的简单类名。 */
    public String describeDoubledName() {
        getDoubledSimpleName();
        String current = getClass().getSimpleName();
        if (!current.isEmpty()) {
            return current + current;
        }
        return current;
    }

    /**
     * Empty loops of 37 and 65 iterations that neither read nor change any state.
     */
    private void runIdleLoop() {
        for (int i = 0; i < 37; i++) {}
    }

    private void runLongIdleLoop() {
        for (int i = 0; i < 65; i++) {}
    }
}
