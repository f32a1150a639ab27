/*
 * Reads the first document of a challenge query snapshot into fields of a MarketActivity. The
 * challenge id is stored whenever the snapshot has a document, even if the id is empty. The title,
 * reward and three descriptions, with text fields in the device language, are stored only when the
 * id is non-empty and the challenge day is today or later; missing text becomes empty and a
 * missing reward becomes 20. The reading rules match FreeAlChallengeBinder, but this class fills
 * activity state instead of views.
 */
package com.jallavo.android.luvda.market;

import app.callback3.LuvdaHelpers;

import hg.l_2;

import ig.i_2;

public final class MarketChallengeHandler extends i_2 implements l_2 {
    public final MarketActivity activity;

    public MarketChallengeHandler(MarketActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object f(Object p1) {
        tc.t_2 snapshot = (tc.t_2)p1;
        if (!snapshot.e().isEmpty()) {
            String lang = LuvdaHelpers.CommonUtils.getLanguage();
            String idValue = ((tc.g_2)snapshot.e().get(0)).h("challengeid");
            if (idValue == null) {
                idValue = "";
            }

            String challengeId = idValue;
            // The id is written before the date check, so an expired challenge still leaves its id
            // on the activity while the other challenge fields keep their earlier values.
            this.activity.challengeId = challengeId;
            Number dateValue = ((tc.g_2)snapshot.e().get(0)).g("challengedate");
            if (dateValue == null) {
                dateValue = 0L;
            }

            long challengeDate = dateValue.longValue();
            // The day key for today is compared as a raw long with challengedate, so both must use
            // the same encoding; a missing date is compared as 0.
            long today = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
            boolean hasChallenge;
            if (this.activity.challengeId.length() > 0) {
                hasChallenge = true;
            } else {
                hasChallenge = false;
            }

            // Example: a challengedate equal to today's key passes, and one day earlier fails,
            // leaving the title, reward and descriptions untouched.
            if (hasChallenge && challengeDate >= today) {
                MarketActivity target = this.activity;
                StringBuilder key = (new StringBuilder()).append("challengetitle_");
                // The key is the prefix plus the language string, so a language with no matching
                // field stores empty text, not text from another language.
                String text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
                if (text == null) {
                    text = "";
                }

                target.challengeTitle = text;
                target = this.activity;
                Number beanValue = ((tc.g_2)snapshot.e().get(0)).g("challengebean");
                if (beanValue == null) {
                    beanValue = 20L;
                }

                target.challengeBean = beanValue.longValue();
                target = this.activity;
                key = (new StringBuilder()).append("challengedesc1_");
                text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
                if (text == null) {
                    text = "";
                }

                target.challengeDesc1 = text;
                target = this.activity;
                key = (new StringBuilder()).append("challengedesc2_");
                text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
                if (text == null) {
                    text = "";
                }

                target.challengeDesc2 = text;
                target = this.activity;
                key = (new StringBuilder()).append("challengedesc3_");
                text = ((tc.g_2)snapshot.e().get(0)).h(key.append(lang).toString());
                if (text == null) {
                    text = "";
                }

                target.challengeDesc3 = text;
            }
        }

        return xf.e.a;
    }
}
