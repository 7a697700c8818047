/*
 * Converts Retrofit bodies with one Gson instance. The response converter reads a single value
 * with the Gson adapter for the declared type and insists the body ends there. The request
 * converter writes the value as JSON into an okio Buffer through a UTF-8 writer and wraps the
 * bytes as a RequestBody. Both converters look up their adapter once per Retrofit method, not once
 * per call.
 */
package com.quasalor.ugphone.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the app's services: request bodies are written as UTF-8 JSON, response
 * bodies are read with the given Gson (which may carry DecryptJsonDeserializer for BaseResponse).
 */
public final class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Content type attached to every request body this factory builds.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return create(new Gson());
    }

    public static MyGsonConverterFactory create(Gson gson) {
        // A null Gson is refused here instead of failing later during a call.
        if (gson == null) throw new NullPointerException("gson == null");
        return new MyGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            // try-with-resources closes the body even when reading or the check below throws.
            try (ResponseBody value = body) {
                JsonReader jsonReader = gson.newJsonReader(value.charStream());
                Object result = adapter.read(jsonReader);
                // Trailing content after the first value, such as a second object in {"a":1}
                // {"b":2}, fails the call instead of being ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, RequestBody>) value -> {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter into the buffer; without it, written bytes
            // could stay in the writer and the body would come out short.
            jsonWriter.close();
            // readByteString takes everything written into the buffer.
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }
}
