// Stand-in: gRPC's MethodDescriptor under its minified name (a = generateFullMethodName); b_2 is its MethodType.
package oe;

public final class q0_2<ReqT, RespT> {
    public final b_2 type;
    public final String fullMethodName;
    final Object requestMarshaller;
    final Object responseMarshaller;
    final boolean sampledToLocalTracing;

    public q0_2(b_2 type, String fullMethodName, Object requestMarshaller, Object responseMarshaller,
                boolean sampledToLocalTracing) {
        this.type = type;
        this.fullMethodName = fullMethodName;
        this.requestMarshaller = requestMarshaller;
        this.responseMarshaller = responseMarshaller;
        this.sampledToLocalTracing = sampledToLocalTracing;
    }

    /** generateFullMethodName */
    public static String a(String serviceName, String methodName) {
        // A null service or method name gives the text "null" in this stub, unlike gRPC, which
        // throws a NullPointerException.
        return serviceName + "/" + methodName;
    }

    public enum b_2 {
        UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING, UNKNOWN
    }
}
