/*
 * Abstract Runnable holding the timeouts, buffer sizes and default UTF-8 encoding shared by
 * subclasses, which supply run themselves.
 */
package com.melnevex.core.bnkcore.utils;

public abstract class HttpCommon implements Runnable {

    public static final int TIMEOUT_3G = 10000;

    public static final int TIMEOUT_2G = 30000;

    public static final int TIMEOUT_WIFI_4G = 8000;

    public static final int TIMEOUT = 30000;

    public static final int TIMEOUT_SHORT = 10000;

    protected static final int BUFFERED_READER_SIZE = 8192;

    protected static final int SOCKET_BUFFER_SIZE = 2048;

    protected String mEncoding = "UTF-8";

}
