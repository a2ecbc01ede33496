/*
 * Specialises Response so that its payload type is a ListBean of T.
 */
package com.rj.http.bean;

public class ListResponse<T> extends Response <ListBean<T>>{
}
