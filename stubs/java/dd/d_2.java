// Stand-in: the step of FirebaseFunctions that calls one https-callable function, under its minified name; it fails plainly, as no function is served here.
package dd;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class d_2 implements Continuation<Object, Task<l_2>> {
    final String name;

    public d_2(g_2 functions, String name, Object data, j_2 options) {
        this.name = name;
    }

    @Override
    public Task<l_2> then(Task<Object> task) {
        w9.j_2<l_2> source = new w9.j_2<>();
        source.a(new IllegalStateException("The function " + name + " is not available."));
        return source.getTask();
    }
}
