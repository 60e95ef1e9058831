package com.skt.fido.uaf.tidclient.network.data;

import com.skt.fido.uaf.tidclient.util.ObjectDumper;

import java.util.List;
import java.util.Map;

/**
 * HTTP通信の結果を格納するクラス。
 *
 * this is the object that holds the result of an HTTP request.
 */
public class HttpResult {

    /**
     * HTTPステータス (http status code)
     */
    public int statusCode;

    /**
     * HTTPレスポンスヘッダ(http response headers)
     */
    public Map<String, List<String>> headers;

    /**
     * HTTPレスポンスBody (http response body)
     */
    public String body;

    /**
     * 任意に格納できる情報 (arbitrary storable information)
     */
    public Object extra;

    /**
     * コンストラクタ (constructor)
     *
     * @param statusCode HTTPレスポンスのステータスコード。
     *                   (http status code)
     * @param headers    HTTPレスポンスヘッダ情報。
     *                   (http response headers)
     * @param body       HTTPレスポンスに含まれるbody。
     *                   (http response body)
     * @param extra      任意の情報を格納する。
     *                   (arbitrary information)
     */
    public HttpResult(int statusCode, Map<String, List<String>> headers, String body, Object extra) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return ObjectDumper.dumpFields(this);
    }
}
