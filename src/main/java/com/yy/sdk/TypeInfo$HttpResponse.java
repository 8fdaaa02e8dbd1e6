package com.yy.sdk;

public class TypeInfo$HttpResponse {
    /**
     * res, statusCode and errorCode are separate; headers and data may be null.
     */
    public boolean res;
    public int statusCode;
    public int errorCode;
    public String errorMessage;
    public String cookie;
    public String[] headers;
    public byte[] data;
}
