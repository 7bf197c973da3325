package elririo.global.payment.ui.version;

import elririo.global.payment.config.AppConfig;
import android.text.TextUtils;

import elririo.global.payment.util.DeviceUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateChecker
{

    private static UpdateChecker instance = null;

    public static synchronized UpdateChecker getInstance()
    {
        if (instance == null)
        {
            instance = new UpdateChecker();
        }
        return instance;
    }

    private static UpdateInfo parseUpdateInfo(String s)
    {
        UpdateInfo updateinfo = new UpdateInfo();

        try
        {
            JSONObject jsonobject = new JSONObject(s);
            updateinfo.setOptional(jsonobject.optString("optional"));
            String s1 = jsonobject.optString("path");
            boolean flag = s1.contains("http://") || s1.contains("https://");
            String s2;
            if (!flag)
            {
                s1 = (new StringBuilder("http://")).append(s1).toString();
            }
            s2 = s1;
            updateinfo.setPath(s2);
            updateinfo.setVersion(jsonobject.optString("version"));
            JSONObject jsonobject1 = jsonobject.optJSONObject("desc");
            String s4 = (new StringBuilder(String.valueOf(jsonobject1.optString("title")))).append("\n").toString();
            JSONArray jsonarray = jsonobject1.optJSONArray("items");
            int i = -1 + jsonarray.length();
            for (int j = 0; j <= i; j++)
            {
                s4 = (new StringBuilder(String.valueOf(s4))).append(jsonarray.getString(j)).toString();
                if (j != i)
                {
                    s4 = (new StringBuilder(String.valueOf(s4))).append("\n")
                            .toString();
                }
            }

            updateinfo.setDescription(s4);
            String s3 = jsonobject.optString("must");
            if(!TextUtils.isEmpty(s3) && s3.equalsIgnoreCase("true")){
                s3 = "true";
            }else{
                s3 = "false";
            }
            updateinfo.setMust(s3);
        } catch (Exception exception)
        {
            DeviceUtil.reportSilently();
        }
        return updateinfo;
    }

    public static UpdateInfo fetchUpdateInfo()
    {
        UpdateInfo updateinfo;
        updateinfo = null;
        try
        {
            String s = requestServer(AppConfig.serverUrl + "/applicationManage/open/update.do?appid=1");
            if (s != null && !s.equals("网络异常"))
            {
                updateinfo = parseUpdateInfo(s);
            } else if (s.equals("网络异常"))
            {
                updateinfo = new UpdateInfo();
            }
        } catch (Exception exception)
        {
            updateinfo = null;
            DeviceUtil.reportSilently();
        }
        return updateinfo;
    }

    private static String requestServer(String s)
    {
        String s1;
        HttpPost httppost = new HttpPost(s);
        DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
        defaulthttpclient.getParams().setParameter(
                "http.connection.timeout", Integer.valueOf(5000));
        defaulthttpclient.getParams().setParameter("http.socket.timeout",
                Integer.valueOf(5000));
        try
        {
            HttpResponse httpresponse = defaulthttpclient.execute(httppost);
            s1 = null;
            if (httpresponse.getStatusLine().getStatusCode() == 200)
            {
                s1 = EntityUtils.toString(httpresponse.getEntity());
            }
        } catch (Exception exception)
        {
            s1 = "网络异常";
            DeviceUtil.reportSilently();
        }
        return s1;
    }
}
