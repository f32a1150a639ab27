// Stand-in: the PIN lock library's result (a value, or an error when the value is absent) under the name the files use.
package app.keystore;

import errors.ErrorInfo;

public class TaskResult {
    public final Object value;
    public final ErrorInfo error;

    public TaskResult(Object value) {
        this.value = value;
        this.error = null;
    }

    public TaskResult(ErrorInfo error) {
        this.value = null;
        this.error = error;
    }
}
