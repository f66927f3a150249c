package standin.backend;

/** Backend stand-in: a business error, answered as {"status":status,"messages":message,"data":null}. */
public class ApiException extends Exception {
    public final int status;

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    public static ApiException fail(String message) {
        return new ApiException(Backend.FAILURE, message);
    }
}
