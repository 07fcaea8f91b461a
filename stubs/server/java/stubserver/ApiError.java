/* Part of the backend stand-in (stubs/server, see README): ApiError. */
package stubserver;

/** An error answer: the envelope gets this code and message, and null data. */
class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** Generic failure (bad input, wrong code, not found). */
    static ApiError fail(String msg) {
        return new ApiError(0, msg);
    }
}
