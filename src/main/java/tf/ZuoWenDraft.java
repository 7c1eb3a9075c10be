package tf;

import app.net.api.ApiClient;

/**
 * Builds the printer SDK's server addresses: the open-API base that ApiClient uses (the test
 * server while ApiClient.useTestServer is set) followed by the given path.
 */
public final class ZuoWenDraft {
    private ZuoWenDraft() {
    }

    public static String getUrl(String path) {
        String base = ApiClient.useTestServer ? "https://test.openapi.example/open" : "https://openapi.example";
        return base + path;
    }
}
