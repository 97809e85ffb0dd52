/*
 * Callback for a finished task: onSuccessful gets the result object, and onFail carries no detail.
 */
package pixel.photo.pro.peinterface;

public interface HandleResult {
    void onSuccessful(Object data);

    void onFail();
}
