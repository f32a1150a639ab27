package app.transition;

public final class TransitionGroup extends DiaryFragment {
    public TransitionGroup() {
        // The transitions are added in this order: slide with 2, fade, then slide with 1.
        setOrdering(1);
        addTransition(new SlideTransition(2));
        addTransition(new FadeTransition());
        addTransition(new SlideTransition(1));
    }
}
