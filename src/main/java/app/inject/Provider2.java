/*
 * Member-less subtype of wf.a_2, accepted by ScopedProvider.wrap.
 */
package app.inject;

public interface Provider2<T> extends wf.a_2<T> {

}
