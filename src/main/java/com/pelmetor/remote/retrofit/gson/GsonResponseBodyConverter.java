/*
 * Turns a Retrofit response body into an object of the requested type, and
 * BomStrippingGsonConverterFactory builds one for each response type. The whole body is read as
 * UTF-8 text, leading byte order marks are removed with SignUtil.stripBom, and the stored Gson
 * adapter parses what is left.
 */
package com.pelmetor.remote.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.pelmetor.remote.retrofit.signing.SignUtil;
import com.pelmetor.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Parses a response body with Gson after stripping a leading byte order mark.
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson =gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromBody(value);
    }
    public T fromBody(ResponseBody body) throws IOException{

        InputStream in = body.byteStream();

        String s = readStream(in);

        Logger.logError("s");

        // Removes every leading mark, not just one, before the text reaches the adapter.
        s = SignUtil.stripBom(s);
        // Any parse failure is swallowed: the stack trace is printed and null is returned instead
        // of an exception, so callers must handle a null result.
        try {
            return adapter.fromJson(s);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The body is closed whether parsing succeeds or fails; readStream has already closed
            // its byte stream.
            body.close();
        }
    }

    /**
     * Reads the whole stream as a UTF-8 string; returns an empty string for a null stream.
     */
    public String readStream(InputStream is) throws IOException {
        String result = "";
        if(is!=null){
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                // Copies in chunks of up to 1024 chars until read returns -1 at end of stream; n
                // can be smaller than the buffer, so only the first n chars are written.
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // The stream is closed even when a read throws, and the IOException still reaches
                // the caller.
                is.close();
            }
            result = writer.toString();
        }

        return result;
    }

}
