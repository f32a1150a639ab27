package app.transition;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class TransitionGroup extends TransitionSet {
    public TransitionGroup() {
        // The transitions are added in this order: fade out (2), change bounds, then fade in (1).
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
