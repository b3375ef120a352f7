package app.wrapper;

import retrofit.Endpoint;

// Written from its callers: ApiClient's Retrofit endpoint (kind 2) and a drawer row name (kind 5).
public final class ApiConfig implements Endpoint {
    public final int kind;
    public String name;
    public String endpointUrl;

    public ApiConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public String getUrl() {
        return endpointUrl;
    }

    @Override
    public String getName() {
        return name;
    }
}
