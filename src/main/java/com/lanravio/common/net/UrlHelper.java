/*
 * Holds another base address in a mutable public static field, separate from the one HttpNew uses.
 */
package com.lanravio.common.net;

public class UrlHelper {
    public static String BASE_URL = "https://backend.example/";

}
