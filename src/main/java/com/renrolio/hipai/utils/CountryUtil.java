package com.renrolio.hipai.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The offline region table (res/raw/country.json): provinces, their cities, and the cities'
 * districts, in the file's order. The four municipalities have one city each, named
 * "<municipality>辖区" (e.g. 北京市辖区), the name the server knows them by. An unknown name
 * gives an empty list.
 */
public class CountryUtil {

    private static JSONObject country;

    private static JSONObject country() {
        if (country == null) {
            try {
                InputStream in = MyApp.getInstance().getResources().openRawResource(R.raw.country);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                country = JSON.parseObject(out.toString("UTF-8"), Feature.OrderedField);
            } catch (Exception e) {
                e.printStackTrace();
                return new JSONObject();
            }
        }
        return country;
    }

    public static String[] getProvinces() {
        return country().keySet().toArray(new String[0]);
    }

    public static String[] getCitys(String province) {
        JSONObject citys = country().getJSONObject(province);
        return citys == null ? new String[0] : citys.keySet().toArray(new String[0]);
    }

    public static String[] getCountys(String city) {
        for (String province : country().keySet()) {
            JSONArray countys = country().getJSONObject(province).getJSONArray(city);
            if (countys != null) {
                return countys.toArray(new String[0]);
            }
        }
        return new String[0];
    }
}
