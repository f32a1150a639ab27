// Another name the files give Firebase Storage's StorageTask (see yd.p_2); task and completion are its complete-listener queue, future its success-listener queue.
package storage;

public abstract class DownloadTask<R extends yd.p_2.a_2> extends yd.p_2<R> {
    public final yd.s_2 task = d;
    public final yd.s_2 completion = d;
    public final yd.s_2 future = b;
}
