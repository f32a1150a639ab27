/*
 * Provider whose get returns the same instance it was constructed with.
 */
package app.inject;

public final class InstanceProvider<T> implements Provider2<T>, j7.a_2<T> {

    public final T instance;

    public InstanceProvider(T t) {
        instance = t;
    }

    @Override
    public T get() {
        return instance;
    }

}
