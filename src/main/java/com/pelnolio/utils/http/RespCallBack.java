package com.pelnolio.utils.http;

public interface RespCallBack {
    /** The reply's body, or "" when the server could not be reached. */
    void execute(String resp);
}
