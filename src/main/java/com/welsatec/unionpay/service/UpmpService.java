/*
 * Talks to the trade endpoint named in UpmpConfig. buildReserved flattens a map into the braced
 * k=v form of one request field. trade posts a request map as a form and parses the answer into
 * the caller's response map, counting the trade as accepted when a non-empty tn ends up there.
 */
package com.welsatec.unionpay.service;

import com.welsatec.unionpay.conf.UpmpConfig;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Asks the UnionPay gateway for a trade number.
 */
public class UpmpService {

    /** The map as the request's reserved field: {k=v&k=v}. */
    public static String buildReserved(Map<String, String> reserved) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : reserved.entrySet()) {
            // More than the opening brace means an entry is already written, so & goes only
            // between entries and an empty map gives {}. Example: a=1, b=2 gives {a=1&b=2}, in the
            // map's iteration order.
            if (sb.length() > 1) {
                sb.append('&');
            }
            // Keys and values are appended as they are, without encoding.
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    /**
     * Posts the request; fills resp from the answer's k=v&k=v pairs.
     * @return whether the trade was accepted, i.e. a trade number came back
     */
    public static boolean trade(Map<String, String> req, Map<String, String> resp) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> e : req.entrySet()) {
            params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
        }
        try {
            HttpPost post = new HttpPost(UpmpConfig.TRADE_URL);
            // The form body is URL-encoded in UTF-8.
            post.setEntity(new UrlEncodedFormEntity(params, UpmpConfig.CHARSET));
            HttpResponse httpResponse = new DefaultHttpClient().execute(post);
            // A non-200 status returns false without touching resp.
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return false;
            }
            for (String pair : EntityUtils.toString(httpResponse.getEntity()).split("&")) {
                int eq = pair.indexOf('=');
                // Pieces with no '=' or with an empty key are skipped. Only values are decoded,
                // and a repeated key keeps its last value.
                if (eq > 0) {
                    resp.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UpmpConfig.CHARSET));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Acceptance rests only on a non-empty tn in resp.
        String tn = resp.get("tn");
        return tn != null && tn.length() > 0;
    }
}
