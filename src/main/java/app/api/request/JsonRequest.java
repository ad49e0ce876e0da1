package app.api.request;

import d.a.b.a.m;
import d.a.b.r;
import d.a.b.x;

import java.io.UnsupportedEncodingException;

class JsonRequest extends m {
    final ApiRequest owner;
    JsonRequest(ApiRequest owner, int method, String url, r.b_2 listener, r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body: the JSON payload as UTF-8
    @Override
    public byte[] b() {
        try {
            byte[] body = null;
            // A null payload sends no body, as for the GET built by chooseServer.
            if(owner.payload == null) return body;
            return owner.payload.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 support is required of every Java platform, so this branch should not run.
            x.d("Unsupported Encoding while trying to get the bytes of %s using %s", owner.payload, "utf-8");
            return null;
        }
    }

    // request body content type
    @Override
    public String c() {
        return "application/json; charset=utf-8";
    }
}
