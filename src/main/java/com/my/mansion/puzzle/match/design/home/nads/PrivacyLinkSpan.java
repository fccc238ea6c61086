/*
 * Each span keeps its own url and activity, so one piece of text can carry several links. The
 * manager field is stored but not used here.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span that opens url through ACTION_VIEW with the underline turned off. If no app can handle
 * the URI, startActivity throws.
 */
class PrivacyLinkSpan extends ClickableSpan {
    final AdManager manager;
    final String url;
    final Activity activity;

    PrivacyLinkSpan(AdManager manager, String url, Activity act) {
        this.manager = manager;
        this.url = url;
        this.activity = act;
    }

    @Override
    public void onClick(View widget) {
        // The intent starts from the stored activity rather than the widget's context, so no
        // new-task flag is needed.
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(this.url));
        this.activity.startActivity(i);
    }

    @Override
    public void updateDrawState(TextPaint ps) {
        // Not calling super skips ClickableSpan's default link colour as well, so the text keeps
        // its normal colour.
        ps.setUnderlineText(false);
    }
}
