/*
 * Routes a request's outcome to a RequestTarget. A failure is converted to an error status and
 * delivered. A success is cast and delivered along with the stored name. The variant byte picks
 * the result type: 0 expects a QueryResult and any other value a SignalResult.
 */
package unnamed;

public final class RequestDispatcher extends RequestCallback {

    public final byte variant;
    public final String name;
    public final RequestTarget target;

    @Override
    public final void onFailure(RequestError status) {
        byte switch0 = this.variant;
        RequestTarget target = this.target;
        switch (switch0) {
            case 0:
                // Both variants convert and deliver errors in exactly the same way.
                target.deliverError(RequestTarget.toErrorStatus(status));
                break;
            default:
                target.deliverError(RequestTarget.toErrorStatus(status));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        byte switch0 = this.variant;
        switch (switch0) {
            case 0:
                String queryName = this.name;
                // A result that is not of the type this variant expects throws ClassCastException
                // at this cast.
                QueryResult queryResult = (QueryResult) result;
                target.deliverQueryResult(queryResult, queryName);
                break;
            default:
                String requestName = this.name;
                SignalResult requestResult = (SignalResult) result;
                target.deliverResult(requestResult, requestName);
        }
    }

    public RequestDispatcher(RequestTarget target, String name, byte variant) {
        super();

        this.variant = variant;
        // Both branches store the same fields; a null target throws NullPointerException, while a
        // null name is accepted.
        switch (variant) {
            case 1:
                this.name = name;
                if (target != null)
                    this.target = target;
                else throw new NullPointerException();
                break;
            default:
                this.name = name;
                if (target != null)
                    this.target = target;
                else throw new NullPointerException();
        }
    }
}
