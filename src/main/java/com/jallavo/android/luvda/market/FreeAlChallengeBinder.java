/*
 * Fills the challenge card on a FreeAlActivity from the first document of a query snapshot, and is
 * queued by FreeAlCountHandler after the ad count is handled. It reads the challenge id, day,
 * reward, title and three descriptions, using the device language for the text fields and defaults
 * for any field that is missing. The card's title, reward and date texts are set, and a click
 * listener that launches the challenge with those values is attached, only when the id is
 * non-empty and the challenge day is today or later. An empty snapshot or an expired challenge
 * leaves the card as it was.
 */
package com.jallavo.android.luvda.market;

import android.widget.TextView;

import app.callback3.LuvdaHelpers;
import app.market.callback.ChallengeLaunchClickListener;

import com.jallavo.android.luvda.R;
import com.google.android.material.card.MaterialCardView;

import hg.l_2;

import ig.i_2;

import java.util.Date;

public final class FreeAlChallengeBinder extends i_2 implements l_2 {
    public final FreeAlActivity activity;

    public FreeAlChallengeBinder(FreeAlActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object f(Object p1) {
        tc.t_2 snapshot = (tc.t_2)p1;
        // Only the first document is read; any further documents in the snapshot are ignored.
        if (!snapshot.e().isEmpty()) {
            String lang = LuvdaHelpers.CommonUtils.getLanguage();
            String idValue = ((tc.g_2)snapshot.e().get(0)).h("challengeid");
            if (idValue == null) {
                idValue = "";
            }

            String challengeId = idValue;
            StringBuilder key = (new StringBuilder()).append("challengetitle_");
            // Localized fields are looked up by appending the language string to the key prefix,
            // so a language with no matching field gives empty text rather than falling back to
            // another language.
            String text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
            if (text == null) {
                text = "";
            }

            String title = text;
            Number dateValue = ((tc.g_2)snapshot.e().get(0)).g("challengedate");
            if (dateValue == null) {
                dateValue = 0L;
            }

            long challengeDate = dateValue.longValue();
            Number beanValue = ((tc.g_2)snapshot.e().get(0)).g("challengebean");
            if (beanValue == null) {
                // A missing reward defaults to 20, and that value is both shown on the card and
                // passed to the launch listener.
                beanValue = 20L;
            }

            long challengeBean = beanValue.longValue();
            key = (new StringBuilder()).append("challengedesc1_");
            text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
            if (text == null) {
                text = "";
            }

            String challengeDesc1 = text;
            key = (new StringBuilder()).append("challengedesc2_");
            text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
            if (text == null) {
                text = "";
            }

            String challengeDesc2 = text;
            key = (new StringBuilder()).append("challengedesc3_");
            text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
            if (text == null) {
                text = "";
            }

            String challengeDesc3 = text;
            Date parsedDate = LuvdaHelpers.CommonUtils.parseDayKey(challengeDate);
            if (parsedDate == null) {
                // If the day key cannot be parsed, time 0 is used, so the formatted date text
                // below always has a Date to work with.
                parsedDate = new Date(0L);
            }

            Date challengeDateObj = parsedDate;
            // challengedate is compared below as a raw long against this key, so both must use the
            // same day-key encoding.
            long today = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
            boolean hasChallenge;
            if (challengeId.length() > 0) {
                hasChallenge = true;
            } else {
                hasChallenge = false;
            }

            // A challenge dated today still passes because the check is >=. An empty or missing
            // id, or a day before today, skips every UI change, so the card keeps whatever text
            // and click behaviour it already had.
            if (hasChallenge && challengeDate >= today) {
                ((TextView)this.activity.findViewCached(R.id.freeal_challenge_title)).setText((CharSequence)title);
                ((TextView)this.activity.findViewCached(R.id.freeal_challenge_title)).setTextColor(d0.a_2.d_2.a(this.activity, R.color.color_on_background));
                TextView label = (TextView)this.activity.findViewCached(R.id.freeal_challenge_bean);
                String format = this.activity.getString(R.string.v300_freeal_count);
                // Formats the string with the arguments and sets it on the view
                androidx.appcompat.widget.l_2.m(new Object[]{challengeBean}, 1, format, "format(this, *args)", label);
                ((TextView)this.activity.findViewCached(R.id.freeal_challenge_bean)).setTextColor(d0.a_2.d_2.a(this.activity, R.color.color_on_background));
                label = (TextView)this.activity.findViewCached(R.id.freeal_challenge_desc);
                format = this.activity.getString(R.string.v310_challenge_desc);
                // The description is the v310_challenge_desc format filled with the challenge date
                // in medium date style.
                androidx.appcompat.widget.l_2.m(new Object[]{LuvdaHelpers.CommonUtils.formatMediumDate(challengeDateObj, this.activity)}, 1, format, "format(this, *args)", label);

                MaterialCardView card = (MaterialCardView)this.activity.findViewCached(R.id.freeal_menu_challenge);
                // The listener captures the values read from this snapshot, so a later tap
                // launches the challenge with exactly this data.
                card.setOnClickListener(new ChallengeLaunchClickListener(this.activity, challengeId, title, challengeBean, challengeDesc1, challengeDesc2, challengeDesc3));
            }
        }

        return xf.e.a;
    }
}
