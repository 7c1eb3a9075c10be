package app.net;

import com.dradenor.net.OkHttpClientFactory;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts log data as JSON and reports the server's answer to a ResponseHandler. */
public final class LogHttpClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    /** Hears how a post ended: the reply's status and body, or the failure. */
    public interface ResponseHandler {
        void onResponse(int code, String body);

        void onFailure(IOException e);
    }

    private LogHttpClient() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = OkHttpClientFactory.getInstance().createClientBuilder().build();
        }
        return client;
    }

    /** Posts body to url; with sync the call blocks until the answer is in, otherwise it returns at once. */
    public static void post(String url, byte[] body, final ResponseHandler handler, boolean sync) {
        Call call = client().newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build());
        if (sync) {
            try (Response response = call.execute()) {
                handler.onResponse(response.code(), response.body() == null ? "" : response.body().string());
            } catch (IOException e) {
                handler.onFailure(e);
            }
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    handler.onResponse(r.code(), r.body() == null ? "" : r.body().string());
                } catch (IOException e) {
                    handler.onFailure(e);
                }
            }
        });
    }
}
