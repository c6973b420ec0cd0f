/*
 * A Gson adapter for String fields that reads JSON null and the literal text "null" as an empty
 * string, and writes a Java null as JSON null.
 */
package com.lanravio.common.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        // nextString also accepts a JSON number and returns its text, so 12 becomes "12"; a
        // boolean or object here throws IllegalStateException.
        String value = reader.nextString();
        if (value.equals("null")) {
            return "";
        }
        return value;
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        // A null that was read in as "" is written back as "", since only a Java null reaches this
        // branch.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
