package app.tasks.executor;

public final class MessageTypes {
    // Same order as protobuf-lite's GeneratedMessageLite.MethodToInvoke.
    public enum Kind {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }
}
