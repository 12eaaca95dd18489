/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android; not served by any registry here, and its cloud storage
 * can't be reached from here): the upload settings. The stand-in
 * sends every file in one request, chunkSize bytes at a time (progress and cancellation are checked between
 * chunks); putThreshhold is kept but no file is split into several requests. Timeouts are in seconds.
 */
package com.qiniu.android.storage;

public final class Configuration {

    final int chunkSize;
    final int putThreshhold;
    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        putThreshhold = builder.putThreshhold;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int chunkSize = 256 * 1024;
        private int putThreshhold = 512 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder() {
        }

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshhold = size;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
