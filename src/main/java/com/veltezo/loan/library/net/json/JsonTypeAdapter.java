package com.veltezo.loan.library.net.json;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 宽松的数字解析: 数字字段收到空字符串 "" 时按 null 处理
 */
public class JsonTypeAdapter implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (!Number.class.isAssignableFrom(raw) && !(raw.isPrimitive() && raw != boolean.class && raw != char.class)) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() != JsonToken.STRING) {
                    return delegate.read(in);
                }
                String value = in.nextString();
                return value.trim().isEmpty() ? null : delegate.fromJsonTree(new JsonPrimitive(value));
            }
        };
    }
}
