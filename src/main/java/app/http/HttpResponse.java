/*
 * Immutable holder for the status code and body text that HttpGetRequest.execute returns; the body
 * can be null.
 */
package app.http;

public final class HttpResponse {
    private final String body;
    private final int statusCode;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
