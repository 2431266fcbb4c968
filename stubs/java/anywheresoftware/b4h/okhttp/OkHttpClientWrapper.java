// Stand-in for the B4A OkHttp library (absent, served by no registry): an HTTP client on okhttp 4;
// a host mapped in standin.Hosts is reached as plain http on this machine.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
    private OkHttpClient client;
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(Locale.ROOT);
        client = new OkHttpClient();
    }

    public boolean IsInitialized() {
        return client != null;
    }

    public void Execute(BA ba, OkHttpRequest request, int taskId) {
        ExecuteCredentials(ba, request, taskId, "", "");
    }

    public void ExecuteCredentials(final BA ba, OkHttpRequest request, final int taskId, String userName, String password) {
        HttpUrl url = request.url;
        // When resolve returns something other than the URL's own host, that value is read as
        // host:port, split at its last colon, and the request goes out as plain http to that
        // address with the same path and query; the real library always sends it to the URL's own
        // host.
        String to = standin.Hosts.resolve(url.host(), url.port());
        if (!to.equals(url.host())) {
            int colon = to.lastIndexOf(':');
            url = url.newBuilder().scheme("http").host(to.substring(0, colon)).port(Integer.parseInt(to.substring(colon + 1))).build();
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (request.data != null)
            builder.post(RequestBody.create(request.data, MediaType.get(request.contentType)));
        if (userName.length() > 0 && password.length() > 0)
            builder.header("Authorization", Credentials.basic(userName, password));
        OkHttpClient c = client.newBuilder().connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(request.timeout, TimeUnit.MILLISECONDS).writeTimeout(request.timeout, TimeUnit.MILLISECONDS).build();
        c.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpResponse r = new OkHttpResponse();
                raise(ba, r, eventName + "_responseerror", r, e.toString(), -1, taskId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponse r = new OkHttpResponse();
                r.response = response;
                if (response.isSuccessful()) {
                    raise(ba, r, eventName + "_responsesuccess", r, taskId);
                } else {
                    r.errorResponse = response.body().string();
                    raise(ba, r, eventName + "_responseerror", r, response.message(), response.code(), taskId);
                }
            }
        });
    }

    private static void raise(BA ba, Object sender, String event, Object... args) {
        ba.raiseEventFromDifferentThread(sender, null, 0, event, false, args);
    }

    public static class OkHttpRequest {
        HttpUrl url;
        byte[] data;
        String contentType = "application/x-www-form-urlencoded";
        int timeout = 30000;

        public void InitializeGet(String url) {
            this.url = HttpUrl.get(url);
            data = null;
        }

        public void InitializePost2(String url, byte[] data) {
            this.url = HttpUrl.get(url);
            this.data = data;
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setTimeout(int milliseconds) {
            timeout = milliseconds;
        }
    }

    public static class OkHttpResponse {
        Response response;
        String errorResponse = "";

        public long getContentLength() {
            return response.body().contentLength();
        }

        public String getErrorResponse() {
            return errorResponse;
        }

        public void Release() {
            if (response != null)
                response.close();
        }

        /** Copies the body to out on another thread, then raises "<ev>_streamfinish"(success, taskId). */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean closeOut, final int taskId) {
            final String event = eventName.toLowerCase(Locale.ROOT) + "_streamfinish";
            new Thread(() -> {
                boolean success = true;
                try (InputStream in = response.body().byteStream()) {
                    in.transferTo(out);
                    if (closeOut)
                        out.close();
                } catch (IOException e) {
                    ba.setLastException(e);
                    success = false;
                }
                raise(ba, this, event, success, taskId);
            }).start();
        }
    }
}
