package com.zennerel.extension.net.utils;

import com.zennerel.extension.common.utils.Md5Util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class HttpSignUtils {

    /**
     * 对 HashMap 中的参数并且通过算法拼接出字符串
     *
     * @param key       拼接在最前面的内容
     * @param value     拼接在最后面的内容
     * @param algorithm 拼接在 key 之后的内容
     * @param params    参数
     * @return 签名，出错时为空字符串
     */
    public static String signRequestParams(String key, String value, String algorithm, HashMap<String, String> params) {
        String signStr = "";

        try {

            // JSONObject.put with a null value removes the key, so null-valued params never reach
            // the signature.
            JSONObject jsonObject = new JSONObject();
            for(String param : params.keySet()) {
                jsonObject.put(param, params.get(param));
            }

            // 1.获取所有 Keys
            List<String> keys = new ArrayList<>();
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()){
                keys.add(keyIterator.next());
            }

            // 2.按照 ASCLL 顺序排序
            Object[] objArray = keys.toArray();
            // Sorting by natural String order makes the result independent of map and JSON
            // iteration order.
            Arrays.sort(objArray);

            // 3.将内容设置到 List 中，不然无法使用 for (String s : array)
            List<String> stringList = new ArrayList<>();
            for (Object o : objArray) {
                stringList.add(String.valueOf(o));
            }

            // 4.拼接字符串
            StringBuilder params_sb = new StringBuilder();
            params_sb.append(key);
            params_sb.append(algorithm);

            // The separator "&" goes only between pairs. Key and algorithm precede the first name
            // directly, e.g. key "k", algorithm "md5", {b=2, a=1}, value "v" gives "kmd5a=1&b=2v".
            String separator = "";
            for (String paramName : stringList) {
                params_sb.append(separator);
                params_sb.append(paramName);
                params_sb.append("=");
                params_sb.append(jsonObject.getString(paramName));
                separator = "&";
            }
            params_sb.append(value);

            // 5.URL 编码后 MD5 加密
            signStr = URLEncoder.encode(new String(params_sb.toString().getBytes(), StandardCharsets.UTF_8), "UTF8");
            signStr = Md5Util.getMd5String(signStr);

        } catch (Exception e) {
            Logger.error(e);
            signStr = "";
        }

        return signStr;
    }

    /**
     * 对 JSONObject 中的参数并且通过算法拼接出字符串
     *
     * @param appKey    请求签名密钥
     * @param appSecret 请求签名密钥
     * @param requestData    内容参数
     * @return String
     */
    public static String signRequestParams(String appKey, String appSecret, JSONObject requestData) {
        // Hashes the JSON text as is, without sorting, so the result follows toString's key order.
        return Md5Util.getMd5String(appSecret + requestData + appKey);
    }
}
