package com.skt.fido.uaf.tidclient.network.data;

import com.skt.fido.uaf.tidclient.util.ObjectDumper;

/**
 * API通信のレスポンスを格納するデータオブジェクト。
 * this is the object that contains response data from API call.
 */
public class ApiResponse {

    /**
     * ステータス code.
     */
    public int status = 0;

    /**
     * ステータス text.
     */
    public String text;

    /**
     * ペイロード.
     */
    public Object payload;

    @Override
    public String toString() {
        return ObjectDumper.dumpGetters(this);
    }
}
