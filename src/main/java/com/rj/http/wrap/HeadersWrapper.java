package com.rj.http.wrap;

import java.util.List;
import java.util.Set;

import okhttp3.Headers;

/**
 * Exposes OkHttp Headers through the program's own type by delegating each call. name(i) and
 * value(i), for i from 0 to size()-1, walk the header pairs in order. get(name) returns the last
 * value for that name.
 */
public class HeadersWrapper {
    private final Headers headers;

    public HeadersWrapper(Headers headers) {
        this.headers = headers;
    }

    public String get(String name){
        return headers.get(name);
    }

    public String name(int index){
        return headers.name(index);
    }

    public Set<String> names(){
        return headers.names();
    }

    public int size(){
        return headers.size();
    }

    public List<String> values(String name){
        return headers.values(name);
    }

    public String value(int index){
        return headers.value(index);
    }
}
