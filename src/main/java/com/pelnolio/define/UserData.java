package com.pelnolio.define;

/**
 * The signed-in user's id and the last order that the pay server registered.
 */
public class UserData {
    public static String uid = "";
    public static String orderId = "";
    public static int money = 0;
}
