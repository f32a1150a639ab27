/*
 * Function object that, when invoked, plays the stored file in the given letter screen, passing
 * startTime and endTime as playVoice's minutes and seconds.
 */
package com.jallavo.android.luvda.main.chatting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class VoicePlaybackStarter extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object obj1) {
        // The invoke argument is ignored; only the stored file path and values are used.
        this.activity.playVoice(this.startTime, this.endTime, this.file.getPath());
        return Unit.INSTANCE;
    }

    public final ViewLetterActivity activity;
    public final File file;
    public final long startTime;
    public final long endTime;

    public VoicePlaybackStarter(ViewLetterActivity activity, File file, long startTime, long endTime) {
        super(1);
        this.activity = activity;
        this.file = file;
        this.startTime = startTime;
        this.endTime = endTime;
    }

}
