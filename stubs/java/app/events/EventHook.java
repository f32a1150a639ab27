// Stand-in: an AdMob-internal marker interface under the name the files give it.
package app.events;

public interface EventHook {
}
