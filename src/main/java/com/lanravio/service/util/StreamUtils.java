/*
 * Reads a whole stream into one string, line by line.
 */
package com.lanravio.service.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {


    /**
     * Line breaks are dropped, so "a\nb" gives "ab", and a null stream gives "". The stream is
     * closed even when reading fails, and the bytes are decoded with the default charset.
     */
    public static String readStreamToString(InputStream is) throws IOException {
        StringBuilder builder = new StringBuilder();
        String rl;
        if (is != null) {
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(is));
                while ((rl = r.readLine()) != null) {
                    builder.append(rl);
                }
                r.close();
            } finally {
                is.close();
            }
        }
        return builder.toString();
    }
}
