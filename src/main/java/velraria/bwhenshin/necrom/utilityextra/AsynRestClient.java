package velraria.bwhenshin.necrom.utilityextra;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AsynRestClient {

    private static AsyncHttpClient client = new AsyncHttpClient();

    // A request sent without a context is not kept under one by loopj, so the handles are kept here
    private static List<RequestHandle> requests = new ArrayList<>();

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {

        requests.add(client.post(DataGlobal.URL_SERVER + url, params, responseHandler));
    }

    public static void cancelAllRequests(Context context) {

        for (RequestHandle request : requests)
            request.cancel(true);

        requests.clear();
    }
}
