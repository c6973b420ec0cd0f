/*
 * Holds the fields of one notification and turns it into a String and back with Java
 * serialization. Each byte becomes one ISO-8859-1 char, so deserialize(serialize(p)) rebuilds an
 * equal object graph, and every field in that graph must be serializable.
 */
package com.lanravio.service.notify;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyPayload implements Serializable {
    public String channel;
    public String title;
    public String content;
    public String ticker;
    public String url;
    public int flags;
    public Class<? extends Activity> targetActivity;
    public Long time;
    public Integer notifyId;
    public List<Long> ids = new ArrayList<>();

    public static NotifyPayload deserialize(String s) throws IOException, ClassNotFoundException {
        // The charset must match the one in serialize, because ISO-8859-1 maps every char back to
        // exactly one byte and keeps the stream header intact.
        ByteArrayInputStream bis = new ByteArrayInputStream(s.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bis);
        NotifyPayload p = (NotifyPayload) ois.readObject();
        ois.close();
        bis.close();
        return p;
    }

    public static String serialize(NotifyPayload p) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(p);
        oos.close();
        byte[] b = bos.toByteArray();
        // ISO-8859-1 covers all 256 byte values one to one, so no bytes are lost or replaced when
        // the string is decoded.
        String s = new String(b, "ISO-8859-1");
        bos.close();
        return s;
    }
}
