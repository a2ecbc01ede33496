/*
 * Receives an enqueued Call's outcome: the converted response, or the failure's Throwable.
 */
package com.rj.http;

public interface Callback<T> {
    void onResponse(Call<T> call, T response);

    void onFailure(Call<T> call, Throwable t);
}
