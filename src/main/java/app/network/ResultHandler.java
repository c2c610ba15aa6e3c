/*
 * Callback pair that receives a request's response data on success or failure.
 */
package app.network;

public interface ResultHandler {
    void onSuccess(Object responseData);

    void onFailure(Object responseData) throws Exception;
}
