package com.rj.http.bean;

/**
 * The payload type of a ListResponse.
 */
public class ListBean<T> {
}
