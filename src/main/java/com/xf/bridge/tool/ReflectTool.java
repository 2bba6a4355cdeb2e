package com.xf.bridge.tool;

public class ReflectTool {
    /**
     * Makes className with its (String) constructor, or returns null when the class can't be made.
     */
    public static Object regInstance(String className, String arg) {
        try {
            return Class.forName(className).getConstructor(String.class).newInstance(arg);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
