package com.galdetix.env.network;

/**
 * Maps a request host to the host of the given env.
 */
public interface IHostTransform {
    /**
     * Takes a host and an env name and returns the host to use for that env.
     */
    String convertHost(String originalHost, String env);
}
